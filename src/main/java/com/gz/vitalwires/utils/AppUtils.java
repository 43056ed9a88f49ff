package com.gz.vitalwires.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class AppUtils {

    /**
     * Marks the chosen row of a filter dialog the way the other filter dialogs do: grey row
     * background (#F2F2F2), arrow flipped (scaleX -1) and the row's check box text in black.
     * The caller resets the other rows first.
     */
    public static void highlightFilterRow(Activity activity, TextView check, View row, View arrow) {
        row.setBackgroundColor(Color.parseColor("#F2F2F2"));
        arrow.setScaleX(-1);
        check.setTextColor(Color.BLACK);
    }
}
