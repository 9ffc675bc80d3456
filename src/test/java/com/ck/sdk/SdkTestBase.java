/*
 * Base for Robolectric tests of the SDK. A subclass may edit the bundle from settings(), then
 * calls start(), which builds an activity, registers the subclass as the SDK's listener and inits
 * the SDK singleton. Every init and login result is then added to results in the order it arrives.
 * Main-looper work runs only when idle() drains it, so start() and await() drain after their
 * steps.
 */
package com.ck.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.ck.sdk.interfaces.CKSDKListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Starts the SDK as a game does, with the example game's settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements CKSDKListener {

    protected Activity activity;
    /**
     * Typed as Object because it holds both InitResult and LoginResult entries.
     */
    protected final List<Object> results = new ArrayList<Object>();

    // The game's settings, to change before start().
    protected static Bundle settings() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // This is the package's manifest meta-data, which Robolectric lets tests change in place.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).applicationInfo.metaData;
    }

    protected void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set before init, so results reported during init are caught.
        CKSDK.getInstance().setSDKListener(this);
        CKSDK.getInstance().init(activity);
        // Runs callbacks posted to the main looper during init, such as StubUser's init result,
        // before start() returns.
        idle();
    }

    @Override
    public void onInitResult(InitResult result) {
        results.add(result);
    }

    @Override
    public void onLoginResult(LoginResult result) {
        results.add(result);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the background work reply on the UI thread until done.
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 10 ms sleep each give about five seconds before the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static List<String> logs(String tag) {
        // Only the message text is kept, without its level or tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

}
