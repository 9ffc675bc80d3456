/*
 * Receives the init result, then login results, only while set on CKSDK.
 */
package com.ck.sdk.interfaces;

import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;

/**
 * The game's listener, set on CKSDK.
 *
 */
public interface CKSDKListener {

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

}
