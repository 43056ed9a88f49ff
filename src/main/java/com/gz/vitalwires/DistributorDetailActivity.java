package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityHost2;
import unnamed.ConfigurationViewModel;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterAdapter3;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterListener;
import unnamed.LocationProvider;
import unnamed.PermissionRequester;
import unnamed.ProgressBarDialog;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.TaskCallback;
import android.os.Message;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import androidx.annotation.NonNull;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.utils.Utils;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import android.text.TextUtils;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.service.RetailerSKUService;
import java.util.Collections;
import java.util.Iterator;
import unnamed.AppHelpers2;
import unnamed.RouteIdPredicate;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.List;
import unnamed.ImageHolder;
import unnamed.SharedFunctions;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.utils.Custom_Field_Types;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import unnamed.AppUtils;
import unnamed.FilterAdapter;
import unnamed.FilterAdapter5;
import unnamed.Helpers;
import unnamed.GsonHelper;
import unnamed.BundleFactory;
import unnamed.IntIdLists;
import unnamed.AppHelpers;
import unnamed.TextHelpers;
import unnamed.BuilderTrims;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import unnamed.StageReasonSheet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.AbsListView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import java.util.Objects;
import unnamed.AppSession;
import unnamed.RetailerComparator;
import android.view.Menu;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import java.util.Arrays;
import java.util.Calendar;
import unnamed.PermissionHelper;
import unnamed.RefreshFlags;
import unnamed.SharedAdapters;

/**
 * The activity is itself the listener and callback for every interface named here, so the matching
 * overrides all live in this class.
 */
