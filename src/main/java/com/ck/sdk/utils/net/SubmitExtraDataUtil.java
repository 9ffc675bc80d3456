/*
 * Sends one role report per call without waiting: it builds the command request, adds the report
 * code, the stored user id and the role fields, and runs the base HttpAsyncTask, whose reply is
 * only logged.
 */
package com.ck.sdk.utils.net;

import com.ck.sdk.CKSDK;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.utils.files.SPUtil;

import org.json.JSONObject;

/**
 * Reports role data to the CK server.
 *
 */
public class SubmitExtraDataUtil {

    public static final String CMD_SUBMIT_EXTRA_DATA = "10002";

    /**
     * @param data the role data, or null to report the code alone
     * @param type the report's code
     */
    public static void submitExtraData(UserExtraData data, int type) {
        RequestBean requestBean = RequestParamUtil.getRequestBean(CMD_SUBMIT_EXTRA_DATA);
        requestBean.addParam("type", String.valueOf(type));
        // Before any login stores USER_ID this is null, and the user id is left out.
        requestBean.addParam("userId", SPUtil.getString(CKSDK.getInstance().getContext(), "USER_ID", null));
        if (data != null) {
            requestBean.addParam("roleID", data.getRoleID());
            requestBean.addParam("roleName", data.getRoleName());
            requestBean.addParam("roleLevel", data.getRoleLevel());
        }
        new HttpAsyncTask<JSONObject>(CKSDK.getInstance().getContext()).execute(requestBean);
    }

}
