/*
 * Sends one of each CKAppEvents call and checks what reaches the statistics plugin, with that
 * plugin configured and without it.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;

import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.plugin.CKAppEvents;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class CKAppEventsTest extends SdkTestBase {

    private void sendAll() {
        CKAppEvents events = CKAppEvents.getInstance();
        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        role.setCallType(2);
        PayParams pay = new PayParams();
        pay.setOrderID("o1");
        events.login("u1");
        events.register("u1");
        events.createRole(role);
        events.tutorialCompleted(role);
        events.payStart(pay);
        events.paySucess(pay);
        events.setEvent("e1");
        events.setEvent(role);
    }

    @Test
    public void eachEventReachesTheStatisticsPluginAfterItsInit() {
        start();
        sendAll();
        // The plugin is expected to log init first, then each call in order with the role id,
        // order id or callType it received.
        assertEquals(Arrays.asList("init", "login u1", "register u1", "createRole r1", "tutorialCompleted r1", "payStart o1",
                "paySucess o1", "setEvent e1", "setEvent callType=2"), logs("StubAppEvents"));
    }

    @Test
    public void withoutStatisticsPluginEventsAreLoggedAndSkipped() {
        // Removing CK_PLUGIN_7 leaves no statistics plugin, so each call is expected to log a
        // null-plugin line instead.
        settings().remove("CK_PLUGIN_7");
        start();
        sendAll();
        assertEquals(Collections.nCopies(9, "statPlugin is null"), logs("CKStat"));
    }

}
