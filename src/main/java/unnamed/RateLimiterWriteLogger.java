package unnamed;

public final class RateLimiterWriteLogger implements Action {
    /**
     * Stateless singleton; the private constructor keeps this the only instance.
     */
    public final static RateLimiterWriteLogger INSTANCE = new RateLimiterWriteLogger();

    @Override
    public void run() {
        AnalyticsLogger.info("Rate limiter client write success");
    }

    private RateLimiterWriteLogger() {
    }
}
