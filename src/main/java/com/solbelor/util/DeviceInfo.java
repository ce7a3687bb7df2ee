package com.solbelor.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfo {
    /** The IMEI (the leaderboard's player id), or the device's ANDROID_ID when the IMEI can't be read. */
    public static String getDeviceId(Context context) {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // API 29+ keeps the IMEI from normal apps
        }
        // Falls back when the IMEI is null or empty, not only after a SecurityException.
        return StringUtil.isEmpty(imei) ? getUniqueId(context) : imei;
    }

    /** The device's ANDROID_ID, or "". */
    public static String getUniqueId(Context context) {
        // ANDROID_ID can be null; callers get "" instead, never null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Wi-Fi MAC address, or "". */
    public static String getMacAddress(Context context) {
        // On recent Android versions this answers a constant placeholder, not the device's
        // address.
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }
}
