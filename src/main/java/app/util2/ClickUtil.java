/*
 * Each call creates its own listener, so separate views debounce independently.
 */
package app.util2;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click helpers.
 */
public final class ClickUtil {
    /** A tap this soon (ms) after the last one handled on the same view is ignored. */
    public static final long DEBOUNCE_MS = 500L;

    private ClickUtil() {
    }

    /**
     * Makes a tap on view call action with the view, unless it comes within DEBOUNCE_MS of the
     * last tap handled on that view.
     */
    public static void setDebouncedClickListener(View view, Function1 action) {
        view.setOnClickListener(new View.OnClickListener() {
            private boolean tapped;
            private long lastTap;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot block or release
                // taps.
                long now = SystemClock.elapsedRealtime();
                // tapped lets the first tap through even when elapsedRealtime is under 500. Taps
                // at 1000, 1300 and 1600 ms run action at 1000 and 1600, because the tap at 1300
                // is ignored and does not reset lastTap.
                if (tapped && now - lastTap < DEBOUNCE_MS) {
                    return;
                }
                tapped = true;
                lastTap = now;
                action.invoke(v);
            }
        });
    }
}
