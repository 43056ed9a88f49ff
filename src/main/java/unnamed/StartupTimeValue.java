package unnamed;

/**
 * Immutable holder of three clock readings. It compares equal to any AbstractStartupTime whose
 * three getters return the same values.
 */
final class StartupTimeValue extends AbstractStartupTime {
    private final long elapsedRealtime;
    private final long epochMillis;
    private final long uptimeMillis;

    StartupTimeValue(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override // unnamed.AbstractStartupTime
    public long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override // unnamed.AbstractStartupTime
    public long getEpochMillis() {
        return this.epochMillis;
    }

    @Override // unnamed.AbstractStartupTime
    public long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractStartupTime) {
            AbstractStartupTime other = (AbstractStartupTime) obj;
            return this.epochMillis == other.getEpochMillis() && this.elapsedRealtime == other.getElapsedRealtime() && this.uptimeMillis == other.getUptimeMillis();
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long epochMillis = this.epochMillis;
        long elapsedRealtime = this.elapsedRealtime;
        long uptimeMillis = this.uptimeMillis;
        // Each long is folded to an int by XORing its high and low halves. The three results are
        // combined in field order with the multiplier 1000003. This hashes the same fields that
        // equals compares.
        return ((((((int) (epochMillis ^ (epochMillis >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsedRealtime ^ (elapsedRealtime >>> 32)))) * 1000003) ^ ((int) (uptimeMillis ^ (uptimeMillis >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        return SharedFunctions.appendLongAndString(AppHelpers2.newBuilder("StartupTime{epochMillis=").append(this.epochMillis)
                .append(", elapsedRealtime=").append(this.elapsedRealtime)
                .append(", uptimeMillis="), this.uptimeMillis, "}");
    }
}
