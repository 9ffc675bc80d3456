/*
 * Stand-in ad plugin (plugin type 8), in place of a channel's ad SDK: it logs each call it gets.
 */
package com.ck.stubs;

import com.ck.sdk.interfaces.IAd;
import com.ck.sdk.utils.LogUtil;

public class StubAd implements IAd {

    private static final String TAG = "StubAd";

    @Override
    public void loadAd(int adType, int position) {
        LogUtil.iT(TAG, "loadAd " + adType + " " + position);
    }

    @Override
    public void closeAA(int adType, int position) {
        LogUtil.iT(TAG, "closeAA " + adType + " " + position);
    }

}
