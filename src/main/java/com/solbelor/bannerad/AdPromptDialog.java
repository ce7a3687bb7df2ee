/*
 * Full-screen prompt that shows either an upgrade notice or an informational message, chosen by
 * the runtime type of the object passed in. The constructor fills the title, body and detail from
 * that object, and showPrompt then wires the action and close buttons and shows the dialog. For an
 * upgrade, the action button opens the store and ends the process; when forceUpgrade is set, the
 * back key is ignored and the close button also goes to the store. For a message, the action opens
 * its link and finishes the host activity, and closing frees the shared dialog images.
 */
package com.solbelor.bannerad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.bannerad.link.StoreLauncher;
import com.solbelor.util.StringUtil;
import com.solbelor.promo.AdMessage;
import com.solbelor.promo.AdUpgrade;
import com.solbelor.util.AppSettings;

public final class AdPromptDialog extends Dialog
{
  /**
   * 0 none, 1 message, 2 upgrade; any other prompt object leaves 0, which the constructor renders
   * like a message with no text filled in.
   */
  int promptType = 0;

  AdUpgrade upgrade;
  AdMessage message;
  private RelativeLayout contentLayout;
  private TextView titleView;
  private TextView bodyView;
  private TextView detailView;
  private Button actionButton;
  private Button closeButton;
  Activity activity;
  /**
   * Reset by showPrompt; the button handlers read it only behind a null check.
   */
  AdPromptToken token;
  
