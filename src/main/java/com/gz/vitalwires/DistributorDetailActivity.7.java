package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityHost2;
import unnamed.AppSession;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterListener;
import unnamed.LocationProvider;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.RetailerActionListener;
import unnamed.RetailerComparator;
import unnamed.RetailerExpandableAdapter;
import unnamed.TaskCallback;

/**
 * Screen that lists retailers grouped by route, sorted by the stored sort option, with optional
 * stage pages and route selection.
 */
public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {

    public PermissionRequester dataLoader;
    public boolean isMounted;
    public RecyclerView recyclerView2;
    public ProgressDialog2 progressDialog;
    public boolean hasStages;
    public TextView titleText2;
    public TextView subtitleText;
    public Set<String> selectedKeys;
    public Set<Retailer> selectedRetailers;
    public ActivityHost2 dialogHelper;
    public EditText searchEditText;
    public ArrayList<Stage> stages;
    public ProgressBar progressBar;
    RetailerExpandableAdapter retailerAdapter;
    int pageIndex = 0;
    ArrayList<DataRoute> routes = new ArrayList<>();
    ArrayList<Retailer> retailers;
    ArrayList<ParentModel> parentModels = new ArrayList<>();
    Map<String, ArrayList<Retailer>> retailersByRoute;
    ArrayList<Retailer> displayedRetailers;
    boolean isFiltered;
    String queryText = "";
    LinkedHashMap<String, String> filterMap = new LinkedHashMap<>();
    ArrayList<String> routeNames = new ArrayList<>();
    ImageView clearIcon, filterIcon;
    FilterRequest filterRequest;
    SortRequest sortRequest;
    TextView headerText, distText;
    RelativeLayout topLayout, rootLayout;
    Bundle arguments;
    SQLiteDataSource dataSource;
    DataStoreManager preferenceStore;
    ListView listView;
    Button actionButton;
    private TextView titleText;
    private boolean beatRouteEnabled;
    private int requestOffset;
    private int pageNumber;
    private CircularTextView badgeView;
    private ExtendedFloatingActionButton addFab;
    private ImageView createdArrow;
    private String endDate;
    private String searchText;
    private ArrayList<IdValue> idValues;
    private boolean hasRoutes;
    private LocationProvider pageLoader;
    private RelativeLayout emptyLayout;
    private String addCustomerLabel;
    private String selectedFilterLabel;
    private String selectedFilterValue;
    private ArrayList<Stage> pendingStages;
    private ArrayList<Stage> activeStages;
    Handler noActivityApplied;
    private String pendingSearchText;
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

    public void togglePipelineView(String str) {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        Boolean bool = preferenceStore.getBoolean(PreferenceKeys.pipelineViewKey, true);
        if (bool && str.equalsIgnoreCase(getString(R.string.pipeline_view))) {
            return;
        }
        // This acts only on a real switch, from the stored pipeline view (true by default) to
        // another view or from another view to pipeline. Picking the view already stored does
        // nothing.
        if (bool || str.equalsIgnoreCase(getString(R.string.pipeline_view))) {
            if (str.equalsIgnoreCase(getString(R.string.pipeline_view))) {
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
    public void bindStagePage(int i, Object obj, View view, int successCount, final ArrayList stageRetailers, AppCompatTextView tvTotaRrtailers, final RecyclerView recyclerView) {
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
            RelativeLayout relativeLayout = (RelativeLayout) emptyLayout;
            RelativeLayout relativeLayout1 = topLayout;
            RectF rectF1 = getViewRect(relativeLayout);
            RectF rectD = getViewRect(relativeLayout1);
            // pageIndex 0 means the page height has not been measured yet. It is set once from the
            // gap between the bottoms of emptyLayout and topLayout, less 10dp; for example,
            // bottoms at 1800 and 300 px with 10dp as 30 px give 1470.
            pageIndex = (int) (rectF1.bottom - rectD.bottom);
            pageIndex = (int) Math.abs(pageIndex);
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
                AppSession.getInstance().setExpandedGroup(groupNumber);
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
                    DistributorDetailActivity.setupRouteList(DistributorDetailActivity.this, filterMap, retailersByRoute, parentModels);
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
            setResult(-1, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
        finish();
    }
}
