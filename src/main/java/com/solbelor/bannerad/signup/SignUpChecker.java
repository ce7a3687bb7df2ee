package com.solbelor.bannerad.signup;

import android.content.Context;

import com.solbelor.util.prefs.PreferenceHelper;

public final class SignUpChecker {
    /** Whether the e-mail sign-up succeeded on this device. */
    public static boolean isSignedUp(Context context) {
        // False when the flag was never stored.
        return PreferenceHelper.getBoolean2(context, "has_sign_up_successful", false);
    }
}
