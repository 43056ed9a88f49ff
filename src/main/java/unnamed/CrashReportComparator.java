package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

/**
 * It has no state, so the single INSTANCE is shared. Items are ordered by comparing their b()
 * values, and any other type throws ClassCastException.
 */
public final /* synthetic */ class CrashReportComparator implements Comparator {
    public static final /* synthetic */ CrashReportComparator INSTANCE = new CrashReportComparator();

    private /* synthetic */ CrashReportComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((CrashlyticsReport.c) obj).b().compareTo(((CrashlyticsReport.c) obj2).b());
    }
}
