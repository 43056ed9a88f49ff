package unnamed;

import com.gz.vitalwires.ScheduleSortState;
import com.gz.vitalwires.model.Response.ScheduleData;

import java.util.Comparator;

public final class ScheduleStartTimeComparator implements Comparator {
    public static final ScheduleStartTimeComparator INSTANCE = new ScheduleStartTimeComparator();

    private ScheduleStartTimeComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ScheduleData a = (ScheduleData) obj;
        int i = ScheduleSortState.selectedPosition;
        ScheduleData b = (ScheduleData) obj2;
        String start_time = a.getStart_time();
        return start_time.compareToIgnoreCase(b.getStart_time());
    }
}
