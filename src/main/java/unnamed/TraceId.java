package unnamed;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

@Immutable
public final class TraceId implements Comparable {
    public static final TraceId INVALID = new TraceId(0L, 0L);
    private final long high;
    private final long low;

    private TraceId(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /**
     * Fills a 32-char buffer: high is written from offset 0 and low from offset 16.
     */
    public String toHexString() {
        char[] chars = new char[32];
        Hex.writeHex(this.high, chars, 0);
        Hex.writeHex(this.low, chars, 16);
        return new String(chars);
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with anything other than a TraceId throws
        // ClassCastException.
        TraceId other = (TraceId) o;
        long high = this.high;
        long otherHigh = other.high;
        // Compares high first, then low, both as signed values. For example, a high of -1 sorts
        // before a high of 1.
        if (high != otherHigh) {
            return high < otherHigh ? -1 : 1;
        }
        long low = this.low;
        long otherLow = other.low;
        return low == otherLow ? 0 : low < otherLow ? -1 : 1;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TraceId)) {
            return false;
        }
        TraceId other = (TraceId) o;
        if (this.high != other.high || this.low != other.low) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long high = this.high;
        long low = this.low;
        // Folds each 64-bit half to 32 bits by xoring its upper and lower words, then combines the
        // two results with 31.
        return ((int) (high ^ (high >>> 32)) + 31) * 31 + (int) ((low >>> 32) ^ low);
    }

    @Override
    public String toString() {
        return AppHelpers2.newBuilderFrom("TraceId{traceId=").append(toHexString()).append("}").toString();
    }
}
