/*
 * Holds the ad plugin PluginFactory builds for IAd.PLUGIN_TYPE and forwards load and close calls
 * to it; with no plugin every call only logs and does nothing else.
 */
package com.ck.sdk.plugin;

import com.ck.sdk.PluginFactory;
import com.ck.sdk.interfaces.IAd;
import com.ck.sdk.utils.LogUtil;

/**
 * 广告管理类
 *
 */
public class CKAd {

    private static CKAd instance;
    private static final String TAG = "CKAd";
    private IAd adPlugin;

    private CKAd() {

    }

    public static CKAd getInstance() {
        if (instance == null) {
            instance = new CKAd();
        }
        return instance;
    }

    /**
     * 初始化广告
     */
    public void init() {
        // Each init replaces the plugin with a new instance, or with null when the setting is
        // absent.
        adPlugin = (IAd) PluginFactory.getInstance().initPlugin(IAd.PLUGIN_TYPE);
    }

    /**
     * 加载广告
     */
    public void loadAd(int adType, int position) {
        if (!isNullPlugin()) {
            adPlugin.loadAd(adType, position);
        }
    }

    /**
     * 关闭广告
     */
    public void closeAA(int adType, int position) {
        if (!isNullPlugin()) {
            adPlugin.closeAA(adType, position);
        }
    }

    private boolean isNullPlugin() {
        if (adPlugin == null) {
            // Logged once per skipped call.
            LogUtil.iT(TAG, "adPlugin is null");
            return true;
        }
        return false;
    }

}
