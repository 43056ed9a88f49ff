package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityHost2;
import unnamed.ConfigurationViewModel;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterListener;
import unnamed.GsonHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RefreshFlags;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.SharedAdapters;
import unnamed.StageReasonSheet;
import unnamed.TaskCallback;

/**
 * Screen listing a distributor's retailers. It runs in two modes, chosen by the stored
 * fromScheduleKey flag (isMounted): normal browsing with pull-to-refresh, or picking customers and
 * routes for a schedule.
 */
public class DistributorDetailActivity extends PermissionGateActivity implements
        DataPasser<DataRoute>, DataNotifier<Stage>,
        RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener,
        ActivityHost2.ClickListener, FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {
    // Filters
    AppCompatCheckBox checkBoxRetailerLocationStatus;
    AppCompatCheckBox checkBoxRetailerClass;
    RetailerExpandableAdapter retailerAdapter;
    private boolean filterApplied;
    AppCompatCheckBox cancelledCheckBox;
    private ArrayList<FilterModel> filterModels;
    AppCompatCheckBox checkBoxAll;
    private ArrayList<FilterModel> dateFilters;
    AppCompatCheckBox checkBoxRetailerVerifiedNumber;
    ExpandableListView routeExpandableList;
    private ArrayList<FilterModel> areaFilters;
    public ChildInfo distributorInfo;
    private ArrayList<FilterModel> categoryFilters;
    private ArrayList<IdValue> classes;
    AppCompatCheckBox ageingCheckBox;
    ArrayList<Retailer> retailers2;
    SwipeRefreshLayout swipeRefresh;
    AppCompatCheckBox allCheckBox;
    private int filterCount;
    public PermissionRequester dataLoader;
    RelativeLayout rootLayout;
    private int pageNumber;
    private int pageSize;
    RelativeLayout filterLayout;
    ArrayList<FilterModel> classFilters;
    private CircularTextView badgeView;
    ArrayList<FilterModel> areaFilterItems;
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    ArrayList<FilterModel> customerFilters;
    RelativeLayout sortLayout;
    ArrayList<FilterModel> chainFilters;
    ArrayList<FilterModel> beatFilterItems;
    RetrofitCancelOberver cancelObserver;
    ArrayList<FilterModel> bucketFilters;
    RelativeLayout invoiceStatusLayout;
    ArrayList<FilterModel> routeFilters;
    private String viewModeText;
    SQLiteDataSource dataSource;
    SortRequest sortRequest;
    private ConnectivityReceiver networkReceiver;
    public EditText searchEditText;
    public CharSequence searchQuery;
    public ProgressBar progressBar;
    FilterRequest filterRequest;
    public ActivityHost2 activityHost;
    Dialog filterDialog;
    public TextView titleText;
    private RelativeLayout emptyLayout;
    ImageView filterIcon;
    private ArrayList<IdValue> activityTypes;
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    ArrayList<FilterModel> locationFilters;
    Bundle arguments;
    public boolean isMounted;
    ArrayList<FilterModel> bucketFilters2;
    ArrayList<FilterModel> createdFilters;
    private MenuItem cancelMenuItem;
    DataStoreManager preferenceStore;
    private ConfigurationViewModel viewModel;
    public ArrayList<String> bucketNames;
    private ArrayList<String> selectedRouteIds;
    Button saveScheduleButton;
    private ArrayList<String> selectedRetailerIds;
    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;
    boolean listLoaded;
    AppCompatCheckBox checkBoxRetailerCreated;
    Map<String, ArrayList<Retailer>> retailersByRoute;
    public ArrayList<Stage> stages;
    AppCompatCheckBox checkBoxState;
    TextView addressText;
    AppCompatCheckBox checkBoxRetailerType;
    AppCompatCheckBox checkBoxRetailerSubType;
    AppCompatCheckBox checkBoxRetailerRouteType;
    private ExtendedFloatingActionButton addFab;
    AppCompatCheckBox checkBoxFirst;
    private ImageView sortIcon;
    AppCompatCheckBox activeCheckBox;
    private boolean hasRoutes;
    /**
     * Defaults: empty query and custom-range strings, no filter ids, and filters not yet changed.
     */
    int pageIndex = 0;
    String queryText = "";
    ArrayList<String> filterIds = new ArrayList<>();
    String customDateRange = "";
    boolean filtersChanged = false;
    private ArrayList<FilterModel> allFilters = new ArrayList<>();
    private ArrayList<IdValue> idValueList = new ArrayList<>();
    private String addCustomerLabel;
    private boolean isCustomDateSet;
    public boolean hasStages;
    public Set<String> selectedKeys;
    public Set<Retailer> selectedRetailers;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private ArrayList<IdValue> filteredActivityTypes;
    Handler uiHandler;
    Handler fetchHandler;
    private final BroadcastReceiver syncReceiver;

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
        saveScheduleButton = findViewById(R.id.btn_save_schedule_managers);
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
        // others. On failure the field keeps its previous value: classes stays unassigned and
        // idValueList keeps its initial empty list.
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
        progressBar = findViewById(R.id.detail_progress);
        rootLayout = findViewById(R.id.rlRoot);
        loadRetailers();

        DBManagerKotlin.Companion.loadStages(this, new StagesCallback(this));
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
                    setViewModeLabel(getResources().getString(R.string.list_view));
                } else {
                    imageView.setImageResource(R.drawable.pipe_view);
                    Utils.getInstance().showShortToast(DistributorDetailActivity.this, getResources().getString(R.string.switch_to_pipelineview));
                    setViewModeLabel(getResources().getString(R.string.pipeline_view));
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
                    setViewModeLabel(getResources().getString(R.string.list_view));
                } else {
                    cancelMenuItem.setIcon(R.drawable.pipe_view);
                    Utils.getInstance().showShortToast(this, getResources().getString(R.string.switch_to_pipelineview));
                    setViewModeLabel(getResources().getString(R.string.pipeline_view));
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

    /**
     * Inner class, so it holds the enclosing activity. It must be unregistered when the activity
     * pauses.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("SpeechRecognitionTag", "Receieved notification about network status");
            updateNetworkState(DistributorDetailActivity.this, DistributorDetailActivity.this);
        }
    }
}
