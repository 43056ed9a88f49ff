package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.Utils;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.SharedFunctions;
import unnamed.SyncDispatcher;

/**
 * Screen for applying one's own leave: pick a leave type and a date range of up to 7 days, enter a
 * reason, then submit. Of the SyncDispatcher callbacks, only onSyncResult does anything here;
 * the rest are empty.
 */
public class ApplyLeaveActivity extends BaseActivity2  implements  SyncDispatcher{

    private TextView toLabel,editButton;
    private String toDateText,fromDateText,leaveType,userRemarks;
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat;
    private CalendarPickerView calendarPicker;
    private ImageView calendarIcon;
    private RelativeLayout detailsLayout,dateInfoLayout,leaveTypeLayout,
            sickLeaveLayout,casualLeaveLayout,otherLeaveLayout,dateRowLayout,
            reasonLayout,remarksLayout,dateSectionLayout,weeklyLeaveLayout;
    private Button okButton,applyButton;
    private  View mainView;
    private EditText  remarksInput;
    TextView fromDateView, toDateView, leaveTypeText;
    ProgressDialog progressDialog;
    int selectedDayCount;
    private TextView progressText;
    private ProgressBar progressBar;

    @Override
    public void onSyncResult(ServiceState state, SelfLeaveRecord response) {
        if(state.isRunning()){
            if(progressDialog!=null){
                progressDialog.dismiss();

            }
            Toast.makeText(getApplicationContext(), R.string.leaveApplied, Toast.LENGTH_LONG).show();
            // Goes through onBackPressed, which opens AttendanceReport because the apply button is
            // visible at this point.
            onBackPressed();

        }else if(state.getMessage()!=null){
            if(progressDialog!=null){
                progressDialog.dismiss();

            }
            Toast.makeText(getApplicationContext(),getString(R.string.leaveAlreadyApplied), Toast.LENGTH_SHORT).show();
        }else if(state.getMessage()==null){
            if(progressDialog!=null){
                progressDialog.dismiss();

            }
            Toast.makeText(getApplicationContext().getApplicationContext(),
                    getString(R.string.unable_to_inform_about_leave), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDistributorFeedbackSubmitted(ServiceState state, Feedback_distributor feedback_distributor, String message) {

    }

    @Override
    public void onCallLogSubmitted(ServiceState state, CallLogsData callLogsData, String message) {

    }

    @Override
    public void onRetailerUpdateSubmitted(ServiceState state, Retailer record) {

    }

    @Override
    public void onNewRetailerSubmitted(ServiceState state, Retailer retailer) {

    }

    @Override
    public void notifyDone(ServiceState state, CancelLeaveRequest feedback) {

    }

    @Override
    public void onStockSubmitted(ServiceState state, Stock stock, String message) {

    }

    @Override
    public void onTourVisitSubmitted(ServiceState state, TourVisit request) {

    }

    @Override
    public void onPaymentSubmitted(ServiceState state, Payment record, String mod) {

    }

    @Override
    public void notifyAdded(ServiceState state, VisitNote visitNote) {

    }

    @Override
    public void onContactPersonSubmitted(ServiceState state, ContactPersonData record, String msg) {

    }

    @Override
    public void onFeedbackSubmitted(ServiceState state, Feedback feedback, String errorMessage) {

    }

    @Override
    public void onDispatchOrderSubmitted(ServiceState state, DispatchOrder res, String record) {

    }

    @Override
    public void onDistributorStockSubmitted(ServiceState state, DistributorStock res, String record) {

    }

    @Override
    public void onOrderSubmitted(ServiceState state, Order res, String record) {

    }

    @Override
    public void onPrimaryOrderSubmitted(ServiceState state, PrimaryOrder res, String record) {

    }

    @Override
    public void onSalesLogSubmitted(ServiceState state, SalesLog res, String record) {

    }


    @Override
    public void onTopicTrackSubmitted(ServiceState state, TopicTrack topicTrack, String errorMessage) {

    }

    @Override
    public void onCampaignDataSubmitted(ServiceState state, CampainData campainResult, CampainResponse salesLog, String errorMessage) {

    }
    @Override
    public void onPrimaryPaymentSubmitted(ServiceState state, PrimaryPayment record, String mod) {

    }
    @Override
    public void onAttendanceSubmitted(ServiceState state, Attendance attendance) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onPreciseLocationDenied(int requestCode) {

    }
    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this,requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this,requestCode,permissions,grantResults);

    }



    @Override
    public void onBackPressed() {
        if(calendarPicker.getVisibility()== View.VISIBLE){
            calendarPicker.setVisibility(View.GONE);
            dateInfoLayout.setVisibility(View.VISIBLE);
            dateRowLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            dateSectionLayout.setVisibility(View.VISIBLE);
            reasonLayout.setVisibility(View.VISIBLE);
            remarksLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
        }
        else if(applyButton.getVisibility()==View.VISIBLE){
            Intent intent = new Intent(ApplyLeaveActivity.this, AttendanceReport.class);
            intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.equals(applyButton)){
            userRemarks =AppHelpers.getTrimmedText(remarksInput);
            // A reason is required; the text is trimmed, so input of only spaces is also rejected.
            if (userRemarks.matches("")) {
                remarksInput.setError(getString(R.string.please_enter_reason));
            } else {
                SelfLeaveRecord selfLeaveRecord = new SelfLeaveRecord();
                // fromDateText and toDateText hold the yyyy-MM-dd strings, not the dd MMM yyyy
                // text shown in the views.
                selfLeaveRecord.setFrom_date(fromDateText);
                // The displayed "Weekly Off" label is sent under a different leave type name
                if(leaveType.equals("Weekly Off")){
                    selfLeaveRecord.setLeave_type("Weekly leave");
                }else {
                    selfLeaveRecord.setLeave_type(leaveType);
                }
                selfLeaveRecord.setTo_date(toDateText);
                selfLeaveRecord.setUser_remarks(userRemarks);
                // Without a connection nothing is queued; the request is simply not sent.
                if (DBManager.isNetworkConnected(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setText(getString(R.string.dialog_message_loading));
                    progressText.setVisibility(View.VISIBLE);
                    // Indeterminate and not cancelable, so the user cannot tap apply again while
                    // the request is pending.
                    progressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_message_loading), true, false);
                    DBManager.submitLeave(this, selfLeaveRecord);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Utils.getInstance().showShortToast(getApplicationContext(),
                            getString(R.string.please_check_your_internet_connection));
                }
            }
        }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.activity_apply_leave);
        initToolBar(this, getString(R.string.title_apply_leave),null, 0, 0);
        new PermissionRequester(ApplyLeaveActivity.this);
        progressBar = (ProgressBar)findViewById(R.id.pbar);
        progressText = (TextView)findViewById(R.id.progress_text);
        progressText.setVisibility(View.VISIBLE);
        mainView = findViewById(R.id.mainView);
        Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slidedown_out);
        okButton=(Button)findViewById(R.id.btn_ok);
        applyButton=(Button)findViewById(R.id.btnApply_leave);
        toLabel=(TextView)findViewById(R.id.textView_to);
        editButton=(TextView)findViewById(R.id.textView_edit);
        fromDateView = (TextView)findViewById(R.id.et_fromDate);
        toDateView = (TextView)findViewById(R.id.et_toDate);
        leaveTypeText = (TextView)findViewById(R.id.et_leavetype);
        remarksInput=(EditText)findViewById(R.id.et_remarks);
        dateSectionLayout=(RelativeLayout)findViewById(R.id.rl3);
        leaveTypeLayout=(RelativeLayout)findViewById(R.id.relativeLayout_leaveType);
        casualLeaveLayout=(RelativeLayout)findViewById(R.id.rel_casualLeave);
        otherLeaveLayout=(RelativeLayout)findViewById(R.id.rel_otherLeave);
        RelativeLayout rootLayout=(RelativeLayout)findViewById(R.id.rel_main);
        detailsLayout=(RelativeLayout)findViewById(R.id.rel2);
        remarksLayout=(RelativeLayout)findViewById(R.id.rl_remarks);
        reasonLayout=(RelativeLayout)findViewById(R.id.rl_resaon);
        dateInfoLayout=(RelativeLayout)findViewById(R.id.re_layout1);
        dateRowLayout=(RelativeLayout)findViewById(R.id.re2);
        weeklyLeaveLayout=(RelativeLayout)findViewById(R.id.rel_weeklyLeave);
        sickLeaveLayout=(RelativeLayout)findViewById(R.id.rel_sickLeave);
        calendarPicker = (CalendarPickerView) findViewById(R.id.calendar_view);
        calendarIcon = (ImageView)findViewById(R.id.imageview_calendar);
        // Dates are sent as yyyy-MM-dd; the views show them as dd MMM yyyy
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String current = SharedFunctions.formatNow(dateFormat);
        fromDateView.setText(current);
        toDateView.setText(current);
        // Read here, while the view still holds the yyyy-MM-dd text. The next setText replaces it
        // with the display format. Swapping these two lines would send the display string instead.
        fromDateText = fromDateView.getText().toString();
        DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String strFormate = df.format(new Date());
        fromDateView.setText(strFormate);
        // Same order as for the from date: capture the request string before overwriting the view.
        toDateText = toDateView.getText().toString();
        strFormate = df.format(new Date());
        toDateView.setText(strFormate);
        if(getIntent() != null){
            // The leave type comes from the "leave_type" extra of the starting intent. If it is
            // "Weekly Off", it is renamed when submitted.
            leaveType=getIntent().getExtras().getString("leave_type");
            leaveTypeText.setText(leaveType.toString());
        }else{
            leaveType="Other Leave";
            leaveTypeText.setText(leaveType.toString());
        }
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                applyButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                dateRowLayout.setVisibility(View.GONE);
                dateSectionLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.GONE);
                remarksLayout.setVisibility(View.GONE);
                reasonLayout.setVisibility(View.GONE);
                dateInfoLayout.setVisibility(View.GONE);
                calendarPicker.setVisibility(View.VISIBLE);
                // The selectable window runs from today to one month ahead, in range mode. The
                // picker and both listeners are set up again each time the icon is tapped.
                Calendar nextYear = Calendar.getInstance();
                nextYear.add(Calendar.MONTH,1);
                Date today = new Date();
                calendarPicker.init(today, nextYear.getTime())
                        .inMode(CalendarPickerView.SelectionMode.RANGE);
                calendarPicker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // In range mode the list holds every day from first to last, both
                        // included. The first and last entries are the range ends; a single tap
                        // gives one entry, so start equals end.
                        ArrayList<Date> selectedDates = (ArrayList<Date>) calendarPicker.getSelectedDates();
                        selectedDayCount = Integer.parseInt(String.valueOf(selectedDates.size()));
                        startDate = calendarPicker.getSelectedDates().get(0);
                        endDate = calendarPicker.getSelectedDates().get(selectedDates.size() - 1);
                        float dayCount = (endDate.getTime() - startDate.getTime()) / (1000F * 60.0F * 60.0F * 24.0F);
                        Log.d("dayCount",String.valueOf(dayCount));
                        // The limit counts calendar days, not elapsed time. A range from the 1st
                        // to the 8th has 8 dates and disables OK; the 1st to the 7th has 7 and is
                        // allowed.
                        if (selectedDayCount > 7) {
                            Toast.makeText(getApplicationContext(), getString(R.string.leaveMoreThan7), Toast.LENGTH_SHORT).show();
                            okButton.setEnabled(false);

                        }else{
                            okButton.setEnabled(true);
                            okButton.setClickable(true);
                        }


                    }

                    @Override
                    public void onDateUnselected(Date date) {
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // startDate stays null until a date is tapped, so OK without a selection
                        // only shows a toast and stays in the picker.
                        if (startDate == null) {
                            okButton.setVisibility(View.VISIBLE);
                            okButton.setClickable(false);
                            Toast.makeText(getApplicationContext(), getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                // The same trick as in onCreate: format into the views with
                                // yyyy-MM-dd, read the request strings back, then overwrite the
                                // views with dd MMM yyyy. The reads must come between the two
                                // setText pairs.
                                fromDateView.setText(dateFormat.format(startDate));
                                toDateView.setText(dateFormat.format(endDate));
                                fromDateText= fromDateView.getText().toString();
                                toDateText =  toDateView.getText().toString();
                                fromDateView.setText(df.format(startDate));
                                toDateView.setText(df.format(endDate));
                                if(fromDateText.equalsIgnoreCase(toDateText)){
                                    toDateView.setVisibility(View.GONE);
                                }
                                calendarPicker.setVisibility(View.GONE);
                                dateInfoLayout.setVisibility(View.VISIBLE);
                                dateRowLayout.setVisibility(View.VISIBLE);
                                detailsLayout.setVisibility(View.VISIBLE);
                                dateSectionLayout.setVisibility(View.VISIBLE);
                                reasonLayout.setVisibility(View.VISIBLE);
                                remarksLayout.setVisibility(View.VISIBLE);
                                okButton.setVisibility(View.GONE);
                                applyButton.setVisibility(View.VISIBLE);
                                // For a single-day leave, the "to" label and date are hidden.
                                // INVISIBLE keeps their space so the row does not shift. The else
                                // branch shows them again if an earlier single-day pick hid them.
                                if(fromDateText.equalsIgnoreCase(toDateText)){
                                    toDateView.setVisibility(View.INVISIBLE);
                                    toLabel.setVisibility(View.INVISIBLE);
                                }else{
                                    toDateView.setVisibility(View.VISIBLE);
                                    toLabel.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });


            }
        });

                // Opens the leave type sheet. The apply button is hidden while the sheet is up,
                // which also makes back do nothing until a type is chosen.
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.silde_up_leave);
                        leaveTypeLayout.startAnimation(slideIn);
                       leaveTypeLayout.setVisibility(View.VISIBLE);
                        // mainView acts as the backdrop behind the sheet; tapping it closes the
                        // sheet (see its listener).
                        mainView.setVisibility(View.VISIBLE);
                        // Draws the sheet above the form and the backdrop.
                        leaveTypeLayout.bringToFront();
                        applyButton.setVisibility(View.GONE);

                }
                });

        weeklyLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This label must stay identical to the one checked in onClick, where it is sent
                // as "Weekly leave".
                leaveType="Weekly Off";
                leaveTypeText.setText(leaveType);
                mainView.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                leaveTypeLayout.setVisibility(View.GONE);
            }
        });
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the backdrop closes the sheet without changing the leave type.
                Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down_leave);
                leaveTypeLayout.startAnimation(slideOut);
                mainView.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                leaveTypeLayout.setVisibility(View.GONE);
            }
        });


        sickLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each type option sets the type, closes the sheet and brings the apply button
                // back, with no animation, unlike the backdrop.
                leaveType="Sick Leave";
                leaveTypeText.setText(leaveType);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
            }
        });
        casualLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveType="Casual Leave";
                leaveTypeText.setText(leaveType);
                mainView.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                leaveTypeLayout.setVisibility(View.GONE);
            }
        });

        otherLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveType="Other Leave";
                leaveTypeText.setText(leaveType);
                mainView.setVisibility(View.GONE);
                leaveTypeLayout.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
            }
        });
        // The activity itself handles the apply tap; see onClick.
        applyButton.setOnClickListener(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }




}
