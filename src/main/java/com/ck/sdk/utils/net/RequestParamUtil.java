/*
 * Builds form requests to the CK server: every request starts with the command, app id, channel
 * and device id, in that order, and login requests append the verification fields after them.
 */
package com.ck.sdk.utils.net;

import com.ck.sdk.CKSDK;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.utils.DeviceUtil;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds the requests to the CK server, whose address is the setting CK_SERVER_URL.
 *
 */
public class RequestParamUtil {

    // A request to the server's command cmd, with the game's app id, channel and device id.
    public static RequestBean getRequestBean(String cmd) {
        CKSDK sdk = CKSDK.getInstance();
        // An absent CK_SERVER_URL leaves the URL null, so the request fails inside HttpAsyncTask
        // and yields null.
        RequestBean requestBean = new RequestBean(sdk.getSDKParams().getString("CK_SERVER_URL"));
        requestBean.addParam("cmd", cmd);
        requestBean.addParam("appId", sdk.getCKAppID());
        requestBean.addParam("channel", sdk.getCurrChannel());
        requestBean.addParam("deviceId", DeviceUtil.getIMEI(sdk.getContext()));
        return requestBean;
    }

    public static RequestBean getLoginRequestBean(String cmd, JSONObject verifyInfo) {
        RequestBean requestBean = getRequestBean(cmd);
        Iterator<String> keys = verifyInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go in as text; a key equal to a base field replaces its value.
            requestBean.addParam(key, verifyInfo.optString(key));
        }
        return requestBean;
    }

}
