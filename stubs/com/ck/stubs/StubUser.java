/*
 * Stand-in user plugin (plugin type 1), in place of a channel's sign-in SDK: it logs each call,
 * reports init and login results to CKSDK, and shows the exit through the game's listener.
 */
package com.ck.stubs;

import android.os.Handler;
import android.os.Looper;

import com.ck.sdk.CKSDK;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.IUser;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.LogUtil;

public class StubUser implements IUser {

    private static final String TAG = "StubUser";

    public StubUser() {
        // Posted: a channel SDK answers once CKUser holds it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogUtil.iT(TAG, "init");
                CKSDK.getInstance().onInitResult(new InitResult());
            }
        });
    }

    @Override
    public void login() {
        String userID = "stub_" + DeviceUtil.getIMEI(CKSDK.getInstance().getContext());
        LogUtil.iT(TAG, "login " + userID);
        CKSDK.getInstance().onLoginResult(new LoginResult(userID, CKSDK.getInstance().getCurrChannel(), userID, CKSDK.getInstance().getCKAppID()));
    }

    @Override
    public void login(String customData) {
        LogUtil.iT(TAG, "login customData=" + customData);
        login();
    }

    @Override
    public boolean isSupportLogout() {
        return true;
    }

    @Override
    public void logout() {
        LogUtil.iT(TAG, "logout");
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        LogUtil.iT(TAG, "submitExtraData callType=" + extraData.getCallType() + " roleID=" + extraData.getRoleID());
    }

    @Override
    public void exit(ExitIAPListener exitIAPListener) {
        LogUtil.iT(TAG, "exit");
        exitIAPListener.showExit();
    }

    @Override
    public void moreGame() {
        LogUtil.iT(TAG, "moreGame");
    }

    @Override
    public boolean isMusicEnabled() {
        return true;
    }

    @Override
    public void asyncAction(String custom, int type) {
        LogUtil.iT(TAG, "asyncAction " + custom + " " + type);
    }

}
