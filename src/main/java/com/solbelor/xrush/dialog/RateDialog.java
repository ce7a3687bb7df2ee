/*
 * Shows a rating prompt inflated from the rate_dialog layout. The positive button opens the store
 * page for the hard-coded package id, but only the first time. Before opening the store it sets
 * ScoreBoard.rated and calls saveRateRule. The negative button calls saveRateRule without touching
 * rated, so both answers persist through ScoreBoard, but only the positive one marks the game as
 * rated.
 */
package com.solbelor.xrush.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.bannerad.link.StoreLauncher;
import com.solbelor.xrush.R;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.menu.ScoreBoard;

public final class RateDialog
{
    /**
     * Set from the XRush instance given to the constructor. It serves as the inflater source, as
     * the dialog owner and as the context for the store launch.
     */
    Context context;

    public RateDialog(XRush context)
    {
        this.context = context;
    }

    public final void show()
    {

        // 加载布局文件
        LayoutInflater factory = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.rate_dialog, null);

        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setView(view)
                .setPositiveButton(R.string.rate,new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(
                                                                                                                                              DialogInterface dialog,
                                                                                                                                              int which)
                    {
                        // The guard makes rating a one-time action. Once rated is true, pressing
                        // the button again does nothing, and the store is not reopened.
                        if (!ScoreBoard.rated)
                        {
                            ScoreBoard.rated = true;
                            ScoreBoard.saveRateRule();
                            StoreLauncher.openStore(RateDialog.this.context, "com.solbelor.xrush");
                        }
                    }
                })
                .setNegativeButton(R.string.notnow, new DialogInterface.OnClickListener()
                {
                    // "Not now" saves the rule with rated left unchanged, so the rate button still
                    // works on a later showing.
                    @Override
                    public final void onClick(
                                                                                                                                              DialogInterface dialog,
                                                                                                                                              int which)
                    {
                        // 点击按钮后的事件
                        ScoreBoard.saveRateRule();
                    }
                });
        // 显示对话框
        builder.show();
    }
}
