/*
 * Shows sales figures passed in as intent extras. After a long toast on opening, today's, this
 * month's and last month's counts are read as strings and written into three text views. Any touch
 * that the views do not consume closes the screen.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

public class Product_infoActivity extends PermissionGateActivity {

    private String soldToday;
    private String soldLastMonth;
    private String soldThisMonth;
    private TextView soldTodayView;
    private TextView soldLastMonthView;
    private TextView soldThisMonthView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        String inProductInfo = getResources().getString(R.string.in_product_info);
        Toast.makeText(this, inProductInfo, Toast.LENGTH_LONG).show();

        Intent productInfoIntent = getIntent();
        // getExtras returns null when the intent carries no extras, and the reads below then
        // throw, so callers must start this screen with extras set. A missing key gives null,
        // which a TextView shows as empty text.
        Bundle extras = productInfoIntent.getExtras();
        soldToday = extras.getString("sold_today");
        soldLastMonth = extras.getString("sold_last_month");
        soldThisMonth = extras.getString("sold_this_month");
        extras.getString("sold_last_30_days");

        soldTodayView = findViewById(R.id.txtViewSold_today);
        soldLastMonthView = findViewById(R.id.txtViewSold_last_month);
        soldThisMonthView = findViewById(R.id.txtViewSold_this_month);
        soldTodayView.setText(soldToday);
        soldLastMonthView.setText(soldLastMonth);
        soldThisMonthView.setText(soldThisMonth);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The screen is finished first; the event then still goes to the default handling.
        this.finish();
        return super.onTouchEvent(event);
    }

}
