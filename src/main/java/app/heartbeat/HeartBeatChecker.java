/*
 * Declares a check that maps a string to a heartbeat kind, each kind carrying an int code from 0
 * (NONE) to 3 (COMBINED).
 */
package app.heartbeat;

import androidx.annotation.NonNull;

public interface HeartBeatChecker {
    @NonNull
    HeartBeatType checkHeartBeat(@NonNull String str);

    enum HeartBeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartBeatType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
