package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterListener;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.TaskCallback;

/**
 * Screen that lists retailers grouped by route, with filtering and selection. Several Handlers
 * receive the retailer list in the message Bundle under "retailerList" and rebuild the views from
 * it.
 */
public class DistributorDetailActivity extends PermissionGateActivity implements DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {
    public static final int DEFAULT_MODE = 0;
    ArrayList<DataRoute> routes = new ArrayList<>();
    ArrayList<ParentModel> parentModels = new ArrayList<>();

    ArrayList<Retailer> retailers, retailers2, retailerList;
    ListView listView;
    ImageView clearIcon, filterIcon;
    DataStoreManager preferenceStore;
    private int pageNumber;
    public ProgressDialog2 progressDialog;
    public ProgressBar progressBar;
    public EditText searchEditText;
    Dialog filterDialog;
    RelativeLayout filterButton, actionLayout;
    public RecyclerView recyclerView2;
    RelativeLayout contentLayout;
    private ArrayList<IdValue> idValues;
    AdjustableImageView imageView;
    private ArrayList<FilterModel> filterModels;

    boolean hasActiveFilter;

    SQLiteDataSource dataSource;
    Bundle arguments;
    Map<String, ArrayList<Retailer>> retailersByRoute;
    LinkedHashMap<String, String> filterMap = new LinkedHashMap<>();
    private TextView titleText;
    TextView distText;
    private CircularTextView badgeView;

    ArrayList<String> routeNames = new ArrayList<>();
    private ArrayList<IdValue> idValueList = new ArrayList<>();
    private String addCustomerLabel = "";
    private String filterLabel = "";
    private String filterValue = "";
    private String filterType = "";
    private boolean isCustomDateSet = false;
    private boolean isFilterChecked = false;
    private ArrayList<Stage> pendingStages = new ArrayList<>();
    private ArrayList<Stage> activeStages = new ArrayList<>();
    public boolean hasStages = true;
    private boolean addOthersStage = false;
    Boolean isEmptyList = false;
    public Set<String> selectedKeys = new HashSet<>();
    public Set<Retailer> selectedRetailers = new HashSet<>();
    AppCompatCheckBox checkBoxFirst, checkBoxAll, activeCheckBox;
    FilterRequest filterRequest;
    ArrayList<FilterModel> bucketFilters2;

