package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ActivityHost2;
import unnamed.AppSession;
import unnamed.DataNotifier;
import unnamed.FragmentBinding;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.TextViewHelper;

/**
 * Retailer list screen for jump calls. It shows retailers grouped by route in an expandable list,
 * or stages in a recycler view, and keeps the filter controls in step with connectivity and the
 * filters that are applied.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {
    public RelativeLayout headerLayout;
    private ArrayList<FilterModel> appliedFilters;
    private String selectedRouteId;
    private ArrayList<FilterModel> statusFilters;
    private String cachedUserId;
    public TextView emptyMessageView;
    private ArrayList<FilterModel> createdFilters;
    public TextView accuracyText;
    private boolean isFirstLoad;
    private ArrayList<FilterModel> typeFilters;
    private boolean isRefreshPending;
    private ArrayList<FilterModel> chainFilters;
    private ArrayList<FilterModel> activeFilters;
    private Location currentLocation;
    private HashMap<Integer, ArrayList<FilterModel>> customFilterMap;
    public ProgressBar loadingBar;
    private MyCustomListView customListView;
    private Snackbar snackbar;
    private HashMap<Integer, ArrayList<FilterModel>> customFilterMapById;
    public ActivityHost2 retailerAdapter;
    private ArrayList<FilterModel> bucketFilters;
    private ArrayList<FilterModel> invoiceFilters;
    private ExpandableListView expandableList;
    public CircularTextView filterCountBadge;
    private ArrayList<String> routeNames;
    public boolean beatRouteEnabled;
    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;
    private RecyclerView stageRecyclerView;
    private TextView emptyText;
    private AppCompatCheckBox routeCheckBox;
    public RelativeLayout bottomBar;
    ExtendedFloatingActionButton addCustomerFab;
    public Activity activity;
    public MenuItem filterMenuItem;
    public RetailerAdapter adapter;
    private AppCompatCheckBox stageCheckBox;
    public MenuItem filterMenuItem2;
    FragmentBinding binding;
    private AppCompatCheckBox statusCheckBox;
    DataStoreManager prefStore;
    List<String> selectedRouteNames;
    public RelativeLayout classLayout;
    private ArrayList<FilterModel> subTypeFilters;
    private SwipeRefreshLayout swipeRefresh;
    public RelativeLayout filterLayout;
    public RelativeLayout routeLayout;
    Map<String, ArrayList<Retailer>> retailerGroupMap;
    private ImageView callActionIcon;
    private Button clearButton;
    private ImageView arrowIcon;
    private FilterRequest filterRequest;
    private ImageView applyFilterIcon;
    private ImageView clearFilterIcon;
    public RelativeLayout firstFilterLayout;
    private View emptyView;
    private ImageView ageingArrow;
    public RelativeLayout detailLayout;
    private ImageView clearImage;
    private ArrayList<FilterModel> classFilters;
    private ArrayList<FilterModel> groupFilters;
    private ArrayList<IdValue> chainListOffline;
    public RelativeLayout ageingLayout;
    private ArrayList<FilterModel> locationStatusFilters;
    public int pageIndex = 0;
    boolean fabShrunk = false;
    private Boolean requestOnGoing = Boolean.FALSE;
    String selectedStageId = null;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public String lastFilterValue;
    public String lastRefreshTime;
    public boolean forceDisableFilters;
    private ArrayList<FilterModel> allFilters;
    private boolean filtersApplied;
    public ArrayList<Stage> stages;
    private ArrayList<Stage> filteredStageList;
    private ArrayList<Stage> stageFilters;
    private boolean networkConnected;
    private boolean hasInvalidStage;
    private final BroadcastReceiver networkReceiver;

    /**
     * Switches the screen to the grouped retailer list and rebuilds the adapter data. The retailer
     * count and route count are shown in the header message.
     */
    private void showRetailerList(ArrayList<Retailer> retailers1) {
        // Clearing this makes later null checks on retailerAdapter (for example in
        // calculateDistances) treat the grouped adapter as the active one.
        retailerAdapter = null;
        swipeRefresh.setEnabled(true);
        expandableList.setVisibility(View.VISIBLE);
        stageRecyclerView.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.VISIBLE);
        if (filterMenuItem != null)
            filterMenuItem.setVisible(false);
        // Distances are computed only when a location fix exists, because calculateDistances reads
        // currentLocation without a null check.
        if (currentLocation != null) {
            ArrayList<Retailer> modified = calculateDistances(retailers1);
            // This clear cannot empty the result, because calculateDistances returns a new list
            // copied from its argument. The caller's list object is refilled in place rather than
            // replaced.
            retailers1.clear();
            retailers1.addAll(modified);
        }
        Map<String, ArrayList<Retailer>> updatedMap = retailerGroupMap;
        sortRetailers(updatedMap);
        if (adapter == null) {
            adapter = new RetailerAdapter(this, activity, retailers1, emptyText);
            adapter.setData(routeNames, updatedMap);
            expandableList.setAdapter(adapter);
        } else {
            // The existing adapter is reused. Both the displayed and full lists point at the same
            // list object, so no search narrowing from before carries over.
            adapter.displayedRetailers = retailers1;
            adapter.allRetailers = retailers1;
            adapter.setData(routeNames, updatedMap);
            expandableList.setAdapter(adapter);
        }
        // The group index is restored from the session. It is guarded by the size of the
        // fragment's own retailers field, not retailers1.
        if (retailers.size() > 0 && AppSession.getInstance().getSelectedGroup() >= 0) {
            expandableList.expandGroup(AppSession.getInstance().getSelectedGroup());
            expandableList.setSelection(AppSession.getInstance().getSelectedGroup());
        }
        // The pending search text is applied once. It is cleared before setSearchText so a call
        // that comes back here does not apply it again.
        if (!TextUtils.isEmpty(lastFilterValue)) {
            String filterString = lastFilterValue;
            lastFilterValue = "";
            setSearchText(filterString);
        }

        boolean isValidRefreshTime = false;
        try {
            isValidRefreshTime = !TextUtils.isEmpty(lastRefreshTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.loadTodayVisited(DBManager.getTodayVisitedRetailerList(activity));
            adapter.notifyDataSetChanged();
        }
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        // show retailer count and distributor count
        emptyMessageView.setVisibility(View.VISIBLE);
        accuracyText.setVisibility(View.VISIBLE);
        if (!isValidRefreshTime) {
            emptyMessageView.setText(getString(R.string.workzones_message, retailers1.size(), AppController.getInstance().getRetailerLabel(), routeNames.size()));
        } else {
            emptyMessageView.setText(getString(R.string.workzones_message, retailers1.size(), AppController.getInstance().getRetailerLabel(), routeNames.size()));
        }
        // For user type "3", the count message is replaced by a "found X out of Y" line. Y is the
        // stored total retailer count, and it is empty when never stored.
        if (AppController.getUserType().equalsIgnoreCase("3")) {
            if (!isValidRefreshTime) {
                TextViewHelper.appendAndSet(new StringBuilder().append(getString(R.string.we_found)).append(retailers1.size())
                        .append(" ").append(AppController.getInstance().getRetailerLabel()).append(getString(R.string.out_of))
                        .append(prefStore.getString(PreferenceKeys.totalRetailerKey, "")).append(" ")
                        .append(AppController.getInstance().getRetailerLabel()), " -", emptyMessageView);
            } else {
                TextViewHelper.appendAndSet(new StringBuilder().append(getString(R.string.we_found)).append(retailers1.size())
                        .append(" ").append(AppController.getInstance().getRetailerLabel()).append(getString(R.string.out_of))
                        .append(prefStore.getString(PreferenceKeys.totalRetailerKey, "")).append(" ")
                        .append(AppController.getInstance().getRetailerLabel()), " -", emptyMessageView);
            }
        }
    }

    //setVisibility of filter icon
    private void updateMenuVisibility() {
        // The filter menu item is hidden by default. It is shown only for users other than type
        // "3" with beat route off, when at least one stage has is_cancel_stage "0".
        if (filterMenuItem2 == null) return; // Safety check
        filterMenuItem2.setVisible(false);

        if (!AppController.getUserType().equals("3") && ListUtils.isNotEmpty(stages) && !beatRouteEnabled) {
            for (Stage stage : stages) {
                if (stage.getIs_cancel_stage().equalsIgnoreCase("0")) {
                    filterMenuItem2.setVisible(true);
                    break;
                }
            }
        }
    }

    // Enables the filters once a connection is found, disables them when offline
    static boolean isNetworkAvailable(JumpCallFragment fragment, Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        if (!fragment.networkConnected) {
                            fragment.detailLayout.setVisibility(View.GONE);
                            fragment.enableFilters();
                            fragment.networkConnected = true;
                        }
                        return true;
                    }
                }
            }
        }
        fragment.disableFilters();
        fragment.networkConnected = false;
        return false;
    }

    // Clears stages that are missing or no longer known and stores them once
    private void validateRetailerStages(ArrayList<Retailer> retailerList) {
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        Boolean stagesValidated = prefStore.getBoolean(PreferenceKeys.stageValidatedKey, false);
        hasInvalidStage = false;
        if (stagesValidated) {
            for (Retailer retailer : retailerList) {
                if (retailer.getStage() == null
                        || retailer.getStage().equalsIgnoreCase("")
                        || retailer.getStage().equalsIgnoreCase("null")) {
                    hasInvalidStage = true;
                    return;
                }
            }
            return;
        }
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
        // An empty list returns before the flag is stored, so validation runs again on the next
        // load.
        if (ListUtils.isEmpty(retailerList)) {
            return;
        }
        ArrayList<Retailer> resetRetailers = new ArrayList<>();
        ArrayList<Retailer> checkedRetailers = new ArrayList<>();
        // With no stages loaded nothing is reset and the flag stays unset. This avoids clearing
        // every stage against an empty stage list.
        if (ListUtils.isNotEmpty(stages)) {
            for (Retailer retailer : retailerList) {
                if (retailer.getStage() == null) {
                    retailer.setStage("");
                    resetRetailers.add(retailer);
                    hasInvalidStage = true;
                } else if (!retailer.getStage().equalsIgnoreCase("null")) {
                    boolean stageFound = false;
                    for (Stage stage : stages) {
                        if (retailer.getStage().equalsIgnoreCase(stage.getStage_id())) {
                            stageFound = true;
                            break;
                        }
                    }
                    if (!stageFound) {
                        retailer.setStage("");
                        resetRetailers.add(retailer);
                        hasInvalidStage = true;
                    }
                } else {
                    retailer.setStage("");
                    resetRetailers.add(retailer);
                    hasInvalidStage = true;
                }
                checkedRetailers.add(retailer);
            }
            // checkedRetailers is built before this clear. That matters because callers pass the
            // fragment's own retailers list as retailerList.
            retailers.clear();
            retailers.addAll(checkedRetailers);
            prefStore.putBoolean(PreferenceKeys.stageValidatedKey, Boolean.TRUE);
            if (ListUtils.isNotEmpty(resetRetailers)) {
                dataSource.updateStageForJumpCallRetailer(resetRetailers);
            }
        }
    }

    /**
     * Shown when loading fails. The filter and class layouts stop taking clicks so no filter can
     * be opened with no data.
     */
    static void showLoadError(JumpCallFragment fragment) {
        fragment.filterLayout.setClickable(false);
        fragment.classLayout.setClickable(false);
        fragment.emptyText.setText(fragment.activity.getResources().getString(R.string.toastError));
        fragment.emptyText.setVisibility(View.VISIBLE);
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        fragment.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Handles the result of a retailer load. Code 1 is a normal load that also sets the filter
     * badge. Code 2 shows the error text when the list is empty. Code 3 validates stages even for
     * an empty list and shows the empty view.
     */
    static void handleRetailerMessage(JumpCallFragment fragment, Message message) {
        ((RetailersActivity) fragment.getContext()).topBarView.setVisibility(View.VISIBLE);
        ((RetailersActivity) fragment.getContext()).searchMenuItem.setVisible(true);
        fragment.requestOnGoing = Boolean.FALSE;
        Log.e("checkpoint", "callBack receive handleMessage");
        // A pull-to-refresh result also resets the filters. It clicks the clear button and
        // replaces the request with a fresh FilterRequest.
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
            if (fragment.clearButton != null) {
                Log.e("checkpoint", "clear clicked");
                fragment.clearButton.performClick();
                fragment.filterRequest.setChain_id(null);
                fragment.filterRequest = new FilterRequest();
            }
        }
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.filterLayout.setClickable(true);
        fragment.classLayout.setClickable(true);
        Calendar.getInstance().getTimeInMillis();
        fragment.emptyText.setVisibility(View.GONE);
        int what = message.what;
        if (what == 1) {
            Bundle data = message.getData();
            // The previous list object is emptied in place before the field is reassigned.
            // Anything still holding that reference sees it empty.
            if (ListUtils.isNotEmpty(fragment.retailers)) {
                fragment.retailers.clear();
            }
            // A missing "retailerList" extra is treated as an empty list, so the code below never
            // sees null.
            if ((fragment.retailers = (ArrayList<Retailer>) data.getSerializable("retailerList")) == null) {
                fragment.retailers = new ArrayList<>();
            }
            ArrayList<Retailer> list = fragment.retailers;
            if (list != null && list.size() > 0) {
                fragment.validateRetailerStages(fragment.retailers);
                fragment.clearFilters();
                fragment.filterCountBadge.setVisibility(View.INVISIBLE);
                // This check runs after clearFilters. The badge therefore reflects whatever
                // clearFilterRequest leaves in the request. Any non-empty filter category shows
                // the badge and sends the filter tracking event.
                FilterRequest request = fragment.filterRequest;
                if (request.getState() != null && request.getState().size() != 0
                        || request.getSub_type() != null && request.getSub_type().size() != 0
                        || request.getType() != null && request.getType().size() != 0
                        || request.getStage() != null && request.getStage().size() != 0
                        || request.getGroup() != null && request.getGroup().size() != 0
                        || request.getChain_id() != null && request.getChain_id().size() != 0
                        || request.getStatus() != null && request.getStatus().size() != 0
                        || request.getRetailerLocationStatus() != null
                        && request.getRetailerLocationStatus().size() != 0
                        || request.getCustom() != null && request.getCustom().size() != 0
                        || request.getBuckets() != null && request.getBuckets().size() != 0
                        || request.getInvoiceStatus() != null && request.getInvoiceStatus().size() != 0
                        || ListUtils.isNotEmpty(request.getNot_acted_upon())
                        || ListUtils.isNotEmpty(request.getRetailerCreated())) {
                    fragment.filterCountBadge.setVisibility(View.VISIBLE);
                    fragment.logCustomerFilters();
                } else {
                    fragment.filterCountBadge.setVisibility(View.INVISIBLE);
                }
                // The one-time list setup runs only while the init flag in the
                // "PreferencesBeatRoute" store is unset.
                if (!fragment.prefStore.getBoolean(PreferenceKeys.retailerListInitKey, false)) {
                    fragment.initRetailerList();
                }
                fragment.updateRetailerList(fragment.retailers, false);
                if (fragment.adapter != null) {
                    fragment.adapter.setRetailers(fragment.retailers);
                }
            } else {
                fragment.filterLayout.setClickable(false);
                fragment.classLayout.setClickable(false);
                if (fragment.retailers != null) {
                    fragment.retailers.clear();
                    fragment.updateRetailerList(fragment.retailers, false);
                }
                // The no-data text is shown only when no stage adapter is active. Otherwise the
                // stage view stays in place.
                if (fragment.retailerAdapter == null) {
                    fragment.emptyText.setText(fragment.activity.getResources().getString(R.string.toastNoData));
                    fragment.emptyText.setVisibility(View.VISIBLE);
                }
            }
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
            fragment.loadingBar.setVisibility(View.GONE);
        } else if (what == 2) {
            Bundle data = message.getData();
            if (ListUtils.isNotEmpty(fragment.retailers)) {
                fragment.retailers.clear();
            }
            if ((fragment.retailers = (ArrayList<Retailer>) data.getSerializable("retailerList")) == null) {
                fragment.retailers = new ArrayList<>();
            }
            if (fragment.retailers.size() > 0) {
                fragment.validateRetailerStages(fragment.retailers);
                fragment.clearFilters();
                if (!fragment.prefStore.getBoolean(PreferenceKeys.retailerListInitKey, false)) {
                    fragment.initRetailerList();
                }
                fragment.filterCountBadge.setVisibility(View.INVISIBLE);
                fragment.updateRetailerList(fragment.retailers, false);
                if (fragment.adapter != null) {
                    fragment.adapter.setRetailers(fragment.retailers);
                }
            } else {
                fragment.filterLayout.setClickable(false);
                fragment.classLayout.setClickable(false);
                fragment.emptyText.setText(fragment.activity.getResources().getString(R.string.toastError));
                fragment.emptyText.setVisibility(View.VISIBLE);
                Log.d("Retailer_Server_Error_", "handleMessage: 453");
            }
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
            fragment.loadingBar.setVisibility(View.GONE);
        } else if (what == 3) {
            Bundle data = message.getData();
            if (ListUtils.isNotEmpty(fragment.retailers)) {
                fragment.retailers.clear();
            }
            if ((fragment.retailers = (ArrayList<Retailer>) data.getSerializable("retailerList")) == null) {
                fragment.retailers = new ArrayList<>();
            }
            fragment.validateRetailerStages(fragment.retailers);
            ArrayList<Retailer> list = fragment.retailers;
            if (list != null && list.size() > 0) {
                fragment.clearFilters();
                fragment.filterCountBadge.setVisibility(View.INVISIBLE);
                if (!fragment.prefStore.getBoolean(PreferenceKeys.retailerListInitKey, false)) {
                    fragment.initRetailerList();
                }
                fragment.updateRetailerList(fragment.retailers, false);
                if (fragment.adapter != null) {
                    fragment.adapter.setRetailers(fragment.retailers);
                }
            } else {
                fragment.filterLayout.setClickable(false);
                fragment.classLayout.setClickable(false);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
            fragment.loadingBar.setVisibility(View.GONE);
        }
        fragment.prefStore = DataStoreManager.Companion.getInstance(fragment.activity, "PreferencesBeatRoute");
        // The add-customer button is hidden for user type "3" and when the store says "false"
        // (ignoring case) or marks it hidden. A missing key reads as "" and so leaves the button
        // visible.
        if (!AppController.getUserType().equalsIgnoreCase("3")
                && !fragment.prefStore.getString(PreferenceKeys.addRetailerEnabledKey, "").equalsIgnoreCase("false")
                && !fragment.prefStore.getBoolean(PreferenceKeys.addRetailerHiddenKey, false)) {
            fragment.addCustomerFab.setVisibility(View.VISIBLE);
            fragment.addCustomerFab.setOnClickListener(new AddCustomerClickListener(fragment));
        } else {
            fragment.addCustomerFab.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new list holding the same retailer objects, with distance and list-capture
     * location set on each. currentLocation must be non-null. Retailers without a valid location
     * get the "unknown" label.
     */
    private ArrayList<Retailer> calculateDistances(ArrayList<Retailer> retailerList) {
        ArrayList<Retailer> updatedRetailers = new ArrayList<>();
        updatedRetailers.addAll(retailerList);
        try {
            for (int i = 0; i < retailerList.size(); i++) {
                Retailer retailer = retailerList.get(i);
                if (hasValidLocation(retailer)) {
                    String latitude = retailer.getLatitude();
                    String longitude = retailer.getLongitude();
                    String distance = Utils.getInstance().calculateDistanceKm("" + currentLocation.getLatitude(),
                            "" + currentLocation.getLongitude(), latitude, longitude);
                    retailer.setDistance(distance);
                } else {
                    retailer.setDistance(activity.getResources().getString(R.string.unKnown));
                }
                UtilsKotlin.Companion.applyLocation(activity, retailer, currentLocation);
                // The element at i is removed and added back at i, so order and size stay the
                // same. The retailer is the same object that was already there.
                updatedRetailers.remove(i);
                updatedRetailers.add(i, retailer);
            }
        } catch (Exception e) {
            for (int j = 0; j < retailerList.size(); j++) {
                Retailer retailer = retailerList.get(j);
                if (retailer.getName().contains("Sample Retailer")) {
                    System.out.println(retailer);
                }
                retailer.setDistance(activity.getString(R.string.unKnown));
                retailer.setLatitudeCapturedOnList("" + currentLocation.getLatitude());
                retailer.setLongitudeCapturedOnList("" + currentLocation.getLongitude());
                retailer.setAccuracyCapturedOnList("" + currentLocation.getAccuracy());
                updatedRetailers.remove(j);
                updatedRetailers.add(j, retailer);
            }
        }

        if (retailerAdapter == null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A search query from the host activity is applied again after the list changes, so the
        // visible rows stay narrowed to it.
        if (!TextUtils.isEmpty(((RetailersActivity) activity).searchQuery)) {
            setSearchText(((RetailersActivity) activity).searchQuery);
        }

        return updatedRetailers;
    }

    /**
     * Resets every filter selection, the request and the stage filter list, and hides the count
     * badge. After this call the screen has no filters applied.
     */
    private void clearFilters() {
        activeFilters.clear();
        subTypeFilters.clear();
        typeFilters.clear();
        chainFilters.clear();
        classFilters.clear();
        statusFilters.clear();
        locationStatusFilters.clear();
        appliedFilters.clear();
        groupFilters.clear();
        filterRequest.clearFilterRequest();
        customFilterMap.clear();
        customFilterMapById.clear();
        filteredStageList.clear();
        createdFilters.clear();
        bucketFilters.clear();
        invoiceFilters.clear();
        if (filterCountBadge != null)
            filterCountBadge.setVisibility(View.INVISIBLE);
    }

    /**
     * Used when offline or when filters are forced off. It shows the detail layout, dims the
     * filter rows to 0.4 alpha, greys their arrows and makes them ignore clicks. It always returns
     * true.
     */
    private boolean disableFilters() {
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        detailLayout.setVisibility(View.VISIBLE);
        firstFilterLayout.setClickable(false);
        firstFilterLayout.setEnabled(false);
        firstFilterLayout.setAlpha(0.4f);
        arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_double_arrows_grey_color));
        ageingLayout.setClickable(false);
        ageingLayout.setEnabled(false);
        ageingLayout.setAlpha(0.4f);
        ageingArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_double_arrows_grey_color));
        headerLayout.setClickable(false);
        headerLayout.setEnabled(false);
        headerLayout.setAlpha(0.4f);
        clearImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_double_arrows_grey_color));
        prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.FALSE);
        if (prefStore.getBoolean(PreferenceKeys.checkFilterChangeKey, false)) {
            if (clearButton != null) {
                clearButton.performClick();
            }
        }
        return true;
    }


    private void setCheckBoxEnabled(boolean check, AppCompatCheckBox checkBox) {
        if (check) {
            checkBox.setClickable(true);
            checkBox.setEnabled(true);
        } else {
            checkBox.setClickable(false);
            checkBox.setEnabled(false);
        }

    }

    /**
     * Restores the ageing and header rows. forceDisableFilters wins and sends everything back
     * through disableFilters. The first filter row stays dimmed while any custom filter is
     * selected, because the two cannot be combined on this screen.
     */
    private boolean enableFilters() {
        ageingLayout.setClickable(true);
        ageingLayout.setEnabled(true);
        ageingLayout.setAlpha(1f);
        ageingArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
        headerLayout.setClickable(true);
        headerLayout.setEnabled(true);
        headerLayout.setAlpha(1f);
        clearImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
        if (forceDisableFilters) {
            disableFilters();
        } else {
            boolean isAnyFilterSelected = false;
            for (Map.Entry<Integer, ArrayList<FilterModel>> entry : customFilterMap.entrySet()) {
                Integer key = entry.getKey();
                ArrayList<FilterModel> filterModels = entry.getValue();
                for (FilterModel model : filterModels) {
                    if (model.isSelected()) {
                        isAnyFilterSelected = true;
                        // This break ends only the scan of the current group, and the outer loop
                        // moves on. The result is the same either way.
                        break;
                    }
                }
            }
            // Enable firstFilterLayout only when no custom filter is selected
            if (!isAnyFilterSelected) {
                firstFilterLayout.setClickable(true);
                firstFilterLayout.setEnabled(true);
                firstFilterLayout.setAlpha(1f);
                arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
            } else {
                firstFilterLayout.setClickable(false);
                firstFilterLayout.setEnabled(false);
                firstFilterLayout.setAlpha(0.4f);
                arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_double_arrows_grey_color));
            }
        }
        return true;
    }

    private void logRetailerFilter(Activity activity, String activity_type, Boolean apply_to_all, String status) {
        // After a retailer has been created, the activity is always logged as applying to all,
        // whatever the caller passed.
        if (DBManager.retailerCreated) {
            apply_to_all = true;
        }
        Boolean finalApply_to_all = apply_to_all;
        DBManagerKotlin.Companion.logActivity(activity, activity_type, finalApply_to_all, status);
    }

    public void logCustomerFilters() {
        Utils.getInstance().sendTracking("customer filters on mobile", activity);
    }

    /**
     * Hides the list and resets the header and accuracy text to a placeholder. It drops all
     * filters before reloading, so the reload is unfiltered.
     */
    public void showEmptyState() {
        expandableList.setVisibility(View.GONE);
        emptyMessageView.setText("");
        accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, " --"));
        clearFilters();
        loadRetailers();
    }
}
