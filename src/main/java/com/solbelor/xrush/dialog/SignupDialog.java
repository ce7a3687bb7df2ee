/*
 * Asks the user to sign up, but only when SignUpChecker reports they are not yet signed up. The
 * dialog uses the signup_dialog layout. The positive button opens SignupActivity; both buttons set
 * ScoreBoard.signed to true and store true under the "signed" preference key. Because of this,
 * declining is recorded exactly like accepting, and the stored flag cannot tell the two apart.
 * Each constructor call also resets the shared static shownCount to zero.
 */
package com.solbelor.xrush.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.SignupActivity;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.menu.ScoreBoard;

public final class SignupDialog
{
    Context context;

    /**
     * Static, so it is shared by all instances; every new SignupDialog sets it back to 0, and
     * nothing else in this class changes it.
     */
    public static int shownCount = 0;

    public SignupDialog(XRush context)
    {
        this.context = context;
        shownCount = 0;
    }

    public final void show()
    {
        // When the user is already signed up, show builds nothing and returns without a dialog.
        if (!SignUpChecker.isSignedUp(this.context))
        {
            // 加载布局文件
            LayoutInflater factory = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.signup_dialog, null);

            // 创建对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                    .setView(view)
                    .setPositiveButton(R.string.btnSign,new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(
                                                                                                                                                  DialogInterface dialog,
                                                                                                                                                  int which)
                        {
                            // 点击按钮后的事件
                            Intent intent = new Intent(SignupDialog.this.context,
                                    SignupActivity.class);
                            // Because context is an XRush activity, startActivity works without
                            // adding a new-task flag to the intent.
                            SignupDialog.this.context.startActivity(intent);
                            // signed is set as soon as the signup screen is launched, not when
                            // signup finishes, so leaving SignupActivity early still counts as
                            // signed here.
                            ScoreBoard.signed = true;
                            PreferenceHelper.setBoolean(SignupDialog.this.context, "signed",
                                    true);
                        }
                    })
                    .setNegativeButton(R.string.btnCancel,new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(
                                                                                                                                                  DialogInterface dialog,
                                                                                                                                                  int which)
                        {
                            // Cancel writes the same flag and preference as the sign button.
                            ScoreBoard.signed = true;
                            PreferenceHelper.setBoolean(SignupDialog.this.context, "signed",
                                    true);
                        }
                    });
            // 显示对话框
            builder.show();
        }
    }
}
