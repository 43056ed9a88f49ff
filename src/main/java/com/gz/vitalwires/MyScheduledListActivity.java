/*
 * Shows one day's scheduled retailer visits and lets the user change the day, sort, search and
 * filter them. On today's beat plan it also orders visits by route and offers a next-visit button.
 * A load runs on a worker thread and answers through resultHandler, which calls displayRetailers
 * at once, or, for a past day, waits until a notify...Passer callback has filled routes.
 * displayRetailers sets distances, visit groups and sort order, then checkIfFiltersApplied either
 * reruns the search or calls applyFilters, which rebuilds the shown rows from scheduleList and the
 * FilterModel selections. Loading begins in onPermissionGranted for code 103, after onCreate has
 * set listType, the filter lists and the preference flags.
 */
package com.gz.vitalwires;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import unnamed.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import unnamed.FilterAdapter3;
import unnamed.ListUtils;
import unnamed.DrawerMenuItem;
import unnamed.RetailerScheduleAdapter;
import com.gz.vitalwires.base.BaseScheduleActivity;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.LastActivityEntityId;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.databinding.ScheduleBinding;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import unnamed.DateFilterFragment;
import unnamed.ItemSelectionCallback;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.ImageHolder;
import unnamed.TaskCallback;
import unnamed.PermissionListener;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import unnamed.PreferenceKeys;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import unnamed.PermissionRequester;
import com.gz.vitalwires.utils.AppUtils;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.FilterResetFlags;
import com.gz.vitalwires.utils.UtilsKotlin;
import unnamed.PermissionHelper;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager;
import com.gz.vitalwires.widgets.CircularTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.Pair;
import kotlinx.coroutines.Job;

/**
 * The interfaces are the ways data reaches the screen. DataNotifier brings stage lists and
 * DataPasser brings route lists. OnDateSelectedListener brings a day picked in the date fragment,
 * and PermissionListener starts the first load. TaskCallback forwards image upload results to the
 * adapter, and ItemSelectionCallback is implemented with empty bodies.
 */
public class MyScheduledListActivity extends BaseScheduleActivity implements DataNotifier<Stage>, DateFilterFragment.OnDateSelectedListener, DataPasser<DataRoute>, PermissionListener, TaskCallback, ItemSelectionCallback {

    /**
     * View binding of the schedule layout, inflated in onCreate. The handler, the listeners and
     * the filter code reach the views through it, so none of them may run before onCreate has set
     * it.
     */
    public ScheduleBinding binding;
    /**
     * The date picker fragment, built anew by each showDateFilter call and added to
     * fragment_container under the tag "fragment_date_filter".
     */
    DateFilterFragment dateFilterFragment;
    boolean isFirstLoad = true;
    /**
     * The shown day as text. formatDateShort and onDateSelected store the "dd MMM yyyy" form,
     * while the date arrows store the "dd MMMM yyyy" form. SimpleDateFormat accepts short or full
     * month names when parsing, whatever the pattern length, so the parsers in this class read
     * either form.
     */
    public String currentDate;
    /**
     * Applied filters as one id list per kind, where a null list means that kind is not applied.
     * applyFilters rebuilds it on each run and checkIfFiltersApplied tests it. The filter dialog
     * reads it to restore check boxes, and each FilterAdapter3 receives it.
     */
    private FilterRequest filterRequest;
    /**
     * Either "MyScheduleList" or "RetailerScheduleList", read from the "FromScreen" intent extra.
     * It picks the empty-list wording, the home button action and how onPermissionGranted loads
     * data.
     */
    public String listType;
    /**
     * The rows of the shown day. Each handler message replaces it, displayRetailers and the two
     * sorts reorder it in place, and applyFilters reads it as the full set from which the shown
     * subset is built.
     */
    private ArrayList<ScheduleData> scheduleList;
    /**
     * Taken once when the activity is built, so each today check made through this field uses that
     * instant, not the clock at the time of the check.
     */
    private Date today = new Date();
    /**
     * Rows handed over in the "RetailerScheduleList" intent extra. onPermissionGranted shows them
     * directly instead of starting a load.
     */
    private ArrayList<ScheduleData> retailerScheduleList;
    /**
     * Stages from the DataNotifier callbacks. Its size decides whether the stage row shows in the
     * dialog, and an empty list counts toward hiding the filter menu.
     */
    public ArrayList<Stage> stageList;
    /**
     * A copy of the loaded rows, refreshed by case 1 of the handler only when the shown day
     * differs from the short form of today.
     */
    private ArrayList<ScheduleData> sortedSchedules = new ArrayList<>();

    /**
     * Search action view, set in onCreateOptionsMenu. The date arrows hide the keyboard through
     * its window token.
     */
    SearchView searchView;

    /**
     * Toolbar items that stay null until onCreateOptionsMenu runs, so the handler and the date
     * code test them for null before use.
     */
    private MenuItem searchMenuItem;
    private MenuItem filterMenuItem;

    /**
     * List inside the filter dialog that shows the values of the row clicked last.
     */
    private ListView filterList;

    /**
     * The same object as this, used inside anonymous classes where this would mean the inner
     * class.
     */
    Activity activity = this;

    /**
     * The sort applied last: "1" by time, "3" by distance, "4" set by beat-route sequencing.
     * displayRetailers reapplies "3" as a distance sort and any other value as a time sort.
     */
    public String sortMode = "";

    /**
     * FilterModel lists, one per filter kind. Each is filled the first time its dialog row is
     * clicked and kept across dialog openings, so selections survive. onResume clears them when
     * FilterResetFlags asks for it, and applyFilters reads their selection flags.
     */
    private ArrayList<FilterModel> retailerClassFilters;

    private ArrayList<FilterModel> retailerTypeFilters;
    private ArrayList<FilterModel> retailerSubTypeFilters;
    private ArrayList<IdValue> subTypeList = new ArrayList<>();
    private ArrayList<FilterModel> stageFilters;
    private ArrayList<FilterModel> dealValueFilters;

    /**
     * Class values parsed in onCreate from the JSON stored under retailerClassKey. Their value
     * text and numeric id become the class filter entries.
     */
    private ArrayList<IdValue> classValues;

    /**
     * Built anew by each showFilterDialog call. applyFilters dismisses it when it is not null.
     */
    private Dialog filterDialog;
    /**
     * Dialog widgets, looked up again on each showFilterDialog call. The row listeners, the close,
     * clear and apply handlers and setFilterChecked use them, so none of those can run before the
     * dialog has been shown once.
     */
    private ImageView closeImage;
    private RelativeLayout classRow;
    private RelativeLayout typeRow;
    private RelativeLayout subTypeRow;
    private RelativeLayout dealValueRow;
    private Button applyButton;
    private Button clearButton;

    private AppCompatCheckBox classGroupCheck;
    private AppCompatCheckBox retailerTypeCheck;
    private AppCompatCheckBox retailerSubTypeCheck;
    private AppCompatCheckBox dealValueCheck;
    /**
     * Whether the deal value row is offered. It is read from customerDealValueKey in onCreate and
     * again each time the dialog opens.
     */
    private boolean dealValueEnabled;
    private ImageView retailerArrow;
    private ImageView retailerSubTypeArrow;
    private ImageView retailerClassArrow;
    private RelativeLayout stagesRow;
    /**
     * Ids of retailers whose call-log date equals today, rebuilt by loadTodayCallLogs at start and
     * on pull-to-refresh.
     */
    public ArrayList<String> calledRetailerIds;
    /** Ageing bucket labels, filled by AgeingBucketNotifier. */
    public ArrayList<String> bucketLabels = new ArrayList<>();
    private AppCompatCheckBox stagesGroupCheck;
    /**
     * Read from hideRetailerTypeKey. When true, the retailer type row is hidden in the dialog and
     * the flag counts toward hiding the filter menu.
     */
    private boolean restrictStageFilter;
    /**
     * When true, retailers with no deal value pass the filter, and the indicator stays on even
     * with no other filter. The clear button resets it; the close button leaves it as it is.
     */
    public boolean blankDealValueFilter;
    /**
     * Adapter of filterList, replaced on each row click and by the clear button.
     */
    FilterAdapter3 filterAdapter;
    /**
     * Set by the deal value, sub-type and type row clicks. The stage and class rows leave it as it
     * was.
     */
    private String selectedFilterType;
    /**
     * Created by displayRetailers or applyFilters, whichever first reaches its adapter step. It is
     * null until then, so callers that may run earlier check it first.
     */
    public RetailerScheduleAdapter scheduleAdapter;
    /**
     * Layout manager, set on the RecyclerView together with the adapter.
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Retry layout, shown by handler case 3 on an empty list and hidden at the start of
     * displayRetailers.
     */
    View refreshView;
    private ImageView stagesArrow;
    private ImageView dealValueArrow;
    /**
     * Red dot on the filter action view, set in onCreateOptionsMenu. applyFilters shows it
     * whenever a filter is applied, a blank deal value filter included.
     */
    public CircularTextView filterIndicator;
    /**
     * Asks for permissions with request code 103, from onCreate and again when onActivityResult
     * sees that code.
     */
    private PermissionRequester permissionHelper;
    /**
     * Fix used for the current distances. observeLocation stores it only when its accuracy is 100
     * m or better.
     */
    Location lastLocation;
    /**
     * Set once a usable fix has been stored.
     */
    public Boolean hasLocation = false;
    /**
     * Coordinates of the stored fix as text. An empty latitude means no fix yet. That empty value
     * is what makes displayRetailers start observeLocation, and what keeps observeLocation
     * accepting updates.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Accuracy of the stored fix in metres, passed to the adapter with each list. Its start value
     * is above the 100 m cut-off used by observeLocation.
     */
    Float accuracy = 100001.0f;
    /**
     * Routes from the DataPasser callbacks. For a past day, a row stays clickable only if its
     * route id is in this list.
     */
    ArrayList<DataRoute> routes = new ArrayList<>();
    /**
     * Ids of retailers visited today, built in onCreate from the visit log and handed to each new
     * adapter.
     */
    private ArrayList<String> todayVisitedRetailerIds;
    /**
     * Lower-cased search text from the search view, reapplied by applyFilters after filtering.
     * lastSearchQuery keeps it when focus leaves, so the next search opens with it.
     */
    public String searchQuery = "", lastSearchQuery = "";
    /**
     * Text last passed to submitSearch. checkIfFiltersApplied runs it again when no filter is
     * applied.
     */
    public String searchText = "";

    /**
     * True while today's beat-route order is in force. It stops sortByTime, makes applyFilters
     * regroup rows by visit state and makes assignTitleVisibility mark group titles. It is also
     * passed to each new adapter.
     */
    private boolean beatRouteSequencing = false;
    /**
     * Position, in the sorted live list, of the row marked as the next visit.
     */
    int nextVisitIndex = 0;
    /**
     * Route of the first beat-plan row whose route exists with geo-sequencing. Rows on this route
     * form the live group.
     */
    String activeRouteId = "";
    /**
     * Set in onCreate from the "mobile" core attribute and passed to each new adapter.
     */
    boolean hasMobileAccess = false;
    /**
     * Collects the Job of each load. onCreate adds it as a lifecycle observer before any load
     * starts.
     */
    RetrofitJobCancelOberver jobCancelObserver;
    /**
     * The "PreferencesBeatRoute" store. It holds the filter, deal value and ad hoc flags and the
     * stored JSON lists.
     */
    DataStoreManager beatRoutePrefs;
    /**
     * Read from continuousLocationTrackingKey in onCreate.
     */
    boolean trackingEnabled;
    /** The add button's settings (ScheduleRouteClickListener), read in onCreate from the log-in's settings. */
    DataStoreManager preferenceStore;
    /**
     * Ad hoc scheduling switches, read in onCreate from smartScheduleKey and
     * allowSelfAdhocScheduleKey.
     */
    boolean recommendedRoutesEnabled, adhocSubtypeEnabled;
    /**
     * Sub-type list offered for ad hoc scheduling, with the stored selection read from
     * adhocSubtypeKey.
     */
    ArrayList<IdValue> subtypes;
    String selectedSubtypes = "";

    ArrayList<Configuration> configurationList;
    List<String> configurationNames;
    String configurationValue;
    ArrayList<Integer> selectedIds = new ArrayList<>();
    StringBuilder filterBuilder = new StringBuilder();
    public String filterText = "";
    /** Customers and routes of scheduling jobs still pending, and of jobs completed. */
    public int pendingCustomerCount, pendingRouteCount, successCustomerCount, successRouteCount;
    /** Scheduling jobs by id, each with its customer and route counts. */
    HashMap<String, Pair<Integer, Integer>> jobPairs = new HashMap<>();