  public AdPromptDialog(Context context, Object promptInfo)
  {
    super(context, ResourceIds.StyleIds.FULL_SCREEN_STYLE);
    // The context must be an Activity: the cast throws otherwise, and openUri uses it to start and
    // finish activities.
    this.activity = ((Activity)context);
    setContentView(ResourceIds.LayoutIds.PROMPT_DIALOG);

    if ((promptInfo instanceof AdUpgrade))
    {
      this.promptType = 2;
      this.upgrade = ((AdUpgrade)promptInfo);
    }
    else if ((promptInfo instanceof AdMessage))
    {
      this.promptType = 1;
      this.message = ((AdMessage)promptInfo);
    }
    this.contentLayout = ((RelativeLayout)findViewById(ResourceIds.ViewIds.PROMPT_BACKGROUND));

    if (AdImageCache.dialogBackground != null)
      this.contentLayout.setBackgroundDrawable(AdImageCache.dialogBackground);
    this.titleView = ((TextView)findViewById(ResourceIds.ViewIds.PROMPT_TITLE));
    this.bodyView = ((TextView)findViewById(ResourceIds.ViewIds.PROMPT_BODY));
    this.detailView = ((TextView)findViewById(ResourceIds.ViewIds.PROMPT_DETAIL));
    this.actionButton = ((Button)findViewById(ResourceIds.ViewIds.ACTION_BUTTON));

    if (AdImageCache.closeButtonBackground != null)
      this.actionButton.setBackgroundDrawable(AdImageCache.closeButtonBackground);
    if (this.promptType == 2)
    {
      this.titleView.setText(ResourceIds.StringIds.UPDATE);

      if (this.upgrade != null)
      {
        // An empty title or description leaves the layout's own text in place.
        if (StringUtil.isNotEmpty(this.upgrade.title)) {
          this.bodyView.setText(this.upgrade.title);
        }
        if (StringUtil.isNotEmpty(this.upgrade.description)) {
          this.detailView.setText(this.upgrade.description);
        }
        this.actionButton.setText(ResourceIds.StringIds.UPDATE);
      }
      else
      {
        this.actionButton.setVisibility(View.GONE);
      }
    }
    else
    {
      this.titleView.setText(ResourceIds.StringIds.INFORMATION);
      if (this.message != null)
      {
        if (StringUtil.isNotEmpty(this.message.title)) {
          this.bodyView.setText(this.message.title);
        }
        if (StringUtil.isNotEmpty(this.message.description)) {
          this.detailView.setText(this.message.description);
        }
        this.actionButton.setText(ResourceIds.StringIds.ok);
      }
    }
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // a forced update cannot be dismissed with the back key
      if ((this.promptType == 2) && (this.upgrade.forceUpgrade))
      {
        return true;
      }
      // The shared dialog bitmaps are recycled here, so loadDialogImages must run again before
      // another prompt shows them.
      dismiss();
      AdImageCache.recycleDialogImages();
      this.upgrade = null;
      this.message = null;
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  public final void showPrompt()
  {
    this.token = null;

    this.actionButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        // The dialog is dismissed first, so it is gone whichever branch runs below.
        AdPromptDialog.this.dismiss();
    	  if (AdPromptDialog.this.promptType == 2)
    	        {
    	          try
    	          {
    	            if (AdPromptDialog.this.token != null) {
    	              AdPromptToken currentToken = AdPromptDialog.this.token;
    	            }
    	          }
    	          catch (Exception e)
    	          {
    	            e.printStackTrace();

    	            AdPromptDialog.this.dismiss();
    	            return;
    	          }
    	          StoreLauncher.openStoreWithFallback(AdPromptDialog.this.activity, AdPromptDialog.this.upgrade.downloadPackage, AdPromptDialog.this.upgrade.marketLink, AdPromptDialog.this.upgrade.httpLink);
    	          // The process ends right after the store is opened, so nothing after this line
    	          // runs.
    	          System.exit(0);
    	        }
    	        else if (AdPromptDialog.this.promptType == 1)
    	          if (AppSettings.isAmazonMarket())
    	          {
    	            // On the Amazon store build, the package name takes precedence and is turned
    	            // into a store page address; without it the plain web link is used if present.
    	            if (StringUtil.isNotEmpty(AdPromptDialog.this.message.downloadPackage))
    	            {
    	              Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + AdPromptDialog.this.message.downloadPackage);

    	              AdPromptDialog.this.openUri(uri);
    	            }
    	            else if (StringUtil.isNotEmpty(AdPromptDialog.this.message.httpLink))
    	            {
    	              AdPromptDialog.this.openUri(Uri.parse(AdPromptDialog.this.message.httpLink));
    	            }

    	          }
    	          else if (StringUtil.isNotEmpty(AdPromptDialog.this.message.httpLink))
    	          {
    	            // Other builds use only the web link; a message with no link simply leaves the
    	            // dialog closed.
    	            AdPromptDialog.this.openUri(Uri.parse(AdPromptDialog.this.message.httpLink));
    	          }
      }
    });
    this.closeButton = ((Button)findViewById(ResourceIds.ViewIds.CLOSE));

    this.closeButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
    	// For a forced upgrade, close behaves like the action button: it opens the store and
    	// exits.
    	if ((AdPromptDialog.this.promptType == 2) && (AdPromptDialog.this.upgrade.forceUpgrade))
    	{
    	try
    	{
    	 if (AdPromptDialog.this.token != null){
    	   AdPromptToken currentToken = AdPromptDialog.this.token;
    	 }
    	}
    	catch (Exception e)
    	 {
    	 e.printStackTrace();
    	
        AdPromptDialog.this.dismiss();
    	return;
       }
    	StoreLauncher.openStoreWithFallback(AdPromptDialog.this.activity, AdPromptDialog.this.upgrade.downloadPackage, AdPromptDialog.this.upgrade.marketLink, AdPromptDialog.this.upgrade.httpLink);
    	System.exit(0);
    	        }
    	else
    	{
        // Any other close gets the same cleanup as the back key.
        AdPromptDialog.this.dismiss();
        AdImageCache.recycleDialogImages();
        AdPromptDialog.this.upgrade = null;
        AdPromptDialog.this.message = null;
      }
      }
    });
    super.show();
  }

  final void openUri(Uri uri)
  {
    try
    {
      // The host activity is finished whether or not the view intent starts, for example when no
      // app can handle the URI.
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
    catch (Exception e)
    {
      this.activity.finish();
    }
  }
}
