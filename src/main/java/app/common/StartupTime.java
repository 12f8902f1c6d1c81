/*
 * Stores three startup clock readings: wall-clock epoch millis, elapsed realtime and uptime,
 * returned through the Firebase StartupTime getters. Instances compare by value against any
 * StartupTime implementation.
 */
package app.common;

// StartupTime: 값 객체.
public final class StartupTime extends com.google.firebase.StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(
        final long epochMillis,
        final long elapsedRealtime,
        final long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public boolean equals(Object thatObj) {
        if (thatObj == this) {
            return true;
        }
        // Any StartupTime subtype is compared through its getters, not only instances of this
        // class.
        if (thatObj instanceof com.google.firebase.StartupTime) {
            com.google.firebase.StartupTime that = (com.google.firebase.StartupTime)thatObj;
            return this.epochMillis == that.getEpochMillis()
                && this.elapsedRealtime == that.getElapsedRealtime()
                && this.uptimeMillis == that.getUptimeMillis();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its halves, then mixed in with multiply-xor
        // steps by 1000003. It uses the same three fields as equals, so equal instances of this
        // class hash alike.
        int h = 1000003;
        h ^= (int) (this.epochMillis ^ (this.epochMillis >>> 32));
        h *= 1000003;
        h ^= (int) (this.elapsedRealtime ^ (this.elapsedRealtime >>> 32));
        h *= 1000003;
        h ^= (int) (this.uptimeMillis ^ (this.uptimeMillis >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "StartupTime{"
            + "epochMillis=" + this.epochMillis
            + ", elapsedRealtime=" + this.elapsedRealtime
            + ", uptimeMillis=" + this.uptimeMillis
            + "}";
    }

}
