package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.PagerSlidingTabStripRetailers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.DistributorPagerAdapter;
import unnamed.SharedAdapters;
import unnamed.RetailHistoryFragment;
import unnamed.RetailSummaryFragment;

/**
 * History and summary tabs for the distributor passed under "distributor", for one date that
 * starts as today. onTouch handles both the calendar image and the email button.
 */
public class DistributorHistory extends PermissionGateActivity implements View.OnTouchListener {

    /**
     * The date fields are static, so they hold the last chosen date for the whole process, not for
     * one instance. selectedDate uses "yyyy-MM-dd" and is the value passed to the fragments.
     * displayDate uses "dd MMM yyyy" and is only shown.
     */
    public static String selectedDate;
    public static String displayDate;
    /**
     * Static so code outside this activity can reach these views.
     */
    public static ImageView calendarImage;
    Distributor distributor;
    public static Button emailSummaryButton;
    private SimpleDateFormat isoDateFormat;
    SimpleDateFormat displayDateFormat;

    private PagerSlidingTabStripRetailers tabs;
    DistributorPagerAdapter pagerAdapter;
    ViewPager pager;
    TextView dateText;
    private TextView distributorNameText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.getInstance();
        setContentView(R.layout.distributor_history);
        initToolBar(this, getString(R.string.title_distributor_history_detail), null, 0, 0);
        distributorNameText = (TextView) findViewById(R.id.txtViewForDistributorName);
        dateText = (TextView) findViewById(R.id.txtViewForDate);

        calendarImage = (ImageView) findViewById(R.id.imgViewForCalender);
        emailSummaryButton = (Button) findViewById(R.id.bt_email_smry);
        emailSummaryButton.setVisibility(View.VISIBLE);

        emailSummaryButton.setText(getResources().getString(R.string.email_summary_to, AppController.getInstance().getDistributorLabel()));

        if (getIntent().getExtras() != null) {
            // The distributor extra is required, because getName and getId are called on it below
            // without a check.
            distributor = (Distributor) getIntent().getExtras().getSerializable("distributor");
        }

        calendarImage.setOnTouchListener(this);
        emailSummaryButton.setOnTouchListener(this);
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        GregorianCalendar cal = new GregorianCalendar();
        Date date = new Date(cal.getTimeInMillis());
        // Every onCreate resets the date to today, overwriting any date chosen earlier.
        selectedDate = isoDateFormat.format(date);
        displayDate = displayDateFormat.format(date);

        distributorNameText.setText(distributor.getName());
        dateText.setText(displayDate);
        // Both fragments are configured with the distributor id and date before the adapter that
        // creates them is built.
        RetailHistoryFragment.configure(this, distributor.getId(), selectedDate);
        RetailSummaryFragment.configure(this, distributor.getId(), selectedDate);

        // Initialize the ViewPager and set an adapter
        tabs = (PagerSlidingTabStripRetailers) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new DistributorPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(pagerAdapter);

        // Converts 1dp to pixels for the gap between pages, for example 3px on a 3x-density
        // screen.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);


        tabs.setViewPager(pager);
        tabs.setIndicatorColor(R.color.color_primary_blue);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                tabs.setViewPager(pager);
                pagerAdapter.notifyDataSetChanged();
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                tabs.setViewPager(pager);
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The email button is hidden when the mail screen opens, so it is shown again on return.
        emailSummaryButton.setVisibility(View.VISIBLE);
        if (pagerAdapter != null) {
            int crtPage = pager.getCurrentItem();
            Fragment fr = pagerAdapter.getFragment(crtPage);
            // Reloads only the visible page, using the current selectedDate. This picks up a date
            // confirmed in the picker. The casts rely on the adapter putting history at page 0 and
            // summary at page 1.
            if (crtPage == 0 && fr != null) {
                ((RetailHistoryFragment) fr).loadHistory(this, distributor.getId(), selectedDate);
            } else if (crtPage == 1 && fr != null) {
                ((RetailSummaryFragment) fr).loadData(this, distributor.getId(), selectedDate);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (calendarImage == findViewById(R.id.imgViewForCalender)) {
            calendarImage = null;
        }
        if (emailSummaryButton == findViewById(R.id.bt_email_smry)) {
            emailSummaryButton = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Press feedback is set on DOWN and the action runs on UP. Returning true consumes every
        // event, so click listeners on these two views never fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.equals(calendarImage)) {
                    calendarImage.setBackgroundColor(getResources().getColor(R.color.light_grey));
                } else if (v.equals(emailSummaryButton)) {
                    emailSummaryButton.setBackgroundColor(getResources().getColor(R.color.color_primary_orange));
                }
                break;

            case MotionEvent.ACTION_UP:

                if (v.equals(calendarImage)) {
                    calendarImage.setBackgroundColor(Color.TRANSPARENT);
                    final Dialog dialog = new Dialog(this);

                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    DatePicker picker = (DatePicker) SharedAdapters.setupDialogView(dialog, Window.FEATURE_NO_TITLE, R.layout.date_time_layout, R.id.datePicker1);
                    Calendar cal = Calendar.getInstance();
                    Date selected = null;
                    try {
                        // The picker opens on the current selectedDate. Calendar and DatePicker
                        // both count months from 0, so the month passes straight through.
                        selected = isoDateFormat.parse(selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(selected);
                    picker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
                    TextView confirmDate = (TextView) dialog.findViewById(R.id.dialog_date_confirm);
                    confirmDate.setOnClickListener(new DistributorDateListener(this, picker, dialog));
                    TextView cancelDate = (TextView) dialog.findViewById(R.id.dialog_date_cancel);
                    cancelDate.setOnClickListener(new DismissClickListener(this, dialog));
                    dialog.show();

                } else if (v.equals(emailSummaryButton)) {
                    emailSummaryButton.setVisibility(View.GONE);
                    Intent sendEmail = new Intent(this, MailDialogActivity.class);
                    // REORDER_TO_FRONT brings an existing MailDialogActivity in the task to the
                    // front instead of starting a second one.
                    sendEmail.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    sendEmail.putExtra("distributor", distributor);
                    startActivity(sendEmail);

                }

                break;
        }

        return true;
    }

}
