package com.gz.vitalwires;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.ScheduleActivities;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityCallbacks;
import unnamed.AppUtils;
import unnamed.ListItemCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RetailerListDivider;
import unnamed.ScheduleActivityFilterAdapter;
import unnamed.ScheduleItemAdapter;
import unnamed.ScheduleMeetingBinding;

public class ScheduleMeetingActivity extends PermissionGateActivity implements ActivityCallbacks, ListItemCallback {
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageButton startTimeButton;
    private ImageButton endTimeButton;
    private Button saveButton;
    private AppCompatRadioButton visitRadio;
    private AppCompatRadioButton callRadio;
    /**
     * selectedMonth is 1-based (January is 1). The picker month and currentMonth are 0-based, so
     * the pickers subtract 1 and isCurrentDate adds 1.
     */
    private int selectedYear = DEFAULT_VALUE;
    private int selectedMonth = DEFAULT_VALUE;
    private int selectedDay = DEFAULT_VALUE;
    private boolean isEditing = false;
    private boolean calendarChecked = false;
    String message = "";
    private Retailer retailer;
    private String scheduleDate = "";
    private String scheduleEndDate = "";
    private long startTimeSeconds;
    private long endTimeSeconds;
    private String scheduleType,entityId = "";
    private String fromScreen = "";
    private PermissionRequester permissionHelper;
    private ArrayList<String> retailerIds,routeIds;
    DataStoreManager preferences;
    ScheduleData editedSchedule, scheduleData;
    SQLiteDataSource dataSource;

    ScheduleActivityFilterAdapter filterAdapter;
    ArrayList<ScheduleActivities> activities;
    BottomSheetDialog filterSheet;
    Map<String, String> activityNames;
    TextView applyView;
    RecyclerView filterList;
    private EditText agendaField;
    ProgressBar saveProgress;
    private Calendar calendarService = null;
    ProgressDialog progressDialog;
    private boolean syncCalendar = true;
    boolean skipCalendar = false;
    private ScheduleMeetingBinding binding;
    private int currentYear,currentMonth,currentDay;

    ArrayList<ScheduleActivityItem> selectedItems = new ArrayList<>();
    private ScheduleItemAdapter activityAdapter;
    /**
     * 0 in selectedYear, selectedMonth or selectedDay means no date has been picked yet.
     */
    public static final int
            DEFAULT_VALUE = 0;


