/*
 * Tests CKUser with a user plugin configured and with CK_PLUGIN_1 removed, which switches it to
 * simulated behaviour announced by toasts. Each test checks the results handed to the game, the
 * lines the plugins log, the stored preferences and the toasts shown.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.GameMsgListener;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.files.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start, login, exit and the game's settings, with the user plugin and without it.
 */
public class CKUserTest extends SdkTestBase {

    private final CKUser user = CKUser.getInstance();

    @Test
    public void startWithoutUserPluginReportsInitAtOnceAndKeepsFirstStartTime() {
        settings().remove("CK_PLUGIN_1");
        start();
        assertTrue(results.get(0) instanceof InitResult);
        assertEquals("模拟功能实现,初始化成功", ShadowToast.getTextOfLatestToast());
        // First start stores a positive start time; after overwriting it with 5, a second start
        // must keep 5, so it is written only when absent.
        assertTrue(SPUtil.getLong(activity, CKUser.USERFIRSTSTARTTIME, -1L) > 0);
        SPUtil.setLong(activity, CKUser.USERFIRSTSTARTTIME, 5L);
        start();
        assertEquals(5L, SPUtil.getLong(activity, CKUser.USERFIRSTSTARTTIME, -1L));
    }

    @Test
    public void userPluginReportsInitAndLogsIn() {
        start();
        assertTrue(results.get(0) instanceof InitResult);
        // With the plugin present no toast is shown at start.
        assertNull(ShadowToast.getTextOfLatestToast());
        user.login();
        user.login("custom");
        user.logout();
        user.moreGame();
        user.asyncAction("a", CKUser.ASYNACTION_TYPE0);
        // The plugin is expected to name the user stub_ followed by the device id.
        String userID = "stub_" + DeviceUtil.getIMEI(activity);
        assertEquals(userID, ((LoginResult) results.get(1)).getUserID());
        // login(custom) logs its custom data and is then expected to log a plain login again.
        assertEquals(Arrays.asList("init", "login " + userID, "login customData=custom", "login " + userID, "logout", "moreGame",
                "asyncAction a 0"), logs("StubUser"));
        assertTrue(user.isSupportLogout());
        assertTrue(user.isMusicEnabled());
    }

    @Test
    public void simulatedLoginHandsTheDeviceIdToTheGame() {
        settings().remove("CK_PLUGIN_1");
        start();
        user.login();
        user.login("custom");
        String deviceId = DeviceUtil.getIMEI(activity);
        // Compared through toString because LoginResult has no equals.
        assertEquals(new LoginResult(deviceId, "10", deviceId, "1001").toString(), results.get(1).toString());
        // Only two results, init and one login, although login was called twice: the custom login
        // adds none.
        assertEquals(2, results.size());
        assertEquals(deviceId, SPUtil.getString(activity, "USER_ID", null));
        assertEquals("模拟功能实现,登陆成功", ShadowToast.getTextOfLatestToast());
        assertFalse(user.isSupportLogout());
        assertFalse(user.isMusicEnabled());
    }

    @Test
    public void exitShowsTheGamesExitAndClosesTheAd() {
        final AtomicBoolean shown = new AtomicBoolean();
        ExitIAPListener listener = () -> shown.set(true);
        start();
        user.exit(listener);
        // getAndSet resets the flag so the second exit is checked on its own.
        assertTrue(shown.getAndSet(false));
        assertEquals(Arrays.asList("init", "exit"), logs("StubUser"));
        settings().remove("CK_PLUGIN_1");
        start();
        user.exit(listener);
        assertTrue(shown.get());
        assertEquals("模拟功能实现,默认使用cp退出", ShadowToast.getTextOfLatestToast());
        // Each exit closes the same ad once, with the user plugin and without it.
        assertEquals(Arrays.asList("closeAA 1 11", "closeAA 1 11"), logs("StubAd"));
    }

    @Test
    public void gameReadsItsSettings() {
        GameMsgListener listener = new GameMsgListener() {
        };
        start();
        user.setGameMsg(listener);
        assertSame(listener, user.getGameMsgListener());
        assertTrue(user.isLoinToCp());
        settings().remove("LoginToCp");
        start();
        // An absent LoginToCp setting reads as false.
        assertFalse(user.isLoinToCp());
    }

}
