/*
 * Sign-up screen that returns to XRush when canceled and sets its view fields to show no message,
 * with the app name and icon.
 */
package com.solbelor.xrush;

import android.content.Intent;

import com.solbelor.bannerad.signup.SignUpActivity;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.menu.ScoreBoard;

public class SignupActivity extends SignUpActivity {

    @Override
    public final void onSignUpCanceled() {
        startActivity(new Intent(SignupActivity.this, XRush.class));
        finish();
    }

    @Override
    public final void onSignUpSuccess() {
        PreferenceHelper.setBoolean(this, "has_sign_up_successful", true);
        // Reloads coins from storage, defaulting to 600 when none are saved, adds a 400 bonus and
        // writes it back while also updating the static ScoreBoard.coins. A first sign-up with
        // nothing saved stores 1000.
        ScoreBoard.coins = PreferenceHelper.getEncodedInt(SignupActivity.this,
                "coin", 600);
        ScoreBoard.coins += 400;
        PreferenceHelper.setEncodedInt(SignupActivity.this,
                "coin", ScoreBoard.coins);
    }

    @Override
    public final void setupViews() {
        showMessage = false;
        message = "";
        appName = getString(R.string.app_name);
        iconResId = R.drawable.icon;
    }

}
