/*
 * Thin typed access to one preferences file, ck_sdk, shared by the whole SDK; keys such as USER_ID
 * and DEVICE_ID live here.
 */
package com.ck.sdk.utils.files;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences.
 *
 */
public class SPUtil {

    private static final String SP_NAME = "ck_sdk";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        // Returns defValue when the key is absent; a key stored with another type throws
        // ClassCastException.
        return sp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // value.
        sp(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

}
