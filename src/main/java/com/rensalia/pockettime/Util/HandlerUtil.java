// Runs one delayed callback on the main thread; stop cancels the one pending.
package com.rensalia.pockettime.Util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public interface OnTimeResult {
        void result(boolean isSuc);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pending;

    public static void start(long ms, final OnTimeResult onTimeResult) {
        // Cancelling first keeps at most one callback pending; a second start replaces the first.
        stop();
        pending = new Runnable() {
            @Override
            public void run() {
                // Cleared before the callback runs, so a stop inside it does nothing and the
                // callback may start a new wait.
                pending = null;
                // The result is always true here.
                onTimeResult.result(true);
            }
        };
        handler.postDelayed(pending, ms);
    }

    public static void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
