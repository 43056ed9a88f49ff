package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.gz.vitalwires.model.Response.Request.ActivityArray;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.DataPasser;
import unnamed.LeaveAttendanceAdapter;
import unnamed.SyncDispatcher;

/**
 * Shows one leave record with its activity history below a scrolling header, and lets the user ask
 * to cancel it. Of the SyncDispatcher callbacks, only notifyDone does anything here.
 */
public class Details_LeaveActivity extends PermissionGateActivity implements SyncDispatcher, DataPasser<SelfLeaveRecord> {

    private TextView statusText, statusDetailText, toLabelText, onLabelText, fromLabelText, removeText, reasonText, appliedDateText, toDateText, fromDateText, fromYearText, toYearText;
    private String fromDate, toDate, userRemarks, applyDate, leaveType, leaveId, cancelReason;
    private ImageView backImage;
    private ListView attendanceList;
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    EditText reasonInput;


    private RelativeLayout cancelLeaveLayout;
    private SelfLeaveRecord leaveRecord;
    private ArrayList<ActivityArray> activityArrays;


    @Override
    public void notifyDataPasser(ArrayList<SelfLeaveRecord> data) {
        Log.d("leave_list", String.valueOf(data));

    }

    /*Back on AtandanceReportActivity On Backpress....*/
    @Override
    public void onBackPressed() {

        // Back always returns to AttendanceReport, whatever screen opened this one. CLEAR_TOP
        // reuses an AttendanceReport already on the stack and drops the screens above it.
        Intent intent1 = new Intent(this, AttendanceReport.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details__leave);
        inflater = getLayoutInflater();
        // All detail views live in this header, so they scroll together with the attendance rows.
        View header = getLayoutInflater().inflate(R.layout.detail_leave_listviewheader, attendanceList, false);
        RelativeLayout to_date = header.findViewById(R.id.rel_toDate);
        RelativeLayout rel_main = header.findViewById(R.id.relayMain);

        backImage = (ImageView) header.findViewById(R.id.imageView_back);
        statusText = (TextView) header.findViewById(R.id.textViewStatus);
        statusDetailText = (TextView) header.findViewById(R.id.textViewStatus1);
        toLabelText = (TextView) header.findViewById(R.id.textviewTo);
        fromDateText = (TextView) header.findViewById(R.id.textviewfromdate);
        toDateText = (TextView) header.findViewById(R.id.textviewTodate);
        reasonText = (TextView) header.findViewById(R.id.textviewReason);
        fromYearText = (TextView) header.findViewById(R.id.textviewFromYear);
        toYearText = (TextView) header.findViewById(R.id.textviewToyear);
        appliedDateText = (TextView) header.findViewById(R.id.textview_appliedDate);
        removeText = (TextView) header.findViewById(R.id.textview_Remove);
        fromLabelText = (TextView) header.findViewById(R.id.textview_from);
        onLabelText = (TextView) header.findViewById(R.id.textview_on);
        RelativeLayout lineargr2 =  header.findViewById(R.id.rel_detailHeader);



        attendanceList = (ListView) findViewById(R.id.listViewAttendance_detail);
        // On older platform versions addHeaderView must run before setAdapter, so keep this order.
        attendanceList.addHeaderView(header);

        // The launching screen must put a SelfLeaveRecord under this key. Its id is later sent as
        // the id of the cancel request.
        leaveRecord = (SelfLeaveRecord) getIntent().getSerializableExtra("selfLeaveRecordHistory");
        leaveId = leaveRecord.getId();


        activityArrays = leaveRecord.getActivityArray();
        // With no activity array nothing is set on the list and the case is only logged.
        if (activityArrays != null) {

            LeaveAttendanceAdapter activityHistroryAdapter = new LeaveAttendanceAdapter(this, activityArrays);
            attendanceList.setAdapter(activityHistroryAdapter);
        } else {
            Log.d("No Activity Found", "No Activity Found");
        }

        String status = leaveRecord.getStatus();
        fromDate = leaveRecord.getFrom_date();
        toDate = leaveRecord.getTo_date();
        userRemarks = leaveRecord.getUser_remarks();
        leaveType = leaveRecord.getLeave_type();


        Date todaydate = new Date();
        SimpleDateFormat dDateFormat;
        dDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formatting today and parsing it back with the same pattern gives today at midnight, so
        // the check below compares whole days only.
        String todayDate = dDateFormat.format(todaydate);

        Log.d("todayDate", todayDate);

        try {
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d1 = sdformat.parse(todayDate);
            Date d2 = sdformat.parse(fromDate);

            // Remove is hidden only when the leave starts before today. A leave starting today or
            // later can still be cancelled. If a date fails to parse, the layout's default
            // visibility stays.
            if (d2.compareTo(d1) < 0) { // if d2 is older date than d1

                System.out.println("date2 is Greater than my date1");
                removeText.setVisibility(View.GONE);
            } else {
                removeText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Set status ,leavetype, reason...
        if (leaveType == null || "".equals(leaveType)) {
            statusText.setText(getResources().getString(R.string.na_text));
            statusDetailText.setText(getResources().getString(R.string.na_text));
        } else {
            String holiday_leave = leaveType;
            String parts[] = leaveType.split(" ");
            statusText.setText(parts[0]);
            statusDetailText.setText(parts.length > 1 ? parts[1] : "");

        }

        reasonText.setText(userRemarks);


        //Set appliedDate....
        applyDate = leaveRecord.getApply_date();
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US keeps month abbreviations and digits the same on every device, so the split
        // below always works on the same shape.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date d = null;
        try {
            d = inputDateFormat.parse(applyDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String outDate = d != null ? outputDateFormat.format(d) : getResources().getString(R.string.na_text);

        appliedDateText.setText(outDate);

        //----------Fromdate - Todate-------//


        applyDate = leaveRecord.getApply_date();
        SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputDateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date d1 = null;
        try {
            d1 = inputDateFormat1.parse(fromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String outputDateStr = d1 != null ? outputDateFormat1.format(d1) : getResources().getString(R.string.na_text);
        Log.d("outputDateStr", outputDateStr);
        // "dd MMM yyyy" always gives three space-separated tokens. The day and month are shown
        // together, and the year goes into its own view.
        String parts[] = outputDateStr.split(" ");
        String string1 = parts[0];
        String string2 = parts.length > 1 ? parts[1] : "";
        String string3 = parts.length > 2 ? parts[2] : "";

        String bothdate = (string1 + " " + string2).trim();
        Log.d("bothstring", bothdate);

        fromDateText.setText(bothdate);
        fromYearText.setText(string3);



        //----------------------------------//


        SimpleDateFormat inputDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputDateFormat2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date d2 = null;
        try {
            d2 = inputDateFormat2.parse(toDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String outputDateStr1 = d2 != null ? outputDateFormat2.format(d2) : getResources().getString(R.string.na_text);
        Log.d("outputDateStr", outputDateStr);
        String parts1[] = outputDateStr1.split(" ");
        String letter1 = parts1[0];
        String letter2 = parts1.length > 1 ? parts1[1] : "";
        String letter3 = parts1.length > 2 ? parts1[2] : "";

        String todate = (letter1 + " " + letter2).trim();
        Log.d("bothstring", todate);


        // Only day and month are compared. When they match, the leave is shown as a single day:
        // the "on" label replaces "from … to" and the to-date views are hidden.
        if (todate.equals(bothdate)) {
            toDateText.setVisibility(View.GONE);
            toYearText.setVisibility(View.GONE);
            toLabelText.setVisibility(View.GONE);
            onLabelText.setVisibility(View.VISIBLE);
            fromLabelText.setVisibility(View.GONE);

        } else {
            toDateText.setText(todate);
            toYearText.setText(letter3);
            toDateText.setVisibility(View.VISIBLE);
            toYearText.setVisibility(View.VISIBLE);
            toLabelText.setVisibility(View.VISIBLE);
            toLabelText.setVisibility(View.VISIBLE);
            onLabelText.setVisibility(View.GONE);
            fromLabelText.setVisibility(View.VISIBLE);

        }


        // Remove opens a dialog that asks for a reason before any request is sent.
        removeText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                //double check dialog message.....
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Details_LeaveActivity.this);
                final View dialogView = inflater.inflate(R.layout.cancel_leave_dialog, null);

                reasonInput = (EditText) dialogView.findViewById(R.id.editTextReason);
                cancelLeaveLayout = (RelativeLayout) dialogView.findViewById(R.id.rel_cancelLeave);

                Button confirm = (Button) dialogView.findViewById(R.id.btnConfirm);
                Button cancel = (Button) dialogView.findViewById(R.id.btnCancel);


                confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The reason typed here is sent as user_remarks, together with the id of
                        // this leave record.
                        cancelReason = AppHelpers.getTrimmedText(reasonInput);
                        Log.d("lave_id", leaveId);
                        // An empty reason only marks the field with an error. Nothing is sent and
                        // the dialog stays open.
                        if (cancelReason.matches("")) {
                            reasonInput.setError(getString(R.string.please_enter_reason));
                        } else {
                            CancelLeaveRequest cancelLeaveRequest = new CancelLeaveRequest();
                            cancelLeaveRequest.setId(leaveId);
                            cancelLeaveRequest.setUser_remarks(cancelReason);

                            Boolean isInternetPresent = DBManager.isNetworkConnected(getApplicationContext());
                            // Without a network the user gets a toast and the dialog stays open.
                            // With a network, a non-cancelable progress dialog blocks input until
                            // notifyDone closes it.
                            if (isInternetPresent) {
                                progressDialog = ProgressDialog.show(Details_LeaveActivity.this, null, getString(R.string.dialog_message_loading), true, false);
                                DBManager.cancelLeave(Details_LeaveActivity.this, cancelLeaveRequest);
                            } else {
                                Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_check_your_internet_connection));

                            }
                        }

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // This closes the whole screen and returns to AttendanceReport, not just
                        // the dialog.
                        onBackPressed();
                    }


                });
                cancelLeaveLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                    }
                });
                dialogBuilder.setView(dialogView);
                dialogBuilder.show();

            }
        });


        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void notifyFailurePasser(ArrayList<SelfLeaveRecord> data) {

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<SelfLeaveRecord> data) {

    }


    @Override
    public void onDispatchOrderSubmitted(ServiceState serviceState, DispatchOrder response, String leaveId) {

    }

    @Override
    public void onAttendanceSubmitted(ServiceState serviceState, Attendance response) {


    }

    /**
     * Runs only after a request was sent, which is the only path that creates progressDialog.
     * There are three outcomes. A running state is success and the screen closes. A non-null
     * message means the leave was already removed, and the screen also closes. A null message
     * means the removal failed, and the screen stays.
     */
    @Override
    public void notifyDone(ServiceState serviceState, CancelLeaveRequest cancelLeaveData) {
        if (serviceState.isRunning()) {

            progressDialog.cancel();

            Toast.makeText(getApplicationContext(), R.string.leave_information_removed_successfully, Toast.LENGTH_SHORT).show();

            onBackPressed();

        } else if (serviceState.getMessage() != null) {
            progressDialog.cancel();
            onBackPressed();
            Toast.makeText(getApplicationContext(), R.string.leave_already_removed, Toast.LENGTH_SHORT).show();

        } else if (serviceState.getMessage() == null) {
            progressDialog.cancel();
            Toast.makeText(getApplicationContext().getApplicationContext(), R.string.unable_to_remove_leave, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onSyncResult(ServiceState serviceState, SelfLeaveRecord selfLeaveRecord) {

    }

    @Override
    public void onCallLogSubmitted(ServiceState serviceState, CallLogsData callLogsData, String s) {

    }

    @Override
    public void onFeedbackSubmitted(ServiceState serviceState, Feedback ff, String s) {

    }

    @Override
    public void onStockSubmitted(ServiceState serviceState, Stock sa, String s) {

    }

    @Override
    public void onPaymentSubmitted(ServiceState serviceState, Payment pm, String s) {

    }

    @Override
    public void onDistributorFeedbackSubmitted(ServiceState serviceState, Feedback_distributor ss, String s) {

    }

    @Override
    public void onContactPersonSubmitted(ServiceState serviceState, ContactPersonData cm, String s) {

    }

    @Override
    public void onTourVisitSubmitted(ServiceState serviceState, TourVisit ex) {

    }

    @Override
    public void onNewRetailerSubmitted(ServiceState serviceState, Retailer retailer) {

    }

    @Override
    public void onDistributorStockSubmitted(ServiceState serviceState, DistributorStock st, String s) {

    }
    @Override
    public void onTopicTrackSubmitted(ServiceState serviceState, TopicTrack status, String message) {

    }

    @Override
    public void onOrderSubmitted(ServiceState serviceState, Order our, String s) {

    }

    @Override
    public void onSalesLogSubmitted(ServiceState serviceState, SalesLog salesLog, String s) {

    }

    @Override
    public void onPrimaryOrderSubmitted(ServiceState serviceState, PrimaryOrder geuy, String s) {

    }

    @Override
    public void onPrimaryPaymentSubmitted(ServiceState serviceState, PrimaryPayment data, String message) {

    }

    @Override
    public void notifyAdded(ServiceState serviceState, VisitNote visitNote) {

    }

    @Override
    public void onRetailerUpdateSubmitted(ServiceState serviceState, Retailer response) {

    }

    @Override
    public void onCampaignDataSubmitted(ServiceState serviceState, CampainData cData, CampainResponse response, String s) {

    }
}
