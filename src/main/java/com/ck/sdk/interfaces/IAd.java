/*
 * Ad plugin contract; CKAd calls these only after a plugin of this type loaded.
 */
package com.ck.sdk.interfaces;

/**
 * 广告插件
 *
 */
public interface IAd {

    /**
     * Type key passed to PluginFactory.initPlugin when CKAd loads the ad plugin.
     */
    int PLUGIN_TYPE = 8;

    void loadAd(int adType, int position);

    void closeAA(int adType, int position);

}