public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback,
        SelectionRouteListAdapter.ItemCheckedChangeListener {

    // Re-checks the network state whenever a connectivity change is broadcast
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("SpeechRecognitionTag", "Receieved notification about network status");
            // Because this is an inner class, the receiver keeps a reference to the enclosing
            // activity, so the activity stays reachable for as long as the receiver is registered.
            DistributorDetailActivity activity = DistributorDetailActivity.this;
            // The same activity instance is passed for both parameters of the static helper.
            DistributorDetailActivity.updateNetworkState(activity, activity);
        }
    }

    /**
     * As a static final int initialised with a literal, this is a compile-time constant, so other
     * classes copy its value in when compiled and must be recompiled if it changes.
     */
    public static final int DEFAULT_MODE = 0;
    AppCompatCheckBox checkBoxRetailerType;
    TextView headerText;
    private boolean filterApplied;
    AppCompatCheckBox checkBoxRetailerClass;
    RetailerExpandableAdapter retailerAdapter;
    /**
     * Set by Apply when buckets are chosen, and cleared only by the clear button. While set, Apply
     * uses the background query.
     */
    boolean bucketFilterApplied = false;
    AppCompatCheckBox checkBoxRetailerCreated;
    SelectionRouteListAdapter routeListAdapter;
    ArrayList<FilterModel> createdFilters;
    AppCompatCheckBox checkBoxRetailerSubType;
    ArrayList<FilterModel> classFilters;
    AppCompatCheckBox checkBoxRetailerRouteType;
    ExpandableListView routeExpandableList;
    ArrayList<FilterModel> chainFilters;
    public ChildInfo distributorInfo;
    ArrayList<FilterModel> categoryFilters;
    ArrayList<Retailer> retailers;
    private ArrayList<IdValue> classes;
    ArrayList<Retailer> allRetailers;
    AppCompatCheckBox checkBoxState;
    ArrayList<Retailer> displayedRetailers;
    SwipeRefreshLayout swipeRefreshLayout;
    AppCompatCheckBox checkBoxRetailerVerifiedNumber;
    TextView filterCountText;
    ArrayList<Retailer> filteredRetailers;
    /**
     * Like the other int fields without an initialiser, this starts at 0.
     */
    private int pageNumber;
    public ConfigurationViewModel viewModel;
    RelativeLayout chainLayout;
    private int requestOffset;
    RelativeLayout sortLayout;
    RelativeLayout createdLayout;
    private int filterCount;
    RelativeLayout filterLayout;
    RelativeLayout classLayout;
    public TextView titleText;
    RelativeLayout searchLayout;
    RelativeLayout invoiceStatusLayout;
    private MyCustomListView customListView;
    RelativeLayout headerLayout;
    RelativeLayout ageingLayout;
    private FilterDateRangeAdapter filterDateRangeAdapter;
    RelativeLayout footerLayout;
    RelativeLayout actionLayout;
    private CircularTextView badgeView;
    ArrayList<FilterModel> statusFilters;
    RelativeLayout action2Layout;
    private CircularTextView badgeOne;
    ArrayList<FilterModel> cityFilters;
    RelativeLayout arrowContainer;
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    ArrayList<FilterModel> divisionFilters;
    RelativeLayout addressLayout;
    ArrayList<FilterModel> zoneFilters;
    RelativeLayout detailLayout;
    ArrayList<FilterModel> areaFilters;
    RelativeLayout metaLayout;
    RetrofitCancelOberver cancelObserver;
    RelativeLayout filterButton;
    private int sortOrder;
    ArrayList<FilterModel> beatFilters;
    RelativeLayout addNewButton;
    private String searchText = "";
    ArrayList<FilterModel> bucketFilters;
    String filterKeyword = "";
    SQLiteDataSource dataSource;
    SortRequest sortRequest;
    private ConnectivityReceiver networkReceiver;
    public EditText searchEditText;
    public CharSequence searchQuery;
    FilterAdapter3 filterAdapter;
    private Animation showAnimation;
    private LocationProvider pageLoader;
    private Animation hideAnimation;
    public ProgressBarDialog progressDialog;
    FilterRequest filterRequest;
    public ActivityHost2 activityHost;
    Dialog filterDialog;
    public TextView addressText;
    Dialog sortDialog;
    private RelativeLayout emptyView;
    public TextView distText;
    ImageView filterIcon;
    private ArrayList<IdValue> idValues;
    public RecyclerView recyclerView;
    ImageView expandImage;
    public RecyclerView selectionRecyclerView;
    ArrayList<FilterModel> progressFilters;
    ImageView createdArrow;
    Bundle arguments;
    ArrayList<FilterModel> ageingFilters = new ArrayList<>();
    ImageView chainArrow;
    public boolean isMounted;
    ArrayList<FilterModel> dueFilters;
    ImageView classArrow;
    private MenuItem cancelMenuItem;
    ArrayList<Configuration> configurations;
    ImageView downArrowImage;
    private PermissionRequester permissionRequester;
    DataStoreManager preferenceStore;
    ImageView ageingArrow;
    private LocationProvider locationProvider;
    Button applyButton;
    ImageView bottomArrowImage;
    public ArrayList<String> bucketNames;
    Button resetButton;
    ArrayList<String> routeNames = new ArrayList<>();
    ListView listView;
    Button cancelButton;
    private ArrayList<String> selectedRouteIds;
    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;
    AdjustableImageView arrowImage;
    boolean pressedAll;
    AppCompatCheckBox checkBoxFirst;
    Map<String, ArrayList<Retailer>> retailersByRoute;
    public ArrayList<Stage> stages;
    AppCompatCheckBox checkBoxRetailerLocationStatus;
    TextView nameAscOption;
    ImageView clearIcon;
    AppCompatCheckBox checkBoxRetailerClassRoute;
    TextView nameDescOption;
    private ImageView searchIcon;
    AppCompatCheckBox cancelledCheckBox;
    TextView distanceAscOption;
    private ImageView closeIcon;
    AppCompatCheckBox allCheckBox;
    TextView distanceDescOption;
    private ImageView backIcon;
    private ExtendedFloatingActionButton addFab;
    AppCompatCheckBox ageingCheckBox;
    TextView dateAscOption;
    private ImageView menuIcon;
    AppCompatCheckBox activeCheckBox;
    TextView dateDescOption;
    private boolean hasAppliedFilter;
    /**
     * This starts at 0, the first position.
     */
    int selectedIndex = 0;
    /**
     * These lists are created up front so they are never null before data arrives. The list fields
     * declared without an initialiser stay null until assigned.
     */
    ArrayList<DataRoute> routes = new ArrayList<>();
    ArrayList<ParentModel> parentModels = new ArrayList<>();
    /**
     * These start as empty strings rather than null, so string calls on them before the first
     * assignment do not throw.
     */
    String queryText = "";
    String filterText = "";
    /**
     * A LinkedHashMap iterates in insertion order, so parameters come back in the order they were
     * put. Putting an existing key again replaces its value without moving it.
     */
    LinkedHashMap<String, String> filterParams = new LinkedHashMap<>();
    /**
     * This stays null until a key is chosen, so any reader has to handle null.
     */
    String selectedKey = null;
    /**
     * In a HashMap, a second put for the same key replaces the earlier value, and iteration order
     * is not defined.
     */
    public HashMap<String, String> selectedValues = new HashMap<>();
    /**
     * An ArrayList keeps duplicates, so adding the same id twice leaves two entries.
     */
    ArrayList<String> selectedIds = new ArrayList<>();
    String startDate = "";
    String endDate = "";
    String dateRange = "";
    /**
     * These flags start false, which is the same as the default for an unassigned boolean field.
     */
    boolean hasActiveFilter = false;
    boolean hasRoutes = false;
    private ArrayList<FilterModel> dateFilters = new ArrayList<>();
    private ArrayList<IdValue> filterIdValues = new ArrayList<>();
    private String dateValue = "";
    private String fromDate;
    private String toDate;
    private String selectedDate;
    boolean invoiceStatusApplied = false;
    private boolean checkAll;
    private ArrayList<Stage> allStages;
    private ArrayList<Stage> filteredStages;
    public boolean dataLoaded;
    private boolean checkAllRoutes;
    Boolean isEmptyList = false;
    public Set<String> selectedKeys = new HashSet<>();
    public Set<Retailer> selectedRetailers = new HashSet<>();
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
    private String selectedDateValue;
    private ArrayList<IdValue> selectedIdValues;
    private String selectedDateString;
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
    Handler searchHandler;
    Handler refreshHandler;
    Handler delayHandler;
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

    ArrayList<Retailer> retailers2;

    ArrayList<Retailer> retailerList;

    public ProgressBar progressBar;

    public RecyclerView recyclerView2;

    RelativeLayout contentLayout;

    AdjustableImageView imageView;

    ArrayList<FilterModel> filterModels;

    LinkedHashMap<String, String> filterMap = new LinkedHashMap<>();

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

    AppCompatCheckBox checkBoxAll;

    ArrayList<FilterModel> bucketFilters2;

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
                            showRouteSelection(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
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
                            showRouteSelection(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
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
                    groupRetailersByRoute();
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
                    groupRetailersByRoute();
                    showRetailerList(retailers2, false);
                }
            }
            return false;
        }
    });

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
            retailers2.clear();
            retailers2.addAll(retailers);
            // An empty result skips grouping by route but still refreshes routes and closes the
            // dialog.
            if (retailers.isEmpty()) {

                actionLayout.setClickable(false);

                refreshRouteList();

                showRetailerList(retailers2, false);
                loadRoutes();
                // filterDialog is null when the query came from sort or search, so it is dismissed
                // only when it exists.
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
            } else {
                actionLayout.setClickable(true);

                refreshRouteList();
                loadRoutes();
                groupRetailersByRoute();
                showRetailerList(retailers2, false);
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
            }
            return false;
        }
    });

    private String filterLabelV;

    private String filterLabelW;

    String currentFilterKey = "";

    public PermissionRequester dataLoader;

    String filterSearch = "";

    String endDateText = "";

    private boolean beatRouteEnabled;

    public ActivityHost2 dialogHelper;

    SwipeRefreshLayout swipeRefresh;

    private RelativeLayout emptyLayout;

    private ArrayList<String> selectedRetailerIds;

    /**
     * Maps route name to distributor name and is rebuilt on each grouping.
     */
    public HashMap<String, String> routeDistributorMap = new HashMap<>();

    /**
     * Takes the grouped search results from the list adapter as the current route grouping.
     */
    public void setSearchResults(Map<String, ArrayList<Retailer>> map) {
        retailersByRoute = map;
    }

    /**
     * Rebuilds routeDistributorMap but only appends to retailersByRoute, so callers replace that
     * map first when they want a fresh grouping. A team mapping counts only if its distributor id
     * equals this screen's distributor (ignoring case) and its route has a non-empty name. A
     * retailer mapped to two such routes appears in both lists, and two routes with the same name
     * share one list.
     */
    private void groupRetailersByRoute() {
        routeDistributorMap = new HashMap<>();
        for (Retailer retailer : retailers2) {
            for (RetailerTeamResponse retailerTeamMapping : retailer.getRetailerTeamMapping()) {
                String fetchRouteName = dataSource.fetchRouteName(retailerTeamMapping.getRouteId());
                String distributorName = dataSource.getDistributorName(retailerTeamMapping.getDistributorId());
                if (!TextUtils.isEmpty(fetchRouteName) && this.distributorInfo.getDistributor_id().equalsIgnoreCase(retailerTeamMapping.getDistributorId())) {
                    routeDistributorMap.put(fetchRouteName, distributorName);
                    retailer.setDistributor_id(retailerTeamMapping.getDistributorId());
                    retailer.setDistributor_name(dataSource.getDistributorName(retailerTeamMapping.getDistributorId()));
                    if (this.retailersByRoute.containsKey(fetchRouteName)) {
                        this.retailersByRoute.get(fetchRouteName).add(retailer);
                    } else {
                        ArrayList<Retailer> arrayList = new ArrayList<>();
                        arrayList.add(retailer);
                        this.retailersByRoute.put(fetchRouteName, arrayList);
                    }
                }
            }
        }
    }

    /**
     * Clickable and enabled always change together.
     */
    private void setCheckBoxEnabled(boolean enabled, AppCompatCheckBox appCompatCheckBox) {
        if (enabled) {
            appCompatCheckBox.setClickable(true);
            appCompatCheckBox.setEnabled(true);
            return;
        }
        appCompatCheckBox.setClickable(false);
        appCompatCheckBox.setEnabled(false);
    }

    private void loadRetailers() {
        progressBar.setVisibility(View.VISIBLE);
        DBManagerKotlin.Companion.fetchRetailers(this, this, false);
    }

    void loadRetailers(boolean forceReload) {
        progressBar.setVisibility(View.VISIBLE);
        DBManagerKotlin.Companion.fetchRetailers(this, this, forceReload);
    }

    private void setupRouteList() {
        recyclerView.setVisibility(View.GONE);
        dialogHelper = null;
        emptyLayout.setVisibility(View.VISIBLE);
        routeExpandableList.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        DataStoreManager preferenceStore2 = DataStoreManager.Companion.getStore(this, "PreferencesBeatRoute");
        preferenceStore = preferenceStore2;
        RetailerExpandableAdapter retailerExpandableAdapter = new RetailerExpandableAdapter(this, this);
        retailerAdapter = retailerExpandableAdapter;
        // The adapter starts with empty route and retailer lists; onRetailersLoaded fills it after
        // grouping.
        retailerExpandableAdapter.updateData(new ArrayList(), retailersByRoute, new ArrayList(), routes);
        routeExpandableList.setAdapter(retailerAdapter);
        if (arguments != null) {
            distributorInfo = (ChildInfo) arguments.getSerializable("distlist");
        }
        // When not mounted, the distance must be "?" or a string Double.parseDouble accepts. "?"
        // shows the unknown-distance text.
        if (!isMounted && distributorInfo.getDistance() != null && distributorInfo.getDistance().equalsIgnoreCase("?")) {
            addressText.setText(AppHelpers2.newBuilder("?").append(getResources().getString(R.string.km_away)).toString());
        } else if (!isMounted) {
            String formatDistance = Utils.getInstance().formatDistance(Double.parseDouble(distributorInfo.getDistance()));
            addressText.setText(AppHelpers2.newBuilder(formatDistance).append(getResources().getString(R.string.away_text)).toString());
        }
        retailerAdapter.notifyDataSetChanged();
        // This defaults to true, so the first group is expanded until the tutorial key is stored
        // as false.
        if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
            routeExpandableList.expandGroup(0);
        }
    }

    private void updateCancelMenu() {
        if (cancelMenuItem == null) {
            return;
        }
        boolean hasCancelStage = false;
        cancelMenuItem.setVisible(false);
        // The menu stays hidden while mounted or when there are no stages. It shows once any stage
        // has is_cancel_stage "0", so that value must not be null.
        if (!ListUtils.isNotEmpty(stages) || isMounted) {
            return;
        }
        Iterator<Stage> it = stages.iterator();
        while (true) {
            if (it.hasNext()) {
                if (it.next().getIs_cancel_stage().equalsIgnoreCase("0")) {
                    hasCancelStage = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (hasCancelStage) {
            cancelMenuItem.setVisible(true);
        }
    }

    private void updateRetailerStages(ArrayList<Retailer> arrayList) {
        boolean stageKnown;
        addOthersStage = false;
        DataStoreManager preferenceStore2 = DataStoreManager.Companion.getStore(this, "PreferencesBeatRoute");
        preferenceStore = preferenceStore2;
        SQLiteDataSource instance = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        // When the flag is already set, the first retailer whose stage is null, "" or "null" (any
        // case) sets addOthersStage and ends the method at once.
        if (preferenceStore2.getBoolean(PreferenceKeys.emptyStageIdKey, false)) {
            Iterator<Retailer> it = arrayList.iterator();
            while (it.hasNext()) {
                Retailer next = it.next();
                if (next.getStage() == null) {
                    addOthersStage = true;
                    return;
                } else if (next.getStage().equalsIgnoreCase("")) {
                    addOthersStage = true;
                    return;
                } else if (next.getStage().equalsIgnoreCase("null")) {
                    addOthersStage = true;
                    return;
                }
            }
        } else if (!ListUtils.isEmpty(arrayList)) {
            ArrayList<Retailer> changedRetailers = new ArrayList<>();
            ArrayList normalizedRetailers = new ArrayList();
            if (ListUtils.isNotEmpty(stages)) {
                Iterator<Retailer> it2 = arrayList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Retailer next2 = it2.next();
                        if (next2.getStage() == null) {
                            next2.setStage("");
                            changedRetailers.add(next2);
                            addOthersStage = true;
                        } else if (!next2.getStage().equalsIgnoreCase("null")) {
                            // A stage id that matches none of the known stages is cleared
                            stageKnown = false;
                            Iterator<com.gz.vitalwires.model.Response.Stage> it3 = stages.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    if (next2.getStage().equalsIgnoreCase(it3.next().getStage_id())) {
                                        stageKnown = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (!stageKnown) {
                                next2.setStage("");
                                changedRetailers.add(next2);
                                addOthersStage = true;
                            }
                        } else {
                            next2.setStage("");
                            changedRetailers.add(next2);
                            addOthersStage = true;
                        }
                        normalizedRetailers.add(next2);
                    } else {
                        // arrayList is usually this.retailers itself, so the normalized entries
                        // are gathered in normalizedRetailers first. Clearing and refilling from that copy
                        // keeps every retailer, in its original order.
                        retailers.clear();
                        retailers.addAll(normalizedRetailers);
                        // This flag makes the rewrite above a one-time step. Once it is set, later
                        // calls only scan for a blank stage and change nothing. It is set only
                        // when both the list and stages are non-empty.
                        preferenceStore.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.TRUE);
                        break;
                    }
                }
                // Only retailers whose stage was changed are written back. For example, with stage
                // ids "1" and "2", retailers holding "2", "null" and "7" end with "2", "" and "",
                // and only the last two are written.
                if (ListUtils.isNotEmpty(changedRetailers)) {
                    instance.updateStageForTsmAsm(changedRetailers);
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }
    }

    private void onRetailersLoaded(ArrayList<Retailer> arrayList) {
        updateCancelMenu();
        setupRouteList();
        if (ListUtils.isNotEmpty(arrayList)) {
            if (ListUtils.isNotEmpty(arrayList)) {
                // groupRetailersByRoute appends to whatever lists retailersByRoute already holds,
                // so a fresh map is needed or each retailer would be added twice.
                retailersByRoute = new ConcurrentHashMap();
                groupRetailersByRoute();
                routeNames = new ArrayList<>(retailersByRoute.keySet());
                // The sort ignores case, so "beta" and "Alpha" come out as "Alpha", "beta".
                Collections.sort(routeNames, String.CASE_INSENSITIVE_ORDER);
                runOnUiThread(new DistributorHideRunnable(this));
                updateRouteCountLabel(retailersByRoute);
            }
            retailerAdapter.updateData(routeNames, retailersByRoute, arrayList, routes);
            if (!TextUtils.isEmpty(searchText)) {
                String pendingText = searchText;
                // applySearchText returns early when the text equals searchText, so the pending
                // text is cleared first to make it run again.
                searchText = "";
                applySearchText(pendingText);
            }
        }
    }

    private void fetchFilteredRetailers() {
        // The current filter key is stored as the sort value before every query, including the
        // local reload.
        preferenceStore.putString(PreferenceKeys.sortValueKey, currentFilterKey);
        if (filterRequest == null) {
            hasActiveFilter = false;
        } else {
            // hasActiveFilter becomes true as soon as any one of these fields is non-null and
            // non-empty. A request with every field empty counts as no filter.
            boolean anyFieldSet = true;
            if (filterRequest.getState() == null || filterRequest.getState().isEmpty()) {
                if (filterRequest.getRoute() == null || filterRequest.getRoute().isEmpty()) {
                    if (filterRequest.getSub_type() == null || filterRequest.getSub_type().isEmpty()) {
                        if (filterRequest.getType() == null || filterRequest.getType().isEmpty()) {
                            if (filterRequest.getStage() == null || filterRequest.getStage().isEmpty()) {
                                if (filterRequest.getGroup() == null || filterRequest.getGroup().isEmpty()) {
                                    if (filterRequest.getChain_id() == null || filterRequest.getChain_id().isEmpty()) {
                                        if (filterRequest.getRetailerLocationStatus() == null || filterRequest.getRetailerLocationStatus().isEmpty()) {
                                            if (filterRequest.getStatus() == null || filterRequest.getStatus().isEmpty()) {
                                                if (filterRequest.getRetailerVerifiedNumber() == null || filterRequest.getRetailerVerifiedNumber().isEmpty()) {
                                                    if (filterRequest.getNot_acted_upon() == null || filterRequest.getNot_acted_upon().isEmpty()) {
                                                        if (filterRequest.getOverdueIn7Days() == null || filterRequest.getOverdueIn7Days().isEmpty()) {
                                                            if (filterRequest.getOverdue() == null || filterRequest.getOverdue().isEmpty()) {
                                                                if (filterRequest.getBuckets() == null || filterRequest.getBuckets().isEmpty()) {
                                                                    if (filterRequest.getCreateDate() == null || filterRequest.getCreateDate().isEmpty()) {
                                                                        anyFieldSet = false;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            hasActiveFilter = anyFieldSet;
        }

        // The local list is reloaded only when there is no filter, no search text and no sort
        // keyword. Otherwise the query runs, with default requests created for whichever is null.
        if (!hasActiveFilter && searchText.isEmpty() && filterKeyword.isEmpty()) {
            loadDbData();
        } else {
            if (filterRequest == null) {
                filterRequest = new FilterRequest();
            }
            if (sortRequest == null) {
                sortRequest = new SortRequest();
            }
            sortRequest.setAttribute(filterKeyword);
            sortRequest.setLatitude(filterSearch);
            sortRequest.setLongitude(endDateText);
            progressDialog = ProgressBarDialog.showProgress(this, "", "");
            try {
                new Thread() {
                    @Override
                    public void run() {
                        // Background priority keeps the query below
                        // the UI thread. Results come back through handler.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        DBManager.getFilterListforNonActedUponRetailers(DistributorDetailActivity.this, DistributorDetailActivity.this.filterRequest, DistributorDetailActivity.this.sortRequest, DistributorDetailActivity.this.searchText, "", DistributorDetailActivity.this.handler);
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applySearchText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            charSequence = "";
        }
        // Case is ignored, so "abc" after "ABC" does nothing. Null is treated as "".
        if (searchText.equalsIgnoreCase(charSequence.toString())) {
            return;
        }
        searchText = charSequence.toString();
        if (!TextUtils.isEmpty(charSequence) && !isMounted) {
            progressBar.setVisibility(View.VISIBLE);
        }
        RetailerExpandableAdapter retailerExpandableAdapter = retailerAdapter;
        if (retailerExpandableAdapter != null && !isMounted) {
            // Both adapter lists are reset to the full retailers list, so each query filters the
            // whole set rather than the previous result.
            retailerExpandableAdapter.retailers = retailerExpandableAdapter.allRetailers = retailers;
            retailerAdapter.createFilter().filter(charSequence);
            retailerAdapter.notifyDataSetChanged();
        }
        // While mounted, an empty query stores "" but triggers no reload.
        if (charSequence.length() > 0 && isMounted) {
            fetchFilteredRetailers();
        }
    }

    /**
     * Handles results posted to handler. Both what 1 and what 3 carry "retailerList". What 3
     * differs in showing the no-network toast on an empty list and returning early, and it skips
     * the dismiss task. Any other value only re-enables the controls and shows the cancel menu.
     */
    static void handleRetailerMessage(DistributorDetailActivity activity, Message message) {
        activity.actionLayout.setClickable(true);
        activity.filterButton.setClickable(true);
        MenuItem menuItem = activity.cancelMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        int what = message.what;
        if (what == 1) {
            activity.retailers = (ArrayList<Retailer>) message.getData().getSerializable("retailerList");
            if (ListUtils.isNotEmpty(activity.retailers)) {
                // Stages are normalized before retailers2 copies the list, so grouping sees the
                // cleared stage ids.
                activity.updateRetailerStages(activity.retailers);
            }
            if (ListUtils.isEmpty(activity.retailers)) {
                activity.contentLayout.setVisibility(View.GONE);
                activity.actionLayout.setClickable(false);
                activity.filterButton.setClickable(false);
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoData));
                activity.runOnUiThread(new DistributorDetailRefreshTask(activity));
            } else {
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.actionLayout.setClickable(true);
                activity.filterButton.setClickable(true);
                // Either way, retailers2 ends holding the same elements as retailers.
                if (activity.retailers2.isEmpty()) {
                    activity.retailers2.addAll(activity.retailers);
                } else {
                    activity.retailers2.clear();
                    activity.retailers2.addAll(activity.retailers);
                }
                activity.runOnUiThread(new DistributorDetailDismissTask(activity));
                activity.contentLayout.setVisibility(View.VISIBLE);
                if (!activity.retailers2.isEmpty()) {
                    activity.refreshRouteList();
                }
                activity.loadRoutes();
                activity.updateRouteCountLabel(activity.retailersByRoute);
                // The sort dialog opens while openSortDialogKey is unset or false.
                if (!activity.preferenceStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                    activity.showSortDialog();
                }
                activity.showRetailerList(activity.retailers2, false);
            }
        }
        if (message.what == 3) {
            activity.retailers = (ArrayList<Retailer>) message.getData().getSerializable("retailerList");
            if (ListUtils.isNotEmpty(activity.retailers)) {
                activity.updateRetailerStages(activity.retailers);
            }
            // Unlike the what 1 branch, this reads the list without a null check, so a what 3
            // message must carry "retailerList".
            if (activity.retailers.isEmpty()) {
                activity.contentLayout.setVisibility(View.GONE);
                activity.actionLayout.setClickable(false);
                activity.filterButton.setClickable(false);
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));
                activity.runOnUiThread(new DistributorDetailDismissTask(activity));
                return;
            }
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.actionLayout.setClickable(true);
            activity.filterButton.setClickable(true);
            if (activity.retailers2.isEmpty()) {
                activity.retailers2.addAll(activity.retailers);
            } else {
                activity.retailers2.clear();
                activity.retailers2.addAll(activity.retailers);
            }

            activity.contentLayout.setVisibility(View.VISIBLE);
            if (!activity.retailers2.isEmpty()) {
                activity.refreshRouteList();
            }
            activity.loadRoutes();
            activity.updateRouteCountLabel(activity.retailersByRoute);
            if (!activity.preferenceStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                activity.showSortDialog();
            }

            activity.showRetailerList(activity.retailers2, false);
        }
    }

    /**
     * Fills selectedRouteIds and selectedRetailerIds from the selection. Route ids are sent only
     * when no filter and no search is active; otherwise selected routes are expanded into retailer
     * ids. With nothing selected, both outputs stay empty.
     */
    static void collectSelectedIds(DistributorDetailActivity activity) {
        activity.selectedRouteIds = new ArrayList();
        activity.selectedRetailerIds = new ArrayList();
        Set<String> set = activity.selectedKeys;
        if (set != null && !set.isEmpty()) {
            if (activity.selectedRetailers != null && !activity.selectedRetailers.isEmpty()) {
                if (!activity.hasActiveFilter && activity.searchText.isEmpty()) {
                    // Selected retailers on routes that are not selected as a whole are sent by id
                    activity.selectedRouteIds = new ArrayList(activity.selectedKeys);
                    // For example, keys {R1} with selected retailers a on R1, b on R2 and c with
                    // no route give routes [R1] and retailer ids [b]. Retailer a is covered by its
                    // route, and c is dropped.
                    HashMap hashMap = new HashMap();
                    for (Retailer next : activity.selectedRetailers) {
                        String route_id = next.getRoute_id();
                        if (route_id != null) {
                            if (hashMap.containsKey(route_id)) {
                                ((ArrayList) hashMap.get(route_id)).add(next);
                            } else {
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(next);
                                hashMap.put(route_id, arrayList);
                            }
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (String str : (Set<String>) hashMap.keySet()) {
                        if (!activity.selectedKeys.contains(str)) {
                            arrayList2.add((ArrayList) hashMap.get(str));
                        }
                    }
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        Iterator it2 = ((ArrayList) it.next()).iterator();
                        while (it2.hasNext()) {
                            activity.selectedRetailerIds.add(((Retailer) it2.next()).getId());
                        }
                    }
                    return;
                }
                // With a filter or search active, the route keys are dropped here and every
                // selected retailer is sent by id.
                activity.selectedRouteIds = new ArrayList();
                for (Retailer next2 : activity.selectedRetailers) {
                    activity.selectedRetailerIds.add(next2.getId());
                }
                return;
            }
        }
        if (activity.selectedKeys != null && !activity.selectedKeys.isEmpty()) {
            if (!activity.hasActiveFilter && activity.searchText.isEmpty()) {
                activity.selectedRouteIds = new ArrayList(activity.selectedKeys);
            } else {
                // Keys missing from retailersByRoute add nothing.
                ArrayList arrayList3 = new ArrayList();
                for (String next3 : activity.selectedKeys) {
                    if (activity.retailersByRoute.containsKey(next3)) {
                        arrayList3.add((ArrayList) activity.retailersByRoute.get(next3));
                    }
                }
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    Iterator it4 = ((ArrayList) it3.next()).iterator();
                    while (it4.hasNext()) {
                        activity.selectedRetailerIds.add(((Retailer) it4.next()).getId());
                    }
                }
            }
        } else {
            if (activity.selectedRetailers != null && !activity.selectedRetailers.isEmpty()) {
                for (Retailer next4 : activity.selectedRetailers) {
                    activity.selectedRetailerIds.add(next4.getId());
                }
            }
        }
    }

    /**
     * When mounted, retailers are grouped by route id, keeping only ids found in routes and
     * appending to existing lists. Otherwise retailers2 is grouped by route name. parentModels is
     * rebuilt in the key order of retailersByRoute, which is not sorted here.
     */
    static void buildParentModels(DistributorDetailActivity activity, ArrayList arrayList) {
        if (activity.isMounted) {
            for (Retailer next : (ArrayList<Retailer>) arrayList) {
                String route_id = next.getRoute_id();
                if (route_id != null && !route_id.isEmpty() && activity.routes.stream().anyMatch(new RouteIdPredicate(route_id))) {
                    // getOrDefault supplies a new list for the first retailer of a route, and the
                    // put stores it.
                    ArrayList arrayList2 = activity.retailersByRoute.getOrDefault(route_id, new ArrayList());
                    arrayList2.add(next);
                    activity.retailersByRoute.put(route_id, arrayList2);
                }
            }
        } else {
            activity.groupRetailersByRoute();
        }
        activity.parentModels = new ArrayList<>();
        for (String str : activity.retailersByRoute.keySet()) {
            ParentModel parentModel = new ParentModel(str, 0, arrayList, false);
            activity.parentModels.add(parentModel);
        }
    }

    /**
     * Sends the service a one-element list holding a placeholder retailer that carries only the
     * distributor id, in both id fields. The distributor list is derived from that same list.
     */
    static void startSkuService(DistributorDetailActivity activity, String distributorId) {
        Intent intent = new Intent(activity, RetailerSKUService.class);
        ArrayList arrayList = new ArrayList();
        Retailer retailer = new Retailer();
        retailer.setDistributor_id(distributorId);
        retailer.setDistId(distributorId);
        arrayList.add(retailer);
        intent.putExtra("retailer_list", arrayList);
        intent.putExtra("update_price", false);
        intent.putExtra("is_same_day", activity.isRouteCacheValid());
        intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrayList, true));
        activity.startService(intent);
    }

    RelativeLayout searchHeading;

    private ArrayList<FilterModel> allFilters = new ArrayList<>();

    ArrayList<FilterModel> areaFilterItems;

    ArrayList<FilterModel> beatFilterItems;

    RelativeLayout bottomLayout;

    private Animation slideInAnimation;

    private Animation slideOutAnimation;

    private boolean onlineStateApplied;

    public TextView subtitleText;

    public TextView titleText2;

    AdjustableImageView searchButton;

    Button offlineButton;

    private String pendingSearchText;

    private String lastSearchText;

    private String sortLabel;

    ArrayList<FilterModel> channelFilters = new ArrayList<>();

    ArrayList<FilterModel> typeFilters = new ArrayList<>();

    ImageView filterIcon2;

    // Returns whether any network is connected and enables or disables the online-only controls accordingly.
    static boolean updateNetworkState(DistributorDetailActivity distributorDetailActivity, Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] infoArr = connectivityManager.getAllNetworkInfo();
            if (infoArr != null) {
                for (int i = 0; i < infoArr.length; i++) {
                    if (infoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                        // Runs only on the first connected check after startup or after an offline
                        // pass, so the controls are not re-enabled and the slide-out animation is
                        // not replayed on every call.
                        if (!distributorDetailActivity.onlineStateApplied) {
                            distributorDetailActivity.arrowContainer.setVisibility(View.GONE);
                            distributorDetailActivity.arrowContainer.startAnimation(distributorDetailActivity.slideOutAnimation);
                            // The route selection list is shown or hidden only when the page is
                            // mounted; otherwise its visibility is left alone.
                            if (distributorDetailActivity.isMounted) {
                                distributorDetailActivity.recyclerView2.setVisibility(View.VISIBLE);
                            }
                            distributorDetailActivity.ageingLayout.setClickable(true);
                            distributorDetailActivity.ageingLayout.setEnabled(true);
                            distributorDetailActivity.ageingLayout.setAlpha(1);


                            SharedFunctions.setImageFromResource(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.ageingArrow);


                            distributorDetailActivity.invoiceStatusLayout.setClickable(true);
                            distributorDetailActivity.invoiceStatusLayout.setEnabled(true);
                            distributorDetailActivity.invoiceStatusLayout.setAlpha(1);

                            SharedFunctions.setImageFromResource(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.downArrowImage);

                            distributorDetailActivity.nonActedUponLayout.setClickable(true);
                            distributorDetailActivity.nonActedUponLayout.setEnabled(true);
                            distributorDetailActivity.nonActedUponLayout.setAlpha(1);

                            SharedFunctions.setImageFromResource(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.bottomArrowImage);


                            // Cleared again on the offline path, so the next connected check runs
                            // the enable block once more.
                            distributorDetailActivity.onlineStateApplied = true;

                        }


                        // Returns on the first connected network found; later entries are not
                        // checked.
                        return true;
                    }
                }
            }
        }

        // Reached when there is no connectivity service, no network list, or nothing connected.
        // Unlike the connected path, this block runs on every call, so the slide-in animation
        // restarts each time.
        distributorDetailActivity.isCustomDateSet = false;
        distributorDetailActivity.arrowContainer.setVisibility(View.VISIBLE);
        distributorDetailActivity.arrowContainer.startAnimation(distributorDetailActivity.slideInAnimation);
        distributorDetailActivity.nonActedUponLayout.setClickable(false);
        distributorDetailActivity.nonActedUponLayout.setEnabled(false);
        // 0.4 alpha gives the disabled look; the connected path restores 1.
        distributorDetailActivity.nonActedUponLayout.setAlpha((float) 0.4);

        SharedFunctions.setImageFromResource(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.bottomArrowImage);
        distributorDetailActivity.ageingLayout.setClickable(false);
        distributorDetailActivity.ageingLayout.setEnabled(false);
        distributorDetailActivity.ageingLayout.setAlpha((float) 0.4);


        SharedFunctions.setImageFromResource(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.ageingArrow);
        distributorDetailActivity.invoiceStatusLayout.setClickable(false);
        distributorDetailActivity.invoiceStatusLayout.setEnabled(false);
        distributorDetailActivity.invoiceStatusLayout.setAlpha((float) 0.4);

        SharedFunctions.setImageFromResource(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.downArrowImage);
        if (distributorDetailActivity.isMounted) {
            distributorDetailActivity.recyclerView2.setVisibility(View.GONE);
        }

        // Replaces the field, so later reads in setData and elsewhere use this
        // "PreferencesBeatRoute" store.
        distributorDetailActivity.preferenceStore = DataStoreManager.Companion.getInstance(distributorDetailActivity, "PreferencesBeatRoute");
        distributorDetailActivity.preferenceStore.putBoolean(PreferenceKeys.OFFLINE_TRIGGER, false);


        if (distributorDetailActivity.preferenceStore.getBoolean(PreferenceKeys.OFFLINE_TRIGGER, false)) {
            if (distributorDetailActivity.offlineButton != null) {
                distributorDetailActivity.offlineButton.performClick();
            }
        }
        distributorDetailActivity.onlineStateApplied = false;
        return false;
    }

    private void setData() {
        // Every step touches views, so it is posted to the UI thread and callers on worker threads
        // can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                findViewById(R.id.defaultImage);
                searchEditText = findViewById(R.id.searchRouteNameEdit);
                addFab = findViewById(R.id.fab);
                addFab.setText(getString(R.string.fab_add_customer, Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
                if (!AppController.getBeatRouteThree().equalsIgnoreCase("5")) {
                    if (!isMounted) {
                        addFab.setVisibility(View.VISIBLE);
                    }
                }
                topLayout = searchHeading = findViewById(R.id.Search_heading);

                // This check sets the FAB's visibility on every branch, so it decides the final
                // state. The FAB is visible only when the stored flag is "true" (any case) and the
                // page is not mounted.
                if (preferenceStore.getString(PreferenceKeys.CAN_ADD_RETAILER, "")
                        .equalsIgnoreCase("true")) {
                    if (!isMounted) {
                        addFab.setVisibility(View.VISIBLE);
                    } else {
                        addFab.setVisibility(View.GONE);
                    }

                } else {
                    addFab.setVisibility(View.GONE);
                }
                addFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DistributorDetailActivity.this, RetailerCreateKt.class);
                        // REORDER_TO_FRONT brings an existing RetailerCreateKt instance forward
                        // instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                });
                badgeOne = filterCountView = findViewById(R.id.tv_FiltersIndicator);
                findViewById(R.id.vFilterSort);

                filterButton = findViewById(R.id.relFilter);
                actionLayout = findViewById(R.id.relSort);
                searchButton = findViewById(R.id.id_search_button);

                findViewById(R.id.distributor_detail_image);

                addressText = findViewById(R.id.distributor_address);
                findViewById(R.id.distributor_dist);
                headerText = findViewById(R.id.txt_heading);
                String searchHint = getString(R.string.search_by_name_mobileNo,
                        AppController.getInstance().getRetailerLabel());
                searchEditText.setHint(searchHint);


                filterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Either open dialog is dismissed first, so only one sheet is on screen at
                        // a time.
                        if (sortDialog != null && sortDialog.isShowing()) {
                            sortDialog.dismiss();
                        }
                        if (filterDialog != null && filterDialog.isShowing()) {
                            filterDialog.dismiss();
                        }
                        Utils.getInstance().logAnalyticsRole(
                                DistributorDetailActivity.this,
                                "manager_customer_filter_icon_clicked");
                        showOfflineFilterDialog();
                    }
                });
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filterDialog != null && filterDialog.isShowing()) {
                            filterDialog.dismiss();
                        }
                        if (sortDialog != null && sortDialog.isShowing()) {
                            sortDialog.dismiss();
                        }
                        showSortDialog();
                    }
                });

                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                searchEditText.getWindowToken(), 0);
                    }
                });
                // The search key always hides the keyboard, but it only runs a search when
                // mounted. When not mounted, the text watcher already searches on each change.
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                        boolean handled = false;
                        if (action == EditorInfo.IME_ACTION_SEARCH) {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                            handled = true;
                            if (isMounted) {
                                applySearchText(searchEditText.getText().toString());
                            }
                        }
                        return handled;
                    }
                });


                searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Not mounted: filter on every keystroke. Mounted: only clearing the box
                        // refetches; other edits wait for the search key.
                        if (!isMounted) {

                            searchQuery = s;
                            applySearchText(searchQuery);

                        } else {
                            if (s.length() == 0) {
                                // Emptied so refreshRouteList shows the route heading instead of
                                // re-running a search.
                                pendingSearchText = "";
                                fetchFilteredRetailers();
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                searchEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("checkpoint", "SHOW SHOW SHOW");
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, 0);
                    }
                });
                if (arguments != null) {
                    // The "distlist" extra must be a ChildInfo, or the cast throws. A missing key
                    // sets distributorInfo to null, and the toolbar setup below is skipped.
                    final ChildInfo subDistributor = (ChildInfo) arguments.getSerializable("distlist");
                    distributorInfo = subDistributor;

                }
                if (distributorInfo != null) {
                    initToolBar(
                            DistributorDetailActivity.this,
                            distributorInfo.getName(),
                            getResources().getDrawable(R.drawable.white_toobar),
                            0, 0);
                    setStatusBarColor(getResourceColor(R.color.white));
                }
                // An empty stage list forces hasStages off, so the route list is built below when
                // not mounted.
                if (ListUtils.isEmpty(stages)) {
                    hasStages = false;
                }
                if (!hasStages && !isMounted) {
                    setupRouteList();
                }

                loadDbData();
                // The spinner stays up while DistributorSyncThread runs; refreshRouteList hides
                // it.
                if (!isMounted) {
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        DistributorSyncThread distributorSyncThread = new DistributorSyncThread(DistributorDetailActivity.this);
                        distributorSyncThread.start();
                    } catch (Exception ignored) {
                    }
                }

                routeExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                        // Returning false keeps the ExpandableListView's default expand and
                        // collapse on group taps.
                        return false;
                    }
                });
                // Sort and filter stay unclickable while the page is not mounted.
                if (!isMounted) {
                    actionLayout.setClickable(false);
                    filterButton.setClickable(false);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one, and makes the list visible.
     */
    static void showRouteSelection(
            DistributorDetailActivity activity,
            LinkedHashMap<String, String> groupedStages,
            Map<String, ArrayList<Retailer>> retailersMap,
            ArrayList<ParentModel> routeNames) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerView2.setLayoutManager(linearLayoutManager);
        activity.routeListAdapter = new SelectionRouteListAdapter(groupedStages, activity, routeNames, retailersMap, activity);
        activity.recyclerView2.setAdapter(activity.routeListAdapter);
        activity.recyclerView2.setVisibility(View.VISIBLE);
        activity.routeListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the view's bounds in screen coordinates using its measured size, so it is empty
     * before the first measure. Example: a view at (10, 200) measuring 100x40 gives RectF(10, 200,
     * 110, 240).
     */
    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    /**
     * Clears every filter list, the request and the pending stages, and hides the badge. Every
     * list must already be created, or this throws.
     */
    private void clearAllFilters() {
        bucketFilters2.clear();
        bucketFilters.clear();
        classFilters.clear();
        chainFilters.clear();
        filterModels.clear();
        areaFilterItems.clear();
        categoryFilters.clear();
        ageingFilters.clear();
        dateFilters.clear();
        areaFilters.clear();
        createdFilters.clear();
        channelFilters.clear();
        typeFilters.clear();
        beatFilterItems.clear();
        filterRequest.clearFilterRequest();
        filtersByType.clear();
        if (badgeOne != null) {
            badgeOne.setVisibility(View.INVISIBLE);
        }
        pendingStages.clear();
    }

    /** Shows the filter badge once a filter is applied; clearAllFilters hides it again. */
    private void updateFilterCount() {
        if (badgeOne != null) {
            badgeOne.setVisibility(View.VISIBLE);
        }
    }

    public void loadRoutes() {
        pageLoader = new DistributorLocationCallback(this, this);
        pageLoader.start2();
    }

    public ArrayList<Retailer> getRetailers() {
        return retailers2;
    }

    /**
     * The cache counts as valid only when the stored "RetailerSKU" timestamp for the current user
     * falls on the same day. An empty value returns false. A non-numeric value makes
     * Long.parseLong throw.
     */
    public boolean isRouteCacheValid() {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        String lastSyncValue = sqLiteDataSource.getUserTimestamp(preferenceStore.getString(PreferenceKeys.emailIdKey, ""), "RetailerSKU");
        if (!TextUtils.isEmpty(lastSyncValue)) {
            return DBManager.isSameDay(Long.parseLong(lastSyncValue));
        }
        return false;
    }

    /**
     * Exceptions from creating or starting the thread are printed, not rethrown, so callers get no
     * signal of failure.
     */
    public void startRouteSync(final HashMap optionMap, final ArrayList stages) {
        try {
            RetailerFilterThread filterThread = new RetailerFilterThread(this, optionMap, stages);
            filterThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value must be a String. The URL goes to the expandable adapter when one exists.
     * Otherwise it goes to the selection list's holder, but only when mounted; then the holder
     * must be a RetailerViewHolder. In every other case it is dropped.
     */
    @Override
    public void onTaskResult(Object value, Task task, ImageHolder holder, String imageUrl) {
        String url = (String) value;
        if (retailerAdapter != null) {
            retailerAdapter.onPreSignedUrlReady(url, task, holder, imageUrl);
        } else {
            if (isMounted && holder != null) {
                SelectionRouteListAdapter.RetailerViewHolder childHolder =
                        (SelectionRouteListAdapter.RetailerViewHolder) holder;
                childHolder.onUrlReady(url, task, holder, imageUrl);
            }
        }
    }

    public void loadDbData() {
        try {
            // Reset before each sync so a timeout from an earlier run does not carry over.
            DBManager.hasTimeoutError = false;
            DBManagerKotlin
                    .Companion
                    .syncData(this, null, null);

        } catch (Exception e) {

        }

    }

    public void refreshRouteList() {
        // A new concurrent map is created on every refresh, before grouping runs.
        retailersByRoute = new ConcurrentHashMap<>();
        groupRetailersByRoute();

        Set<String> routeNames = retailersByRoute.keySet();
        // A set, so a retailer listed under several routes counts once. Example: routes A {r1, r2}
        // and B {r2, r3} give 3 retailers in 2 routes.
        Set<Retailer> allRetailers = new HashSet<>();
        for (List<Retailer> retailerList : retailersByRoute.values()) {
            allRetailers.addAll(retailerList);
        }
        this.routeNames = new ArrayList<>(routeNames);
        // Case-insensitive order, so "beta" sorts between "Alpha" and "Gamma".
        Collections.sort(this.routeNames, String.CASE_INSENSITIVE_ORDER);
        // Posted to the UI thread because this method touches the progress bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        // A pending search replaces the heading. If it matches the last search, the method returns
        // early and the adapter is not notified.
        if (!TextUtils.isEmpty(pendingSearchText)) {
            if (lastSearchText.equalsIgnoreCase(pendingSearchText)) {
                return;
            }
            lastSearchText = pendingSearchText;
            pendingSearchText = "";

            applySearchText(lastSearchText);
        } else {
            final String heading = getString(
                    R.string.retailer_in_route,
                    allRetailers.size(),
                    AppController.getInstance().getRetailerLabel(),
                    this.routeNames.size());

            headerText.setText(heading);
        }
        if (retailerAdapter != null) {
            retailerAdapter.notifyDataSetChanged();
        }
    }

    public void openCustomerFilters() {
        Utils.getInstance().sendTracking("customer filters on mobile", this);


    }

    public void refreshRecycler() {
        // Skipped while the RecyclerView is computing layout, because notifying then throws
        // IllegalStateException. The update is dropped, not deferred.
        if (routeListAdapter != null && recyclerView2 != null && !recyclerView2.isComputingLayout()) {
            routeListAdapter.notifyDataSetChanged();
        }
    }

    private ArrayList<FilterModel> noActivityFilters;

    RelativeLayout subTypeLayout;

    RelativeLayout typeLayout;

    RelativeLayout stagesLayout;

    RelativeLayout routeLayout;

    private FilterDateRangeAdapter filterDialog2;

    private CircularTextView filterCountView;

    RelativeLayout locationLockLayout;

    RelativeLayout retailersByKey;

    ArrayList<FilterModel> routeFilters;

    RelativeLayout nonActedUponLayout;

    RelativeLayout verifiedMobileLayout;

    private int selectedNoActivityId;

    private String createdFromDate;

    private String createdToDate;

    public TextView sortByText;

    public TextView sortByOrder;

    ImageView typeArrow;

    ArrayList<FilterModel> stageFilters;

    ImageView subTypeArrow;

    ImageView statusArrow;

    Button clearButton;

    private ImageView stagesArrow;

    int pageIndex = 0;

    String loadError = null;

    private String selectedNoActivityType = "";

    private String noActivityFromDate;

    private String noActivityToDate;

    /**
     * Receives the result of the background non-acted-upon query.
     */
    Handler filterResultHandler = noActivityApplied;

    /**
     * Builds, wires up and shows the filter dialog. Each section row loads its options into the
     * shared listView. Each header box, when unchecked, rebuilds its list empty. Apply writes the
     * selections into filterRequest and then filters offline or reloads. The cross restores the
     * last applied state. All option lists, filterRequest, filtersByType, stages, classes,
     * bucketNames and idValueList must be non-null before this is called.
     */
    public void showOfflineFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.offline_filter);

        checkBoxRetailerCreated = filterDialog.findViewById(R.id.retailerCreated_groupcheck);
        checkBoxRetailerVerifiedNumber = filterDialog.findViewById(R.id.retailerVerificationMobile_groupcheck);

        // The current window attributes are copied before the size is changed, so the animation
        // style set above is kept. The dialog then opens full width and only as tall as its
        // content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(filterDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filterDialog.getWindow().setAttributes(layoutParams);
        // The dialog cannot be dismissed by back or by an outside touch. It closes only through
        // the cross (which rolls back) or Apply (which commits).
        filterDialog.setCancelable(false);
        filterDialog.show();

        // networkReceiver is registered for connectivity changes each time this dialog is built.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // Route rows are seeded once from routes. parseInt throws NumberFormatException if a route
        // id is not numeric.
        if (routeFilters.isEmpty()) {
            ArrayList<FilterModel> routeFilters2 = new ArrayList<>();
            for (int i = 0; i < routes.size(); i++) {
                routeFilters.add(new FilterModel(
                        routes.get(i).getName(),
                        Integer.parseInt(routes.get(i).getId()),
                        false));
            }
        }

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        arrowContainer = filterDialog.findViewById(R.id.rel_offlineMessage);

        ImageView closeImage = filterDialog.findViewById(R.id.cross_image);
        // Closing discards unapplied changes by resetting every option list to match
        // filterRequest, which holds the last applied state. The first pass clears lists whose
        // request field is null or empty. The second pass marks exactly the entries present in the
        // request.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Integer> state = filterRequest.getState(),
                        route = filterRequest.getRoute(),
                        subType = filterRequest.getSub_type();
                ArrayList<String> type = filterRequest.getType();
                ArrayList<Integer> stages = filterRequest.getStage();
                ArrayList<String> group = filterRequest.getGroup(),
                        chain_id = filterRequest.getChain_id();

                ArrayList<String> retailerLocationStatus = filterRequest.getRetailerLocationStatus(),
                        status = filterRequest.getStatus(),
                        retailerVerifiedNumber = filterRequest.getRetailerVerifiedNumber();

                ArrayList<NotActedUpon> notActedUpon = filterRequest.getNot_acted_upon();

                // Missing overdue flags become "" so the equalsIgnoreCase checks below cannot hit
                // a null.
                String overdueIn7Days = filterRequest.getOverdueIn7Days() != null ? filterRequest.getOverdueIn7Days() : "";
                String overdue = filterRequest.getOverdue() != null ? filterRequest.getOverdue() : "";

                ArrayList<String> listA = new ArrayList<>();
                // createDateFilters is non-null only after the created-date section was opened and
                // before Apply. Writing it back undoes created-date edits made since then.
                if (createDateFilters != null) {
                    filterRequest.setCreateDate(createDateFilters);
                }

                // listA collects the activity-type ids of the first not-acted-upon entry. It
                // decides below whether the activity-type rows are cleared or re-marked.
                if (ListUtils.isNotEmpty(notActedUpon)) {
                    listA.addAll(notActedUpon.get(0).getType());
                }

                if (state == null || state.size() == 0) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        routeFilters.get(i).setSelected(false);
                    }
                }

                if (route == null || route.size() == 0) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        routeFilters.get(i).setSelected(false);
                    }
                }
                if (type == null || type.size() == 0) {
                    for (int i = 0; i < areaFilterItems.size(); i++) {
                        areaFilterItems.get(i).setSelected(false);
                    }
                }
                if (subType == null || subType.size() == 0) {
                    for (int i = 0; i < classFilters.size(); i++) {
                        classFilters.get(i).setSelected(false);
                    }
                }
                if (stages == null || stages.size() == 0) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        stageFilters.get(i).setSelected(false);
                    }
                }
                if (group == null || group.size() == 0) {
                    for (int i = 0; i < beatFilterItems.size(); i++) {
                        beatFilterItems.get(i).setSelected(false);
                    }
                }
                if (chain_id == null || chain_id.size() == 0) {
                    for (int i = 0; i < chainFilters.size(); i++) {
                        chainFilters.get(i).setSelected(false);
                    }
                }
                if (retailerLocationStatus == null || retailerLocationStatus.size() == 0) {
                    for (int i = 0; i < categoryFilters.size(); i++) {
                        categoryFilters.get(i).setSelected(false);
                    }
                }
                if (status == null || status.size() == 0) {
                    for (int i = 0; i < filterModels.size(); i++) {
                        filterModels.get(i).setSelected(false);
                    }
                }
                if (retailerVerifiedNumber == null || retailerVerifiedNumber.size() == 0) {
                    for (int i = 0; i < dateFilters.size(); i++) {
                        dateFilters.get(i).setSelected(false);
                    }
                }
                if (listA.size() == 0) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                }

                if (filterRequest.getState() != null) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        if (filterRequest.getStatename().contains((routeFilters.get(i).getFilterType()))) {
                            routeFilters.get(i).setSelected(true);
                        } else {
                            routeFilters.get(i).setSelected(false);
                        }
                    }
                }

                // Routes are matched by display name, not id. Two routes with the same name are
                // therefore selected or cleared together.
                if (filterRequest.getRoute() != null) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        if (filterRequest.getRoute_name().contains((routeFilters.get(i).getFilterType()))) {
                            routeFilters.get(i).setSelected(true);
                        } else {
                            routeFilters.get(i).setSelected(false);
                        }
                    }
                }

                // Types are matched by display name, because every type row is created with id 0.
                if (filterRequest.getType() != null) {
                    for (int i = 0; i < areaFilterItems.size(); i++) {
                        if (filterRequest.getType().contains((areaFilterItems.get(i).getFilterType()))) {
                            areaFilterItems.get(i).setSelected(true);
                        } else {
                            areaFilterItems.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getSub_type() != null) {
                    for (int i = 0; i < classFilters.size(); i++) {
                        ArrayList<Integer> sub_type = filterRequest.getSub_type();
                        if (Helpers.containsId(classFilters.get(i), sub_type)) {
                            classFilters.get(i).setSelected(true);
                        } else {
                            classFilters.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getStage() != null) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        ArrayList<Integer> stage = filterRequest.getStage();
                        if (Helpers.containsId(stageFilters.get(i), stage)) {
                            stageFilters.get(i).setSelected(true);
                        } else {
                            stageFilters.get(i).setSelected(false);
                        }
                    }
                }

                if (filterRequest.getGroup() != null) {
                    for (int i = 0; i < beatFilterItems.size(); i++) {
                        // Group and chain ids are stored as strings, so the int id is turned into
                        // a string before contains(). An Integer would never equal a String
                        // element of the list.
                        if (filterRequest.getGroup().contains("" + (beatFilterItems.get(i).getId()))) {
                            beatFilterItems.get(i).setSelected(true);
                        } else {
                            beatFilterItems.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getChain_id() != null) {
                    for (int i = 0; i < chainFilters.size(); i++) {
                        if (filterRequest.getChain_id().contains("" + (chainFilters.get(i).getId()))) {
                            chainFilters.get(i).setSelected(true);
                        } else {
                            chainFilters.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getBuckets() != null) {
                    for (int i = 0; i < bucketFilters2.size(); i++) {
                        // Bucket rows carry their 0-based position as id (see the ageing section),
                        // but filterRequest stores buckets 1-based (see Apply). So 1 is added
                        // before comparing: the row at position 0 matches the stored "1", and
                        // position 2 matches "3".
                        if (filterRequest.getBuckets().contains("" + (bucketFilters2.get(i).getId() + 1))) {
                            bucketFilters2.get(i).setSelected(true);
                        } else {
                            bucketFilters2.get(i).setSelected(false);
                        }
                    }
                }

                // createdFilters always has exactly two rows once built, "Overdue" then "Due in
                // next 7 days", so get(1) is valid whenever the list is non-empty. A flag value of
                // "1" selects the matching row.
                if (createdFilters.size() > 0) {
                    if (overdue.equalsIgnoreCase("1")) {
                        createdFilters.get(0).setSelected(true);
                    } else {
                        createdFilters.get(0).setSelected(false);
                    }
                    if (overdueIn7Days.equalsIgnoreCase("1")) {
                        createdFilters.get(1).setSelected(true);
                    } else {
                        createdFilters.get(1).setSelected(false);
                    }
                }

                if (filterRequest.getRetailerLocationStatus() != null) {
                    for (int i = 0; i < categoryFilters.size(); i++) {
                        if (filterRequest.getRetailerLocationStatus().contains("" + (categoryFilters.get(i).getId()))) {
                            categoryFilters.get(i).setSelected(true);
                        } else {
                            categoryFilters.get(i).setSelected(false);
                        }
                    }

                }
                if (filterRequest.getStatus() != null) {
                    for (int i = 0; i < filterModels.size(); i++) {
                        if (filterRequest.getStatus().contains("" + (filterModels.get(i).getId()))) {
                            filterModels.get(i).setSelected(true);
                        } else {
                            filterModels.get(i).setSelected(false);
                        }
                    }

                }
                if (filterRequest.getRetailerVerifiedNumber() != null) {
                    for (int i = 0; i < dateFilters.size(); i++) {
                        if (filterRequest.getRetailerVerifiedNumber().contains("" + (dateFilters.get(i).getId()))) {
                            dateFilters.get(i).setSelected(true);
                        } else {
                            dateFilters.get(i).setSelected(false);
                        }
                    }

                }

                if (filterRequest.getNot_acted_upon() != null) {
                    for (int i = 0; i < noActivityFilters.size(); i++) {
                        // Here getId() is the string written by Apply, and contains() is a
                        // substring test. The assigned ids 4 to 9 are single digits, so this
                        // equals an exact match. Two-digit ids would make, for example, "14" also
                        // select row 4.
                        if (filterRequest.getNot_acted_upon().get(0).getId().contains("" + (noActivityFilters.get(i).getId()))) {
                            noActivityFilters.get(i).setSelected(true);
                        } else {
                            noActivityFilters.get(i).setSelected(false);
                        }
                    }

                }
                if (ListUtils.isNotEmpty(listA)) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        // This reads filterRequest rather than listA, but listA is non-empty only
                        // when the not-acted-upon list exists and has a first entry, so the get(0)
                        // is valid.
                        if (filterRequest.getNot_acted_upon().get(0).getType().contains("" + (allFilters.get(i).getId()))) {
                            allFilters.get(i).setSelected(true);
                        } else {
                            allFilters.get(i).setSelected(false);
                        }
                    }
                }

                filterDialog.dismiss();
            }
        });
        createdLayout = filterDialog.findViewById(R.id.rel_created);
        filterIcon = filterDialog.findViewById(R.id.route_arrow);
        typeArrow = filterDialog.findViewById(R.id.retailer_arrow);
        expandImage = filterDialog.findViewById(R.id.retailerlock_arrow);
        statusArrow = filterDialog.findViewById(R.id.retailerStatus_arrow);
        clearIcon = filterDialog.findViewById(R.id.retailerVerfiedMobile_arrow);
        subTypeArrow = filterDialog.findViewById(R.id.retailer_subtype_arrow);
        stagesArrow = filterDialog.findViewById(R.id.stages_arrow);
        chainArrow = filterDialog.findViewById(R.id.retailerChain_arrow);
        classArrow = filterDialog.findViewById(R.id.retailerClass_arrow);
        bottomArrowImage = filterDialog.findViewById(R.id.retailerNOnActedUpon_arrow);
        subTypeLayout = filterDialog.findViewById(R.id.retailersubtyperel);
        typeLayout = filterDialog.findViewById(R.id.retailertyperel);
        stagesLayout = filterDialog.findViewById(R.id.stagesrel);
        ageingLayout = filterDialog.findViewById(R.id.ageing_rel);
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        ageingArrow = filterDialog.findViewById(R.id.ageingArrow);
        invoiceStatusLayout = filterDialog.findViewById(R.id.invoiceStatus_rel);
        allCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        downArrowImage = filterDialog.findViewById(R.id.invoiceStatusArrow);

        // The header check boxes are made unclickable so taps go to the surrounding row. Their
        // check listeners then fire only when code changes their state, as the clear button does.
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        ageingCheckBox.setClickable(false);
        allCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        allCheckBox.setClickable(false);
        chainLayout = filterDialog.findViewById(R.id.rel_chain);
        classLayout = filterDialog.findViewById(R.id.rel_class);
        locationLockLayout = filterDialog.findViewById(R.id.rel_locationLock);
        retailersByKey = filterDialog.findViewById(R.id.rel_status);
        verifiedMobileLayout = filterDialog.findViewById(R.id.rel_verifiedMobile);
        nonActedUponLayout = filterDialog.findViewById(R.id.rel_nonActedUpon);
        checkBoxState = filterDialog.findViewById(R.id.route);
        checkBoxRetailerType = filterDialog.findViewById(R.id.retailer_type);
        // The type header shows the configured retailer label inside the prompt string.
        checkBoxRetailerType.setText(getString(R.string.spinner_retailer_type_prompt, AppController.getInstance().getRetailerLabel()));
        checkBoxRetailerType.setClickable(false);
        checkBoxFirst = filterDialog.findViewById(R.id.stagesgroupcheck);
        activeCheckBox = filterDialog.findViewById(R.id.retailerStatus_groupcheck);
        checkBoxRetailerLocationStatus = filterDialog.findViewById(R.id.location_groupcheck);
        cancelledCheckBox = filterDialog.findViewById(R.id.chain_groupcheck);
        checkBoxRetailerClass = filterDialog.findViewById(R.id.class_groupcheck);
        createdArrow = filterDialog.findViewById(R.id.retailerCreated_arrow);
        checkBoxAll = filterDialog.findViewById(R.id.retailerNonActedUpon_groupcheck);
        routeLayout = filterDialog.findViewById(R.id.routerel);
        applyButton = filterDialog.findViewById(R.id.applybtn);
        clearButton = filterDialog.findViewById(R.id.clearbtn);
        // This is the same view id as checkBoxState, so both fields refer to one check box, and
        // settings made through either field apply to it.
        checkBoxRetailerRouteType = filterDialog.findViewById(R.id.route);
        checkBoxRetailerRouteType.setClickable(false);
        checkBoxRetailerSubType = filterDialog.findViewById(R.id.retailer_sub_type);
        checkBoxRetailerSubType.setText(getResources().getString(R.string.text_subtype));
        checkBoxRetailerSubType.setClickable(false);
        listView = filterDialog.findViewById(R.id.detailList);

        // The not-acted-upon section is usable only with a network connection. Offline it is
        // dimmed to 40% opacity, made unclickable and given the grey arrow. The clear button
        // checks the network the same way when choosing which section to show.
        if (DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
            nonActedUponLayout.setClickable(true);
            nonActedUponLayout.setEnabled(true);
            BundleFactory.setImageFromResource(this, R.drawable.ic_double_arrows, bottomArrowImage);
        } else {
            nonActedUponLayout.setClickable(false);
            nonActedUponLayout.setEnabled(false);
            nonActedUponLayout.setAlpha(0.4f);
            BundleFactory.setImageFromResource(this, R.drawable.ic_double_arrows_grey_color, bottomArrowImage);
        }

        // The footer holding the activity-type list and its title is inflated against listView
        // without attaching, then added as a footer. It stays in every section, with its parts
        // hidden until the not-acted-upon section shows them. It is added before any adapter is
        // set, which older Android releases require for addFooterView.
        LayoutInflater inflater5 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerLayout = inflater5.inflate(R.layout.non_acted_select_activity, listView, false);
        customListView = footerLayout.findViewById(R.id.detailListcheckbox);
        titleText = footerLayout.findViewById(R.id.tv_select_activity_type);
        titleText.setVisibility(View.GONE);
        listView.addFooterView(footerLayout);

        // Sections without data are hidden: stages, chains from the offline database, classes and
        // subtypes. The status row is shown only when hasRoutes is true, and ageing only when
        // bucket names exist.
        if (stages.size() > 0) {
            stagesLayout.setVisibility(View.VISIBLE);
        } else {
            stagesLayout.setVisibility(View.GONE);
        }
        if (DBManager.getChainListOffline(DistributorDetailActivity.this).size() > 0) {
            chainLayout.setVisibility(View.VISIBLE);

        } else {
            chainLayout.setVisibility(View.GONE);
        }

        if (classes.size() > 0) {
            classLayout.setVisibility(View.VISIBLE);

        } else {
            classLayout.setVisibility(View.GONE);
        }

        if (hasRoutes) {
            retailersByKey.setVisibility(View.VISIBLE);
        } else {
            retailersByKey.setVisibility(View.GONE);
        }

        // The visibility of the type row and the verified-mobile row comes from the
        // "PreferencesBeatRoute" preferences, with both defaulting to false.
        preferenceStore = DataStoreManager.Companion.openPreferences(DistributorDetailActivity.this, "PreferencesBeatRoute");

        // When the hideRetailerTypeKey preference is true, the type row is hidden. When the
        // retailerMobileValidationKey preference is true, the verified-mobile row is shown.
        beatRouteEnabled = preferenceStore.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        hasAppliedFilter = preferenceStore.getBoolean(PreferenceKeys.retailerMobileValidationKey, false);

        if (!beatRouteEnabled) {
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        if (hasAppliedFilter) {
            verifiedMobileLayout.setVisibility(View.VISIBLE);
        } else {
            verifiedMobileLayout.setVisibility(View.GONE);
        }

        if (idValueList.size() > 0) {
            subTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subTypeLayout.setVisibility(View.GONE);
        }

        if (bucketNames.size() > 0) {
            ageingLayout.setVisibility(View.VISIBLE);
        } else {
            ageingLayout.setVisibility(View.GONE);
        }

        stagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxFirst, stagesLayout, stagesArrow);

                listView.setVisibility(View.VISIBLE);
                ArrayList<FilterModel> listA = new ArrayList<>();
                // The stage rows are built once and reused, so selections survive switching
                // sections. Cancel stages (is_cancel_stage not "0") are left out. Integer.valueOf
                // throws if a stage id is not numeric.
                if (stageFilters.isEmpty()) {
                    ArrayList<Stage> stage = DBManager.getStageListOffline(DistributorDetailActivity.this);
                    Boolean isFirstSubtype = false;
                    for (int i = 0; i < stage.size(); i++) {
                        if (stage.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel filterModel = new FilterModel((stage.get(i).getStage_name()),
                                    Integer.valueOf(stage.get(i).getStage_id()), false);
                            // Stages with a subtype are grouped under a heading. The first such
                            // stage gets "For <label> Sub-Type" followed by its subtype name, and
                            // later ones get only "- name". Stages with an empty or "0" subtype
                            // are labelled "Legacy Stages".
                            if (!stage.get(i).getSubtype().isEmpty() && !stage.get(i).getSubtype().equals("0")) {
                                if (!isFirstSubtype) {
                                    isFirstSubtype = true;
                                    filterModel.setSubtype(AppHelpers2.newBuilder("For ")
                                            .append(AppController.getInstance().getRetailerLabel())
                                            .append(" Sub-Type \n\n- ")
                                            .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());

                                } else {
                                    filterModel.setSubtype(AppHelpers2.newBuilder("- ")
                                            .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());
                                }
                            } else {
                                filterModel.setSubtype("Legacy Stages");
                            }
                            stageFilters.add(filterModel);
                        }
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, stageFilters, null, -1, "stage", filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });


        // This runs only when the stages header goes from checked to unchecked. The box is
        // disabled, the stage list is rebuilt from the database with every row unselected, and the
        // stages section is shown again. The same pattern is used by each header listener below.
        checkBoxFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxFirst.setClickable(false);
                    checkBoxFirst.setEnabled(false);

                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxFirst, stagesLayout, stagesArrow);

                    listView.setVisibility(View.VISIBLE);
                    ArrayList<FilterModel> listA = new ArrayList<>();
                    stageFilters.clear();

                    if (stageFilters.isEmpty()) {

                        ArrayList<Stage> stage = DBManager.getStageListOffline(DistributorDetailActivity.this);
                        Boolean isFirstSubtype = false;
                        for (int i = 0; i < stage.size(); i++) {
                            if (stage.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                                FilterModel filterModel = new FilterModel((stage.get(i).getStage_name()),
                                        Integer.valueOf(stage.get(i).getStage_id()), false);

                                if (!stage.get(i).getSubtype().isEmpty() &&
                                        !stage.get(i).getSubtype().equals("0")) {
                                    if (!isFirstSubtype) {
                                        isFirstSubtype = true;
                                        filterModel.setSubtype(AppHelpers2.newBuilder("For ")
                                                .append(AppController.getInstance().getRetailerLabel())
                                                .append(" Sub-Type \n\n- ")
                                                .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());

                                    } else {
                                        filterModel.setSubtype(AppHelpers2.newBuilder("- ")
                                                .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());
                                    }
                                } else {
                                    filterModel.setSubtype("Legacy Stages");
                                }
                                stageFilters.add(filterModel);
                            }
                        }
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, stageFilters, null, -1, "stage", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        chainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, cancelledCheckBox, chainLayout, chainArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                ArrayList<FilterModel> listA = new ArrayList<>();
                if (chainFilters.isEmpty()) {

                    ArrayList<IdValue> cb1 = DBManager.getChainListOffline(DistributorDetailActivity.this);
                    for (int i = 0; i < cb1.size(); i++) {
                        FilterModel filterModel = new FilterModel((cb1.get(i).getValue()),
                                Integer.valueOf(cb1.get(i).getId()), false);
                        chainFilters.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, chainFilters, null, -1, "retailerChain", filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        cancelledCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    cancelledCheckBox.setEnabled(false);
                    cancelledCheckBox.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, cancelledCheckBox, chainLayout, chainArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<FilterModel> listA = new ArrayList<>();

                    chainFilters.clear();
                    if (chainFilters.isEmpty()) {

                        ArrayList<IdValue> cb1 = DBManager.getChainListOffline(DistributorDetailActivity.this);
                        for (int i = 0; i < cb1.size(); i++) {
                            FilterModel filterModel = new FilterModel((cb1.get(i).getValue()),
                                    Integer.valueOf(cb1.get(i).getId()), false);
                            chainFilters.add(filterModel);
                        }
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, chainFilters, null, -1, "retailerChain", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });


        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerClass, classLayout, classArrow);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                ArrayList<IdValue> classList = new ArrayList<>();
                if (beatFilterItems.isEmpty()) {
                    classList.clear();
                    classList.addAll(classes);
                    for (int i = 0; i < classList.size(); i++) {
                        FilterModel filterModel = new FilterModel(
                                (classList.get(i).getValue()),
                                Integer.valueOf(classList.get(i).getId()),
                                false);
                        beatFilterItems.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, beatFilterItems, null, -1, "retailerClass", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerClass.setClickable(false);
                    checkBoxRetailerClass.setEnabled(false);
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerClass, classLayout, classArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                    ArrayList<IdValue> classList = new ArrayList<>();
                    beatFilterItems.clear();
                    if (beatFilterItems.isEmpty()) {
                        classList.clear();
                        classList.addAll(classes);
                        for (int i = 0; i < classList.size(); i++) {
                            FilterModel filterModel = new FilterModel(
                                    (classList.get(i).getValue()),
                                    Integer.valueOf(classList.get(i).getId()),
                                    false);
                            beatFilterItems.add(filterModel);
                        }
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, beatFilterItems, null, -1, "retailerClass", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });


        ageingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, ageingCheckBox, ageingLayout, ageingArrow);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                ArrayList<String> ageingData = new ArrayList<>();
                ageingData.clear();
                ageingData.addAll(bucketNames);
                // Ageing rows take their position in bucketNames as id, starting at 0. Apply and
                // close convert this to the 1-based value stored in the request.
                if (bucketFilters2.isEmpty()) {

                    for (int i = 0; i < ageingData.size(); i++) {
                        bucketFilters2.add(new FilterModel(ageingData.get(i), i, false));
                    }

                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, bucketFilters2, null, -1, getString(R.string.buckets), filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        ageingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    ageingCheckBox.setClickable(false);
                    ageingCheckBox.setEnabled(false);

                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, ageingCheckBox, ageingLayout, ageingArrow);


                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<String> ageingData = new ArrayList<>();
                    ageingData.clear();
                    ageingData.addAll(bucketNames);
                    if (bucketFilters2.isEmpty()) {

                        for (int i = 0; i < ageingData.size(); i++) {
                            bucketFilters2.add(new FilterModel(ageingData.get(i), i, false));
                        }

                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, bucketFilters2, null, -1, getString(R.string.buckets), filterRequest);
                    listView.setAdapter(filterAdapter);

                }

            }
        });

        invoiceStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, allCheckBox, invoiceStatusLayout, downArrowImage);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // The two invoice-status rows get ids 0 and 1 in this order. The close handler
                // relies on "Overdue" being row 0.
                ArrayList<String> ageingData = new ArrayList<>();
                ageingData.add("Overdue");
                ageingData.add("Due in next 7 days");

                if (createdFilters.isEmpty()) {
                    for (int i = 0; i < ageingData.size(); i++) {
                        createdFilters.add(new FilterModel(ageingData.get(i), i, false));
                    }
                }

                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, createdFilters, null, -1, getString(R.string.invoiceStatus), filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    allCheckBox.setClickable(false);
                    allCheckBox.setEnabled(false);

                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, allCheckBox, invoiceStatusLayout, downArrowImage);


                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<String> ageingData = new ArrayList<>();
                    ageingData.add("Overdue");
                    ageingData.add("Due in next 7 days");

                    if (createdFilters.isEmpty()) {
                        for (int i = 0; i < ageingData.size(); i++) {
                            createdFilters.add(new FilterModel(ageingData.get(i), i, false));
                        }
                    }

                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, createdFilters, null, -1, getString(R.string.invoiceStatus), filterRequest);
                    listView.setAdapter(filterAdapter);

                }
            }
        });

        locationLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerLocationStatus";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerLocationStatus, locationLockLayout, expandImage);

                // Location ids: "Not Available" is 2, "Locked" is 1 and "UnLocked" is 0. Apply
                // maps by list position, so this array order must stay as it is. The list is built
                // once and reused until its header box is unchecked.
                String[] retailerArray = {"Not Available", "Locked", "UnLocked"};
                if (categoryFilters.isEmpty()) {
                    categoryFilters.clear();
                    for (int i = 0; i < 3; i++) {
                        FilterModel filterModel = AppHelpers2.filterModelOf(retailerArray[i]);
                        if (retailerArray[i].equalsIgnoreCase("Not Available")) {
                            filterModel.setId(2);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Locked")) {
                            filterModel.setId(1);
                        }
                        if (retailerArray[i].equalsIgnoreCase("UnLocked")) {
                            filterModel.setId(0);
                        }
                        categoryFilters.add(filterModel);
                    }
                }
                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, categoryFilters, null, -1, "retailerLocationStatus", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerLocationStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "retailerLocationStatus";

                    checkBoxRetailerLocationStatus.setEnabled(false);
                    checkBoxRetailerLocationStatus.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);


                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerLocationStatus, locationLockLayout, expandImage);

                    String[] retailerArray = {"Not Available", "Locked", "UnLocked"};
                    categoryFilters.clear();
                    if (categoryFilters.isEmpty()) {
                        for (int i = 0; i < 3; i++) {
                            FilterModel filterModel = AppHelpers2.filterModelOf(retailerArray[i]);
                            if (retailerArray[i].equalsIgnoreCase("Not Available")) {
                                filterModel.setId(2);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Locked")) {
                                filterModel.setId(1);
                            }
                            if (retailerArray[i].equalsIgnoreCase("UnLocked")) {
                                filterModel.setId(0);
                            }
                            categoryFilters.add(filterModel);
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, categoryFilters, null, -1, "retailerLocationStatus", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        retailersByKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerStatus";

                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, activeCheckBox, retailersByKey, statusArrow);

                // Status ids: "Approved" is 1, "UnApproved" is 0, "Blocked" is 2 and "Rejected" is
                // 3. Apply reads these by position in this same order.
                String[] retailerArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                if (filterModels.isEmpty()) {
                    filterModels.clear();

                    for (int i = 0; i < 4; i++) {
                        FilterModel filterModel = AppHelpers2.filterModelOf(retailerArray[i]);
                        if (retailerArray[i].equalsIgnoreCase("Approved")) {
                            filterModel.setId(1);
                        }
                        if (retailerArray[i].equalsIgnoreCase("UnApproved")) {
                            filterModel.setId(0);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Blocked")) {
                            filterModel.setId(2);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Rejected")) {
                            filterModel.setId(3);
                        }

                        filterModels.add(filterModel);
                    }
                }

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, filterModels, null, -1, "retailerStatus", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        activeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    activeCheckBox.setEnabled(false);
                    activeCheckBox.setClickable(false);
                    currentFilterKey = "retailerStatus";

                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, activeCheckBox, retailersByKey, statusArrow);

                    String[] retailerArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                    filterModels.clear();
                    if (filterModels.isEmpty()) {
                        for (int i = 0; i < 4; i++) {
                            FilterModel filterModel = AppHelpers2.filterModelOf(retailerArray[i]);
                            if (retailerArray[i].equalsIgnoreCase("Approved")) {
                                filterModel.setId(1);
                            }
                            if (retailerArray[i].equalsIgnoreCase("UnApproved")) {
                                filterModel.setId(0);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Blocked")) {
                                filterModel.setId(2);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Rejected")) {
                                filterModel.setId(3);
                            }

                            filterModels.add(filterModel);
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, filterModels, null, -1, "retailerStatus", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        verifiedMobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerVerifiedNumber";

                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                createdArrow.setScaleX(1.0F);
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                checkBoxRetailerCreated.setTextColor(getResources().getColor(R.color.newgrey));

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerVerifiedNumber, verifiedMobileLayout, clearIcon);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // "Verified" gets id 1 and "Not Verified" gets id 0, matching the positional
                // mapping in Apply.
                String[] verfiedUnVerfied = {"Verified", "Not Verified"};
                if (dateFilters.isEmpty()) {
                    dateFilters.clear();

                    for (int i = 0; i < 2; i++) {
                        FilterModel filterModel = AppHelpers2.filterModelOf(verfiedUnVerfied[i]);
                        if (verfiedUnVerfied[i].equalsIgnoreCase("Verified")) {
                            filterModel.setId(1);
                        }
                        if (verfiedUnVerfied[i].equalsIgnoreCase("Not Verified")) {
                            filterModel.setId(0);
                        }

                        dateFilters.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, dateFilters, null, -1, "retailerVerifiedNumber", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerVerifiedNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerVerifiedNumber.setClickable(false);
                    checkBoxRetailerVerifiedNumber.setEnabled(false);
                    currentFilterKey = "retailerVerifiedNumber";

                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    createdArrow.setScaleX(1.0F);
                    createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    checkBoxRetailerCreated.setTextColor(getResources().getColor(R.color.newgrey));

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerVerifiedNumber, verifiedMobileLayout, clearIcon);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    String[] verfiedUnVerfied = {"Verified", "Not Verified"};
                    dateFilters.clear();
                    if (dateFilters.isEmpty()) {
                        for (int i = 0; i < 2; i++) {
                            FilterModel filterModel = AppHelpers2.filterModelOf(verfiedUnVerfied[i]);
                            if (verfiedUnVerfied[i].equalsIgnoreCase("Verified")) {
                                filterModel.setId(1);
                            }
                            if (verfiedUnVerfied[i].equalsIgnoreCase("Not Verified")) {
                                filterModel.setId(0);
                            }

                            dateFilters.add(filterModel);
                        }
                    }

                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, dateFilters, null, -1, "retailerVerifiedNumber", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "route";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerRouteType, routeLayout, filterIcon);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                // Route rows are not rebuilt here. They are the ones seeded from routes when the
                // dialog was built, or rebuilt by the route header listener.
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, routeFilters, null, -1, "retailerroutetype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerRouteType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerRouteType.setEnabled(false);
                    checkBoxRetailerRouteType.setClickable(false);
                    currentFilterKey = "route";
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerRouteType, routeLayout, filterIcon);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                    routeFilters.clear();
                    if (routeFilters.isEmpty()) {
                        ArrayList<FilterModel> data1 = new ArrayList<>();
                        for (int i = 0; i < routes.size(); i++) {
                            routeFilters.add(new FilterModel(
                                    routes.get(i).getName(),
                                    Integer.parseInt(routes.get(i).getId()),
                                    false));
                        }
                    }

                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, routeFilters, null, -1, "retailerroutetype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        createdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerCreated";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerCreated, createdLayout, createdArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                // Key 101 is the map key used for the two created-date rows everywhere in this
                // dialog: row 0 is the start date and row 1 is the end date. The catch falls back
                // to two fresh rows on any exception. That covers a null create-date map, a
                // missing 101 entry, or fewer than two rows.
                try {
                    if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                            filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    } else {
                        // From here filtersByType is the same map object that filterRequest holds,
                        // not a copy. Any change the adapter makes to these rows reaches
                        // filterRequest at once, before Apply is pressed.
                        filtersByType = filterRequest.getCreateDate();
                    }
                } catch (Exception ex) {
                    ArrayList<FilterModel> filterModels = new ArrayList<>();
                    filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                    filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                    filtersByType.put(101, filterModels);
                }

                // The map is written to JSON and read back so that createDateFilters becomes a
                // deep copy of the rows. A plain map copy would share the same FilterModel
                // objects, and edits in the adapter would change the copy too. The close button
                // writes this copy back into filterRequest to undo edits made since the section
                // was opened.
                String json = GsonHelper.getInstance().toJson(filtersByType);
                Type type = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {
                }.getType();

                createDateFilters = new HashMap<>();
                createDateFilters = (HashMap) GsonHelper.getInstance().fromJson(json, type);

                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerCreated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "retailerCreated";
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    checkBoxRetailerCreated.setEnabled(false);
                    checkBoxRetailerCreated.setClickable(false);
                    try {
                        // The map is emptied first, so only the 101 entry is present after this
                        // block.
                        filtersByType.clear();
                        if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                                filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                            ArrayList<FilterModel> filterModels = new ArrayList<>();
                            filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            filtersByType.put(101, filterModels);
                        } else {
                            filtersByType = filterRequest.getCreateDate();
                        }
                    } catch (Exception ex) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    }

                    String json = GsonHelper.getInstance().toJson(filtersByType);
                    Type type = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {
                    }.getType();

                    createDateFilters = new HashMap<>();
                    createDateFilters = (HashMap) GsonHelper.getInstance().fromJson(json, type);

                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        nonActedUponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);

                // The no-activity rows come from the string array and are given ids by matching
                // their label: 7 days is 4, 60 days is 7, 90 days is 8 and the date range option
                // is 9. A label that matches none of these keeps the id from createFilterModel.
                // These ids end up in the not-acted-upon id.
                if (noActivityFilters.isEmpty()) {
                    noActivityFilters.clear();
                    String[] arrayQ = getResources()
                            .getStringArray(R.array.retailer_no_activity_array);

                    for (String data : arrayQ) {
                        FilterModel filterModel = AppHelpers2.filterModelOf(data);

                        if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                            filterModel.setId(4);
                        }
                        if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(5);
                        }
                        if (data.equalsIgnoreCase(getString(R.string.action_title_30_days))) {
                            filterModel.setId(6);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                            filterModel.setId(7);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                            filterModel.setId(8);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                            filterModel.setId(9);
                        }
                        noActivityFilters.add(filterModel);
                    }
                }
                Log.e("checkpoint", "clearList!!!!  ");
                // The range adapter and the activity-type adapter receive the same allFilters
                // list. Selection flags set through either one are what the other shows and what
                // Apply reads.
                filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                listView.setAdapter(filterDialog2);
                filterDialog2.notifyDataSetChanged();

                FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                customListView.setAdapter(activityTypeAdapter);
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // isCustomDateSet and the chosen type are reset here. The repeated
                    // setChecked(false) does not call this listener again, because the box is
                    // already unchecked and no change is reported.
                    isCustomDateSet = false;
                    selectedNoActivityType = "";
                    checkBoxAll.setChecked(false);
                    checkBoxAll.setEnabled(false);
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);

                    noActivityFilters.clear();
                    if (noActivityFilters.isEmpty()) {
                        String[] arrayQ = getResources()
                                .getStringArray(R.array.retailer_no_activity_array);

                        for (String data : arrayQ) {
                            FilterModel filterModel = AppHelpers2.filterModelOf(data);

                            if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                                filterModel.setId(4);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(5);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_30_days))) {
                                filterModel.setId(6);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                                filterModel.setId(7);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                                filterModel.setId(8);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                                filterModel.setId(9);
                            }
                            noActivityFilters.add(filterModel);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                    listView.setAdapter(filterDialog2);
                    filterDialog2.notifyDataSetChanged();
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                    FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                    customListView.setAdapter(activityTypeAdapter);
                }
            }
        });

        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "subtype";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // Subtype rows come from the paymentModes map, with the key as the id.
                // Integer.valueOf throws on a non-numeric key. Rows are built once and reused.
                if (classFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String value = AppController.paymentModes.get(key);
                        classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerSubType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "subtype";
                    checkBoxRetailerSubType.setEnabled(false);
                    checkBoxRetailerSubType.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    classFilters.clear();
                    if (classFilters.isEmpty()) {
                        for (String key : AppController.paymentModes.keySet()) {
                            String value = AppController.paymentModes.get(key);
                            classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                        }
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "type";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // Every type row gets id 0. Types are identified by name when applied and when
                // restored.
                if (areaFilterItems.isEmpty()) {
                    for (String key : AppController.locationNames.keySet()) {
                        String value = AppController.locationNames.get(key);
                        areaFilterItems.add(new FilterModel(value, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerType.setClickable(false);
                    checkBoxRetailerType.setEnabled(false);
                    currentFilterKey = "type";
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    areaFilterItems.clear();
                    if (areaFilterItems.isEmpty()) {
                        for (String key : AppController.locationNames.keySet()) {
                            String value = AppController.locationNames.get(key);
                            areaFilterItems.add(new FilterModel(value, 0, false));
                        }
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        sortRequest = new SortRequest();
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The created-date snapshot is dropped, so closing the dialog after Apply does not
                // roll the created-date rows back.
                createDateFilters = null;
                Utils.getInstance().logAnalyticsRole(DistributorDetailActivity.this, "manager_customer_filter_icon_applied");
                ArrayList<Integer> subTypeIds = new ArrayList<>();
                ArrayList<String> typeNames = new ArrayList<>();
                ArrayList<String> routeNames = new ArrayList<>();
                ArrayList<Integer> stateIds = new ArrayList<>();
                ArrayList<Integer> routeIds = new ArrayList<>();
                ArrayList<Integer> stageIds = new ArrayList<>();
                ArrayList<String> classIds = new ArrayList<>();
                ArrayList<String> chainIds = new ArrayList<>();
                ArrayList<String> statusIds = new ArrayList<>();
                ArrayList<String> verifiedIds = new ArrayList<>();
                ArrayList<String> locationIds = new ArrayList<>();
                ArrayList<FilterModel> createdDates = new ArrayList<>();
                ArrayList<String> noActivityTypes = new ArrayList<>();
                ArrayList<String> selectedBuckets = new ArrayList<>();
                ArrayList<String> invoiceStatuses = new ArrayList<>();
                // Every filter field is cleared before being rebuilt, so a section with nothing
                // selected leaves its field null rather than keeping an older value. The close
                // handler and the header-restore code both treat null as "nothing applied".
                filterRequest.setState(null);
                filterRequest.setStatename(null);
                filterRequest.setRoute(null);
                filterRequest.setRoute_name(null);
                filterRequest.setSub_type(null);
                filterRequest.setType(null);
                filterRequest.setTypename(null);
                filterRequest.setSubtypename(null);
                filterRequest.setStage(null);
                filterRequest.setGroup(null);
                filterRequest.setChain_id(null);
                filterRequest.setStatus(null);
                filterRequest.setRetailerVerifiedNumber(null);
                filterRequest.setRetailerCreated(null);
                filterRequest.setRetailerLocationStatus(null);
                filterRequest.setNo_activity(null);
                filterRequest.setNot_acted_upon(null);
                filterRequest.setCreateDate(null);
                filterRequest.setBuckets(null);
                filterRequest.setInvoiceStatus(null);
                filterRequest.setOverdue(null);
                filterRequest.setOverdueIn7Days(null);
                // Only the selected created-date rows go into the request map. An entry with no
                // selected rows leaves the create date null.
                Integer createdKey = 101;
                if (filtersByType.get(createdKey) != null && filtersByType.get(createdKey).size() > 0) {
                    for (int i = 0; i < filtersByType.get(createdKey).size(); i++) {
                        if (filtersByType.get(createdKey).get(i) != null
                                && filtersByType.get(createdKey).get(i).isSelected()) {
                            createdDates.add(filtersByType.get(createdKey).get(i));
                        }
                    }
                }
                if (!createdDates.isEmpty()) {
                    HashMap<Integer, ArrayList<FilterModel>> createdMap = new HashMap<>();
                    createdMap.put(createdKey, createdDates);
                    filterRequest.setCreateDate(createdMap);
                }
                for (int i = 0; i < beatFilterItems.size(); i++) {
                    if (beatFilterItems.get(i).isSelected()) {
                        AppHelpers.addFilterId(beatFilterItems.get(i), classIds);
                    }
                }
                if (!classIds.isEmpty()) {
                    filterRequest.setGroup(classIds);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    if (chainFilters.get(i).isSelected()) {
                        AppHelpers.addFilterId(chainFilters.get(i), chainIds);
                    }
                }
                if (!chainIds.isEmpty()) {
                    filterRequest.setChain_id(chainIds);
                }
                // Status is read by position: 0 gives "1", 1 gives "0", 2 gives "2" and 3 gives
                // "3". This matches the ids assigned to "Approved", "UnApproved", "Blocked" and
                // "Rejected" in that order, so the array order and this mapping must change
                // together.
                for (int i = 0; i < filterModels.size(); i++) {
                    if (filterModels.get(i).isSelected()) {
                        if (i == 0) {
                            statusIds.add("1");
                        }
                        if (i == 1) {
                            statusIds.add("0");
                        }
                        if (i == 2) {
                            statusIds.add("2");
                        }
                        if (i == 3) {
                            statusIds.add("3");
                        }
                    }
                }
                if (!statusIds.isEmpty()) {
                    filterRequest.setStatus(statusIds);
                }
                // Verified-mobile rows are read by position: 0 ("Verified") gives "1" and 1 ("Not
                // Verified") gives "0", matching the ids set when the list is built.
                for (int i = 0; i < dateFilters.size(); i++) {
                    if (dateFilters.get(i).isSelected()) {
                        if (i == 0) {
                            verifiedIds.add("1");
                        }
                        if (i == 1) {
                            verifiedIds.add("0");
                        }
                    }
                }
                if (!verifiedIds.isEmpty()) {
                    filterRequest.setRetailerVerifiedNumber(verifiedIds);
                }
                // Location options are read by list position, not by id. Position 0 maps to "2", 1
                // to "1" and 2 to "0". This mirrors the ids given where the list is built from
                // {"Not Available", "Locked", "UnLocked"}, so reordering that array means changing
                // this loop as well. The three int flags are set to 1 for a selected row and 0 for
                // an unselected one. When the list was never built, the loop does not run and the
                // flags are not touched.
                for (int i = 0; i < categoryFilters.size(); i++) {
                    if (categoryFilters.get(i).isSelected()) {
                        if (i == 0) {
                            filterRequest.setNo_location(1);
                            locationIds.add("2");
                        }
                        if (i == 1) {
                            filterRequest.setLocation_locked(1);
                            locationIds.add("1");
                        }
                        if (i == 2) {
                            filterRequest.setLocation_unlocked(1);
                            locationIds.add("0");
                        }
                    } else {
                        if (i == 0) {
                            filterRequest.setNo_location(0);
                        }
                        if (i == 1) {
                            filterRequest.setLocation_locked(0);
                        }
                        if (i == 2) {
                            filterRequest.setLocation_unlocked(0);
                        }
                    }
                }
                if (!locationIds.isEmpty()) {
                    filterRequest.setRetailerLocationStatus(locationIds);
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    if (classFilters.get(i).isSelected()) {
                        IntIdLists.addId(classFilters.get(i), subTypeIds);
                    }
                }
                if (!subTypeIds.isEmpty()) {
                    filterRequest.setSub_type(subTypeIds);
                }
                for (int i = 0; i < areaFilterItems.size(); i++) {
                    if (areaFilterItems.get(i).isSelected()) {
                        typeNames.add(areaFilterItems.get(i).getFilterType());
                    }
                }
                if (!typeNames.isEmpty()) {
                    filterRequest.setType(typeNames);
                }
                for (int i = 0; i < stageFilters.size(); i++) {
                    if (stageFilters.get(i).isSelected()) {
                        IntIdLists.addId(stageFilters.get(i), stageIds);
                    }
                }
                if (!stageIds.isEmpty()) {
                    filterRequest.setStage(stageIds);
                }
                // Each selected route adds its name and its id.
                for (int i = 0; i < routeFilters.size(); i++) {
                    if (routeFilters.get(i).isSelected()) {
                        routeNames.add(routeFilters.get(i).getFilterType());
                        IntIdLists.addId(routeFilters.get(i), stateIds);
                    }
                }
                for (int i = 0; i < routeFilters.size(); i++) {
                    if (routeFilters.get(i).isSelected()) {
                        IntIdLists.addId(routeFilters.get(i), routeIds);
                    }
                }
                if (!routeNames.isEmpty()) {
                    filterRequest.setStatename(routeNames);
                    filterRequest.setRoute_name(routeNames);
                    filterRequest.setRoute(routeIds);
                }
                // Only one no-activity option is carried forward. If several rows are selected,
                // the last one in list order sets both the type and the id.
                for (FilterModel model : noActivityFilters) {
                    if (model.isSelected()) {
                        selectedNoActivityType = model.getFilterType();
                        selectedNoActivityId = model.getId();
                    }
                }
                // For the custom range, both dates are read from the first no-activity row and
                // converted from dd-MMM-yyyy to yyyy-MM-dd. Each missing date returns early with
                // its own toast. The dialog then stays open, but filterRequest already holds the
                // fields rebuilt above, and the fields for later sections are still null.
                if (selectedNoActivityType.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                    noActivityFromDate = noActivityFilters.get(0).getStartDate();
                    noActivityFromDate = Utils.getInstance()
                            .reformatDate(noActivityFromDate, "dd-MMM-yyyy", "yyyy-MM-dd");
                    noActivityToDate = Utils.getInstance()
                            .reformatDate(noActivityFilters.get(0).getEndDate(), "dd-MMM-yyyy",
                            "yyyy-MM-dd");
                    if (TextUtils.isEmpty(noActivityFromDate)
                            && TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_date_range));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityFromDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_start_date));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_end_date));
                        return;
                    }
                } else if (!TextUtils.isEmpty(selectedNoActivityType)) {
                    noActivityFromDate = Utils.getInstance()
                            .getDateDaysAgo("yyyy-MM-dd",
                            Integer.parseInt(selectedNoActivityType.replaceAll("[\\D]", "")));
                    long currentTimeMillis = System.currentTimeMillis();
                    noActivityToDate = AppUtils.formatDate(currentTimeMillis, "yyyy-MM-dd");
                }
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList<String> activityTypeIds = new ArrayList<>();
                for (FilterModel model : allFilters) {
                    if (model.isSelected()) {
                        AppHelpers.addFilterId(model, activityTypeIds);
                    }
                }
                ArrayList<NotActedUpon> notActedUponList = new ArrayList<>();
                NotActedUpon upon = new NotActedUpon();
                // The from and to dates are set only when a from date exists. The type list, the
                // "between" compare and the id are always set on the object.
                if (!TextUtils.isEmpty(noActivityFromDate)) {
                    upon.setFrom_date(noActivityFromDate);
                    upon.setTo_date(noActivityToDate);
                }
                upon.setType(activityTypeIds);
                upon.setCompare("between");
                // The id is stored as a string of the selected row's id, which is 4 to 9 for the
                // rows given ids in the no-activity list. The close handler matches rows against
                // this string.
                upon.setId("" + selectedNoActivityId);
                notActedUponList.add(upon);
                for (int i = 0; i < noActivityFilters.size(); i++) {
                    if (noActivityFilters.get(i).isSelected()) {
                        noActivityTypes.add(String.valueOf(noActivityFilters.get(i).getFilterType()));
                    }
                }
                // The not-acted-upon filter is set only when a no-activity period row is selected.
                // Activity types picked alone do not create it. Apply always builds a one-element
                // list, which is why the close handler reads only index 0.
                if (!noActivityTypes.isEmpty()) {
                    filterRequest.setNot_acted_upon(notActedUponList);
                    filterRequest.setNo_activity(upon);
                }
                // The created-date rows are recognised by "Start" or "End" in their label. A row
                // that is not selected yields an empty date, even if a value was picked for it.
                if (filterRequest.getCreateDate() != null) {
                    ArrayList<FilterModel> createdModels = filtersByType.get(createdKey);
                    if (ListUtils.isNotEmpty(createdModels)) {
                        for (FilterModel model : createdModels) {
                            if (model.getFilterType().contains("Start")) {
                                String dateValue = model.getDateValue();
                                createdFromDate = Utils.getInstance().reformatDate(dateValue, "dd-MMM-yyyy", "yyyy-MM-dd");
                                if (!model.isSelected()) {
                                    createdFromDate = "";
                                }
                            }
                            if (model.getFilterType().contains("End")) {
                                String dateValue = model.getDateValue();
                                createdToDate = Utils.getInstance().reformatDate(dateValue, "dd-MMM-yyyy", "yyyy-MM-dd");
                                if (!model.isSelected()) {
                                    createdToDate = "";
                                }
                            }
                        }
                    }
                } else {
                    createdFromDate = "";
                    createdToDate = "";
                }
                for (int i = 0; i < createdFilters.size(); i++) {
                    if (createdFilters.get(i).isSelected()) {
                        invoiceStatuses.add(createdFilters.get(i).getFilterType());
                    }
                }
                // Invoice statuses become two flags. Two selected rows set both flags. A single
                // row sets overdue if its name is "Overdue" (ignoring case) and otherwise sets the
                // next-7-days flag. The names compared here are the literals the invoice section
                // adds.
                if (!invoiceStatuses.isEmpty()) {
                    invoiceStatusApplied = true;
                    if (invoiceStatuses.size() == 2) {
                        filterRequest.setOverdue("1");
                        filterRequest.setOverdueIn7Days("1");
                    } else if (invoiceStatuses.size() == 1) {
                        if (invoiceStatuses.get(0).equalsIgnoreCase("Overdue")) {
                            filterRequest.setOverdue("1");
                        } else {
                            filterRequest.setOverdueIn7Days("1");
                        }
                    }
                }
                for (int i = 0; i < bucketFilters2.size(); i++) {
                    if (bucketFilters2.get(i).isSelected()) {
                        selectedBuckets.add(bucketFilters2.get(i).getFilterType());
                    }
                }
                // Buckets are sent as 1-based positions in bucketNames, not as names. For example,
                // with bucketNames [A, B, C], selecting B and C gives ["2", "3"]. The close
                // handler converts back with the same +1 offset.
                if (!selectedBuckets.isEmpty()) {
                    bucketFilterApplied = true;
                    ArrayList<String> bucketIndexes = new ArrayList<>();
                    for (int i = 0; i < bucketNames.size(); i++) {
                        if (selectedBuckets.contains(bucketNames.get(i))) {
                            bucketIndexes.add(Integer.toString(i + 1));
                        }
                    }
                    filterRequest.setBuckets(bucketIndexes);
                }
                Added_date added_date = new Added_date();
                // The created-date range is made open-ended on either side. With only an end date,
                // the start becomes "1990-01-01". With no end date, the end becomes today. So with
                // neither date, the range runs from an empty from date to today.
                if (TextUtils.isEmpty(createdFromDate)
                        && !TextUtils.isEmpty(createdToDate)) {
                    createdFromDate = "1990-01-01";
                }
                added_date.setFrom_date(createdFromDate);
                if (TextUtils.isEmpty(createdToDate)) {
                    createdToDate = AppUtils.formatDate(currentTimeMillis, "yyyy-MM-dd");
                    added_date.setTo_date(createdToDate);
                } else {
                    added_date.setTo_date(createdToDate);
                }
                filterRequest.setAdded_date(added_date);
                StringBuilder subTypeBuilder = new StringBuilder();
                StringBuilder typeBuilder = new StringBuilder();
                StringBuilder routeBuilder = new StringBuilder();
                StringBuilder stageBuilder = new StringBuilder();
                StringBuilder classBuilder = new StringBuilder();
                StringBuilder chainBuilder = new StringBuilder();
                StringBuilder statusBuilder = new StringBuilder();
                StringBuilder verifiedBuilder = new StringBuilder();
                StringBuilder locationBuilder = new StringBuilder();
                StringBuilder noActivityBuilder = new StringBuilder();
                String classValue;
                // Each id is wrapped in single quotes and followed by a comma, then the last
                // character is dropped. For example, ids 3 and 7 become '3','7'. Values are
                // inserted as they are, with no escaping of quotes inside them.
                if (!classIds.isEmpty()) {
                    for (int i = 0; i < classIds.size(); i++) {
                        classBuilder.append(AppHelpers2.newBuilder("'").append(classIds.get(i)).append("'").toString());
                        classBuilder.append(",");
                    }
                    classValue = BuilderTrims.trimEnd(classBuilder, 1);
                } else {
                    classValue = "";
                }
                String chainValue;
                if (!chainIds.isEmpty()) {
                    for (int i = 0; i < chainIds.size(); i++) {
                        chainBuilder.append(AppHelpers2.newBuilder("'").append(chainIds.get(i)).append("'").toString());
                        chainBuilder.append(",");
                    }
                    chainValue = BuilderTrims.trimEnd(chainBuilder, 1);
                } else {
                    chainValue = "";
                }
                String statusValue;
                if (!statusIds.isEmpty()) {
                    for (int i = 0; i < statusIds.size(); i++) {
                        statusBuilder.append(AppHelpers2.newBuilder("'").append(statusIds.get(i)).append("'").toString());
                        statusBuilder.append(",");
                    }
                    statusValue = BuilderTrims.trimEnd(statusBuilder, 1);
                } else {
                    statusValue = "";
                }
                String verifiedValue;
                if (!verifiedIds.isEmpty()) {
                    for (int i = 0; i < verifiedIds.size(); i++) {
                        verifiedBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(verifiedIds.get(i))).append("'").toString());
                        verifiedBuilder.append(",");
                    }
                    verifiedValue = BuilderTrims.trimEnd(verifiedBuilder, 1);
                } else {
                    verifiedValue = "";
                }
                String locationValue;
                if (!locationIds.isEmpty()) {
                    for (int i = 0; i < locationIds.size(); i++) {
                        locationBuilder.append(AppHelpers2.newBuilder("'").append(locationIds.get(i)).append("'").toString());
                        locationBuilder.append(",");
                    }
                    locationValue = BuilderTrims.trimEnd(locationBuilder, 1);
                } else {
                    locationValue = "";
                }
                String subTypeValue;
                if (!subTypeIds.isEmpty()) {
                    for (int i = 0; i < subTypeIds.size(); i++) {
                        subTypeBuilder.append(AppHelpers2.newBuilder("'").append(subTypeIds.get(i)).append("'").toString());
                        subTypeBuilder.append(",");
                    }
                    subTypeValue = BuilderTrims.trimEnd(subTypeBuilder, 1);
                } else {
                    subTypeValue = "";
                }
                String typeValue;
                if (!typeNames.isEmpty()) {
                    for (int i = 0; i < typeNames.size(); i++) {
                        typeBuilder.append(AppHelpers2.newBuilder("'").append(typeNames.get(i)).append("'").toString());
                        typeBuilder.append(",");
                    }
                    typeValue = BuilderTrims.trimEnd(typeBuilder, 1);
                } else {
                    typeValue = "";
                }
                String routeValue;
                if (!routeNames.isEmpty()) {
                    for (int i = 0; i < routeNames.size(); i++) {
                        routeBuilder.append(AppHelpers2.newBuilder("'").append(routeNames.get(i)).append("'").toString()).append(",");
                    }
                    routeValue = BuilderTrims.trimEnd(routeBuilder, 1);
                } else {
                    routeValue = "";
                }
                String stageValue;
                if (!stageIds.isEmpty()) {
                    for (int i = 0; i < stageIds.size(); i++) {
                        stageBuilder.append(AppHelpers2.newBuilder("'").append(stageIds.get(i)).append("'").toString()).append(",");
                    }
                    stageValue = BuilderTrims.trimEnd(stageBuilder, 1);
                } else {
                    stageValue = "";
                }
                // Names are joined with "','" and wrapped in quotes. For example, [A, B] becomes
                // 'A','B', and a single name A becomes 'A'.
                String bucketValue;
                if (!selectedBuckets.isEmpty()) {
                    bucketValue = AppHelpers2.newBuilder("'").append(TextUtils.join("','", selectedBuckets)).append("'").toString();
                } else {
                    bucketValue = "";
                }
                String invoiceValue;
                if (!invoiceStatuses.isEmpty()) {
                    invoiceValue = AppHelpers2.newBuilder("'").append(TextUtils.join("','", invoiceStatuses)).append("'").toString();
                } else {
                    invoiceValue = "";
                }
                if (!noActivityTypes.isEmpty()) {
                    for (int i = 0; i < noActivityTypes.size(); i++) {
                        noActivityBuilder.append(AppHelpers2.newBuilder("'").append(noActivityTypes.get(i)).append("'").toString())
                                .append(",");
                    }
                    noActivityBuilder.deleteCharAt(noActivityBuilder.length() - 1);
                }
                // Only sections with at least one selection get a key, so an empty map means no
                // list-type filter was chosen. The values are the quoted comma lists built above.
                HashMap<String, String> filterMap = new HashMap<>();
                if (!typeNames.isEmpty()) {
                    filterMap.put("retailer_type", typeValue);
                }
                if (!subTypeIds.isEmpty()) {
                    filterMap.put("retailer_sub_type", subTypeValue);
                }
                if (!stageIds.isEmpty()) {
                    filterMap.put("retailer_stage", stageValue);
                }
                if (!classIds.isEmpty()) {
                    filterMap.put("retailer_group", classValue);
                }
                if (!chainIds.isEmpty()) {
                    filterMap.put("chain_id", chainValue);
                }
                if (!routeNames.isEmpty()) {
                    filterMap.put("retailer_route", routeValue);
                }
                if (!statusIds.isEmpty()) {
                    filterMap.put("retailer_status", statusValue);
                }
                if (!verifiedIds.isEmpty()) {
                    filterMap.put("mobile_validated", verifiedValue);
                }
                if (!locationIds.isEmpty()) {
                    filterMap.put("is_location_locked", locationValue);
                }
                if (!selectedBuckets.isEmpty()) {
                    filterMap.put("retailer_ageing", bucketValue);
                }
                if (!invoiceStatuses.isEmpty()) {
                    filterMap.put("retailer_invoice_status", invoiceValue);
                }
                // The badge is shown when any option map entry exists, a custom filter is set, or
                // a create-date map is present. Otherwise it is hidden.
                Utils.getInstance().startPulseAnimation(filterCountView);
                if (!filterMap.isEmpty()) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else if (filterRequest.getCustom() != null) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else if (filterRequest.getCreateDate() != null) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else {
                    filterCountView.setVisibility(View.INVISIBLE);
                }
                // The request now receives the whole filtersByType map, including unselected rows,
                // in place of the selected-only map built earlier. The date-order check below
                // reads from this map.
                filterRequest.setCreateDate(filtersByType);
                if (filterRequest.getCreateDate() != null) {
                    Boolean hasSelectedDate = Boolean.FALSE;
                    if (filtersByType.get(createdKey) != null) {
                        for (int i = 0; i < filtersByType.get(createdKey).size(); i++) {
                            if (filtersByType.get(createdKey).get(i).isSelected()) {
                                hasSelectedDate = Boolean.TRUE;
                                break;
                            }
                        }
                    }
                    if (hasSelectedDate) {
                        String startDate = filtersByType.get(createdKey).get(0).getDateValue();
                        String endDate = filtersByType.get(createdKey).get(1).getDateValue();
                        try {
                            Locale locale;
                            // The order check runs only when both created-date rows are selected.
                            // Both dates are parsed as "dd-MMM-yyyy" with Locale.US, so English
                            // month abbreviations parse whatever the device locale is. If the
                            // start is after the end, the created-date section is reopened, a
                            // toast is shown and the method returns, so the dialog stays open. If
                            // either date fails to parse, the stack trace is printed and the check
                            // is skipped, so the filter is applied anyway.
                            if (filtersByType.get(createdKey).get(0).isSelected()
                                    && filtersByType.get(createdKey).get(1).isSelected()
                                    && new SimpleDateFormat("dd-MMM-yyyy", locale = Locale.US).parse(startDate)
                                    .compareTo(new SimpleDateFormat("dd-MMM-yyyy", locale).parse(endDate)) > 0) {
                                createdLayout.performClick();
                                Utils.getInstance().showToast(getApplicationContext(),
                                        getString(R.string.start_date_should_be_less_than_end_date));
                                return;
                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    filterCountView.setVisibility(View.INVISIBLE);
                }
                // Analytics calls are wrapped so that a tracking failure cannot stop the filter
                // from being applied.
                try {
                    if (filterMap.size() != 0) {
                        for (String key : filterMap.keySet()) {
                            Utils.getInstance().logAnalyticsEventWithFilter(DistributorDetailActivity.this, "manager_customer_filter", key);
                        }
                    }
                    if (filtersByType.size() != 0) {
                        Utils.getInstance()
                                .logAnalyticsEventWithFilter(DistributorDetailActivity.this, "manager_customer_filter",
                                "managers_created_date_filter");
                    }
                    if (isCustomDateSet) {
                        Utils.getInstance()
                                .logAnalyticsEventWithFilter(DistributorDetailActivity.this, "manager_customer_filter",
                                "managers_no_activity_for_filter");
                    }
                } catch (Exception ex) {
                }
                // isMounted chooses between the offline and the reload path. Offline, the direct
                // applyOfflineFilter call is used only when no custom no-activity range, invoice
                // status or bucket filter is in play. Otherwise a background database query runs
                // and its result arrives through filterResultHandler. The invoice and bucket flags
                // stay true after an Apply until the clear button resets them.
                if (!isMounted) {
                    if (!isCustomDateSet && !invoiceStatusApplied && !bucketFilterApplied) {
                        boolean customDateSet = isCustomDateSet;
                        startRouteSync(filterMap, filtersByType.get(createdKey));
                    } else {
                        progressDialog = ProgressBarDialog.showProgress(DistributorDetailActivity.this, "", "");
                        SortRequest request = new SortRequest();
                        request.setAttribute("");
                        request.setLatitude("");
                        request.setLongitude("");
                        filterCountView.setVisibility(View.VISIBLE);
                        updateFilterCount();
                        try {
                            // Loads the filtered retailers off the UI thread; the result is delivered through the handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    // Background priority keeps the query from competing with the
                                    // UI thread. The thread reads filterRequest while the dialog
                                    // is being dismissed.
                                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                    DBManager.getFilterListforNonActedUponRetailers(DistributorDetailActivity.this, filterRequest, request, "",
                                            distributorInfo.getDistributor_id(), filterResultHandler);
                                }
                            }.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    fetchFilteredRetailers();
                }
                filterDialog.dismiss();
            }
        });
        SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).selectAllStates();
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index drives the label loop below and starts at 0 on each press.
                int index = 0;
                isCustomDateSet = false;
                // Calling setChecked(false) fires a header's listener only if that box was
                // checked. Each such listener rebuilds its section's list with nothing selected
                // and opens that section. These calls therefore run before the selection loops
                // below, and the section shown at the end is decided by the network branch further
                // down.
                checkBoxState.setChecked(false);
                checkBoxState.setClickable(false);
                checkBoxState.setEnabled(false);
                checkBoxRetailerType.setChecked(false);
                checkBoxRetailerType.setClickable(false);
                checkBoxRetailerType.setEnabled(false);
                checkBoxRetailerSubType.setChecked(false);
                checkBoxRetailerSubType.setClickable(false);
                checkBoxRetailerSubType.setEnabled(false);
                checkBoxFirst.setChecked(false);
                checkBoxFirst.setClickable(false);
                checkBoxFirst.setEnabled(false);
                activeCheckBox.setChecked(false);
                activeCheckBox.setClickable(false);
                activeCheckBox.setEnabled(false);
                checkBoxRetailerCreated.setChecked(false);
                checkBoxRetailerCreated.setClickable(false);
                checkBoxRetailerCreated.setEnabled(false);
                checkBoxRetailerVerifiedNumber.setChecked(false);
                checkBoxRetailerVerifiedNumber.setClickable(false);
                checkBoxRetailerVerifiedNumber.setEnabled(false);
                cancelledCheckBox.setChecked(false);
                cancelledCheckBox.setClickable(false);
                cancelledCheckBox.setEnabled(false);
                checkBoxRetailerClass.setChecked(false);
                checkBoxRetailerClass.setClickable(false);
                checkBoxRetailerClass.setEnabled(false);
                checkBoxRetailerLocationStatus.setChecked(false);
                checkBoxRetailerLocationStatus.setClickable(false);
                checkBoxRetailerLocationStatus.setEnabled(false);
                checkBoxAll.setChecked(false);
                checkBoxAll.setClickable(false);
                checkBoxAll.setEnabled(false);
                ageingCheckBox.setChecked(false);
                ageingCheckBox.setClickable(false);
                ageingCheckBox.setEnabled(false);
                allCheckBox.setChecked(false);
                allCheckBox.setClickable(false);
                allCheckBox.setEnabled(false);
                // Resetting these flags sends the next Apply down the direct applyOfflineFilter
                // path unless an invoice status or bucket is chosen again.
                invoiceStatusApplied = false;
                bucketFilterApplied = false;
                for (int i = 0; i < noActivityFilters.size(); i++) {
                    noActivityFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < allFilters.size(); i++) {
                    allFilters.get(i).setSelected(false);
                }
                if (filtersByType.get(101) != null) {
                    for (int i = 0; i < filtersByType.get(101).size(); i++) {
                        filtersByType.get(101).get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    classFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < areaFilterItems.size(); i++) {
                    areaFilterItems.get(i).setSelected(false);
                }
                for (int i = 0; i < routeFilters.size(); i++) {
                    routeFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < stageFilters.size(); i++) {
                    stageFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < categoryFilters.size(); i++) {
                    categoryFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < filterModels.size(); i++) {
                    filterModels.get(i).setSelected(false);
                }
                for (int i = 0; i < dateFilters.size(); i++) {
                    dateFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    chainFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < beatFilterItems.size(); i++) {
                    beatFilterItems.get(i).setSelected(false);
                }
                for (int i = 0; i < bucketFilters2.size(); i++) {
                    bucketFilters2.get(i).setSelected(false);
                }
                for (int i = 0; i < createdFilters.size(); i++) {
                    createdFilters.get(i).setSelected(false);
                }
                // After clearing, the dialog shows the not-acted-upon section when online and the
                // created-date section when offline.
                if (DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);
                    if (noActivityFilters.isEmpty()) {
                        noActivityFilters.clear();
                        String[] arrayQ = getResources()
                                .getStringArray(R.array.retailer_no_activity_array);
                        int length = arrayQ.length;
                        for (; index < length; index++) {
                            String data = arrayQ[index];
                            FilterModel filterModel = AppHelpers2.filterModelOf(data);
                            if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                                filterModel.setId(4);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(5);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_30_days))) {
                                filterModel.setId(6);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                                filterModel.setId(7);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                                filterModel.setId(8);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                                filterModel.setId(9);
                            }
                            noActivityFilters.add(filterModel);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                    listView.setAdapter(filterDialog2);
                    filterDialog2.notifyDataSetChanged();
                    FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                    customListView.setAdapter(activityTypeAdapter);
                } else {
                    currentFilterKey = "retailerCreated";
                    Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerCreated, createdLayout, createdArrow);
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    // Offline clear keeps any existing created-date rows (now unselected above).
                    // Fresh rows are put in only when both stored dates are empty or the stored
                    // map cannot be read.
                    try {
                        if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                                filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                            ArrayList<FilterModel> filterModels = new ArrayList<>();
                            filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            filtersByType.put(101, filterModels);
                        }
                    } catch (Exception ex) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    }
                    filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });
        SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).selectAllStates();
        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "subtype";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                if (classFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String value = AppController.paymentModes.get(key);
                        classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "type";
                Utils.getInstance().applyUnselectedStyles(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                if (areaFilterItems.isEmpty()) {
                    for (String key : AppController.locationNames.keySet()) {
                        String value = AppController.locationNames.get(key);
                        areaFilterItems.add(new FilterModel(value, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter3(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });
        // These header boxes stay unclickable, so they change only through code.
        checkBoxFirst.setClickable(false);
        activeCheckBox.setClickable(false);
        cancelledCheckBox.setClickable(false);
        checkBoxRetailerLocationStatus.setClickable(false);
        checkBoxRetailerClass.setClickable(false);
        checkBoxAll.setClickable(false);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ArrayList<FilterModel> createdDateModels = new ArrayList<>();
        // The header check marks are restored from the last applied request. Each non-null field
        // marks its section checked.
        ArrayList<String> statename = filterRequest.getStatename();
        ArrayList<String> type = filterRequest.getType();
        ArrayList<Integer> sub_type = filterRequest.getSub_type();
        ArrayList<Integer> stage = filterRequest.getStage();
        ArrayList<String> group = filterRequest.getGroup();
        ArrayList<String> chain_id = filterRequest.getChain_id();
        ArrayList<String> status = filterRequest.getStatus();
        ArrayList<String> retailerVerifiedNumber = filterRequest.getRetailerVerifiedNumber();
        ArrayList<String> retailerLocationStatus = filterRequest.getRetailerLocationStatus();
        ArrayList<NotActedUpon> not_acted_upon = filterRequest.getNot_acted_upon();
        ArrayList<String> buckets = filterRequest.getBuckets();
        String overdue = filterRequest.getOverdue();
        String overdueIn7Days = "";
        String overdueFlag = overdue != null ? filterRequest.getOverdue() : "";
        if (filterRequest.getOverdueIn7Days() != null) {
            overdueIn7Days = filterRequest.getOverdueIn7Days();
        }
        if (filterRequest.getCreateDate() != null) {
            createdDateModels = filterRequest.getCreateDate().get(101);
        }
        // Any selected created-date row marks the created header.
        if (createdDateModels != null) {
            for (int i = 0; i < createdDateModels.size(); i++) {
                if (createdDateModels.get(i).isSelected()) {
                    setFilterChecked(true, "retailerCreated");
                }
            }
        }
        if (type != null) {
            for (int i = 0; i < type.size(); i++) {
                setFilterChecked(true, "retailertype");
            }
        }
        if (sub_type != null) {
            for (int i = 0; i < sub_type.size(); i++) {
                setFilterChecked(true, "retailersubtype");
            }
        }
        if (statename != null) {
            for (int i = 0; i < statename.size(); i++) {
                setFilterChecked(true, "retailerroutetype");
            }
        }
        if (stage != null) {
            for (int i = 0; i < stage.size(); i++) {
                setFilterChecked(true, "stage");
            }
        }
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                setFilterChecked(true, "retailerClass");
            }
        }
        if (chain_id != null) {
            for (int i = 0; i < chain_id.size(); i++) {
                setFilterChecked(true, "retailerChain");
            }
        }
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                setFilterChecked(true, "retailerStatus");
            }
        }
        if (retailerVerifiedNumber != null) {
            for (int i = 0; i < retailerVerifiedNumber.size(); i++) {
                setFilterChecked(true, "retailerVerifiedNumber");
            }
        }
        if (retailerLocationStatus != null) {
            for (int i = 0; i < retailerLocationStatus.size(); i++) {
                setFilterChecked(true, "retailerLocationStatus");
            }
        }
        // Buckets mark their header only when the list is non-empty, unlike the other fields,
        // which need only a non-null list.
        if (buckets != null && buckets.size() > 0) {
            setFilterChecked(true, getString(R.string.buckets));
        }
        // The invoice header is marked when either overdue flag is "1". A null flag was turned
        // into "" above.
        if (overdueIn7Days.equalsIgnoreCase("1") || overdueFlag.equalsIgnoreCase("1")) {
            setFilterChecked(true, getString(R.string.invoiceStatus));
        }
        if (not_acted_upon != null) {
            for (int i = 0; i < not_acted_upon.size(); i++) {
                setFilterChecked(true, "customDateRange");
            }
        }
        // Configurations are observed and loaded only when no load error has been recorded.
        if (loadError == null) {
            viewModel.getConfigurations().observe(this, new ConfigurationObserver(this));
            viewModel.fetchConfigurations();
        }
    }

    private int pageSize;

    RelativeLayout topLayout;

    private TextView infoText;

    RelativeLayout mapLayout;

    ImageView syncIcon;

    ArrayList<FilterModel> filterList;

    ImageView routeIconImageView;

    /**
     * Builds a full-width sort sheet with six options. Each option stores its code in queryText so
     * the next opening can mark it. When isMounted, the option also sets filterKeyword and
     * refetches; otherwise it redraws the current retailers list.
     */
    public void showSortDialog() {
        // displayedRetailers starts empty each time the sort sheet is opened.
        displayedRetailers = new ArrayList<>();
        sortDialog = new Dialog(this);
        sortDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.activity_sort);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        AppHelpers2.setWindowBackgroundColor(0, sortDialog.getWindow());
        sortDialog.getWindow().setAttributes(layoutParams);
        // Showing a dialog for a finishing activity can throw a BadTokenException, so show is
        // skipped then. The views below are still looked up and wired.
        if (!isFinishing())
            sortDialog.show();
        TextView textView = sortDialog.findViewById(R.id.sortby);
        ImageView cross = sortDialog.findViewById(R.id.cross_image);
        nameAscOption = sortDialog.findViewById(R.id.nameAsc);
        distText = sortDialog.findViewById(R.id.nameDesc);
        distanceAscOption = sortDialog.findViewById(R.id.distASC);
        distanceDescOption = sortDialog.findViewById(R.id.distDESC);
        dateAscOption = sortDialog.findViewById(R.id.date_asc);
        dateDescOption = sortDialog.findViewById(R.id.date_desc);
        ImageView imageView_1 = sortDialog.findViewById(R.id.name_image);
        ImageView imageView_2 = sortDialog.findViewById(R.id.name_image1);
        ImageView imageView_3 = sortDialog.findViewById(R.id.name_image2);
        ImageView imageView_4 = sortDialog.findViewById(R.id.name_image3);
        ImageView imageView_7 = sortDialog.findViewById(R.id.name_image5);
        ImageView imageView_8 = sortDialog.findViewById(R.id.name_image6);

        // The first time the dialog is shown it cannot be cancelled by tapping outside
        if (!preferenceStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
            sortDialog.setCancelable(false);
            preferenceStore.putValue(PreferenceKeys.openSortDialogKey, true);
        }

        cross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });

        nameAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Codes "1" to "6" must match the checks at the end of this method. Any other
                // value, including the initial empty string, marks no option.
                queryText = "1";
                nameAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "name";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }

        });

        distText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "2";
                distText.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                // Only this option guards and wraps the dismiss call. The other options call
                // dismiss directly.
                if (sortDialog != null && sortDialog.isShowing()) {
                    try {
                        sortDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);

                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-name";
                    fetchFilteredRetailers();
                }
            }

        });

        distanceAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "3";
                distanceAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                sortDialog.dismiss();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "distance";
                    fetchFilteredRetailers();
                }
            }
        });

        distanceDescOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "4";
                distanceDescOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                sortDialog.dismiss();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-distance";
                    fetchFilteredRetailers();
                }
            }
        });

        dateAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "5";
                dateAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-created_date";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }

        });

        dateDescOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "6";
                dateDescOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "created_date";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }
        });

        // Mark the currently selected sort option
        if (queryText.equalsIgnoreCase("1")) {
            imageView_1.setVisibility(View.VISIBLE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            nameAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("2")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.VISIBLE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distText.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("3")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.VISIBLE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distanceAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("4")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.VISIBLE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distanceDescOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("5")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.VISIBLE);
            imageView_8.setVisibility(View.GONE);

            dateAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("6")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.VISIBLE);
            dateDescOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public void onSpeechRecognition(String recognizedText) {
        Log.e("checkpoint", "onSpeechRecognition" + recognizedText);
        // Recognized speech goes only to the stage reason sheet found by this tag, and only while
        // that sheet is visible. Otherwise the text is dropped.
        StageReasonSheet dialogF = (StageReasonSheet)
                getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");
        if (dialogF != null && dialogF.isVisible()) {
            dialogF.insertSpeechText(recognizedText);
        }
    }

    public void registerSyncReceiver() {
        registerReceiver(syncReceiver, new IntentFilter("activity_syncing"));
    }

    /**
     * Renders the retailers either as the plain list or as the horizontal stage pipeline.
     * dateString is kept only when isRetailerListen is true.
     */
    public void showRetailerList(ArrayList stageContainers, boolean isRetailerListen) {
        if (!isRetailerListen)
            dateString = "";
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // The pipeline view is used only when hasStages is set and at least one stage is not a
        // cancel stage. With no stages, or with only cancel stages, the plain list is shown
        // instead.
        if (ListUtils.isNotEmpty(stages) && hasStages) {
            boolean flag = true;

            for (Stage model : stages) {
                if (model.getIs_cancel_stage().equalsIgnoreCase("0")) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                onRetailersLoaded(stageContainers);
            } else {
                updateCancelMenu();
                // The pipeline preference is written as true every time this branch runs. It is
                // never set back to false in this method.
                preferenceStore.putValue(PreferenceKeys.pipelineViewKey, true);
                if (addOthersStage) {
                    Stage stage = new Stage();
                    stage.setStage_id("1999STAGE");
                    stage.setStage_name(getString(R.string.others_stage));
                    // Keep a single "others" stage at the end of the list
                    if (stages.get(stages.size() - 1).getStage_name().equalsIgnoreCase(getString(R.string.others_stage)))
                        stages.remove(stages.size() - 1);
                    stages.add(stage);
                }

                // pendingStages is rebuilt only when filterList has entries. With an empty or null
                // filterList, the pending stages from an earlier call are reused.
                if (ListUtils.isNotEmpty(filterList)) {
                    pendingStages.clear();
                    for (FilterModel filter : filterList) {
                        if (filter.isSelected()) {
                            Stage model = new Stage();
                            model.setStage_id("" + filter.getId());
                            model.setStage_name(filter.getFilterType());
                            pendingStages.add(model);
                        }
                    }
                }

                activeStages.clear();
                if (ListUtils.isNotEmpty(pendingStages)) {
                    activeStages.addAll(pendingStages);
                } else {
                    activeStages.addAll(stages);
                }
                activeStages.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                routeExpandableList.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);

                preferenceStore = DataStoreManager.Companion.getInstance(this,
                        "PreferencesBeatRoute");
                // The adapter gets the stages picked in the filter if any were picked, otherwise
                // all stages.
                if (ListUtils.isNotEmpty(pendingStages)) {
                    activeStages.addAll(pendingStages);
                } else {
                    activeStages.addAll(stages);
                }

                // An empty or null retailers list is replaced with a fresh empty list so later
                // users see a non-null value.
                if (ListUtils.isEmpty(retailers)) {
                    retailers = new ArrayList<>();
                }
                ArrayList<Stage> confirmedStages = new ArrayList<>();
                confirmedStages.addAll(activeStages);
                activeStages.clear();
                // Only stages whose is_cancel_stage is "0" reach the adapter, so cancel stages
                // never get a column in the pipeline.
                for (Stage stage : confirmedStages) {
                    if (stage.getIs_cancel_stage().equalsIgnoreCase("0")) {
                        activeStages.add(stage);
                    }
                }
                dialogHelper = new ActivityHost2<>(this, activeStages,
                        stageContainers, 4, null, null);

                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL, false);
                SnapHelper snapHelper = new LinearSnapHelper();
                recyclerView.setLayoutManager(layoutManager);
                // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
                // already has an OnFlingListener. This method can run again on the same
                // recyclerView, so the listener left by the previous snap helper is cleared first.
                recyclerView.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(dialogHelper);
                dialogHelper.setClickListener(this);

                int position = -1;
                boolean isEmptyStage = false;
                if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
                    // Find the first stage that holds at least one retailer
                    for (int i = 0; i < activeStages.size(); i++) {
                        for (int j = 0; j < stageContainers.size(); j++) {
                            // Every element of stageContainers is cast to Retailer here, so this
                            // path accepts only a list of Retailer objects.
                            if (activeStages.get(i).getStage_id().equalsIgnoreCase(((Retailer) stageContainers.get(j)).getStage())) {
                                position = i;
                                break;
                            }
                        }
                        if (position != -1)
                            break;
                    }
                    // Retailers exist but none matches an active stage, so the scroll goes to the
                    // last stage and isEmptyStage is passed to the tutorial. When "others" is
                    // appended, that last stage is "others". With no retailers, position stays -1.
                    if (position == -1 && stageContainers.size() > 0) {
                        position = activeStages.size() - 1;
                        isEmptyStage = true;
                    }
                }
                // isEmptyList is only ever set to true here. A non-empty list leaves the previous
                // value, which may still be null.
                if (stageContainers.size() == 0) {
                    isEmptyList = true;
                }
                // The scroll to the tutorial stage and the search for it both depend on the same
                // preference, read with a default of true.
                if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true))
                    layoutManager.scrollToPosition(position);

                // runOnUiThread runs the tutorial at once when called on the UI thread and posts
                // it otherwise.
                runOnUiThread(new StageTutorialRunnable(this, isEmptyStage));
            }

        } else {
            onRetailersLoaded(stageContainers);
        }
    }

    boolean isFiltered;

    Button actionButton;

    private String selectedFilterLabel;

    private String selectedFilterValue;

    private String appliedSearchText;

    /**
     * Sorts each route's list by the stored option in queryText and rebuilds displayedRetailers.
     * Any value other than "1" to "6" leaves the map as given and displayedRetailers empty.
     */
    public Map<String, ArrayList<Retailer>> sortRetailers(Map<String, ArrayList<Retailer>> map) {
        // The option is stored before sorting, so the choice is kept even when the map is empty.
        preferenceStore.putString(PreferenceKeys.sortValueKey, queryText);
        displayedRetailers = new ArrayList<>();
        if (queryText.equalsIgnoreCase("1")) {
            // sortMode is a static field set before sorting, while the comparator is always built
            // with 0.
            RetailerComparator.sortMode = 0;
            ArrayList<Retailer> allItems = new ArrayList<>();
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                // allItems takes each list before it is sorted in place, so displayedRetailers
                // keeps the incoming order while the lists in the map come out sorted.
                allItems.addAll(arrayList);
                Collections.sort(arrayList, new RetailerComparator(0));
                concurrentHashMap.put(str, arrayList);
            }
            map.clear();
            // The map's lists now follow ConcurrentHashMap key order, not the caller's route
            // order, and displayedRetailers is built in that same order.
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            displayedRetailers.addAll(allItems);
        } else if (queryText.equalsIgnoreCase("2")) {
            RetailerComparator.sortMode = 1;
            ArrayList<Retailer> allItems = new ArrayList<>();
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                allItems.addAll(arrayList);
                Collections.sort(arrayList, new RetailerComparator(0));
                concurrentHashMap.put(str, arrayList);
            }
            map.clear();
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            displayedRetailers.addAll(allItems);
        } else if (queryText.equalsIgnoreCase("3")) {
            // Retailers without a known distance go after the sorted ones; the add-customer entry stays first
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                ArrayList<Retailer> createOne = new ArrayList<>();
                ArrayList<Retailer> createTwo = new ArrayList<>();
                ArrayList<Retailer> createThree = new ArrayList<>();
                Retailer addCustomerRetailer = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    // An unknown distance is either "?" or its Arabic form; only such a row whose
                    // name equals addCustomerLabel goes to the front, so an add-customer row with
                    // a known distance is sorted with the rest. For example, [A "2.1", add "?", B
                    // "?", C "0.5"] becomes [add, A and C in comparator order, B].
                    if (arrayList.get(i).getDistance().equalsIgnoreCase("?") || arrayList.get(i).getDistance().equalsIgnoreCase("؟")) {
                        if (arrayList.get(i).getName().equalsIgnoreCase(addCustomerLabel)) {
                            addCustomerRetailer = arrayList.get(i);
                            createThree.add(0, arrayList.get(i));
                        } else {
                            createTwo.add(arrayList.get(i));
                        }
                    } else {
                        createOne.add(arrayList.get(i));
                    }
                }
                RetailerComparator.sortMode = 3;
                Collections.sort(createOne, new RetailerComparator(0));
                createThree.addAll(createOne);
                createThree.addAll(createTwo);
                if (addCustomerRetailer != null) {
                    createThree.set(0, addCustomerRetailer);
                }
                concurrentHashMap.put(str, createThree);
            }
            map.clear();
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            for (String str : concurrentHashMap.keySet()) {
                ArrayList<Retailer> retailersForSort = concurrentHashMap.get(str);
                displayedRetailers.addAll(retailersForSort);
            }
        } else if (queryText.equalsIgnoreCase("4")) {
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                ArrayList<Retailer> createOne = new ArrayList<>();
                ArrayList<Retailer> createTwo = new ArrayList<>();
                ArrayList<Retailer> createThree = new ArrayList<>();
                Retailer addCustomerRetailer = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    // Here only the ASCII "?" marks an unknown distance; any other value, the
                    // Arabic mark included, is sorted in createOne.
                    if (arrayList.get(i).getDistance().equalsIgnoreCase("?")) {
                        if (arrayList.get(i).getName().equalsIgnoreCase(addCustomerLabel)) {
                            addCustomerRetailer = arrayList.get(i);
                            createThree.add(0, arrayList.get(i));
                        } else {
                            createTwo.add(arrayList.get(i));
                        }
                    } else {
                        createOne.add(arrayList.get(i));
                    }
                }
                RetailerComparator.sortMode = 4;
                Collections.sort(createOne, new RetailerComparator(0));
                createThree.addAll(createOne);
                createThree.addAll(createTwo);
                if (addCustomerRetailer != null) {
                    createThree.set(0, addCustomerRetailer);
                }
                concurrentHashMap.put(str, createThree);
            }
            map.clear();
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            for (String str : concurrentHashMap.keySet()) {
                ArrayList<Retailer> retailersForSort = concurrentHashMap.get(str);
                displayedRetailers.addAll(retailersForSort);
            }
        } else if (queryText.equalsIgnoreCase("5")) {
            RetailerComparator.sortMode = 5;
            ArrayList<Retailer> allItems = new ArrayList<>();
            ArrayList<Retailer> createOne = new ArrayList<>();
            ArrayList<Retailer> createTwo = new ArrayList<>();
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                Collections.sort(arrayList, new RetailerComparator(0));
                // Unlike modes 1 and 2, this copies after sorting, so displayedRetailers follows
                // the sorted per-route order.
                allItems.addAll(arrayList);
                concurrentHashMap.put(str, arrayList);
            }
            // displayedRetailers drops every row whose name contains addCustomerLabel, but the
            // per-route lists in the map still hold those rows.
            for (int i = 0; i < allItems.size(); i++) {
                if (!allItems.get(i).getName().contains(addCustomerLabel)) {
                    createOne.add(allItems.get(i));
                }
            }
            map.clear();
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            for (String str : concurrentHashMap.keySet()) {
                ArrayList<Retailer> retailersForSort = concurrentHashMap.get(str);
            }
            displayedRetailers.addAll(createOne);
        } else if (queryText.equalsIgnoreCase("6")) {
            RetailerComparator.sortMode = 6;
            ArrayList<Retailer> allItems = new ArrayList<>();
            ArrayList<Retailer> createOne = new ArrayList<>();
            ArrayList<Retailer> createTwo = new ArrayList<>();
            ConcurrentHashMap<String, ArrayList<Retailer>> concurrentHashMap = new ConcurrentHashMap<>();
            for (String str : map.keySet()) {
                ArrayList<Retailer> arrayList = map.get(str);
                Collections.sort(arrayList, new RetailerComparator(0));
                allItems.addAll(arrayList);
                concurrentHashMap.put(str, arrayList);
            }
            for (int i = 0; i < allItems.size(); i++) {
                if (!allItems.get(i).getName().contains(addCustomerLabel)) {
                    createOne.add(allItems.get(i));
                }
            }
            map.clear();
            map.putAll(concurrentHashMap);
            displayedRetailers.clear();
            for (String str : concurrentHashMap.keySet()) {
                ArrayList<Retailer> retailersForSort = concurrentHashMap.get(str);
            }
            displayedRetailers.addAll(createOne);
        }
        retailersByRoute = map;
        return map;
    }

    public void showStageTutorial(boolean bool) {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        RelativeLayout shadowLayout = findViewById(R.id.rl_shadow);
        Button gotItButton = findViewById(R.id.btn_got_it);
        View lastView = findViewById(R.id.viewLast);
        TextView messageView = findViewById(R.id.tv_message);
        View rightView = findViewById(R.id.viewRight);
        messageView.setText(getResources().getString(R.string.change_stage_tutorial));
        shadowLayout.setVisibility(View.VISIBLE);
        toolbar.setEnabled(false);
        toolbar.setClickable(false);
        // When true, lastView is shown and rightView is set to 15dp wide.
        if (bool) {
            lastView.setVisibility(View.VISIBLE);
            rightView.getLayoutParams().width = Utils.getInstance().scaleDpToPixels(15);
        }
        gotItButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // Storing false here keeps the tutorial from being treated as pending later.
                preferenceStore.putBoolean(PreferenceKeys.showChangeStageTutorialKey, Boolean.valueOf(false));
                shadowLayout.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResourceColor(R.color.white));
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    public void updateActionButton() {
        // The button is enabled when either selectedRetailers or selectedKeys holds an item; null
        // counts as empty.
        if (selectedRetailers == null || selectedRetailers.isEmpty()) {
            if (selectedKeys == null || selectedKeys.isEmpty()) {
                actionButton.setBackgroundResource(R.drawable.bg_btn_grey_corner_12dp);
                actionButton.setClickable(false);
                actionButton.setEnabled(false);
                return;
            }
        }
        actionButton.setBackgroundResource(R.drawable.bg_orange_corner_12dp);
        actionButton.setClickable(true);
        actionButton.setEnabled(true);
    }

    public void updateRouteCountLabel(Map<String, ArrayList<Retailer>> map) {
        if (map.size() > 0) {
            Set<String> keys = map.keySet();
            // A retailer in several routes is counted once, as far as Retailer.equals groups them.
            HashSet hashSet = new HashSet();
            for (List collection : map.values()) {
                hashSet.addAll(collection);
            }
            routeNames = new ArrayList<>(keys);
            if (preferenceStore.getString(PreferenceKeys.retailerCreateOptionKey, "").equalsIgnoreCase("true")) {
                headerText.setText(getString(R.string.you_have) + hashSet.size() + " " + AppController.getInstance().getRetailerLabel() + getString(R.string.in) + routeNames.size() + getString(R.string.routes));
            } else {
                headerText.setText(getString(R.string.you_have) + hashSet.size() + " " + AppController.getInstance().getRetailerLabel() + getString(R.string.in) + routeNames.size() + getString(R.string.routes));
            }
            return;
        }
        // An empty map shows the zero-count text instead of sizes.
        headerText.setText(getString(R.string.you_have_0) + AppController.getInstance().getRetailerLabel() + getString(R.string.in_0_routes));
    }

    public void togglePipelineView(String selectedView) {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        Boolean pipelineStored = preferenceStore.getBoolean(PreferenceKeys.pipelineViewKey, true);
        if (pipelineStored && selectedView.equalsIgnoreCase(getString(R.string.pipeline_view))) {
            return;
        }
        // This acts only on a real switch, from the stored pipeline view (true by default) to
        // another view or from another view to pipeline. Picking the view already stored does
        // nothing.
        if (pipelineStored || selectedView.equalsIgnoreCase(getString(R.string.pipeline_view))) {
            if (selectedView.equalsIgnoreCase(getString(R.string.pipeline_view))) {
                preferenceStore.putBoolean(PreferenceKeys.pipelineViewKey, Boolean.valueOf(true));
            } else {
                preferenceStore.putBoolean(PreferenceKeys.pipelineViewKey, Boolean.valueOf(false));
            }
            // Stage pages are used only when the pipeline view is stored and the list is not
            // mounted.
            if (preferenceStore.getBoolean(PreferenceKeys.pipelineViewKey, true) && !isMounted) {
                hasStages = true;
            } else {
                hasStages = false;
            }
            showRetailerList(retailers, false);
        }
    }

    @Override
    public void onItemClick(int i, Object obj, View view, int successCount, final ArrayList stageRetailers, AppCompatTextView tvTotaRrtailers, final RecyclerView recyclerView) {
        ExpandableListView listView2 = view.findViewById(R.id.listView2);
        listView2.setPadding(0, Utils.getInstance().scaleDpToPixels(7), 0, 0);
        listView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible;
            boolean shrunk = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // A growing first visible index means scrolling down, so the FAB shrinks; a
                // shrinking index extends it. The shrunk flag keeps each call from repeating on
                // every scroll event.
                if (lastFirstVisible < firstVisibleItem) {
                    if (!shrunk) {
                        addFab.shrink();
                        shrunk = true;
                    }
                }
                if (lastFirstVisible > firstVisibleItem) {
                    if (shrunk) {
                        addFab.extend();
                        shrunk = false;
                    }
                }

                lastFirstVisible = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        RelativeLayout rlStage = view.findViewById(R.id.rlStage);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        titleText2 = view.findViewById(R.id.desc);
        subtitleText = view.findViewById(R.id.tvEmpty);

        Stage stage = (Stage) obj;
        final ArrayList filterRetailerList = new ArrayList(stageRetailers);
        retailersByRoute = new ConcurrentHashMap<>();
        groupRetailersByRoute();
        Set keySet = retailersByRoute.keySet();
        routeNames = new ArrayList(keySet);
        // Route names are ordered case-insensitively, so "north" and "North" sort next to each
        // other.
        Collections.sort(routeNames, String.CASE_INSENSITIVE_ORDER);
        // The progress bar is hidden on the UI thread, because runOnUiThread posts the call when
        // it is made from another thread.
        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });

        final Map sortRetailers = sortRetailers(retailersByRoute);
        if (pageIndex == 0) {
            RelativeLayout relativeLayout = emptyLayout;
            RelativeLayout relativeLayout1 = topLayout;
            RectF rectF1 = getViewRect(relativeLayout);
            RectF rectD = getViewRect(relativeLayout1);
            // pageIndex 0 means the page height has not been measured yet. It is set once from the
            // gap between the bottoms of emptyLayout and topLayout, less 10dp; for example,
            // bottoms at 1800 and 300 px with 10dp as 30 px give 1470.
            pageIndex = (int) (rectF1.bottom - rectD.bottom);
            pageIndex = Math.abs(pageIndex);
            pageIndex -= Utils.getInstance().scaleDpToPixels(10);
        }
        Log.e("distance", new StringBuilder().append("distance:").append(pageIndex).toString());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = rlStage.getLayoutParams();
        // With more than one active stage the page is 50dp narrower than the screen; otherwise it
        // is 10dp narrower.
        if (activeStages.size() > 1) {
            layoutParams.width = width - Utils.getInstance().scaleDpToPixels(50);
        } else {
            layoutParams.width = width - Utils.getInstance().scaleDpToPixels(10);
        }
        layoutParams.height = pageIndex;
        rlStage.setLayoutParams(layoutParams);
        rlStage.requestLayout();
        // dp to px with rounding: at density 3 the indicator runs from width-150 to width-12.
        listView2.setIndicatorBoundsRelative(width - ((int) ((getResources().getDisplayMetrics().density * 50) + 0.5f)), width - ((int) ((getResources().getDisplayMetrics().density * 4) + 0.5f)));
        listView2.setChildDivider(getResources().getDrawable(R.color.white));
        listView2.setChildDivider(getResources().getDrawable(R.drawable.grey_bg));
        listView2.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupNumber) {
                AppSession.getInstance().setSelectedGroup(groupNumber);
            }
        });
        // An empty stage list hides the list view.
        if (filterRetailerList.size() == 0) {
            listView2.setVisibility(View.GONE);
        } else {
            listView2.setVisibility(View.VISIBLE);
        }
        retailerAdapter = new RetailerExpandableAdapter(this, this);
        retailerAdapter.updateData(routeNames, sortRetailers, filterRetailerList, routes);
        listView2.setAdapter(retailerAdapter);
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // The same key is cleared by the tutorial's got-it button, so the first group is expanded
        // only until the tutorial is dismissed.
        if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
            listView2.expandGroup(0);
        }
        // Apply a search text that is still pending, unless it was already applied
        if (!TextUtils.isEmpty(pendingSearchText)) {
            if (appliedSearchText.equalsIgnoreCase(pendingSearchText)) {
                return;
            }
            appliedSearchText = pendingSearchText;
            pendingSearchText = "";
            applySearchText(appliedSearchText);
        }
    }

    @Override
    public void onMessage(String str) {
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("dialog_stage");
        if (findFragmentByTag != null && findFragmentByTag.isVisible()) {
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss();
        }
    }

    @Override
    public void notifyData(ArrayList<Stage> arrayList) {
        stages = arrayList;
        // Only a successful stage load clears the filters; the failure and low-network paths keep
        // them and only rebuild.
        clearAllFilters();
        setData();
    }

    @Override
    public void notifyDataPasser(final ArrayList<DataRoute> routes) {
        this.routes = routes;
        runOnUiThread( new Runnable() {
            public void run() {
                // If the adapter exists and the list is not mounted, only the routes are handed to
                // it. If it is not mounted and has no adapter, nothing happens. If it is mounted
                // with no network, the action button is hidden and a toast is shown.
                if (retailerAdapter == null || isMounted) {
                    if (!isMounted || !DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
                        if (isMounted && !DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
                            actionButton.setVisibility(View.GONE);
                            Utils.getInstance().showShortToast(DistributorDetailActivity.this, getString(R.string.toastNoNetwork));
                            return;
                        }
                        return;
                    }
                    actionButton.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    // filterMap is filled only while it is empty, so later route updates do not
                    // replace it. A repeated route id keeps the last name.
                    if (filterMap.isEmpty()) {
                        for (DataRoute dataRoute : DistributorDetailActivity.this.routes) {
                            filterMap.put(dataRoute.getId(), dataRoute.getName());
                        }
                    }
                    // The sort dialog opens on every mounted update until openSortDialogKey is
                    // true.
                    if (!preferenceStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                        showSortDialog();
                    }
                    Set keySet = filterMap.keySet();
                    parentModels = new ArrayList<>();
                    ArrayList arrayList = new ArrayList(keySet);
                    // Every ParentModel shares the same retailers list, so it must exist before
                    // they are built.
                    if (retailers == null) {
                        retailers = new ArrayList<>();
                    }
                    for (int i = 0; i < keySet.size(); i++) {
                        ParentModel parentModel = new ParentModel((String) arrayList.get(i), 0, retailers, false);
                        parentModels.add(parentModel);
                    }
                    DistributorDetailActivity.showRouteSelection(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
                    return;
                }
                retailerAdapter.setRoutes(routes);
            }
        });
    }

    @Override
    public void notifyFailure(ArrayList<Stage> arrayList) {
        stages = arrayList;
        setData();
    }

    @Override
    public void notifyFailurePasser(ArrayList<DataRoute> arrayList) {
        routes = arrayList;
    }

    @Override
    public void notifyLowNetwork(ArrayList<Stage> arrayList) {
        stages = arrayList;
        setData();
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<DataRoute> arrayList) {
        routes = arrayList;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request codes: 114 asks for the permissions again through dataLoader, and 9999 is handed
        // to pageLoader.
        if (i == 114) {
            dataLoader.requestPermissions(114);
        }
        if (i == 9999) {
            pageLoader.onActivityResult(i);
        }
        // The result of request 4 is passed on with RESULT_OK and this screen closes. Without a
        // returned intent, isDataUpdated is not set.
        if (i == 4) {
            Intent intent2 = new Intent();
            if (intent != null) {
                intent2.putExtra("isDataUpdated", intent.getBooleanExtra("isDataUpdated", false));
            }
            setResult(RESULT_OK, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
        finish();
    }

    ArrayList<FilterModel> customerFilters;

    private String viewModeText;

    private ArrayList<IdValue> activityTypes;

    ArrayList<FilterModel> locationFilters;

    Button saveScheduleButton;

    boolean listLoaded;

    private ImageView sortIcon;

    ArrayList<String> filterIds = new ArrayList<>();

    String customDateRange = "";

    boolean filtersChanged = false;

    private ArrayList<IdValue> filteredActivityTypes = new ArrayList<>();

    Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_detail);
        // The same preference store is read again in onCreateOptionsMenu, so the two reads must
        // keep using the same store name.
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        initToolBar(this, "", getResources().getDrawable(R.drawable.white_toobar), 0, 0);
        setStatusBarColor(getResourceColor(R.color.white));
        hasStages = preferenceStore.getBoolean(PreferenceKeys.pipelineViewKey, true);
        isMounted = preferenceStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
        // Schedule mode always forces list view, whatever pipelineViewKey holds, and gives the
        // toolbar the customer-selection title.
        if (isMounted) {
            hasStages = false;
            initToolBar(this, getString(R.string.select_customers), getResources().getDrawable(R.drawable.white_toobar), 0, 0);
            setStatusBarColor(getResourceColor(R.color.white));
        }
        dataLoader = new PermissionRequester(this);
        viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel.class);
        cancelObserver = new RetrofitCancelOberver();
        networkReceiver = new ConnectivityReceiver();
        getLifecycle().addObserver(cancelObserver);
        emptyLayout = findViewById(R.id.nv_scroll);
        emptyLayout.setVisibility(View.VISIBLE);
        actionButton = saveScheduleButton = findViewById(R.id.btn_save_schedule_managers);
        recyclerView = findViewById(R.id.rv_stage);
        swipeRefresh = findViewById(R.id.swipe_refresh_activity);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        recyclerView2 = findViewById(R.id.rvRouteScheduleList);
        routeExpandableList = findViewById(R.id.list_distributor);
        badgeView = findViewById(R.id.tv_SortingIndicator);
        // Concurrent map, so it can be filled from a non-UI thread. It rejects null keys and null
        // values.
        retailersByRoute = new ConcurrentHashMap<>();
        // In schedule mode, pull-to-refresh starts disabled and the save button and route list are
        // shown only when online at creation time. Browsing mode starts with the refresh spinner
        // on.
        if (isMounted) {
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
            loadRoutes();
            if (DBManager.isNetworkConnected(this)) {
                saveScheduleButton.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
            } else {
                saveScheduleButton.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
            }
            routeExpandableList.setVisibility(View.GONE);
        } else {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
            saveScheduleButton.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            routeExpandableList.setVisibility(View.VISIBLE);
        }
        routeExpandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible;
            boolean shrunk = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while the first row is at the top. Otherwise a
                // mid-list upward scroll would start a refresh instead of scrolling.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
                // Scrolling down shrinks the FAB and scrolling up extends it. The shrunk flag
                // makes each call happen once per direction change, not on every scroll event.
                if (lastFirstVisible < firstVisibleItem) {
                    if (!shrunk) {
                        addFab.shrink();
                        shrunk = true;
                    }
                }

                if (lastFirstVisible > firstVisibleItem) {
                    if (shrunk) {
                        addFab.extend();
                        shrunk = false;
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });

        arguments = getIntent().getExtras();
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#e67817"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Browsing mode, when online: the local retailer table and its "Retailer" time
                // entry are cleared before the fetch starts. The fetch runs on a
                // background-priority thread and reports back through fetchHandler. When offline,
                // the spinner stops and a toast is shown.
                if (!isMounted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DBManager.isNetworkConnected(DistributorDetailActivity.this)) {

                                swipeRefresh.setRefreshing(true);
                                dataSource.deleteRetailerTable();
                                dataSource.deleteTimeTable("Retailer");
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                        DBManagerKotlin.Companion.fetchRetailers(DistributorDetailActivity.this, distributorInfo.getDistributor_id(), fetchHandler);
                                    }
                                });
                                thread.start();
                            } else {
                                swipeRefresh.setRefreshing(false);
                                Utils.getInstance().showShortToast(DistributorDetailActivity.this, getResources().getString(R.string.toastNoNetwork));

                            }
                        }
                    });

                } else {
                    // Schedule mode never fetches from the network. It reloads local data only
                    // while the route list is hidden, and always stops the spinner.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView2.getVisibility() == View.GONE) {
                                loadDbData();
                            }
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                }
            }
        });
        String filterText = preferenceStore.getString(PreferenceKeys.retailerClassKey, "").toString();
        String retailerType = preferenceStore.getString(PreferenceKeys.retailerTypeKey, "").toString();
        String retailerSubType = preferenceStore.getString(PreferenceKeys.retailerSubtypeKey, "").toString();
        hasRoutes = preferenceStore.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false);
        activityTypes = DBManager.getActivityTypeListOffline(this);
        // Keep only these activity types, in this order
        for (String key : new ArrayList<>(Arrays.asList(new String[]{"16", "1", "17", "4", "7", "5", "2", "15", "14",
                "12"}))) {
            for (IdValue idValue : activityTypes) {
                if (key.equalsIgnoreCase(idValue.getId())) {
                    filteredActivityTypes.add(idValue);
                    break;
                }
            }
        }
        // activityTypes is replaced in place, so any holder of this list sees the filtered,
        // reordered content.
        activityTypes.clear();
        activityTypes.addAll(filteredActivityTypes);
        Utils.getInstance().buildFilterList(this, allFilters, filteredActivityTypes);
        // Each stored list is parsed in its own try, so one malformed preference does not stop the
        // others. On failure the field keeps its previous value, and a null classes or
        // idValueList is replaced with an empty list afterwards.
        try {
            Type type = new TypeToken<ArrayList<IdValue>>() {
            }.getType();
            classes = (ArrayList) GsonHelper.getInstance().fromJson(filterText, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type type = new TypeToken<ArrayList<IdValue>>() {
            }.getType();
            ArrayList<IdValue> retailerTypes = (ArrayList) GsonHelper.getInstance().fromJson(retailerType, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type type = new TypeToken<ArrayList<IdValue>>() {
            }.getType();
            idValueList = (ArrayList) GsonHelper.getInstance().fromJson(retailerSubType, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (classes == null) {
            classes = new ArrayList<>();
        }
        if (idValueList == null) {
            idValueList = new ArrayList<>();
        }
        preferenceStore.getBoolean(PreferenceKeys.enableRetailerPremiumFilterKey, false);

        addCustomerLabel = getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel().toUpperCase());

        // The filter lists must exist before loadRetailers below runs.
        filterRequest = new FilterRequest();
        areaFilterItems = SharedAdapters.newEmptyList();
        classFilters = new ArrayList<>();
        customerFilters = new ArrayList<FilterModel>();
        bucketFilters = new ArrayList<FilterModel>();
        routeFilters = SharedAdapters.newEmptyList();
        locationFilters = new ArrayList<>();
        chainFilters = new ArrayList<>();
        beatFilterItems = new ArrayList<>();
        categoryFilters = new ArrayList<>();
        filterModels = new ArrayList<>();
        dateFilters = new ArrayList<FilterModel>();
        filtersByType = new HashMap<Integer, ArrayList<FilterModel>>();
        filtersByType.put(101, new ArrayList<FilterModel>());
        areaFilters = new ArrayList<>();
        bucketFilters2 = SharedAdapters.newEmptyList();
        createdFilters = new ArrayList<FilterModel>();
        bucketNames = new ArrayList<>();
        stages = new ArrayList<>();
        retailers2 = new ArrayList<>();
        filteredRetailers = new ArrayList<>();
        progressBar = findViewById(R.id.detail_progress);
        contentLayout = findViewById(R.id.rlRoot);
        loadRetailers();

        DBManagerKotlin.Companion.loadStages(this, this, false);
        saveScheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when at least one retailer or one key is selected. Otherwise the
                // tap does nothing.
                if (!(selectedRetailers == null || selectedRetailers.isEmpty()) || !(selectedKeys == null || selectedKeys.isEmpty())) {
                    collectSelectedIds(DistributorDetailActivity.this);
                    Intent intent = new Intent(DistributorDetailActivity.this, ScheduleMeetingActivity.class);
                    Retailer retailer = new Retailer();
                    retailer.setRetailer_ids(selectedRetailerIds);
                    retailer.setRoute_ids(selectedRouteIds);
                    // Reuses an already running ScheduleMeetingActivity instance if there is one,
                    // instead of stacking a new one. Its result comes back with request code 4.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("FromScreen", "Add");
                    intent.putExtra("RetailerData", retailer);
                    startActivityForResult(intent, 4);
                }
            }
        });

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // filterCount, pageNumber and pageSize hold the year, month and day set by
                // setDate. The month is zero-based in both Calendar and DatePickerDialog, so it is
                // passed as is, for example March as 2.
                return new DatePickerDialog(this, R.style.DateTimePickerTheme,
                        dateSetListener,
                        filterCount, pageNumber, pageSize);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        getMenuInflater().inflate(R.menu.retailermenu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        cancelMenuItem = menu.findItem(R.id.toggle);
        // The view toggle starts hidden. In schedule mode its action view is also set to GONE.
        cancelMenuItem.setVisible(false);
        cancelMenuItem.setActionView(R.layout.imageview);
        View view = cancelMenuItem.getActionView();
        if (isMounted) {
            cancelMenuItem.setVisible(false);
            view.setVisibility(View.GONE);
        }
        ImageView imageView = view.findViewById(R.id.pipelineView);

        // The icon follows the stored view preference, with pipeline view as the default when
        // nothing is stored.
        if (preferenceStore.getBoolean(PreferenceKeys.pipelineViewKey, true)) {
            imageView.setImageResource(R.drawable.pipe_view);
        } else {
            imageView.setImageResource(R.drawable.listing_view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStages) {
                    imageView.setImageResource(R.drawable.listing_view);
                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getResources().getString(R.string.switched_to_listview));
                    togglePipelineView(getResources().getString(R.string.list_view));
                } else {
                    imageView.setImageResource(R.drawable.pipe_view);
                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getResources().getString(R.string.switch_to_pipelineview));
                    togglePipelineView(getResources().getString(R.string.pipeline_view));
                }
            }
        });
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setVisibility(View.GONE);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHomePressed() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                onHomePressed();
                break;
            case R.id.toggle:
                if (hasStages) {
                    cancelMenuItem.setIcon(R.drawable.listing_view);
                    Utils.getInstance().showShortToast(this, getResources().getString(R.string.switched_to_listview));
                    togglePipelineView(getResources().getString(R.string.list_view));
                } else {
                    cancelMenuItem.setIcon(R.drawable.pipe_view);
                    Utils.getInstance().showShortToast(this, getResources().getString(R.string.switch_to_pipelineview));
                    togglePipelineView(getResources().getString(R.string.pipeline_view));
                }
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(networkReceiver);
            // unregisterReceiver throws when a receiver was never registered. networkReceiver is
            // registered only while the filter dialog is showing, so the catch keeps onPause from
            // failing.
            unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(final int requestCode) {
        super.onPermissionGranted(requestCode);
        // Both codes act on the StageReasonSheet found by tag. When that sheet is not showing, a
        // granted permission does nothing. 103 resumes the location fetch and 114 starts listening
        // for speech.
        if (requestCode == 103) {
            StageReasonSheet dialog2 = (StageReasonSheet) getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");

            if (dialog2 != null) {
                dialog2.fetchLocation();
            }

        } else if (requestCode == 114) {
            StageReasonSheet dialog2 = (StageReasonSheet) getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");

            if (dialog2 != null) {
                dialog2.speechFragment.startListening();
            }

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refresh and search stay hidden every time the menu is prepared, whatever
        // onCreateOptionsMenu set.
        MenuItem button_refresh = menu.findItem(R.id.button_refresh);
        MenuItem search = menu.findItem(R.id.search);
        cancelMenuItem = menu.findItem(R.id.toggle);
        button_refresh.setVisible(false);
        search.setVisible(false);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The connectivity receiver is registered only when the filter dialog is open on resume.
        if (filterDialog != null && filterDialog.isShowing()) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        if (retailerAdapter != null) {
            retailerAdapter.notifyDataSetChanged();
        }
        // The flag is cleared before reloading, so one request leads to one filter reset and
        // reload.
        if (RefreshFlags.refreshRequired) {
            RefreshFlags.refreshRequired = false;
            clearAllFilters();
            loadRetailers();
        }
        // The current queryText is the fallback when no sort value is stored. The badge pulses
        // whenever a non-empty sort value is stored.
        queryText = preferenceStore.getString(PreferenceKeys.sortValueKey, queryText);
        if (!TextUtils.isEmpty(queryText) && badgeView != null) {
            Utils.getInstance().startPulseAnimation(badgeView);
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds the date picker with today's date, then opens dialog 999 built in onCreateDialog.
     */
    public void setDate(View v) {
        final Calendar c = Calendar.getInstance();
        filterCount = c.get(Calendar.YEAR);
        pageNumber = c.get(Calendar.MONTH);
        pageSize = c.get(Calendar.DAY_OF_MONTH);
        showDialog(999);
    }

    /**
     * Names are matched case-insensitively. The bucket and invoice-status names come from string
     * resources, so they follow the current locale. An unknown name changes nothing.
     */
    public void setFilterChecked(boolean checked, String filterName) {
        if (filterName.equalsIgnoreCase("state")) {
            checkBoxState.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxState);

        } else if (filterName.equalsIgnoreCase("retailertype")) {
            checkBoxRetailerType.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerType);
        } else if (filterName.equalsIgnoreCase("retailersubtype")) {
            checkBoxRetailerSubType.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerSubType);
        } else if (filterName.equalsIgnoreCase("retailerroutetype")) {
            checkBoxRetailerRouteType.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerRouteType);
        } else if (filterName.equalsIgnoreCase("stage")) {
            checkBoxFirst.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxFirst);

        } else if (filterName.equalsIgnoreCase(getString(R.string.buckets))) {
            ageingCheckBox.setChecked(checked);
            setCheckBoxEnabled(checked, ageingCheckBox);

        } else if (filterName.equalsIgnoreCase(getString(R.string.invoiceStatus))) {
            allCheckBox.setChecked(checked);
            setCheckBoxEnabled(checked, allCheckBox);

        }
        else if (filterName.equalsIgnoreCase("retailerClass")) {
            checkBoxRetailerClass.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerClass);

        }
        else if (filterName.equalsIgnoreCase("retailerChain")) {
            cancelledCheckBox.setChecked(checked);
            setCheckBoxEnabled(checked, cancelledCheckBox);

        } else if (filterName.equalsIgnoreCase("retailerLocationStatus")) {
            checkBoxRetailerLocationStatus.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerLocationStatus);


        }
        else if (filterName.equalsIgnoreCase("retailerCreated")) {
            checkBoxRetailerCreated.setChecked(checked);
            setCheckBoxEnabled(checked, checkBoxRetailerCreated);


        }
        else if (filterName.equalsIgnoreCase("retailerStatus")) {
            activeCheckBox.setChecked(checked);
            setCheckBoxEnabled(checked, activeCheckBox);

        }
        else if (filterName.equalsIgnoreCase("retailerVerifiedNumber")) {
            checkBoxRetailerVerifiedNumber.setChecked(checked);
            // This checkbox sets clickable and enabled directly rather than through
            // setCheckBoxEnabled. It ends up enabled only while checked.
            if(checked){
                checkBoxRetailerVerifiedNumber.setClickable(true);
                checkBoxRetailerVerifiedNumber.setEnabled(true);
            }else {
                checkBoxRetailerVerifiedNumber.setClickable(false);
                checkBoxRetailerVerifiedNumber.setEnabled(false);
            }
        }
        else if (filterName.equalsIgnoreCase("customDateRange")) {
            checkBoxAll.setChecked(checked);
            // Besides the checkbox, this records whether a custom date range is active.
            isCustomDateSet = checked;
            setCheckBoxEnabled(checked, checkBoxAll);
        }
    }
}
