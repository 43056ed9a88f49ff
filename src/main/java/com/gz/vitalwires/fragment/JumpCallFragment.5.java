package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.ScheduleMeetingActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.FragmentBinding;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.ImageHelper;
import unnamed.ItemSelectionCallback;
import unnamed.PreferenceKeys;
import unnamed.RefreshState;
import unnamed.RetailerAdapter;
import unnamed.ScreenMetrics;

/**
 * Shows retailers grouped by route in an expandable list and reloads them when stage data arrives
 * through DataNotifier. The host must be a RetailersActivity, because onAttach and onCreate cast
 * to it.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {
    private RelativeLayout customerListLayout;
    private NetworkChangeReceiver networkReceiver;
    public TextView accuracyText;
    private TextView emptyText;
    public SQLiteDataSource dataSource;
    public int pageIndex = 0;
    public RetailerAdapter adapter;
    public ArrayList<Stage> stages;
    public RelativeLayout bottomBar;
    private ExpandableListView groupListView;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public TextView distributorText;
    public RelativeLayout footerLayout;
    public RelativeLayout retailerLayout;
    public CircularTextView sortIndicator;
    public ProgressBar loadingBar;
    public RelativeLayout bottomLayout2;
    public Activity activity;
    public MenuItem filterMenuItem;
    public MenuItem filterMenuItem2;
    private Snackbar errorSnackbar;
    public RelativeLayout filterLayout;
    public boolean beatRouteEnabled;
    public boolean chainFilterEnabled;
    public String lastFilterValue, lastRefreshTime;
    public ArrayList<String> bucketNames;
    public TextView countTextView;
    public boolean isDataLoaded;
    public HashMap<String, String> distributorByRoute;
    public boolean isFilterApplied;
    public ActivityHost2 retailerAdapter;
    String lastQuery = null;
    Dialog filterDialog;
    FragmentBinding binding;
    ExtendedFloatingActionButton addCustomerFab;
    boolean fabShrunk = false;
    List<String> allowedSubtypeKeys;
    private ArrayList<FilterModel> defaultFilters, activeFilters, typeFilters, subtypeFilters, statusFilters, invoiceFilters, chainFilters, stateFilters, chainFilters2, classFilters, bucketFilters, otherFilters;
    private HashMap<Integer, ArrayList<FilterModel>> customFilterMap, customFilterMapById;
    private ArrayList<FilterModel> allFilters;
    private FilterRequest filterRequest;
    private Boolean hasOfflineData = false;
    private String lastSearchText;
    private ArrayList<IdValue> idValues, routeIdList, subtypeList, chainListOffline, activityTypeList;
    private ArrayList<Stage> stageFilters;
    private ImageView clearImage, addIcon, arrowIcon;
    private ImageView clearFilterIcon;
    private ArrayList<String> routeNames;
    private boolean isRefreshPending, isFirstLoad;
    Set<String> selectedFilterKeys;
    DataStoreManager prefStore;
    String savedRouteIds;
    private String cachedUserId;
    private AppCompatCheckBox checkboxAll, statusCheckBox, chainCheckBox, checkboxThree;

    private final BroadcastReceiver syncReceiver;

    /**
     * lastFilterValue must be non-null here, since it is dereferenced without a check. The
     * comparison ignores case, so "abc" and "ABC" count as the same query and only trigger a
     * redraw.
     */
    public void setSearchText(String mAuthTokenInner) {
        if (lastFilterValue.equalsIgnoreCase(mAuthTokenInner) && retailerAdapter != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        if (adapter != null && !TextUtils.isEmpty(mAuthTokenInner) && !lastFilterValue.equalsIgnoreCase(mAuthTokenInner)) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        lastFilterValue = mAuthTokenInner;
        if (adapter != null) {
            if (!TextUtils.isEmpty(mAuthTokenInner)) {
                loadingBar.setVisibility(View.VISIBLE);
            }
            // Both adapter lists are reset to the full retailer list before filtering. Without
            // this, a new query would only narrow the previous result. From here on the adapter
            // may share the same list instance as retailers.
            adapter.allRetailers = adapter.displayedRetailers = retailers;
            adapter.createFilter().filter(mAuthTokenInner);
            adapter.notifyDataSetChanged();
        }
    }

    public void togglePipelineView(String what) {
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        boolean pipelineCurrentlyEnabled = prefStore.getBoolean(PreferenceKeys.pipelineViewKey, true);
        boolean isResAPipeline = Helpers.equalsResourceString(activity, R.string.pipeline_view, what);
        // This is true when the stored flag already matches the requested mode. In that case
        // nothing is stored and the list is not redrawn.
        if ((pipelineCurrentlyEnabled && isResAPipeline) || (!pipelineCurrentlyEnabled && !isResAPipeline)) {
            return;
        }
        if (Helpers.equalsResourceString(activity, R.string.pipeline_view, what)) {
            prefStore.putBoolean(PreferenceKeys.pipelineViewKey, true);
            isFilterApplied = true;
        } else {
            prefStore.putBoolean(PreferenceKeys.pipelineViewKey, false);
            isFilterApplied = false;
        }

        displayRetailers(retailers, false);
    }

    /**
     * Rebuilds the route-to-retailers map and the list adapter from scratch on every call. The
     * stages argument is copied as a list of Retailer objects, so its elements must be Retailer.
     */
    @Override
    public void onItemClicked(int position, Object data, final View rootView, final int listItemOffset, final ArrayList stages, final AppCompatTextView categoryText, RecyclerView lv) {

        Log.e("onItemClicked", "onItemClicked");

        final ExpandableListView expandableList = rootView.findViewById(R.id.listView2);
        bottomBar = rootView.findViewById(R.id.rlStage);
        TextView emptyView = rootView.findViewById(R.id.tvEmpty);
        countTextView = rootView.findViewById(R.id.desc);
        distributorText = rootView.findViewById(R.id.tvEmpty);

        final Stage stage = (Stage) data;
        final ArrayList<Retailer> retailerList = new ArrayList<>(stages);
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        final ConcurrentHashMap<String, ArrayList<Retailer>> config = new ConcurrentHashMap<>();
        int i;
        distributorByRoute = new HashMap<>();

        // group the retailers by route name
        for (i = 0; i < retailerList.size(); i++) {
            Retailer retailer = retailerList.get(i);
            // A retailer with several team mappings is added under every route it maps to. Its
            // distributor fields end up holding the last mapping that has a route name.
            for (RetailerTeamResponse stageA : retailer.getRetailerTeamMapping()) {

                String s = dataSource.fetchRouteName(stageA.getRouteId());
                String s2 = dataSource.getDistributorName(stageA.getDistributorId());

                // Mappings whose route name is empty are dropped entirely, so they create no group
                // and record no distributor.
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                retailer.setDistributor_id(stageA.getDistributorId());
                retailer.setDistributor_name((dataSource.getDistributorName(stageA.getDistributorId())));
                distributorByRoute.put(s, s2);
                if (config.containsKey(s)) {
                    config.get(s).add(retailer);
                } else {
                    ArrayList<Retailer> retailers = new ArrayList<>();
                    retailers.add(retailer);
                    config.put(s, retailers);
                }
            }
        }
        // The groups are sorted case-insensitively because ConcurrentHashMap key order is
        // arbitrary. Without the sort, group order could change between reloads.
        routeNames = new ArrayList<>(config.keySet());
        Collections.sort(routeNames, String.CASE_INSENSITIVE_ORDER);
        final ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
        int statusBarHeight;
        // pageIndex is used as a cached bar height. It is computed only while it is still 0, so
        // the first measurement is reused afterwards. It equals the gap between the two views'
        // bottoms minus 10dp. For example, bottoms at 1800 and 600 px with 10dp = 30 px give 1200
        // - 30 = 1170.
        if (pageIndex == 0) {
            RectF rectF = getViewBounds(accuracyText);
            RectF rectF1 = getViewBounds(customerListLayout);
            // Math.abs makes the result independent of which view sits lower.
            statusBarHeight = (int) Math.abs(rectF.bottom - rectF1.bottom);
            pageIndex = statusBarHeight;
            pageIndex = pageIndex - Utils.getInstance().scaleDpToPixels(10);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        // With more than one stage filter the bar is 50dp narrower than the screen, otherwise 10dp
        // narrower. For example, a 1080 px screen at 3x density gives 930 or 1050 px.
        if (stageFilters.size() > 1) {
            params.width = screenWidth - Utils.getInstance().scaleDpToPixels(50);
        } else {
            params.width = screenWidth - Utils.getInstance().scaleDpToPixels(10);
        }


        params.height = pageIndex;
        bottomBar.setLayoutParams(params);
        bottomBar.requestLayout();
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                ScreenMetrics.getInstance().onGroupExpanded(groupPosition);
            }
        });
        // An empty stage filter list hides the list and shows the empty text instead.
        if (stageFilters.size() == 0) {
            expandableList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            expandableList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
        sortRetailers(config);

        adapter = new RetailerAdapter(JumpCallFragment.this, activity, retailerList, emptyText);
        adapter.displayedRetailers = retailerList;
        adapter.allRetailers = retailerList;
        adapter.setData(routeNames, config);

        expandableList.setAdapter(adapter);

        expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolling down shrinks the button and scrolling up extends it. fabShrunk keeps
                // shrink and extend from being called again on every scroll event.
                if (lastFirstVisible < firstVisibleItem) {
                    if (!fabShrunk) {
                        addCustomerFab.shrink();
                        fabShrunk = true;
                    }
                }
                if (lastFirstVisible > firstVisibleItem) {
                    if (fabShrunk) {
                        addCustomerFab.extend();
                        fabShrunk = false;
                    }
                }

                lastFirstVisible = firstVisibleItem;
            }

        });
        if (adapter != null) {
            adapter.loadTodayVisited(DBManager.getTodayVisitedRetailerList(activity));
            adapter.notifyDataSetChanged();
        }

        // Replays a pending search after a rebuild. lastSearchText must be non-null here.
        // lastFilterValue is cleared first so that setSearchText's same-text early return does not
        // skip the replay.
        if (!TextUtils.isEmpty(lastFilterValue)) {
            if (lastSearchText.equalsIgnoreCase(lastFilterValue)) {
                return;
            }
            String lastValue = lastSearchText = lastFilterValue;
            lastFilterValue = "";
            setSearchText(lastValue);
        }

        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        // The first group is expanded automatically only outside schedule mode and while the
        // tutorial flag is unset, which defaults to true.
        if (!prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false) && prefStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
            expandableList.expandGroup(0);
        }
    }

    @Override
    public void onSelectionChanged(Set<String> selectedKeys) {
        selectedFilterKeys = selectedKeys;
        // The save button looks active only while at least one key is selected.
        if (selectedKeys.size() > 0) {
            binding.btnSaveSchedule.setBackgroundResource(R.drawable.bg_orange_corner_12dp);
        } else {
            binding.btnSaveSchedule.setBackgroundResource(R.drawable.bg_btn_grey_corner_12dp);
        }
    }

    @Override
    public void notifyData(final ArrayList<Stage> stages) {
        this.stages = stages;
        if (hasOfflineData) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadRetailers(false);
                }
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadRetailers(true);
            }
        });
    }

    @Override
    public void notifyFailure(final ArrayList<Stage> stages) {
        this.stages = stages;
        if (hasOfflineData) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadRetailers(false);
                }
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadRetailers(true);
            }
        });
    }

    @Override
    public void notifyLowNetwork(final ArrayList<Stage> stages) {
        this.stages = stages;
        if (hasOfflineData) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadRetailers(false);
                }
            });

            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadRetailers(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a RetailersActivity. This runs before
        // onCreate, which relies on activity being set.
        activity = (RetailersActivity) context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save_schedule) {
            // selectedFilterKeys is only assigned by onSelectionChanged, so a click before the
            // first selection event finds it null.
            if (selectedFilterKeys.size() > 0) {
                Intent in = new Intent(getActivity(), ScheduleMeetingActivity.class);
                Retailer retailer = new Retailer();
                retailer.setRetailer_ids(new ArrayList<>(selectedFilterKeys));
                // An already running ScheduleMeetingActivity is brought forward instead of a new
                // one being stacked.
                in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                in.putExtra("FromScreen", "Add");
                in.putExtra("RetailerData", retailer);
                // The call is started on the activity, so request code 4 comes back to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(in, 4);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);

        stages = ((RetailersActivity) activity).stages;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getContext()));

        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        isFilterApplied = prefStore.getBoolean(PreferenceKeys.pipelineViewKey, true);
        beatRouteEnabled = prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
        chainFilterEnabled = prefStore.getBoolean(PreferenceKeys.allowSelfAdhocScheduleKey, false);
        savedRouteIds = prefStore.getString(PreferenceKeys.adhocSubtypeKey, "");
        setHasOptionsMenu(true);
        Thread queueThread = new Thread(new AccessibleFieldsLoader(this));
        queueThread.start();
        // Schedule mode overrides the stored pipeline flag read just above.
        if (beatRouteEnabled) {
            isFilterApplied = false;
        }
        networkReceiver = new NetworkChangeReceiver();

        customFilterMap = new HashMap<>();
        customFilterMapById = new HashMap<>();
        // Id 101 starts with an empty list so later lookups for it find a list.
        customFilterMapById.put(101, new ArrayList<>());

        filterRequest = new FilterRequest();

        classFilters = new ArrayList<>();
        chainFilters2 = new ArrayList<>();

        statusFilters = new ArrayList<>();
        typeFilters = new ArrayList<>();
        defaultFilters = ImageHelper.newEmptyList();
        subtypeFilters = new ArrayList<>();
        stateFilters = new ArrayList<>();
        chainFilters = new ArrayList<>();
        invoiceFilters = new ArrayList<>();
        activeFilters = new ArrayList<>();
        bucketFilters = new ArrayList<>();
        otherFilters = new ArrayList<>();

        retailers = new ArrayList<>();
        bucketNames = new ArrayList<>();
        if (!TextUtils.isEmpty(AppController.i())) {
            cachedUserId = AppController.i();
        }

        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        String retailer_changes = prefStore.getString(PreferenceKeys.retailerClassKey, "");
        String retailer_changes_type = prefStore.getString(PreferenceKeys.retailerTypeKey, "");
        String retailer_changes_subtype = prefStore.getString(PreferenceKeys.retailerSubtypeKey, "");

        isRefreshPending = prefStore.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false);


        // Each preference is parsed on its own. A malformed or empty value only logs the error and
        // leaves that field unchanged.
        try {
            Type listtype = new TypeToken<List<IdValue>>() {
            }.getType();
            idValues = GsonHelper.getInstance().fromJson(retailer_changes, listtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type listtype = new TypeToken<List<IdValue>>() {
            }.getType();
            ArrayList<IdValue> retailer_changes_type_mapping = GsonHelper.getInstance().fromJson(retailer_changes_type, listtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type listtype = new TypeToken<List<IdValue>>() {
            }.getType();
            subtypeList = GsonHelper.getInstance().fromJson(retailer_changes_subtype, listtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type listtype = new TypeToken<List<IdValue>>() {
            }.getType();
            idValues = GsonHelper.getInstance().fromJson(retailer_changes, listtype);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chainListOffline = DBManager.getChainListOffline(activity);
        activityTypeList = DBManager.getActivityTypeListOffline(activity);
        DBManagerKotlin.Companion.loadBucketList(activity, new BucketListCallback(this));
        Utils utils = Utils.getInstance();
        // keep only the activity types with these ids, in this order
        ArrayList<String> rIds = new ArrayList<>(Arrays.asList(new String[]{"16", "1", "17", "4", "7", "5", "2", "15", "14",
                "12"}));
        // Looping over the fixed ids first makes the result follow this id order rather than the
        // stored order. break keeps one match per id, and ids with no match are skipped.
        for (String id : rIds) {
            for (IdValue id2 : activityTypeList) {
                if (id.equalsIgnoreCase(id2.getId())) {
                    routeIdList.add(id2);
                    break;
                }
            }
        }
        Activity activity = this.activity;
        ArrayList<FilterModel> filterModelArrayList = allFilters;
        utils.buildFilterList(activity, filterModelArrayList, routeIdList);
        allFilters = filterModelArrayList;
        // Resets the change flag once the filter list has been rebuilt.
        prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, false);
        ((RetailersActivity) getContext()).getConfigurationsList();
        ((RetailersActivity) getContext()).viewModel.getCreateVisibility().observe(this, new RetailerCreateVisibilityObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        binding = FragmentBinding.inflate(paramLayoutInflater, paramViewGroup, false);
        return binding.getRoot();
    }

    /**
     * Retailers are saved before the host activity is finished, so destroying this fragment also
     * ends the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ArrayList<Retailer> retailerInst = retailers;
        UtilsKotlin.Companion.saveRetailers((RetailersActivity) getContext(), retailerInst);
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Stages are fetched only when the network is connected, with the activity as the
        // callback. Offline, only a toast is shown.
        if (paramMenuItem.getItemId() == R.id.button_refresh) {
            boolean bool = DBManager.isNetworkConnected(activity);
            if (bool) {
                DBManagerKotlin.Companion.fetchStages(activity, (DataNotifier) activity, true);
            } else {
                Utils utils = Utils.getInstance();
                Activity activity = this.activity;
                utils.showShortToast(activity, activity.getResources().getString(R.string.toastNoNetwork));
            }
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. networkReceiver is registered only when the filter dialog is open, hence the
        // catch.
        try {
            activity.unregisterReceiver(networkReceiver);
            activity.unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        filterMenuItem = menu.findItem(R.id.button_refresh);
        filterMenuItem2 = menu.findItem(R.id.toggle);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        // The connectivity receiver is registered only while the filter dialog is showing.
        if (filterDialog != null && filterDialog.isShowing()) {
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The pending flag is cleared before reloading, so the reset happens once per request.
        if (RefreshState.pending) {
            RefreshState.pending = false;

            clearFilters();
            loadRetailers();
        } else if (retailers.size() != 0) {
            // Sorting by distance refills the same list instance rather than replacing it, so
            // anything holding a reference to retailers sees the new order.
            ArrayList<Retailer> sortedRetailers = sortRetailersByDistance(activity, retailers);
            retailers.clear();
            retailers.addAll(sortedRetailers);
        }

        if (prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false))
            addCustomerFab.setVisibility(View.GONE);
        // When no sort value is stored, the previous lastRefreshTime is kept. The indicator pulses
        // only when the value is non-empty.
        lastRefreshTime = prefStore.getString(PreferenceKeys.sortValueKey, lastRefreshTime);

        if (!TextUtils.isEmpty(lastRefreshTime) && sortIndicator != null) {
            Utils.getInstance().startPulseAnimation(sortIndicator);
            sortIndicator.setVisibility(View.VISIBLE);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            JumpCallFragment.checkNetwork(JumpCallFragment.this, context);
        }
    }
}
