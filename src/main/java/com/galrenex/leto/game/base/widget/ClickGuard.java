package com.galrenex.leto.game.base.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Keeps a quick second tap from acting twice.
 */
public class ClickGuard {

    /**
     * Clicks closer than this to the last one let through are dropped.
     */
    public static final long MIN_INTERVAL_MS = 500;

    public abstract static class GuardedOnClickListener implements View.OnClickListener {
        /**
         * Starting one interval back lets the first click pass even when elapsedRealtime is still
         * small after boot.
         */
        private long lastClickTime = -MIN_INTERVAL_MS;

        @Override
        public final void onClick(View v) {
            // elapsedRealtime doesn't jump when the wall clock is set.
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < MIN_INTERVAL_MS) {
                return;
            }
            // The time is recorded before onClicked runs, so a click during it is dropped. Dropped
            // clicks never move the time.
            lastClickTime = now;
            onClicked();
        }

        /**
         * @return true when the click was handled
         */
        public abstract boolean onClicked();
    }
}
