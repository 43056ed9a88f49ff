package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.gz.vitalwires.MyScheduleDetailActivity;

import java.util.ArrayList;

public final class ScheduleListCallback implements Function1 {
    public final MyScheduleDetailActivity activity;

    public ScheduleListCallback(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument must be an ArrayList; the activity applies it and the unit value is the result.
     */
    @Override
    public final Object invoke(Object items) {
        MyScheduleDetailActivity.applyOutOfOrderItems(this.activity, (ArrayList) items);
        return Unit.INSTANCE;
    }
}
