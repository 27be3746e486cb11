// Plain stand-in for the ads/billing/rating SDK's StartupPerformanceTracker (not served by any registry).
package com.telriro.premiumhelper.performance;

/**
 * Holds the startup timestamps; App.onCreate creates the shared one (k) and records when the SDK
 * started.
 */
public final class StartupPerformanceTracker {
    public static StartupPerformanceTracker k;

    public final StartupData j = new StartupData();

    public static final class StartupData {
        public long phStartTimestamp;

        public void setPhStartTimestamp(long phStartTimestamp) {
            this.phStartTimestamp = phStartTimestamp;
        }
    }
}
