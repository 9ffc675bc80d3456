/*
 * Process-wide entry point: init keeps the activity, reads the game's settings and then loads the
 * statistics, ad and user plugins, which read those settings back through getSDKParams. The game's
 * listener receives the init and login results relayed through onInitResult and onLoginResult.
 */
package com.ck.sdk;

import android.app.Activity;

import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.sdk.plugin.CKAd;
import com.ck.sdk.plugin.CKAppEvents;
import com.ck.sdk.plugin.CKUser;

/**
 * SDK入口
 *
 */
public class CKSDK {

    private static CKSDK instance;
    private Activity context;
    private SDKParams sdkParams;
    private CKSDKListener listener;

    private CKSDK() {

    }

    public static CKSDK getInstance() {
        if (instance == null) {
            instance = new CKSDK();
        }
        return instance;
    }

    /**
     * 初始化SDK: reads the game's settings, then loads the plugins. Each call loads them again.
     */
    public void init(Activity activity) {
        // Context and settings come first because PluginFactory reads getSDKParams while the
        // plugins load.
        this.context = activity;
        this.sdkParams = new SDKParams(activity);
        CKAppEvents.getInstance().init();
        CKAd.getInstance().init();
        CKUser.getInstance().init();
    }

    /**
     * The game's listener for the init and login results.
     */
    public void setSDKListener(CKSDKListener listener) {
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getCurrChannel() {
        // Needs init first; before it sdkParams is null. An absent setting gives null.
        return sdkParams.getString("CK_CHANNEL");
    }

    public String getCKAppID() {
        return sdkParams.getString("CK_APPID");
    }

    public void onInitResult(InitResult result) {
        // With no listener set, the result is dropped.
        if (listener != null) {
            listener.onInitResult(result);
        }
    }

    public void onLoginResult(LoginResult result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

}
