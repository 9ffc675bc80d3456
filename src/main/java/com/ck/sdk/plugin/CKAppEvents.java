/*
 * Singleton facade that forwards analytics events from the game to an IAppEvents plugin. init asks
 * PluginFactory for a plugin of IAppEvents.PLUGIN_TYPE and must run first; until a plugin is
 * found, every forwarding method only logs through isNullPlugin and does nothing. The plugin's own
 * init is posted to the UI thread, while every other call runs on the caller's thread. So an event
 * sent from another thread right after init can reach the plugin before its init has run. CKUser
 * feeds submitted extra data here through setEvent.
 */
package com.ck.sdk.plugin;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.PluginFactory;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.IAppEvents;
import com.ck.sdk.utils.LogUtil;

/**
 * 统计管理类
 *
 */
public class CKAppEvents {

    private static CKAppEvents instance;
    private static final String TAG = "CKStat";
    private IAppEvents appEventsPlugin;

    private CKAppEvents() {

    }

    /**
     * Created lazily on first call, without locking.
     */
    public static CKAppEvents getInstance() {
        if (instance == null) {
            instance = new CKAppEvents();
        }
        return instance;
    }

    /**
     * 初始化统计
     */
    public void init() {
        // Each init call repeats the lookup and overwrites the field, so a second call runs init
        // on whatever plugin PluginFactory returns then.
        appEventsPlugin = (IAppEvents) PluginFactory.getInstance().initPlugin(IAppEvents.PLUGIN_TYPE);
        if (!isNullPlugin()) {
            CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appEventsPlugin.init();
                }
            });
        }
    }

    /**
     * 登陆
     */
    public void login(String userID) {
        if (!isNullPlugin()) {
            appEventsPlugin.login(userID);
        }
    }

    /**
     * 注册
     */
    public void register(String userid) {
        if (!isNullPlugin()) {
            appEventsPlugin.register(userid);
        }
    }

    /**
     * 支付开始
     */
    public void payStart(PayParams data) {
        if (!isNullPlugin()) {
            appEventsPlugin.payStart(data);
        }
    }

    /**
     * 支付成功
     */
    public void paySucess(PayParams data) {
        if (!isNullPlugin()) {
            appEventsPlugin.paySucess(data);
        }
    }

    /**
     * 自定义事件
     */
    public void setEvent(String eventID) {
        if (!isNullPlugin()) {
            appEventsPlugin.setEvent(eventID);
        }
    }

    /**
     * 自定义事件
     */
    public void setEvent(UserExtraData extraData) {
        if (!isNullPlugin()) {
            appEventsPlugin.setEvent(extraData);
        }
    }

    /**
     * 创建角色
     *
     * @param data
     */
    public void createRole(UserExtraData data) {
        if (!isNullPlugin()) {
            appEventsPlugin.createRole(data);
        }
    }

    /**
     * 完成教程
     */
    public void tutorialCompleted(UserExtraData data) {
        if (!isNullPlugin()) {
            appEventsPlugin.tutorialCompleted(data);
        }
    }

    /**
     * Logs on every call that finds no plugin, so each dropped event leaves one log line.
     */
    private boolean isNullPlugin() {
        if (appEventsPlugin == null) {
            LogUtil.iT(TAG, "statPlugin is null");
            return true;
        }
        return false;
    }

}
