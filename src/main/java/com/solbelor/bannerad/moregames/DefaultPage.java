/*
 * Base activity that, on create, checks for a more-games web bundle under the app's files
 * directory and asks the ad API, in the background, for the latest bundle version. When the server
 * version is positive and above the stored one, it downloads the zip, extracts it into
 * .solbelor/moregames, and records the new version, file name and flags in preferences.
 * verifyIndexFile must run before the thread starts because it sets ZipConfig.filesPath, which the
 * thread uses for both paths. Nothing happens under the Amazon flag or without mounted external
 * storage.
 */
package com.solbelor.bannerad.moregames;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.solbelor.adapi.AdApi;
import com.solbelor.promo.MoreGamesAd;
import com.solbelor.api.error.ApiException;
import com.solbelor.bannerad.moregames.config.ZipConfig;
import com.solbelor.util.AppSettings;
import com.solbelor.util.DeviceInfo;
import com.solbelor.util.Downloader;
import com.solbelor.util.FileUtil;
import com.solbelor.util.prefs.PreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class DefaultPage extends Activity {
	/**
	 * Version of the installed bundle, read from preferences and reset to 0 when index.html is
	 * missing, so the comparison below forces a download.
	 */
	int versionCode = 0;
	private boolean sdcardMounted = false;

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppSettings.isAmazonMarket()) {
			return;
		}

		sdcardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!sdcardMounted) {
			Log("no sdcard");
			return;
		}
		boolean zipTag = PreferenceHelper.getBoolean2(
				this.getApplicationContext(), "zip_tag", false);
		versionCode = PreferenceHelper.getInt2(this.getApplicationContext(),
				"version_code", 0);
		ZipConfig.isFirstInstall = PreferenceHelper.getBoolean2(
				this.getApplicationContext(), "first_install", true);
		Log("default page->first: zip_tag = " + zipTag + " versionCode = "
				+ versionCode + " isFirstInstall = " + ZipConfig.isFirstInstall);

		verifyIndexFile();

		// The API call and download block, so they run on a separate thread that also writes
		// versionCode and the preferences.
		new Thread() {
			public void run() {
				String mUserId = DeviceInfo.getDeviceId(DefaultPage.this);
				String language = Locale.getDefault().getDisplayLanguage();
				String country = Locale.getDefault().getCountry();
				int sdkVersion = Build.VERSION.SDK_INT;
				String package_name = getPackageName();
				MoreGamesAd serverInfo = null;
				try {
					serverInfo = AdApi.instance
							.loadMoreGames(mUserId, language, country,
									sdkVersion, package_name);
					Log("download serve info->vesionCode = "
							+ serverInfo.versionCode + " fileName = "
							+ serverInfo.fileName + " link = "
							+ serverInfo.downloadUrl);
				} catch (ApiException e2) {
					// An API failure ends the thread without touching any stored state.
					e2.printStackTrace();
					return;
				}
				// Stored 0 and server 3 downloads; stored 3 and server 3 does nothing; a server
				// version of 0 or below never downloads.
				if (serverInfo.versionCode > 0
						&& versionCode < serverInfo.versionCode) {
					Log("begin to download!");
					try {
						String filePath = ZipConfig.filesPath
								+ "/.solbelor/zip/" + serverInfo.fileName;
						Log("download file path = " + filePath);
						Downloader.download(serverInfo.downloadUrl, filePath);
						ZipInputStream zip = new ZipInputStream(new FileInputStream(filePath));
						byte[] buffer = new byte[4096];
						// The canonical folder plus a trailing separator is the prefix every entry
						// must start with. The separator keeps a sibling folder such as moregames2
						// from matching, and any entry that resolves outside stops the whole
						// extraction with an IOException.
						String folder = new File(ZipConfig.filesPath + "/.solbelor/moregames").getCanonicalPath() + File.separator;
						for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
							File file = new File(ZipConfig.filesPath + "/.solbelor/moregames/" + entry.getName());
							if (!file.getCanonicalPath().startsWith(folder)) {
								throw new IOException("entry outside the more-games folder: " + entry.getName());
							}
							FileUtil.ensureParentDir(file);
							// Directory entries only get their parent prepared; file entries are
							// copied through the shared 4096-byte buffer until the entry's stream
							// returns -1.
							if (!entry.isDirectory()) {
								OutputStream out = new FileOutputStream(file);
								for (int read; (read = zip.read(buffer)) != -1;) {
									out.write(buffer, 0, read);
								}
								out.close();
							}
						}
						zip.close();
						// Preferences change only after every entry is extracted. An IOException
						// anywhere leaves version_code as it was and sets download_tag false, so a
						// later launch tries again.
						PreferenceHelper.setBoolean(DefaultPage.this
								.getApplicationContext(), "first_install", false);
						versionCode = serverInfo.versionCode;
						PreferenceHelper.setInt(DefaultPage.this
								.getApplicationContext(), "version_code",
								versionCode);
						PreferenceHelper.setString(DefaultPage.this
								.getApplicationContext(), "file_name",
								serverInfo.fileName);
						PreferenceHelper.setBoolean(DefaultPage.this
								.getApplicationContext(), "download_tag", true);
						Log("download end: fileName = "
								+ PreferenceHelper
										.getString2(DefaultPage.this
												.getApplicationContext(),
												"file_name", "")
								+ " versionCode = "
								+ PreferenceHelper
										.getInt2(DefaultPage.this
												.getApplicationContext(),
												"version_code", 0)
								+ " download_tag = "
								+ PreferenceHelper
										.getBoolean2(
												DefaultPage.this
														.getApplicationContext(),
												"download_tag", false));
					} catch (IOException e) {
						e.printStackTrace();
						Log("download failure!");
						PreferenceHelper.setBoolean(DefaultPage.this
								.getApplicationContext(), "download_tag", false);
					}
				}
			}
		}.start();

	}

	/**
	 * Sets ZipConfig.filesPath as a side effect and returns true when index.html exists. If it is
	 * missing after an earlier install, it resets the stored version and flags so the next check
	 * downloads again. On a first install it only logs.
	 */
	private boolean verifyIndexFile() {
		boolean isExist = false;
		ZipConfig.filesPath = getFilesDir().toString();
		try {
			File dir = new File(ZipConfig.filesPath
					+ "/.solbelor/moregames/" + "index.html");
			isExist = dir.exists();
			Log("check index.html is exist? = "
					+ isExist);
			if (isExist) {
				return isExist;
			}
			if (ZipConfig.isFirstInstall) {
				System.err.println("first download && unzip");
			} else {
				// reset the stored download state
				versionCode = 0;
				PreferenceHelper.setBoolean(this.getApplicationContext(),
						"first_install", true);
				PreferenceHelper.setBoolean(this.getApplicationContext(),
						"zip_tag", false);
				PreferenceHelper.setInt(this.getApplicationContext(),
						"version_code", 0);
				PreferenceHelper.setBoolean(this.getApplicationContext(),
						"download_tag", false);
				PreferenceHelper.setString(this.getApplicationContext(),
						"file_name", "");
			}
		} catch (Exception e) {
			isExist = false;
			e.printStackTrace();
		}
		return isExist;
	}

	private void Log(String msg) {
		System.err.println("[ZIP]" + msg);
	}
}
