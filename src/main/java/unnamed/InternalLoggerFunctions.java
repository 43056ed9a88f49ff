package unnamed;

import java.util.List;

public final class InternalLoggerFunctions extends com.google.android.gms.internal.measurement.d {
    private final LogHandler logger;

    public InternalLoggerFunctions(LogHandler logger) {
        super("internal.logger");
        this.logger = logger;
        // The log variants differ only in their two flags: top level (false, true), silent (true,
        // true) and unmonitored (false, false).
        this.b.put("log", new LogFunction(this, false, true));
        this.b.put("silent", new SilentLoggerFunctions());

        LogFunction silentLog = new LogFunction(this, true, true);
        // The sub-objects must be put first; fetching them back before that returns null.
        com.google.android.gms.internal.measurement.d silentFunctions = (com.google.android.gms.internal.measurement.d) this.b.get("silent");
        silentFunctions.b.put("log", silentLog);
        this.b.put("unmonitored", new UnmonitoredLoggerFunctions());

        LogFunction unmonitoredLog = new LogFunction(this, false, false);
        com.google.android.gms.internal.measurement.d unmonitoredFunctions = (com.google.android.gms.internal.measurement.d) this.b.get("unmonitored");
        unmonitoredFunctions.b.put("log", unmonitoredLog);
    }

    static LogHandler getLogger(InternalLoggerFunctions func) {
        return func.logger;
    }

    @Override
    public final JsValue a(com.google.android.gms.internal.measurement.i0 scope, List list) {
        return JsValue.UNDEFINED;
    }
}
