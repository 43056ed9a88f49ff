package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.CollectionUtils;
import unnamed.DataNotifier;
import unnamed.Helpers;
import unnamed.ItemSelectionCallback;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.RetailerComparator;

/**
 * Lists retailers grouped by route name. When a filter is applied and non-cancelled stages exist,
 * it shows a horizontal stage pipeline instead of the expandable route list. The sort choice lives
 * in lastRefreshTime as a code from "1" to "6".
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener ,ItemSelectionCallback {
    public ProgressBar loadingBar;
    public TextView emptyMessageView;
    public int pageIndex = 0;
    public MenuItem filterMenuItem;
    public RetailerAdapter adapter;
    public SQLiteDataSource dataSource;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public ActivityHost2 retailerAdapter;
    public CircularTextView sortIndicator;
    public RelativeLayout classLayout;
    public RelativeLayout bottomLayout;
    public boolean hasPendingRefresh;
    public String lastRefreshTime;
    public HashMap<String, String> distributorByRoute;
    public ArrayList<Stage> stages;
    public boolean isFilterApplied;
    DataStoreManager prefStore;
    String lastQuery = null;
    Map<String, ArrayList<Retailer>> retailerGroupMap;
    Dialog filterDialog2;
    private RecyclerView stageRecyclerView;
    private ExpandableListView expandableList;
    private SwipeRefreshLayout swipeRefresh;
    private ArrayList<String> routeNames;
    private TextView emptyText;
    private TextView filterLabel, nameDescView, distAscView, distDescView, dateAscView, dateDescView;
    private ImageView clearImage;
    private String addCustomerTitle;
    private boolean filtersApplied;
    private ArrayList<FilterModel> activeFilters;
    private ArrayList<IdValue> idValues;
    private AppCompatCheckBox ageingCheckBox;
    private String lastSearchText;
    private ArrayList<Stage> filteredStageList;
    private boolean isSearchEnabled;

    public Activity activity;
    private Location currentLocation;
    private View emptyView;
    private boolean isFirstLoad;
    private Snackbar errorSnackbar;
    private ArrayList<Stage> stageFilters;
    private boolean isRefreshPending;
    private ImageView arrowIcon;
    private String cachedUserId;
    private final BroadcastReceiver syncReceiver;

    public void showSortDialog() {
        filterDialog2 = new Dialog(activity);
        filterDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog2.setContentView(R.layout.activity_sort);

        // Copies the current window attributes so only the width and height change, then stretches
        // the dialog to full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(filterDialog2.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppHelpers2.setWindowBackgroundColor(Color.TRANSPARENT, filterDialog2.getWindow());
        filterDialog2.getWindow().setAttributes(lp);
        filterDialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog2.show();

        TextView sortby = filterDialog2.findViewById(R.id.sortby);
        filterLabel = filterDialog2.findViewById(R.id.nameAsc);
        nameDescView = filterDialog2.findViewById(R.id.nameDesc);
        distAscView = filterDialog2.findViewById(R.id.distASC);
        distDescView = filterDialog2.findViewById(R.id.distDESC);
        dateAscView = filterDialog2.findViewById(R.id.date_asc);
        dateDescView = filterDialog2.findViewById(R.id.date_desc);
        ImageView crossImage = filterDialog2.findViewById(R.id.cross_image);
        ImageView name_image = filterDialog2.findViewById(R.id.name_image);
        ImageView name_image1 = filterDialog2.findViewById(R.id.name_image1);
        ImageView name_image2 = filterDialog2.findViewById(R.id.name_image2);
        ImageView name_image3 = filterDialog2.findViewById(R.id.name_image3);
        ImageView name_image5 = filterDialog2.findViewById(R.id.name_image5);
        ImageView name_image6 = filterDialog2.findViewById(R.id.name_image6);

        // The first time the dialog is ever opened it cannot be cancelled by back or an outside
        // tap. The flag is stored, so every later opening is cancellable.
        if (!prefStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
            filterDialog2.setCancelable(false);
            prefStore.putBoolean(PreferenceKeys.openSortDialogKey, true);
        }

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog2.dismiss();
            }
        });

        // Each option stores its sort code, re-renders the retailers without a search and closes
        // the dialog. Codes: "1"/"2" name, "3"/"4" distance, "5"/"6" date.
        filterLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "1";
                displayRetailers(retailers, false);
                filterLabel.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        nameDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "2";
                displayRetailers(retailers, false);
                nameDescView.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        distAscView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "3";
                displayRetailers(retailers, false);
                distAscView.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        distDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "4";
                displayRetailers(retailers, false);
                distDescView.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        dateAscView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "5";
                displayRetailers(retailers, false);
                dateAscView.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        dateDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().startPulseAnimation(sortIndicator);
                sortIndicator.setVisibility(View.VISIBLE);
                lastRefreshTime = "6";
                displayRetailers(retailers, false);
                dateDescView.setTypeface(null, Typeface.BOLD);
                filterDialog2.dismiss();
            }
        });

        // Restores the tick and bold label for the stored sort code. lastRefreshTime must be
        // non-null before the dialog opens. A code outside "1" to "6" leaves every image in its
        // layout default.
        if (lastRefreshTime.equalsIgnoreCase("1")) {
            name_image.setVisibility(View.VISIBLE);
            name_image1.setVisibility(View.GONE);
            name_image2.setVisibility(View.GONE);
            name_image3.setVisibility(View.GONE);
            name_image5.setVisibility(View.GONE);
            name_image6.setVisibility(View.GONE);
            filterLabel.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        } else if (lastRefreshTime.equalsIgnoreCase("2")) {
            name_image.setVisibility(View.GONE);
            name_image1.setVisibility(View.VISIBLE);
            name_image2.setVisibility(View.GONE);
            name_image3.setVisibility(View.GONE);
            name_image5.setVisibility(View.GONE);
            name_image6.setVisibility(View.GONE);
            nameDescView.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        } else if (lastRefreshTime.equalsIgnoreCase("3")) {
            name_image.setVisibility(View.GONE);
            name_image1.setVisibility(View.GONE);
            name_image2.setVisibility(View.VISIBLE);
            name_image3.setVisibility(View.GONE);
            name_image5.setVisibility(View.GONE);
            name_image6.setVisibility(View.GONE);
            distAscView.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        } else if (lastRefreshTime.equalsIgnoreCase("4")) {
            name_image.setVisibility(View.GONE);
            name_image1.setVisibility(View.GONE);
            name_image2.setVisibility(View.GONE);
            name_image3.setVisibility(View.VISIBLE);
            name_image5.setVisibility(View.GONE);
            name_image6.setVisibility(View.GONE);
            distDescView.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        } else if (lastRefreshTime.equalsIgnoreCase("5")) {
            name_image.setVisibility(View.GONE);
            name_image1.setVisibility(View.GONE);
            name_image2.setVisibility(View.GONE);
            name_image3.setVisibility(View.GONE);
            name_image5.setVisibility(View.VISIBLE);
            name_image6.setVisibility(View.GONE);
            dateAscView.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        } else if (lastRefreshTime.equalsIgnoreCase("6")) {
            name_image.setVisibility(View.GONE);
            name_image1.setVisibility(View.GONE);
            name_image2.setVisibility(View.GONE);
            name_image3.setVisibility(View.GONE);
            name_image5.setVisibility(View.GONE);
            name_image6.setVisibility(View.VISIBLE);
            dateDescView.setTypeface(filterLabel.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Rebuilds the groups and chooses the pipeline or list view. When searchText is false the
     * stored search text is reset, so sort and filter refreshes drop any earlier search.
     */
    public void displayRetailers(ArrayList<Retailer> retailersList, boolean searchText) {

        if (!searchText) {
            lastSearchText = "";
        }

        prefStore = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        emptyView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Rebuilt from scratch on every call, so no stale routes survive a refresh.
        retailerGroupMap = new ConcurrentHashMap<String, ArrayList<Retailer>>();
        distributorByRoute = new HashMap<>();
        for (Retailer mObj : retailersList) {
            // A retailer is added to the group of every mapped route, so one with several mappings
            // shows up in several groups. Mappings with an empty route name are skipped. The
            // distributor id and name on the retailer are overwritten on each pass, so the last
            // mapping wins, and the same holds for distributorByRoute per route.
            for (RetailerTeamResponse obj : mObj.getRetailerTeamMapping()) {
                String routeName = dataSource.fetchRouteName(obj.getRouteId());
                String distributorName = dataSource.getDistributorName(obj.getDistributorId());
                mObj.setDistributor_id(obj.getDistributorId());
                mObj.setDistributor_name(dataSource.getDistributorName(obj.getDistributorId()));
                if (!TextUtils.isEmpty(routeName)) {
                    distributorByRoute.put(routeName, distributorName);
                    if (retailerGroupMap.containsKey(routeName)) retailerGroupMap.get(routeName).add(mObj);
                    else {
                        ArrayList<Retailer> list = new ArrayList<>();
                        list.add(mObj);
                        retailerGroupMap.put(routeName, list);
                    }
                }
            }
        }

        Set<String> keyset = retailerGroupMap.keySet();
        routeNames = new ArrayList<>(keyset);
        // Sorted case-insensitively so the group order does not depend on map iteration order.
        Collections.sort(routeNames, String.CASE_INSENSITIVE_ORDER);
        // The "no data" text appears only when the list is empty and no filter is applied. An
        // empty filtered result shows nothing here.
        if (retailersList.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            if (isFilterApplied) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(activity.getResources().getString(R.string.toastNoData));
            }
        }

        ArrayList<Retailer> myRetailersList = sortRetailersByDistance(activity, retailersList);

        // Replaced in place, so the caller's list, often the retailers field, ends up in the new
        // order and carries the recomputed distances.
        retailersList.clear();
        retailersList.addAll(myRetailersList);
        if (currentLocation != null) {
            ArrayList<Retailer> calculatedRetailers = calculateDistances(retailersList);
            retailersList.clear();
            retailersList.addAll(calculatedRetailers);
        }
        // Pipeline mode needs a non-empty stage list, an applied filter and a user id other than
        // "3". cachedUserId must be non-null.
        if (CollectionUtils.isNotEmpty(stages) && isFilterApplied && !cachedUserId.equalsIgnoreCase("3")) {
            boolean isEmptyStages = true;
            for (Stage item : stages) {
                if (item.getIs_cancel_stage().equalsIgnoreCase("0")) {
                    isEmptyStages = false;
                    break;
                }
            }
            // Without any non-cancelled stage the plain list is shown instead of the pipeline
            if (isEmptyStages) {
                updateMenuVisibility();
                showRetailerList(retailersList);
                return;
            } else {
                updateMenuVisibility();
                prefStore.putBoolean(PreferenceKeys.pipelineViewKey, true);
                // Appends an "others" stage with id "1999STAGE". If the last stage already carries
                // that name it is replaced, so repeated refreshes do not stack duplicates. The
                // check at the top of this branch guarantees stages is non-empty.
                if (isSearchEnabled) {
                    Stage stage = new Stage();
                    stage.setStage_id("1999STAGE");
                    stage.setStage_name(activity.getResources().getString(R.string.others_stage));
                    stage.setIs_cancel_stage("0");
                    String tmpStageName = stages.get(stages.size() - 1).getStage_name();
                    boolean isOthers = Helpers.equalsResourceString(activity, R.string.others_stage, tmpStageName);
                    if (isOthers) stages.remove(stages.size() - 1);
                    stages.add(stage);
                }

                // Only the selected filters become stage entries. filteredStageList is cleared
                // only when activeFilters is non-empty, so otherwise its previous contents remain.
                if (CollectionUtils.isNotEmpty(activeFilters)) {
                    filteredStageList.clear();
                    for (FilterModel item : activeFilters) {
                        if (item.isSelected()) {
                            Stage stage = new Stage();
                            stage.setStage_id(item.getId() + "");
                            stage.setStage_name(item.getFilterType());
                            stage.setSubtype(item.getSubtype());
                            filteredStageList.add(stage);
                        }
                    }
                }
                Log.e("checkpoint", "setBaseRecyclerAdapter");

                prefStore = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
                // adapter is nulled so the list-adapter refresh at the end of this method is
                // skipped in pipeline mode. Pull-to-refresh is disabled while the pipeline is
                // shown.
                adapter = null;
                retailerAdapter = null;
                swipeRefresh.setEnabled(false);
                stageRecyclerView.setVisibility(View.VISIBLE);
                stageFilters.clear();
                if (filterMenuItem != null)
                    filterMenuItem.setVisible(true);

                // Stages built from the selected filters take precedence over the full stage list.
                if (CollectionUtils.isNotEmpty(filteredStageList))
                    stageFilters.addAll(filteredStageList);
                else
                    stageFilters.addAll(stages);
                expandableList.setVisibility(View.GONE);
                // stageFilters is filtered through a copy so the same list instance is handed to
                // the adapter, with cancel stages dropped.
                ArrayList<Stage> originalList = new ArrayList<>();
                originalList.addAll(stageFilters);
                stageFilters.clear();
                for (Stage item : originalList) {
                    if (item.getIs_cancel_stage().equalsIgnoreCase("0")) {
                        stageFilters.add(item);
                    }
                }
                Log.e("checkpoint", "before setBaseRecyclerAdapter");
                if (activity != null) {

                    Log.e("checkpoint", "after setBaseRecyclerAdapter");
                    // A new adapter is built on each refresh over stageFilters and the reordered
                    // retailersList.
                    retailerAdapter = new ActivityHost2<>(activity, stageFilters, retailersList, 4, null, null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    if (!prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false)) {
                        if (prefStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
                            boolean fdMatch = false;
                            int pos = -1;
                            for (int i = 0; i < stageFilters.size(); i++) {
                                for (int j = 0; j < retailersList.size(); j++) {
                                    if (stageFilters.get(i).getStage_id().equalsIgnoreCase(retailersList.get(j).getStage())) {
                                        pos = i;
                                        fdMatch = true;
                                        break;
                                    }
                                }
                                if (fdMatch)
                                    break;
                            }
                            if (pos == -1 && retailersList.size() > 0) stageFilters.size();
                        }
                    }
                    SnapHelper snapHelper = new LinearSnapHelper();
                    stageRecyclerView.setLayoutManager(layoutManager);
                    // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
                    // OnFlingListener. This block runs on every refresh, so the listener from the
                    // previous attach is cleared first.
                    stageRecyclerView.setOnFlingListener(null);
                    snapHelper.attachToRecyclerView(stageRecyclerView);
                    stageRecyclerView.setAdapter(retailerAdapter);
                    stageRecyclerView.addOnScrollListener(new ScrollVisibilityListener(this));
                    retailerAdapter.setClickListener(this);
                    Log.e("checkpoint", "pipelineViewOneTimeDialoge(layoutManager);");
                    prefStore = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
                    boolean pipelineViewNotifiedFirst = prefStore.getBoolean(PreferenceKeys.pipelineViewNotifiedFirstKey, false);
                    boolean pipelineViewNotifiedSecond = prefStore.getBoolean(PreferenceKeys.pipelineViewNotifiedSecondKey, false);
                    boolean pipelineViewOneTime = prefStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true);
                    int stageList = stageFilters.size();
                    // Summarises the retailer count and the number of route groups, e.g. 12
                    // retailers across 3 routes. The beat route "3" variant assembles the same
                    // figures from separate strings.
                    emptyMessageView.setText(getString(R.string.workzones_message, retailersList.size(), AppController.getInstance().getRetailerLabel(), routeNames.size()));

                    if (AppController.getBeatRouteThree().equalsIgnoreCase("3")) {
                        emptyMessageView.setText(getString(R.string.we_found) + retailersList.size() + " " + AppController.getInstance().getRetailerLabel() + getString(R.string.out_of) + routeNames.size() + getString(R.string.work_zones_routes));
                    }
                }
            }
        } else {
            updateMenuVisibility();
            showRetailerList(retailersList);
        }
        if (retailerAdapter != null) {
            // RecyclerView throws IllegalStateException when notified while it computes a layout,
            // so the refresh is skipped in that window.
            if (!stageRecyclerView.isComputingLayout()) {
                retailerAdapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            // In list mode, today's visited retailers are loaded before the adapter is notified,
            // so the refresh already reflects them.
            ArrayList<Retailer> completedRetailers = DBManager.getTodayVisitedRetailerList(activity);
            adapter.loadTodayVisited(completedRetailers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Listens for the "activity_syncing" broadcast.
     */
    public void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter("activity_syncing");
        activity.registerReceiver(syncReceiver, filter);
    }

    /**
     * Persists the current sort code, then reorders every route group. The map passed in is
     * cleared and refilled, so the caller keeps the same instance. lastRefreshTime must be
     * non-null here.
     */
    public Map<String, ArrayList<Retailer>> sortRetailers(Map<String, ArrayList<Retailer>> retailerGroupMap) {
        prefStore.putString(PreferenceKeys.sortValueKey, lastRefreshTime);
        if (lastRefreshTime.equalsIgnoreCase("1")) {
            // The comparator reads the static sortType, not its constructor argument, so sortType
            // must be assigned before each Collections.sort call.
            RetailerComparator.sortType = 0;
            ArrayList<Retailer> retail = new ArrayList<>();
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                ArrayList<Retailer> modifiedRetailer = retailerGroupMap.get(key);
                retail.addAll(modifiedRetailer);
                Collections.sort(modifiedRetailer, new RetailerComparator(0));
                mainMap.put(key, modifiedRetailer);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("2")) {
            RetailerComparator.sortType = 1;
            ArrayList<Retailer> retail = new ArrayList<>();
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                ArrayList<Retailer> modifiedRetailer = retailerGroupMap.get(key);
                retail.addAll(modifiedRetailer);
                Collections.sort(modifiedRetailer, new RetailerComparator(0));
                mainMap.put(key, modifiedRetailer);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("3")) {
            ArrayList<Retailer> modifiedRetailer = null;
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                modifiedRetailer = retailerGroupMap.get(key);
                ArrayList<Retailer> distanceList = new ArrayList<>();
                ArrayList<Retailer> nonDistanceList = new ArrayList<>();
                ArrayList<Retailer> fixedList = new ArrayList<>();
                Retailer addedRetailer = null;
                // Entries with unknown distance ("?" or the Arabic "؟") are kept out of the
                // distance sort. The row named addCustomerTitle is pinned first and the other
                // unknowns follow the sorted ones. For example, [A 2km, Add ?, B ?, C 1km] becomes
                // [Add, C, A, B].
                for (int i = 0; i < modifiedRetailer.size(); i++) {

                    if (modifiedRetailer.get(i).getDistance().equalsIgnoreCase("?") || modifiedRetailer.get(i).getDistance().equalsIgnoreCase("؟")) {
                        if(modifiedRetailer.get(i).getName().equalsIgnoreCase(addCustomerTitle)){
                            addedRetailer = modifiedRetailer.get(i);
                            fixedList.add(0, addedRetailer);
                        }else{
                            nonDistanceList.add(modifiedRetailer.get(i));
                        }
                    } else {
                        distanceList.add(modifiedRetailer.get(i));
                    }

                }
                RetailerComparator.sortType = 3;
                Collections.sort(distanceList, new RetailerComparator(0));
                fixedList.addAll(distanceList);
                fixedList.addAll(nonDistanceList);
                // Keeps the add-customer row at index 0 after the distance lists are appended.
                if(addedRetailer != null) fixedList.set(0, addedRetailer);
                mainMap.put(key, fixedList);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("4")) {
            ArrayList<Retailer> modifiedRetailer = null;
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                modifiedRetailer = retailerGroupMap.get(key);
                ArrayList<Retailer> distanceList = new ArrayList<>();
                ArrayList<Retailer> nonDistanceList = new ArrayList<>();
                ArrayList<Retailer> fixedList = new ArrayList<>();
                Retailer addedRetailer = null;
                // Same split as the ascending case, but here only "?" marks an unknown distance.
                // The pinned row stays first.
                for (int i = 0; i < modifiedRetailer.size(); i++) {

                    if (!modifiedRetailer.get(i).getDistance().equalsIgnoreCase("?")) {
                        distanceList.add(modifiedRetailer.get(i));
                    } else {
                        if(modifiedRetailer.get(i).getName().equalsIgnoreCase(addCustomerTitle)){
                            addedRetailer = modifiedRetailer.get(i);
                            fixedList.add(0, addedRetailer);
                        }else{
                            nonDistanceList.add(modifiedRetailer.get(i));
                        }
                    }
                }
                RetailerComparator.sortType = 4;
                Collections.sort(distanceList, new RetailerComparator(0));
                fixedList.addAll(distanceList);
                fixedList.addAll(nonDistanceList);
                if(addedRetailer != null) fixedList.set(0, addedRetailer);
                mainMap.put(key, fixedList);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("5")) {
            RetailerComparator.sortType = 5;
            ArrayList<Retailer> retail = new ArrayList<>();
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                ArrayList<Retailer> modifiedRetailer = retailerGroupMap.get(key);
                retail.addAll(modifiedRetailer);
                Collections.sort(modifiedRetailer, new RetailerComparator(0));
                mainMap.put(key, modifiedRetailer);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("6")) {
            RetailerComparator.sortType = 6;
            ArrayList<Retailer> retail = new ArrayList<>();
            Map<String, ArrayList<Retailer>> mainMap = new ConcurrentHashMap<>();
            for (String key : retailerGroupMap.keySet()) {
                ArrayList<Retailer> modifiedRetailer = retailerGroupMap.get(key);
                retail.addAll(modifiedRetailer);
                Collections.sort(modifiedRetailer, new RetailerComparator(0));
                mainMap.put(key, modifiedRetailer);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        }
        return retailerGroupMap;
    }

    /**
     * Shows an indefinite red error bar with a custom layout inflated into the snackbar's own
     * layout. filtersApplied stays true while the bar is up and is reset only by its dismiss
     * action. getActivity() must be non-null.
     */
    public void showErrorSnackbar() {
        errorSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) errorSnackbar.getView();

        // Inflate the custom view into the snackbar
        View customView = activity.getLayoutInflater().inflate(R.layout.snack_bar_ad, layout);

        // Colours the inflated custom view, not the snackbar container.
        customView.setBackgroundColor(Color.parseColor("#ff0000")); // Red color

        // Access UI components in the custom layout
        TextView textViewMessage = customView.findViewById(R.id.tv_somethingWrong);
        ImageView imageViewAd = customView.findViewById(R.id.snackbar_ad_image);

        textViewMessage.setTextColor(getResources().getColor(R.color.white));
        // Dismiss action
        errorSnackbar.setAction(R.string.dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorSnackbar.dismiss();
                filtersApplied = false;
            }
        });

        filtersApplied = true;
        // Show the Snackbar
        errorSnackbar.show();
    }
}
