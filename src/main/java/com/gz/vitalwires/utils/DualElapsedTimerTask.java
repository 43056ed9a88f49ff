package com.gz.vitalwires.utils;

import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.activity.BaseActivity;

import java.util.TimerTask;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.BundleFactory;
import unnamed.SharedFunctions;

/**
 * Two clocks from one counter: the first shows totalSeconds plus offsetSeconds, the second shows
 * totalSeconds alone.
 */
class DualElapsedTimerTask extends TimerTask {
    final BaseActivity activity;
    final AppCompatTextView firstView;
    final AppCompatTextView secondView;
    /**
     * Unboxed on every tick; a null offset throws NullPointerException inside the UI-thread
     * runnable.
     */
    final Long offsetSeconds;
    DualElapsedTimerTask(Utils utils, BaseActivity activity, Long offsetSeconds, AppCompatTextView firstView, AppCompatTextView secondView) {
        this.activity = activity;
        this.offsetSeconds = offsetSeconds;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                DualElapsedTimerTask.this.activity.totalSeconds++;
                long seconds = DualElapsedTimerTask.this.activity.totalSeconds + DualElapsedTimerTask.this.offsetSeconds.longValue();
                String min;
                String seconds2;
                String seconds3;
                // Only the first clock's total picks the branch; the short branch below assumes
                // both totals are under a minute.
                if (seconds >= 60) {
                    min = "00";
                    long firstWireSecondsOnly = seconds % 60;
                    long secondWireSecondsOnly = DualElapsedTimerTask.this.activity.totalSeconds % 60;
                    seconds2 = AppHelpers.concatLongString(firstWireSecondsOnly, "");
                    seconds3 = AppHelpers.concatLongString(secondWireSecondsOnly, "");
                    if (firstWireSecondsOnly < 10) {
                        seconds2 = AppHelpers.concatStringLong("0", firstWireSecondsOnly);
                    }
                    if (secondWireSecondsOnly < 10) {
                        seconds3 = AppHelpers.concatStringLong("0", secondWireSecondsOnly);
                    }
                    // From here firstWireSecondsOnly and secondWireSecondsOnly hold whole minutes,
                    // not seconds.
                    firstWireSecondsOnly = (seconds - firstWireSecondsOnly) / 60;
                    secondWireSecondsOnly = (DualElapsedTimerTask.this.activity.totalSeconds - secondWireSecondsOnly) / 60;
                    String minSecondWire = AppHelpers.concatLongString(firstWireSecondsOnly, "");
                    String minSecondWire2 = AppHelpers.concatLongString(secondWireSecondsOnly, "");
                    String hour;
                    // Example: offset 3600 and totalSeconds 125 give a first total of 3725, shown
                    // as "01:02:05"; the second shows "00:02:05".
                    if (firstWireSecondsOnly >= 60) {
                        long minFirstWireMinOnly = firstWireSecondsOnly % 60;
                        minSecondWire = minFirstWireMinOnly < 10 ? AppHelpers.concatStringLong("0", minFirstWireMinOnly) : AppHelpers.concatLongString(minFirstWireMinOnly, "");
                        firstWireSecondsOnly = (firstWireSecondsOnly - minFirstWireMinOnly) / 60;
                        hour = AppHelpers.concatLongString(firstWireSecondsOnly, "");
                        if (firstWireSecondsOnly < 10) {
                            hour = AppHelpers.concatStringLong("0", firstWireSecondsOnly);
                        }
                    } else if (firstWireSecondsOnly < 10) {
                        minSecondWire = AppHelpers.concatStringLong("0", firstWireSecondsOnly);
                        // Under an hour the hour field is "00", taken from min, which holds "00"
                        // in this branch.
                        hour = min;
                    } else {
                        hour = min;
                    }
                    String hour2;
                    if (secondWireSecondsOnly >= 60) {
                        // firstWireSecondsOnly is reused here for the second clock's minute
                        // remainder; the first clock's fields are already strings.
                        firstWireSecondsOnly = secondWireSecondsOnly % 60;
                        minSecondWire2 = firstWireSecondsOnly < 10 ? AppHelpers.concatStringLong("0", firstWireSecondsOnly) : AppHelpers.concatLongString(firstWireSecondsOnly, "");
                        // Hours never wrap; 100 hours or more shows three digits.
                        hour2 = AppHelpers.concatLongString((secondWireSecondsOnly - firstWireSecondsOnly) / 60, "");
                        if ((secondWireSecondsOnly - firstWireSecondsOnly) / 60 < 10) {
                            hour2 = AppHelpers.concatStringLong("0", (secondWireSecondsOnly - firstWireSecondsOnly) / 60);
                        }
                    } else if (secondWireSecondsOnly < 10) {
                        minSecondWire2 = AppHelpers.concatStringLong("0", secondWireSecondsOnly);
                        hour2 = min;
                    } else {
                        hour2 = min;
                    }
                    DualElapsedTimerTask.this.firstView.setText(BundleFactory.concatFiveStrings(hour, ":", minSecondWire, ":", seconds2));
                    DualElapsedTimerTask.this.secondView.setText(BundleFactory.concatFiveStrings(hour2, ":", minSecondWire2, ":", seconds3));
                    return;
                }
                min = AppHelpers.concatLongString(seconds, "");
                seconds2 = SharedFunctions.appendLongAndString(new StringBuilder(), DualElapsedTimerTask.this.activity.totalSeconds, "");
                // min is reused: first it holds the first clock's seconds text, then the second
                // clock's.
                seconds3 = min;
                if (seconds < 10) {
                    seconds3 = AppHelpers.concatStringLong("0", seconds);
                }
                min = seconds2;
                if (DualElapsedTimerTask.this.activity.totalSeconds < 10) {
                    min = AppHelpers2.newBuilder("0").append(DualElapsedTimerTask.this.activity.totalSeconds).toString();
                }
                // Under a minute both clocks show fixed "00" hours and minutes.
                firstView.setText("00".concat(":").concat("00").concat(":").concat(seconds3));
                secondView.setText("00".concat(":").concat("00").concat(":").concat(min));
            }
        });
    }
}