    // Opens the meeting scheduler for the first retailer on the picked date
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker months are 0-based, so month index 2 becomes "3". Neither month nor day
            // is zero-padded, which "yyyy-MM-dd" parsing must accept.
            String selectedDate = year + "-" + (month + 1) + "-" + day;
            String scheduleDate = Utils.getInstance().reformatDate(selectedDate, "yyyy-MM-dd", "dd MMM yyyy");
            Intent intent = new Intent(DistributorDetailActivity.this, ScheduleMeetingActivity.class);
            // REORDER_TO_FRONT brings an existing ScheduleMeetingActivity forward instead of
            // stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("FromScreen", "Add");
            intent.putExtra("SelectedDate", selectedDate);
            intent.putExtra("ScheduleDate", scheduleDate);
            // With no retailers loaded, picking a date does nothing: no scheduler opens and the
            // picked date is dropped.
            if (ListUtils.isNotEmpty(retailers)) {
                intent.putExtra("RetailerData", retailers.get(0));
                // Request code 2 is how this result is told apart when it comes back.
                startActivityForResult(intent, 2);
            }
        }
    };

    private String dateValue = "";
    private ArrayList<IdValue> filterIdValues = new ArrayList<>();
    private String dateString = "";

    /**
     * Handles retailer lists for the route view. what 1 clears the filter-changed flag and what 3
     * sets it. Any other what only re-enables the buttons and resets the route map.
     */
    Handler retailerListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {

            actionLayout.setClickable(true);
            filterButton.setClickable(true);
            // A fresh map on every message, so groupings from an earlier list never carry into the
            // new one.
            retailersByRoute = new ConcurrentHashMap<>();

            preferenceStore = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");
            if (message.what == 1) {

                preferenceStore.putBoolean(PreferenceKeys.checkFilterChangeKey, false);

                Bundle data = message.getData();
                retailerList = (ArrayList<Retailer>) data.getSerializable("retailerList");

                // An empty list disables the action layout and hides the recycler, but still
                // dismisses the dialogs and shows the content layout.
                if (retailerList.isEmpty()) {

                    actionLayout.setClickable(false);

                    recyclerView2.setVisibility(View.GONE);
                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastNoData));

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {

                    contentLayout.setVisibility(View.VISIBLE);

                    actionLayout.setClickable(true);
                    filterButton.setClickable(true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }

                            // parentModels must be built from the new list before setupRouteList
                            // reads it.
                            buildParentModels(DistributorDetailActivity.this, retailerList);
                            setupRouteList(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
                        }
                    });
                }
            }

            if (message.what == 3) {
                preferenceStore.putBoolean(PreferenceKeys.checkFilterChangeKey, true);

                Bundle data = message.getData();
                retailerList = (ArrayList<Retailer>) data.getSerializable("retailerList");

                // For what 3 an empty or null list is reported as a network problem, not as no
                // data.
                if (ListUtils.isEmpty(retailerList)) {
                    contentLayout.setVisibility(View.GONE);
                    actionLayout.setClickable(false);

                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastNoNetwork));

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            contentLayout.setVisibility(View.VISIBLE);
                            actionLayout.setClickable(true);
                            filterButton.setClickable(true);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }

                            buildParentModels(DistributorDetailActivity.this, retailerList);
                            setupRouteList(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
                        }
                    });

                }
            }
            // Returning false also lets the Handler's own handleMessage run; the base Handler does
            // nothing there.
            return false;
        }
    });

    /**
     * Same message codes as retailerListHandler, but it keeps retailers2 as the displayed copy. It
     * also reuses retailersByRoute rather than replacing it.
     */
    Handler noActivityApplied = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            actionLayout.setClickable(true);
            filterButton.setClickable(true);

            preferenceStore = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");
            if (message.what == 1) {

                preferenceStore.putBoolean(PreferenceKeys.checkFilterChangeKey, false);

                Bundle data = message.getData();
                retailers = (ArrayList<Retailer>) data.getSerializable("retailerList");

                if (retailers.isEmpty()) {

                    actionLayout.setClickable(false);

                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastNoData));

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }
                            contentLayout.setVisibility(View.VISIBLE);

                            // Cleared so the empty result shows an empty list instead of the
                            // previous entries.
                            retailers2.clear();

                            refreshRouteList();

                            showRetailerList(retailers2, false);
                        }
                    });
                } else {

                    contentLayout.setVisibility(View.VISIBLE);

                    actionLayout.setClickable(true);
                    filterButton.setClickable(true);

                    // Either branch leaves retailers2 holding exactly the received retailers. The
                    // order is 3 in, 3 shown, whatever it held before.
                    if (retailers2.isEmpty()) {
                        retailers2.addAll(retailers);
                    } else {
                        retailers2.clear();
                        retailers2.addAll(retailers);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }
                        }
                    });

                    contentLayout.setVisibility(View.VISIBLE);

                    if (!retailers2.isEmpty()) {
                        refreshRouteList();
                    }

                    // Routes are loaded before retailersByRoute is filled and the list is shown,
                    // so grouping sees the current routes.
                    loadRoutes();
                    groupRetailersByRoute(retailersByRoute);
                    showRetailerList(retailers2, false);

                }
            }

            // Unlike the what 1 path, a non-empty what 3 list does all its view work directly,
            // with no dialog dismissal.
            if (message.what == 3) {
                preferenceStore.putBoolean(PreferenceKeys.checkFilterChangeKey, true);

                Bundle data = message.getData();
                retailers = (ArrayList<Retailer>) data.getSerializable("retailerList");

                if (ListUtils.isEmpty(retailers)) {
                    contentLayout.setVisibility(View.GONE);

                    actionLayout.setClickable(false);

                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastNoNetwork));

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (filterDialog != null) {
                                filterDialog.dismiss();
                            }
                            contentLayout.setVisibility(View.VISIBLE);

                            retailers2.clear();

                            refreshRouteList();

                            showRetailerList(retailers2, false);
                        }
                    });
                } else {
                    contentLayout.setVisibility(View.VISIBLE);

                    actionLayout.setClickable(true);
                    filterButton.setClickable(true);

                    if (retailers2.isEmpty()) {
                        retailers2.addAll(retailers);
                    } else {
                        retailers2.clear();
                        retailers2.addAll(retailers);
                    }

                    contentLayout.setVisibility(View.VISIBLE);

                    if (!retailers2.isEmpty()) {
                        refreshRouteList();
                    }

                    loadRoutes();
                    groupRetailersByRoute(retailersByRoute);
                    showRetailerList(retailers2, false);
                }
            }
            return false;
        }
    });

    // Routes must exist locally before the retailer message is handled; fetch them first when the table is empty
    Handler fetchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // The original message is recycled after this callback returns, so keep a parcel copy for the async path
            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Message copy = Message.CREATOR.createFromParcel(parcel);
            parcel.recycle();

            // With at least one route row, the message is handled at once. Otherwise the route
            // fetch must finish first.
            if (dataSource.getRowCount("Route") == 0) {
                DBManagerKotlin.Companion.fetchRoutes(DistributorDetailActivity.this, null, new DataPasser<DataRoute>() {
                    @Override
                    public void notifyDataPasser(ArrayList<DataRoute> routeArrayList) {
                        // Runs after this callback has returned, so only the parcel copy is still
                        // valid here.
                        handleRetailerMessage(DistributorDetailActivity.this, copy);
                    }

                    @Override
                    public void notifyFailurePasser(ArrayList<DataRoute> routeArrayList) {
                        // On route failure the retailer list is emptied, so later code such as the
                        // sync receiver loop sees no stale retailers. Content and both action
                        // buttons stay disabled until a later message re-enables them.
                        retailers = new ArrayList<>();
                        contentLayout.setVisibility(View.GONE);
                        actionLayout.setClickable(false);
                        filterButton.setClickable(false);
                        Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastError));

                        runOnUiThread(new DistributorDetailRefreshRunnable(DistributorDetailActivity.this));
                    }

                });
            } else {
                // The original message is still valid here because this runs inside the callback.
                handleRetailerMessage(DistributorDetailActivity.this, message);
            }

            return false;
        }
    });

    private ArrayList<FilterModel> dateFilters;

    /**
     * Applies a filter result: refreshes the route list and shows retailers2, then closes the
     * filter dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // The click listener is reassigned on every message; each call replaces the previous
            // one.
            searchEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Show the keyboard for the search field
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEditText, 0);
                }
            });

            Bundle data = message.getData();

            retailers = (ArrayList<Retailer>) data.getSerializable("retailerList");
            // An empty result skips grouping by route but still refreshes routes and closes the
            // dialog.
            if (retailers.isEmpty()) {

                actionLayout.setClickable(false);

                refreshRouteList();

                showRetailerList(retailers2, false);
                loadRoutes();
                // filterDialog must already exist when this handler runs; here it is dismissed
                // without a null check.
                filterDialog.dismiss();
            } else {
                actionLayout.setClickable(true);

                refreshRouteList();
                loadRoutes();
                groupRetailersByRoute(retailersByRoute);
                showRetailerList(retailers2, false);
                filterDialog.dismiss();
            }
            return false;
        }
    });

    /**
     * Reacts to task sync broadcasts. Only VisitNote tasks are handled, and only activity type 1
     * changes the screen.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("checkpoint", "onReceive");
            boolean isTaskDeleted = intent.getBooleanExtra("is_task_deleted", false);
            // A missing "activity_type" reads as 0 and a missing "position" as -1.
            int activityType = intent.getIntExtra("activity_type", 0);
            int activityPosition = intent.getIntExtra("position", -1);
            String taskListType = intent.getStringExtra("list_type");
            Task task = (Task) intent.getSerializableExtra("task");

            if (task instanceof VisitNote) {
                if (activityType == 1) {

                    // The data source is reassigned on each broadcast before the retailer is
                    // looked up.
                    dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(DistributorDetailActivity.this));
                    VisitNote visitNote = (VisitNote) task;
                    Retailer updatedRetailer = dataSource.getRetailerFromDb(visitNote.getRetailer_id());
                    Log.e("checkpoint", "Constants.SYNCED");
                    for (Retailer retailer : retailers) {
                        if (retailer.getId().equals(updatedRetailer.getId())) {
                            Log.e("checkpoint", "retailer.getId().equals(updatedRetailer.getId()");
                            break;
                        }
                    }
                    // The whole retailer list is reloaded whether or not the loop found a matching
                    // retailer.
                    loadRetailers();
                    Log.e("checkpoint", "synced");
                    return;
                }
                // Types 2, 0 and 3 only log; any other type is ignored.
                if (activityType == 2) {
                    Log.e("checkpoint", "SYNCING");
                } else if (activityType == 0 || activityType == 3) {
                    Log.e("checkpoint", "SYNC_COMPLETE SYNC_STARTED");
                }
            }
        }
    };

}
