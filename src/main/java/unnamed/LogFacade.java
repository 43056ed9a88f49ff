package unnamed;

import java.util.Objects;

/**
 * Facade for the singleton log implementation
 */
public class LogFacade {
    /**
     * The logInfo methods cast this sink to DefaultLogSink, so it must stay that type.
     */
    private static LogSink logger = new DefaultLogSink();

    // Debug output does nothing beyond checking the sink.
    public static void logDebug(String debugString) {
        Objects.requireNonNull(logger);
    }

    /**
     * The message and the error are both ignored.
     */
    public static void logDebugWithError(String debugString, Throwable e) {
        Objects.requireNonNull(logger);
    }

    public static void logInfo(String infoString) {
        ((DefaultLogSink) logger).logInfoWithError(infoString, null);
    }

    public static void logInfoWithError(String infoString, Throwable e) {
        ((DefaultLogSink) logger).logInfoWithError(infoString, e);
    }
}
