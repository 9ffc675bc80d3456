/*
 * Example game screen that runs the whole SDK flow and reports each step to standard output.
 * onCreate registers the screen as listener and starts the SDK, and the init result triggers a
 * login. The login result submits a role, enters and leaves level 1, and sends the user to the CK
 * server. Either server answer sets userDataSent, which RunExample polls to know the flow has
 * ended. Back press goes through the SDK's exit, and the screen closes only when the SDK calls
 * showExit.
 */
package com.ck.example;

import android.app.Activity;
import android.os.Bundle;

import com.ck.sdk.CKSDK;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.SendUserDataCallBack;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.files.SPUtil;

/**
 * The example game. It prints what the SDK hands back.
 */
public class GameActivity extends Activity implements CKSDKListener, SendUserDataCallBack {

    /**
     * Set on success and on failure alike, so a waiter stops either way.
     */
    boolean userDataSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener goes in before init, since CKSDK drops results while it has none.
        CKSDK.getInstance().setSDKListener(this);
        CKSDK.getInstance().init(this);
    }

    @Override
    public void onInitResult(InitResult result) {
        System.out.println("[game] init result");
        CKUser.getInstance().login();
    }

    @Override
    public void onLoginResult(LoginResult result) {
        System.out.println("[game] " + result);
        UserExtraData role = new UserExtraData();
        role.setCallType(1);
        role.setRoleID("r1");
        role.setRoleName("hero");
        CKUser.getInstance().submitExtraData(role);
        CKUser.getInstance().toLevel("1");
        CKUser.getInstance().exitLevel("1", true);
        CKUser.getInstance().sendUserDataToCkServer(this, result.getUserID(), "hero", this);
    }

    @Override
    public void sendUserDataSuccess() {
        System.out.println("[game] CK server: success, USER_ID=" + SPUtil.getString(this, "USER_ID", null));
        userDataSent = true;
    }

    @Override
    public void sendUserDataFail(String msg) {
        System.out.println("[game] CK server: failed, " + msg);
        userDataSent = true;
    }

    @Override
    public void onBackPressed() {
        CKUser.getInstance().exit(new ExitIAPListener() {
            @Override
            public void showExit() {
                System.out.println("[game] exit");
                finish();
            }
        });
    }

}
