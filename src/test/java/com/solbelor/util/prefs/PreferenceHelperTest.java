/*
 * Checks that setEncodedInt and getEncodedInt round-trip an int through the default shared
 * preferences while the stored string is not the plain number.
 */
package com.solbelor.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    @Test
    public void encodedCoinsSurviveAReload() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.setEncodedInt(context, "coin", 400);
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("coin", null);
        // The stored string must not look like a decimal integer, optionally negative.
        assertFalse(stored.matches("-?[0-9]+"));
        assertEquals(400, PreferenceHelper.getEncodedInt(context, "coin", 400));
        // The default is used only for a missing key: a stored 400 comes back even with a default
        // of 0, and "record", not written here, gives its default.
        assertEquals(400, PreferenceHelper.getEncodedInt(context, "coin", 0));

        PreferenceHelper.setEncodedInt(context, "coin", 70000);
        assertEquals(70000, PreferenceHelper.getEncodedInt(context, "coin", 400));
        assertEquals(400, PreferenceHelper.getEncodedInt(context, "record", 400));
    }
}
