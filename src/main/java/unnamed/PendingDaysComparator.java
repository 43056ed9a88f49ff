package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.gz.vitalwires.dao.Retailer;

import java.util.Comparator;

/**
 * Orders retailers by pendingSinceDays, smallest first; it holds no state, so one shared instance
 * serves every sort.
 */
public final class PendingDaysComparator implements Comparator<Retailer> {

    public static final PendingDaysComparator INSTANCE = new PendingDaysComparator();

    private PendingDaysComparator() {
    }

    @Override
    public final int compare(final Retailer retailer, final Retailer ret) {
        return Intrinsics.compare(retailer.pendingSinceDays, ret.pendingSinceDays);
    }
}
