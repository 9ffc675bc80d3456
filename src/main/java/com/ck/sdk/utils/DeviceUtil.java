/*
 * Produces a device id through a chain of fallbacks, each tried only when the previous gave null
 * or empty.
 */
package com.ck.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ck.sdk.utils.files.SPUtil;

import java.util.UUID;

public class DeviceUtil {

    /**
     * @return the phone's device id; where it is refused or empty, the ANDROID_ID, else an id
     * made once and kept
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // Without phone-state permission this throws SecurityException, and the chain moves on
            // to the next source.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            LogUtil.iT("DeviceUtil", "device id refused");
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            // The generated UUID is kept in the SDK's preferences, so later calls and restarts
            // return the same id.
            id = SPUtil.getString(context, "DEVICE_ID", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                SPUtil.setString(context, "DEVICE_ID", id);
            }
        }
        return id;
    }

}
