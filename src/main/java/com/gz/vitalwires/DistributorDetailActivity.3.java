package com.gz.vitalwires;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppHelpers2;
import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterListener;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.RouteIdPredicate;
import unnamed.TaskCallback;
import unnamed.ListUtils;

public class DistributorDetailActivity extends BaseActivity2 implements
        DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback,
        RetailerActionListener, ActivityHost2.ClickListener,
        FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {
    private String filterLabelV;
    private String filterLabelW;
    private boolean addOthersStage;
    ArrayList<DataRoute> routes = new ArrayList<>();
    public ArrayList<Stage> stages;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView;
    RetailerExpandableAdapter retailerAdapter;
    public ProgressDialog2 progressDialog;
    ArrayList<ParentModel> parentModels = new ArrayList<>();
    /**
     * When true, search goes through the database query in fetchFilteredRetailers, the address
     * line is left unset and the cancel menu stays hidden. Otherwise search filters the adapter in
     * memory.
     */
    public boolean isMounted;
    String currentFilterKey = "";
    public PermissionRequester dataLoader;
    DataStoreManager preferenceStore;
    public ProgressBar progressBar;

    String filterKeyword = "";
    String filterSearch = "";
    String endDateText = "";
    String filterText = "";
    Handler handler;
    FilterRequest filterRequest;
    SortRequest sortRequest;
    Bundle arguments;
    private boolean beatRouteEnabled;
    private int pageNumber;
    public ActivityHost2 dialogHelper;
    ArrayList<Retailer> retailers;
    public Set<Retailer> selectedRetailers;
    ArrayList<Retailer> retailers2;
    RelativeLayout listContainer, actionLayout;
    ImageView filterIcon, downArrowImage;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout filterButton;
    public ChildInfo distributorInfo;
    private CircularTextView badgeOne, badgeView;
    private TextView titleText;
    TextView addressText;
    private RelativeLayout emptyLayout;
    AppCompatCheckBox checkBoxAll, activeCheckBox, cancelledCheckBox, allCheckBox;

    private MyCustomListView customListView;
    public Set<String> selectedKeys;

    private boolean hasAppliedFilter;
    private ArrayList<String> selectedRetailerIds, selectedRouteIds;
    private MenuItem cancelMenuItem;

    private String searchText;
    private ArrayList<IdValue> idValueList = new ArrayList<>();
    TextView headerText;
    SQLiteDataSource dataSource;
    ArrayList<FilterModel> bucketFilters2;
    private ArrayList<FilterModel> categoryFilters, filterModels, dateFilters;
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    private ArrayList<IdValue> classes;
    private FilterDateRangeAdapter filterAdapter;
    ExpandableListView routeExpandableList;
    /**
     * Keyed by route name when built by groupRetailersByRoute, and by route id in the mounted path
     * of buildParentModels.
     */
    Map<String, ArrayList<Retailer>> retailersByRoute;
    /**
     * Maps route name to distributor name and is rebuilt on each grouping.
     */
    public HashMap<String, String> routeDistributorMap = new HashMap<>();
    ArrayList<String> routeNames = new ArrayList<>();
    /**
     * True when filterRequest has any non-empty field. collectSelectedIds uses it to choose
     * between route ids and retailer ids.
     */
    boolean hasActiveFilter;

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
    private void setCheckBoxEnabled(boolean z, AppCompatCheckBox appCompatCheckBox) {
        if (z) {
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
            addressText.setText(AppHelpers2.newBuilderFrom("?").append(getResources().getString(R.string.km_away)).toString());
        } else if (!isMounted) {
            String formatDistance = Utils.getInstance().formatDistance(Double.parseDouble(distributorInfo.getDistance()));
            addressText.setText(AppHelpers2.newBuilderFrom(formatDistance).append(getResources().getString(R.string.away_text)).toString());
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
        boolean z = false;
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
                    z = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (z) {
            cancelMenuItem.setVisible(true);
        }
    }

    private void updateRetailerStages(ArrayList<Retailer> arrayList) {
        boolean z;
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
            ArrayList<Retailer> arrayList2 = new ArrayList<>();
            ArrayList arrayList3 = new ArrayList();
            if (ListUtils.isNotEmpty(stages)) {
                Iterator<Retailer> it2 = arrayList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Retailer next2 = it2.next();
                        if (next2.getStage() == null) {
                            next2.setStage("");
                            arrayList2.add(next2);
                            addOthersStage = true;
                        } else if (!next2.getStage().equalsIgnoreCase("null")) {
                            // A stage id that matches none of the known stages is cleared
                            z = false;
                            Iterator<com.gz.vitalwires.model.Response.Stage> it3 = stages.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    if (next2.getStage().equalsIgnoreCase(it3.next().getStage_id())) {
                                        z = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (!z) {
                                next2.setStage("");
                                arrayList2.add(next2);
                                addOthersStage = true;
                            }
                        } else {
                            next2.setStage("");
                            arrayList2.add(next2);
                            addOthersStage = true;
                        }
                        arrayList3.add(next2);
                    } else {
                        // arrayList is usually this.retailers itself, so the normalized entries
                        // are gathered in arrayList3 first. Clearing and refilling from that copy
                        // keeps every retailer, in its original order.
                        retailers.clear();
                        retailers.addAll(arrayList3);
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
                if (ListUtils.isNotEmpty(arrayList2)) {
                    instance.updateStageForTsmAsm(arrayList2);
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
                normalizeRetailerMap(retailersByRoute);
            }
            retailerAdapter.updateData(routeNames, retailersByRoute, arrayList, routes);
            if (!TextUtils.isEmpty(searchText)) {
                String str = searchText;
                // applySearchText returns early when the text equals searchText, so the pending
                // text is cleared first to make it run again.
                searchText = "";
                applySearchText(str);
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
            boolean z = true;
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
                                                                        z = false;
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
            hasActiveFilter = z;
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
            progressDialog = ProgressDialog2.showProgress(this, "", "");
            try {
                new Thread() {
                    @Override
                    public void run() {
                        // 10 is Process.THREAD_PRIORITY_BACKGROUND, which keeps the query below
                        // the UI thread. Results come back through handler.
                        android.os.Process.setThreadPriority(10);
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
                activity.listContainer.setVisibility(View.GONE);
                activity.actionLayout.setClickable(false);
                activity.filterButton.setClickable(false);
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoData));
                activity.runOnUiThread(new DistributorRefreshTask(activity));
            } else {
                activity.listContainer.setVisibility(View.VISIBLE);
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
                activity.listContainer.setVisibility(View.VISIBLE);
                if (!activity.retailers2.isEmpty()) {
                    activity.refreshRouteList();
                }
                activity.loadRoutes();
                activity.normalizeRetailerMap(activity.retailersByRoute);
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
                activity.listContainer.setVisibility(View.GONE);
                activity.actionLayout.setClickable(false);
                activity.filterButton.setClickable(false);
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));
                activity.runOnUiThread(new NoNetworkToastRunnable(activity));
                return;
            }
            activity.listContainer.setVisibility(View.VISIBLE);
            activity.actionLayout.setClickable(true);
            activity.filterButton.setClickable(true);
            if (activity.retailers2.isEmpty()) {
                activity.retailers2.addAll(activity.retailers);
            } else {
                activity.retailers2.clear();
                activity.retailers2.addAll(activity.retailers);
            }

            activity.listContainer.setVisibility(View.VISIBLE);
            if (!activity.retailers2.isEmpty()) {
                activity.refreshRouteList();
            }
            activity.loadRoutes();
            activity.normalizeRetailerMap(activity.retailersByRoute);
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
            Set<Retailer> set2 = activity.selectedRetailers;
            if (set2 != null && !set2.isEmpty()) {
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
        Set<String> set3 = activity.selectedKeys;
        if (set3 != null && !set3.isEmpty()) {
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
            Set<Retailer> set4 = activity.selectedRetailers;
            if (set4 != null && !set4.isEmpty()) {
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
                    ArrayList arrayList2 = (ArrayList) activity.retailersByRoute.getOrDefault(route_id, new ArrayList());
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
    static void startSkuService(DistributorDetailActivity activity, String str) {
        Intent intent = new Intent(activity, RetailerSKUService.class);
        ArrayList arrayList = new ArrayList();
        Retailer retailer = new Retailer();
        retailer.setDistributor_id(str);
        retailer.setDistId(str);
        arrayList.add(retailer);
        intent.putExtra("retailer_list", arrayList);
        intent.putExtra("update_price", false);
        intent.putExtra("is_same_day", activity.isRouteCacheValid());
        intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrayList, true));
        activity.startService(intent);
    }
}
