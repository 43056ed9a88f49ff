package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.app.Activity;

import com.gz.vitalwires.MyScheduleDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ScheduleDetailCallback implements Function1 {
    public final MyScheduleDetailActivity activity;

    public ScheduleDetailCallback(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Activity activity = this.activity;
        // value must be an ArrayList, or the cast throws ClassCastException.
        ArrayList arrayList = (ArrayList) value;
        Objects.requireNonNull(activity);
        // Views may only be touched on the UI thread, so the list is handed over through
        // runOnUiThread.
        activity.runOnUiThread(new com.gz.vitalwires.DispatchRunnable(activity, arrayList, 1));
        return Unit.INSTANCE;
    }
}
