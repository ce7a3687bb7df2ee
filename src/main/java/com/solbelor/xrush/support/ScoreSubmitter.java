/*
 * Asks for a player name in a dialog, uploads the score on a background task, and reports the
 * result to the game through the provider's Handler. The constructor must run before the static
 * openRankings or showNameDialog, because it fills the static context and activity. uploadFinished
 * is cleared when an upload starts and set again in the task's onFinish. Message 999 carries the
 * rank as its object, and 998 signals that the upload failed.
 */
package com.solbelor.xrush.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.solbelor.gamebox.HandlerProvider;
import com.solbelor.gamebox.PackageNameHelper;
import com.solbelor.scores.ScoreService;
import com.solbelor.util.BackgroundTask;
import com.solbelor.util.DeviceInfo;
import com.solbelor.util.MessageUtil;
import com.solbelor.util.StringUtil;
import com.solbelor.util.TaskRunner;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.ScoreRank;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.menu.ScoreBoard;

import java.util.Locale;

public final class ScoreSubmitter {
    public static boolean uploadFinished = false;
    public static XRush activity;
    private static Context context;
    private HandlerProvider gameBox = null;

    /**
     * The same XRush serves as Handler provider, context and activity; each new instance
     * overwrites the static fields.
     */
    public ScoreSubmitter(XRush provider) {
        this.gameBox = provider;
        context = provider;
        activity = provider;
    }

    public static void openRankings() {
        Intent intent = new Intent(activity, ScoreRank.class);
        // Passes this app's own package name so the rankings screen can tell which game to show.
        intent.putExtra("package_name", activity.getPackageName());
        activity.startActivity(intent);
    }

    public final void showNameDialog(final int score) {
        // The stored name prefills the field, with the cursor placed at its end.
        final String str = ScoreBoard.playerName;
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gamebox_input_text_new, null);
        final EditText inputText = (EditText) inflate.findViewById(R.id.input);
        if (StringUtil.isNotEmpty(str)) {
            inputText.setText(str);
            inputText.setSelection(str.length());
        }
        new AlertDialog.Builder(context).setTitle(R.string.gamebox_input_name).setView(inflate).setPositiveButton(R.string.gamebox_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                String name = inputText.getText().toString();
                // An empty name only shows a message; since the positive button closes the dialog,
                // the player must open it again.
                if (StringUtil.isNotEmpty(name)) {
                    ScoreBoard.setPlayerName(name.toUpperCase());
                    // The name is kept uppercase locally but submitted as typed; saveName is true
                    // only when it differs from the prefilled name.
                    ScoreSubmitter.this.submitScore(context, name, score, !str.equals(name));
                    return;
                }
                MessageUtil.show(context, R.string.gamebox_name_empty);
            }
        }).setNegativeButton(R.string.gamebox_cancel, null).show();
    }

    public final void submitScore(final Context mContext, final String name, final int score, final boolean saveName) {
        final String deviceId = DeviceInfo.getDeviceId(mContext);
        // Stops before touching uploadFinished, so no upload is started and the flag keeps its
        // previous value.
        if (StringUtil.isEmpty(deviceId)) {
            MessageUtil.show(mContext, R.string.gamebox_get_imei_error);
            return;
        }
        if (saveName) {
            PreferenceHelper.setString(mContext, "gamebox_name", name);
        }
        uploadFinished = false;
        new TaskRunner(mContext, new BackgroundTask() {
            @Override
            public final void onFinish() {
                ScoreSubmitter.uploadFinished = true;
            }

            @Override
            public final void run() {
                try {
                    // A user record is created only for a changed name, and before the score is
                    // submitted.
                    if (saveName) {
                        ScoreService.instance.createUser(deviceId, name);
                    }
                    Locale locale = mContext.getResources().getConfiguration().locale;
                    ScoreService.instance.submitScore(name, PackageNameHelper.resolvePackageName(mContext), score, locale.getCountry(), deviceId);
                    int savedScore = PreferenceHelper.getInt2(mContext, "high_score", 0);
                    // The local best changes only on a strictly higher score, so a tie keeps the
                    // earlier name.
                    if (score > savedScore) {
                        PreferenceHelper.setInt(mContext, "high_score", score);
                        PreferenceHelper.setString(mContext, "high_score_name", name);
                    }
                    int rank = ScoreService.instance.getRank(PackageNameHelper.resolvePackageName(mContext), score);
                    Message message = ScoreSubmitter.this.gameBox.getHandler().obtainMessage(999, Integer.valueOf(rank));
                    ScoreSubmitter.this.gameBox.getHandler().sendMessage(message);
                } catch (Exception e) {
                    // Any exception in createUser, submitScore or getRank ends here without a
                    // rank; a local high score saved before the failure stays saved.
                    ScoreSubmitter.this.gameBox.getHandler().sendEmptyMessage(998);
                }
            }
        }).start();
    }
}
