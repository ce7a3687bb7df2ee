/*
 * Variant of the ad list dialog with its own layout, compact rows, and confirm and cancel buttons.
 * showWithAction shows the dialog and, on confirm, runs the given action or exits the process when
 * there is none. initViews must have run first; otherwise the action runs at once without the
 * dialog being shown.
 */
package com.solbelor.bannerad;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public final class ForcedAdDialog extends AdListDialog
{
  protected Button confirmButton;
  protected Button cancelButton;

  public ForcedAdDialog(Context context)
  {
    super(context);
    // Replaces the layout set by the parent constructor before any views are looked up.
    setContentView(ResourceIds.LayoutIds.FORCED_AD_DIALOG_LAYOUT);
    this.adapter.enableCompactMode();
  }

  @Override
  public final void initViews()
  {
    super.initViews();
    this.confirmButton = ((Button)findViewById(ResourceIds.ViewIds.CONFIRM));
    this.cancelButton = ((Button)findViewById(ResourceIds.ViewIds.CANCEL));

    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        ForcedAdDialog.this.dismiss();
      }
    });
  }

  public final void showWithAction(final AdAction action)
  {
    com.flurry.android.FlurryAgent.logEvent("BannerAdShow");
    if (this.confirmButton != null) {
      super.show();
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View v)
        {
          ForcedAdDialog.this.dismiss();
          if (action == null)
          {
            System.exit(0);
          }
          else
          {
            action.execute();
          }
        }
      });
    }
    else
    {
      if (action == null)
      {
        System.exit(0);
      }
      else
      {
        action.execute();
      }
      // When the dialog cannot be shown, the process exits after the action returns.
      System.exit(0);
    }
  }
}