    public MyScheduledListActivity() {
        new String("");
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Subscribes to the shared location LiveData with this activity as lifecycle owner, so updates
     * arrive on the main thread and stop when the activity is destroyed. A fix is taken only while
     * none is stored, and only at 100 m accuracy or better. Once it is taken, latitude is no
     * longer empty and later updates are ignored. onResume and displayRetailers call this method,
     * and each call registers another observer.
     */
    private void observeLocation() {
        LocationProvider.getLocationLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The LiveData is raw, so the value is cast here; a value of another type would
                // throw ClassCastException.
                Location location = (Location) o;

                // Example: a first update at 150 m accuracy is skipped, and a later one at 40 m is
                // stored and used for distances.
                if ((latitude.isEmpty() || latitude == null) && location.getAccuracy() <= 100) {
                    try {
                        MyScheduledListActivity.this.lastLocation = location;
                        MyScheduledListActivity.this.latitude = location.getLatitude() + "";
                        MyScheduledListActivity.this.longitude = location.getLongitude() + "";
                        MyScheduledListActivity.this.accuracy = location.getAccuracy();
                        MyScheduledListActivity.this.hasLocation = true;

                        // The distance rule matches displayRetailers. A row whose coordinates are
                        // both null, both the text "null", both empty or both zero shows the
                        // unknown text; any other row stores its distance from the fix in km. Each
                        // row is written back at its own index, so the list size never changes.
                        for (int i = 0; i < MyScheduledListActivity.this.scheduleList.size(); i++) {
                            ScheduleData scheduleData = MyScheduledListActivity.this.scheduleList.get(i);
                            String latitude = scheduleData.getLatitude();
                            String longitude = scheduleData.getLongitude();

                            // An exception anywhere in this loop jumps to the catch block below
                            // for the whole list. Examples are a coordinate that
                            // Double.parseDouble cannot read, or only one of the two being null.
                            if (scheduleData.getLatitude() == null && scheduleData.getLongitude() == null) {
                                scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                            } else if (scheduleData.getLatitude().equalsIgnoreCase("null") && scheduleData.getLongitude().equalsIgnoreCase("null")) {
                                scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                            } else if (scheduleData.getLatitude().equalsIgnoreCase("") && scheduleData.getLongitude().equalsIgnoreCase("")) {
                                scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                            } else if (Double.parseDouble(scheduleData.getLatitude()) == 0 && Double.parseDouble(scheduleData.getLongitude()) == 0) {
                                scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                            } else {
                                scheduleData.setDistance("" + Utils.getInstance().calculateDistanceKm("" + location.getLatitude(), "" + location.getLongitude(), latitude, longitude));
                            }

                            // The GPS update call runs for every row, rows with an unknown
                            // distance included.
                            UtilsKotlin.Companion.updateRetailerLocationFromGps(MyScheduledListActivity.this.activity, scheduleData, location);
                            MyScheduledListActivity.this.scheduleList.set(i, scheduleData);
                        }
                        if (scheduleAdapter != null) {
                            Log.e("checkpoint", "fetchLocation");
                            Log.e("checkpoint", "checkifFiltersApplied calling onchanged");
                            // When filters apply, checkIfFiltersApplied has already pushed a
                            // filtered list through applyFilters. The full list is therefore
                            // pushed only when it returns false.
                            if (!checkIfFiltersApplied()) {
                                scheduleAdapter.updateList(MyScheduledListActivity.this.scheduleList, MyScheduledListActivity.this.accuracy);
                            }
                        }

                    } catch (Exception e) {
                        // Fallback after any failure. The fix fields set above stay set, every row
                        // gets the unknown distance, and the fix coordinates and accuracy are
                        // recorded on each row instead.
                        for (int i = 0; i < MyScheduledListActivity.this.scheduleList.size(); i++) {
                            ScheduleData scheduleData = MyScheduledListActivity.this.scheduleList.get(i);
                            scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));

                            scheduleData.setLatitudeCapturedOnList(location.getLatitude() + "");
                            scheduleData.setLongitudeCapturedOnList(location.getLongitude() + "");
                            scheduleData.setAccuracyCapturedOnList(location.getAccuracy() + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the day from local storage. It shows the progress bar, hides the empty text and the
     * retry view, then starts a background thread. The result comes back later as a message to
     * resultHandler, which hides the progress bar. fetchSchedulesFromServer differs only in
     * passing true instead of false as the fourth argument and in checking the network first.
     */
    final void loadScheduleData(String date) {
        binding.tvEmptyMessage.setVisibility(View.GONE);
        binding.retryView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Background priority keeps the load from competing with the main thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Job scheduleJob = DBManagerKotlin.Companion.getScheduleRetailerCombinedList(MyScheduledListActivity.this, date, resultHandler, false, 1, null, "", "", "", false);
                // The job is handed to the observer from the worker thread, not the main thread.
                jobCancelObserver.addJob(scheduleJob);

            }
        }).start();


    }

    /**
     * The Handler is built without a Looper, so it binds to the thread that runs this field
     * initializer. Activities are constructed on the main thread, which lets handleMessage touch
     * views directly. getScheduleRetailerCombinedList reports with what = 1, 2 or 3, and the list travels in the
     * bundle under "retailerList".
     */
    @SuppressWarnings("HandlerLeak")
    Handler resultHandler = new Handler(new Handler.Callback() {
        // Runs on the main thread for each load result and rebuilds scheduleList from the message
        // bundle. When a local load and a server fetch both answer, the later message decides the
        // list. Values 1 and 3 carry a list that must be present; value 2 may carry none and shows
        // the connection error text when empty.
        @Override
        public boolean handleMessage(Message msg) {
            // Time the result arrived. It is passed to displayRetailers, whose empty-state text
            // judges it with isAfter1SameDay.
            long startMillis = Calendar.getInstance().getTimeInMillis();

            binding.recyclerView.setVisibility(View.VISIBLE);
            scheduleList = new ArrayList<>();
            // isPastDate is true only for a day before today. A day parses to its midnight, and
            // today's midnight is also before now, so the isToday check turns that case back to
            // false. Example: yesterday gives true, while today and tomorrow give false. A parse
            // failure leaves it false.
            String inputString1 = Utils.getInstance().reformatDate(currentDate, "dd MMM yyyy", "yyyy-MM-dd");
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolean isPastDate = false;

            try {
                Date date1 = myFormat.parse(inputString1);
                Date date2 = new Date();

                isPastDate = date1.before(date2);
                if (isPastDate) {
                    if (DateUtils.isToday(myFormat.parse(inputString1).getTime())) {
                        isPastDate = false;
                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The progress bar is hidden for every message value, including values that no case
            // handles.
            binding.progressBar.setVisibility(View.GONE);
            switch (msg.what) {
                case 1:
                    binding.swipeRefresh.setRefreshing(false);

                    Bundle bundle = msg.getData();
                    // Case 1 reads the list under "retailerList" without a null check, unlike case
                    // 2.
                    scheduleList.addAll((ArrayList<ScheduleData>) bundle.getSerializable("retailerList"));


                    if (ListUtils.isEmpty(scheduleList)) {
                        binding.tvBeatPlanInfo.setVisibility(View.GONE);
                    }

                    // Hides the call log view for retailers already visited or called today
                    try {
                        // Call-log visibility is worked out only when the call-log feature is on
                        // and the shown day is today. On other days the rows keep the value they
                        // arrived with.
                        if (DBManager.isRetailer_call_log() && DateUtils.isToday(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(currentDate).getTime())) {
                            for (ScheduleData retailer : scheduleList) {
                                // Both of today's maps are fetched again from DBManager for each
                                // retailer in the list.
                                if (isRetailerVisited(DBManager.getTodayVisitedRetailerList(MyScheduledListActivity.this), DBManager.getTodayCallLogList(MyScheduledListActivity.this), retailer)) {
                                    retailer.setShow_call_log_view(false);
                                } else {
                                    retailer.setShow_call_log_view(true);
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Compares against the short form of today. When the two differ,
                    // sortedSchedules gets a fresh copy of the loaded rows.
                    if (!currentDate.equals(Utils.getInstance().formatDateShort(today))) {
                        sortedSchedules.clear();
                        sortedSchedules.addAll((ArrayList<ScheduleData>) bundle.getSerializable("retailerList"));
                    }

                    // The menu icons are shown first and then hidden again by the two rules below,
                    // so those rules win.
                    if (scheduleList != null && scheduleList.size() > 0) {
                        if (searchMenuItem != null) {
                            searchMenuItem.setVisible(true);
                        }
                        if (filterMenuItem != null) {
                            filterMenuItem.setVisible(true);
                        }

                        if (filterMenuItem != null) {
                            // The filter icon stays hidden when no row of the dialog could show:
                            // no stages, deal value off, type row hidden, and no class or sub-type
                            // values.
                            if (stageList.size() == 0 && !dealValueEnabled && restrictStageFilter && classValues.size() == 0 && subTypeList.size() == 0) {
                                filterMenuItem.setVisible(false);
                            }
                        }

                        // While the date picker is open, search and filter stay hidden even when
                        // rows are present.
                        if (binding.dateFilterLayout.getVisibility() == View.VISIBLE) {
                            if (filterMenuItem != null && searchMenuItem != null) {
                                filterMenuItem.setVisible(false);
                                searchMenuItem.setVisible(false);
                            }
                        }

                        // For a past day the route list is fetched and the display waits. This
                        // activity is passed to getRouteList, and its notify...Passer methods
                        // store routes and then call displayRetailers with scheduleList.
                        if (isPastDate) {
                            DBManagerKotlin.Companion.getRouteList(MyScheduledListActivity.this, null, null);

                        } else {
                            MyScheduledListActivity.this.displayRetailers(startMillis, scheduleList);
                        }

                    } else {
                        // Empty day: the next-visit button is hidden, and the search box is
                        // collapsed unless text is being searched.
                        binding.tvBeatPlanInfo.setVisibility(View.GONE);
                        binding.fabNextVisit.hide();
                        if (searchText.isEmpty()) {
                            toolbar.collapseActionView();
                        }

                        binding.progressBar.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                        // The empty message text depends on listType.
                        String errorMessage = listType.equals("MyScheduleList")
                                ? "No schedules planned for this day" : "No " + " in today's Beatplan.";
                        binding.tvEmptyMessage.setText(errorMessage);
                        binding.tvEmptyMessage.setVisibility(View.VISIBLE);

                    }

                    break;
                // Case 2 shows a toast only when the user pulled to refresh. It then still shows
                // any rows that came with the message.
                case 2:


                    if (binding.swipeRefresh.isRefreshing()) {
                        showToast(getResources().getString(R.string.error_server_connection));
                    }

                    binding.swipeRefresh.setRefreshing(false);
                    bundle = msg.getData();

                    // The bundle list may be missing here; scheduleList then stays empty.
                    if (bundle.getSerializable("retailerList") != null) {
                        scheduleList.addAll((ArrayList<ScheduleData>) bundle.getSerializable("retailerList"));
                    }

                    if (scheduleList != null && scheduleList.size() > 0) {
                        if (searchMenuItem != null) {
                            searchMenuItem.setVisible(true);
                        }
                        if (filterMenuItem != null) {
                            filterMenuItem.setVisible(true);
                        }
                        if (isPastDate) {
                            DBManagerKotlin.Companion.getRouteList(MyScheduledListActivity.this, null, null);

                        } else {
                            MyScheduledListActivity.this.displayRetailers(startMillis, scheduleList);
                        }

                    } else {
                        // With no rows, the server connection error text takes the place of the
                        // list.
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvEmptyMessage.setText(MyScheduledListActivity.this.getString(R.string.error_server_connection));
                        binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                // Case 3 works like case 1 without the call-log and menu updates. An empty list
                // shows the retry layout instead of a message.
                case 3:
                    binding.swipeRefresh.setRefreshing(false);

                    bundle = msg.getData();
                    scheduleList.addAll((ArrayList<ScheduleData>) bundle.getSerializable("retailerList"));

                    if (scheduleList != null && scheduleList.size() > 0) {
                        if (isPastDate) {
                            DBManagerKotlin.Companion.getRouteList(MyScheduledListActivity.this, null, null);

                        } else {
                            MyScheduledListActivity.this.displayRetailers(startMillis, scheduleList);
                        }


                    } else {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        // The button in the retry layout is wired to ErrorRetryClickListener in
                        // onCreate.
                        refreshView.setVisibility(View.VISIBLE);

                    }
                    break;
            }
            // onClick detaches both date arrows while a load is in flight. Reattaching them here
            // lets the next day change go through only after a result has arrived.
            binding.ivleftDate.setOnClickListener(MyScheduledListActivity.this);
            binding.ivrightDate.setOnClickListener(MyScheduledListActivity.this);

            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * The TaskCallback result object is the schedule id as a String. The upload result is
     * forwarded to the adapter, or dropped when no adapter exists yet.
     */
    @Override
    public void onTaskResult(Object o, Task task, ImageHolder itemCallback, String tag) {
        String schedule_id = (String) o;
        if (scheduleAdapter != null) {
            this.scheduleAdapter.onImageUploaded(schedule_id, task, itemCallback, tag);
        }
    }


    /**
     * Ticks the dialog check box for a filter kind, matching the name without regard to case; a
     * name that matches no branch does nothing. The names "state", "retailerroutetype",
     * "retailernorecentorder" and "retailernorecentdispatches" throw NullPointerException, so
     * callers must pass one of the five kinds handled here. The check boxes exist only after
     * showFilterDialog has looked them up.
     */
    public void setFilterChecked(boolean _checked, String filterTypeName) {

        if (filterTypeName.equalsIgnoreCase("state")) {
            throw new NullPointerException();
        } else if (filterTypeName.equalsIgnoreCase("retailertype")) {
            retailerTypeCheck.setChecked(_checked);
        } else if (filterTypeName.equalsIgnoreCase("retailersubtype")) {
            retailerSubTypeCheck.setChecked(_checked);
        } else if (filterTypeName.equalsIgnoreCase("retailerroutetype")) {
            throw new NullPointerException();
        } else if (filterTypeName.equalsIgnoreCase("retailernorecentorder")) {
            throw new NullPointerException();
        } else if (filterTypeName.equalsIgnoreCase("retailernorecentdispatches")) {
            throw new NullPointerException();
        } else if (filterTypeName.equalsIgnoreCase("stage")) {
            stagesGroupCheck.setChecked(_checked);

        } else if (filterTypeName.equalsIgnoreCase("retailerClass")) {
            classGroupCheck.setChecked(_checked);
        } else if (filterTypeName.equalsIgnoreCase("dealvalue")) {
            dealValueCheck.setChecked(_checked);

        }
    }

    /**
     * Reports whether any filter is applied and also acts on the answer. With no filter kind set
     * and no blank deal value filter, it reruns the search with searchText on a non-empty list and
     * returns false, telling the caller to push the full list itself. Otherwise it runs
     * applyFilters, which updates the adapter, and returns true, even if applyFilters stopped
     * early on a rejected deal range.
     */
    public Boolean checkIfFiltersApplied() {
        if ((((filterRequest.getStage() == null) && (filterRequest.getGroup() == null)) && (filterRequest.getSub_type() == null)) && (filterRequest.getType() == null) && filterRequest.getDealvalue() == null && !blankDealValueFilter) {
            Log.e("checkpoint", "checkifFiltersApplied: " + scheduleList.size());
            // An empty list skips the search, so nothing is sent to the adapter filter.
            if (scheduleList.size() > 0) {
                submitSearch(searchText);
            }
            return false;
        } else {
            applyFilters();

            Log.e("checkpoints", "checkifFiltersApplied: " + scheduleList.size());
            return true;
        }
    }

    public ArrayList<ScheduleData> getScheduleList() {
        return scheduleList;
    }

    /**
     * Rebuilds calledRetailerIds from a map of entity id to log time. A value containing a colon
     * keeps only the text before its first space, which cuts a date followed by a time down to the
     * date; a value without a colon is used whole. The result is compared with DBManager.getDate
     * of now, ignoring case. An exception stops the loop and keeps the ids collected so far.
     */
    public void loadTodayCallLogs(HashMap<String, String> callLogList) {
        calledRetailerIds = new ArrayList<>();
        Calendar b = Calendar.getInstance();
        try {
            String todayDate = DBManager.getDate(b.getTimeInMillis());
            for (Map.Entry<String, String> entry : callLogList.entrySet()) {
                String entityId = entry.getKey();
                String date = entry.getValue().toString().contains(":") ? entry.getValue().toString().split(" ")[0] : entry.getValue().toString();
                if (todayDate.equalsIgnoreCase(date)) {
                    calledRetailerIds.add(entityId.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decides whether a retailer counts as visited today. It first looks for a visit entry for
     * this retailer made after the schedule was created. Only if none is found does it look for a
     * call-log entry made after the scheduled start. Any parse failure ends the search and returns
     * the answer so far.
     */
    public Boolean isRetailerVisited(HashMap<String, String> todayVisitedRetailerList, HashMap<String, String> todayCallLogList, ScheduleData retailer) {

        Boolean isVisited = false;
        Calendar.getInstance();
        try {


            // Both dates are parsed before the id check. An unreadable entry for another retailer,
            // or an unreadable creation date, therefore ends the search early.
            for (Map.Entry<String, String> entry : todayVisitedRetailerList.entrySet()) {
                String date = entry.getValue().toString();
                // Visit times use a 12-hour clock with am/pm, while the schedule creation time
                // uses a 24-hour clock.
                SimpleDateFormat callLogFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
                SimpleDateFormat scheduleCreatedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Date d1 = callLogFormat.parse(date);
                Date d2 = scheduleCreatedFormat.parse(retailer.getSchedule_created_date());
                // Retailer ids are compared without regard to case.
                if (retailer.getId().equalsIgnoreCase(entry.getKey().toString())) {
                    if (d1.after(d2)) {
                        isVisited = true;
                    }
                }
            }
            // Call logs are checked only when no later visit was found.
            if (!isVisited) {
                for (Map.Entry<String, String> entry : todayCallLogList.entrySet()) {
                    String date = entry.getValue().toString();
                    SimpleDateFormat callLogFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
                    // Call-log times and the scheduled start are both read with the 12-hour clock
                    // and am/pm. The scheduled date is read as "yyyy-MM-dd".
                    SimpleDateFormat scheduleCreatedFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);

                    Date d1 = callLogFormat.parse(date);
                    String startTime = retailer.getFormatted12hrStartTime();
                    // Without a start time, the scheduled start is taken as 6:00 pm. Example: for
                    // a schedule on day D with no start time, a call at 7:15 pm on D marks it
                    // visited, and a call at 5:00 pm does not.
                    if (startTime.isEmpty()) {
                        startTime = "6:00 pm";
                    }

                    Date scheduleStartTime = scheduleCreatedFormat.parse(retailer.getScheduled_date() + " " + startTime);
                    if (retailer.getId().equalsIgnoreCase(entry.getKey().toString())) {
                        if (d1.after(scheduleStartTime)) {
                            isVisited = true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVisited;
    }


    /**
     * Sends the customer-filter tracking event. applyFilters calls it when the result is empty or
     * when any filter is applied.
     */
    public void logCustomerFilters() {
        Utils.getInstance().sendTracking("customer filters on mobile", this);
    }

    /**
     * Fetches the day from the server when a network is connected, and the result reaches
     * resultHandler the same way as in loadScheduleData. The progress bar is shown before the
     * network check, so when offline it stays visible and no thread starts.
     */
    private void fetchSchedulesFromServer(String date) {

        binding.tvEmptyMessage.setVisibility(View.GONE);
        binding.retryView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        if (DBManager.isNetworkConnected(this)) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);


                    Job scheduleJob = DBManagerKotlin.Companion.getScheduleRetailerCombinedList(MyScheduledListActivity.this, date, resultHandler, true, 1, null, "", "", "", false);

                    jobCancelObserver.addJob(scheduleJob);

                }
            });
            t.start();
        }
    }

    /**
     * Adds a new date filter fragment to fragment_container, opened on the shown day and with an
     * empty map of marked days. commitAllowingStateLoss lets the commit go through even after the
     * activity state has been saved. onResume adds one only when no fragment with this tag exists.
     */
    private void showDateFilter() {
        HashMap<String, ArrayList<String>> daysMap = new HashMap<>();

        // The shown day is handed to the fragment in the short month form.
        dateFilterFragment = DateFilterFragment.newInstance(daysMap, Utils.getInstance().reformatDate(currentDate, "dd MMMM yyyy", "dd MMM yyyy"), true);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, dateFilterFragment, "fragment_date_filter").commitAllowingStateLoss();
    }


    /**
     * Picks the empty text. No rows at all gives the "No schedules" text for MyScheduleList and no
     * text otherwise. Rows present but none in dataList gives the no-data text. Otherwise the text
     * is hidden.
     */
    public void updateEmptyState(ArrayList<ScheduleData> dataList) {
        if (scheduleList.size() == 0) {
            String errorMessage = listType.equals("MyScheduleList") ? "No schedules planned for this day" : null;
            binding.tvEmptyMessage.setText(errorMessage);
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        } else if (dataList.size() == 0) {
            binding.tvEmptyMessage.setText(getString(R.string.no_data_found));
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmptyMessage.setVisibility(View.GONE);

        }
    }


    /**
     * Shows a list and runs the rest of the display pipeline. It marks past-day rows clickable by
     * route and makes sure a fix is being observed. Then it applies today's beat-route order where
     * it applies, and on the UI thread computes distances, sorts, and either pushes the list to
     * the adapter or lets applyFilters do it. finalScheduleList becomes scheduleList, so the
     * caller's list object is reordered in place.
     */
    public void displayRetailers(long startMillis, ArrayList<ScheduleData> finalScheduleList) {
        refreshView.setVisibility(View.GONE);
        // The same past-day test as in resultHandler: true only for days before today.
        String inputString1 = Utils.getInstance().reformatDate(currentDate, "dd MMM yyyy", "yyyy-MM-dd");
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        boolean isPastDate = false;

        try {
            Date date1 = myFormat.parse(inputString1);
            Date date2 = new Date();

            isPastDate = date1.before(date2);
            if (isPastDate) {
                if (DateUtils.isToday(myFormat.parse(inputString1).getTime())) {
                    isPastDate = false;
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < finalScheduleList.size(); i++) {
            ScheduleData retailer = finalScheduleList.get(i);

            // For a past day, a row is clickable only when its route id matches a route in routes,
            // compared without case. Example: with routes R1 and R2, a row on R2 gets false at R1,
            // then true at R2, and the loop stops. With an empty routes list the loop does not run
            // and the row keeps its earlier state.
            if (isPastDate) {
                for (int j = 0; j < routes.size(); j++) {
                    if (retailer.getRoute_id() == null) {
                        retailer.setClickable(false);
                    } else if (retailer.getRoute_id().equalsIgnoreCase(routes.get(j).getId())) {
                        retailer.setClickable(true);
                        break;
                    } else {
                        retailer.setClickable(false);
                    }

                }
            }


        }
        // Location is observed only while no fix is stored.
        if (latitude.isEmpty() || latitude == null) {
            observeLocation();
        }
        // From here on, scheduleList and finalScheduleList are the same object.
        scheduleList = finalScheduleList;
        if (!ListUtils.isEmpty(finalScheduleList)) {
            String selectedDate = Utils.getInstance().reformatDate(currentDate, "dd MMM yyyy", "yyyy-MM-dd");

            // Sequencing is switched on by the beatPlanSequenceKey count in the beat-route store;
            // any value above 0 turns it on.
            boolean enableBeatPlanSequencePref = (DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getInt(PreferenceKeys.beatPlanSequenceKey, 0) > 0);

            // Beat-route sequencing applies only to user type "2", only with beatPlanSequenceKey
            // above 0 in the "PreferencesBeatRoute" store, and only when the selected date is
            // today's "yyyy-MM-dd".
            if (AppController.getUserType().equals("2") && enableBeatPlanSequencePref && selectedDate.equalsIgnoreCase(Utils.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                boolean isRouteFound = false;
                ArrayList<LastActivityEntityId> lastVisitedRetailerList = new ArrayList<>();
                // Only beat-plan rows (beatplan "1") are looked up. The first one whose route
                // exists with geo-sequencing sets activeRouteId and the list of retailers already
                // visited on it, and the search stops there.
                for (ScheduleData scheduleData : finalScheduleList) {
                    if (!scheduleData.getBeatplan().equalsIgnoreCase("1")) {
                        continue;
                    }
                    // A new helper is created for each beat-plan row looked up.
                    MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(this);
                    DataRoute dataRoute = SQLiteDataSource.getInstance(mySQLiteHelper).fetchRouteWithGeoSequencing(scheduleData.route_id);
                    // A route that is not found comes back with a null id.
                    if (dataRoute.getId() != null) {
                        isRouteFound = true;
                        lastVisitedRetailerList = dataRoute.getLastVisitedRetailerList();
                        activeRouteId = dataRoute.getId();
                        break;
                    }
                }

                if (isRouteFound && selectedDate.equalsIgnoreCase(Utils.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))) {

                    if (!TextUtils.isEmpty(activeRouteId) && ListUtils.isNotEmpty(finalScheduleList)) {
                        String activeRouteId = MyScheduledListActivity.this.activeRouteId;
                        // Sort mode "4" has no case in the later sort switch, which falls back to
                        // sortByTime. sortByTime returns at once while sequencing is on, so the
                        // order built here stays.
                        sortMode = "4";
                        ArrayList<ScheduleData> liveList = new ArrayList<>();
                        ArrayList<ScheduleData> laterList = new ArrayList<>();
                        ArrayList<ScheduleData> doneList = new ArrayList<>();
                        DataStoreManager prefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                        // Rows split into three groups. Live rows are beat-plan rows on the active
                        // route. Later rows are beat-plan rows on another route. Every other row,
                        // rows without a route id included, goes to done with visit status 3.
                        for (ScheduleData scheduleData : scheduleList) {
                            if (!TextUtils.isEmpty(scheduleData.getRoute_id())) {
                                if (scheduleData.getRoute_id().equalsIgnoreCase(activeRouteId) && scheduleData.getBeatplan().equalsIgnoreCase("1"))
                                    liveList.add(scheduleData);
                                else if (scheduleData.getBeatplan().equalsIgnoreCase("1"))
                                    laterList.add(scheduleData);
                                else {
                                    scheduleData.setVisitStatus(3);
                                    doneList.add(scheduleData);
                                }
                            } else {
                                scheduleData.setVisitStatus(3);
                                doneList.add(scheduleData);
                            }
                        }
                        // Sequencing is switched on only when the active route has live rows.
                        // Those rows are ordered by RouteOrderComparator before visit states are
                        // given.
                        if (ListUtils.isNotEmpty(liveList)) {
                            binding.tvBeatPlanInfo.setVisibility(View.VISIBLE);
                            binding.tvBeatPlanInfo.setText(R.string.visit_allow);
                            beatRouteSequencing = true;
                            Collections.sort(liveList, new RouteOrderComparator(this));
                            // The stored id of the last retailer acted on, or empty when none is
                            // stored.
                            String prefActiveId = prefs.getString(PreferenceKeys.lastActionRetailerKey, "");
                            // Visit status walk over the sorted live list. Rows before the last
                            // visited one get 0, that row gets 0, and the row after it gets 1 and
                            // is stored as secondActiveRetailerKey. Example: live [A, B, C] with B stored
                            // gives A 0, B 0, C 1, NEXT = C and nextVisitIndex 2. With C stored,
                            // every row gets 0 and NEXT and VISITED are blanked. If the stored id
                            // is not in the list, every row gets 0 and NEXT keeps its earlier
                            // value.
                            if (ListUtils.isNotEmpty(lastVisitedRetailerList) || !TextUtils.isEmpty(prefActiveId)) {
                                for (int i = 0; i < liveList.size(); i++) {
                                    // With no stored last action, each live row found in the
                                    // route's visited list gets status 0, and its id is stored as
                                    // lastActionRetailerKey; the last match in live-list order
                                    // wins. The local prefActiveId is not updated, so the stored
                                    // id only takes effect on the next display, and this pass ends
                                    // with every row at status 0.
                                    if (TextUtils.isEmpty(prefActiveId))
                                        for (LastActivityEntityId dataRoute : lastVisitedRetailerList) {
                                            if (dataRoute.getEntity_id().equalsIgnoreCase(liveList.get(i).id)) {
                                                liveList.get(i).setVisitStatus(0);
                                                prefs.putString(PreferenceKeys.lastActionRetailerKey, dataRoute.getEntity_id());
                                            }


                                        }

                                    // The stored row and every row before it get status 0, and the
                                    // row after it becomes the next visit. When the stored row is
                                    // last, both active keys are cleared.
                                    if (liveList.get(i).id.equalsIgnoreCase(prefActiveId)) {
                                        String visitedId = liveList.get(i).id;
                                        prefs.putString(PreferenceKeys.firstActiveRetailerKey, visitedId);
                                        liveList.get(i).setVisitStatus(0);
                                        // Example: with four live rows and the stored row at index
                                        // 1, index 2 becomes the next visit and nextVisitIndex
                                        // becomes 2.
                                        if (i < (liveList.size() - 1)) {
                                            prefs.putString(PreferenceKeys.secondActiveRetailerKey, liveList.get(i + 1).id);
                                            liveList.get(i + 1).setVisitStatus(1);
                                            nextVisitIndex = i + 1;
                                        } else {
                                            prefs.putString(PreferenceKeys.secondActiveRetailerKey, "");
                                            prefs.putString(PreferenceKeys.firstActiveRetailerKey, "");
                                        }
                                        break;
                                    } else
                                        liveList.get(i).setVisitStatus(0);
                                }
                            } else {
                                prefs.putString(PreferenceKeys.secondActiveRetailerKey, liveList.get(0).id);
                                liveList.get(0).setVisitStatus(1);
                                nextVisitIndex = 0;
                                prefs.putString(PreferenceKeys.firstActiveRetailerKey, "");
                            }
                            // The next-visit button is shown only while secondActiveRetailerKey holds an
                            // id.
                            if (TextUtils.isEmpty(prefs.getString(PreferenceKeys.secondActiveRetailerKey, "")) || TextUtils.isEmpty(prefs.getString(PreferenceKeys.secondActiveRetailerKey, "")))
                                binding.fabNextVisit.hide();
                            else
                                binding.fabNextVisit.show();
                        } else {
                            binding.tvBeatPlanInfo.setVisibility(View.GONE);
                            beatRouteSequencing = false;
                            binding.fabNextVisit.hide();
                            prefs.putString(PreferenceKeys.secondActiveRetailerKey, "");
                            prefs.putString(PreferenceKeys.firstActiveRetailerKey, "");
                        }
                        // The list is rebuilt in the order live, later, done, and group titles are
                        // then set on it.
                        scheduleList.clear();
                        scheduleList.addAll(liveList);
                        scheduleList.addAll(laterList);
                        scheduleList.addAll(doneList);
                        // Titles are set on the rebuilt list, which is then stored as scheduleList
                        // again.
                        finalScheduleList = assignTitleVisibility(scheduleList);
                        scheduleList = finalScheduleList;
                        // The next-visit listener is attached after the keys above have been
                        // stored.
                        binding.fabNextVisit.setOnClickListener(new NextVisitClickListener(this));
                    }
                } else {
                    // Sequencing is turned off and the next-visit button hidden. The banner text
                    // depends on whether a route was found.
                    if (isRouteFound) {
                        binding.tvBeatPlanInfo.setVisibility(View.VISIBLE);
                        binding.tvBeatPlanInfo.setText(R.string.visit_allow_only_today_beatplan);
                    } else {
                        binding.tvBeatPlanInfo.setVisibility(View.GONE);
                    }
                    beatRouteSequencing = false;
                    binding.fabNextVisit.hide();

                }
            } else {
                // Outside today's beat plan, a banner shows only if an earlier display left
                // sequencing on. The flag itself is not cleared here.
                if (beatRouteSequencing) {
                    binding.tvBeatPlanInfo.setVisibility(View.VISIBLE);
                    binding.tvBeatPlanInfo.setText(R.string.visit_allow_only_today_beatplan);
                }
                binding.fabNextVisit.hide();
            }
        }
        MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(this);
        SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(mySQLiteHelper);

        // runOnUiThread runs the block at once when already on the main thread, which is the case
        // when called from resultHandler and from the notify...Passer callbacks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a stored fix, each row's distance is recomputed by the same rule as in
                // observeLocation, with the checks nested. Without one, only a time sort runs.
                if (MyScheduledListActivity.this.latitude != null) {
                    if (!MyScheduledListActivity.this.latitude.isEmpty()) {
                        for (int i = 0; i < MyScheduledListActivity.this.scheduleList.size(); i++) {
                            ScheduleData scheduleData = MyScheduledListActivity.this.scheduleList.get(i);
                            String latitude = scheduleData.getLatitude();
                            String longitude = scheduleData.getLongitude();

                            if (scheduleData.getLatitude() != null && scheduleData.getLongitude() != null) {
                                if (!scheduleData.getLatitude().equalsIgnoreCase("null") && !scheduleData.getLongitude().equalsIgnoreCase("null")) {
                                    if (!scheduleData.getLatitude().equalsIgnoreCase("") && !scheduleData.getLongitude().equalsIgnoreCase("")) {
                                        if (Double.parseDouble(scheduleData.getLatitude()) != 0 && Double.parseDouble(scheduleData.getLongitude()) != 0) {
                                            scheduleData.setDistance("" + Utils.getInstance().calculateDistanceKm(MyScheduledListActivity.this.latitude,
                                                    MyScheduledListActivity.this.longitude, latitude, longitude));
                                        } else {
                                            scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                                        }
                                    } else {
                                        scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                                    }
                                } else {
                                    scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                                }
                            } else {
                                scheduleData.setDistance(MyScheduledListActivity.this.activity.getString(R.string.unKnown));
                            }

                            // The GPS update uses lastLocation, the stored fix.
                            UtilsKotlin.Companion.updateRetailerLocationFromGps(MyScheduledListActivity.this.activity, scheduleData, lastLocation);
                            MyScheduledListActivity.this.scheduleList.set(i, scheduleData);
                        }
                        // Sorting happens only once an adapter exists, so the first display keeps
                        // the incoming order. Both sorts call checkIfFiltersApplied themselves.
                        if (MyScheduledListActivity.this.scheduleAdapter != null) {
                            switch (MyScheduledListActivity.this.sortMode) {
                                case "1":
                                    MyScheduledListActivity.this.sortByTime(false);
                                    break;
                                case "3":
                                    MyScheduledListActivity.this.sortByDistance(false);
                                    break;
                                default:
                                    MyScheduledListActivity.this.sortByTime(false);
                                    break;
                            }
                        }

                    } else {
                        // Without a fix, no distance is worked out and rows keep the distance they
                        // arrived with.
                        MyScheduledListActivity.this.sortByTime(false);
                    }
                }
                // With no filters, the first display creates the adapter, the layout manager and
                // the scroll listener, and later displays push the list with updateList. With
                // filters, applyFilters has already updated or created the adapter, unless it
                // stopped on a rejected deal range.
                if (!MyScheduledListActivity.this.checkIfFiltersApplied()) {
                    if (MyScheduledListActivity.this.scheduleAdapter == null) {
                        MyScheduledListActivity.this.scheduleAdapter = new RetailerScheduleAdapter(MyScheduledListActivity.this, MyScheduledListActivity.this.scheduleList, MyScheduledListActivity.this.binding.tvEmptyMessage, MyScheduledListActivity.this.todayVisitedRetailerIds, MyScheduledListActivity.this.beatRouteSequencing, MyScheduledListActivity.this.hasMobileAccess, false, false);

                        layoutManager = new WrapContentLinearLayoutManager(MyScheduledListActivity.this, RecyclerView.VERTICAL, false);
                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding.recyclerView.setAdapter(scheduleAdapter);
                        // Down-scrolls shrink both buttons once and up-scrolls extend them once.
                        // wasShrunk tracks the state, so a run of scroll events does not repeat
                        // the animation.
                        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            boolean wasShrunk = false;

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                if (dy > 0) {
                                    // Scrolling down: shrink the buttons once
                                    if (!wasShrunk) {
                                        binding.fabBeatRoute.shrink();
                                        binding.fabNextVisit.shrink();
                                        wasShrunk = true;
                                    }
                                } else if (dy < 0) {
                                    // Scrolling up: extend the buttons again
                                    if (wasShrunk) {
                                        binding.fabBeatRoute.extend();
                                        binding.fabNextVisit.extend();
                                        wasShrunk = false;
                                    }
                                }
                            }

                        });

                    } else {
                        Log.e("checkpoint", "updatedata");
                        MyScheduledListActivity.this.scheduleAdapter.updateList(MyScheduledListActivity.this.scheduleList, MyScheduledListActivity.this.accuracy);
                    }
                }
                // Empty list handling. A timeout combined with isAfter1SameDay offers a retry.
                // Without isAfter1SameDay a login-after-midnight hint is shown. Otherwise a "no
                // schedules" text appears only when beatPlanDateKey is stored, and errorMessage
                // stays null in any remaining case, so the text view shows nothing.
                if (MyScheduledListActivity.this.scheduleList.size() == 0) {
                    // errorMessage stays null unless one of the branches below sets it.
                    String errorMessage = null;
                    DataStoreManager prefs = DataStoreManager.Companion.getInstance(MyScheduledListActivity.this, "PreferencesBeatRoute");
                    if (DBManager.hasTimeoutError && DBManager.isAfter1SameDay(startMillis)) {

                        // The retry view offers a reload from local storage.
                        binding.retryView.setVisibility(View.VISIBLE);
                        binding.retryView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.retryView.setVisibility(View.GONE);
                                loadScheduleData(currentDate);
                            }
                        });
                    } else if (!DBManager.isAfter1SameDay(startMillis)) {
                        errorMessage = "To view today's beat plan kindly login after midnight with internet connection available on the device.";
                    } else if (DBManager.isAfter1SameDay(startMillis) && !prefs.getString(PreferenceKeys.beatPlanDateKey, "").toString().isEmpty()) {
                        errorMessage = listType.equals("MyScheduleList") ? "No schedules planned for this day" : "No " + " in today's Beatplan.";
                    }
                    binding.tvEmptyMessage.setText(errorMessage);
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);


                } else {
                    binding.tvEmptyMessage.setVisibility(View.GONE);
                    Log.e("checkpoint", "checkifFiltersApplied calling processretailer");

                    // A non-empty list runs checkIfFiltersApplied again, so search or filters act
                    // on the final order. With filters set, applyFilters then runs again within
                    // the same display.
                    checkIfFiltersApplied();
                }
            }
        });
    }

    /**
     * Sorts scheduleList by distance with a selection sort. Rows whose distance equals "?" in any
     * case go after the rest, in their original order. Distances become metres: text containing "
     * m " drops every letter m, text containing " Km " drops "Km" and is multiplied by 1000, and
     * other text is read as a plain number. Example: "850 m " gives 850 and "2 Km " gives 2000.0,
     * so the 850 m row comes first. Text that is still not a number throws NumberFormatException
     * out of the method.
     */
    public void sortByDistance(Boolean applyChanges) {
        sortMode = "3";
        ScheduleData retailer;
        ArrayList<ScheduleData> retailerListUnKnown = new ArrayList<ScheduleData>();
        ArrayList<ScheduleData> retailerList = new ArrayList<ScheduleData>();
        for (ScheduleData scheduleData : scheduleList) {
            retailer = scheduleData;
            if (retailer.getDistance().equalsIgnoreCase("?")) {
                retailerListUnKnown.add(retailer);
            } else {
                retailerList.add(retailer);
            }
        }

        if (retailerList.size() > 1) {
            for (int i = 0; i < retailerList.size() - 1; i++) {
                int index = i;
                for (int j = i + 1; j < retailerList.size(); j++) {
                    String value;
                    Double valueAtJ;
                    if (retailerList.get(j).getDistance().contains(" m ")) {
                        value = retailerList.get(j).getDistance().replaceAll("m", "").trim();
                    } else if (retailerList.get(j).getDistance().contains(" Km ")) {
                        valueAtJ = Double.parseDouble(retailerList.get(j).getDistance().replaceAll("Km", "").trim()) * 1000;
                        value = valueAtJ + "";

                    } else {
                        value = retailerList.get(j).getDistance().trim();
                    }
                    String valueAtIndex;
                    if (retailerList.get(index).getDistance().contains(" m ")) {
                        valueAtIndex = retailerList.get(index).getDistance().replaceAll("m", "").trim();
                    } else if (retailerList.get(index).getDistance().contains(" Km ")) {
                        Double d = Double.parseDouble(retailerList.get(index).getDistance().replaceAll("Km", "").trim()) * 1000;
                        valueAtIndex = d + "";
                    } else {
                        valueAtIndex = retailerList.get(index).getDistance().trim();
                    }
                    // Both sides are parsed again on every comparison.
                    valueAtJ = Double.valueOf(value);
                    Double valueAtI = Double.valueOf(valueAtIndex);

                    if (valueAtJ < valueAtI) {
                        index = j;
                    }
                }
                // Swap by removal and insertion. Example: with rows A, B, C, i at 0 and the
                // smallest at index 2, removing C and inserting A at 2 gives A, B, A. Removing
                // index 0 and inserting C there then gives C, B, A. When index equals i, the row
                // is removed and put back in the same place.
                ScheduleData retailerIndex = retailerList.get(index);
                ScheduleData retailerI = retailerList.get(i);

                retailerList.remove(index);
                retailerList.add(index, retailerI);
                retailerList.remove(i);
                retailerList.add(i, retailerIndex);
            }

        }

        scheduleList.clear();
        scheduleList.addAll(retailerList);
        scheduleList.addAll(retailerListUnKnown);
        // applyChanges needs an adapter that already exists.
        if (applyChanges) {

            scheduleAdapter.updateList(scheduleList, accuracy);

        }
        Log.e("checkpoint", "checkifFiltersApplied calling sortby distance");
        // Filters or search are then applied to the new order.
        checkIfFiltersApplied();


    }

    /**
     * Called by the date fragment with the start day as "yyyy-MM-dd"; end and diff are only
     * logged. It closes the picker, restores the menu icons and loads the chosen day from local
     * storage. It also greys the left arrow when the chosen day is today.
     */
    @Override
    public void onDateSelected(String start, String end, String diff) {
        // The beat-route button shows only for user type "2" in MyScheduleList.
        if (AppController.getUserType().equals("2") && listType.equals("MyScheduleList")) {
            binding.fabBeatRoute.show();
        } else {
            binding.fabBeatRoute.hide();
        }
        Log.e("date", start + ":" + end + ":" + diff);
        currentDate = Utils.getInstance().reformatDate(start, "yyyy-MM-dd", "dd MMM yyyy");

        // The old rows are dropped before the load, so scheduleList is empty until the handler
        // answers.
        scheduleList = new ArrayList<>();
        binding.dateFilterLayout.setVisibility(View.GONE);

        //Checking if DateFilter layout is visible and then showing the Filter icon
        if (binding.dateFilterLayout.getVisibility() == View.GONE) {
            if (filterMenuItem != null) {
                if (stageList.size() == 0 && !dealValueEnabled && restrictStageFilter && classValues.size() == 0 && subTypeList.size() == 0) {
                    filterMenuItem.setVisible(false);
                } else {
                    filterMenuItem.setVisible(true);
                }
            }
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
        }
        // Only a local load runs here; the server is not asked.
        loadScheduleData(currentDate);
        binding.tvDateChanger.setText(Utils.getInstance().reformatDate(start, "yyyy-MM-dd", "dd MMM yyyy"));
        // The left arrow turns grey when the picked day equals today's short form.
        if (currentDate.equals(Utils.getInstance().formatDateShort(today))) {
            Drawable img = getResources().getDrawable(R.drawable.myschedule_left_grey_aarow);
            binding.ivleftDate.setImageDrawable(img);

        } else {
            binding.tvDateChanger.setText(Utils.getInstance().reformatDate(start, "yyyy-MM-dd", "dd MMM yyyy"));
            Drawable img = getResources().getDrawable(R.drawable.myschedule_left_arrow);
            binding.ivleftDate.setImageDrawable(img);

        }


    }


    // This method is called when the Filter Menu Item is clicked
    public void showFilterDialog() {


        // A new dialog is built on each call. It cannot be cancelled with the back key, so it
        // closes through the close image or through applyFilters.
        filterDialog = new Dialog(this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.schedule_filter);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(filterDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filterDialog.getWindow().setAttributes(lp);


        // The dialog is shown before its widgets are looked up. The lookup only needs the content
        // view set above.
        filterDialog.setCancelable(false);
        filterDialog.show();

        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        //Widgets
        closeImage = filterDialog.findViewById(R.id.close_image);

        stagesRow = filterDialog.findViewById(R.id.stagesrel);
        RelativeLayout routeTypeRow = filterDialog.findViewById(R.id.rel_created);
        filterList = filterDialog.findViewById(R.id.detailList);
        applyButton = filterDialog.findViewById(R.id.applybtn);
        clearButton = filterDialog.findViewById(R.id.clearbtn);
        stagesArrow = filterDialog.findViewById(R.id.stages_arrow);

        stagesGroupCheck = filterDialog.findViewById(R.id.stagesgroupcheck);

        retailerSubTypeCheck = filterDialog.findViewById(R.id.retailer_sub_type);
        subTypeRow = filterDialog.findViewById(R.id.retailersubtyperel);
        retailerSubTypeArrow = filterDialog.findViewById(R.id.retailer_subtype_arrow);

        retailerTypeCheck = filterDialog.findViewById(R.id.retailer_type);
        typeRow = filterDialog.findViewById(R.id.retailertyperel);
        retailerArrow = filterDialog.findViewById(R.id.retailer_arrow);


        classRow = filterDialog.findViewById(R.id.rel_class);

        classGroupCheck = filterDialog.findViewById(R.id.class_groupcheck);
        retailerClassArrow = filterDialog.findViewById(R.id.retailerClass_arrow);


        retailerTypeCheck = filterDialog.findViewById(R.id.retailer_type);
        retailerTypeCheck.setText(AppController.getInstance().getRetailerLabel() + " Type");
        retailerTypeCheck.setClickable(false);

        dealValueRow = filterDialog.findViewById(R.id.rel_dealvalue);

        dealValueCheck = filterDialog.findViewById(R.id.dealvalue_groupcheck);
        dealValueArrow = filterDialog.findViewById(R.id.dealvalue_arrow);


        // Both flags are read again here, so a change in the store since onCreate shows up in the
        // rows.
        restrictStageFilter = beatRoutePrefs.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        dealValueEnabled = beatRoutePrefs.getBoolean(PreferenceKeys.customerDealValueKey, false);

        // Row visibility follows the same sources as the filter menu rule: the deal value flag,
        // the type restriction, the stages, the class values and the sub-types.
        if (dealValueEnabled) dealValueRow.setVisibility(View.VISIBLE);
        else dealValueRow.setVisibility(View.GONE);

        if (!restrictStageFilter) typeRow.setVisibility(View.VISIBLE);
        else typeRow.setVisibility(View.GONE);

        // The stage row depends on stageList, which the DataNotifier callbacks fill.
        if (stageList.size() > 0) stagesRow.setVisibility(View.VISIBLE);
        else stagesRow.setVisibility(View.GONE);

        if (classValues != null && classValues.size() > 0) classRow.setVisibility(View.VISIBLE);
        else classRow.setVisibility(View.GONE);

        if (subTypeList != null && subTypeList.size() > 0) subTypeRow.setVisibility(View.VISIBLE);
        else subTypeRow.setVisibility(View.GONE);

        // Each row click resets all five rows to the plain state and highlights itself. It fills
        // its FilterModel list on first use and shows it in filterList through a new
        // FilterAdapter3 bound to filterRequest.
        dealValueRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedFilterType = "dealvalue";

                retailerArrow.setScaleX(1);
                retailerSubTypeArrow.setScaleX(1);
                stagesArrow.setScaleX(1);
                retailerClassArrow.setScaleX(1);
                dealValueArrow.setScaleX(1);

                //Layout Colors
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                //CheckBoxes Color
                retailerTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                retailerSubTypeCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                // highlightFilterRow styles the clicked row after the plain reset above.
                AppUtils.highlightFilterRow(MyScheduledListActivity.this, dealValueCheck, dealValueRow, dealValueArrow);

                filterList.setVisibility(View.VISIBLE);
                // Two entries: "Min Deal Value" with id 0 and "Max Deal Value" with id 1.
                // applyFilters reads index 0 as the minimum and index 1 as the maximum.
                ArrayList<String> minMax = new ArrayList<>();
                minMax.add("Min Deal Value");
                minMax.add("Max Deal Value");
                if (dealValueFilters.isEmpty()) {
                    for (int i = 0; i < minMax.size(); i++) {
                        dealValueFilters.add(new FilterModel(minMax.get(i), i, false));
                    }
                }

                // The row adapters all pass null and -1 for the same two arguments. The kind name
                // tells the adapter which selection it edits.
                filterAdapter = new FilterAdapter3(
                        MyScheduledListActivity.this,
                        dealValueFilters,
                        null, -1,
                        "dealvalue",
                        filterRequest
                );
                filterList.setAdapter(filterAdapter);

            }
        });

        subTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedFilterType = "subtype";
                // The keyboard is hidden before the value list is shown.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subTypeRow.getApplicationWindowToken(), 0);

                retailerArrow.setScaleX(1);
                retailerSubTypeArrow.setScaleX(1);
                stagesArrow.setScaleX(1);
                retailerClassArrow.setScaleX(1);
                dealValueArrow.setScaleX(1);

                //Layout Colors
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                //CheckBoxes Color
                retailerTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                retailerSubTypeCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                AppUtils.highlightFilterRow(MyScheduledListActivity.this, retailerSubTypeCheck, subTypeRow, retailerSubTypeArrow);
                filterList.setVisibility(View.VISIBLE);

                // Sub-type entries come from AppController.paymentModes. The value is the label
                // and the key, read as an Integer, is the id, so a non-numeric key throws
                // NumberFormatException.
                if (retailerSubTypeFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String subTypeName = AppController.paymentModes.get(key);
                        retailerSubTypeFilters.add(new FilterModel(subTypeName, Integer.valueOf(key), false));
                    }
                }

                filterAdapter = new FilterAdapter3(
                        MyScheduledListActivity.this,
                        retailerSubTypeFilters,
                        null,
                        -1,
                        "retailersubtype",
                        filterRequest);
                filterList.setAdapter(filterAdapter);


            }
        });

        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedFilterType = "type";
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(typeRow.getApplicationWindowToken(), 0);

                retailerArrow.setScaleX(1);
                stagesArrow.setScaleX(1);
                retailerSubTypeArrow.setScaleX(1);
                retailerClassArrow.setScaleX(1);
                dealValueArrow.setScaleX(1);

                //Layout Colors
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                //CheckBoxes Color
                retailerTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                retailerSubTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                AppUtils.highlightFilterRow(MyScheduledListActivity.this, retailerTypeCheck, typeRow, retailerArrow);
                filterList.setVisibility(View.VISIBLE);
                // Type entries come from AppController.locationNames with id 0 for every entry.
                // The selected types are therefore read through getFilterType rather than the id.
                if (retailerTypeFilters.isEmpty()) {
                    for (String key : AppController.locationNames.keySet()) {
                        String retailerTypeName = AppController.locationNames.get(key);

                        retailerTypeFilters.add(new FilterModel(retailerTypeName, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter3(
                        MyScheduledListActivity.this,
                        retailerTypeFilters,
                        null,
                        -1,
                        "retailertype",
                        filterRequest);
                filterList.setAdapter(filterAdapter);

            }
        });

        stagesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(stagesRow.getApplicationWindowToken(), 0);

                stagesArrow.setScaleX(1);
                retailerArrow.setScaleX(1);
                retailerSubTypeArrow.setScaleX(1);
                retailerClassArrow.setScaleX(1);
                dealValueArrow.setScaleX(1);

                //Layout Colors
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                //CheckBoxes Color
                retailerTypeCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(getResources().getColor(R.color.newgrey));
                retailerSubTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                AppUtils.highlightFilterRow(MyScheduledListActivity.this, stagesGroupCheck, stagesRow, stagesArrow);

                retailerSubTypeArrow.setScaleX(1);
                retailerSubTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterList.setVisibility(View.VISIBLE);
                ArrayList<Stage> stages = new ArrayList<>();
                // Stage entries come from the offline stage table, skipping any stage whose
                // is_cancel_stage is not "0". Stage ids must be numeric, since they are read as
                // Integers.
                if (stageFilters.isEmpty()) {
                    stages = DBManager.getStageListOffline(MyScheduledListActivity.this);

                    Boolean subTypeFlag = false;
                    for (int i = 0; i < stages.size(); i++) {
                        if (stages.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel filterModel = new FilterModel(stages.get(i).getStage_name(), Integer.valueOf(stages.get(i).getStage_id()), false);
                            // Stages with an empty or "0" sub-type are grouped under "Legacy
                            // Stages". The first stage with a sub-type carries the heading with
                            // the retailer label followed by "- " and its paymentModes name. Later
                            // ones carry only "- " and their name.
                            if (stages.get(i).getSubtype().isEmpty() || stages.get(i).getSubtype().equals("0")) {
                                filterModel.setSubtype("Legacy Stages");
                            } else {
                                if (!subTypeFlag) {
                                    subTypeFlag = true;
                                    filterModel.setSubtype("For " + AppController.getInstance().getRetailerLabel() + " Sub-Type" + " \n\n" + "- " + AppController.paymentModes.get(stages.get(i).getSubtype()));
                                } else {
                                    filterModel.setSubtype("- " + AppController.paymentModes.get(stages.get(i).getSubtype()));
                                }
                            }
                            stageFilters.add(filterModel);
                        }

                    }
                }
                filterAdapter = new FilterAdapter3(
                        MyScheduledListActivity.this,
                        stageFilters,
                        null, -1,
                        "stage",
                        filterRequest);
                filterList.setAdapter(filterAdapter);
            }
        });

        classRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(classRow.getApplicationWindowToken(), 0);

                stagesArrow.setScaleX(1);
                retailerArrow.setScaleX(1);
                retailerSubTypeArrow.setScaleX(1);
                retailerClassArrow.setScaleX(1);
                dealValueArrow.setScaleX(1);

                //Layout Colors
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                //CheckBoxes Color
                retailerTypeCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(getResources().getColor(R.color.newgrey));
                retailerSubTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                AppUtils.highlightFilterRow(MyScheduledListActivity.this, classGroupCheck, classRow, retailerClassArrow);


                filterList.setVisibility(View.VISIBLE);
                ArrayList<IdValue> classType = new ArrayList<>();
                // Class entries copy classValues, using its value text as the label and its id,
                // read as an Integer, as the id.
                if (retailerClassFilters.isEmpty()) {
                    classType.clear();
                    classType.addAll(classValues);
                    for (int i = 0; i < classType.size(); i++) {
                        retailerClassFilters.add(new FilterModel(classType.get(i).getValue(), Integer.valueOf(classType.get(i).getId()), false));
                    }
                }
                filterAdapter = new FilterAdapter3(
                        MyScheduledListActivity.this,
                        retailerClassFilters,
                        null,
                        -1,
                        "retailerClass",
                        filterRequest);
                filterList.setAdapter(filterAdapter);
            }
        });


        // Checks the groups of previously applied filters
        ArrayList<String> retailerTypeIDSentToServer = new ArrayList<>();
        ArrayList<Integer> stageIDSentToServer = new ArrayList<>();
        ArrayList<Integer> subTypeIDSentToServer = new ArrayList<>();
        ArrayList<String> classTypeIDSentToServer = new ArrayList<>();
        ArrayList<IdValue> dealValuesToServer = new ArrayList<>();
        retailerTypeIDSentToServer = filterRequest.getType();
        stageIDSentToServer = filterRequest.getStage();
        subTypeIDSentToServer = filterRequest.getSub_type();
        classTypeIDSentToServer = filterRequest.getGroup();
        dealValuesToServer = filterRequest.getDealvalue();


        // The loops call setFilterChecked once per stored id. The net effect is one ticked box for
        // each kind that has at least one id.
        if (dealValuesToServer != null)
            for (int i = 0; i < dealValuesToServer.size(); i++) {
                setFilterChecked(true, "dealvalue");
            }

        // The blank deal value flag ticks the deal value box on its own, even with no stored
        // range.
        if (blankDealValueFilter) {
            setFilterChecked(true, "dealvalue");
        }

        if (retailerTypeIDSentToServer != null) {
            for (int i = 0; i < retailerTypeIDSentToServer.size(); i++) {
                setFilterChecked(true, "retailertype");
            }
        }

        if (stageIDSentToServer != null) {
            for (int i = 0; i < stageIDSentToServer.size(); i++) {
                setFilterChecked(true, "stage");
            }
        }

        if (subTypeIDSentToServer != null) {
            for (int i = 0; i < subTypeIDSentToServer.size(); i++) {
                setFilterChecked(true, "retailersubtype");
            }

        }

        if (classTypeIDSentToServer != null) {
            for (int i = 0; i < classTypeIDSentToServer.size(); i++) {
                setFilterChecked(true, "retailerClass");
            }
        }

        // Closing drops changes that were not applied. For each kind, an empty request clears
        // every selection, and a non-empty one sets each entry's selection to whether the request
        // holds its id. Deal value entries named in the request with a non-empty value are
        // reselected and get their stored minimum or maximum back. blankDealValueFilter is left as
        // it is.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> retailerTypeIDSentToServer = new ArrayList<>();
                ArrayList<Integer> subTypeIDSentToServer = new ArrayList<>();
                ArrayList<Integer> stageIDSentToServer = new ArrayList<>();
                ArrayList<String> classTypeIDSentToServer = new ArrayList<>();
                ArrayList<IdValue> dealValuesToServer = new ArrayList<>();

                retailerTypeIDSentToServer = filterRequest.getType();
                subTypeIDSentToServer = filterRequest.getSub_type();
                stageIDSentToServer = filterRequest.getStage();
                classTypeIDSentToServer = filterRequest.getGroup();
                dealValuesToServer = filterRequest.getDealvalue();

                if ((dealValuesToServer == null) || dealValuesToServer.size() == 0) {
                    for (int i = 0; i < dealValueFilters.size(); i++) {
                        dealValueFilters.get(i).setSelected(false);

                    }
                }

                if ((stageIDSentToServer == null) || stageIDSentToServer.size() == 0) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        stageFilters.get(i).setSelected(false);

                    }
                }
                if ((subTypeIDSentToServer == null) || subTypeIDSentToServer.size() == 0) {
                    for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                        retailerSubTypeFilters.get(i).setSelected(false);

                    }
                }
                if ((retailerTypeIDSentToServer == null) || retailerTypeIDSentToServer.size() == 0) {
                    for (int i = 0; i < retailerTypeFilters.size(); i++) {
                        retailerTypeFilters.get(i).setSelected(false);

                    }
                }
                if ((classTypeIDSentToServer == null) || classTypeIDSentToServer.size() == 0) {
                    for (int i = 0; i < retailerClassFilters.size(); i++) {
                        retailerClassFilters.get(i).setSelected(false);

                    }
                }


                // Stage and sub-type ids are matched as Integers, class ids as their text form,
                // and types through getFilterType.
                if (filterRequest.getStage() != null) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        stageIDSentToServer = filterRequest.getStage();
                        if (stageIDSentToServer.contains(stageFilters.get(i).getId())) {
                            stageFilters.get(i).setSelected(true);
                        } else {
                            stageFilters.get(i).setSelected(false);
                        }
                    }
                }

                if (filterRequest.getSub_type() != null) {
                    for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                        subTypeIDSentToServer = filterRequest.getSub_type();
                        if (subTypeIDSentToServer.contains(retailerSubTypeFilters.get(i).getId())) {
                            retailerSubTypeFilters.get(i).setSelected(true);

                        } else {
                            retailerSubTypeFilters.get(i).setSelected(false);
                        }
                    }
                }

                if (filterRequest.getType() != null) {
                    for (int i = 0; i < retailerTypeFilters.size(); i++) {
                        if (filterRequest.getType().contains(retailerTypeFilters.get(i).getFilterType())) {
                            retailerTypeFilters.get(i).setSelected(true);
                        } else {
                            retailerTypeFilters.get(i).setSelected(false);
                        }
                    }
                }

                if (filterRequest.getGroup() != null) {
                    for (int i = 0; i < retailerClassFilters.size(); i++) {
                        if (filterRequest.getGroup().contains(retailerClassFilters.get(i).getId() + "")) {
                            retailerClassFilters.get(i).setSelected(true);
                        } else {
                            retailerClassFilters.get(i).setSelected(false);
                        }
                    }

                }


                if (filterRequest.getDealvalue() != null) {
                    for (int i = 0; i < filterRequest.getDealvalue().size(); i++) {
                        for (int j = 0; j < dealValueFilters.size(); j++) {
                            if (Integer.parseInt(filterRequest.getDealvalue().get(i).getId()) == dealValueFilters.get(j).getId()) {
                                // An empty stored value deselects the entry.
                                if (!filterRequest.getDealvalue().get(i).getValue().isEmpty()) {

                                    dealValueFilters.get(j).setSelected(true);
                                    // Id 0 is the minimum entry and any other id the maximum,
                                    // matching the order built for the deal value row.
                                    if (dealValueFilters.get(j).getId() == 0) {
                                        dealValueFilters.get(j).setMindealvalue(filterRequest.getDealvalue().get(i).getValue());
                                    } else {
                                        dealValueFilters.get(j).setMaxdealvalue(filterRequest.getDealvalue().get(i).getValue());
                                    }
                                } else {
                                    dealValueFilters.get(j).setSelected(false);
                                }

                            }
                        }


                    }

                }

                // Dismissing here changes neither filterRequest nor the shown rows.
                filterDialog.dismiss();

            }
        });

        // Clear only resets the dialog: the boxes, the selections, the deal value bounds,
        // blankDealValueFilter and the highlights, and it shows an empty list. filterRequest and
        // the shown rows change only when Apply runs applyFilters.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stagesGroupCheck.setChecked(false);
                retailerTypeCheck.setChecked(false);
                retailerSubTypeCheck.setChecked(false);
                classGroupCheck.setChecked(false);
                dealValueCheck.setChecked(false);


                for (int i = 0; i < stageFilters.size(); i++) {
                    stageFilters.get(i).setSelected(false);

                }
                for (int i = 0; i < retailerTypeFilters.size(); i++) {
                    retailerTypeFilters.get(i).setSelected(false);

                }
                for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                    retailerSubTypeFilters.get(i).setSelected(false);

                }
                for (int i = 0; i < retailerClassFilters.size(); i++) {
                    retailerClassFilters.get(i).setSelected(false);
                }

                for (int i = 0; i < dealValueFilters.size(); i++) {
                    dealValueFilters.get(i).setSelected(false);
                    dealValueFilters.get(i).setMindealvalue("");
                    dealValueFilters.get(i).setMaxdealvalue("");
                }

                // Cleared here, so the next Apply with no other selection shows the full list.
                blankDealValueFilter = false;


                stagesArrow.setScaleX(1);
                retailerArrow.setScaleX(1);
                stagesRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));
                stagesGroupCheck.setTextColor(getResources().getColor(R.color.newgrey));

                retailerSubTypeArrow.setScaleX(1);
                retailerSubTypeCheck.setTextColor(getResources().getColor(R.color.newgrey));
                subTypeRow.setBackgroundColor(Color.parseColor("#FFFFFF"));

                retailerClassArrow.setScaleX(1);
                classRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                classGroupCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                dealValueArrow.setScaleX(1);
                dealValueRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dealValueCheck.setTextColor(activity.getResources().getColor(R.color.newgrey));


                // The empty adapter still receives filterRequest and the "retailertype" kind.
                filterAdapter = new FilterAdapter3(MyScheduledListActivity.this, new ArrayList<FilterModel>(), null, -1, "retailertype", filterRequest);
                filterList.setAdapter(filterAdapter);


            }
        });


        // Apply logs the event and runs applyFilters, which also closes the dialog unless the deal
        // range is rejected.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().logAnalyticsRole(MyScheduledListActivity.this, "schedule_filter_icon_applied");
                applyFilters();

            }
        });
    }

    // Applies the selected filters to the schedule list
    private void applyFilters() {
        Log.e("checkpoint", "filteringData");
        // Rebuilds filterRequest from the selection flags and turns each kind into a quoted,
        // comma-joined list. It then filters scheduleList into rSL: values within one kind are
        // alternatives, different kinds combine, and the deal value range and the blank flag
        // narrow the result last. The result is regrouped when sequencing is on, pushed to the
        // adapter and searched again. Example: stages 2 and 5 with class A keep rows at stage 2 or
        // 5 whose group is A.
        ArrayList<ScheduleData> rSL = new ArrayList<>();
        ArrayList<Integer> stagesId = new ArrayList<>();
        ArrayList<String> retailerTypeId = new ArrayList<>();
        ArrayList<Integer> subTypeId = new ArrayList<>();
        ArrayList<String> classId = new ArrayList<>();
        ArrayList<IdValue> dealValue = new ArrayList<>();


        Boolean isminbiggerthanmax = false;


        // A selected minimum left empty becomes "0", and a selected maximum left empty becomes
        // Double.MAX_VALUE as text; both are written back to the model. An unselected entry has
        // both bounds cleared.
        if (dealValueFilters.size() > 0) {
            Boolean checkifminandmaxfilled = true;
            for (int i = 0; i < dealValueFilters.size(); i++) {
                if (dealValueFilters.get(i).isSelected()) {
                    IdValue idValue = new IdValue();
                    idValue.setId(String.valueOf(dealValueFilters.get(i).getId()));
                    if (i == 0) {
                        // Example: with only the minimum selected at 500, the single item is
                        // "0@500" and no range check runs. The filter then uses Double.MAX_VALUE
                        // as the maximum.
                        if (dealValueFilters.get(i).getMindealvalue().isEmpty()) {
                            idValue.setValue(String.valueOf(0));
                            dealValueFilters.get(i).setMindealvalue(String.valueOf(0));
                        } else {
                            idValue.setValue(dealValueFilters.get(i).getMindealvalue());

                        }
                    } else {
                        if (dealValueFilters.get(i).getMaxdealvalue().isEmpty()) {
                            idValue.setValue(String.valueOf(Double.MAX_VALUE));
                            dealValueFilters.get(i).setMaxdealvalue(String.valueOf(Double.MAX_VALUE));
                        } else {
                            idValue.setValue(dealValueFilters.get(i).getMaxdealvalue());
                        }
                    }

                    dealValue.add(idValue);

                } else {
                    checkifminandmaxfilled = false;
                    dealValueFilters.get(i).setMaxdealvalue("");
                    dealValueFilters.get(i).setMindealvalue("");
                }
            }
            // The range is checked only when both entries are selected. Example: a minimum of
            // "500" and a maximum of "200" show an error toast, reopen the deal value row and
            // return before filterRequest or the list change, leaving the dialog open.
            if (checkifminandmaxfilled) {
                Double minValue = Double.valueOf(dealValueFilters.get(0).getMindealvalue());
                Double maxValue = Double.valueOf(dealValueFilters.get(1).getMaxdealvalue());
                if (minValue > maxValue) {
                    isminbiggerthanmax = true;
                } else
                    isminbiggerthanmax = false;
            }

        }
        if (isminbiggerthanmax) {
            Utils.getInstance().showToastMessage(this, getResources().getString(R.string.deal_error_msg));
            // performClick reopens the deal value list so the bounds can be corrected.
            dealValueRow.performClick();
            return;
        }
        // Each kind is reset to null and set again only when something of that kind is selected,
        // so an empty kind stays null for checkIfFiltersApplied.
        filterRequest.setStage(null);
        filterRequest.setType(null);
        filterRequest.setSub_type(null);
        filterRequest.setGroup(null);
        filterRequest.setDealvalue(null);
        if (!dealValue.isEmpty()) {
            filterRequest.setDealvalue(dealValue);
        }

        // Selected Filters List
        for (int i = 0; i < stageFilters.size(); i++) {
            if (stageFilters.get(i).isSelected()) {
                stagesId.add(stageFilters.get(i).getId());
            }
        }
        if (!stagesId.isEmpty()) {
            filterRequest.setStage(stagesId);
        }

        for (int i = 0; i < retailerTypeFilters.size(); i++) {
            if (retailerTypeFilters.get(i).isSelected()) {
                retailerTypeId.add(retailerTypeFilters.get(i).getFilterType());
            }
        }
        if (retailerTypeId != null && !retailerTypeId.isEmpty()) {
            filterRequest.setType(retailerTypeId);
        }

        for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
            if (retailerSubTypeFilters.get(i).isSelected()) {
                subTypeId.add(retailerSubTypeFilters.get(i).getId());
            }
        }
        if (!subTypeId.isEmpty()) {
            filterRequest.setSub_type(subTypeId);
        }

        for (int i = 0; i < retailerClassFilters.size(); i++) {
            if (retailerClassFilters.get(i).isSelected()) {
                classId.add(String.valueOf(retailerClassFilters.get(i).getId()));
            }
        }
        if (!classId.isEmpty()) {
            filterRequest.setGroup(classId);
        }

        String stagesName_Text, retailerTypeName_Text, subTypeName_Text, classType_Text, dealValueId_Text;
        StringBuilder stagesName = new StringBuilder();
        StringBuilder retailerTypeName = new StringBuilder();
        StringBuilder subTypeName = new StringBuilder();
        StringBuilder classType = new StringBuilder();
        StringBuilder dealValueId = new StringBuilder();

        // Ids are joined as quoted items; for example, stages 3 and 7 give "'3','7'", and
        // setLength drops the trailing comma. Row values are later wrapped in the same quotes
        // before they are compared.
        if (!stagesId.isEmpty()) {
            for (int i = 0; i < stagesId.size(); i++) {
                stagesName.append("'" + stagesId.get(i) + "'");
                stagesName.append(",");
            }
            stagesName.setLength(stagesName.length() - 1);
            stagesName_Text = stagesName.toString();

        } else {
            stagesName_Text = "";
        }

        // Retailer Types
        if (!retailerTypeId.isEmpty()) {
            for (int i = 0; i < retailerTypeId.size(); i++) {
                retailerTypeName.append("'" + retailerTypeId.get(i) + "'");
                retailerTypeName.append(",");
            }
            retailerTypeName.setLength(retailerTypeName.length() - 1);
            retailerTypeName_Text = retailerTypeName.toString();

        } else {
            retailerTypeName_Text = "";
        }

        // Sub Types
        if (!subTypeId.isEmpty()) {
            for (int i = 0; i < subTypeId.size(); i++) {
                subTypeName.append("'" + subTypeId.get(i) + "'");
                subTypeName.append(",");
            }
            subTypeName.setLength(subTypeName.length() - 1);
            subTypeName_Text = subTypeName.toString();

        } else {
            subTypeName_Text = "";
        }

        // Class Types
        if (!classId.isEmpty()) {
            for (int i = 0; i < classId.size(); i++) {
                classType.append("'" + classId.get(i) + "'");
                classType.append(",");
            }
            classType.setLength(classType.length() - 1);
            classType_Text = classType.toString();

        } else {
            classType_Text = "";
        }

        if (!dealValue.isEmpty()) {
            for (int i = 0; i < dealValue.size(); i++) {
                // Deal value items carry the id and the value joined by "@", for example
                // "'0@500','1@2000'". The filter below splits them again.
                dealValueId.append("'" + dealValue.get(i).getId() + "@" + dealValue.get(i).getValue().toString() + "'");
                dealValueId.append(",");
            }
            dealValueId.setLength(dealValueId.length() - 1);
            dealValueId_Text = dealValueId.toString();

        } else {
            dealValueId_Text = "";
        }

        // Only kinds with a selection get a key, so the map size tells whether any kind is
        // applied. The blank deal value flag is tracked separately.
        HashMap<String, String> filtersMap = new HashMap<String, String>();
        if (!stagesId.isEmpty()) {
            filtersMap.put("retailer_stage", stagesName_Text);
        }

        if (!retailerTypeId.isEmpty()) {
            filtersMap.put("retailer_type", retailerTypeName_Text);
        }

        if (!subTypeId.isEmpty()) {
            filtersMap.put("retailer_sub_type", subTypeName_Text);
        }

        if (!classId.isEmpty()) {
            filtersMap.put("retailer_group", classType_Text);
        }
        if (!dealValue.isEmpty()) {
            filtersMap.put("deal_value", dealValueId_Text);
        }

        // Logs the applied filter keys
        try {
            // Analytics failures are swallowed, so they cannot stop the filtering.
            if (filtersMap.size() != 0) {
                for (String key : filtersMap.keySet()) {
                    Utils.getInstance().logAnalyticsEventWithFilter(activity, "schedule_customer_filter", key);
                }
            }
            if (blankDealValueFilter) {
                Utils.getInstance().logAnalyticsEventWithFilter(activity, "schedule_customer_filter", "schedule_deal_value_blank_filter");
            }
        } catch (Exception ignored) {
        }

        String[] stageItems = null;
        String[] retailerTypeItems = null;
        String[] subTypeItems = null;
        String[] classTypeItems = null;

        // Stages fill rSL from the full list, one pass per selected stage, so the rows come out
        // grouped in the order of the selected stage ids.
        if (filtersMap.get("retailer_stage") != null) {
            stageItems = filtersMap.get("retailer_stage").split(",");
            scheduleList.iterator();
            for (int j = 0; j < stageItems.length; j++) {
                for (int k = 0; k < scheduleList.size(); k++) {
                    // Example: the item "'5'" matches a row whose getStage() is "5".
                    if (stageItems[j].equals("'" + scheduleList.get(k).getStage() + "'")) {
                        rSL.add(scheduleList.get(k));
                    }
                }

            }
        }

        // Types narrow rSL when stages were applied, and otherwise fill it from the full list.
        if (filtersMap.get("retailer_type") != null) {
            retailerTypeItems = filtersMap.get("retailer_type").split(",");
            if (stageItems != null) {
                ArrayList<ScheduleData> retailerTypeList = new ArrayList<>();
                for (int j = 0; j < retailerTypeItems.length; j++) {
                    for (int k = 0; k < rSL.size(); k++) {
                        if (retailerTypeItems[j].equals("'" + rSL.get(k).getRetailer_type() + "'")) {
                            retailerTypeList.add(rSL.get(k));
                        }
                    }
                }
                rSL = retailerTypeList;

            } else {
                for (int j = 0; j < retailerTypeItems.length; j++) {
                    for (int k = 0; k < scheduleList.size(); k++) {
                        if (retailerTypeItems[j].equals("'" + scheduleList.get(k).getRetailer_type() + "'")) {
                            rSL.add(scheduleList.get(k));
                        }
                    }
                }
            }

        }

        // Sub-types narrow rSL when stages or types were applied, and otherwise fill it from the
        // full list. Classes do the same after any earlier kind.
        if (filtersMap.get("retailer_sub_type") != null) {
            subTypeItems = filtersMap.get("retailer_sub_type").split(",");
            if (stageItems == null && retailerTypeItems == null) {
                for (int j = 0; j < subTypeItems.length; j++) {
                    for (int k = 0; k < scheduleList.size(); k++) {
                        if (subTypeItems[j].equals("'" + scheduleList.get(k).getRetailer_subtype() + "'")) {
                            rSL.add(scheduleList.get(k));
                        }
                    }
                }
            } else {
                ArrayList<ScheduleData> subTypeList = new ArrayList<>();
                for (int j = 0; j < subTypeItems.length; j++) {
                    for (int k = 0; k < rSL.size(); k++) {
                        if (subTypeItems[j].equals("'" + rSL.get(k).getRetailer_subtype() + "'")) {
                            subTypeList.add(rSL.get(k));
                        }
                    }
                }
                rSL = subTypeList;
            }
        }

        if (filtersMap.get("retailer_group") != null) {
            classTypeItems = filtersMap.get("retailer_group").split(",");
            if (stageItems != null || retailerTypeItems != null || subTypeItems != null) {
                ArrayList<ScheduleData> classTypeList = new ArrayList<>();
                for (int j = 0; j < classTypeItems.length; j++) {
                    for (int k = 0; k < rSL.size(); k++) {
                        if (classTypeItems[j].equals("'" + rSL.get(k).getGroup() + "'")) {
                            classTypeList.add(rSL.get(k));
                        }
                    }
                }
                rSL = classTypeList;
            } else {
                for (int j = 0; j < classTypeItems.length; j++) {
                    for (int k = 0; k < scheduleList.size(); k++) {
                        if (classTypeItems[j].equals("'" + scheduleList.get(k).getGroup() + "'")) {
                            rSL.add(scheduleList.get(k));
                        }
                    }
                }
            }
        }

        if (filtersMap.get("deal_value") != null) {
            String[] dealValueItems = filtersMap.get("deal_value").split(",");
            // Narrowing depends on whether an earlier kind was selected, not on what it matched.
            // An earlier kind that matched nothing leaves rSL empty here.
            if (stageItems != null || retailerTypeItems != null || subTypeItems != null || classTypeItems != null) {
                ArrayList<ScheduleData> dealValueList = new ArrayList<>();
                Double min_dealValue = 0.0;
                Double max_dealValue = -1.0;
                // The last item with id 0 becomes the minimum and the last other item the maximum.
                // -1 marks a maximum that was not given, which becomes Double.MAX_VALUE. Both
                // bounds are inclusive. Example: a range of 0 to 1000 keeps deal values "750" and
                // "1000" and drops "1500".
                for (int j = 0; j < dealValueItems.length; j++) {
                    String[] filter = dealValueItems[j].replace("'", "").split("@");
                    int id = Integer.parseInt(filter[0]);
                    if (id == 0) {
                        min_dealValue = Double.valueOf(filter[1]);
                    } else {
                        max_dealValue = Double.valueOf(filter[1]);
                    }
                }
                if (max_dealValue == -1) max_dealValue = Double.MAX_VALUE;
                Log.e("checkpoint", "min_value" + min_dealValue);
                Log.e("checkpoint", "max_value" + max_dealValue);

                for (int k = 0; k < rSL.size(); k++) {
                    Double deal_value = 0.0;
                    try {
                        // Without the blank flag, an empty or null deal value fails in
                        // Double.valueOf, and the catch skips the row. With the flag, such rows
                        // are kept.
                        if (blankDealValueFilter) {
                            Log.e("checkpoint", "isblankdeal" + blankDealValueFilter);
                            if (rSL.get(k).getDeal_value() != null && !rSL.get(k).getDeal_value().isEmpty())
                                deal_value = Double.valueOf(rSL.get(k).getDeal_value());
                        } else {
                            deal_value = Double.valueOf(rSL.get(k).getDeal_value());
                        }

                        Log.e("checkpoint", "retailers dealvalue" + deal_value);
                        Log.e("checkpoint", "retailer" + rSL.get(k).getName());
                        if (blankDealValueFilter) {
                            if (rSL.get(k).getDeal_value() == null || rSL.get(k).getDeal_value().isEmpty()) {
                                dealValueList.add(rSL.get(k));
                            } else if (min_dealValue <= deal_value && deal_value <= max_dealValue) {

                                dealValueList.add(rSL.get(k));
                                Log.e("checkpoint", "retailer added");
                            }
                        } else if (min_dealValue <= deal_value && deal_value <= max_dealValue) {

                            dealValueList.add(rSL.get(k));
                            Log.e("checkpoint", "retailer added");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                rSL = dealValueList;
            } else {
                // The same range test as above, filling rSL from the full list when no other kind
                // was applied.
                Double min_value = 0.0;
                Double max_value = -1.0;
                for (int j = 0; j < dealValueItems.length; j++) {
                    String[] filter = dealValueItems[j].replace("'", "").split("@");
                    int id = Integer.parseInt(filter[0]);
                    if (id == 0) {
                        min_value = Double.valueOf(filter[1]);
                    } else {
                        max_value = Double.valueOf(filter[1]);
                    }
                }
                if (max_value == -1) max_value = Double.MAX_VALUE;
                Log.e("checkpoint", "min_value" + min_value);
                Log.e("checkpoint", "max_value" + max_value);

                for (int k = 0; k < scheduleList.size(); k++) {
                    Double deal_value = 0.0;
                    try {
                        if (blankDealValueFilter) {
                            Log.e("checkpoint", "isblankdeal" + blankDealValueFilter);
                            if (scheduleList.get(k).getDeal_value() != null && !scheduleList.get(k).getDeal_value().isEmpty())
                                deal_value = Double.valueOf(scheduleList.get(k).getDeal_value());
                        } else {
                            deal_value = Double.valueOf(scheduleList.get(k).getDeal_value());
                        }

                        if (blankDealValueFilter) {
                            if (scheduleList.get(k).getDeal_value() == null || scheduleList.get(k).getDeal_value().isEmpty()) {
                                rSL.add(scheduleList.get(k));
                            } else if (min_value <= deal_value && deal_value <= max_value) {
                                rSL.add(scheduleList.get(k));
                                Log.e("checkpoint", "retailer added");
                            }
                        } else if (min_value <= deal_value && deal_value <= max_value) {
                            rSL.add(scheduleList.get(k));
                            Log.e("checkpoint", "retailer added");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // The blank deal value flag without a range keeps only rows that have no deal value. It
        // takes them from rSL when another kind was applied, or from the full list otherwise.
        if (filtersMap.get("deal_value") == null) {
            if (blankDealValueFilter) {
                if (stageItems == null && retailerTypeItems == null && subTypeItems == null && classTypeItems == null) {
                    for (int m = 0; m < scheduleList.size(); m++) {
                        if (scheduleList.get(m).getDeal_value() == null || scheduleList.get(m).getDeal_value().isEmpty())
                            rSL.add(scheduleList.get(m));
                    }
                } else {
                    ArrayList<ScheduleData> dealValueList = new ArrayList<>();
                    for (int m = 0; m < rSL.size(); m++) {
                        if (rSL.get(m).getDeal_value() == null || rSL.get(m).getDeal_value().isEmpty())
                            dealValueList.add(rSL.get(m));
                    }
                    rSL = dealValueList;
                }
            }
        }

        // With nothing selected and no blank flag, rSL becomes scheduleList itself, so the full
        // list is shown.
        if (stagesId.isEmpty() && retailerTypeId.isEmpty() && classId.isEmpty() && subTypeId.isEmpty() && dealValue.isEmpty() && !blankDealValueFilter) {
            rSL = scheduleList;
        }

        // Empty result: the list is hidden, and "No data found" shows for MyScheduleList, an empty
        // text otherwise.
        if (rSL.size() == 0) {
            binding.progressBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            String errorMessage = listType.equals("MyScheduleList") ? "No data found" : "";
            binding.tvEmptyMessage.setText(errorMessage);
            filterIndicator.setVisibility(View.VISIBLE);
            logCustomerFilters();
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvEmptyMessage.setVisibility(View.GONE);
            filterIndicator.setVisibility(View.GONE);
        }

        // The indicator shows and pulses when any kind is applied. The blank flag keeps it visible
        // as well.
        if (filtersMap.size() > 0) {
            filterIndicator.setVisibility(View.VISIBLE);
            logCustomerFilters();
            Utils.getInstance().startPulseAnimation(filterIndicator);

        } else {
            filterIndicator.setVisibility(View.GONE);
        }

        if (blankDealValueFilter) filterIndicator.setVisibility(View.VISIBLE);
        // With sequencing on, the filtered rows are regrouped as live, later and done, as in
        // displayRetailers, and rows outside today's route get visit status 3. rSL may be
        // scheduleList itself, but the groups are filled before rSL is cleared, so no row is lost.
        if (this.beatRouteSequencing) {

            ArrayList<ScheduleData> liveRetailer = new ArrayList();
            ArrayList<ScheduleData> laterRetailer = new ArrayList();
            ArrayList<ScheduleData> doneRetailer = new ArrayList();

            for (ScheduleData scheduleData : rSL) {

                if (!TextUtils.isEmpty(scheduleData.getRoute_id())) {
                    if (scheduleData.getRoute_id().equalsIgnoreCase(this.activeRouteId) && scheduleData.getBeatplan().equalsIgnoreCase("1")) {
                        liveRetailer.add(scheduleData);
                    } else if (scheduleData.getBeatplan().equalsIgnoreCase("1")) {
                        laterRetailer.add(scheduleData);
                    } else {
                        scheduleData.setVisitStatus(3);
                        doneRetailer.add(scheduleData);
                    }
                } else {
                    scheduleData.setVisitStatus(3);
                    doneRetailer.add(scheduleData);
                }

            }

            rSL.clear();
            rSL.addAll(liveRetailer);
            rSL.addAll(laterRetailer);
            rSL.addAll(doneRetailer);
            // The sort orders rows by route_order read as integers, and by id when the left row's
            // order is "0". Collections.sort is stable, so rows the comparator treats as equal
            // keep their group order. A non-numeric order or id throws NumberFormatException.
            Collections.sort(rSL, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ScheduleData lhs = (ScheduleData) o1;
                    ScheduleData rhs = (ScheduleData) o2;
                    if (lhs.getRoute_order().equalsIgnoreCase("0")) {
                        return Integer.valueOf(lhs.id).compareTo(Integer.valueOf(rhs.id));
                    }
                    return Integer.valueOf(lhs.getRoute_order()).compareTo(Integer.valueOf(rhs.getRoute_order()));
                }
            });

        }

        // Group titles follow the final order.
        rSL = assignTitleVisibility(rSL);

        // The first call that finds no adapter creates it with a fresh layout manager, but without
        // the scroll listener that displayRetailers adds.
        if (scheduleAdapter != null) {
            scheduleAdapter.updateList(rSL, accuracy);
        } else {
            scheduleAdapter = new RetailerScheduleAdapter(this, rSL, binding.tvEmptyMessage, this.todayVisitedRetailerIds, this.beatRouteSequencing, this.hasMobileAccess, false, false);
            layoutManager = new WrapContentLinearLayoutManager(MyScheduledListActivity.this, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(scheduleAdapter);
        }
        Log.e("checkpoint", "filteringData: " + rSL.size());
        // A non-empty search is reapplied to the filtered rows through the adapter filter.
        if (searchQuery.length() > 0 && rSL.size() > 0)
            submitSearch(searchQuery);


        // The dialog closes last, after the list has been pushed.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }

    }

    @Override
    protected void onMenuItemClicked(int what, DrawerMenuItem filterFor) {
    }

    /**
     * With sequencing on, only the first row of each run of equal visit status shows its group
     * title. previousVisitStatus starts at 4, so the first row opens a group when its status is 0
     * to 3. Example: statuses 0, 0, 1, 0, 3, 3 give titles on, off, on, on, on, off. A status
     * outside 0 to 3 that differs from the previous one leaves both its title flag and
     * previousVisitStatus untouched. Without sequencing, the list is returned unchanged.
     */
    private ArrayList<ScheduleData> assignTitleVisibility(ArrayList<ScheduleData> scheduleList) {
        if (!ListUtils.isNotEmpty(scheduleList))
            return scheduleList;
        if (this.beatRouteSequencing) {
            int previousVisitStatus = 4;
            for (int i = 0; i < scheduleList.size(); i++) {
                // A row equal to the previous status only hides its title and leaves
                // previousVisitStatus as it is.
                if (scheduleList.get(i).getVisitStatus() == previousVisitStatus) {
                    scheduleList.get(i).setTitleVisible(false);
                    continue;
                } else {
                    if (scheduleList.get(i).getVisitStatus() == 0) {
                        previousVisitStatus = 0;

                        scheduleList.get(i).setTitleVisible(true);
                        continue;
                    }

                    if (scheduleList.get(i).getVisitStatus() == 1) {
                        previousVisitStatus = 1;

                        scheduleList.get(i).setTitleVisible(true);
                        continue;
                    }

                    if (scheduleList.get(i).getVisitStatus() == 2) {
                        previousVisitStatus = 2;

                        scheduleList.get(i).setTitleVisible(true);
                        continue;
                    }

                    if (scheduleList.get(i).getVisitStatus() == 3) {
                        previousVisitStatus = 3;

                        scheduleList.get(i).setTitleVisible(true);
                        continue;
                    }
                }
            }
        }
        return scheduleList;
    }

    /**
     * The three stage callbacks all store whatever list arrives, so a failure or low-network
     * answer also replaces the stages. stageList then drives the stage row and the filter menu
     * rule.
     */
    @Override
    public void notifyData(ArrayList<Stage> _stageList) {
        stageList = _stageList;
    }

    @Override
    public void notifyFailure(ArrayList<Stage> _stageList) {
        stageList = _stageList;
    }

    @Override
    public void notifyLowNetwork(ArrayList<Stage> _stageList) {
        stageList = _stageList;
    }

    /**
     * Each route callback stores the routes, then runs displayRetailers on the main thread with
     * scheduleList and a fresh start time. For a past day, resultHandler does not call
     * displayRetailers itself, so the display waits for one of these callbacks. The failure and
     * low-network versions do the same with whatever list they receive.
     */
    @Override
    public void notifyDataPasser(ArrayList<DataRoute> dataList) {
        routes = dataList;
        long startMillis = Calendar.getInstance().getTimeInMillis();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                displayRetailers(startMillis, scheduleList);

            }
        });
    }

    @Override
    public void notifyFailurePasser(ArrayList<DataRoute> dataList) {
        routes = dataList;
        long startMillis = Calendar.getInstance().getTimeInMillis();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                displayRetailers(startMillis, scheduleList);

            }
        });
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<DataRoute> dataList) {
        routes = dataList;
        long startMillis = Calendar.getInstance().getTimeInMillis();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayRetailers(startMillis, scheduleList);
            }
        });
    }

    /**
     * Sorts scheduleList by start time text, ignoring case, and puts rows without a start time
     * after them, ordered by name. It does nothing while sequencing is on, so the route order
     * stays. The comparison is on text: "09:30" sorts before "10:00", but "9:30" sorts after
     * "10:00" because '9' follows '1'.
     */
    public void sortByTime(Boolean applyChanges) {
        if (beatRouteSequencing) {
            return;
        }
        ScheduleSortState.selectedPosition = 0;
        ArrayList<ScheduleData> retailerListNoTime = new ArrayList<>();
        ArrayList<ScheduleData> retailerList = new ArrayList<>();
        // A row counts as untimed when TextUtils.isEmpty is true for its start time, which covers
        // both null and empty.
        for (ScheduleData scheduleData : scheduleList) {
            if (TextUtils.isEmpty(scheduleData.getStart_time())) {
                retailerListNoTime.add(scheduleData);
            } else {
                retailerList.add(scheduleData);
            }
        }

        Collections.sort(retailerList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ScheduleData lhs = (ScheduleData) o1;
                ScheduleData rhs = (ScheduleData) o2;
                return lhs.getStart_time().compareToIgnoreCase(rhs.getStart_time());
            }
        });
        Collections.sort(retailerListNoTime, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Retailer lhs = (ScheduleData) o1;
                Retailer rhs = (ScheduleData) o2;
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        // The rows are written back into scheduleList in place, timed rows first.
        scheduleList.clear();
        scheduleList.addAll(retailerList);
        scheduleList.addAll(retailerListNoTime);
        sortMode = "1";
        // applyChanges needs an adapter that already exists.
        if (applyChanges) {

            scheduleAdapter.updateList(scheduleList, this.accuracy);

        }
        Log.e("checkpoint", "checkifFiltersApplied calling sort by time");
        // Filters or search are then applied in the new order.
        checkIfFiltersApplied();

    }

    /**
     * In MyScheduleList the home button opens the drawer; from the retailer list it goes back.
     */
    @Override
    protected void onHomePressed() {
        if (listType.equalsIgnoreCase("MyScheduleList")) {
            mDrawerLayout.openDrawer(3);
        } else {
            onBackPressed();
        }
    }

    /**
     * Remembers the text for checkIfFiltersApplied and hands it to the adapter's Filter. Without
     * an adapter, only the text is kept.
     */
    public void submitSearch(String text) {
        Log.e("checkpoint", "submitSearch");
        this.searchText = text;
        if (this.scheduleAdapter != null) {
            // Filter.filter runs the filtering on a background thread and publishes the result on
            // the main thread.
            this.scheduleAdapter.getFilter().filter(text);
        }
    }

    /**
     * Back first closes the popup layout when it is open.
     */
    @Override
    public void onBackPressed() {
        if (binding.popupLayout.getVisibility() == View.VISIBLE) {
            binding.popupLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The date arrows move the shown day by one, the date text opens or closes the date picker,
     * and the add button is handled by ScheduleRouteClickListener.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Log.e("checkpoint", "onClick!!!!!!!!!!!!!!!!!!!!!!!!!");
        switch (view.getId()) {
            case R.id.ivleft_date:
                try {
                    // Both arrows are detached until resultHandler reattaches them, so only one
                    // date change loads at a time.
                    binding.ivleftDate.setOnClickListener(null);
                    binding.ivrightDate.setOnClickListener(null);
                    scheduleList = new ArrayList<>();
                    // The day is parsed, moved by one calendar day, shown in the short form and
                    // stored in the long form. Calendar.add carries over, so the day after the
                    // last of a month is the first of the next. A parse failure leaves the arrows
                    // detached.
                    Date currentDateTime = new SimpleDateFormat("dd MMMM yyyy", Locale.US).parse(currentDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDateTime);
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    Date currentDateMinusOneDay = calendar.getTime();
                    binding.tvDateChanger.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(currentDateMinusOneDay));
                    currentDate = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(currentDateMinusOneDay);
                    // Only local storage is read for the new day.
                    loadScheduleData(currentDate);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);

                    // The left arrow gets its normal image after moving back. The grey image on
                    // today only changes the look; clicking it still moves back a day.
                    Drawable img = getResources().getDrawable(R.drawable.myschedule_left_arrow);
                    binding.ivleftDate.setImageDrawable(img);

                } catch (ParseException e) {
                    e.printStackTrace();

                }

                break;
            case R.id.ivright_date:

                try {
                    binding.ivrightDate.setOnClickListener(null);
                    binding.ivleftDate.setOnClickListener(null);
                    scheduleList = new ArrayList<>();

                    Date currentDateTime = null;
                    currentDateTime = new SimpleDateFormat("dd MMMM yyyy", Locale.US).parse(currentDate);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDateTime);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    Date currentDatePlusOneDay = calendar.getTime();
                    binding.tvDateChanger.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(currentDatePlusOneDay));
                    currentDate = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(currentDatePlusOneDay);

                    loadScheduleData(currentDate);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;


            case R.id.add_button:
                new ScheduleRouteClickListener(this).onClick(view);
                break;
            // Opening the picker adds the fragment and hides the beat-route button and the menu
            // icons. Closing it removes the fragment found in fragment_container and restores the
            // button and icons under the same rules as onDateSelected.
            case R.id.tv_date_changer:
                if (binding.dateFilterLayout.getVisibility() == View.GONE) {
                    binding.dateFilterLayout.setVisibility(View.VISIBLE);
                    binding.fabBeatRoute.hide();
                    showDateFilter();

                    //Checking if DateFilter layout is visible and then Hiding Search and Filter menu icons.

                    if (binding.dateFilterLayout.getVisibility() == View.VISIBLE) {
                        if (filterMenuItem != null && searchMenuItem != null) {
                            filterMenuItem.setVisible(false);
                            searchMenuItem.setVisible(false);
                        }
                    }
                } else {
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();

                    binding.dateFilterLayout.setVisibility(View.GONE);

                    if (AppController.getUserType().equals("2") && listType.equals("MyScheduleList")) {
                        binding.fabBeatRoute.show();
                    } else {
                        binding.fabBeatRoute.hide();
                    }
                    if (filterMenuItem != null) {
                        if (stageList.size() == 0 && !dealValueEnabled && restrictStageFilter && classValues.size() == 0 && subTypeList.size() == 0) {
                            filterMenuItem.setVisible(false);
                        } else {
                            filterMenuItem.setVisible(true);
                        }
                    }
                    if (searchMenuItem != null) {
                        searchMenuItem.setVisible(true);
                    }
                }
                break;
        }

    }

    /**
     * Sets up state in an order the later steps rely on. Binding comes first, then today's called
     * and visited ids, the job observer, the flags from the beat-route store, the list type from
     * the intent, the empty filter lists, the JSON lists from the store, and the listeners. It
     * ends by asking for permission 103, whose grant starts the first load, and by working out
     * hasMobileAccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated and set before anything else touches binding.
        binding = ScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        stageFilters = new ArrayList<>();
        stageList = new ArrayList<>();
        loadTodayCallLogs(DBManager.getTodayCallLogList(this));
        // Visited ids use the same date cut as loadTodayCallLogs: text before the first space when
        // the value has a colon.
        HashMap<String, String> todayVisitedRetailerList = DBManager.getTodayVisitedRetailerList(this);
        Calendar b = Calendar.getInstance();
        try {
            String todayDate = DBManager.getDate(b.getTimeInMillis());
            todayVisitedRetailerIds = new ArrayList<>();
            for (Map.Entry<String, String> entry : todayVisitedRetailerList.entrySet()) {
                String entityId = entry.getKey();
                String date = entry.getValue().toString().contains(":") ? entry.getValue().toString().split(" ")[0] : entry.getValue().toString();
                if (todayDate.equalsIgnoreCase(date)) {
                    todayVisitedRetailerIds.add(entityId.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Stage othersStage = new Stage();
        othersStage.setStage_id("1999STAGE");
        othersStage.setStage_name(getString(R.string.others_stage));
        stageList.add(othersStage);
        // The observer is registered with the lifecycle before any load can add a job to it.
        jobCancelObserver = new RetrofitJobCancelOberver();
        getLifecycle().addObserver(jobCancelObserver);
        retailerScheduleList = new ArrayList<>();
        // The retailer schedule map from the intent is copied into a TreeMap, which keeps its keys
        // sorted.
        Map<String, ArrayList<String>> hashMap = new TreeMap<>();
        // The first day shown is today in the short month form.
        currentDate = Utils.getInstance().formatDateShort(today);

        // The same "PreferencesBeatRoute" store that beatRoutePrefs holds later on.
        DataStoreManager prefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        this.restrictStageFilter = prefs.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        this.dealValueEnabled = prefs.getBoolean(PreferenceKeys.customerDealValueKey, false);
        this.trackingEnabled = prefs.getBoolean(PreferenceKeys.continuousLocationTrackingKey, false);
        // The requester is created here, but permissions are asked for near the end of onCreate.
        permissionHelper = new PermissionRequester(this);

        // listType is set only when the "FromScreen" extra is non-empty.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("FromScreen"))) {

                listType = getIntent().getStringExtra("FromScreen");
                if (listType.equals("RetailerScheduleList")) {
                    // The map and the list are read only for RetailerScheduleList.
                    hashMap = new TreeMap<>((HashMap<String, ArrayList<String>>) getIntent().getSerializableExtra("RetailerScheduleMap"));
                    retailerScheduleList = (ArrayList<ScheduleData>) getIntent().getSerializableExtra("RetailerScheduleList");
                }

            }
        }
        if (getIntent().hasExtra("date")) {
            Log.e("date", getIntent().getStringExtra("date") + "");

        }
        initToolBar(this, getString(R.string.title_my_schedule), null, 0, R.drawable.call_icon);

        binding.ivleftDate.setOnClickListener(this);
        binding.ivrightDate.setOnClickListener(this);


        //Filter Initialization
        filterRequest = new FilterRequest();
        // The filter state is reset here, after the intent has been read and before any dialog row
        // can be clicked.
        stageList = new ArrayList<>();
        retailerClassFilters = new ArrayList<>();
        retailerClassFilters = new ArrayList<>();
        retailerClassFilters = new ArrayList<>();
        retailerClassFilters = new ArrayList<>();
        retailerTypeFilters = new ArrayList<>();
        dealValueFilters = new ArrayList<>();
        retailerSubTypeFilters = new ArrayList<>();
        retailerSubTypeFilters = new ArrayList<>();
        retailerSubTypeFilters = new ArrayList<>();
        retailerSubTypeFilters = new ArrayList<>();
        sortedSchedules = new ArrayList<>();
        stageFilters = new ArrayList<>();
        // Stages are requested with this activity as the DataNotifier. The same request is made
        // again near the end of onCreate.
        DBManagerKotlin.Companion.getStageListCoroutines(this, this, false);
        beatRoutePrefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        getConfigurationsList();
        // Configuration bundles are observed through ObserverCallback before fetchConfigurations
        // runs.
        viewModel.getBundleData().observe(this, new ObserverCallback(this));
        viewModel.fetchConfigurations();

        String json_class = beatRoutePrefs.getString(PreferenceKeys.retailerClassKey, "");
        try {
            // Gson needs the generic list type, which the token's getType supplies. An empty
            // stored string makes Gson return null, and a parse failure keeps the earlier value.
            classValues = new Gson().fromJson(json_class, new ClassValuesTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Route type list read from retailerTypeKey; on a parse failure it stays the empty list
        // created here.
        String json_route = beatRoutePrefs.getString(PreferenceKeys.retailerTypeKey, "");
        ArrayList<IdValue> routeTypeList = new ArrayList<>();

        try {
            routeTypeList = new Gson().fromJson(json_route, new RouteListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json_sub_type = beatRoutePrefs.getString(PreferenceKeys.retailerSubtypeKey, "");
        subTypeList = new ArrayList<>();
        try {
            // The same pattern for sub-types. An empty stored string makes subTypeList null.
            subTypeList = new Gson().fromJson(json_sub_type, new SubTypeListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        preferenceStore = beatRoutePrefs;
        // These settings are read here for the add button's listener.
        recommendedRoutesEnabled = beatRoutePrefs.getBoolean(PreferenceKeys.smartScheduleKey, false);
        adhocSubtypeEnabled = beatRoutePrefs.getBoolean(PreferenceKeys.allowSelfAdhocScheduleKey, false);
        subtypes = subTypeList;
        selectedSubtypes = beatRoutePrefs.getString(PreferenceKeys.adhocSubtypeKey, "");
        DBManager.getChainListOffline(this);

        if (listType.equals("MyScheduleList")) {
            getResources().getString(R.string.title_my_schedule);
        } else if (listType.equals("RetailerScheduleList") && ListUtils.isNotEmpty(retailerScheduleList) && !TextUtils.isEmpty(retailerScheduleList.get(0).getName())) {
            retailerScheduleList.get(0).getName();
        }

        // refreshView holds the retry button, whose click goes to ErrorRetryClickListener.
        refreshView = findViewById(R.id.vRefresh);
        binding.dateFilterLayout.setOnClickListener(null);

        binding.tvDateChanger.setText(currentDate);
        ((Button) refreshView.findViewById(R.id.errorButton)).setOnClickListener(new ErrorRetryClickListener(this));
        binding.tvDateChanger.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);

        binding.popupLayout.setVisibility(View.GONE);
        // The beat-route button toggles through BeatRouteToggleListener.
        binding.fabBeatRoute.setOnClickListener(new BeatRouteToggleListener(this));
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#e67817"));
        // Pull-to-refresh checks the network at the moment of the pull. Online, it reloads today's
        // call logs and fetches the day from the server. Offline, it stops the spinner and shows a
        // toast.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (DBManager.isNetworkConnected(MyScheduledListActivity.this)) {
                            binding.swipeRefresh.setRefreshing(true);
                            loadTodayCallLogs(DBManager.getTodayCallLogList(MyScheduledListActivity.this));
                            fetchSchedulesFromServer(currentDate);
                        } else {
                            binding.swipeRefresh.setRefreshing(false);
                            Utils.getInstance().showToastMessage((AppCompatActivity) activity, activity.getResources().getString(R.string.toastNoNetwork));
                        }

                    }
                });


            }
        });
        // Loading starts in onPermissionGranted once code 103 is granted.
        permissionHelper.requestPermissions(103);
        DBManagerKotlin.Companion.getStageListCoroutines(this, this, false);
        // Tracking and analytics events for opening the schedule view.
        Utils.getInstance().sendTracking("Schedule view on mobile", this);

        Utils.getInstance().logAnalyticsRole(this, "schedule_view");

        // hasMobileAccess turns on when the enabled "mobile" attribute either lets its first
        // access control entry view or allows all access. Once true, it stays true.
        ArrayList<CoreAttributesItem> coreAttributesList = DBManager.requestCoreAttributes();
        if (coreAttributesList != null && coreAttributesList.size() > 0) {
            for (int i = 0; i < coreAttributesList.size(); i++) {
                CoreAttributesItem coreAttribute = coreAttributesList.get(i);
                if (coreAttribute.getFieldName() != null && coreAttribute.getFieldName().equals("mobile") && coreAttribute.isEnabled()) {
                    if (coreAttribute.getAccessControl() != null && coreAttribute.getAccessControl().size() > 0
                            && coreAttribute.getAccessControl().get(0).getView()) {
                        hasMobileAccess = true;
                    } else if (coreAttribute.isAccessControlAllAllowed()) {
                        hasMobileAccess = true;
                    }
                }
            }
        }
    }

    /**
     * Takes the menu items and the indicator, hides the filter icon by the shared rule, and wires
     * up the search view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.myschedule_menu, menu);

        filterMenuItem = menu.findItem(R.id.schedule_filter);
        searchMenuItem = menu.findItem(R.id.search);
        // The indicator lives inside the filter item's action view and stays hidden until a filter
        // applies.
        filterIndicator = (CircularTextView) filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);

        //Making Filter Menu icon Invisible
        if (stageList.size() == 0 && !dealValueEnabled && restrictStageFilter && classValues.size() == 0 && subTypeList.size() == 0) {
            filterMenuItem.setVisible(false);

        }


        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setIconified(true);
        searchView.setIconifiedByDefault(true);
        searchView.focusableViewAvailable(null);
        String iconColor = "#BEBEBE";
        // The hint is grey HTML text built with the retailer label.
        searchView.setQueryHint(Html.fromHtml("<font color = " + iconColor + ">Search by city, street or " + AppController.getInstance().getRetailerLabel() + " name" + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                // An empty submit stores a single space, which still counts as a query in
                // applyFilters. A text change stores the lower-cased text, or empty text when the
                // box is cleared.
                if (query.length() > 0) {
                    searchQuery = query.toLowerCase();
                } else {
                    searchQuery = " ";
                }
                // The search itself runs on the lower-cased query.
                submitSearch(query.toLowerCase());

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    searchQuery = newText.toLowerCase();
                } else {
                    searchQuery = "";
                }
                submitSearch(searchQuery);
                return true;
            }
        });

        // Opening the search view restores the query saved when focus was last lost, and submits
        // it.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery(lastSearchQuery, true);
            }
        });
        // Losing focus saves the current query for the next opening. The same saving is set on
        // both focus listeners of the view.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    lastSearchQuery = searchQuery;
                }
            }
        });
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    lastSearchQuery = searchQuery;
                }
            }
        });
        filterMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog opens only while the day has rows.
                if (scheduleList != null && scheduleList.size() > 0) {
                    Utils.getInstance().logAnalyticsRole(MyScheduledListActivity.this, "schedule_filter_icon_clicked");
                    showFilterDialog();

                }
            }
        });
        return true;
    }

    /**
     * After teardown, the rows' locations are handed to updateScheduleDataLocations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        UtilsKotlin.Companion.updateScheduleDataLocations(this, this.scheduleList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Denial handling is left to PermissionHelper.
     */
    @Override
    public void onPermissionDenied(final int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    /**
     * For MyScheduleList both a local load and a server fetch start. Each result replaces the list
     * when it reaches resultHandler. A RetailerScheduleList shows the list passed in the intent and
     * starts location updates.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

        if (requestCode == 103) {
            if (listType.equals("MyScheduleList")) {
                loadScheduleData(currentDate);
                fetchSchedulesFromServer(currentDate);
            } else if (listType.equals("RetailerScheduleList")) {
                if (retailerScheduleList != null && retailerScheduleList.size() > 0) {
                    binding.tvEmptyMessage.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    displayRetailers(Calendar.getInstance().getTimeInMillis(), retailerScheduleList);
                    observeLocation();
                } else {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * The results go to the base class and then to PermissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs on each return to the screen. It adds the date fragment if missing, updates the left
     * arrow, observes location when rows exist and redraws the adapter.
     * FilterResetFlags.shouldResetFilters is a one-shot flag: it is cleared first, then every
     * filter list and filterRequest are emptied and the day is reloaded, from the server when
     * online and from local storage otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, which adds the fragment for the first
        // time.
        if (getSupportFragmentManager().findFragmentByTag("fragment_date_filter") == null) {
            showDateFilter();
        }
        updateNavigationState();
        // observeLocation iterates scheduleList, so it is started only once a list exists.
        if (scheduleList != null) {
            observeLocation();
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
        if (FilterResetFlags.shouldResetFilters) {
            FilterResetFlags.shouldResetFilters = false;
            stageFilters.clear();
            retailerSubTypeFilters.clear();
            retailerTypeFilters.clear();
            retailerClassFilters.clear();
            dealValueFilters.clear();
            filterRequest.clearFilterRequest();
            if (DBManager.isNetworkConnected(this)) {
                fetchSchedulesFromServer(currentDate);
            } else {
                loadScheduleData(currentDate);
            }
        }
    }

    /**
     * The left date arrow is grey on today's date.
     */
    void updateNavigationState() {
        if (currentDate.equals(Utils.getInstance().formatDateShort(today))) {
            binding.ivleftDate.setImageDrawable(getResources().getDrawable(R.drawable.myschedule_left_grey_aarow));
        } else {
            binding.ivleftDate.setImageDrawable(getResources().getDrawable(R.drawable.myschedule_left_arrow));
        }
    }

    /**
     * The schedule adapter is opened with selection mode off, so no selection is kept here.
     */
    @Override
    public void onSelectionChanged(Set<String> selectedItems) {
    }

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * Request 103 asks for the permissions again. Request 4 reloads the day when the result says
     * data changed, and passes RESULT_OK on to the caller. Request 3 reacts to EditType: Delete
     * first removes the schedule from the local table, Edit and Delete set RESULT_OK with the same
     * EditType, and all three reload the day locally.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                permissionHelper.requestPermissions(103);
                break;
            case 4:
                // Only a result carrying "isDataUpdated" set to true reloads.
                if (data != null && data.getBooleanExtra("isDataUpdated", false)) {
                    // The old rows are dropped before the reload.
                    scheduleList = new ArrayList<>();
                    if (listType.equals("RetailerScheduleList")) {
                        loadScheduleData(currentDate);
                    } else if (listType.equals("MyScheduleList")) {
                        loadScheduleData(currentDate);
                    }
                    // The caller receives RESULT_OK with an empty intent.
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                }
                break;
            case 3:
                if (data != null) {

                    if (data.getStringExtra("EditType").equals("Delete")) {
                        if (!TextUtils.isEmpty(data.getStringExtra("ScheduleId"))) {
                            MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(this);
                            SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
                            // The local row is deleted before the reload, so the reload no longer
                            // returns it.
                            sqLiteDataSource.deleteScheduleFromTable(data.getStringExtra("ScheduleId"));
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("EditType", "Delete");
                            setResult(RESULT_OK, resultIntent);

                            if (listType.equals("RetailerScheduleList")) {
                                loadScheduleData(currentDate);
                            } else if (listType.equals("MyScheduleList")) {
                                loadScheduleData(currentDate);
                            }

                        }
                    } else if (data.getStringExtra("EditType").equals("Edit")) {

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("EditType", "Edit");
                        setResult(RESULT_OK, resultIntent);
                        if (listType.equals("RetailerScheduleList")) {
                            loadScheduleData(currentDate);
                        } else if (listType.equals("MyScheduleList")) {
                            loadScheduleData(currentDate);
                        }

                    } else if (data.getStringExtra("EditType").equals("Add")) {
                        // Add reloads without setting a result for the caller.
                        loadScheduleData(currentDate);
                    }
                }
                break;
        }

    }

}
