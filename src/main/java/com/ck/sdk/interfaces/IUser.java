/*
 * Implementations are built by PluginFactory through reflection, so each needs a public
 * no-argument constructor; CKUser passes the game's calls on to them.
 */
package com.ck.sdk.interfaces;

import com.ck.sdk.bean.UserExtraData;

/**
 * 用户插件, loaded by CKUser as plugin type 1. It reports its init and login results to CKSDK.
 *
 */
public interface IUser {

    void login();

    void login(String customData);

    boolean isSupportLogout();

    void logout();

    void submitExtraData(UserExtraData extraData);

    void exit(ExitIAPListener exitIAPListener);

    void moreGame();

    boolean isMusicEnabled();

    void asyncAction(String custom, int type);

}
