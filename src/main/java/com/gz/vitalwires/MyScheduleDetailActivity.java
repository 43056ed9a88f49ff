/*
 * Shows one scheduled visit and runs the work launched from it. The visit comes from the intent
 * or, by id, from the local database, and the screen closes when neither gives one. Tile clicks go
 * through ScheduleActivityCallback. Slow steps run on worker threads or server callbacks and come
 * back through runOnUiThread or messageHandler: schedule deletion, reloading after onRestart,
 * saving a note and fetching pending orders. Check-in gets a location fix through
 * LocationProviderAlgorithm, stores the customer in preferences and opens MarkAttendance.
 * scheduleData is the shared state, and messageHandler can replace it with a fresher copy.
 */
package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.base.BaseScheduleActivity;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse;
import com.gz.vitalwires.dao.RetailerActionDao;
import com.gz.vitalwires.dao.ScheduleActivities;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.fragment.OutOfOrderSelectionDialogFragment;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.CheckInSheetFragment;
import unnamed.ConfigurationViewModel;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.LogSalesBottomSheet;
import unnamed.NoteInputDialogFragment;
import unnamed.PreferenceKeys;
import unnamed.RetailerActionListener;
import unnamed.ScheduleActivityAdapter;
import unnamed.ScheduleActivityCallback;
import unnamed.PendingOrderErrorCallback;
import unnamed.ScheduleListCallback;

/**
 * One scheduled visit or meeting: the customer, the date and its activity tiles
 * (ScheduleActivityAdapter). Check-in, visit note, delivery of pending orders and deletion of the
 * schedule are handled here; the tiles open the other screens.
 */
