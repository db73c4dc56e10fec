package com.telrolio.catchx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waits in real time for what the stand-in boat and the console's own threads do, running the
 * main looper between checks.
 */
public final class Await {
    private Await() {
    }

    /**
     * @param clockStepMs how far each round moves the console's clock along with the boat's; 0
     *                    runs only what is due now
     */
    public static void until(long timeoutMs, long clockStepMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (clockStepMs > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
