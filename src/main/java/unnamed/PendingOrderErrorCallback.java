package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.SwitchTaskRunnable;

import java.util.Objects;

public final class PendingOrderErrorCallback implements Function1 {

  public final MyScheduleDetailActivity activity;

  /**
   * The argument must be a String, or the cast throws. The task switch is posted to the UI thread,
   * and this always returns Unit.INSTANCE.
   */
  @Override
  public final Object invoke(Object obj) {
    MyScheduleDetailActivity activity = this.activity;
    String s = (String) obj;
    Objects.requireNonNull(activity);

    activity.runOnUiThread(new SwitchTaskRunnable(activity, s, 4));

    return Unit.INSTANCE;
  }

  public PendingOrderErrorCallback(MyScheduleDetailActivity delegate) {
    this.activity = delegate;
  }
}
