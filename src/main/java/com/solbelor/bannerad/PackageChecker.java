/*
 * Reports whether an app is installed by normalizing the given name and asking the package
 * manager. An unknown package or any lookup error counts as not installed.
 */
package com.solbelor.bannerad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solbelor.util.AppSettings;

public final class PackageChecker
{
  public static boolean isPackageInstalled(Context context, String uri)
  {
    // nothing to check counts as installed
    if ((uri == null) || (uri.length() == 0)) {
      return true;
    }
    try
    {
      String packageUri = AppSettings.normalize(uri);
      if (context.getPackageManager().getPackageInfo(packageUri, 0) != null) {
        return true;
      }
      return false; } catch (PackageManager.NameNotFoundException e) {
    }
    catch (Exception e)
    {
    }
    return false;
  }
}
