/*
 * Base for the Robolectric tests. Before each test it starts the ApiServer stub on the port taken
 * from the app's api_base string, so the app's requests reach the stub, and it stops the stub
 * after each test. The static helpers run queued main-looper work while background answers arrive,
 * read the latest toast, take the next started activity, and click a view and then run the work
 * that click posted.
 */
package com.sollevik.hljzydxbyy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Base of the tests: the stub server on the port of the app's api_base, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base)).getPort());
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when @Before threw, so the server can be null here.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs main-looper work until cond holds; answers arrive from background threads. */
    static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        // Ten-second ceiling; when it runs out the loop just stops and the caller's assertions
        // decide whether the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post their answers to the main looper.
            Thread.sleep(10);
        }
        // One last pass, so work posted just as cond turned true still runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests in flight answer. */
    static void settle() throws InterruptedException {
        // About one second of polling in fixed 10 ms steps, for cases where no single condition
        // marks the end of the work.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        // Idling runs the dialogs, toasts and requests the click posted before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
