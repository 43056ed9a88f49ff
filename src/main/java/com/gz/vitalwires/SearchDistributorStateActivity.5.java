package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import retrofit2.Call;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.DataNotifier;
import unnamed.FilterAdapter;
import unnamed.FilterAdapter5;
import unnamed.FilterDateRangeAdapter;
import unnamed.FunctionHolder;
import unnamed.ListUtils;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.StateGroupAdapter;
import unnamed.TaskCallback;

/**
 * Lists states as expandable groups, loading each state's distributors when its group expands. It
 * also builds a FilterRequest from the bottom filter panel for searching retailers. This activity
 * is itself passed to the state fetch and the distributor loader.
 */
public class SearchDistributorStateActivity extends BaseDrawerActivity implements DataNotifier<Stage>, TaskCallback {
    private RelativeLayout headerLayout;
    private CircularTextView attributeBadge;
    private RelativeLayout bottomLayout;
    DataStoreManager dataStore;
    private RelativeLayout typeLayout;
    private RelativeLayout secondaryLayout;
    private RelativeLayout notActedLayout;
    Dialog confirmDialog;
    Button applyButton;
    private RelativeLayout createDateFilterRel;
    ListView distanceListView;
    private View divider;
    private MyCustomListView dateListView;
    ExtendedFloatingActionButton fab;
    private TextView activityTitle;
    private AppCompatImageView clearButton;
    boolean groupExpandPending;
    CheckBox addedDateCheckBox;
    CheckBox stateCheck;
    CheckBox retailerTypeCheck;
    RelativeLayout progressRel;
    CheckBox retailerSubTypeCheck;
    CheckBox nonActedUponCheck;
    private FilterAdapter currentAdapter;
    AppCompatCheckBox notActedCheckBox;
    AppCompatCheckBox distanceCheckBox;
    private FilterDateRangeAdapter dateAdapter;
    AppCompatCheckBox favoriteCheckBox;
    private TextView emptyText;
    AppCompatCheckBox progressLayout;
    private TextView recentSearchText;
    AppCompatCheckBox typeLayoutGroup;
    private RelativeLayout resultDetailLayout;
    AppCompatCheckBox searchCheckBox;
    private ProgressDialog2 progressDialog;
    AppCompatCheckBox stagesCheck;
    private AdjustableImageView arrowImage;
    ArrayList<FilterModel> retailerTypeFilters;
    private AdjustableImageView closeImage;
    ArrayList<FilterModel> retailerSubTypeFilters;
    private AdjustableImageView filterIconOne;
    ArrayList<FilterModel> createDateFilters;
    private AdjustableImageView filterIconTwo;
    ArrayList<FilterModel> districtFilters;
    ArrayList<FilterModel> filterModels;
    private ExpandableListView expandableList;
    View filterDivider;
    View bottomBar;
    private FilterRequest filterRequest;
    Button applyButton2;
    private ListView searchListView;
    SQLiteDataSource dataSource;
    private boolean loading;
    private PermissionRequester requestHelper;
    private ArrayList<Stage> stages;
    private TextView resultCountText;
    RetrofitCancelOberver cancelObserver;
    StateGroupAdapter adapter;
    private Call call;
    private ArrayList<FilterModel> stateFilters;
    private ArrayList<IdValue> activityTypes;
    DataStoreManager dataStore2;
    private ArrayList<FilterModel> activityFilters;
    private SmoothProgressBar progressBar;
    private int currentPage;
    private DataStoreManager dataStore3;
    RelativeLayout filterPanel;
    RelativeLayout applyLayout;
    RelativeLayout filterLayout;
    private ArrayList<StateList> stateList;
    RelativeLayout retailerTypeRel;
    RelativeLayout filterListRel;
    private HashMap<Integer, ArrayList<FilterModel>> createDateFilters2;
    private Thread searchThread;
    RelativeLayout recentSearchLayout;
    RelativeLayout detailLayout;
    private RelativeLayout emptyLayout;
    private CircularTextView filterBadge;
    private LinkedHashMap<String, State_group> stateGroups = new LinkedHashMap<>();
    private String currentFilter = "";
    private String attribute = "";
    private ArrayList<State_group> stateGroupList = new ArrayList<>();
    String filterMode = new String("");
    private String filterLabel = new String("");
    private ArrayList<FilterModel> actionTypeFilters = new ArrayList<>();
    private ArrayList<IdValue> selectedActivityTypes = new ArrayList<>();
    private String selectedActivityName = "";
    private String apiFromDate = "";
    private String apiToDate = "";
    private boolean showFab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_distributor_state);
        cancelObserver = new RetrofitCancelOberver();
        // Registered so the observer receives this activity's lifecycle events.
        getLifecycle().addObserver(cancelObserver);
        MySQLiteHelper helper = new MySQLiteHelper(getApplicationContext());
        dataSource = SQLiteDataSource.getInstance(helper);
        initToolBar(this, getString(R.string.title_search_distributor_state), null, 0, 0);
        stages = new ArrayList<>();
        DataStoreManager.PreferenceStore preferenceStore = DataStoreManager.Companion;
        dataStore2 = preferenceStore.getInstance(this, "PreferencesBeatRoute");
        dataStore3 = preferenceStore.getInstance(this, "PreferencesBeatRoute");
        dataStore2.getBoolean(PreferenceKeys.enableRetailerPremiumFilterKey, false);
        dataStore3.getBoolean(PreferenceKeys.retailActionOrderKey, false);
        // The FAB is shown only when the stored option equals "true" ignoring case. A missing key
        // reads as "" and hides it.
        String retailerCreateOption = dataStore3.getString(PreferenceKeys.retailerCreateOptionKey, "");
        if (retailerCreateOption.equalsIgnoreCase("true")) {
            showFab = true;
        } else {
            showFab = false;
        }
        activityTypes = DBManager.getActivityTypeListOffline(this);
        // Picks activity types in the order of this id list, not the order the database returns
        // them. Ids missing from the database are skipped, and break keeps only the first match
        // per id. For example, database order "1", "16" yields 16 then 1.
        ArrayList<String> squareActivitiesOrder = new ArrayList<>(Arrays.asList("16", "1", "17", "4", "7", "5", "2", "15", "14", "12"));
        for (String type : squareActivitiesOrder) {
            for (IdValue activityType : activityTypes) {
                if (type.equalsIgnoreCase(activityType.getId())) {
                    selectedActivityTypes.add(activityType);
                    break;
                }
            }
        }
        Utils utils = Utils.getInstance();
        utils.buildFilterList(this, actionTypeFilters, selectedActivityTypes);
        applyButton2 = (Button) findViewById(R.id.skipbtn);
        fab = (ExtendedFloatingActionButton) findViewById(R.id.fab);
        String label = AppController.getInstance().getRetailerLabel();
        fab.setText(getString(R.string.fab_add_customer, utils.toTitleCase(label)));
        String type = AppController.getBeatRouteThree();
        if (type.equalsIgnoreCase("5")) {
            fab.setVisibility(View.GONE);
        }
        // This runs after the type check above, so showFab alone sets the button's visibility at
        // creation.
        if (showFab) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        applyButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // interrupt() only sets the thread's interrupt flag, so it has effect only where
                // that thread checks it or is blocked.
                if(searchThread != null){
                    searchThread.interrupt();
                }
            }
        });

        progressBar = (SmoothProgressBar) findViewById(R.id.smoothProgressBar);
        ProgressBar pBar = (ProgressBar) findViewById(R.id.pBar);
        ProgressBar showProgressBar = (ProgressBar) findViewById(R.id.showProgress);
        RelativeLayout progressBarLayout = (RelativeLayout) findViewById(R.id.pbarRel);
        notActedLayout = (RelativeLayout) findViewById(R.id.stagesRel);
        findViewById(R.id.view7);
        divider = findViewById(R.id.view4);
        createDateFilterRel = (RelativeLayout) findViewById(R.id.createDateFilterRel);
        addedDateCheckBox = (CheckBox) findViewById(R.id.createDatecheckbox);
        TextView selectDate = (TextView) findViewById(R.id.createDatetext);
        retailerTypeRel = (RelativeLayout) findViewById(R.id.retailerTypeFilterRel);
        searchCheckBox = (AppCompatCheckBox) findViewById(R.id.unassignedgroupcheck);
        detailLayout = (RelativeLayout) findViewById(R.id.unassignedRel);
        stateFilters = new ArrayList<>();
        activityFilters = new ArrayList<>();
        filterDivider = findViewById(R.id.mainView);
        emptyText = (TextView) findViewById(R.id.txt_heading);
        emptyText.setText(getString(R.string.select_state_from_list));

        dataStore = DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute");
        new ArrayList<>();
        new ArrayList<>();
        filterModels = new ArrayList<>();
        createDateFilters = new ArrayList<>();
        // notActedCheckBox and stateCheck are bound to the same view. So are
        // distanceCheckBox/nonActedUponCheck, favoriteCheckBox/retailerTypeCheck and
        // progressLayout/retailerSubTypeCheck.
        notActedCheckBox = (AppCompatCheckBox) findViewById(R.id.stategroup);
        distanceCheckBox = (AppCompatCheckBox) findViewById(R.id.retailerNonActedUpon_groupcheck1);
        stateCheck = (AppCompatCheckBox) findViewById(R.id.stategroup);
        favoriteCheckBox = (AppCompatCheckBox) findViewById(R.id.retailertypegroup);
        progressLayout = (AppCompatCheckBox) findViewById(R.id.retailersubtypegroup);
        createDateFilters2 = new HashMap<Integer, ArrayList<FilterModel>>();
        createDateFilters2.put(101, new ArrayList<>());
        expandableList = (ExpandableListView) findViewById(R.id.list_distributor);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchDistributorStateActivity.this, RetailerCreateKt.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // Shrinks the FAB when scrolling down and extends it when scrolling up. collapsed prevents
        // repeating the same call on every scroll event.
        expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible;
            boolean collapsed = false;
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (lastFirstVisible < firstVisibleItem) {
                    if (!collapsed) {
                        fab.shrink();
                        collapsed = true;
                    }
                }
                if (lastFirstVisible > firstVisibleItem) {
                    if (collapsed) {
                        fab.extend();
                        collapsed = false;
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        DBManagerKotlin.Companion.fetchStateList(this, this, false);
        // The box cannot be tapped directly. Its state changes only through detailLayout's click,
        // which keeps it equal to loading.
        searchCheckBox.setClickable(false);
        clearButton = (AppCompatImageView) findViewById(R.id.cross);
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    searchCheckBox.setChecked(true);
                    loading = true;
                } else {
                    searchCheckBox.setChecked(false);
                    loading = false;
                }
            }
        });
        TextView _type = (TextView) findViewById(R.id.retailertypetext);
        _type.setText(AppController.getInstance().getRetailerLabel() + getString(R.string._type));

        TextView _subtype = (TextView) findViewById(R.id.retailersubtypetext);
        _subtype.setText(getString(R.string._sub_type));
        retailerTypeCheck = (AppCompatCheckBox) findViewById(R.id.retailertypegroup);
        stagesCheck = (AppCompatCheckBox) findViewById(R.id.stagesgroup);
        stagesCheck.setClickable(false);
        nonActedUponCheck = (AppCompatCheckBox) findViewById(R.id.retailerNonActedUpon_groupcheck1);
        retailerSubTypeCheck = (AppCompatCheckBox) findViewById(R.id.retailersubtypegroup);
        AppCompatCheckBox retailerStatusCheck = (AppCompatCheckBox) findViewById(R.id.retailerStatus_groupcheck);
        AppCompatCheckBox locationCheck = (AppCompatCheckBox) findViewById(R.id.location_groupcheck);
        AppCompatCheckBox classCheck = (AppCompatCheckBox) findViewById(R.id.class_groupcheck);
        AppCompatCheckBox chanelCheck = (AppCompatCheckBox) findViewById(R.id.chain_groupcheck);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_down);
                expandableList.setEnabled(true);
                bottomBar.setEnabled(false);
                filterListRel.startAnimation(bottomUp);
                filterListRel.setVisibility(View.GONE);
                filterListRel.setEnabled(false);
                expandableList.setEnabled(false);

                int z;
                ArrayList<Integer> subTypeId = new ArrayList<>();
                ArrayList<String> typeName = new ArrayList<>();
                ArrayList<String> stateName = new ArrayList<>();
                ArrayList<String> subTypeName = new ArrayList<>();
                ArrayList<Integer> stateId = new ArrayList<>();
                ArrayList<Integer> stageId = new ArrayList<>();
                ArrayList<String> stageName = new ArrayList<>();
                ArrayList<String> filterSelectedActivities = new ArrayList<>();
                // The last selected option wins and its id becomes currentPage. With nothing
                // selected, selectedActivityName and currentPage keep the values from the previous
                // close.
                for (FilterModel activity : activityFilters) {
                    if (activity.isSelected()) {
                        selectedActivityName = activity.getFilterType();
                        currentPage = activity.getId();
                    }
                }
                // The custom range takes both ends from entry 0 and converts dd-MMM-yyyy to
                // yyyy-MM-dd. If either end is empty, all filters are cleared. Any other non-empty
                // option is a fixed-day label whose non-digits are stripped: "Last 15 days" gives
                // 15 and a from date 15 days back. A label with no digits makes parseInt throw.
                if (selectedActivityName.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                    apiFromDate = activityFilters.get(0).getStartDate();
                    Utils utils = Utils.getInstance();
                    String orderFormat = "dd-MMM-yyyy";
                    String apiFormat = "yyyy-MM-dd";
                    apiFromDate = utils.reformatDate(apiFromDate, orderFormat, apiFormat);
                    apiToDate = activityFilters.get(0).getEndDate();
                    apiToDate = utils.reformatDate(apiToDate, orderFormat, apiFormat);
                    if (TextUtils.isEmpty(apiFromDate) && TextUtils.isEmpty(apiToDate)) {
                        clearFilters(SearchDistributorStateActivity.this);
                    } else if (TextUtils.isEmpty(apiFromDate)) {
                        clearFilters(SearchDistributorStateActivity.this);
                    } else if (TextUtils.isEmpty(apiToDate)) {
                        clearFilters(SearchDistributorStateActivity.this);
                    }
                } else if (!TextUtils.isEmpty(selectedActivityName)) {
                    // The option label carries the number of days, e.g. "7 days"
                    apiFromDate = Utils.getInstance().getDateDaysAgo("yyyy-MM-dd",
                            Integer.parseInt(selectedActivityName.replaceAll("[\\D]", "")));
                    long today = System.currentTimeMillis();
                    apiToDate = AppUtils.formatDate(today, "yyyy-MM-dd");
                }
                ArrayList<String> selectedNotActedUponActions = new ArrayList<>();
                for (FilterModel action : actionTypeFilters) {
                    if (action.isSelected()) {
                        AppHelpers.addFilterId(action, selectedNotActedUponActions);
                    }
                }
                // A single NotActedUpon entry carries the selected action ids, the "between"
                // comparison and currentPage as its id. Dates are set only when a from date was
                // worked out.
                ArrayList<NotActedUpon> notActedUponItems = new ArrayList<>();
                NotActedUpon noDateRange = new NotActedUpon();
                if (!TextUtils.isEmpty(apiFromDate)) {
                    noDateRange.setFrom_date(apiFromDate);
                    noDateRange.setTo_date(apiToDate);
                }
                noDateRange.setType(selectedNotActedUponActions);
                noDateRange.setCompare("between");
                noDateRange.setId("" + currentPage);
                notActedUponItems.add(noDateRange);
                for (int i = 0; i < activityFilters.size(); i++) {
                    if (activityFilters.get(i).isSelected()) {
                        filterSelectedActivities.add(String.valueOf(activityFilters.get(i).getFilterType()));
                    }
                }
                // The not-acted-upon filter is attached only when an activity option is selected.
                // It is not cleared here when none is selected.
                if (!filterSelectedActivities.isEmpty()) {
                    filterRequest.setNot_acted_upon(notActedUponItems);
                    filterRequest.setNo_activity(noDateRange);
                }
                // Sub-types send both ids and names. With no selection, both are set to null
                // rather than to empty lists.
                for (z = 0; z < retailerSubTypeFilters.size(); z++) {
                    if (retailerSubTypeFilters.get(z).isSelected()) {
                        FunctionHolder.addFilterModelId(retailerSubTypeFilters.get(z), subTypeId);
                        subTypeName.add(retailerSubTypeFilters.get(z).getFilterType());
                    }
                }

                if (!subTypeId.isEmpty()) {
                    filterRequest.setSub_type(subTypeId);
                    filterRequest.setSubtypename(subTypeName);
                } else {
                    filterRequest.setSub_type(null);
                    filterRequest.setSubtypename(null);
                }
                // Types send names only. Their FilterModels all carry id 0, so names are the only
                // distinguishing value.
                for (int i = 0; i < retailerTypeFilters.size(); i++) {
                    if (retailerTypeFilters.get(i).isSelected()) {
                        typeName.add(retailerTypeFilters.get(i).getFilterType());
                    }
                }
                if (!typeName.isEmpty()) {
                    filterRequest.setType(typeName);
                } else {
                    filterRequest.setType(null);
                }

                // States send both names and ids, collected in the same order so the two lists
                // stay aligned.
                for (int i = 0; i < stateFilters.size(); i++) {
                    if (stateFilters.get(i).isSelected()) {
                        stateName.add(stateFilters.get(i).getFilterType());
                        FunctionHolder.addFilterModelId(stateFilters.get(i), stateId);
                    }
                }
                for (int i = 0; i < filterModels.size(); i++) {
                    if (filterModels.get(i).isSelected()) {
                        FunctionHolder.addFilterModelId(filterModels.get(i), stageId);
                        stageName.add(filterModels.get(i).getFilterType());
                    }
                }
                if (!stateName.isEmpty()) {
                    filterRequest.setStatename(stateName);
                    filterRequest.setState(stateId);
                } else {
                    filterRequest.setStatename(null);
                    filterRequest.setState(null);
                }
                // This is decided by whether stages were loaded, not by selection. An empty stage
                // list can therefore be set, and the stage checkbox below treats it as unselected.
                if (!filterModels.isEmpty()) {
                    filterRequest.setStage(stageId);
                    filterRequest.setStagename(stageName);
                } else {
                    filterRequest.setStage(null);
                    filterRequest.setStagename(null);
                }
                // Each group checkbox is ticked only when its request list is non-null and
                // non-empty.
                if (filterRequest.getState() == null) {
                    notActedCheckBox.setChecked(false);
                } else if (filterRequest.getState().size() == 0) {
                    notActedCheckBox.setChecked(false);
                } else {
                    notActedCheckBox.setChecked(true);
                }
                if (filterRequest.getNot_acted_upon() == null) {
                    distanceCheckBox.setChecked(false);
                } else if (filterRequest.getNot_acted_upon().size() == 0) {
                    distanceCheckBox.setChecked(false);
                } else {
                    distanceCheckBox.setChecked(true);
                }
                if (!createDateFilters.isEmpty()) {
                    filterRequest.setRetailerCreated(createDateFilters);
                }
                // Assumes exactly two created-date entries, start at index 0 and end at index 1,
                // as built by the created-date panel. The box is ticked when either one is
                // selected.
                if (filterRequest.getRetailerCreated() == null) {
                    addedDateCheckBox.setChecked(false);
                } else if (filterRequest.getRetailerCreated().size() == 0) {
                    addedDateCheckBox.setChecked(false);
                } else {
                    if (filterRequest.getRetailerCreated().get(0).isSelected()
                            || filterRequest.getRetailerCreated().get(1).isSelected()) {
                        addedDateCheckBox.setChecked(true);
                    } else {
                        addedDateCheckBox.setChecked(false);
                    }
                }
                if (filterRequest.getType() == null) {
                    favoriteCheckBox.setChecked(false);
                } else if (filterRequest.getType().size() == 0) {
                    favoriteCheckBox.setChecked(false);
                } else {
                    favoriteCheckBox.setChecked(true);
                }
                if (filterRequest.getSub_type() == null) {
                    progressLayout.setChecked(false);
                } else if (filterRequest.getSub_type().size() == 0) {
                    progressLayout.setChecked(false);
                } else {
                    progressLayout.setChecked(true);
                }
                if (filterRequest.getStage() == null) {
                    stagesCheck.setChecked(false);
                } else if (filterRequest.getStage().size() == 0) {
                    stagesCheck.setChecked(false);
                } else {
                    stagesCheck.setChecked(true);
                }
            }
        });
        filterListRel = (RelativeLayout) findViewById(R.id.filterListRel);
        distanceListView = (ListView) findViewById((R.id.filterList));
        View mainView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.non_acted_select_activity, distanceListView, false);
        activityTitle = (TextView) mainView.findViewById(R.id.tv_select_activity_type);
        dateListView = (MyCustomListView) mainView.findViewById(R.id.detailListcheckbox);
        activityTitle.setVisibility(View.GONE);
        distanceListView.addFooterView(mainView);
        resultDetailLayout = (RelativeLayout) findViewById(R.id.searchResultRel);
        resultCountText = (TextView) findViewById(R.id.resultText);
        bottomBar = findViewById(R.id.vFilterRel);
        emptyLayout = (RelativeLayout) bottomBar.findViewById(R.id.stateFilterRel);
        headerLayout = (RelativeLayout) bottomBar.findViewById(R.id.rel_nonActedUpon1);
        bottomLayout = (RelativeLayout) bottomBar.findViewById(R.id.retailerTypeFilterRel);
        typeLayout = (RelativeLayout) bottomBar.findViewById(R.id.retailerSubTypeRel);
        bottomBar.findViewById(R.id.view1);
        ((Button) bottomBar.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is only started with a network connection. Offline, a toast is shown and
                // filterRequest is left as it is.
                boolean connection = DBManager.isNetworkConnected(SearchDistributorStateActivity.this);
                if (connection) {
                    filterDivider.setVisibility(View.GONE);
                    if (searchCheckBox.isChecked()) {
                        filterRequest.setUnassigned(true);
                    } else {
                        filterRequest.setUnassigned(false);
                    }
                    // Searching needs at least one criterion: a non-blank label, a state, type,
                    // sub-type or stage, a not-acted-upon or created-date filter, or the
                    // unassigned flag. Otherwise only a toast is shown.
                    filterLabel = filterLabel.trim();
                    boolean boolean_searchLabel = (filterLabel.equalsIgnoreCase(""));
                    boolean boolean_distributorFlag = ((filterRequest.getState() == null) || (filterRequest.getState().size() == 0));
                    boolean boolean_subTypeFlag = ((filterRequest.getSub_type() == null) || (filterRequest.getSub_type().size() == 0));
                    boolean boolean_typeFlag = ((filterRequest.getType() == null) || (filterRequest.getType().size() == 0));
                    boolean boolean_stageFlag = ((filterRequest.getStage() == null) || (filterRequest.getStage().size() == 0));
                    boolean boolean_notActedUpon = ListUtils.isNotEmpty(filterRequest.getNot_acted_upon());
                    boolean boolean_retailflag = ListUtils.isNotEmpty(filterRequest.getRetailerCreated());
                    boolean boolean_unassigned = filterRequest.isUnassigned();
                    if (boolean_searchLabel && boolean_distributorFlag
                            && boolean_subTypeFlag && boolean_typeFlag && boolean_stageFlag && !boolean_notActedUpon
                            && !boolean_retailflag && !boolean_unassigned) {
                        Toast.makeText(SearchDistributorStateActivity.this, getString(R.string.atleast_type_a_keyword_or_select_a_filter), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                        try {
                            // Runs off the main thread so the date conversion and loadRetailers()
                            // do not block the UI. The progress dialog shown just before stays up
                            // until something dismisses it.
                            new Thread() {
                                @Override
                                public void run() {
                                    Added_date added_date = new Added_date();
                                    if (filterRequest.getRetailerCreated() != null) {
                                        // Created-date entries whose label contains "Start" give
                                        // the from date and all others give the to date. Index 0
                                        // ("Start date") is seen first, so when only the start is
                                        // selected the to date is filled with today. When the end
                                        // is selected too, the second pass overwrites it with the
                                        // chosen end date.
                                        for (int i = 0; i < filterRequest.getRetailerCreated().size(); i++) {
                                            if (filterRequest.getRetailerCreated().get(i).getFilterType().contains("Start")) {
                                                if (filterRequest.getRetailerCreated().get(i).isSelected()) {
                                                    Utils utils = Utils.getInstance();
                                                    String retailerRange = filterRequest.getRetailerCreated().get(i).getDateValue();
                                                    String orderFormat = "dd-MMM-yyyy";
                                                    String apiFormat = "yyyy-MM-dd";
                                                    added_date.setFrom_date(utils.reformatDate(retailerRange, orderFormat, apiFormat));
                                                    if (added_date.getTo_date().isEmpty()) {
                                                        // No end date chosen: use today
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                                        GregorianCalendar calender = new GregorianCalendar();
                                                        added_date.setTo_date(utils.reformatDate(dateFormat.format(new Date(calender.getTimeInMillis())), orderFormat, apiFormat));
                                                    }
                                                }
                                            } else {
                                                if (filterRequest.getRetailerCreated().get(i).isSelected()) {
                                                    added_date.setTo_date(Utils.getInstance().reformatDate(filterRequest.getRetailerCreated().get(i).getDateValue(), "dd-MMM-yyyy", "yyyy-MM-dd"));
                                                    // When only an end date is chosen, a fixed early
                                                    // from date is used, so the range covers everything
                                                    // created up to that end date.
                                                    if (added_date.getFrom_date().isEmpty()) {
                                                        added_date.setFrom_date("1990-01-01");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    filterRequest.setAdded_date(added_date);
                                    if (filterRequest.getRetailerCreated() != null) {
                                        // Becomes true when any created-date entry, start or end,
                                        // is selected. Only then are the badge and the start/end
                                        // comparison applied.
                                        Boolean shopCreatedEndDateSelected = false;
                                        // Key 101 is seeded with an empty list in onCreate, so
                                        // this check passes and the loop below always runs.
                                        if (!(createDateFilters2.get(101) == null)) {
                                            for (int j = 0; j < filterRequest.getRetailerCreated().size(); j++) {
                                                if (filterRequest.getRetailerCreated().get(j).isSelected()) {
                                                    shopCreatedEndDateSelected = true;
                                                    break;
                                                }
                                            }
                                        }
                                        Boolean finalShopCreatedEndDateSelected = shopCreatedEndDateSelected;
                                        // Views may only be touched on the main thread, so the
                                        // badge, the toast and the date check are posted there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (finalShopCreatedEndDateSelected) {
                                                    filterBadge.setVisibility(View.VISIBLE);
                                                    trackCustomerFilters();
                                                    String shopCreatedStartDate = filterRequest.getRetailerCreated().get(0).getDateValue();
                                                    String shopCreatedEndDate = filterRequest.getRetailerCreated().get(1).getDateValue();
                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                                    try {
                                                        if (filterRequest.getRetailerCreated().get(0).isSelected() && filterRequest.getRetailerCreated().get(1).isSelected()) {
                                                            Date startDate = dateFormat.parse(shopCreatedStartDate);
                                                            Date endDate = dateFormat.parse(shopCreatedEndDate);
                                                            // Both dates are parsed in the same dd-MMM-yyyy form
                                                            // before comparing. A start later than the end shows
                                                            // a toast, reopens the created-date panel through
                                                            // performClick() and dismisses the progress dialog.
                                                            // An unparseable value is caught below and skips
                                                            // this check.
                                                            if (startDate.compareTo(endDate) > 0) {
                                                                // This already runs on the UI thread, so
                                                                // runOnUiThread executes the body at once rather
                                                                // than queueing it.
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Utils utils = Utils.getInstance();
                                                                        utils.showShortToast(SearchDistributorStateActivity.this, getString(R.string.start_date_should_be_less_than_end_date));
                                                                        createDateFilterRel.performClick();
                                                                        progressDialog.dismiss();
                                                                    }
                                                                });
                                                                return;
                                                            }
                                                        }
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });

                                    }

                                    // Lowers only this worker thread's priority, so the retailer
                                    // load yields CPU to the UI thread.
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    loadRetailers();
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(SearchDistributorStateActivity.this, SearchDistributorStateActivity.this.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
        // On the first open, stages come from the offline store and cancel stages are left out.
        // Stages with no sub-type ("" or "0") are labelled "Legacy Stages". The first sub-typed
        // stage carries the heading and later ones get a "- " prefix, so the heading lands on
        // whichever comes first in stored order.
        notActedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                ArrayList<Stage> stages = new ArrayList<>();
                if (filterModels.isEmpty()) {
                    stages = DBManager.getStageListOffline(SearchDistributorStateActivity.this);
                    Boolean subTypeFlag = false;
                    for (int i = 0; i < stages.size(); i++) {
                        if (stages.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel model = new FilterModel(stages.get(i).getStage_name(), Integer.valueOf(stages.get(i).getStage_id()), false);
                            if (stages.get(i).getSubtype().isEmpty() || stages.get(i).getSubtype().equals("0")) {
                                model.setSubtype("Legacy Stages");
                            } else {
                                if (subTypeFlag) {
                                    model.setSubtype("- " + AppController.paymentModes.get(stages.get(i).getSubtype()));
                                } else {
                                    subTypeFlag = true;
                                    model.setSubtype("For " + AppController.getInstance().getRetailerLabel() + " Sub-Type \n\n- " + AppController.paymentModes.get(stages.get(i).getSubtype()));
                                }
                            }
                            filterModels.add(model);
                        }
                    }
                }
                // A new adapter is made on each open, but it wraps the same filterModels list, so
                // selections survive closing and reopening the panel.
                currentAdapter = new FilterAdapter(SearchDistributorStateActivity.this, filterModels, "stage", filterRequest, retailerTypeCheck);
                distanceListView.setAdapter(currentAdapter);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                filterListRel.setEnabled(true);
            }
        });
        recentSearchText = (TextView) bottomBar.findViewById(R.id.searchResultText);
        recentSearchLayout = (RelativeLayout) bottomBar.findViewById(R.id.searchresultrel);
        // Opens the last result only when a search string has been stored. The current
        // filterRequest goes along as an extra.
        recentSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String recentSearch = dataStore.getString(PreferenceKeys.searchStringKey,"");
                if (!recentSearch.equalsIgnoreCase("")) {
                    Intent intent = new Intent(SearchDistributorStateActivity.this, LastSearchResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("filterrequest", filterRequest);
                    startActivity(intent);
                }
            }
        });

        createDateFilterRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                // Built once as two entries: start at index 0 and end at index 1. The index-based
                // reads in the clear and submit handlers depend on this order.
                if (createDateFilters.isEmpty()) {
                    createDateFilters.add(new FilterModel("Start date", 1, true));
                    createDateFilters.add(new FilterModel("End date", 1, true));
                }
                currentAdapter = new FilterAdapter(SearchDistributorStateActivity.this, createDateFilters, "createDate", filterRequest, retailerTypeCheck);
                distanceListView.setAdapter(currentAdapter);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                filterListRel.setEnabled(true);
            }
        });
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);

                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);

                // Built from stateList on the first open only, so stateList must already be loaded
                // by then.
                if (stateFilters.isEmpty()) {
                    for (int i = 0; i < stateList.size(); i++) {
                        stateFilters.add(new FilterModel(stateList.get(i).getName(), Integer.valueOf(stateList.get(i).getId()), false));
                    }
                }
                currentAdapter = new FilterAdapter(SearchDistributorStateActivity.this, stateFilters, "state", filterRequest, retailerTypeCheck);
                distanceListView.setAdapter(currentAdapter);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                filterListRel.setEnabled(true);
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);

                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);
                filterListRel.setEnabled(true);

                // Built once from the string array. Each recognised label gets an id, which later
                // becomes currentPage and the request's NotActedUpon id. The date-range option
                // gets 9.
                if (activityFilters.isEmpty()) {
                    activityFilters.clear();
                    for (String action :
                            getResources().getStringArray(R.array.retailer_no_activity_array)) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(action);
                        if (action.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                            filterModel.setId(4);
                        }
                        if (action.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(5);
                        }
                        if (action.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(6);
                        }
                        if (action.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                            filterModel.setId(7);
                        }
                        if (action.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                            filterModel.setId(8);
                        }
                        if (action.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                            filterModel.setId(9);
                        }
                        activityFilters.add(filterModel);
                    }
                }
                // The range adapter also receives dateListView and actionTypeFilters, and the
                // inner list shows the action types through FilterAdapter5.
                dateAdapter = new FilterDateRangeAdapter(SearchDistributorStateActivity.this,
                        activityFilters, dateListView, actionTypeFilters,
                        activityTitle, filterRequest, "customDateRange", null);
                distanceListView.setAdapter(dateAdapter);
                dateAdapter.notifyDataSetChanged();
                FilterAdapter5 adapter = new FilterAdapter5(SearchDistributorStateActivity.this, actionTypeFilters);
                dateListView.setAdapter(adapter);
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                if (retailerTypeFilters.isEmpty()) {
                    for (String key : AppController.locationNames.keySet()) {
                        String value = AppController.locationNames.get(key);
                        retailerTypeFilters.add(new FilterModel(value, 0, false));
                    }
                }
                currentAdapter = new FilterAdapter(SearchDistributorStateActivity.this, retailerTypeFilters, "retailertype", filterRequest, retailerTypeCheck);
                distanceListView.setAdapter(currentAdapter);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                filterListRel.setEnabled(true);
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDivider.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                distanceListView.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                activityTitle.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                // Sub-type ids come from the map keys parsed as integers, so a non-numeric key
                // throws here.
                if (retailerSubTypeFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String value = AppController.paymentModes.get(key);
                        retailerSubTypeFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                    }
                }
                currentAdapter = new FilterAdapter(SearchDistributorStateActivity.this, retailerSubTypeFilters, "retailersubtype", filterRequest, retailerTypeCheck);
                distanceListView.setAdapter(currentAdapter);
                filterListRel.startAnimation(bottomUp);
                bottomBar.setEnabled(false);
                filterListRel.setVisibility(View.VISIBLE);
                filterListRel.setEnabled(true);
            }
        });
        searchListView = (ListView) findViewById(R.id.searchList);
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible;
            boolean collapsed = false;
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (lastFirstVisible < firstVisibleItem) {
                    if (!collapsed) {
                        fab.shrink();
                        collapsed = true;
                    }
                }
                if (lastFirstVisible > firstVisibleItem) {
                    if (collapsed) {
                        fab.extend();
                        collapsed = false;
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        // The view found here is the one given the click listener earlier, so rebinding the field
        // keeps that listener.
        clearButton = (AdjustableImageView) findViewById(R.id.cross);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Created after the listeners are registered. No click can fire before onCreate returns,
        // so every handler that reads filterRequest or the retailer type lists sees them
        // initialised.
        filterRequest = new FilterRequest();
        districtFilters = new ArrayList<>();
        retailerTypeFilters = new ArrayList<>();
        retailerSubTypeFilters = new ArrayList<>();
        filterPanel = (RelativeLayout) findViewById(R.id.relFilter);

        filterBadge = (CircularTextView) findViewById(R.id.tv_FiltersIndicator);
        attributeBadge = (CircularTextView) findViewById(R.id.tv_SortingIndicator);
        View categorizepanel = findViewById(R.id.vFilterSort);
        // The filter and sort buttons are looked up inside the vFilterSort panel, replacing the
        // earlier lookup.
        filterPanel = (RelativeLayout) categorizepanel.findViewById(R.id.relFilter);
        applyLayout = (RelativeLayout) categorizepanel.findViewById(R.id.relSort);
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
                fab.setVisibility(View.GONE);
            }
        });
        filterPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().logAnalyticsRole(SearchDistributorStateActivity.this, "manager_customer_global_filter_icon_clicked");
                showFilterDialog();
                fab.setVisibility(View.GONE);
            }
        });
        // Shows the spinner only when a collapsed group is about to expand and its distributor
        // list is still empty. Returning false lets the list perform its default expand or
        // collapse.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                progressRel = (RelativeLayout) v.findViewById(R.id.progressrel);
                if (parent.isGroupExpanded(groupPosition)) {
                    progressRel.setVisibility(View.GONE);
                } else {
                    boolean groupFlag = stateGroupList.get(groupPosition).getDistributorList().isEmpty();
                    if (!groupFlag) {
                        progressRel.setVisibility(View.GONE);
                    } else {
                        progressRel.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                emptyText.setText(getString(R.string.select_distributor_from_list, AppController.getInstance().getDistributorLabel()));
            }
        });
        // Reverts to the "select state" prompt only when no group is left expanded. Collapsing one
        // of several open groups keeps the distributor prompt.
        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Boolean collapseFlag = false;
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (expandableList.isGroupExpanded(i)) {
                        collapseFlag = true;
                        break;
                    }
                }
                if (collapseFlag) {
                    emptyText.setText(getString(R.string.select_distributor_from_list, AppController.getInstance().getDistributorLabel()));
                } else {
                    emptyText.setText(getString(R.string.select_state_from_list));
                }
            }
        });
        // This listener drives state expansion. A state with distributors loads them on a
        // DistributorStateLoader thread, keyed by the state's id and group position. A state with
        // a zero count hides the spinner and shows a toast instead. stateList and stateGroupList
        // are read at the same position, so both must keep the same order.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                groupExpandPending = false;
                if (!(stateList.get(groupPosition).getDistributor_count() == 0)) {
                    // Only the last group switches to always-scroll, so its newly added children
                    // scroll into view at the bottom. Other groups turn this off so the list does
                    // not jump.
                    if ((groupPosition == stateGroupList.size() - 1)) {
                        expandableList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    } else {
                        expandableList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    }

                    String state = null;
                    emptyText.setText(getString(R.string.select_distributor_from_list, AppController.getInstance().getDistributorLabel()));
                    state = stateList.get(groupPosition).getId();
                    new DistributorStateLoader(SearchDistributorStateActivity.this, SearchDistributorStateActivity.this, state, groupPosition).start();
                } else {
                    if (progressRel != null)
                        progressRel.setVisibility(View.GONE);

                    expandableList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    Toast.makeText(SearchDistributorStateActivity.this, getString(R.string.no_) + AppController.getInstance().getDistributorLabel() + getString(R.string._present), Toast.LENGTH_LONG).show();
                }

            }
        });


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        requestHelper = new PermissionRequester(this);
        requestHelper.requestPermissions(103);
    }
}
