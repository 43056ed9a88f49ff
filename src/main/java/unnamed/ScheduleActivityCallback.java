package unnamed;

import kotlin.jvm.functions.Function1;

import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.dao.ScheduleActivities;

/**
 * Hands the received ScheduleActivities to the activity. The argument must be of that type, and
 * the result is always null.
 */
public final class ScheduleActivityCallback implements Function1 {
    public final MyScheduleDetailActivity activity;

    public ScheduleActivityCallback(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scheduleActivities) {
        MyScheduleDetailActivity.requestOutOfOrderItems(this.activity, (ScheduleActivities) scheduleActivities);
        return null;
    }
}