    /**
     * Created with no explicit Looper, so messages are handled on the thread that constructs the
     * activity, which is the main thread. That is why the dialog and views can be touched directly
     * here.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // The background DBManager call packs its result into the message bundle under
            // "ScheduleMessage", "action_type" and "errorMsg".
            ScheduleMessage scheduleMessage = (ScheduleMessage) msg.getData().getSerializable("ScheduleMessage");
            String actionType = (String) msg.getData().getSerializable("action_type");
            String errorMsg = (String) msg.getData().getSerializable("errorMsg");
            if (scheduleMessage != null && scheduleMessage.getMessage() != null) {
                message = scheduleMessage.getMessage();
                if (Objects.equals(actionType, "add")) {
                    ScheduleMeetingActivity.onScheduleSaved(ScheduleMeetingActivity.this, scheduleMessage.getId(), scheduleMessage.getSchedule_activities());
                } else if (Objects.equals(actionType, "edit")) {
                    // Setting isEditing stops sendMessage from showing a second toast, because
                    // this branch already shows the message before finishing.
                    isEditing = true;
                    runOnUiThread(() -> {
                        Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, scheduleMessage.getMessage());
                        finish();
                    });
                }
            } else {
                // A failure with no schedule message only hides the inline progress bar. The
                // screen stays open so the user can retry.
                if (errorMsg != null) {
                    runOnUiThread(() -> saveProgress.setVisibility(View.GONE));
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    private GoogleAccountCredential credential;
    /**
     * A stored account name is used directly. The chooser, answered under request code 1000, is
     * the other route.
     */
    private void selectAccount() {
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        String accountName = preferences.getString(PreferenceKeys.accountNameKey, "");
        if (!TextUtils.isEmpty(accountName)) {
            credential.setSelectedAccountName(accountName);
            initCalendarService();
        } else {
            startActivityForResult(credential.newChooseAccountIntent(), 1000);
        }
    }
    /**
     * Converts the "dd MMM yyyy" text shown on screen to "yyyy-MM-dd". Locale.US keeps English
     * month names parseable on any device locale. An unparseable value returns "".
     */
    private String toIsoDate(String dateStr){
        String date = "";
        try {
            SimpleDateFormat inputFmt = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            SimpleDateFormat outputFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = outputFmt.format(inputFmt.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Three gates are checked in order: Play Services present, an account selected, then network
     * available. Only when all pass is the calendar client built.
     */
    private void initCalendarService() {

        NetHttpTransport HTTP_TRANSPORT = null;

        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // Check if Google Play Services is available
        if (!Utils.getInstance().isGooglePlayServicesAvailable(ScheduleMeetingActivity.this)) {
            GoogleApiAvailability googleService = GoogleApiAvailability.getInstance();
            int status = googleService.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Only resolvable errors get a dialog. Its result arrives in onActivityResult under
            // request code 1002.
            if (googleService.isUserResolvableError(status)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, status, 1002, null).show();
            }
        } else {
            if (credential.getSelectedAccountName() == null) {
                // With no account selected, the chooser is offered only when the stored
                // show-calendar-dialog flag is "true". Otherwise nothing happens.
                if (preferences.getString(PreferenceKeys.showCalendarDialogKey, "").equalsIgnoreCase("true")) {
                    selectAccount();
                }
            } else {
                // First, check if a network connection is available:
                if (!Utils.getInstance().isNetworkConnected(ScheduleMeetingActivity.this)) {
                    Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, getString(R.string.no_network_connection_available));
                } else {

                    try {
                        HTTP_TRANSPORT = GoogleNetHttpTransport.newTrustedTransport();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

                    calendarService = new Calendar.Builder(HTTP_TRANSPORT, jsonFactory,
                            credential)
                            .setApplicationName(getString(R.string.beatroute_events))
                            .build();

                    // Submission starts here only after the calendar was checked, an account is
                    // selected and GET_ACCOUNTS is granted.
                    if (checkCallingOrSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                            && credential.getSelectedAccountName() != null
                            && calendarChecked) {
                        showProgressDialogWithText("");
                        submitSchedule();
                    }
                }
            }
        }
    }
    /**
     * The type is set again here because this method is also called from outside submitSchedule
     * with a prepared request.
     */
    final void saveSchedule(ScheduleRequest sr) {
        if (scheduleType.equalsIgnoreCase(getResources().getString(R.string.visit)))
            sr.setType("visit");
        else
            sr.setType("call");
        // Any earlier dialog is hidden before a new one is shown, so only one progress dialog is
        // ever tracked in progressDialog.
        hideProgressDialog();
        if (editedSchedule == null) {
            if (scheduleType.equalsIgnoreCase(getResources().getString(R.string.visit)))
                progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.dialog_create_schedule), true, false);
            else
                progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.dialog_create_call), true, false);
        } else {
            if (scheduleType.equalsIgnoreCase(getResources().getString(R.string.visit)))
                progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.dialog_update_schedule), true, false);
            else
                progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.dialog_update_call), true, false);
        }
        // The create or update runs off the main thread. Its outcome comes back only through
        // resultHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (editedSchedule == null) {
                    DBManager.createSchedule(ScheduleMeetingActivity.this, sr, resultHandler);
                } else {
                    DBManager.updateSchedule(ScheduleMeetingActivity.this, sr, resultHandler);
                }
            }
        }).start();
    }

    private void submitSchedule() {
        // A fresh ScheduleData is made on every submit. onScheduleSaved fills it in after the
        // server answers.
        scheduleData = new ScheduleData();
        // Returns without saving when the auto-time check fails, so nothing is sent and no
        // progress dialog is shown.
        if (!Utils.getInstance().checkAutoTime(ScheduleMeetingActivity.this)) {
            return;
        }
        ScheduleRequest sr = new ScheduleRequest();
        if (editedSchedule!=null)
            sr.setId(editedSchedule.getSchedule_id());
        else
            sr.setId("");
        sr.setRetailer_id(this.retailerIds);
        sr.setRoute_ids(this.routeIds);
        if (activityAdapter!=null)
            sr.setActivities(activityAdapter.getItems());

        // A date without a time is pinned to 12:00 PM and sent in epoch seconds. For example,
        // 1,700,000,000,000 ms becomes "1700000000" after the division by 1000.
        long startTime = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(toIsoDate(binding.scheduleStartDateText.getText().toString()), "12:00 PM"));
        long endTime = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(toIsoDate(binding.scheduleEndDateText.getText().toString()), "12:00 PM"));
        if (scheduleType.equalsIgnoreCase(getResources().getString(R.string.visit)))
            sr.setType("visit");
        else
            sr.setType("call");
        sr.setAssign_date(startTime / 1000+"");
        sr.setAssign_end_date(endTime / 1000+"");
        sr.setAssign_to(AppController.getCurrentUserId());
        sr.setAgenda(agendaField.getText().toString());

        if (!TextUtils.isEmpty(startTimeView.getText().toString())) {
            startTimeSeconds = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(toIsoDate(binding.scheduleStartDateText.getText().toString()), startTimeView.getText().toString())) / 1000;
            sr.setStart_time(String.valueOf(startTimeSeconds));
        } else {
            sr.setStart_time("");
        }
        if (!TextUtils.isEmpty(endTimeView.getText().toString())) {
            // The end time is combined with the start date on purpose. Time fields are shown only
            // when start and end fall on the same day, because updateEndDateVisibility clears them
            // otherwise, so both times belong to that date.
            endTimeSeconds = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(toIsoDate(binding.scheduleStartDateText.getText().toString()), endTimeView.getText().toString())) / 1000;
            sr.setEnd_time(String.valueOf(endTimeSeconds));
        } else {
            sr.setEnd_time("");
        }

        String formattedStartDate = null, formattedEndDate = null;
        if (!TextUtils.isEmpty(binding.scheduleStartDateText.getText().toString())) {
            if (!TextUtils.isEmpty(startTimeView.getText().toString())) {
                formattedStartDate = binding.scheduleStartDateText.getText().toString() + " " + startTimeView.getText().toString();
            } else {
                // With no start time chosen, the calendar event is placed at 10:00 AM on the start
                // date. The request itself still carries an empty start_time.
                formattedStartDate = binding.scheduleStartDateText.getText().toString() + " " + "10:00 AM";
            }

            try {
                Date formattedStartDateDate = null;
                try {
                    formattedStartDateDate = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US)
                            .parse(formattedStartDate);

                } catch (Exception e) {
                    // retry with the alternative AM/PM spelling

                    formattedStartDate = binding.scheduleStartDateText.getText().toString() + " " + "10:00 a.m.";

                    formattedStartDateDate = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US)
                            .parse(formattedStartDate);
                }


                long formattedStartDateMillis = formattedStartDateDate.getTime();
                // With no end time picked, the end defaults to one hour after the start (3,600,000
                // ms). A default start of 10:00 AM therefore gives an end of 11:00 AM on the same
                // date.
                formattedEndDate = AppUtils.formatDate(formattedStartDateMillis + 3600000L, "dd MMM yyyy hh:mm a");
            } catch (Exception ex) {
                Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, ex.getMessage());
                ex.printStackTrace();
            }

            // An explicit end time replaces the one-hour default computed above.
            if (!TextUtils.isEmpty(endTimeView.getText().toString())) {
                formattedEndDate = binding.scheduleStartDateText.getText().toString() + " " + endTimeView.getText().toString();
            }
            // Commas are stripped before reformatting, because the pattern "dd MMM yyyy hh:mm a"
            // contains none.
            formattedStartDate = formattedStartDate.replaceAll("[,]", "");
            if (formattedEndDate != null) {
                formattedEndDate = formattedEndDate.replaceAll("[,]", "");
                String formattedStartDateISO = Utils.getInstance().reformatDate(formattedStartDate, "dd MMM yyyy hh:mm a", "yyyy-MM-dd'T'HH:mm:ss");
                String formattedEndDateISO = Utils.getInstance().reformatDate(formattedEndDate, "dd MMM yyyy hh:mm a", "yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                Date st = null, end = null;
                DateTime startDate = null, endDate = null;
                try {
                    st = formatter.parse(formattedStartDateISO);
                    end = formatter.parse(formattedEndDateISO);
                    startDate = new DateTime(st);
                    endDate = new DateTime(end);
                } catch (ParseException e) {
                    Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, e.getMessage());
                    e.printStackTrace();
                }

                // The save is refused only when the start is strictly after the end; equal start
                // and end pass.
                if (startDate.getValue() > endDate.getValue()) {
                    Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, getString(R.string.please_select_start_time_before_end_time));
                    return;
                }

                // Decide whether the schedule is also added to Google Calendar
                preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                String enteredAccountName = preferences.getString(PreferenceKeys.accountNameKey, "");

                // There are three outcomes. If calendar sync is off, the schedule is saved
                // directly. If the calendar was checked but no account name is stored, it is also
                // saved directly. In every other case ScheduleMeetingTask runs, which receives the
                // request so the save can follow the calendar step.
                if (!syncCalendar) {
                    Utils.getInstance().logAnalyticsRole(ScheduleMeetingActivity.this, "ScheduleWithoutCalendar");

                    saveSchedule(sr);
                } else {
                    if (calendarChecked && TextUtils.isEmpty(enteredAccountName)) {
                        Utils.getInstance().logAnalyticsRole(ScheduleMeetingActivity.this, "ScheduleWithoutCalendar");

                        saveSchedule(sr);
                    } else {
                        Utils.getInstance().logAnalyticsRole(ScheduleMeetingActivity.this, "ScheduleWithCalendar");
                        String description = sr.getAgenda();
                        new ScheduleMeetingTask(ScheduleMeetingActivity.this, "", sr.getAgenda(), description, startDate, endDate, sr).execute();
                    }
                }
            }
        } else {
            Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, getResources().getString(R.string.error_empty_date));
        }
    }
    private void updateTypeRadios(){
        if (scheduleType.equalsIgnoreCase(getResources().getString(R.string.visit))){
            visitRadio.setChecked(true);
            callRadio.setChecked(false);
        }
        else{
            visitRadio.setChecked(false);
            callRadio.setChecked(true);
        }
    }
    public static void onStartDateSet(ScheduleMeetingActivity ctx, DatePicker view, int year, int month, int day) {
        // DatePicker months are 0-based; adding 1 matches selectedMonth and the "yyyy-MM-dd"
        // pattern below.
        month = month + 1;
        java.util.Calendar currentCal = java.util.Calendar.getInstance();
        int currentSystemYear = currentCal.get(java.util.Calendar.YEAR);
        int currentSystemMonth = currentCal.get(java.util.Calendar.MONTH) + 1;
        int currentSystemDay = currentCal.get(java.util.Calendar.DAY_OF_MONTH);
        boolean DATE_ERROR = false;
        // Rejects only days strictly before today, comparing year, then month, then day. Today
        // itself is allowed.
        if (year < currentSystemYear || (month < currentSystemMonth && year <= currentSystemYear) || (day < currentSystemDay && month <= currentSystemMonth && year <= currentSystemYear))
            DATE_ERROR = true;
        if (DATE_ERROR) {
            Utils.getInstance().showShortToast(ctx, ctx.getResources().getString(R.string.error_valid_date));
        } else {
            // Changing the date clears both times, because times are validated against the date
            // they were picked on.
            if (year!=ctx.selectedYear || month!=ctx.selectedMonth || day!=ctx.selectedDay){
                ctx.selectedDay = day;
                ctx.selectedMonth = month;
                ctx.selectedYear = year;
                ctx.startTimeView.setText("");
                ctx.endTimeView.setText("");
            }
            String startDate = Utils.getInstance().reformatDate(year + "-" + month + "-" + day, "yyyy-MM-dd", "dd MMM yyyy");
            ctx.binding.scheduleStartDateText.setText(startDate);
            // Start and end are set to the same day, which makes the time fields visible again.
            ctx.binding.scheduleEndDateText.setText(startDate);
            ctx.updateEndDateVisibility();
        }
    }
    /**
     * Forces the no-calendar path in submitSchedule by setting calendarChecked and clearing
     * syncCalendar. If calendarChecked is already set, syncCalendar keeps its current value.
     */
    static void submitWithoutCalendar(ScheduleMeetingActivity ctx){
        if (ctx.calendarChecked)
            ctx.submitSchedule();
        else {
            ctx.calendarChecked = true;
            ctx.syncCalendar = false;
            ctx.submitSchedule();
        }
    }
    static boolean isCurrentDate(ScheduleMeetingActivity ctx){
        // currentMonth comes from Calendar.MONTH, which is 0-based, hence the +1 against the
        // 1-based selectedMonth.
        if ((ctx.currentYear == ctx.selectedYear) && (ctx.currentMonth + 1 == ctx.selectedMonth) && (ctx.currentDay == ctx.selectedDay)) {
            return true;
        } else {
            return false;
        }
    }
    static void onTimeSet(ScheduleMeetingActivity ctx,int btn,int hour, int minute) {
        // The picked time is formatted against the start date so it can be compared with the other
        // time on the same day.
        String formattedTime = Utils.getInstance().formatTimeSlot(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()), hour, minute);
        if (btn == R.id.ib_start_time || btn == R.id.tv_start_time) {
            if (TextUtils.isEmpty(ctx.endTimeView.getText().toString())){
                ctx.startTimeView.setText(formattedTime);
            }else{
                long startMillis;
                long endMillis = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()), ctx.endTimeView.getText().toString()));
                startMillis = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()), formattedTime));
                // A new start time is accepted only if it is strictly before the existing end
                // time. When no end is set, any start is taken.
                if (startMillis<endMillis){
                    ctx.startTimeView.setText(formattedTime);
                }else {
                    Utils.getInstance().showShortToast(ctx, ctx.getResources().getString(R.string.error_valid_start_time));
                }
            }
        }
        if (btn == R.id.ib_end_time || btn == R.id.tv_end_time) {
            if (TextUtils.isEmpty(ctx.startTimeView.getText().toString())){
                ctx.endTimeView.setText(formattedTime);
            }else {
                long newEndMillis = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()), formattedTime));
                long startMillis = Utils.getInstance().parseDateMillis(Utils.getInstance().convertTo24Hour(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()), ctx.startTimeView.getText().toString()));
                // A new end time is accepted only if it is strictly after the existing start time.
                // When no start is set, any end is taken.
                if (startMillis < newEndMillis) {
                    ctx.endTimeView.setText(formattedTime);
                } else {
                    Utils.getInstance().showShortToast(ctx, ctx.getResources().getString(R.string.error_valid_end_time));
                }
            }
        }
    }
    static void onScheduleSaved(ScheduleMeetingActivity ctx, String id, ArrayList activityList) {
        if (!TextUtils.isEmpty(ctx.message)) {
            Utils.getInstance().showShortToast(ctx, ctx.message);
        }
        Intent intent = new Intent();
        // A message containing the bulk-scheduling text marks a bulk job. Those skip the local
        // copy and take the second branch. If the id is empty, neither branch runs and the screen
        // stays open.
        if (!TextUtils.isEmpty(id) && !ctx.message.contains(ctx.getString(R.string.bulk_scheduling))) {
            ctx.saveProgress.setVisibility(View.VISIBLE);
            ctx.scheduleData.setId(ctx.retailer.getId());
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date currentTime = new Date();
            ctx.scheduleData.setRetailer(ctx.retailer);
            DataStoreManager preferences = DataStoreManager.Companion.getInstance(ctx, "PreferencesBeatRoute");
            ctx.scheduleData.setCreated_by(preferences.getString(PreferenceKeys.nameKey, "").toString());
            ctx.scheduleData.setCreated_date(s.format(currentTime));
            ctx.scheduleData.setRemarks(ctx.agendaField.getText().toString());
            ctx.scheduleData.setScheduled_date(ctx.toIsoDate(ctx.binding.scheduleStartDateText.getText().toString()));
            ctx.scheduleData.setSchedule_end_date(ctx.toIsoDate(ctx.binding.scheduleEndDateText.getText().toString()));
            ctx.scheduleData.setSchedule_id(id);
            if (ctx.editedSchedule!=null) {
                ctx.scheduleData.setAssignedTo(ctx.editedSchedule.getAssignedTo());
                ctx.scheduleData.setSchedule_primary_id(ctx.editedSchedule.getSchedule_primary_id());
            }
            if (!TextUtils.isEmpty(ctx.startTimeView.getText().toString())) {
                ctx.scheduleData.setStart_time(String.valueOf(ctx.startTimeSeconds));
            } else {
                ctx.scheduleData.setStart_time("");
            }
            if (!TextUtils.isEmpty(ctx.endTimeView.getText().toString())) {
                ctx.scheduleData.setEnd_time(String.valueOf(ctx.endTimeSeconds));
            } else {
                ctx.scheduleData.setEnd_time("");
            }
            ctx.scheduleData.setEntity_id(ctx.entityId);
            ScheduleData scheduleData = ctx.scheduleData;
            for (ScheduleActivities a:(ArrayList<ScheduleActivities>)activityList){
                // Names are looked up by activity type id. For type "17" the ref id is appended to
                // the key, so type "17" with ref "5" looks up "175".
                if(!a.getActivityTypeId().equals("17"))
                    a.setActivityName(ctx.activityNames.get(a.getActivityTypeId()));
                else
                    a.setActivityName(ctx.activityNames.get(a.getActivityTypeId()+a.getActivityTypeRefId()));
            }
            scheduleData.setActivitiesList(activityList);
            scheduleData.setScheduleActivities(activityList);
            // The primary id is taken from the first returned activity when there is one,
            // overriding the value copied from editedSchedule above.
            if (scheduleData.getScheduleActivities()!=null&&scheduleData.getScheduleActivities().size()>0){
                scheduleData.setSchedule_primary_id(scheduleData.getScheduleActivities().get(0).getScheduleId());
            }
            // Only the first element of the returned pair is kept, as the activity list.
            scheduleData.setScheduleActivities(DBManagerKotlin.Companion.prepareScheduleData(scheduleData,ctx.skipCalendar).getFirst());
            if (ctx.scheduleType.equalsIgnoreCase(ctx.getResources().getString(R.string.visit)))
                scheduleData.setMeeting_type("visit");
            else
                scheduleData.setMeeting_type("call");
            ArrayList<ScheduleData> scheduleDataList = new ArrayList<>();
            scheduleDataList.add(scheduleData);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                if (ctx.editedSchedule != null) {
                    long milliseconds = sdf.parse(scheduleData.getScheduled_date()).getTime();
                    // The local tables are touched only when the schedule falls on today. Other
                    // days are left to a later fetch.
                    if (DateUtils.isToday(milliseconds)) {
                        ctx.dataSource.updateSchedule(scheduleData);
                        // Editing replaces the day's activity rows: the old rows for this schedule
                        // id are deleted, then the new list is inserted.
                        ctx.dataSource.deleteBeatPlanActivityList(scheduleData.getScheduleActivities().get(0).getScheduleId());
                        ctx.dataSource.createBeatPlanActivityList(scheduleDataList);
                    }
                    intent.putExtra("EditType", "Edit");
                } else {
                    long milliseconds = sdf.parse(scheduleData.getScheduled_date()).getTime();
                    if (DateUtils.isToday(milliseconds))
                        ctx.dataSource.createBeatPlanList(scheduleDataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.getInstance().enqueueReminderService(ctx);
            ctx.saveProgress.setVisibility(View.GONE);
            if (ctx.editedSchedule != null)
                intent.putExtra("ScheduleData", ctx.scheduleData);
            intent.putExtra("ScheduleId", id);
            intent.putExtra("isDataUpdated", true);
            intent.putExtra("EditType", "Edit");
            intent.putExtra("FromScreen", ctx.fromScreen);
            // Both success paths return result code 3 and finish the screen.
            ctx.setResult(3, intent);
            ctx.finish();
        } else if (!TextUtils.isEmpty(ctx.message) && ctx.message.contains(ctx.getString(R.string.bulk_scheduling)) && !TextUtils.isEmpty(id)) {
            intent.putExtra("EditType", "Edit");
            intent.putExtra("isForceFetchEnable", "true");
            // Missing id lists count as zero in the job record instead of failing.
            if (ctx.routeIds == null)
                ctx.routeIds = new ArrayList<>();
            if (ctx.retailerIds == null)
                ctx.retailerIds = new ArrayList<>();
            DBManager.setJobData(id, ctx.retailerIds.size(), ctx.routeIds.size(), ctx);
            intent.putExtra("FromScreen", ctx.fromScreen);
            ctx.setResult(3, intent);
            ctx.finish();
        }
    }

    //--------------------------------Calendar Service---------------------------

    String createCalendarEvent(String location, String description, DateTime startDate, DateTime endDate) throws IOException {
        String calendar = "primary";
        String status = "";
        // The account is re-read from preferences on every call, so a name chosen since onCreate
        // is picked up.
        String enteredAccountName = preferences.getString(PreferenceKeys.accountNameKey, "");
        Log.v("CalenderException", "AccountName " + enteredAccountName);
        credential.setSelectedAccountName(enteredAccountName);
        NetHttpTransport transport = null;
        try {
            transport = GoogleNetHttpTransport.newTrustedTransport();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

        calendarService = new Calendar.Builder(transport, jsonFactory, credential)
                .setApplicationName(getString(R.string.beatroute_events))
                .build();
        String titleString = null;
        // With no retailer, the event has no summary.
        if (retailer != null)
            titleString = retailer.getName() + ", " + retailer.getRoute();
        Event event = new Event()
                .setSummary(titleString)
                .setLocation(location)
                .setDescription(description);
        // Event times are stamped with this fixed zone regardless of the device setting.
        String timeZone = "Asia/Calcutta";

        EventDateTime start = new EventDateTime().setDateTime(startDate).setTimeZone(timeZone);

        event.setStart(start);
        event.setEnd(new EventDateTime().setDateTime(endDate).setTimeZone(timeZone));

        // A daily rule with COUNT=1 yields a single occurrence.
        String[] recurrence = new String[]{"RRULE:FREQ=DAILY;COUNT=1"};
        event.setRecurrence(Arrays.asList(recurrence));

        EventReminder[] reminderOverrides = new EventReminder[]{
                new EventReminder().setMethod("popup").setMinutes(60),
        };
        // Account default reminders are turned off; only a popup 60 minutes before the start is
        // used.
        Event.Reminders reminders = new Event.Reminders()
                .setUseDefault(false)
                .setOverrides(Arrays.asList(reminderOverrides));
        event.setReminders(reminders);

        // Inserts into the account's "primary" calendar. The returned event's status is passed
        // back to the caller.
        event = calendarService.events().insert(calendar, event).execute();

        status = event.getStatus();
        return status;
    }
    public void refreshActivityList(){
        // An empty list drops the adapter, so the next non-empty list builds a new adapter and
        // layout manager.
        if (selectedItems.size()>0){
            binding.activityRecyclerView.setVisibility(View.VISIBLE);
            binding.noActivityText.setVisibility(View.GONE);
        }else {
            binding.activityRecyclerView.setVisibility(View.GONE);
            binding.noActivityText.setVisibility(View.VISIBLE);
            activityAdapter = null;
        }
        if (activityAdapter==null){
            activityAdapter = new ScheduleItemAdapter(this, selectedItems);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false);
            binding.activityRecyclerView.setLayoutManager(layoutManager);
            RetailerListDivider itemDecoration = new RetailerListDivider(this);
            if (binding.activityRecyclerView.getItemDecorationCount() == 0)
                binding.activityRecyclerView.addItemDecoration(itemDecoration);
            binding.activityRecyclerView.setAdapter(activityAdapter);

        }else {
            activityAdapter.setItems(selectedItems);
            activityAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Times apply only to single-day schedules. A multi-day range hides the time fields and clears
     * any picked times.
     */
    public void updateEndDateVisibility(){
        if (binding.scheduleEndDateText.getText().toString().equals(binding.scheduleStartDateText.getText().toString())){
            binding.llScheduleTime.setVisibility(View.VISIBLE);
        }else {
            binding.llScheduleTime.setVisibility(View.GONE);
            startTimeView.setText("");
            endTimeView.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 re-asks for permissions when the user returns from the screen opened for
        // them.
        if (requestCode == 111){
            permissionHelper.requestPermissions(111);
        }
        switch (requestCode) {
            // Result of the account chooser started in selectAccount. The name is stored before
            // the client is rebuilt.
            case 1000:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        preferences.putString(PreferenceKeys.accountNameKey, accountName);
                        credential.setSelectedAccountName(accountName);
                        Log.e("checkpoint","REQUEST_ACCOUNT_PICKER");
                        initCalendarService();
                    }
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    Log.e("checkpoint","REQUEST_AUTHORIZATION");
                    initCalendarService();
                }
                break;
            // Result of the Play Services error dialog shown in initCalendarService.
            case 1002:
                if (resultCode == RESULT_OK) {
                    Log.e("checkpoint","else");
                    initCalendarService();
                } else {
                    Log.v("playService1", "Not Ok");
                    Utils.getInstance().showShortToast(this, getString(R.string.this_app_requires_google_play_services_please_install) + getString(R.string.google_play_services_on_your_device_and_relaunch_this_app));
                }
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.apply_button:
                if (filterAdapter != null) {
                    selectedItems = filterAdapter.getSelectedScheduleActivityList();

                }
                if (null != filterSheet && filterSheet.isShowing()) {
                    filterSheet.dismiss();
                }
                refreshActivityList();

                break;
            case R.id.ib_end_time:
            case R.id.ib_start_time:
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                final int btn = view.getId();
                java.util.Calendar mCurrentTime = java.util.Calendar.getInstance();
                int hour = mCurrentTime.get(java.util.Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(java.util.Calendar.MINUTE);
                // The picker opens one hour ahead of the current time, in 12-hour mode.
                TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.DateTimePickerTheme, new ScheduleTimeSetListener(this, hour, minute, btn), hour + 1, minute, false);
                mTimePicker.setTitle("");
                mTimePicker.show();
                break;
            case R.id.imageView_back:
            case R.id.text_header:
                onBackPressed();
                break;
            case R.id.iv_close:
                if (null != filterSheet && filterSheet.isShowing()) {
                    filterSheet.dismiss();
                }
                break;
            case R.id.tv_add:
                // A second tap while the sheet is open is ignored, so only one sheet exists.
                if (null != filterSheet && filterSheet.isShowing()) {
                    return;
                }
                filterSheet = new BottomSheetDialog(this, R.style.RoundedTopBottomSheetDialog);
                filterSheet
                        .getWindow()
                        .getAttributes().windowAnimations = R.style.DialogAnimation;
                filterSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                filterSheet.setContentView(R.layout.new_filter_dialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(filterSheet.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                filterSheet.getWindow().setAttributes(lp);
                filterSheet.setCancelable(false);
                ImageView iv_close = (ImageView) filterSheet.findViewById(R.id.iv_close);
                TextView tv_title = filterSheet.findViewById(R.id.title);
                applyView = filterSheet.findViewById(R.id.apply_button);
                filterList = filterSheet.findViewById(R.id.filterItems);
                tv_title.setText(getString(R.string.select_activities));
                ScheduleMeetingCallback callback = new ScheduleMeetingCallback(this);

                // The progress bar stays visible until fetchActivityTypes reports back through
                // ScheduleActivityCallback.
                saveProgress.setVisibility(View.VISIBLE);
                DBManagerKotlin.Companion.fetchActivityTypes(this, new ScheduleActivityCallback(this, callback));
                applyView.setOnClickListener(this);
                iv_close.setOnClickListener(this);
                filterSheet.show();
                break;
            case R.id.tv_visit:
                scheduleType = getResources().getString(R.string.visit);
                updateTypeRadios();
                break;
            case R.id.tv_call:
                scheduleType = getResources().getString(R.string.call);
                updateTypeRadios();
                break;
            case R.id.tv_schedule_start_date:
            case R.id.tv_schedule_end_date:
                showDateDialog(view);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScheduleMeetingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        preferences.getString(PreferenceKeys.showCalendarDialogKey, "");
        permissionHelper = new PermissionRequester(this);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        agendaField = findViewById(R.id.et_schedule_agenda);

        // Calendar handling in prepareScheduleData is skipped unless the advanced flag is set.
        skipCalendar = !preferences.getBoolean(PreferenceKeys.enableAdvancedVmKey,false);

        scheduleType = getIntent().getStringExtra("scheduleType");
        if (scheduleType == null)
            scheduleType = getResources().getString(R.string.visit);

        if (getIntent() != null && getIntent().getExtras() != null) {
            fromScreen = getIntent().getStringExtra("FromScreen");

            retailer = (Retailer) getIntent().getSerializableExtra("RetailerData");

            // FromScreen must be "Edit" or "Add". Other values leave the retailer ids, dates and
            // entity id at their defaults.
            if (getIntent().getStringExtra("FromScreen").equals("Edit")) {
                editedSchedule = (ScheduleData) getIntent().getSerializableExtra("ScheduleData");
                if (editedSchedule!=null){
                    entityId = editedSchedule.getId();
                    retailerIds = new ArrayList<>();
                    retailerIds.add(entityId);
                }
                agendaField.setText(editedSchedule.getRemarks());
                if (!TextUtils.isEmpty(editedSchedule.getScheduled_date())) {
                    // scheduled_date is read as "yyyy-MM-dd", so the month taken here is already
                    // 1-based.
                    String[] dateSplit = editedSchedule.getScheduled_date().split("-");
                    selectedYear = Integer.parseInt(dateSplit[0]);
                    selectedMonth = Integer.parseInt(dateSplit[1]);
                    selectedDay = Integer.parseInt(dateSplit[2]);
                }
                scheduleDate = editedSchedule.getFormattedScheduleDate();
                scheduleEndDate = editedSchedule.getFormattedScheduleEndDate();
                this.activities = editedSchedule.getActivitiesList();
                DBManagerKotlin.Companion.fetchActivityTypes(this, new ScheduleMeetingListener(this));
            } else if (getIntent().getStringExtra("FromScreen").equals("Add")) {
                // The presence check is on SelectedDate, while the displayed dates come from
                // ScheduleDate.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("SelectedDate"))) {
                    scheduleDate = getIntent().getStringExtra("ScheduleDate");
                    scheduleEndDate = getIntent().getStringExtra("ScheduleDate");
                    String[] dateSplit = getIntent().getStringExtra("SelectedDate").split("-");
                    selectedYear = Integer.parseInt(dateSplit[0]);
                    selectedMonth = Integer.parseInt(dateSplit[1]);
                    selectedDay = Integer.parseInt(dateSplit[2]);
                }
                entityId = retailer.getId();
                retailerIds = retailer.getRetailer_ids();
                routeIds = retailer.getRoute_ids();
                // When the retailer carries no id list, its own id becomes the single target.
                if (retailerIds==null&&entityId!=null&&!entityId.isEmpty()){
                    retailerIds = new ArrayList<>();
                    retailerIds.add(entityId);
                }

            }
        }
        java.util.Calendar mCurrentTime = java.util.Calendar.getInstance();
        currentYear = mCurrentTime.get(java.util.Calendar.YEAR);
        currentMonth = mCurrentTime.get(java.util.Calendar.MONTH);
        currentDay = mCurrentTime.get(java.util.Calendar.DAY_OF_MONTH);
        String title = null;
        if (fromScreen.equals("Add"))
            title = getString(R.string.title_schedule_meeting);
        else if (fromScreen.equals("Edit"))
            title = getString(R.string.title_edit_meeting);
        initToolBarNew(this, title != null ? title : getString(R.string.create_schedule_title), null, R.color.teamtextcolor, 0);

        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        startTimeButton = findViewById(R.id.ib_start_time);
        endTimeButton = findViewById(R.id.ib_end_time);
        saveButton = findViewById(R.id.btn_save_schedule);
        saveProgress = findViewById(R.id.progress_schedule_save);
        visitRadio = findViewById(R.id.tv_visit);
        callRadio = findViewById(R.id.tv_call);
        binding.scheduleStartDateText.setOnClickListener(this);
        binding.scheduleEndDateText.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        binding.startTimeText.setOnClickListener(this);
        binding.endTimeText.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        binding.addText.setOnClickListener(this);
        updateTypeRadios();
        saveButton.setOnClickListener(new PermissionCheckClickListener(this, 2000L));
        visitRadio.setOnClickListener(this);
        callRadio.setOnClickListener(this);

        if (!TextUtils.isEmpty(scheduleDate)) {
            binding.scheduleStartDateText.setText(scheduleDate);
            binding.scheduleDashText.setVisibility(TextUtils.isEmpty(scheduleEndDate)?View.GONE:View.VISIBLE);
            binding.scheduleEndDateText.setText(scheduleEndDate);
        } else {
            binding.scheduleStartDateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
            binding.scheduleEndDateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
        }
        if (editedSchedule != null) {
            if (!TextUtils.isEmpty(editedSchedule.getFormatted12hrStartTime()))
                startTimeView.setText(editedSchedule.getFormatted12hrStartTime());
            if (!TextUtils.isEmpty(editedSchedule.getFormatted12hrEndTime()))
                endTimeView.setText(editedSchedule.getFormatted12hrEndTime());
            if (!TextUtils.isEmpty(editedSchedule.getRemarks())) {
                agendaField.setText(editedSchedule.getRemarks());
                agendaField.setSelection(agendaField.getText().length());
            }
        }
        // The credential is created last. initCalendarService and selectAccount rely on it being
        // set before any save.
        credential =  GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/calendar"));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Start and end dates are compared with this pattern to keep the range ordered.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        if (id == R.id.tv_schedule_start_date) {
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DateTimePickerTheme, (view, year, month, day) -> onStartDateSet(this, view, year, month, day), selectedYear, selectedMonth - 1, selectedDay);
            // Subtracting one second keeps today selectable while blocking past days.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dialog.show();

        } else if (id == R.id.tv_schedule_end_date) {
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DateTimePickerTheme, (view, year, month, day) -> {
                month = month + 1;
                String selectedEndDate = Utils.getInstance().reformatDate(year + "-" + month + "-" + day, "yyyy-MM-dd", "dd MMM yyyy");
                binding.scheduleEndDateText.setText(selectedEndDate);
                try {
                    Date endDate = sdf.parse(selectedEndDate);
                    long enDate = endDate.getTime();
                    endDate = sdf.parse(binding.scheduleStartDateText.getText().toString());
                    long stDate = endDate.getTime();
                    // Picking an end date before the start moves the start to that same day, so
                    // the range never runs backwards.
                    if (enDate < stDate) {
                        binding.scheduleStartDateText.setText(selectedEndDate);
                        selectedDay = day;
                        selectedMonth = month;
                        selectedYear = year;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                updateEndDateVisibility();
            }, selectedYear, selectedMonth - 1, selectedDay);
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dialog.show();
        }
        // The picker is shown directly and null is returned, so no managed dialog is kept and a
        // new picker is built each time.
        return null;
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this,requestCode);
    }
    @Override
    public void onPermissionGranted(int requestCode) {
        Log.e("checkpoint","onPermissionGranted");
        if (requestCode == 111){
            initCalendarService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshActivityList();
    }

    @Override
    public void sendMessage(String msg) {
        this.message = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Suppressed while editing, since the edit path already showed this message before
                // finishing.
                if (!isEditing) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Utils.getInstance().showShortToast(ScheduleMeetingActivity.this, message);
                }
            }
        });
    }

    @Override
    public void sendStatus(boolean status) {

    }

    @Override
    public void sendObject(Object o) {
        Retailer retailer = (Retailer) o;
        // A null object leaves the current retailer unchanged.
        if (retailer != null) {
            this.retailer = retailer;
        }
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    public void showDateDialog(View view) {
        showDialog(view.getId());
    }
}
