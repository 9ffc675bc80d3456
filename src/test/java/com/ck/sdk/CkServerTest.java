/*
 * Runs user-data sends and role reports against a StubCkServer on port 18080, started before and
 * stopped after each test. Answers arrive asynchronously, so send waits for the answer list to
 * grow and returns the new entry. The tests cover a registered user, server errors, an unreachable
 * server, an unreadable reply, the no-plugin dialog and the mapping from call type to report code.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.SendUserDataCallBack;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.files.SPUtil;
import com.ck.stubs.StubCkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Sending user data and reporting role data to the stand-in CK server of the game's settings.
 */
public class CkServerTest extends SdkTestBase implements SendUserDataCallBack {

    private final CKUser user = CKUser.getInstance();
    private final List<String> answers = new ArrayList<String>();
    private StubCkServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubCkServer(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Override
    public void sendUserDataSuccess() {
        // Records USER_ID as it stands when success arrives.
        answers.add("success " + SPUtil.getString(activity, "USER_ID", null));
    }

    @Override
    public void sendUserDataFail(String msg) {
        answers.add("fail " + msg);
    }

    private String send(String userId) throws InterruptedException {
        final int count = answers.size();
        user.sendUserDataToCkServer(activity, userId, null, this);
        await(() -> answers.size() > count);
        return answers.get(count);
    }

    @Test
    public void serverRegistersTheUserAndKeepsItsUid() throws Exception {
        start();
        assertEquals("success 100001", send("u1"));
        // Sending the same user again is expected to give the same uid 100001.
        assertEquals("success 100001", send("u1"));
        // An empty user id is expected to fail with the server's message.
        assertEquals("fail 处理失败,传入的数据为空!", send(""));
    }

    @Test
    public void serverErrorOrNoServerFails() throws Exception {
        settings().remove("CK_APPID");
        start();
        assertEquals("fail 缺少appId", send("u1"));
        server.stop();
        // With the server stopped, the connection fails and a network failure message is expected.
        assertEquals("fail 网络异常", send("u1"));
        server = new StubCkServer(18080) {
            @Override
            protected String answer(Map<String, String> params) {
                return "{\"resultCode\":0}";
            }
        };
        // A reply lacking the expected fields is expected to fail with a parse failure message.
        assertEquals("fail 数据解析异常", send("u1"));
    }

    @Test
    public void withoutUserPluginTheDialogsButtonsAnswer() throws Exception {
        settings().remove("CK_PLUGIN_1");
        start();
        user.sendUserDataToCkServer(activity, "u1", "n1", this);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative is expected to answer success without any USER_ID stored, positive to answer
        // failure.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued UI work that delivers both answers.
        idle();
        assertEquals(Arrays.asList("success null", "fail 模拟发送失败"), answers);
    }

    @Test
    public void roleDataIsReportedWithTheCodeOfItsCallType() throws Exception {
        user.setGameType(1, RuntimeEnvironment.getApplication());
        start();
        UserExtraData data = null;
        for (int callType : new int[] {0, 1, 2, 3, 10, 11, 5}) {
            data = new UserExtraData();
            data.setCallType(callType);
            data.setRoleID("r" + callType);
            user.submitExtraData(data);
        }
        await(() -> server.reports.size() == 7);
        List<String> reports = new ArrayList<String>();
        for (Map<String, String> report : server.reports) {
            reports.add(report.get("type") + " " + report.get("roleID"));
        }
        // Reports begin with a type 0 report without role, then call types 0, 1, 2, 3, 10 and 11
        // map to codes 2, 11, 10, 1, 10 and 10; callType 5 sends no report.
        assertEquals(Arrays.asList("0 null", "2 r0", "11 r1", "10 r2", "1 r3", "10 r10", "10 r11"), reports);
        assertSame(data, user.getExtraData());
        // callType 5 still reaches the user and statistics plugins.
        assertEquals("submitExtraData callType=5 roleID=r5", logs("StubUser").get(7));
        assertEquals("setEvent callType=5", logs("StubAppEvents").get(7));
    }

}
