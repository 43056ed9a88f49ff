package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.gz.vitalwires.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class CancelCountdownTimer extends CountDownTimer {
  final long totalDuration;

  CancelCountdownTimer(OrderViewHolder holder, long millisInFuture, long countDownInterval, long totalDuration) {
    super(millisInFuture, countDownInterval);
    host = holder;
    this.totalDuration = totalDuration;
  }

  @Override
  public void onFinish() {
    // When time runs out, the timer is hidden and cancelling is disabled. Only the not-available
    // notice stays visible.
    host.timerText.setVisibility(View.GONE);
    host.cancelOrderLayout.setEnabled(false);
    host.cancelOrderLayout.findViewById(R.id.tvCancelText).setVisibility(View.GONE);
    host.cancelOrderLayout.findViewById(R.id.rvTimer).setVisibility(View.GONE);
    host.cancelOrderLayout.findViewById(R.id.tvCancelNotAvailable).setVisibility(View.VISIBLE);
  }

  @Override
  public void onTick(long millisUntilFinished) {

    NumberFormat numberFormat = new DecimalFormat("00");

    // The remaining time is split into fields. For example, 3,725,000 ms gives 1 h, 2 min and 5 s,
    // shown as "01:02:05". Hours do not wrap, so 100 hours or more shows three digits.
    final long hourseOfDay = millisUntilFinished / (60 * 60 * 1000);
    final long minutesOfHour = (millisUntilFinished / (60 * 1000)) % 60;
    final long secondsOfMinute = (millisUntilFinished / 1000) % 60;

    // Progress is the elapsed time, totalDuration minus the remaining milliseconds, narrowed to
    // int.
    host.timerProgress.setProgress((int) (totalDuration - millisUntilFinished));
    host.timerText.setText(numberFormat.format(hourseOfDay) + ":" + numberFormat.format(minutesOfHour) + ":" + numberFormat.format(secondsOfMinute));
  }

  final OrderViewHolder host;
}
