/*
 * Creates plugins by reflection from class names held in the game's settings; every caller gets a
 * fresh instance or null.
 */
package com.ck.sdk;

import com.ck.sdk.utils.LogUtil;

/**
 * 插件工厂: the setting "CK_PLUGIN_" + type names the plugin class of that type.
 *
 */
public class PluginFactory {

    private static PluginFactory instance;
    private static final String TAG = "PluginFactory";

    private PluginFactory() {

    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * @return a new plugin of that type, or null when the settings name none or it can't be created
     */
    public Object initPlugin(int type) {
        // Needs CKSDK.init to have built the settings; e.g. type 8 reads CK_PLUGIN_8.
        String className = CKSDK.getInstance().getSDKParams().getString("CK_PLUGIN_" + type);
        if (className == null) {
            LogUtil.iT(TAG, "no plugin of type " + type);
            return null;
        }
        try {
            // The class needs a public no-argument constructor; any failure to load or build it is
            // logged and becomes null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtil.iT(TAG, "plugin " + className + " failed: " + e);
            return null;
        }
    }

}