public class MyScheduleDetailActivity extends BaseScheduleActivity implements ListItemCallback,
        RetailerActionListener, NoteInputDialogFragment.OnNoteSavedListener {

    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_CODE = 0;

    public ScheduleData scheduleData;
    public ScheduleActivityAdapter adapter;
    public LocationProviderAlgorithm locationProvider;
    public boolean checkedInFlag;
    public String draftOrders = "";
    /**
     * Written into each saved visit note as they are, so they stay empty strings unless set before
     * the note is saved.
     */
    public String capturedLatitude = "";
    public String capturedLongitude = "";
    /**
     * Holds the typed note from onNoteSaved until saveVisitNote writes it.
     */
    String pendingNote = "";
    SQLiteDataSource dataSource;
    RetrofitJobCancelOberver jobCancelObserver;
    TextView nameView, dateView, addressView;

    // what 1 brings the refreshed schedule list of the visit's date; the visit is looked up again
    // by schedule id so its activity states are current.
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is hidden for every message, whatever its what value.
            hideProgressDialog();
            if (msg.what == 1) {
                ArrayList<ScheduleData> list = (ArrayList<ScheduleData>) msg.getData().getSerializable("retailerList");
                if (list != null) {
                    for (ScheduleData item : list) {
                        // Null ids are skipped and the first match wins. With no match the current
                        // visit and screen stay as they are.
                        if (item.getSchedule_id() != null && item.getSchedule_id().equals(scheduleData.getSchedule_id())) {
                            scheduleData = item;
                            // The handler already runs on the main looper, so this runnable runs
                            // at once with the replaced visit.
                            runOnUiThread(new UiActionRunnable2(MyScheduleDetailActivity.this, 4));
                            break;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule_detail);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        jobCancelObserver = new RetrofitJobCancelOberver();
        // Ties the job cancel observer to this screen's lifecycle.
        getLifecycle().addObserver(jobCancelObserver);

        // Schedule rows pass the visit itself; reminders and deep links pass only its id.
        if (getIntent().hasExtra("scheduleData")) {
            scheduleData = (ScheduleData) getIntent().getSerializableExtra("scheduleData");
        } else if (getIntent().hasExtra("s_id")) {
            scheduleData = dataSource.fetchScheduleListbyId(getIntent().getStringExtra("s_id"));
        }
        // Neither extra was present, or the id was not found locally. The return stops the rest of
        // onCreate from using a null visit.
        if (scheduleData == null) {
            finish();
            return;
        }
        initToolBar(this, scheduleData.getName(), null, 0, 0);

        nameView = (TextView) findViewById(R.id.tv_schedule_retailer_name);
        dateView = (TextView) findViewById(R.id.tv_schedule_date);
        addressView = (TextView) findViewById(R.id.tv_schedule_address);
        TextView deleteView = (TextView) findViewById(R.id.tv_delete_schedule);
        RecyclerView activityList = (RecyclerView) findViewById(R.id.rv_schedule_activities);

        nameView.setText(scheduleData.getName());
        // The visit's time (epoch seconds, as the schedule form saves them) follows its date, its
        // agenda shows below, and the customer's address stands in where the visit has none.
        String time = "";
        // Only all-digit values are accepted, so a signed or decimal time is left out. For example
        // "3600" becomes 3,600,000 ms before it is formatted.
        if (!TextUtils.isEmpty(scheduleData.getStart_time()) && scheduleData.getStart_time().matches("[0-9]+"))
            time = ", " + unnamed.AppUtils.formatDate(Long.parseLong(scheduleData.getStart_time()) * 1000L, "hh:mm a");
        // The end time is added only after a valid start time, giving ", start - end". An end time
        // on its own is never shown.
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(scheduleData.getEnd_time()) && scheduleData.getEnd_time().matches("[0-9]+"))
            time = time + " - " + unnamed.AppUtils.formatDate(Long.parseLong(scheduleData.getEnd_time()) * 1000L, "hh:mm a");
        dateView.setText(scheduleData.getFormattedScheduleDate() + time);
        ((TextView) findViewById(R.id.tv_schedule_agenda)).setText(scheduleData.getRemarks());
        addressView.setText(TextUtils.isEmpty(scheduleData.getActivity_address()) ? scheduleData.getAddress(scheduleData) : scheduleData.getActivity_address());

        // The Kotlin function type needs Unit.INSTANCE returned, and the click itself is handled
        // by ScheduleActivityCallback.
        adapter = new ScheduleActivityAdapter(this, scheduleData, scheduleActivities -> {
            new ScheduleActivityCallback(this).invoke(scheduleActivities);
            return Unit.INSTANCE;
        });
        activityList.setLayoutManager(new LinearLayoutManager(this));
        activityList.setAdapter(adapter);

        deleteView.setOnClickListener(v -> {
            showProgressDialog();
            // The delete runs off the UI thread behind a progress dialog. sendStatus(true) closes
            // the screen with RESULT_OK.
            new Thread(new ScheduleDeleteRunnable(this)).start();
        });

        ConfigurationViewModel viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel.class);
        // The observer is attached before fetchConfigurations so that the first result is not
        // missed.
        viewModel.getBundleData().observe(this, new ScheduleConfigObserver(this));
        viewModel.fetchConfigurations();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a tile: reload the visit so completed activities show as done.
        new Thread(new ScheduleDataLoader(this, scheduleData.getScheduled_date(), jobCancelObserver)).start();
    }

    /**
     * A configuration change only redraws the tiles.
     */
    static void applyCheckInConfiguration(MyScheduleDetailActivity activity, ArrayList list) {
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * "dialog_checkIn" asks for a check-in at this customer, "dialog_stock" the stock type and
     * "dialog_logSales" the buyer type.
     */
    public void showActionDialog(String type, View view) {
        // The type strings are compared ignoring case.
        if (type.equalsIgnoreCase("dialog_checkIn")) {
            CheckInSheetFragment sheet = new CheckInSheetFragment(view);
            Bundle args = new Bundle();
            // The sheet reads this action from its arguments and calls onAction when the check-in
            // is confirmed.
            args.putSerializable("retailer_action", new RetailerActionDao(getString(R.string.check_in), 0, true));
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "CheckInSheetFragment");
        } else if (type.equalsIgnoreCase("dialog_stock")) {
            openTakeStockPopUp();
            // The choice opens the stock screen for this visit's customer.
            getSupportFragmentManager().executePendingTransactions();
            if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof unnamed.DialogLauncher)
                ((unnamed.DialogLauncher) getSupportFragmentManager().findFragmentById(android.R.id.content)).customer = scheduleData;
        } else if (type.equalsIgnoreCase("dialog_logSales")) {
            LogSalesBottomSheet.newInstance(scheduleData, "", "sch", false)
                    .show(getSupportFragmentManager(), "LogSalesBottomSheet");
        }
    }

    /**
     * Check-in confirmed: the location is fetched and validated against the customer before the
     * attendance screen opens.
     */
    @Override
    public void onAction(RetailerActionDao retailerActionDao, View view) {
        ProgressDialog dialog = showProgressDialogWithText(getString(R.string.fetching_location));
        // The customer's coordinates and id go to the provider with the request.
        locationProvider = new LocationProviderAlgorithm(this, scheduleData.getLatitude(), scheduleData.getLongitude(), scheduleData.getId());
        // The observer is registered before start so the first fix reaches
        // MyScheduleLocationObserver, which receives the dialog to close.
        locationProvider.getAccurateLocation().observe(this, new MyScheduleLocationObserver(this, dialog, retailerActionDao, view));
        locationProvider.start();
        // A location request task also starts on its own thread.
        new Thread(new MyScheduleLocationRequestTask(this)).start();
    }

    void checkOutThenCheckIn(String latitude, String longitude, String accuracy, ProgressDialog dialog,
                             RetailerActionDao dao, View view) {
        // The fetching-location dialog is closed before the attendance screen opens.
        dialog.dismiss();
        DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute")
                .putString(PreferenceKeys.retailerKey, GsonHelper.getInstance().toJson(scheduleData, com.gz.vitalwires.dao.Retailer.class));
        Intent intent = new Intent(this, MarkAttendance.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void showVisitNoteDialog() {
        new NoteInputDialogFragment(false).show(getSupportFragmentManager(), "NoteInputDialogFragment");
    }

    @Override
    public void onNoteSaved(String note) {
        // Kept in a field because the note is saved later, from the MyScheduleCallback flow.
        pendingNote = note;
        showProgressDialog();
        new MyScheduleCallback(this, this).start2();
    }

    static void saveVisitNote(MyScheduleDetailActivity activity) {
        // Builds the note from the visit's customer id and name and the captured coordinates.
        VisitNote note = new VisitNote();
        note.setNote(activity.pendingNote);
        note.setRetailer_id(activity.scheduleData.getId());
        note.setName(activity.scheduleData.getName());
        note.setLatitude(activity.capturedLatitude);
        note.setLongitude(activity.capturedLongitude);
        note.setCreated_by(AppController.getBeatRouteTwo());
        // Success is reported on the UI thread. A failed insert shows a toast asking to try again
        // later.
        if (activity.dataSource.createVisitNote(activity, note)) {
            activity.runOnUiThread(new MyScheduleNoteSavedTask(activity));
        } else {
            activity.showToast(activity.getString(R.string.error_saving_visit_try_again_later));
        }
    }

    /**
     * "Deliver order" tile: the customer's orders still to be delivered are fetched.
     */
    public static void requestOutOfOrderItems(MyScheduleDetailActivity activity, ScheduleActivities scheduleActivities) {
        activity.showProgressDialog();
        // Both Kotlin callbacks return Unit.INSTANCE. The success path leads to
        // applyOutOfOrderItems and the error path to PendingOrderErrorCallback.
        DBManagerKotlin.Companion.getPendingOrder(activity.scheduleData.getId(), list -> {
            new ScheduleListCallback(activity).invoke(list);
            return Unit.INSTANCE;
        }, error -> {
            new PendingOrderErrorCallback(activity).invoke(error);
            return Unit.INSTANCE;
        });
    }

    public static void applyOutOfOrderItems(MyScheduleDetailActivity activity, ArrayList items) {
        // Hands the fetched items to the UI thread as DispatchRunnable case 1.
        activity.runOnUiThread(new DispatchRunnable(activity, items, 1));
    }

    static void handleOutOfOrderItems(MyScheduleDetailActivity activity, ArrayList<OutOfDeliveryOrderItemResponse> items) {
        activity.hideProgressDialog();
        // A null or empty result shows a toast and no dialog.
        if (items == null || items.isEmpty()) {
            activity.showToast(activity.getString(R.string.no_data_found));
            return;
        }
        // The dialog is built without arguments, so the visit and items are placed in its
        // companion's static fields before it is shown.
        OutOfOrderSelectionDialogFragment.Companion.setMScheduleData(activity.scheduleData);
        OutOfOrderSelectionDialogFragment.Companion.setMDataList(items);
        new OutOfOrderSelectionDialogFragment().show(activity.getSupportFragmentManager(), "OutOfOrderSelectionDialogFragment");
    }

    @Override
    public void sendStatus(boolean status) {
        // A false status leaves the screen open.
        if (status) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void sendMessage(String message) {
        // The message is shown through UiActionRunnable with code 2.
        runOnUiThread(new UiActionRunnable(this, message, 2));
    }

    /**
     * Drawer item clicks do nothing on this screen.
     */
    @Override
    protected void onMenuItemClicked(int position, unnamed.DrawerMenuItem item) {

    }
}
