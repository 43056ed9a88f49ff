package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DrawerMenuItem;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.LocationProvider;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ScheduledMeetingsAdapter;
import unnamed.TaskCallback;

/**
 * Lists schedules grouped by date. Fetches are started by loadSchedules, and their results come
 * back through messageHandler.
 */
public class ScheduledMeetingsListActivity extends BaseDrawerActivity implements TaskCallback {
    public FrameLayout beatPlanFrame;
    public ExtendedFloatingActionButton fab;
    TreeMap<String, ArrayList<ScheduleData>> scheduleListByDate;
    private TreeMap<String, String> endDatesByDate;
    LocationProvider loadTask;
    private boolean showMobileNumber = true;
    private boolean imageViewRightsAvailable = true;
    View refreshView;
    ArrayList<ScheduleData> schedules;
    public String fromScreen;
    public Boolean canEdit = false;
    boolean allowSelfAdhocSchedule;
    PermissionRequester dialogHelper;
    ScheduledMeetingsAdapter adapter;
    Button errorButton;
    boolean dataLoaded = false;
    Retailer retailer;
    String retailerId = "";
    RecyclerView meetingsRecyclerView;
    /**
     * A message with what == 1 carries the fetched list under "schedulelist". Any other value
     * shows the refresh view, whose button reloads for retailerId. The progress bar is hidden
     * first in every case.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            ScheduledMeetingsListActivity.this.progressBar.setVisibility(View.GONE);
            Bundle bundle = msg.getData();
            if (msg.what == 1) {
                ArrayList<ScheduleData> schedules = new ArrayList<>();
                ArrayList<ScheduleData> scheduleList = (ArrayList<ScheduleData>) bundle.getSerializable("schedulelist");
                // An empty list shows the no-schedule text and hides the retry button. It returns
                // before any adapter is created.
                if (scheduleList.size() == 0) {
                    ScheduledMeetingsListActivity.this.refreshView.setVisibility(View.VISIBLE);
                    ScheduledMeetingsListActivity.this.errorMessageView.setText(ScheduledMeetingsListActivity.this.getResources().getString(R.string.no_schedule_found));
                    ScheduledMeetingsListActivity.this.errorButton.setVisibility(View.GONE);
                    return false;
                }
                // The adapter is created or notified before the update task is queued with the
                // fetched list.
                ScheduledMeetingsListActivity.refreshAdapter(ScheduledMeetingsListActivity.this);
                ScheduledMeetingsListActivity scheduledMeetingsListActivity = ScheduledMeetingsListActivity.this;
                scheduledMeetingsListActivity.runOnUiThread(new ScheduledMeetingsUpdateTask(scheduledMeetingsListActivity, scheduleList));
            } else {
                ScheduledMeetingsListActivity.this.refreshView.setVisibility(View.VISIBLE);
                ScheduledMeetingsListActivity.this.errorMessageView.setText(ScheduledMeetingsListActivity.this.defaultErrorMessage);
                ScheduledMeetingsListActivity.this.errorButton.setVisibility(View.VISIBLE);
                ScheduledMeetingsListActivity.this.errorButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ScheduledMeetingsListActivity scheduledMeetingsListActivity = ScheduledMeetingsListActivity.this;
                        scheduledMeetingsListActivity.loadSchedules(scheduledMeetingsListActivity.retailerId);
                    }
                });
            }
            return false;
        }
    });
    ProgressBar progressBar;
    private TextView errorMessageView;
    private CharSequence defaultErrorMessage;
    private RetrofitCancelOberver cancelObserver;
    private RetrofitJobCancelOberver jobCancelObserver;
    /**
     * DatePicker months are zero-based. Picking March gives month 2, which is passed on as 3.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ScheduledMeetingsListActivity.this.openAddSchedule(year, month + 1, day);
        }
    };
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_meetings_list);
        this.refreshView = findViewById(R.id.vRefresh);
        this.errorButton = (Button) findViewById(R.id.errorButton);
        this.errorMessageView = (TextView) findViewById(R.id.tv_error_msg);
        this.defaultErrorMessage = this.errorMessageView.getText();
        // loadSchedules uses refreshView, progressBar and jobCancelObserver. All three are
        // assigned before the retailer branch below calls it.
        this.cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(this.cancelObserver);
        this.jobCancelObserver = new RetrofitJobCancelOberver();
        getLifecycle().addObserver(this.jobCancelObserver);
        this.scheduleListByDate = new TreeMap<>();
        this.endDatesByDate = new TreeMap<>();
        this.schedules = new ArrayList<>();
        this.progressBar = findViewById(R.id.progress_schedule_list);
        if (getIntent().hasExtra("retailer")) {
            this.retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        }
        // fromScreen is set only when the extra is non-empty. Later code calls fromScreen.equals
        // with no null check, so callers must pass FromScreen.
        if (!(getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("FromScreen")))) {
            this.fromScreen = getIntent().getStringExtra("FromScreen");
            if (this.fromScreen.equals("RetailerScheduleList")) {
                this.retailerId = getIntent().getStringExtra("retailer_id");
                getIntent().getIntExtra("total_count", 0);
                loadSchedules(this.retailerId);
            }
        }
        if (getIntent().hasExtra("isMobileNumberShow")) {
            this.showMobileNumber = getIntent().getBooleanExtra("isMobileNumberShow", true);
            this.imageViewRightsAvailable = getIntent().getBooleanExtra("isImageViewRightsAvailable", true);
        }
        getConfigurationsList();
        this.viewModel.getConfigurations().observe(this, new ScheduledMeetingsConfigObserver(this));
        this.viewModel.fetchConfigurations();
        String title = "";
        // The retailer title uses the first schedule's name only if schedules already holds data
        // at this point. A retailer extra replaces either title with scheduleVisitTitle.
        if (this.fromScreen.equals("MyScheduleList")) {
            title = getResources().getString(R.string.title_my_schedule);
        } else if (this.fromScreen.equals("RetailerScheduleList") && ListUtils.isNotEmpty(this.schedules) && !TextUtils.isEmpty(this.schedules.get(0).getName())) {
            title = "Schedule at " + this.schedules.get(0).getName();
        }
        if (this.retailer != null) {
            initToolBar(this, getString(R.string.scheduleVisitTitle), null, 0, 0);
        } else {
            initToolBar(this, title, null, 0, 0);
        }
        TextView noDataTextView = (TextView) findViewById(R.id.tv_no_schedule);
        this.fab = findViewById(R.id.fab);
        this.fab.hide();
        // Editing is allowed only when the allowSelfAdhocScheduleKey preference is set. It
        // defaults to false.
        this.canEdit = this.dataStoreManager.getBoolean(PreferenceKeys.allowSelfAdhocScheduleKey, false);
        this.meetingsRecyclerView = findViewById(R.id.rv_scheduled_meetings);
        // Orientation 1 is vertical, and false means the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.meetingsRecyclerView.setLayoutManager(layoutManager);
        this.meetingsRecyclerView.addOnScrollListener(new ToolbarScrollListener(this));
        this.beatPlanFrame = findViewById(R.id.frame_beatplan);
        // The beat plan frame starts hidden, and onBackPressed hides it again
        // while it is visible.
        this.beatPlanFrame.setVisibility(View.GONE);
        this.fab.setOnClickListener(new AddMeetingClickListener(this));
        this.fab.setOnLongClickListener(new ScheduleLongClickListener(this));
    }

    /**
     * The date is built unpadded: month 3 and day 5 give "-3-5", not "-03-05". It is then
     * reformatted from yyyy-MM-dd to dd MMM yyyy for display.
     * Request code 4 is handled in onActivityResult.
     */
    void openAddSchedule(int year, int month, int day) {
        String showingDate = "" + year + "-" + month + "-" + day;
        String date = Utils.getInstance().reformatDate(showingDate, "yyyy-MM-dd", "dd MMM yyyy");
        Intent intent = new Intent(this, ScheduleMeetingActivity.class);
        intent.putExtra("FromScreen", "Add");
        intent.putExtra("scheduleType", (String) null);
        intent.putExtra("SelectedDate", showingDate);
        intent.putExtra("ScheduleDate", date);
        intent.putExtra("RetailerData", this.retailer);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 4);
    }

    /**
     * A null config applies to every retailer. A two-entry list must be retailer_subtype then
     * role. It matches when a listed role equals getBeatRouteThree and a listed subtype is a
     * paymentModes key equal to the retailer's subtype. Any other size is judged by its first
     * entry alone. All comparisons ignore case. Subtype checks read retailer, so it must be set.
     */
    public boolean isConfigurationApplicable(Configuration configuration) {
        ArrayList<ConfigBean> subtypeRole = configuration.getConfig();
        if (subtypeRole == null) {
            return true;
        }
        ConfigBean firstBean = subtypeRole.get(0);
        if (subtypeRole.size() == 2) {
            ConfigBean secondBean = subtypeRole.get(1);
            if (!secondBean.getType().equalsIgnoreCase("role") || !firstBean.getType().equalsIgnoreCase("retailer_subtype")) {
                return false;
            }
            for (String subtypeId : firstBean.getValue()) {
                for (String roleId : secondBean.getValue()) {
                    for (Map.Entry<String, String> entry : AppController.paymentModes.entrySet()) {
                        if (roleId.equalsIgnoreCase(AppController.getBeatRouteThree()) && entry.getKey().equalsIgnoreCase(subtypeId) && this.retailer.getRetailer_subtype().equalsIgnoreCase(entry.getKey())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        if (firstBean.getType().equalsIgnoreCase("retailer_subtype")) {
            for (String subtypeId2 : firstBean.getValue()) {
                for (Map.Entry<String, String> entry2 : AppController.paymentModes.entrySet()) {
                    if (subtypeId2.equalsIgnoreCase(this.retailer.getRetailer_subtype()) && entry2.getKey().equalsIgnoreCase(subtypeId2)) {
                        return true;
                    }
                }
            }
        }
        if (firstBean.getType().equalsIgnoreCase("role")) {
            for (String salesRole : firstBean.getValue()) {
                if (salesRole.equalsIgnoreCase(AppController.getBeatRouteThree())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onTaskResult(Object response, Task task, ImageHolder imageHolder, String fileType) {
        String result = (String) response;
    }

    public void onFilterOptionSelection(View view) {
    }

    /**
     * 3 is the left-gravity drawer. This must agree with getHomeIcon, which shows the menu icon
     * only for MyScheduleList.
     */
    public void onHomePressed() {
        if (this.fromScreen.equalsIgnoreCase("MyScheduleList")) {
            this.mDrawerLayout.openDrawer(3);
        } else {
            onBackPressed();
        }
    }

    public int getHomeIcon() {
        if (this.fromScreen.equalsIgnoreCase("MyScheduleList")) {
            this.mDrawerToggle.setDrawerIndicatorEnabled(true);
            return R.drawable.ic_menu_black_24dp;
        }
        this.mDrawerToggle.setDrawerIndicatorEnabled(false);
        return super.getHomeIcon();
    }

    public void onMenuItemClicked(int id, DrawerMenuItem item) {
    }

    /**
     * resultCode 3 with data is handled before any requestCode check. Delete removes the row from
     * the local table. Request 9999 goes to loadTask, 103 asks for permissions again, and 4
     * reloads when isDataUpdated is set. Request 3 handles Delete or Edit only on RESULT_OK (-1).
     * Reloads key off the first schedule, so schedules must not be empty.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3 && data != null) {
            if (data.getStringExtra("EditType").equals("Delete")) {
                SQLiteDataSource.getInstance(new MySQLiteHelper(this)).deleteScheduleFromTable(((ScheduleData) data.getSerializableExtra("ScheduleData")).getSchedule_id(), data.getStringExtra("schedule_primary_id"));
            } else if (data.getStringExtra("EditType").equals("Edit")) {
                Intent resultData = new Intent();
                resultData.putExtra("EditType", "Edit");
                setResult(RESULT_OK, resultData);
                loadSchedules(this.retailerId);
                TextUtils.isEmpty(data.getStringExtra("ScheduleId"));
            }
        }
        if (requestCode == 9999) {
            this.loadTask.onActivityResult(requestCode);
        }
        if (requestCode != 3) {
            if (requestCode != 4) {
                if (requestCode == 103) {
                    this.dialogHelper.requestPermissions(103);
                }
            } else if (data != null && data.getBooleanExtra("isDataUpdated", false)) {
                if (this.fromScreen.equals("RetailerScheduleList")) {
                    if (this.schedules.get(0) != null) {
                        loadSchedules(this.schedules.get(0).getId());
                    } else {
                        loadSchedules(this.schedules.get(0).getEntity_id());
                    }
                }
                setResult(RESULT_OK, new Intent());
            }
        } else if (resultCode == RESULT_OK) {
            if (data.getStringExtra("EditType").equals("Delete")) {
                if (!TextUtils.isEmpty(data.getStringExtra("ScheduleId"))) {
                    SQLiteDataSource.getInstance(new MySQLiteHelper(this)).deleteScheduleFromTable(data.getStringExtra("ScheduleId"), data.getStringExtra("schedule_primary_id"));
                    Intent result = new Intent();
                    result.putExtra("EditType", "Delete");
                    setResult(RESULT_OK, result);
                    if (this.fromScreen.equals("RetailerScheduleList")) {
                        if (this.schedules.get(0) != null) {
                            loadSchedules(this.schedules.get(0).getId());
                        } else {
                            loadSchedules(this.schedules.get(0).getEntity_id());
                        }
                    }
                }
            } else if (data.getStringExtra("EditType").equals("Edit")) {
                Intent result2 = new Intent();
                result2.putExtra("EditType", "Edit");
                setResult(RESULT_OK, result2);
                if (this.fromScreen.equals("RetailerScheduleList")) {
                    if (this.schedules.get(0) != null) {
                        loadSchedules(this.schedules.get(0).getId());
                    } else {
                        loadSchedules(this.schedules.get(0).getEntity_id());
                    }
                }
            }
        }
    }

    /**
     * Back first closes a visible beat plan frame, restoring the FAB and title, before leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (this.beatPlanFrame.getVisibility() == View.VISIBLE) {
            this.beatPlanFrame.setVisibility(View.GONE);
            this.fab.show();
            initToolBar(this, getString(R.string.title_my_schedule), null, 0, 0);
        } else {
            super.onBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only the retailer screen reacts to 103. Dropping the adapter makes the next refresh
        // build a new one. A location is requested only when schedules exist.
        if (requestCode == 103 && !this.fromScreen.equals("MyScheduleList") && this.fromScreen.equals("RetailerScheduleList")) {
            if (this.adapter != null) {
                this.adapter = null;
            }
            ArrayList<ScheduleData> schedules = this.schedules;
            if (schedules != null && schedules.size() > 0) {
                (this.loadTask = new ScheduleDistanceCallback(this, this)).start2();
            }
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
        // Clears the beat route refresh flag on every resume.
        DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.beatRouteRefreshKey, Boolean.FALSE);
    }

    /**
     * Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH. Dialog id 999 must
     * match onCreateDialog.
     */
    public void setDate(View view) {
        Calendar cal = Calendar.getInstance();
        this.selectedYear = cal.get(1);
        this.selectedMonth = cal.get(2);
        this.selectedDay = cal.get(5);
        showDialog(999);
    }

    /**
     * The picker is shown here and null is returned. The minimum is one second before now, so
     * today stays the earliest selectable day.
     */
    public Dialog onCreateDialog(int id) {
        if (id == 999) {
            DatePickerDialog datePicker = new DatePickerDialog(this, R.style.DateTimePickerTheme, this.dateSetListener, this.selectedYear, this.selectedMonth, this.selectedDay);
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePicker.show();
        }
        return null;
    }

    /**
     * The result arrives on messageHandler. The job is registered with jobCancelObserver.
     */
    private void loadSchedules(String id) {
        this.refreshView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.jobCancelObserver.addJob(DBManagerKotlin.Companion.fetchScheduleList(this, id, "500", this.messageHandler, true));
    }

    /**
     * The adapter is built once and keeps references to scheduleListByDate and endDatesByDate.
     * Later calls only notify it, so those maps must be changed in place, not replaced.
     */
    static void refreshAdapter(ScheduledMeetingsListActivity instance) {
        if (instance.adapter == null) {
            instance.adapter = new ScheduledMeetingsAdapter(instance, instance.scheduleListByDate, instance.showMobileNumber, instance.imageViewRightsAvailable, instance.endDatesByDate);
            instance.meetingsRecyclerView.setAdapter(instance.adapter);
            return;
        }
        instance.adapter.notifyDataSetChanged();
    }

    /**
     * Groups runs of consecutive equal dates, so schedules must be sorted by date. With dates A,
     * A, B, A, key A ends up holding only the last A. Entries with an empty id are skipped, but
     * their date still gets a key, possibly with an empty list. Each end date is taken from the
     * first schedule of its run. endDatesByDate is filled in place, while the grouped map is
     * returned new.
     */
    static TreeMap<String, ArrayList<ScheduleData>> groupSchedulesByDate(ScheduledMeetingsListActivity instance) {
        TreeMap<String, ArrayList<ScheduleData>> schedulesListByDate = new TreeMap<>();
        int i = 0;
        while (i < instance.schedules.size()) {
            String currentDate = instance.schedules.get(i).getScheduled_date();
            ArrayList<ScheduleData> schedules = new ArrayList<>();
            int j = i;
            while (j < instance.schedules.size() && currentDate.equals(instance.schedules.get(j).getScheduled_date())) {
                if (!TextUtils.isEmpty(instance.schedules.get(j).getId())) {
                    if (instance.schedules.get(j).getActivitiesList().isEmpty()) {
                        instance.schedules.get(j).setActivitiesList(instance.schedules.get(j).getScheduleActivities());
                    }
                    schedules.add(instance.schedules.get(j));
                }
                j++;
            }
            schedulesListByDate.put(currentDate, schedules);
            instance.endDatesByDate.put(currentDate, instance.schedules.get(i).getSchedule_end_date());
            i = j;
        }
        return schedulesListByDate;
    }
}
