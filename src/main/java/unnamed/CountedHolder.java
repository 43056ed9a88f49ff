package unnamed;

/**
 * Pairs an index range with the spec it came from and a counter that starts at zero and only
 * grows.
 */
final class CountedHolder extends IndexRange {
    private final GradientSpec source;
    private int count = 0;

    CountedHolder(final int from, final int to, final GradientSpec object) {
        super(from, to);
        source = object;
    }

    int getCount() {
        return count;
    }

    GradientSpec getSource() {
        return source;
    }

    // Increment the count
    void increment() {
        count += 1;
    }
}
