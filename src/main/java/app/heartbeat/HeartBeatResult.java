/*
 * Value holder that pairs a user agent with its list of used dates and exposes them through l_2's
 * accessors b() and a().
 */
package app.heartbeat;

import java.util.List;
import java.util.Objects;

import app.heartbeat.l_2;

public final class HeartBeatResult extends l_2 {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResult(String userAgent, List<String> usedDates) {
        // A null for either argument throws NullPointerException here; the list reference is kept
        // as given.
        Objects.requireNonNull(userAgent, "Null userAgent");
        this.userAgent = userAgent;
        Objects.requireNonNull(usedDates, "Null usedDates");
        this.usedDates = usedDates;
    }

    @Override
    public List<String> a() {
        return usedDates;
    }

    @Override
    public String b() {
        return userAgent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any l_2, not just this class, and compares b() and a(), the same two
        // values hashCode mixes.
        if (!(obj instanceof l_2)) {
            return false;
        }
        l_2 heartBeatInfo = (l_2) obj;
        return this.userAgent.equals(heartBeatInfo.b()) && this.usedDates.equals(heartBeatInfo.a());
    }

    @Override
    public int hashCode() {
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
