/*
 * Immutable login outcome handed to the game; only the user id has a getter, so tests compare
 * results through toString, which prints all four fields.
 */
package com.ck.sdk;

/**
 * 登陆结果
 *
 */
public class LoginResult {

    private String userID;
    private String channel;
    private String sdkUserID;
    private String appID;

    public LoginResult(String userID, String channel, String sdkUserID, String appID) {
        this.userID = userID;
        this.channel = channel;
        this.sdkUserID = sdkUserID;
        this.appID = appID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "LoginResult{userID=" + userID + ", channel=" + channel + ", sdkUserID=" + sdkUserID + ", appID=" + appID + "}";
    }

}
