/*
 * Game-facing singleton for account, exit, scene-tracking and item events. It forwards to an IUser
 * plugin obtained from PluginFactory in init, and when none is loaded it falls back to simulated
 * toasts, a test dialog and IMEI-based login results. init must run before the other methods,
 * since each of them branches on userPlugin, and the plugin is assigned inside a UI-thread
 * runnable. The scene methods keep viewState, toLevelTime and level_id as shared state that the
 * item and popup reports read. sendUserDataToCkServer stores its callback in a field that the test
 * dialog and the HTTP task call later.
 */
package com.ck.sdk.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ck.sdk.CKSDK;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.PluginFactory;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.database.CkEventTool;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.GameMsgListener;
import com.ck.sdk.interfaces.IUser;
import com.ck.sdk.interfaces.SendUserDataCallBack;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.files.SPUtil;
import com.ck.sdk.utils.net.HttpAsyncTask;
import com.ck.sdk.utils.net.RequestParamUtil;
import com.ck.sdk.utils.net.SubmitExtraDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CKUser {
    public static int ASYNACTION_TYPE0 = 0;
    /**
     * Preference key under which init stores the first start time in epoch milliseconds.
     */
    public static final String USERFIRSTSTARTTIME = "userFirstStartTime";
    private static CKUser instance;
    private static final String TAG = CKUser.class.getSimpleName();
    private IUser userPlugin;
    private GameMsgListener gameMsgListener;
    private UserExtraData extraData;
    /**
     * Stays -1 outside tracked screens. toLevel sets 1, toSettlement 2, toMainView 3 and toStore
     * 4, and every exit method resets it to -1; the item and popup reports pass the current value
     * to CkEventTool.
     */
    private int viewState = -1;
    /**
     * Epoch milliseconds of the last toLevel call, which exitLevel subtracts to get play time; it
     * stays 0 until a toLevel call.
     */
    private long toLevelTime;
    /**
     * Set only by toLevel(String) and read by consumeEquipment and popupSale; it is null until
     * then, and the exit methods do not clear it.
     */
    private String level_id;
    /**
     * Replaced on every sendUserDataToCkServer call; the test dialog and the HTTP task invoke
     * whichever callback it holds when they finish.
     */
    SendUserDataCallBack sendUserDataCallBack;

    private CKUser() {

    }

    public void init() {
        // Writes the first start time only once: a missing key reads as -1, so later init calls
        // keep the original timestamp.
        if (SPUtil.getLong(CKSDK.getInstance().getContext(), USERFIRSTSTARTTIME, -1L) < 0L) {
            SPUtil.setLong(CKSDK.getInstance().getContext(), USERFIRSTSTARTTIME, System.currentTimeMillis());
        }
        // The plugin is assigned inside this runnable, so when init is called off the UI thread,
        // userPlugin can still be null after init returns, and calls made meanwhile take the
        // fallback path.
        CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
                if (userPlugin == null) {
                    // With no plugin, an empty InitResult is still reported to CKSDK, so the game
                    // receives an init result either way.
                    CKSDK.getInstance().onInitResult(new InitResult());
                    Toast.makeText(CKSDK.getInstance().getContext(), "模拟功能实现,初始化成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reads the value saved by setGameType, so setGameType has to run before init to matter
        // here; only type 1 triggers a submission, made without extra data.
        switch (SPUtil.getInt(CKSDK.getInstance().getContext(), "game_type", 0)) {
            case 1:
                SubmitExtraDataUtil.submitExtraData(null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on first call, without locking.
     */
    public static CKUser getInstance() {
        if (instance == null) {
            instance = new CKUser();
        }
        return instance;
    }

    /**
     * 登陆游戏
     */
    public void login() {
        LogUtil.iT(TAG, "login called; userPlugin==" + userPlugin);
        CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, so it sees a plugin that an init runnable queued
                // earlier on the UI thread has already assigned.
                if (userPlugin == null) {
                    // Fallback login: saves the IMEI as USER_ID and builds a LoginResult with the
                    // IMEI in its first and third arguments and the channel and CK app ID as
                    // strings, which is then passed to CKSDK.onLoginResult.
                    SPUtil.setString(CKSDK.getInstance().getContext(), "USER_ID", DeviceUtil.getIMEI(CKSDK.getInstance().getContext()));
                    LoginResult result = new LoginResult(
                            DeviceUtil.getIMEI(CKSDK.getInstance().getContext()),
                            CKSDK.getInstance().getCurrChannel() + "",
                            DeviceUtil.getIMEI(CKSDK.getInstance().getContext()),
                            CKSDK.getInstance().getCKAppID() + ""
                    );
                    CKSDK.getInstance().onLoginResult(result);
                    Toast.makeText(CKSDK.getInstance().getContext(), "模拟功能实现,登陆成功", Toast.LENGTH_SHORT).show();
                } else {
                    userPlugin.login();
                }
            }
        });
    }

    /**
     * 登陆数据
     *
     * @param customData
     */
    public void login(final String customData) {
        LogUtil.iT(TAG, "login called ");
        // Unlike login(), there is no fallback: without a plugin this call does nothing.
        if (userPlugin != null) {
            CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.login(customData);
                }
            });
        }
    }

    /**
     * 是都显示切换账号
     *
     * @return
     */
    public boolean isSupportLogout() {
        // False when no plugin is loaded.
        return userPlugin != null && userPlugin.isSupportLogout();
    }

    /**
     * 登出游戏
     */
    public void logout() {
        LogUtil.iT(TAG, "logout called ");
        // Runs on the caller's thread; it is not posted to the UI thread.
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    /**
     * 上传用户数据
     *
     * @param extraData 用户数据
     */
    public void submitExtraData(final UserExtraData extraData) {
        LogUtil.iT(TAG, "submitExtraData called");
        // With no plugin, the whole method is skipped: nothing is stored, reported or sent as an
        // app event.
        if (userPlugin != null) {
            // Only the plugin call is posted to the UI thread; the server report below runs on the
            // calling thread and can finish before it.
            CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.submitExtraData(extraData);
                }
            });
            if (extraData != null) {
                this.extraData = extraData;
                // Maps the call type to a SubmitExtraDataUtil code: 0 to 2, 3 to 1, 2 to 10, 1 to
                // 11, and both 10 and 11 to 10. Any other type submits nothing, but the data is
                // still stored and sent as an app event.
                if (extraData.getCallType() == 0) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 2);
                } else if (extraData.getCallType() == 3) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 1);
                } else if (extraData.getCallType() == 2) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 10);
                } else if (extraData.getCallType() == 1) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 11);
                } else if (extraData.getCallType() == 10) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 10);
                } else if (extraData.getCallType() == 11) {
                    SubmitExtraDataUtil.submitExtraData(extraData, 10);
                }
                CKAppEvents.getInstance().setEvent(extraData);
            }
        }
    }

    /**
     * 退出游戏
     *
     * @param exitIAPListener
     */
    public void exit(final ExitIAPListener exitIAPListener) {
        LogUtil.iT(TAG, "exit called ");
        // In the fallback, a toast is shown and then showExit is called, so exitIAPListener must
        // not be null when no plugin is loaded.
        CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userPlugin == null) {
                    showTip();
                    exitIAPListener.showExit();
                } else {
                    userPlugin.exit(exitIAPListener);
                }
            }
        });
        // Runs on the calling thread and can therefore happen before the posted exit logic.
        CKAd.getInstance().closeAA(1, 11);
    }


    private void showTip() {
        Toast.makeText(CKSDK.getInstance().getContext(), "模拟功能实现,默认使用cp退出", Toast.LENGTH_SHORT).show();
    }

    /**
     * 更多游戏
     */
    public void moreGame() {
        LogUtil.iT(TAG, "moreGame called userPlugin" + userPlugin);
        if (userPlugin != null) {
            CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.iT(TAG, "userPlugin.moreGame() call");
                    userPlugin.moreGame();
                }
            });
        }
    }

    //是否支持后台播放控制
    public boolean isMusicEnabled() {
        // False when no plugin is loaded.
        return userPlugin != null && userPlugin.isMusicEnabled();
    }

    /**
     * 设置游戏类型
     *
     * @param gameType
     */
    @Deprecated
    public void setGameType(int gameType) {
        // Writes game_type through the SDK context; the overload below writes the same key through
        // a context supplied by the caller.
        LogUtil.iT(TAG, "setGameType:" + gameType);
        SPUtil.setInt(CKSDK.getInstance().getContext(), "game_type", gameType);
    }

    /**
     * 设置游戏类型
     *
     * @param gameType
     * @param context
     */
    public void setGameType(int gameType, Context context) {
        LogUtil.iT(TAG, "setGameType:" + gameType);
        SPUtil.setInt(context, "game_type", gameType);
    }

    /**
     * 登录到cp服务器
     *
     * @return
     */
    public boolean isLoinToCp() {
        //默认是false
        return Boolean.TRUE.equals(CKSDK.getInstance().getSDKParams().getBoolean("LoginToCp"));
    }

    /**
     * 进入关卡（模式，情景）
     *
     * @param level_type
     */
    @Deprecated
    public void toLevel(int level_type, String level_name) {
        LogUtil.iT(TAG, "toLevel called ");
        viewState = 1;
        toLevelTime = System.currentTimeMillis();
        // Unlike toLevel(String), this records no level_id and sends no CkEventTool event; it only
        // sets the view state and start time.
        if (userPlugin == null) {
            toastMsg("进入关卡");
        } else {
            CKAd.getInstance().loadAd(1, 7);
        }
    }

    /**
     * 退出关卡（模式，情景）
     */
    @Deprecated
    public void exitLevel(int level_id, String level_name, boolean isSuccess) {
        LogUtil.iT(TAG, "exitLevel called ");
        // The parameters are not used; only the view state changes, followed by the ad calls.
        viewState = -1;
        if (userPlugin == null) {
            toastMsg("退出关卡");
        } else {
            CKAd.getInstance().loadAd(2, 2);
            CKAd.getInstance().closeAA(1, 2);
        }
    }

    /**
     * 进入关卡（模式，情景）
     */
    public void toLevel(String level_id) {
        LogUtil.iT(TAG, "toLevel called ");
        viewState = 1;
        toLevelTime = System.currentTimeMillis();
        // Kept for the item and popup reports made during and after this level.
        this.level_id = level_id;
        if (userPlugin == null) {
            toastMsg("进入关卡");
        } else {
            CkEventTool.setStatrLevel(level_id);
            CKAd.getInstance().loadAd(1, 7);
        }
    }

    /**
     * 退出关卡（模式，情景）
     */
    public void exitLevel(String level_id, boolean isSuccess) {
        LogUtil.iT(TAG, "exitLevel called ");
        viewState = -1;
        if (userPlugin == null) {
            toastMsg("退出关卡");
        } else {
            // Play time in milliseconds: toLevel at 1000 and exitLevel at 61000 gives 60000. The
            // report uses the level_id parameter, not the stored field.
            long usetime = System.currentTimeMillis() - toLevelTime;
            CkEventTool.exitLevel(level_id, isSuccess, usetime);
            CKAd.getInstance().loadAd(2, 2);
            CKAd.getInstance().closeAA(1, 2);
        }

    }

    /**
     * 进入商城
     */
    public void toStore() {
        LogUtil.iT(TAG, "toStore called ");
        // Each scene method follows one pattern: update viewState, then either show a simulation
        // toast or call CKAd with fixed codes.
        viewState = 4;
        if (userPlugin == null) {
            toastMsg("进入商城");
        } else {
            CKAd.getInstance().loadAd(1, 6);
        }
    }

    /**
     * 退出商城
     */
    public void exitStore() {
        LogUtil.iT(TAG, "exitStore called ");
        viewState = -1;
        if (userPlugin == null) {
            toastMsg("退出商城");
        } else {
            CKAd.getInstance().loadAd(2, 1);
            CKAd.getInstance().closeAA(1, 1);
        }
    }

    /**
     * 进入主界面
     */
    public void toMainView() {
        LogUtil.iT(TAG, "toMainView called ");
        viewState = 3;
        if (userPlugin == null) {
            toastMsg("进入主界面");
        } else {
            CKAd.getInstance().loadAd(1, 8);
        }
    }

    public void toOLStore() {
    }

    /**
     * 退出主界面
     */
    public void exitMainView() {
        LogUtil.iT(TAG, "exitMainView called ");
        viewState = -1;
        if (userPlugin == null) {
            toastMsg("退出主界面");
        } else {
            CKAd.getInstance().closeAA(1, 10);
        }
    }

    /**
     * 进入结算页面
     */
    public void toSettlement() {
        LogUtil.iT(TAG, "toSettlement called ");
        viewState = 2;
        if (userPlugin == null) {
            toastMsg("进入结算页");
        } else {
            CKAd.getInstance().loadAd(1, 9);
        }
    }

    /**
     * 退出结算页面
     */
    public void exitSettlement() {
        LogUtil.iT(TAG, "exitSettlement called ");
        viewState = -1;
        if (userPlugin == null) {
            toastMsg("退出结算页");
        } else {
            CKAd.getInstance().closeAA(1, 5);
        }
    }

    public void setGameMsg(GameMsgListener listener) {
        this.gameMsgListener = listener;
        LogUtil.iT(TAG, "setGameMsg");
    }

    public void getEquipment(String equipment_id, int get_type) {
        LogUtil.iT(TAG, "getEquipment called ");
        if (userPlugin == null) {
            toastMsg("获得道具,id=" + equipment_id);
        } else {
            // Sends the viewState left by the last scene method along with the item.
            CkEventTool.getEquipment(equipment_id, get_type, viewState);
        }
    }

    public void consumeEquipment(String equipment_id, int remain_qty) {
        LogUtil.iT(TAG, "consumeEquipment called ");
        if (userPlugin == null) {
            toastMsg("使用道具,id=" + equipment_id);
        } else {
            // Also sends the stored level_id, which still holds the last toLevel(String) value
            // after exitLevel.
            CkEventTool.consumeEquipment(equipment_id, remain_qty, viewState, level_id);
        }
    }

    public void popupSale(String popup_id) {
        LogUtil.iT(TAG, "popupSale called ");
        if (userPlugin == null) {
            toastMsg("弹出营销礼包,id=" + popup_id);
        } else {
            CkEventTool.popupSale(popup_id, viewState, level_id);
        }
    }

    /**
     * Posted to the UI thread, so the scene and item methods can be called from any thread.
     */
    private void toastMsg(final String msg) {
        CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CKSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 向ck服务器上报用户信息
     *
     * @param context
     * @param userId
     * @param userName
     * @param sendUserDataCallBack
     */
    public void sendUserDataToCkServer(Context context, String userId, String userName, SendUserDataCallBack sendUserDataCallBack) {
        // Stored before any branch, so the dialog buttons and the async task both report to this
        // callback.
        this.sendUserDataCallBack = sendUserDataCallBack;
        LogUtil.iT(TAG, "sendUserDataToCkServer called userId = " + userId + ";userName=" + userName);
        if (userPlugin == null) {
            CKSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendUserResultTest();
                }
            });
        } else {
            // An empty or null userId fails at once on the calling thread, and no request is sent.
            if (TextUtils.isEmpty(userId)) {
                sendUserDataCallBack.sendUserDataFail("处理失败,传入的数据为空!");
            } else {
                JSONObject verifyInfo = new JSONObject();
                try {
                    verifyInfo.put("userId", userId);
                    // A null userName falls back to userId.
                    verifyInfo.put("userName", (userName != null) ? userName : userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Wraps the JSON info in a login request bean, adds loginType 2, then runs the
                // request asynchronously; the outcome arrives in onPostExecute.
                RequestBean requestBean = RequestParamUtil.getLoginRequestBean("10001", verifyInfo);
                requestBean.addParam("loginType", "2");
                new SendUserDataToCkServerHttpAsyncTask(context).execute(requestBean);
            }
        }
    }

    /**
     * Simulation used when no plugin is loaded: the negative button reports success and the
     * positive button reports failure. It must be shown on the UI thread, which
     * sendUserDataToCkServer arranges by posting it.
     */
    final void sendUserResultTest() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CKSDK.getInstance().getContext()).setMessage("点击\"成功测试\"，会收到发送用户信息成功回调;点击\"失败测试\"，会收到发送用户信息回调").setNegativeButton("成功测试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendUserDataCallBack.sendUserDataSuccess();
            }
        }).setPositiveButton("失败测试", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendUserDataCallBack.sendUserDataFail("模拟发送失败");
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public void asyncAction(String custom, int type) {
        LogUtil.iT(TAG, "asyncAction called ");
        if (userPlugin != null) {
            // Called on the caller's thread.
            userPlugin.asyncAction(custom, type);
        }
    }

    public GameMsgListener getGameMsgListener() {
        return gameMsgListener;
    }

    public UserExtraData getExtraData() {
        return extraData;
    }

    /**
     * Turns the user-data response into one call on CKUser's current sendUserDataCallBack, also
     * saving the returned uid on success.
     */
    protected class SendUserDataToCkServerHttpAsyncTask extends HttpAsyncTask<JSONObject> {
        private Context context;

        public SendUserDataToCkServerHttpAsyncTask(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result is handled as a network error: a toast, then the failure callback.
            if (result == null) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                sendUserDataCallBack.sendUserDataFail("网络异常");
            } else {
                int resultcode;
                try {
                    resultcode = result.getInt("resultCode");
                    // A negative resultCode is an error whose errMsg is toasted and passed to the
                    // callback; zero and above count as success.
                    if (resultcode < 0) {
                        String errormsg = result.getString("errMsg");
                        Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
                        sendUserDataCallBack.sendUserDataFail(errormsg);
                    } else {
                        // A missing uid does not fail the call; optString returns its default, and
                        // that value is stored as USER_ID.
                        String uid = result.getJSONObject("result").optString("uid");
                        // 备份用户ID
                        SPUtil.setString(context, "USER_ID", uid);
                        sendUserDataCallBack.sendUserDataSuccess();
                        LogUtil.iT(TAG, "cp send user data success");
                    }
                } catch (JSONException e) {
                    // JSON errors, including a missing resultCode, errMsg or result, end in the
                    // failure callback.
                    e.printStackTrace();
                    sendUserDataCallBack.sendUserDataFail("数据解析异常");
                }
            }
        }
    }

}
