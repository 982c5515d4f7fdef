package com.talviren;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the stand-in servers answer, until a condition holds (10 s at most). */
public final class Await {
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending answers arrive, where nothing must change. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
    }
}
