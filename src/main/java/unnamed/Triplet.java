package unnamed;

import java.util.Objects;

/**
 * Immutable holder of two index ranges and a gradient spec.
 */
final class Triplet {

    private final IndexRange first;
    private final IndexRange second;
    private final GradientSpec third;

    Triplet(final IndexRange first, final IndexRange second, final GradientSpec third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    GradientSpec getThird() {
        return third;
    }

    IndexRange getFirst() {
        return first;
    }

    IndexRange getSecond() {
        return second;
    }

    boolean isSecondNull() {
        return second == null;
    }

    @Override
    public boolean equals(final Object o) {
        // Any field may be null; instanceof also makes equals(null) return false.
        if (!(o instanceof Triplet)) {
            return false;
        }
        final Triplet that = (Triplet) o;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second) && Objects.equals(third, that.third);
    }

    @Override
    public int hashCode() {
        // XOR keeps the hash consistent with equals. Swapping first and second gives the same
        // hash, and equal first and second cancel each other out.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // The third part is printed by its type code only, or "null" when absent.
        return new StringBuilder("[ ")
                .append(first)
                .append(" , ")
                .append(second)
                .append(" : ")
                .append(third == null ? "null" : third.getTypeCode())
                .append(" ]")
                .toString();
    }
}
