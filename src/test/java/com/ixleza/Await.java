/*
 * Polls a condition between runs of the Robolectric main looper, so callbacks posted by background
 * HTTP calls get to run, and fails after about ten seconds.
 */
package com.ixleza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for OkHttp's answers: runs the main looper until the condition holds (10 s at most). */
public final class Await {

    private Await() {
    }

    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the server's answer");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is not an Exception and so leaves this catch
            // unwrapped; only exceptions from the condition or the sleep are wrapped here.
            throw new AssertionError(e);
        }
    }
}
