/*
 * Wraps the manifest meta-data bundle read once at construction; lookups never touch the package
 * manager again.
 */
package com.ck.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's settings: the meta-data of its manifest's application.
 *
 */
public class SDKParams {

    private Bundle metaData;

    public SDKParams(Context context) {
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Guarantees a bundle, so lookups work even when the package is not found or has no
        // meta-data.
        if (metaData == null) {
            metaData = new Bundle();
        }
    }

    /**
     * @return the value as text, or null when the setting is absent
     */
    public String getString(String key) {
        Object value = metaData.get(key);
        return (value == null) ? null : value.toString();
    }

    /**
     * @return null when the setting is absent
     */
    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Boolean.valueOf is true only for "true" in any letter case; "1" or "yes" give false.
        return (value == null) ? null : Boolean.valueOf(value);
    }

}
