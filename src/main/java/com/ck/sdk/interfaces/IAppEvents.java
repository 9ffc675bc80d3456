/*
 * Declares the analytics plugin contract that CKAppEvents loads by PLUGIN_TYPE and forwards to:
 * login, registration, role, tutorial, payment and custom events, plus init and exit.
 */
package com.ck.sdk.interfaces;

import com.ck.sdk.PayParams;
import com.ck.sdk.bean.UserExtraData;

/**
 * 统计插件
 *
 */
public interface IAppEvents {

    /**
     * Type key that CKAppEvents.init passes to PluginFactory.initPlugin to look up the
     * implementation.
     */
    int PLUGIN_TYPE = 7;


    void init();

    /**
     * 登陆
     */
    void login(String userID);

    /**
     * 注册
     */
    void register(String userid);

    void createRole(UserExtraData userExtraData);

    void tutorialCompleted(UserExtraData userExtraData);

    /**
     * 支付开始
     */
    void payStart(PayParams data);

    /**
     * 支付成功
     */
    void paySucess(PayParams data);

    /**
     * 自定义事件
     */
    void setEvent(String eventID);

    /**
     * 自定义事件
     *
     * @param extraData 游戏自定义数据
     */
    void setEvent(UserExtraData extraData);

    /**
     * 退出
     */
    void exit();

}
