/*
 * Dialog that shows one featured ad picture at 80% of the screen, with an OK button that closes it
 * and a link button that opens the app's store page. bindAd stores the links, sets the picture and
 * wires both buttons, so it must be called before show. Before closing, a link click also records
 * in shared preferences that the featured ad was clicked, reports the open and logs an analytics
 * event. The back key does nothing.
 */
package com.solbelor.bannerad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solbelor.bannerad.link.StoreLauncher;

public final class FeatureAdDialog extends Dialog
{
  String marketLink;
  String httpLink;
  String packageName;
  AdClickListener callback = null;
  protected RelativeLayout imageLayout;
  protected Button okButton;
  protected Button actionButton;
  protected Context context;

  public FeatureAdDialog(Context context)
  {
    super(context, ResourceIds.StyleIds.DIALOG_STYLE);
    // The display size is read so the window can be set to 80% of each side; for example, a
    // 1280x720 display gives a 1024x576 window.
    int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
    int h = getWindow().getWindowManager().getDefaultDisplay().getHeight();
    setContentView(ResourceIds.LayoutIds.FEATURED_AD_DIALOG);
    getWindow().setLayout((int)(w * 0.8F), (int)(h * 0.8F));
    this.context = context;
  }

  public final void bindAd(String marketLink, String httpLink, String packageName, Drawable picture)
  {
    this.marketLink = marketLink;
    this.httpLink = httpLink;
    this.packageName = packageName;
    this.imageLayout = ((RelativeLayout)findViewById(ResourceIds.ViewIds.FEATURED_IMAGE));
    this.imageLayout.setBackgroundDrawable(picture);
    this.okButton = ((Button)findViewById(ResourceIds.ViewIds.FEATURED_OK));
    this.actionButton = ((Button)findViewById(ResourceIds.ViewIds.FEATURED_LINK));

    this.okButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        FeatureAdDialog.this.dismiss();
      }
    });
    this.actionButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        StoreLauncher.openStoreWithFallback(FeatureAdDialog.this.context, FeatureAdDialog.this
          .packageName, FeatureAdDialog.this.marketLink, FeatureAdDialog.this.httpLink);
        // commit writes synchronously, so the clicked flag is saved before the dialog closes.
        FeatureAdDialog.this.context.getSharedPreferences("game_ad_version_preference", Context.MODE_PRIVATE).edit().putBoolean("game_ad_isclicked", true)
          .commit();

        BannerAdManager.reportOpen(FeatureAdDialog.this.context, FeatureAdDialog.this.packageName);
        com.flurry.android.FlurryAgent.logEvent("FeatureAdClick");
        FeatureAdDialog.this.dismiss();
      }
    });
  }

  public final void show()
  {
    super.show();
  }

  public final void dismiss()
  {
    super.dismiss();
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
