package com.gz.vitalwires.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class CountdownTextTimer extends CountDownTimer {
   final String finishText;
   final TextView view;
   final String prefix;
    CountdownTextTimer(Utils utils, long millisInFuture, long countDownInterval, TextView textview, String start, String finish) {
        super(millisInFuture, countDownInterval);
        this.view = textview;
        this.prefix = start;
        this.finishText = finish;
    }

    @Override
    public void onFinish() {
        // The finish text replaces the whole label, prefix included.
        this.view.setText(this.finishText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The "00" pattern pads each field to two digits; hours are not wrapped, so they can run
        // past 99.
        NumberFormat decimalFormat = new DecimalFormat("00");
        long hours = millisUntilFinished / 3600000;
        // Example: 3,725,000 ms shows prefix + "01:02:05". Part seconds are dropped, so 1,500 ms
        // shows "00:00:01".
        this.view.setText(this.prefix + decimalFormat.format(hours) + ":" + decimalFormat.format((millisUntilFinished / 60000) % 60) + ":" + decimalFormat.format((millisUntilFinished / 1000) % 60));
    }
}
