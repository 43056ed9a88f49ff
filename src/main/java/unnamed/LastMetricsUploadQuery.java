package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class LastMetricsUploadQuery implements CursorHelper.CursorMapper {
    public final long thresholdMs;

    public LastMetricsUploadQuery(final long windowThresholdMs) {
        this.thresholdMs = windowThresholdMs;
    }

    @Override
    public final Object apply(final Object db) {
        // The argument must be a SQLiteDatabase. LIMIT 1 returns at most one row, mapped using
        // this query's threshold.
        return (WindowCounts) CursorHelper.mapSingleRow(((SQLiteDatabase) db)
                .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                new ThresholdCursorMapper(this.thresholdMs));
    }
}
