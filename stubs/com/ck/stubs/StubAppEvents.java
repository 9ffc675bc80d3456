/*
 * Stand-in statistics plugin (plugin type 7), in place of a channel's statistics SDK: it logs each
 * call it gets.
 */
package com.ck.stubs;

import com.ck.sdk.PayParams;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.IAppEvents;
import com.ck.sdk.utils.LogUtil;

public class StubAppEvents implements IAppEvents {

    private static final String TAG = "StubAppEvents";

    @Override
    public void init() {
        LogUtil.iT(TAG, "init");
    }

    @Override
    public void login(String userID) {
        LogUtil.iT(TAG, "login " + userID);
    }

    @Override
    public void register(String userid) {
        LogUtil.iT(TAG, "register " + userid);
    }

    @Override
    public void createRole(UserExtraData userExtraData) {
        LogUtil.iT(TAG, "createRole " + userExtraData.getRoleID());
    }

    @Override
    public void tutorialCompleted(UserExtraData userExtraData) {
        LogUtil.iT(TAG, "tutorialCompleted " + userExtraData.getRoleID());
    }

    @Override
    public void payStart(PayParams data) {
        LogUtil.iT(TAG, "payStart " + data.getOrderID());
    }

    @Override
    public void paySucess(PayParams data) {
        LogUtil.iT(TAG, "paySucess " + data.getOrderID());
    }

    @Override
    public void setEvent(String eventID) {
        LogUtil.iT(TAG, "setEvent " + eventID);
    }

    @Override
    public void setEvent(UserExtraData extraData) {
        LogUtil.iT(TAG, "setEvent callType=" + extraData.getCallType());
    }

    @Override
    public void exit() {
        LogUtil.iT(TAG, "exit");
    }

}
