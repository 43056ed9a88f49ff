package com.gz.vitalwires.utils;

import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.activity.BaseActivity;

import java.util.TimerTask;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.BundleFactory;
import unnamed.SharedFunctions;

/**
 * Each run adds one second to the activity's day counter and shows it as HH:MM:SS.
 */
class DayTimerTask extends TimerTask {
   final BaseActivity activity;
   final AppCompatTextView view;
    DayTimerTask(Utils utils, BaseActivity activity, AppCompatTextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        // The timer thread only schedules work; the counter and the text view are touched on the
        // UI thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseActivity baseActivity = DayTimerTask.this.activity;
                baseActivity.totalDayInSeconds++;
                String min;
                String seconds;
                long longValue;
                if (DayTimerTask.this.activity.totalDayInSeconds >= 60) {
                    String hour = "00";
                    long seconds2 = DayTimerTask.this.activity.totalDayInSeconds % 60;
                    seconds = AppHelpers.concatLongString(seconds2, "");
                    if (seconds2 < 10) {
                        seconds = AppHelpers.concatStringLong("0", seconds2);
                    }
                    // Example: 3725 s gives seconds 5 ("05"), minutes 62, then minutes 2 ("02")
                    // and hours 1 ("01"), shown as "01:02:05".
                    longValue = (DayTimerTask.this.activity.totalDayInSeconds - seconds2) / 60;
                    min = AppHelpers.concatLongString(longValue, "");
                    if (longValue >= 60) {
                        long min2 = longValue % 60;
                        min = min2 < 10 ? AppHelpers.concatStringLong("0", min2) : AppHelpers.concatLongString(min2, "");
                        longValue = (longValue - min2) / 60;
                        // Hours never wrap, so 100 hours or more shows three digits.
                        hour = AppHelpers.concatLongString(longValue, "");
                        if (longValue < 10) {
                            hour = AppHelpers.concatStringLong("0", longValue);
                        }
                    } else if (longValue < 10) {
                        min = AppHelpers.concatStringLong("0", longValue);
                    }
                    view.setText(BundleFactory.concatFiveStrings(hour, ":", min, ":", seconds));
                    return;
                }
                String min3 = "00";
                seconds = SharedFunctions.appendLongAndString(new StringBuilder(), DayTimerTask.this.activity.totalDayInSeconds, "");
                // Below a minute only the seconds field changes, padded to two digits.
                if (DayTimerTask.this.activity.totalDayInSeconds < 10) {
                    seconds = AppHelpers2.newBuilder("0").append(DayTimerTask.this.activity.totalDayInSeconds).toString();
                }
                view.setText("00".concat(":").concat(min3).concat(":").concat(seconds));
            }
        });
    }
}
