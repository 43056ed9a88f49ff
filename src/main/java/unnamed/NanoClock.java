package unnamed;

/**
 * A source of nanosecond time readings; the default one reads {@link System#nanoTime()}.
 */
public abstract class NanoClock {
    /**
     * The default implementation, backed by the system time.
     */
    private static final NanoClock SYSTEM_CLOCK = new NanoClock() {
        /**
         * @see System#nanoTime()
         */
        @Override
        public long nanoTime() {
            // Readings only mean something as differences between calls in the same process. The
            // origin is arbitrary.
            return System.nanoTime();
        }
    };

    /**
     * Protected, so new clocks come only from subclasses. SYSTEM_CLOCK is the shared default.
     */
    protected NanoClock() {}

    /** Returns the {@link NanoClock} based on {@link System#nanoTime()}. */
    public static NanoClock getSystemClock() {
        return SYSTEM_CLOCK;
    }

    /** @see System#nanoTime() */
    public abstract long nanoTime();
}
