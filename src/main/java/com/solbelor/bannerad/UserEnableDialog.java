/*
 * Full-screen consent dialog that stores the user's choice as the is_user_enable preference, true
 * for accept and false for deny, then closes and logs which button was pressed. The back key is
 * swallowed, so only the two buttons close it. All views and listeners are wired in the
 * constructor, so show can be called right away.
 */
package com.solbelor.bannerad;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solbelor.util.prefs.PreferenceHelper;

public final class UserEnableDialog extends Dialog
{
  protected Button enableButton;
  protected Button denyButton;
  protected RelativeLayout layout;
  protected Context context;

  public UserEnableDialog(Context context)
  {
    super(context, ResourceIds.StyleIds.FULL_SCREEN_STYLE);
    setContentView(ResourceIds.LayoutIds.USER_ENABLE_DIALOG);

    this.context = context;
    this.layout = ((RelativeLayout)findViewById(ResourceIds.ViewIds.USER_ENABLE_BACKGROUND));
    // The background comes straight from a resource rather than from the shared image cache.
    this.layout.setBackgroundResource(ResourceIds.DrawableIds.USER_ENABLE_BACKGROUND);

    this.enableButton = ((Button)findViewById(ResourceIds.ViewIds.USER_ENABLE_ACCEPT));
    this.denyButton = ((Button)findViewById(ResourceIds.ViewIds.USER_ENABLE_DENY));

    this.enableButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        PreferenceHelper.setBoolean(UserEnableDialog.this.context, "is_user_enable", true);
        UserEnableDialog.this.dismiss();
        com.flurry.android.FlurryAgent.logEvent("UserEnableDialogAccept");
      }
    });
    this.denyButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        PreferenceHelper.setBoolean(UserEnableDialog.this.context, "is_user_enable", false);
        UserEnableDialog.this.dismiss();
        com.flurry.android.FlurryAgent.logEvent("UserEnableDialogDeny");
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
      // Consuming the back key keeps the dialog open until one of the buttons is pressed.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
