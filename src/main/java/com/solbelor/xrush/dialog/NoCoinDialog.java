/*
 * Shows a modal alert built from the no_coin_dialog layout with two buttons. The positive button
 * makes one static start call on an imported starter class. The negative button has an empty
 * listener, so it only closes the dialog. Nothing in the class records which button was pressed.
 */
package com.solbelor.xrush.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.tapjoy.TapjoyStarter;
import com.solbelor.xrush.R;
import com.solbelor.xrush.XRush;

public final class NoCoinDialog
{
    /**
     * Set from the XRush instance passed to the constructor. It is used both to get the inflater
     * and to build the dialog, and an AlertDialog needs an Activity context.
     */
    Context context;

    public NoCoinDialog(XRush context)
    {
        this.context = context;
    }

    public final void show()
    {
        // 加载布局文件
        LayoutInflater factory = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the inflated root view gets no layout params from a container; the
        // view is then handed to the builder through setView.
        View view = factory.inflate(R.layout.no_coin_dialog, null);

        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setView(view)
                .setPositiveButton(R.string.btnCoins,new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(
                                                                                                                                              DialogInterface dialog,
                                                                                                                                              int which)
                    {
                        // 点击按钮后的事件
                        TapjoyStarter.start();
                    }
                })
                .setNegativeButton(R.string.btnCancel, new DialogInterface.OnClickListener()
                {
                    // AlertDialog dismisses itself after any button click, so an empty listener is
                    // enough to close it.
                    @Override
                    public final void onClick(
                                                                                                                                              DialogInterface dialog,
                                                                                                                                              int which)
                    {
                    }
                });
        // 显示对话框
        builder.show();
    }
}
