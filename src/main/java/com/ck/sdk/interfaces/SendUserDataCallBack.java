/*
 * Gets the outcome of one send: success, or failure with a message.
 */
package com.ck.sdk.interfaces;

/**
 * 向ck服务器上报用户信息的回调
 *
 */
public interface SendUserDataCallBack {

    void sendUserDataSuccess();

    void sendUserDataFail(String msg);

}
