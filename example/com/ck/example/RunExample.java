/*
 * Runs the example game under Robolectric: starts the CK server, builds and resumes GameActivity,
 * pumps the main looper until the server's answer lands or the rounds run out, then presses back
 * and stops the server.
 */
package com.ck.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ck.stubs.StubCkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the example game under Robolectric, with the stand-in CK server on the port of the
 * game's settings: mvn test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StubCkServer server = new StubCkServer(18080);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // The CK server's answer comes back on the UI thread.
        for (int i = 0; i < 1000 && !game.get().userDataSent; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.get().onBackPressed();
        server.stop();
    }

}
