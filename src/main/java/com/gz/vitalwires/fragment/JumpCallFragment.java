package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.widgets.CircularTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterAdapter4;
import unnamed.FilterDateRangeAdapter;
import unnamed.FragmentBinding;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.SharedAdapters;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import unnamed.AppSession;
import unnamed.AppStrategies;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.RetailerMoreInformation;
import com.gz.vitalwires.ScrollDisabledListView;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.views.AdjustableImageView;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Objects;
import unnamed.FilterAdapter5;
import unnamed.BuilderTrims;
import unnamed.DateFormatting;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.IntIdLists;
import unnamed.AppHelpers;
import unnamed.SharedFunctions;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.AppHelpers2;
import unnamed.RetailerComparator;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.AbsListView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.gz.vitalwires.ScheduleMeetingActivity;
import java.util.Arrays;
import unnamed.RefreshState;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import unnamed.BaseLocationActivity;

/**
 * Fragment that shows a retailer list. It receives loaded and filtered lists through the handlers
 * built in the constructor and applies custom-field filters on the client.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {

    /**
     * A non-static inner class, so each receiver keeps a reference to its fragment and passes it
     * to isNetworkAvailable.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JumpCallFragment.isNetworkAvailable(JumpCallFragment.this, context);
        }
    }
    public RelativeLayout headerLayout;
    private ArrayList<FilterModel> classFilters;
    private String lastRouteName;
    public LinearLayout customParentLayout;
    private ArrayList<FilterModel> chainFilters;
    private String lastStageName;
    public TextView countTextView;
    private ArrayList<FilterModel> stateFilters;
    ArrayList<CustomFields> customFieldsList;
    public TextView emptyMessageView;
    ArrayList<Configuration> configurationList;
    private boolean isMeetingPoint;
    private boolean isBeatRoute;
    private ArrayList<FilterModel> invoiceFilters;
    ArrayList<ConfigBean> configBeanList;
    private ArrayList<FilterModel> priorityFilters;
    private ArrayList<FilterModel> ageingFilters;
    private Location currentLocation;
    private HashMap<Integer, ArrayList<FilterModel>> stageFilterMap;
    public ProgressBar loadingBar;
    private MyCustomListView customListView;
    private Snackbar errorSnackbar;
    private HashMap<Integer, ArrayList<FilterModel>> selectedFilterMap;
    public ActivityHost2 retailerAdapter;
    private ArrayList<FilterModel> statusFilters;
    public TextView titleText;
    private ArrayList<FilterModel> bucketFilters;
    public TextView subtitleText;
    private FilterAdapter4 filterAdapter;
    private ExpandableListView expandableList;
    private FilterDateRangeAdapter noActivityAdapter;
    public CircularTextView filterCountBadge;
    private ArrayList<String> selectedLabels;
    public boolean isAppraisal;
    public CircularTextView sortIndicator;
    private TextView nameAscView;
    public boolean isWorkFlowActivity;
    private TextView dateDescView;
    private TextView dateAscView;
    HashMap<Integer, ArrayList<FilterModel>> appliedFilterMap;
    private TextView distDescView;
    private TextView distAscView;
    private RecyclerView filterRecycler;
    private TextView nameDescView;
    private NetworkChangeReceiver networkReceiver;
    Dialog filterDialog;
    private AppCompatCheckBox firstCheckBox;
    Dialog sortDialog;
    private AppCompatCheckBox classCheckBox;
    private TextView emptyText;
    private AppCompatCheckBox chainCheckBox;
    private ListView filterList;
    private AppCompatCheckBox statusCheckBox;
    private int selectedProfileId;
    private AppCompatCheckBox priorityCheckBox;
    private String fromDateText;
    private AppCompatCheckBox ageingCheckBox;
    private String toDateText;
    public RelativeLayout rootLayout;
    private AppCompatCheckBox invoiceStatusCheckBox;
    ExtendedFloatingActionButton addCustomerFab;
    public Activity activity;
    private AppCompatCheckBox allCheckBox;
    public MenuItem searchMenuItem;
    public RetailerAdapter adapter;
    private AppCompatCheckBox customDateRangeCheckBox;
    public MenuItem filterMenuItem;
    private AppCompatCheckBox stateCheckBox;
    public SQLiteDataSource dataSource;
    private AppCompatCheckBox bucketCheckBox;
    List<String> distributorNames;
    private AppCompatCheckBox stageCheckBox;
    FragmentBinding binding;
    private AppCompatCheckBox routeCheckBox;
    DataStoreManager prefStore;
    List<String> allowedSubtypeKeys;
    private AppCompatCheckBox distributorCheckBox;
    public RelativeLayout filterLayout;
    private TextView filterLabel;
    private ImageView clearImage;
    public RelativeLayout mapLayout;
    private ArrayList<FilterModel> routeFilters;
    private ImageView classArrow;
    public RelativeLayout listLayout;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView chainArrow;
    public RelativeLayout detailLayout;
    private RelativeLayout filterTitleLayout;
    private ImageView ageingArrow;
    public ArrayList<String> subtypeKeys;
    public RelativeLayout bottomLayout;
    private String selectedRouteId;
    private ImageView statusArrow;
    public RelativeLayout offlineLayout;
    private String selectedDistributorId;
    private ImageView priorityArrow;
    public RelativeLayout retailerLayout;
    Map<String, ArrayList<Retailer>> retailerGroupMap;
    private ImageView invoiceArrow;
    public RelativeLayout classLayout;
    private Button applyButton;
    private ImageView stateArrow;
    public RelativeLayout chainLayout;
    private Button clearButton;
    private ImageView bucketArrow;
    public RelativeLayout jumpLayout;
    private FilterRequest filterRequest;
    private ImageView stageArrow;
    public RelativeLayout callLayout;
    private ImageView routeArrow;
    public RelativeLayout noteLayout;
    private View emptyView;
    private ImageView distributorArrow;
    public RelativeLayout ageingLayout;
    private ImageView dateRangeArrow;
    public RelativeLayout footerLayout;
    private ArrayList<FilterModel> distributorFilters;
    private ArrayList<IdValue> routeIdList;
    public RelativeLayout bottomBar;
    private ArrayList<FilterModel> channelFilters;
    private ArrayList<IdValue> chainList;
    public RelativeLayout searchLayout;
    private ArrayList<FilterModel> typeFilters;
    public int pageIndex = 0;
    boolean isRefreshable = false;
    private Boolean hasOfflineData = Boolean.FALSE;
    String lastQuery = null;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public String lastFilterValue;
    public String lastRefreshTime;
    public boolean isFilterActive;
    boolean isDateRangeActive;
    public HashMap<String, String> distributorByRoute;
    private String searchText;
    private String beatRouteName;
    private ArrayList<IdValue> activityTypeList;
    private ArrayList<IdValue> stockTypeList;
    private ArrayList<FilterModel> allFilters;
    private boolean filtersApplied;
    public ArrayList<Stage> stages;
    private ArrayList<Stage> stageFilters;
    private ArrayList<Stage> filteredStageList;
    public boolean isFirstLoad;
    private ArrayList<IdValue> idValues;
    private String documentId;
    private String haltType;
    private String activityType;
    private boolean isSearchEnabled;
    private boolean isBucketFilterSet;
    private boolean isReachedDestination;
    private String addCustomerTitle;
    public boolean chainFilterEnabled;
    ArrayList<Integer> selectedTypeIds;
    StringBuilder queryBuilder;
    String beatQuery;
    String cachedUserId;
    Handler dataHandler;
    Handler filterHandler;
    Set<String> selectedFilterKeys;
    private final BroadcastReceiver syncReceiver;

    /**
     * The handlers use Handler(Callback), which binds to the Looper of the constructing thread.
     * The fragment must therefore be created on a thread that has one, normally the main thread.
     */
    public JumpCallFragment() {
        new ArrayList<>();
        lastFilterValue = "";
        lastRefreshTime = "";
        isFilterActive = false;
        isDateRangeActive = false;
        distributorByRoute = new HashMap<>();
        searchText = "";
        beatRouteName = new String("");
        activityTypeList = new ArrayList<>();
        stockTypeList = new ArrayList<>();
        allFilters = SharedAdapters.newEmptyList();
        new ArrayList<>();
        filtersApplied = false;
        stages = new ArrayList<>();
        stageFilters = new ArrayList<>();
        filteredStageList = new ArrayList<>();
        isFirstLoad = true;
        idValues = new ArrayList<>();
        documentId = "";
        haltType = "";
        activityType = "";
        isSearchEnabled = false;
        isBucketFilterSet = false;
        isReachedDestination = false;
        addCustomerTitle = "";
        chainFilterEnabled = false;
        selectedTypeIds = new ArrayList<>();
        queryBuilder = new StringBuilder();
        beatQuery = "";
        cachedUserId = "";
        // Codes 1 to 3 each replace the retailer list from the "retailerList" extra. Code 1 stores
        // checkFilterChangeKey as false, while codes 2 and 3 store it as true and show the error
        // snackbar when the list is non-empty. Any other code still runs the reset steps above the
        // switch but loads no list.
        dataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                    JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                }
                JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                JumpCallFragment.this.offlineLayout.setClickable(true);
                JumpCallFragment.this.filterLayout.setClickable(true);
                Calendar calendar = Calendar.getInstance();
                calendar.getTimeInMillis();
                JumpCallFragment.this.emptyText.setVisibility(View.GONE);
                JumpCallFragment jumpCallFragment = JumpCallFragment.this;
                // The preference store named "PreferencesBeatRoute" is fetched again on every
                // message instead of being cached.
                jumpCallFragment.prefStore = DataStoreManager.Companion.getInstance(jumpCallFragment.activity, "PreferencesBeatRoute");
                int i = message.what;
                if (i == 1) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.FALSE);
                    Bundle data = message.getData();
                    // The previous list object is emptied in place before the field is pointed at
                    // the new one.
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    // getSerializable returns null when the key is absent. The fallback below
                    // guarantees the later calls always receive a list, never null.
                    JumpCallFragment.this.retailers = (ArrayList) data.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        JumpCallFragment.this.retailers.clear();
                        JumpCallFragment.this.offlineLayout.setClickable(false);
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.VISIBLE);
                        JumpCallFragment.this.logCustomerFilters();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                        // The no-data text is shown only while retailerAdapter is null.
                        if (JumpCallFragment.this.retailerAdapter == null) {
                            JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastNoData));
                            JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.VISIBLE);
                        JumpCallFragment.this.logCustomerFilters();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                        if (JumpCallFragment.this.adapter != null) {
                            JumpCallFragment.this.adapter.setRetailers(JumpCallFragment.this.retailers);
                        }
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    // 8 is the value of View.GONE.
                    JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                } else if (i == 2) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.TRUE);
                    Bundle data2 = message.getData();
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    JumpCallFragment.this.retailers = (ArrayList) data2.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        // On code 2 an empty result shows the error text instead of the no-data
                        // text.
                        JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastError));
                        JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        Log.d("Retailer_Server_Error_", "handleMessage: 316");
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.INVISIBLE);
                        JumpCallFragment.this.showErrorSnackbar();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                        if (JumpCallFragment.this.adapter != null) {
                            JumpCallFragment.this.adapter.setRetailers(JumpCallFragment.this.retailers);
                        }
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                } else if (i == 3) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.TRUE);
                    Bundle data3 = message.getData();
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    JumpCallFragment.this.retailers = (ArrayList) data3.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        // On code 3 an empty result shows emptyView and leaves emptyText hidden.
                        JumpCallFragment.this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.INVISIBLE);
                        JumpCallFragment.this.showErrorSnackbar();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Loads routes and distributors first when the local tables are still empty.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Returns early if the fragment is detached. The cast below assumes the host is
                // RetailersActivity and throws ClassCastException otherwise.
                if (JumpCallFragment.this.getActivity() == null) {
                    return false;
                }
                if (((RetailersActivity) JumpCallFragment.this.getContext()).searchView == null) {
                    return false;
                }
                DBManager.retailerCreated = false;
                // Routes are loaded before distributors. The distributor fetch starts only from
                // the route success callback and only if the Distributor table is still empty.
                // handleRetailerMessage runs directly only when both tables already have rows.
                if (JumpCallFragment.this.dataSource.getRowCount("Route") == 0) {
                    DBManagerKotlin.Companion.fetchRoutes(JumpCallFragment.this.getContext(), null, new DataPasser<DataRoute>() {
                        @Override
                        public void notifyFailurePasser(ArrayList<DataRoute> arrayList) {
                            // runOnUiThread posts the error state to the main thread so that it
                            // can touch views.
                            JumpCallFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JumpCallFragment.showLoadError(JumpCallFragment.this);
                                }
                            });
                        }

                        @Override
                        public void notifyDataPasser(ArrayList<DataRoute> arrayList) {
                            if (JumpCallFragment.this.dataSource.getRowCount("Distributor") == 0) {
                                DBManagerKotlin.Companion.fetchDistributors(JumpCallFragment.this.activity, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                                        return false;
                                    }
                                }));
                            }
                        }
                    });
                } else if (JumpCallFragment.this.dataSource.getRowCount("Distributor") == 0) {
                    DBManagerKotlin.Companion.fetchDistributors(JumpCallFragment.this.activity, new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                            return false;
                        }
                    }));
                } else {
                    JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                }
                return false;
            }
        });
        filterHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                // The snackbar is dismissed only when filters have been applied.
                if (JumpCallFragment.this.filtersApplied) {
                    JumpCallFragment.this.errorSnackbar.dismiss();
                }
                JumpCallFragment.this.filterLayout.setClickable(true);
                Calendar calendar = Calendar.getInstance();
                calendar.getTimeInMillis();
                JumpCallFragment.this.emptyText.setVisibility(View.GONE);
                if (message.what == 1) {
                    Bundle data = message.getData();
                    JumpCallFragment.this.retailers = (ArrayList) data.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    // The filter removes from this copy while the loop below walks the original
                    // list by index, so a removal never shifts the indices still to be visited.
                    ArrayList<Retailer> arrayList = new ArrayList<>();
                    arrayList.addAll(JumpCallFragment.this.retailers);
                    // Keys are custom field label IDs as Integer. Each field's label ID is parsed
                    // with Integer.parseInt below, so a non-numeric ID throws
                    // NumberFormatException out of this handler.
                    HashMap customFilterMap = (HashMap) data.getSerializable("customFilterMap");
                    if (JumpCallFragment.this.retailers != null && JumpCallFragment.this.retailers.size() > 0) {
                        JumpCallFragment.this.offlineLayout.setClickable(true);
                        JumpCallFragment.this.filterLayout.setClickable(true);
                        if (customFilterMap != null && customFilterMap.size() != 0) {
                            // Drops every retailer whose custom field values match none of the selected filter values.
                            for (int i2 = 0; i2 < JumpCallFragment.this.retailers.size(); i2++) {
                                // Retailers are read from the unfiltered list, and removals go
                                // only to the copy.
                                Retailer retailer = JumpCallFragment.this.retailers.get(i2);
                                ArrayList<CustomFields> customFields = retailer.getCustomFields(true);
                                for (int i3 = 0; i3 < customFields.size(); i3++) {
                                    CustomFields customFields2 = customFields.get(i3);
                                    // Only fields that are present in the map with at least one
                                    // selected value are tested. A retailer that has no such field
                                    // is kept unchanged.
                                    if (customFilterMap.containsKey(Integer.parseInt(customFields2.getLabelID()))
                                            && ((ArrayList) SharedAdapters.getFieldValueOrNull(customFields2, customFilterMap)).size() > 0) {
                                        String value = customFields2.getValue();
                                        boolean matched;
                                        // An empty field value never matches, so a retailer is
                                        // dropped whenever one of its filtered fields is blank.
                                        if (!TextUtils.isEmpty(value)) {
                                            ArrayList selectedData = (ArrayList) SharedAdapters.getFieldValueOrNull(customFields2, customFilterMap);
                                            matched = false;
                                            boolean startDateChecked = false;
                                            for (int i5 = 0; i5 < selectedData.size(); i5++) {
                                                if (!customFields2.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                                                    // Non-date fields match by substring, and one
                                                    // matching selected value is enough. A value of
                                                    // "North Zone" passes a selection of "North".
                                                    if (value.contains((CharSequence) selectedData.get(i5))) {
                                                        matched = true;
                                                        break;
                                                    }
                                                } else {
                                                    // Field values and bounds are both read as day,
                                                    // abbreviated month and four-digit year. Locale.US
                                                    // keeps the month names English on every device.
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                                    Date date;
                                                    try {
                                                        date = simpleDateFormat.parse(value);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        // An unparsable field value leaves date null.
                                                        // Neither bound below is then tested, matched stays
                                                        // false and the retailer is dropped.
                                                        date = null;
                                                    }
                                                    // An entry carrying the start_date marker has the
                                                    // form marker:date, and index 1 after splitting on
                                                    // ':' is the date text. An entry with no colon
                                                    // throws ArrayIndexOutOfBoundsException, because the
                                                    // split sits outside the try.
                                                    if (((String) selectedData.get(i5)).contains(Custom_Field_Types.start_date) && date != null) {
                                                        String substring = ((String) selectedData.get(i5)).split(":")[1];
                                                        try {
                                                            Date parse = simpleDateFormat.parse(substring);
                                                            // The start bound is inclusive, so a field date
                                                            // equal to the bound passes.
                                                            matched = parse.before(date) || parse.equals(date);
                                                        } catch (Exception ex1) {
                                                            // A bound that fails to parse leaves matched at its
                                                            // previous value.
                                                            ex1.printStackTrace();
                                                        }
                                                        startDateChecked = true;
                                                    }
                                                    String entry = (String) selectedData.get(i5);
                                                    // The end check is skipped once a start bound has
                                                    // failed, so a passing end bound cannot overturn
                                                    // that result. startDateChecked is declared outside
                                                    // the loop, so it carries across entries.
                                                    if (entry.contains(Custom_Field_Types.end_date) && date != null
                                                            && !(startDateChecked && !matched)) {
                                                        String substring2 = ((String) selectedData.get(i5)).split(":")[1];
                                                        try {
                                                            Date parse2 = simpleDateFormat.parse(substring2);
                                                            // The end bound is inclusive as well, so start and
                                                            // end together form a closed range.
                                                            matched = parse2.after(date) || parse2.equals(date);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                    if (matched && !customFields2.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            matched = false;
                                        }
                                        // Filtered fields combine with AND. The first field that
                                        // fails drops the retailer and skips its remaining fields.
                                        if (!matched) {
                                            arrayList.remove(retailer);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // With nothing left after filtering, the offline layout stops taking
                        // clicks.
                        if (ListUtils.isEmpty(arrayList)) {
                            JumpCallFragment.this.offlineLayout.setClickable(false);
                        }
                        JumpCallFragment jumpCallFragment = JumpCallFragment.this;
                        // The field now points at the filtered copy rather than at the list from
                        // the bundle.
                        jumpCallFragment.retailers = arrayList;
                        jumpCallFragment.displayRetailers(arrayList, false);
                    } else {
                        JumpCallFragment.this.offlineLayout.setClickable(false);
                        JumpCallFragment.this.retailers.clear();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                        if (JumpCallFragment.this.retailerAdapter == null) {
                            JumpCallFragment.this.countTextView.setVisibility(View.VISIBLE);
                            JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastNoData));
                            JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                } else {
                    // Any code other than 1 reopens the filter dialog and simulates a tap on
                    // callLayout.
                    JumpCallFragment.this.showFilterDialog();
                    JumpCallFragment.this.callLayout.performClick();
                }
                return false;
            }
        });
        selectedFilterKeys = new HashSet<>();
        // The "activity_type" extra is read as a sync state. Only VisitNote tasks are handled, and
        // the other extras read here are not used.
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getBooleanExtra("is_task_deleted", false);
                int syncState = intent.getIntExtra("activity_type", 0);
                intent.getIntExtra("position", -1);
                intent.getStringExtra("list_type");
                Task task = (Task) intent.getSerializableExtra("task");
                if (task instanceof VisitNote) {
                    // State 1 marks offline data as present and starts a retailer sync. The host
                    // activity is cast to DataNotifier, so a host that does not implement it
                    // throws ClassCastException.
                    if (syncState == 1) {
                        VisitNote visitNote = (VisitNote) task;
                        Retailer retailerFromDb = JumpCallFragment.this.dataSource.getRetailerFromDb(visitNote.getRetailer_id());
                        Iterator<Retailer> it = JumpCallFragment.this.retailers.iterator();
                        while (it.hasNext() && !it.next().getId().equals(retailerFromDb.getId())) {
                        }
                        JumpCallFragment.this.hasOfflineData = Boolean.TRUE;
                        Activity hostActivity = JumpCallFragment.this.activity;
                        DBManagerKotlin.Companion.syncRetailers(hostActivity, (DataNotifier) hostActivity, false);
                        Log.e("checkpoint", "synced");
                    } else if (syncState == 2) {
                        Log.e("checkpoint", "SYNCING");
                    } else if (syncState == 0 || syncState == 3) {
                        Log.e("checkpoint", "SYNC_COMPLETE SYNC_STARTED");
                    }
                }
            }
        };
    }

    /**
     * A location is valid only when both coordinates are non-empty, neither is the text "null" in
     * any case, and neither parses to exactly 0.0. For example, "12.5" with "0" gives false, while
     * "12.5" with "0.0001" gives true.
     */
    private Boolean hasValidLocation(Retailer retailer) {
        Boolean bool = true;
        if (TextUtils.isEmpty(retailer.getLatitude()) || TextUtils.isEmpty(retailer.getLongitude())) {
            return false;
        }
        if (retailer.getLatitude().equalsIgnoreCase("null") || retailer.getLongitude().equalsIgnoreCase("null")) {
            return false;
        }
        // A coordinate that is not a number throws NumberFormatException instead of returning
        // false.
        if (Double.parseDouble(retailer.getLatitude()) == 0.0 || Double.parseDouble(retailer.getLongitude()) == 0.0) {
            bool = false;
        }
        return bool;
    }

    private ArrayList<FilterModel> appliedFilters;

    private ArrayList<FilterModel> createdFilters;

    public TextView accuracyText;

    private boolean isRefreshPending;

    private ArrayList<FilterModel> activeFilters;

    private HashMap<Integer, ArrayList<FilterModel>> customFilterMap;

    private Snackbar snackbar;

    private HashMap<Integer, ArrayList<FilterModel>> customFilterMapById;

    private ArrayList<String> routeNames;

    public boolean beatRouteEnabled;

    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;

    private RecyclerView stageRecyclerView;

    private ScrollVisibilityListener stageScrollListener;

    private Observer locationObserver;

    public MenuItem filterMenuItem2;

    List<String> selectedRouteNames;

    private ArrayList<FilterModel> subTypeFilters;

    public RelativeLayout routeLayout;

    private ImageView callActionIcon;

    private ImageView arrowIcon;

    private ImageView applyFilterIcon;

    private ImageView clearFilterIcon;

    public RelativeLayout firstFilterLayout;

    private ArrayList<FilterModel> groupFilters;

    private ArrayList<IdValue> chainListOffline;

    private ArrayList<FilterModel> locationStatusFilters;

    boolean fabShrunk = false;

    private Boolean requestOnGoing = Boolean.FALSE;

    String selectedStageId = null;

    public boolean forceDisableFilters;

    private boolean networkConnected;

    private boolean hasInvalidStage;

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
                AppStrategies.appendAndShow(new StringBuilder().append(getString(R.string.we_found)).append(retailers1.size())
                        .append(" ").append(AppController.getInstance().getRetailerLabel()).append(getString(R.string.out_of))
                        .append(prefStore.getString(PreferenceKeys.totalRetailerKey, "")).append(" ")
                        .append(AppController.getInstance().getRetailerLabel()), " -", emptyMessageView);
            } else {
                AppStrategies.appendAndShow(new StringBuilder().append(getString(R.string.we_found)).append(retailers1.size())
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
        Boolean stagesValidated = prefStore.getBoolean(PreferenceKeys.emptyStageIdKey, false);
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
            prefStore.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.TRUE);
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
        ((RetailersActivity) fragment.getContext()).searchView.setVisibility(View.VISIBLE);
        ((RetailersActivity) fragment.getContext()).searchItem.setVisible(true);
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
                // The sort dialog opens only while openSortDialogKey in the
                // "PreferencesBeatRoute" store is unset.
                if (!fragment.prefStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                    fragment.showSortDialog();
                }
                fragment.displayRetailers(fragment.retailers, false);
                if (fragment.adapter != null) {
                    fragment.adapter.setRetailers(fragment.retailers);
                }
            } else {
                fragment.filterLayout.setClickable(false);
                fragment.classLayout.setClickable(false);
                if (fragment.retailers != null) {
                    fragment.retailers.clear();
                    fragment.displayRetailers(fragment.retailers, false);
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
                if (!fragment.prefStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                    fragment.showSortDialog();
                }
                fragment.filterCountBadge.setVisibility(View.INVISIBLE);
                fragment.displayRetailers(fragment.retailers, false);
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
                if (!fragment.prefStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
                    fragment.showSortDialog();
                }
                fragment.displayRetailers(fragment.retailers, false);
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
                && !fragment.prefStore.getString(PreferenceKeys.retailerCreateOptionKey, "").equalsIgnoreCase("false")
                && !fragment.prefStore.getBoolean(PreferenceKeys.addRetailerHiddenKey, false)) {
            fragment.addCustomerFab.setVisibility(View.VISIBLE);
            fragment.addCustomerFab.setOnClickListener(new RetailerCreateClickListener(fragment));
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
                UtilsKotlin.Companion.updateRetailerLocationFromGps(activity, retailer, currentLocation);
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
        if (prefStore.getBoolean(PreferenceKeys.checkFilterChangeKey, false)) {
            if (clearButton != null) {
                clearButton.performClick();
            }
        }
        prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.FALSE);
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
        DBManagerKotlin.Companion.getJumpCallRetailerlistCoroutine(activity, activity_type, finalApply_to_all, status);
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

    /**
     * No-activity range entries, with ids assigned by matching their names against title strings.
     */
    private ArrayList<FilterModel> appliedFiltersA;

    public LinearLayout customFieldsParent;

    /**
     * Location-lock entries; their order decides the codes sent on apply.
     */
    private ArrayList<FilterModel> filterListB;

    /**
     * Mobile-verification entries; their order decides the codes sent on apply.
     */
    private ArrayList<FilterModel> filterListC;

    ArrayList<CustomFields> customFieldList;

    public TextView distributorText;

    /**
     * Subtype entries; their ids are the paymentModes keys.
     */
    private ArrayList<FilterModel> filterListE;

    /**
     * Created-date models under key 101, with the start at index 0 and the end at index 1.
     */
    private HashMap<Integer, ArrayList<FilterModel>> createdDateFilterMap;

    public boolean restrictSubTypes;

    public boolean hasSubTypeConfig;

    private AppCompatCheckBox createdCheckBox;

    private AppCompatCheckBox retailerTypeCheckBox;

    private AppCompatCheckBox retailerSubTypeCheckBox;

    /**
     * Id of the no-activity range last seen selected; kept across applies.
     */
    private int selectedDateRangeId;

    private AppCompatCheckBox checkboxAll;

    private String customStartDate;

    private String customEndDate;

    private AppCompatCheckBox checkboxThree;

    List<String> allowedSubTypeIds;

    List<String> typeIds;

    private TextView emptyMessageView2;

    public RelativeLayout subTypeLayout;

    private ImageView mapIcon;

    private ImageView listIcon;

    public RelativeLayout relSearchLayout;

    private RelativeLayout customerListLayout;

    /**
     * Order defines bucket ids: position i is sent as i + 1.
     */
    public ArrayList<String> bucketNames;

    public RelativeLayout filterLayout2;

    private String noOrderDays;

    public RelativeLayout bottomLayout2;

    private String noDispatchDays;

    private ImageView addIcon;

    private ImageView callIcon;

    public RelativeLayout customFieldRow;

    /**
     * Chain entries, with ids from chainIdValues or the offline chain list.
     */
    private ArrayList<FilterModel> chainFilters2;

    /**
     * Source of the chain section's entries; also decides whether the chain row is shown.
     */
    private ArrayList<IdValue> chainIdValues;

    /**
     * Status entries; their order decides the codes the apply button sends.
     */
    private ArrayList<FilterModel> filterListZ;

    String stageData = null;

    public boolean customFilterActive;

    boolean noActivityFilterActive;

    /**
     * Key of the section currently shown in the dialog list.
     */
    private String pendingMessage;

    private ArrayList<IdValue> subTypeIdValues;

    private String noActivityFilterName;

    private String noActivityFromDate;

    private String noActivityToDate;

    /**
     * Set by apply when buckets are selected; reset only by the clear button.
     */
    private boolean bucketFilterApplied;

    /**
     * Set by apply when an invoice status is selected; reset only by the clear button.
     */
    private boolean invoiceFilterApplied;

    /**
     * Builds the filter dialog anew on every call, wires each section row and its header checkbox,
     * then marks headers for filters already in filterRequest. The host activity must be a
     * RetailersActivity. The filter lists, customFieldList, filterRequest and the value lists read
     * below must be non-null.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(getActivity());
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.offline_filter);
        // Copying the current attributes keeps the animation style set above, so only width and
        // height are overridden.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(filterDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filterDialog.getWindow().setAttributes(layoutParams);
        // Not cancelable: back presses and outside taps don't close it, so it closes only through
        // the cross or the apply button.
        filterDialog.setCancelable(false);
        filterDialog.show();
        relSearchLayout = filterDialog.findViewById(R.id.routerel);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered each time this method runs.
        activity.registerReceiver(networkReceiver, filter);
        relSearchLayout = filterDialog.findViewById(R.id.routerel);
        // The route row is always hidden, though its click listener is set below.
        relSearchLayout.setVisibility(View.GONE);
        filterList = filterDialog.findViewById(R.id.detailList);
        AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        detailLayout = filterDialog.findViewById(R.id.rel_offlineMessage);
        applyButton = filterDialog.findViewById(R.id.applybtn);
        clearButton = filterDialog.findViewById(R.id.clearbtn);
        View separator = filterDialog.findViewById(R.id.seperator);
        if (customFieldList.size() == 0) {
            separator.setVisibility(View.GONE);
        }
        // The list view must be a ScrollDisabledListView, or this cast throws.
        filterList = (ScrollDisabledListView) filterDialog.findViewById(R.id.detailList);
        View footerListView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.non_acted_select_activity, filterList, false);
        emptyMessageView2 = footerListView.findViewById(R.id.tv_select_activity_type);
        customListView = footerListView.findViewById(R.id.detailListcheckbox);
        emptyMessageView2.setVisibility(View.GONE);
        // The footer holds the activity-type list and its message, used by the no-activity
        // section; other sections hide them.
        filterList.addFooterView(footerListView);
        ImageView crossImage2 = filterDialog.findViewById(R.id.cross_image);
        crossImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores every section's model flags to match the last applied filterRequest,
                // discarding selections made since then. In filterRequest itself, only the
                // created-date map can change here.
                ArrayList<Integer> statename = filterRequest.getState();
                ArrayList<String> type = filterRequest.getType();
                ArrayList<Integer> sub_type = filterRequest.getSub_type();
                ArrayList<Integer> stagesNew = filterRequest.getStage();
                ArrayList<String> groupNew = filterRequest.getGroup();
                ArrayList<String> chainNew = filterRequest.getChain_id();
                ArrayList<String> retailerLocationNew = filterRequest.getRetailerLocationStatus();
                ArrayList<String> retailerStatusNew = filterRequest.getStatus();
                ArrayList<String> verifiedmobile = filterRequest.getRetailerVerifiedNumber();
                ArrayList<NotActedUpon> notActedUpon = filterRequest.getNot_acted_upon();
                String due_in_next_7_days = filterRequest.getOverdueIn7Days() != null ? filterRequest.getOverdueIn7Days() : "";
                String overdue = filterRequest.getOverdue() != null ? filterRequest.getOverdue() : "";

                // createDateFilters is the Gson copy taken when the created-date row was opened or
                // the clear button ran. It is null after a successful apply, in which case the
                // request's map is left as it is.
                if (createDateFilters != null) {
                    filterRequest.setCreateDate(createDateFilters);
                }

                // Only the first NotActedUpon entry's activity types are considered.
                ArrayList notActedTypes = new ArrayList<>();
                if (ListUtils.isNotEmpty(notActedUpon)) {
                    notActedTypes.addAll(notActedUpon.get(0).getType());
                }

                HashMap<Integer, ArrayList<String>> custom = filterRequest.getCustom();
                if (statename == null || statename.size() == 0) {
                    for (int a = 0; a < stateFilters.size(); a++) {
                        stateFilters.get(a).setSelected(false);
                    }
                }

                // With no custom values applied, every custom option is cleared. The block below
                // then resyncs each field that has models.
                if (custom == null || custom.size() == 0) {
                    for (int r = 0; r < customFieldList.size(); r++) {
                        if (SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap) != null) {
                            for (int w = 0; w < ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).size(); w++) {
                                ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(false);
                            }
                        }
                    }
                }

                if (custom != null) {
                    for (int r = 0; r < customFieldList.size(); r++) {
                        if (SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap) != null) {
                            for (int w = 0; w < ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).size(); w++) {
                                if (SharedAdapters.getFieldValueOrNull(customFieldList.get(r), custom) != null) {
                                    if (((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).isDate()) {
                                        ArrayList<String> selectedValues = (ArrayList<String>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), custom);
                                        String filterType = ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).getFilterType();
                                        // Date entries are compared as "type:date", the form the
                                        // apply button writes. A date entry is selected only if
                                        // both its type and its current date match an applied
                                        // value.
                                        if (selectedValues.contains(filterType + ":" + ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).getDateValue())) {
                                            ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(true);
                                        } else {
                                            ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(false);
                                        }
                                    } else {
                                        ArrayList<String> selectedValues = (ArrayList<String>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), custom);
                                        // Non-date entries match on option text alone.
                                        if (selectedValues.contains(((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).getFilterType())) {
                                            ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(true);
                                        } else {
                                            ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(false);
                                        }
                                    }
                                } else {
                                    ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(r), customFilterMap)).get(w).setSelected(false);
                                }
                            }
                        }
                    }
                }

                if (type == null || type.size() == 0) {
                    for (int a = 0; a < chainFilters.size(); a++) {
                        chainFilters.get(a).setSelected(false);
                    }
                }
                if (sub_type == null || sub_type.size() == 0) {
                    for (int b = 0; b < filterListE.size(); b++) {
                        filterListE.get(b).setSelected(false);
                    }
                }
                if (stagesNew == null || stagesNew.size() == 0) {
                    for (int c = 0; c < activeFilters.size(); c++) {
                        activeFilters.get(c).setSelected(false);
                    }
                }
                if (groupNew == null || groupNew.size() == 0) {
                    for (int d = 0; d < classFilters.size(); d++) {
                        classFilters.get(d).setSelected(false);
                    }
                }
                if (chainNew == null || chainNew.size() == 0) {
                    for (int e2 = 0; e2 < chainFilters2.size(); e2++) {
                        chainFilters2.get(e2).setSelected(false);
                    }
                }
                if (retailerLocationNew == null || retailerLocationNew.size() == 0) {
                    for (int f = 0; f < filterListB.size(); f++) {
                        filterListB.get(f).setSelected(false);
                    }
                }
                if (retailerStatusNew == null || retailerStatusNew.size() == 0) {
                    for (int g = 0; g < filterListZ.size(); g++) {
                        filterListZ.get(g).setSelected(false);
                    }
                }
                if (verifiedmobile == null || verifiedmobile.size() == 0) {
                    for (int h = 0; h < filterListC.size(); h++) {
                        filterListC.get(h).setSelected(false);
                    }
                }
                if (notActedUpon == null || notActedUpon.size() == 0) {
                    for (int i = 0; i < appliedFiltersA.size(); i++) {
                        appliedFiltersA.get(i).setSelected(false);
                    }
                }
                if (notActedTypes.size() == 0) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                }

                if (filterRequest.getState() != null) {
                    for (int s = 0; s < stateFilters.size(); s++) {
                        if (filterRequest.getStatename().contains(stateFilters.get(s).getFilterType())) {
                            stateFilters.get(s).setSelected(true);
                        } else
                            stateFilters.get(s).setSelected(false);
                    }
                }
                // Retailer type entries all carry id 0, so they are matched by name.
                if (filterRequest.getType() != null) {
                    for (int s = 0; s < chainFilters.size(); s++) {
                        if (filterRequest.getType().contains(chainFilters.get(s).getFilterType())) {
                            chainFilters.get(s).setSelected(true);
                        } else
                            chainFilters.get(s).setSelected(false);
                    }
                }

                if (filterRequest.getSub_type() != null) {
                    for (int s = 0; s < filterListE.size(); s++) {
                        ArrayList<Integer> filterListModel = filterRequest.getSub_type();
                        if (Helpers.containsId(filterListE.get(s), filterListModel)) {
                            filterListE.get(s).setSelected(true);
                        } else
                            filterListE.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getStage() != null) {
                    for (int s = 0; s < activeFilters.size(); s++) {
                        ArrayList<Integer> filterListModel = filterRequest.getStage();
                        if (Helpers.containsId(activeFilters.get(s), filterListModel)) {
                            activeFilters.get(s).setSelected(true);
                        } else
                            activeFilters.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getGroup() != null) {
                    for (int s = 0; s < classFilters.size(); s++) {
                        // The group, chain, status, location and verified sections match on the
                        // model id converted to text, the values the apply button stores.
                        if (filterRequest.getGroup().contains("" + classFilters.get(s).getId())) {
                            classFilters.get(s).setSelected(true);
                        } else
                            classFilters.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getChain_id() != null) {
                    for (int s = 0; s < chainFilters2.size(); s++) {
                        if (filterRequest.getChain_id().contains("" + chainFilters2.get(s).getId())) {
                            chainFilters2.get(s).setSelected(true);
                        } else
                            chainFilters2.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getBuckets() != null) {
                    for (int s = 0; s < bucketFilters.size(); s++) {
                        // Bucket models have 0-based ids while the request stores 1-based
                        // positions, so id 0 is looked up as "1".
                        if (filterRequest.getBuckets().contains("" + (bucketFilters.get(s).getId() + 1))) {
                            bucketFilters.get(s).setSelected(true);
                        } else
                            bucketFilters.get(s).setSelected(false);
                    }
                }
                // Position 0 is the overdue entry and position 1 the due-in-7-days entry, the
                // order in which the list is built. Once the list is non-empty, both entries
                // exist.
                if (invoiceFilters.size() > 0) {
                    if (overdue.equalsIgnoreCase("1")) {
                        invoiceFilters.get(0).setSelected(true);
                    } else
                        invoiceFilters.get(0).setSelected(false);
                    if (due_in_next_7_days.equalsIgnoreCase("1")) {
                        invoiceFilters.get(1).setSelected(true);
                    } else
                        invoiceFilters.get(1).setSelected(false);
                }

                if (filterRequest.getRetailerLocationStatus() != null) {
                    for (int s = 0; s < filterListB.size(); s++) {
                        if (filterRequest.getRetailerLocationStatus().contains("" + filterListB.get(s).getId())) {
                            filterListB.get(s).setSelected(true);
                        } else
                            filterListB.get(s).setSelected(false);
                    }
                }

                if (filterRequest.getNot_acted_upon() != null) {
                    for (int b = 0; b < appliedFiltersA.size(); b++) {
                        // getId() here holds one id as text, so contains() is a substring test.
                        // With the single-digit ids given to range entries, it acts as equality.
                        if (filterRequest.getNot_acted_upon().size() > 0 && filterRequest.getNot_acted_upon().get(0).getId().contains("" + appliedFiltersA.get(b).getId())) {
                            appliedFiltersA.get(b).setSelected(true);
                        } else
                            appliedFiltersA.get(b).setSelected(false);
                    }
                }
                if (ListUtils.isNotEmpty(notActedTypes)) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        // Reached only when notActedTypes is non-empty, which means the request's
                        // first NotActedUpon entry exists.
                        if (filterRequest.getNot_acted_upon().get(0).getType().contains("" + allFilters.get(i).getId())) {
                            allFilters.get(i).setSelected(true);
                        } else
                            allFilters.get(i).setSelected(false);
                    }
                }
                if (filterRequest.getStatus() != null) {
                    for (int s = 0; s < filterListZ.size(); s++) {
                        if (filterRequest.getStatus().contains("" + filterListZ.get(s).getId())) {
                            filterListZ.get(s).setSelected(true);
                        } else
                            filterListZ.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getRetailerVerifiedNumber() != null) {
                    for (int s = 0; s < filterListC.size(); s++) {
                        if (filterRequest.getRetailerVerifiedNumber().contains("" + filterListC.get(s).getId())) {
                            filterListC.get(s).setSelected(true);
                        } else
                            filterListC.get(s).setSelected(false);
                    }
                }
                noActivityFilterActive = false;
                filterDialog.dismiss();
            }
        });
        routeArrow = filterDialog.findViewById(R.id.route_arrow);
        classArrow = filterDialog.findViewById(R.id.retailerClass_arrow);
        chainArrow = filterDialog.findViewById(R.id.retailerChain_arrow);
        addIcon = filterDialog.findViewById(R.id.retailerStatus_arrow);
        callActionIcon = filterDialog.findViewById(R.id.retailerVerfiedMobile_arrow);
        callIcon = filterDialog.findViewById(R.id.stages_arrow);
        arrowIcon = filterDialog.findViewById(R.id.retailerNOnActedUpon_arrow);
        clearFilterIcon = filterDialog.findViewById(R.id.retailerlock_arrow);
        mapIcon = filterDialog.findViewById(R.id.retailer_arrow);
        listIcon = filterDialog.findViewById(R.id.retailer_subtype_arrow);
        subTypeLayout = filterDialog.findViewById(R.id.retailersubtyperel);
        retailerTypeCheckBox = filterDialog.findViewById(R.id.retailer_type);
        classCheckBox = filterDialog.findViewById(R.id.class_groupcheck);
        listLayout = filterDialog.findViewById(R.id.retailertyperel);
        classLayout = filterDialog.findViewById(R.id.rel_class);
        chainLayout = filterDialog.findViewById(R.id.rel_chain);
        footerLayout = filterDialog.findViewById(R.id.rel_status);
        statusCheckBox = filterDialog.findViewById(R.id.retailerStatus_groupcheck);
        retailerLayout = filterDialog.findViewById(R.id.rel_verifiedMobile);
        ageingLayout = filterDialog.findViewById(R.id.ageing_rel);
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        ageingArrow = filterDialog.findViewById(R.id.ageingArrow);
        headerLayout = filterDialog.findViewById(R.id.invoiceStatus_rel);
        invoiceStatusCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        clearImage = filterDialog.findViewById(R.id.invoiceStatusArrow);
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        // Header checkboxes aren't clickable, so taps reach the surrounding row. They change only
        // through code, and setChecked(false) from code still runs their listeners.
        ageingCheckBox.setClickable(false);
        invoiceStatusCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        invoiceStatusCheckBox.setClickable(false);
        chainCheckBox = filterDialog.findViewById(R.id.chain_groupcheck);
        callLayout = filterDialog.findViewById(R.id.rel_created);
        createdCheckBox = filterDialog.findViewById(R.id.retailerCreated_groupcheck);
        applyFilterIcon = filterDialog.findViewById(R.id.retailerCreated_arrow);
        firstFilterLayout = filterDialog.findViewById(R.id.rel_nonActedUpon);
        jumpLayout = filterDialog.findViewById(R.id.rel_locationLock);
        checkboxThree = filterDialog.findViewById(R.id.location_groupcheck);
        priorityCheckBox = filterDialog.findViewById(R.id.retailerVerificationMobile_groupcheck);
        firstCheckBox = filterDialog.findViewById(R.id.stagesgroupcheck);
        firstCheckBox.setClickable(false);
        routeCheckBox = filterDialog.findViewById(R.id.route);
        retailerTypeCheckBox = filterDialog.findViewById(R.id.retailer_type);
        classCheckBox = filterDialog.findViewById(R.id.class_groupcheck);
        chainCheckBox = filterDialog.findViewById(R.id.chain_groupcheck);
        statusCheckBox = filterDialog.findViewById(R.id.retailerStatus_groupcheck);
        priorityCheckBox = filterDialog.findViewById(R.id.retailerVerificationMobile_groupcheck);
        customDateRangeCheckBox = filterDialog.findViewById(R.id.retailerNonActedUpon_groupcheck);
        checkboxThree = filterDialog.findViewById(R.id.location_groupcheck);
        retailerTypeCheckBox.setClickable(false);
        classCheckBox.setClickable(false);
        retailerTypeCheckBox.setText(AppController.getInstance().getRetailerLabel() + activity.getResources().getString(R.string.text_type));
        retailerSubTypeCheckBox = filterDialog.findViewById(R.id.retailer_sub_type);
        retailerSubTypeCheckBox.setClickable(false);
        retailerSubTypeCheckBox.setText(activity.getResources().getString(R.string.text_subtype));
        checkboxAll = filterDialog.findViewById(R.id.route);
        checkboxAll.setClickable(false);
        Log.e("checkpoint", "retailerStatus_groupcheck.isChecked() " + statusCheckBox.isChecked());
        Log.e("checkpoint", "chain_groupcheck.isChecked() " + chainCheckBox.isChecked());
        filterLayout2 = filterDialog.findViewById(R.id.stagesrel);
        // The stages row is shown only when the host activity has stages.
        if (((RetailersActivity) getActivity()).stages.size() > 0) {
            filterLayout2.setVisibility(View.VISIBLE);
        } else {
            filterLayout2.setVisibility(View.GONE);
        }
        // Chain row visibility follows chainIdValues; class row visibility follows chainList.
        if (chainIdValues.size() > 0) {
            chainLayout.setVisibility(View.VISIBLE);
        } else {
            chainLayout.setVisibility(View.GONE);
        }
        if (chainList.size() > 0) {
            classLayout.setVisibility(View.VISIBLE);
        } else {
            classLayout.setVisibility(View.GONE);
        }
        // Status row visibility depends on isRefreshPending.
        if (isRefreshPending) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        boolean hideRetailerType = prefStore.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        // isFirstLoad is reused here for the mobile-validation setting that shows the
        // verified-number row.
        isFirstLoad = RetailerMoreInformation.mobileValidationRequired;
        if (!hideRetailerType) {
            listLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.GONE);
        }
        if (subTypeIdValues.size() > 0) {
            subTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subTypeLayout.setVisibility(View.GONE);
        }
        if (isFirstLoad) {
            retailerLayout.setVisibility(View.VISIBLE);
        } else {
            retailerLayout.setVisibility(View.GONE);
        }
        if (bucketNames.size() > 0) {
            ageingLayout.setVisibility(View.VISIBLE);
        } else {
            ageingLayout.setVisibility(View.GONE);
        }

        // Route entries are built once from the retailerGroupMap keys, all with id 0, so they are
        // matched by name. Their order follows the map's key order.
        if (stateFilters.isEmpty()) {
            Set<String> stateKeys = retailerGroupMap.keySet();
            ArrayList<String> stateList = new ArrayList<>(stateKeys);

            for (int i = 0; i < stateList.size(); i++) {
                stateFilters.add(new FilterModel(stateList.get(i), 0, false));
            }
        }

        relSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "route";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                // In each section handler, the created-date row also gets its arrow scale,
                // background and text colour put back.
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, checkboxAll, relSearchLayout, routeArrow);
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter4(activity, stateFilters, null, -1, "retailerroutetype", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        filterLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, firstCheckBox, filterLayout2, callIcon);
                applyFilterIcon.setScaleX(1.0F);
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                new ArrayList<>();
                // Stages are built only on the first tap; later taps reuse the list and keep its
                // selections. Only entries whose is_cancel_stage is "0" are listed, and stage ids
                // must parse as ints.
                if (activeFilters.isEmpty()) {
                    ArrayList<Stage> stageItems = DBManager.getStageListOffline(activity);
                    Boolean subtypeHeaderAdded = Boolean.FALSE;
                    for (int i = 0; i < stageItems.size(); i++) {
                        if (stageItems.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel filterModel = new FilterModel(stageItems.get(i).getStage_name(),
                                    Integer.valueOf(stageItems.get(i).getStage_id()), false);
                            // The first stage with a subtype carries the header "For <label>
                            // Sub-Type" followed by its subtype name; later ones carry "- <name>".
                            // Stages with an empty or "0" subtype go under "Legacy Stages". A
                            // subtype id missing from paymentModes is appended as the text "null".
                            if (!stageItems.get(i).getSubtype().isEmpty() && !stageItems.get(i).getSubtype().equals("0")) {
                                if (!subtypeHeaderAdded) {
                                    subtypeHeaderAdded = Boolean.TRUE;
                                    filterModel.setSubtype(AppHelpers2.newBuilder("For ").append(AppController.getInstance().getRetailerLabel())
                                            .append(" Sub-Type \n\n- ")
                                            .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                } else {
                                    filterModel.setSubtype(AppHelpers2.newBuilder("- ")
                                            .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                }
                            } else {
                                filterModel.setSubtype("Legacy Stages");
                            }
                            activeFilters.add(filterModel);
                        }
                    }
                }
                filterAdapter = new FilterAdapter4(activity, activeFilters, null, -1, "stage", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking rebuilds the stage list from the offline DB, dropping every stage
                // selection. The fresh list appears the next time the stages row is tapped.
                if (!isChecked) {
                    firstCheckBox.setClickable(false);
                    firstCheckBox.setEnabled(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, firstCheckBox, filterLayout2, callIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    new ArrayList<>();
                    activeFilters.clear();
                    if (activeFilters.isEmpty()) {
                        ArrayList<Stage> stageItems = DBManager.getStageListOffline(activity);
                        Boolean subtypeHeaderAdded = Boolean.FALSE;
                        for (int i = 0; i < stageItems.size(); i++) {
                            if (stageItems.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                                FilterModel filterModel = new FilterModel(stageItems.get(i).getStage_name(),
                                        Integer.valueOf(stageItems.get(i).getStage_id()), false);
                                if (!stageItems.get(i).getSubtype().isEmpty() && !stageItems.get(i).getSubtype().equals("0")) {
                                    if (!subtypeHeaderAdded) {
                                        subtypeHeaderAdded = Boolean.TRUE;
                                        filterModel.setSubtype(AppHelpers2.newBuilder("For ").append(AppController.getInstance().getRetailerLabel())
                                                .append(" Sub-Type \n\n- ")
                                                .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                    } else {
                                        filterModel.setSubtype(AppHelpers2.newBuilder("- ")
                                                .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                    }
                                } else {
                                    filterModel.setSubtype("Legacy Stages");
                                }
                                activeFilters.add(filterModel);
                            }
                        }
                    }
                }
            }
        });

        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerClass";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, classCheckBox, classLayout, classArrow);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                applyFilterIcon.setScaleX(1.0F);
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                ArrayList<IdValue> list = new ArrayList<>();
                // Class entries are built once from chainList, with ids parsed from the IdValue
                // ids.
                if (classFilters.isEmpty()) {
                    list.clear();
                    list.addAll(chainList);
                    for (int i = 0; i < list.size(); i++) {
                        classFilters.add(new FilterModel(list.get(i).getValue(), Integer.valueOf(list.get(i).getId()), false));
                    }
                }
                filterAdapter = new FilterAdapter4(activity, classFilters, null, -1, "retailerClass", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });
        classCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking rebuilds the section, which clears all its selections, and shows it.
                if (!isChecked) {
                    classCheckBox.setClickable(false);
                    classCheckBox.setEnabled(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, classCheckBox, classLayout, classArrow);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    applyFilterIcon.setScaleX(1.0F);
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    ArrayList<IdValue> list = new ArrayList<>();
                    classFilters.clear();
                    if (classFilters.isEmpty()) {
                        list.clear();
                        list.addAll(chainList);
                        for (int i = 0; i < list.size(); i++) {
                            classFilters.add(new FilterModel(list.get(i).getValue(), Integer.valueOf(list.get(i).getId()), false));
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, classFilters, null, -1, "retailerClass", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
        chainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerChain";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, chainCheckBox, chainLayout, chainArrow);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                ArrayList<IdValue> list = new ArrayList<>();
                // Chain entries come from chainIdValues on the first tap.
                if (chainFilters2.isEmpty()) {
                    list.clear();
                    list.addAll(chainIdValues);
                    for (int i = 0; i < list.size(); i++) {
                        chainFilters2.add(new FilterModel(list.get(i).getValue(), Integer.valueOf(list.get(i).getId()), false));
                    }
                }
                filterAdapter = new FilterAdapter4(activity, chainFilters2, null, -1, "retailerChain", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });
        chainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    chainCheckBox.setEnabled(false);
                    chainCheckBox.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    Utils.getInstance().setSelectedStyle(activity, chainCheckBox, chainLayout, chainArrow);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    new ArrayList<>();
                    chainFilters2.clear();
                    if (chainFilters2.isEmpty()) {
                        // After unchecking, chain entries are rebuilt from the offline chain list
                        // instead of chainIdValues.
                        ArrayList<IdValue> offlineChains = DBManager.getChainListOffline(activity);
                        for (int i = 0; i < offlineChains.size(); i++) {
                            chainFilters2.add(new FilterModel(offlineChains.get(i).getValue(), Integer.valueOf(offlineChains.get(i).getId()), false));
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, chainFilters2, null, -1, "retailerChain", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
        ageingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = getString(R.string.buckets);
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, ageingCheckBox, ageingLayout, ageingArrow);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                list.clear();
                list.addAll(bucketNames);
                if (bucketFilters.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // Bucket ids are 0-based positions. The apply and cross buttons add 1 to
                        // match the request.
                        bucketFilters.add(new FilterModel(list.get(i), i, false));
                    }
                }
                filterAdapter = new FilterAdapter4(activity, bucketFilters, null, -1, getString(R.string.buckets), filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        ageingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    ageingCheckBox.setEnabled(false);
                    ageingCheckBox.setClickable(false);
                    pendingMessage = getString(R.string.buckets);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, ageingCheckBox, ageingLayout, ageingArrow);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    ArrayList<String> list = new ArrayList<>();
                    list.clear();
                    list.addAll(bucketNames);
                    bucketFilters.clear();
                    if (bucketFilters.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            bucketFilters.add(new FilterModel(list.get(i), i, false));
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, bucketFilters, null, -1, getString(R.string.buckets), filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = getString(R.string.invoiceStatus);
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, invoiceStatusCheckBox, headerLayout, clearImage);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);

                // Two fixed entries: position 0 is overdue (id 0) and position 1 is due in next 7
                // days (id 1).
                ArrayList<String> labelList = new ArrayList<>();
                labelList.add(getString(R.string.overdue));
                labelList.add(getString(R.string.due_in_next_7_days));
                if (invoiceFilters.isEmpty()) {
                    for (int i = 0; i < labelList.size(); i++) {
                        invoiceFilters.add(new FilterModel(labelList.get(i), i, false));
                    }
                }
                filterAdapter = new FilterAdapter4(activity, invoiceFilters, null, -1, getString(R.string.invoiceStatus), filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        invoiceStatusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    invoiceStatusCheckBox.setEnabled(false);
                    invoiceStatusCheckBox.setClickable(false);
                    pendingMessage = getString(R.string.invoiceStatus);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, invoiceStatusCheckBox, headerLayout, clearImage);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    ArrayList<String> labelList2 = new ArrayList<>();
                    labelList2.add(getString(R.string.overdue));
                    labelList2.add(getString(R.string.due_in_next_7_days));
                    if (invoiceFilters.isEmpty()) {
                        for (int i = 0; i < labelList2.size(); i++) {
                            invoiceFilters.add(new FilterModel(labelList2.get(i), i, false));
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, invoiceFilters, null, -1, getString(R.string.invoiceStatus), filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });

        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerStatus";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, statusCheckBox, footerLayout, addIcon);
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                // Ids are Approved 1, UnApproved 0, Blocked 2, Rejected 3. The apply button maps
                // by position, so this order must stay.
                String[] statusArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                if (filterListZ.isEmpty()) {
                    filterListZ.clear();
                    for (int p = 0; p < 4; p++) {
                        String status = statusArray[p];
                        FilterModel obj = AppHelpers2.filterModelOf(status);
                        if (status.equalsIgnoreCase("Approved")) {
                            obj.setId(1);
                        }
                        if (status.equalsIgnoreCase("UnApproved")) {
                            obj.setId(0);
                        }
                        if (status.equalsIgnoreCase("Blocked")) {
                            obj.setId(2);
                        }
                        if (status.equalsIgnoreCase("Rejected")) {
                            obj.setId(3);
                        }
                        filterListZ.add(obj);
                    }
                }
                filterAdapter = new FilterAdapter4(activity, filterListZ, null, -1, "retailerStatus", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        statusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    statusCheckBox.setEnabled(false);
                    statusCheckBox.setClickable(false);
                    pendingMessage = "retailerStatus";
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, statusCheckBox, footerLayout, addIcon);
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    String[] statusArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                    filterListZ.clear();
                    if (filterListZ.isEmpty()) {
                        filterListZ.clear();
                        for (int p = 0; p < 4; p++) {
                            String status = statusArray[p];
                            FilterModel obj = AppHelpers2.filterModelOf(status);
                            if (status.equalsIgnoreCase("Approved")) {
                                obj.setId(1);
                            }
                            if (status.equalsIgnoreCase("UnApproved")) {
                                obj.setId(0);
                            }
                            if (status.equalsIgnoreCase("Blocked")) {
                                obj.setId(2);
                            }
                            if (status.equalsIgnoreCase("Rejected")) {
                                obj.setId(3);
                            }
                            filterListZ.add(obj);
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, filterListZ, null, -1, "retailerStatus", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });

        jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerLocationStatus";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, checkboxThree, jumpLayout, clearFilterIcon);
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                // Ids are Not Available 2, Locked 1, UnLocked 0. The apply button maps by
                // position, so this order must stay.
                String[] locationArray = {"Not Available", "Locked", "UnLocked"};
                if (filterListB.isEmpty()) {
                    filterListB.clear();
                    for (int p = 0; p < 3; p++) {
                        String location = locationArray[p];
                        FilterModel obj = AppHelpers2.filterModelOf(location);
                        if (location.equalsIgnoreCase("Not Available")) {
                            obj.setId(2);
                        }
                        if (location.equalsIgnoreCase("Locked")) {
                            obj.setId(1);
                        }
                        if (location.equalsIgnoreCase("UnLocked")) {
                            obj.setId(0);
                        }
                        filterListB.add(obj);
                    }
                }
                filterAdapter = new FilterAdapter4(activity, filterListB, null, -1, "retailerLocationStatus", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        checkboxThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    pendingMessage = "retailerLocationStatus";
                    checkboxThree.setEnabled(false);
                    checkboxThree.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, checkboxThree, jumpLayout, clearFilterIcon);
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    String[] locationArray = {"Not Available", "Locked", "UnLocked"};
                    filterListB.clear();
                    if (filterListB.isEmpty()) {
                        filterListB.clear();
                        for (int p = 0; p < 3; p++) {
                            String location = locationArray[p];
                            FilterModel obj = AppHelpers2.filterModelOf(location);
                            if (location.equalsIgnoreCase("Not Available")) {
                                obj.setId(2);
                            }
                            if (location.equalsIgnoreCase("Locked")) {
                                obj.setId(1);
                            }
                            if (location.equalsIgnoreCase("UnLocked")) {
                                obj.setId(0);
                            }
                            filterListB.add(obj);
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, filterListB, null, -1, "retailerLocationStatus", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });

        retailerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerVerifiedNumber";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, priorityCheckBox, retailerLayout, callActionIcon);
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                // Ids are Verified 1 and Not Verified 0. The apply button maps by position.
                String[] retailerNumberArray = {"Verified", "Not Verified"};
                if (filterListC.isEmpty()) {
                    filterListC.clear();
                    for (int p = 0; p < 2; p++) {
                        String verification = retailerNumberArray[p];
                        FilterModel obj = AppHelpers2.filterModelOf(verification);
                        if (verification.equalsIgnoreCase("Verified")) {
                            obj.setId(1);
                        }
                        if (verification.equalsIgnoreCase("Not Verified")) {
                            obj.setId(0);
                        }
                        filterListC.add(obj);
                    }
                }
                filterAdapter = new FilterAdapter4(activity, filterListC, null, -1, "retailerVerifiedNumber", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });

        priorityCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    priorityCheckBox.setClickable(false);
                    priorityCheckBox.setEnabled(false);
                    pendingMessage = "retailerVerifiedNumber";
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, priorityCheckBox, retailerLayout, callActionIcon);
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    String[] retailerNumberArray = {"Verified", "Not Verified"};
                    filterListC.clear();
                    if (filterListC.isEmpty()) {
                        filterListC.clear();
                        for (int p = 0; p < 2; p++) {
                            String verification = retailerNumberArray[p];
                            FilterModel obj = AppHelpers2.filterModelOf(verification);
                            if (verification.equalsIgnoreCase("Verified")) {
                                obj.setId(1);
                            }
                            if (verification.equalsIgnoreCase("Not Verified")) {
                                obj.setId(0);
                            }
                            filterListC.add(obj);
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, filterListC, null, -1, "retailerVerifiedNumber", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });

        firstFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, customDateRangeCheckBox, firstFilterLayout, arrowIcon);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                // Range entries get their ids by comparing each resource-array name with the title
                // strings. A name that matches none keeps the id it was built with. The selected
                // id goes into NotActedUpon on apply.
                if (appliedFiltersA.isEmpty()) {
                    appliedFiltersA.clear();
                    for (String name : activity.getResources().getStringArray(R.array.retailer_no_activity_array)) {
                        FilterModel model = AppHelpers2.filterModelOf(name);
                        if (Helpers.equalsResourceString(activity, R.string.action_title_7_days, name)) {
                            model.setId(4);
                        }
                        if (Helpers.equalsResourceString(activity, R.string.action_title_15_days, name)) {
                            model.setId(5);
                        }
                        if (Helpers.equalsResourceString(activity, R.string.action_title_30_days, name)) {
                            model.setId(6);
                        }
                        if (Helpers.equalsResourceString(activity, R.string.action_title_60_days, name)) {
                            model.setId(7);
                        }
                        if (Helpers.equalsResourceString(activity, R.string.action_title_90_days, name)) {
                            model.setId(8);
                        }
                        if (Helpers.equalsResourceString(activity, R.string.action_title_select_date_range, name)) {
                            model.setId(9);
                        }
                        appliedFiltersA.add(model);
                    }
                }
                Log.e("checkpoint", "clearList!!!!  ");
                // The adapter also receives the footer list, the activity types and the message
                // view, so this section drives the footer.
                noActivityAdapter = new FilterDateRangeAdapter(activity, appliedFiltersA, customListView, allFilters,
                        emptyMessageView2, filterRequest, "customDateRange", JumpCallFragment.this);
                filterList.setAdapter(noActivityAdapter);
                noActivityAdapter.notifyDataSetChanged();
                Log.e("checkpoint", "clearList_set_adapter!!!!  ");
            }
        });

        customDateRangeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking clears the no-activity state, re-enables the online-only rows,
                // rebuilds the range list, deselects every activity type and replaces the footer
                // adapter.
                if (!isChecked) {
                    noActivityFilterActive = false;
                    customFilterActive = false;
                    noActivityFilterName = "";
                    JumpCallFragment.this.enableFilters();
                    // The box is already unchecked here, so setChecked(false) doesn't fire this
                    // listener again.
                    customDateRangeCheckBox.setChecked(false);
                    customDateRangeCheckBox.setEnabled(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, customDateRangeCheckBox, firstFilterLayout, arrowIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    appliedFiltersA.clear();
                    if (appliedFiltersA.isEmpty()) {
                        appliedFiltersA.clear();
                        for (String name : activity.getResources().getStringArray(R.array.retailer_no_activity_array)) {
                            FilterModel model = AppHelpers2.filterModelOf(name);
                            if (Helpers.equalsResourceString(activity, R.string.action_title_7_days, name)) {
                                model.setId(4);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_15_days, name)) {
                                model.setId(5);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_30_days, name)) {
                                model.setId(6);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_60_days, name)) {
                                model.setId(7);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_90_days, name)) {
                                model.setId(8);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_select_date_range, name)) {
                                model.setId(9);
                            }
                            appliedFiltersA.add(model);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    noActivityAdapter = new FilterDateRangeAdapter(activity, appliedFiltersA, customListView, allFilters,
                            emptyMessageView2, filterRequest, "customDateRange", JumpCallFragment.this);
                    filterList.setAdapter(noActivityAdapter);
                    noActivityAdapter.notifyDataSetChanged();
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                    FilterAdapter5 typeAdapter = new FilterAdapter5(activity, allFilters);
                    customListView.setAdapter(typeAdapter);
                    Log.e("checkpoint", "clearList_set_adapter!!!!  ");
                    setFilterChecked(false, "customDateRange", -1);
                }
            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "retailerCreated";
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, createdCheckBox, callLayout, applyFilterIcon);
                try {
                    // Key 101 holds the created-date pair. A null map, a missing key, or a list
                    // shorter than two throws and falls into the catch, which seeds the same empty
                    // start/end pair. If either date is set, the request's own map is reused.
                    if (((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(0)).getDateValue() == null
                            && ((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(1)).getDateValue() == null) {
                        ArrayList<FilterModel> dates = new ArrayList<>();
                        // Ids 0 and 1 fix the start-then-end order that the apply button relies
                        // on.
                        dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        createdDateFilterMap.put(101, dates);
                    } else {
                        createdDateFilterMap = filterRequest.getCreateDate();
                    }
                } catch (Exception e3) {
                    ArrayList<FilterModel> dates = new ArrayList<>();
                    dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                    dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                    createdDateFilterMap.put(101, dates);
                }
                // keep a deep copy so the cross button can restore the previous created-date selection
                String json = GsonHelper.getGson().toJson(createdDateFilterMap);
                Type type1 = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {}.getType();
                createDateFilters = new HashMap<>();
                createDateFilters = (HashMap) GsonHelper.getGson().fromJson(json, type1);
                filterAdapter = new FilterAdapter4(activity, null, createdDateFilterMap, 101, pendingMessage, filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });
        createdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    pendingMessage = "retailerCreated";
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    createdCheckBox.setEnabled(false);
                    createdCheckBox.setClickable(false);
                    try {
                        // Clearing first drops the previous pair before it is rebuilt from the
                        // request or seeded empty.
                        createdDateFilterMap.clear();
                        if (((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(0)).getDateValue() == null
                                && ((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(1)).getDateValue() == null) {
                            ArrayList<FilterModel> dates = new ArrayList<>();
                            dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            createdDateFilterMap.put(101, dates);
                        } else {
                            createdDateFilterMap = filterRequest.getCreateDate();
                        }
                    } catch (Exception e3) {
                        createdCheckBox.setClickable(false);
                        createdCheckBox.setEnabled(false);
                        ArrayList<FilterModel> dates = new ArrayList<>();
                        dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        createdDateFilterMap.put(101, dates);
                    }
                    String json = GsonHelper.getGson().toJson(createdDateFilterMap);
                    Type type1 = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {}.getType();
                    createDateFilters = new HashMap<>();
                    createDateFilters = (HashMap) GsonHelper.getGson().fromJson(json, type1);
                    filterAdapter = new FilterAdapter4(activity, null, createdDateFilterMap, 101, pendingMessage, filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
        customFieldsParent = filterDialog.findViewById(R.id.ll_custom_parent);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding. At density 1.5, 10 dp gives 15 px and 5 dp gives 8 px
        // (7.5 + 0.5, truncated).
        int largeMargin = (int) (10.0F * density + 0.5F);
        int smallMargin = (int) (density * 5.0F + 0.5F);
        // While a no-activity filter is active, the custom-field block is disabled and dimmed to
        // 40% opacity.
        if (noActivityFilterActive) {
            customFieldsParent.setClickable(false);
            customFieldsParent.setEnabled(false);
            customFieldsParent.setAlpha(0.4F);
        } else {
            customFieldsParent.setClickable(true);
            customFieldsParent.setEnabled(true);
            customFieldsParent.setAlpha(1.0F);
        }
        for (int i3 = 0; i3 < customFieldList.size(); i3++) {
            CustomFields field = customFieldList.get(i3);
            customFieldRow = new RelativeLayout(filterDialog.getContext());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(largeMargin, largeMargin, 0, 0);
            customFieldsParent.addView(customFieldRow, rowParams);
            AdjustableImageView arrowView = new AdjustableImageView(filterDialog.getContext());
            // View ids come from the label id: label "12" gives arrow id 2012 and checkbox id
            // 1012. Label ids must parse as ints. The arrow needs its id before the checkbox can
            // be placed LEFT_OF it.
            arrowView.setId(Integer.parseInt(field.getLabelID()) + 2000);
            arrowView.setImageResource(R.drawable.ic_double_arrows);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowParams.setMargins(0, 0, smallMargin, 0);
            customFieldRow.addView(arrowView, arrowParams);
            RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            boxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            boxParams.addRule(RelativeLayout.CENTER_VERTICAL);
            boxParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
            CheckBox box = new AppCompatCheckBox(filterDialog.getContext());
            // This Integer tag is replaced below by "date" or "other", which the listeners read as
            // text.
            box.setTag(Integer.valueOf(Integer.parseInt(field.getLabelID()) + 1000));
            // the clear button finds these checkboxes again by label id + 1000
            box.setId(Integer.parseInt(field.getLabelID()) + 1000);
            box.setText(field.getLabelName());
            box.setTextColor(ContextCompat.getColor(activity, R.color.color_primary_button_text_grey));
            box.setClickable(false);
            // The tint is the same for checked and unchecked, so the box colour doesn't change
            // with state.
            CompoundButtonCompat.setButtonTintList(box,
                    new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                            new int[]{Color.parseColor("#0095da"), Color.parseColor("#0095da")}));
            customFieldRow.addView(box, boxParams);
            if (field.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                customFieldRow.setTag("date");
                box.setTag("date");
            } else {
                customFieldRow.setTag("other");
                box.setTag("other");
            }
            customFieldRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View rowView) {
                    // Custom fields can't be opened while the no-activity header is checked.
                    if (customDateRangeCheckBox.isChecked()) {
                        Log.e("Click is disable", "no activity filter active");
                    } else {
                        // A field's models are created on first open. Date fields get a start/end
                        // pair; other fields get one entry per option, with the option index as
                        // id.
                        if (SharedAdapters.getFieldValueOrNull(field, customFilterMap) == null) {
                            if (rowView.getTag().toString().equalsIgnoreCase("date")) {
                                ArrayList<FilterModel> dates = new ArrayList<>();
                                dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                                dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                                customFilterMap.put(Integer.parseInt(field.getLabelID()), dates);
                            } else {
                                ArrayList<FilterModel> optionModels = new ArrayList<>();
                                String[] options = field.getParams().getOptions();
                                for (int i5 = 0; i5 < field.getParams().getOptions().length; i5++) {
                                    optionModels.add(new FilterModel(options[i5], i5, false));
                                }
                                customFilterMap.put(Integer.parseInt(field.getLabelID()), optionModels);
                            }
                        }
                        filterAdapter = new FilterAdapter4(activity, null, customFilterMap,
                                Integer.parseInt(field.getLabelID()), "custom", filterRequest, JumpCallFragment.this);
                        filterList.setAdapter(filterAdapter);
                    }
                }
            });
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Unchecking replaces the field's models with fresh unselected ones under its
                    // label id and shows them. It then enables or disables the online-only rows
                    // according to connectivity.
                    if (!isChecked) {
                        customFilterMap.remove(field);
                        button.setClickable(false);
                        button.setEnabled(false);
                        customFilterActive = false;
                        if (button.getTag().toString().equalsIgnoreCase("date")) {
                            ArrayList<FilterModel> dates = new ArrayList<>();
                            dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            customFilterMap.put(Integer.parseInt(field.getLabelID()), dates);
                        } else {
                            ArrayList<FilterModel> optionModels = new ArrayList<>();
                            String[] options = field.getParams().getOptions();
                            for (int i5 = 0; i5 < field.getParams().getOptions().length; i5++) {
                                optionModels.add(new FilterModel(options[i5], i5, false));
                            }
                            customFilterMap.put(Integer.parseInt(field.getLabelID()), optionModels);
                        }
                        filterAdapter = new FilterAdapter4(activity, null, customFilterMap,
                                Integer.parseInt(field.getLabelID()), "custom", filterRequest, JumpCallFragment.this);
                        filterList.setAdapter(filterAdapter);
                        if (JumpCallFragment.isNetworkAvailable(JumpCallFragment.this, getActivity())) {
                            JumpCallFragment.this.enableFilters();
                        } else {
                            JumpCallFragment.this.disableFilters();
                        }
                    }
                }
            });
        }
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().logAnalyticsRole(activity, "sr_customer_filter_icon_applied");
                // Dropping the snapshot means the cross button leaves the created-date selection
                // as applied here. A new snapshot is taken only when the created-date row is
                // opened or the clear button runs.
                createDateFilters = null;
                ArrayList<Integer> subTypeIds = new ArrayList<>();
                ArrayList<String> typeNames = new ArrayList<>();
                ArrayList<Integer> stageIds = SharedAdapters.newEmptyList();
                ArrayList<String> groupIds = new ArrayList<>();
                ArrayList<String> chainIds = new ArrayList<>();
                ArrayList<String> statusIds = new ArrayList<>();
                ArrayList<String> locationIds = new ArrayList<>();
                ArrayList<String> verifiedIds = new ArrayList<>();
                ArrayList<String> noActivityNames = new ArrayList<>();
                HashMap<Integer, ArrayList<String>> customSelections = new HashMap<>();
                ArrayList<FilterModel> createdDates = new ArrayList<>();
                ArrayList<String> selectedBuckets = new ArrayList<>();
                ArrayList<String> invoiceStatuses = new ArrayList<>();
                // Every request field is reset before the sections are read back, so a section
                // with nothing selected ends up null. That null is what the cross button and the
                // next dialog opening treat as "not filtered". These resets stay in place even
                // when a date-range check below returns early.
                filterRequest.setSub_type(null);
                filterRequest.setType(null);
                filterRequest.setTypename(null);
                filterRequest.setSubtypename(null);
                filterRequest.setStage(null);
                filterRequest.setGroup(null);
                filterRequest.setChain_id(null);
                filterRequest.setStatus(null);
                filterRequest.setRetailerLocationStatus(null);
                filterRequest.setRetailerVerifiedNumber(null);
                filterRequest.setNo_activity(null);
                filterRequest.setCustom(null);
                filterRequest.setCreateDate(null);
                filterRequest.setNot_acted_upon(null);
                filterRequest.setBuckets(null);
                filterRequest.setInvoiceStatus(null);
                filterRequest.setOverdue(null);
                filterRequest.setOverdueIn7Days(null);
                Integer createdKey = 101;
                if (createdDateFilterMap.get(createdKey) != null && createdDateFilterMap.get(createdKey).size() > 0) {
                    for (int i = 0; i < createdDateFilterMap.get(createdKey).size(); i++) {
                        if (createdDateFilterMap.get(createdKey).get(i).isSelected()) {
                            createdDates.add(createdDateFilterMap.get(createdKey).get(i));
                        }
                    }
                }
                if (!createdDates.isEmpty()) {
                    HashMap<Integer, ArrayList<FilterModel>> createdMap = new HashMap<>();
                    createdMap.put(createdKey, createdDates);
                    filterRequest.setCreateDate(createdMap);
                }
                for (int i = 0; i < filterListE.size(); i++) {
                    if (filterListE.get(i).isSelected()) {
                        IntIdLists.addId(filterListE.get(i), subTypeIds);
                    }
                }
                if (!subTypeIds.isEmpty()) {
                    filterRequest.setSub_type(subTypeIds);
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    if (classFilters.get(i).isSelected()) {
                        AppHelpers.addFilterId(classFilters.get(i), groupIds);
                    }
                }
                if (!groupIds.isEmpty()) {
                    filterRequest.setGroup(groupIds);
                }
                for (int i = 0; i < chainFilters2.size(); i++) {
                    if (chainFilters2.get(i).isSelected()) {
                        AppHelpers.addFilterId(chainFilters2.get(i), chainIds);
                    }
                }
                if (!chainIds.isEmpty()) {
                    filterRequest.setChain_id(chainIds);
                }
                for (int i = 0; i < filterListZ.size(); i++) {
                    if (filterListZ.get(i).isSelected()) {
                        // Status codes come from list position, not from the model ids. This
                        // relies on the order Approved, UnApproved, Blocked, Rejected used when
                        // the list is built: positions 0, 1, 2 and 3 send "1", "0", "2" and "3",
                        // the same values the models carry as ids.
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
                for (int i = 0; i < filterListC.size(); i++) {
                    if (filterListC.get(i).isSelected()) {
                        // Position 0 (Verified) sends "1" and position 1 (Not Verified) sends "0",
                        // matching the ids given when the list is built.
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
                for (int i = 0; i < filterListB.size(); i++) {
                    if (filterListB.get(i).isSelected()) {
                        // Location follows the same position rule. Position 0 (Not Available)
                        // sends "2", position 1 (Locked) sends "1" and position 2 (UnLocked) sends
                        // "0". The three per-state flags are written both ways, 1 when selected
                        // and 0 when not, so an earlier apply never leaves a 1 behind.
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
                // The loop doesn't stop at the first match, so with several entries selected the
                // last one wins for both name and id. When none is selected, both keep their
                // earlier values. The name is reset to empty only by the clear button and by
                // unchecking the no-activity header.
                for (FilterModel model : appliedFiltersA) {
                    if (model.isSelected()) {
                        noActivityFilterName = model.getFilterType();
                        selectedDateRangeId = model.getId();
                    }
                }
                String selectedName = noActivityFilterName;
                // For the custom range, the dates are read from the first entry of the list,
                // whichever entry is selected, and converted from dd-MMM-yyyy to yyyy-MM-dd. Each
                // early return below shows a toast and leaves the dialog open, but the request
                // fields reset above stay reset.
                if (Helpers.equalsResourceString(activity, R.string.action_title_select_date_range, selectedName)) {
                    noActivityFromDate = appliedFiltersA.get(0).getStartDate();
                    noActivityFromDate = Utils.getInstance().reformatDate(noActivityFromDate, "dd-MMM-yyyy", "yyyy-MM-dd");
                    noActivityToDate = Utils.getInstance()
                            .reformatDate(appliedFiltersA.get(0).getEndDate(), "dd-MMM-yyyy", "yyyy-MM-dd");
                    if (TextUtils.isEmpty(noActivityFromDate) && TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_date_range));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityFromDate)) {
                        Utils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_start_date));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_end_date));
                        return;
                    }
                } else if (!TextUtils.isEmpty(noActivityFilterName)) {
                    // The day count is taken from the digits in the entry's name, so a name
                    // containing 30 gives the 30 days up to today. All digits are joined together:
                    // a name holding both 7 and 15 would give 715, and a name without digits makes
                    // parseInt throw.
                    noActivityFromDate = Utils.getInstance()
                            .getDateDaysAgo("yyyy-MM-dd", Integer.parseInt(noActivityFilterName.replaceAll("[\\D]", "")));
                    long currentTimeMillis = System.currentTimeMillis();
                    noActivityToDate = DateFormatting.formatMillis(currentTimeMillis, "yyyy-MM-dd");
                }
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList<String> selectedActivityTypes = new ArrayList<>();
                for (FilterModel model : allFilters) {
                    if (model.isSelected()) {
                        AppHelpers.addFilterId(model, selectedActivityTypes);
                    }
                }
                ArrayList<NotActedUpon> notActedUponList = new ArrayList<>();
                // The NotActedUpon entry is built on every apply but goes into the request only
                // when at least one range entry is selected. Its comparison is always "between".
                // Its id is selectedDateRangeId, which keeps its previous value across applies.
                NotActedUpon upon = new NotActedUpon();
                if (!TextUtils.isEmpty(noActivityFromDate)) {
                    upon.setFrom_date(noActivityFromDate);
                    upon.setTo_date(noActivityToDate);
                }
                upon.setType(selectedActivityTypes);
                upon.setCompare("between");
                upon.setId("" + selectedDateRangeId);
                notActedUponList.add(upon);
                for (int i = 0; i < appliedFiltersA.size(); i++) {
                    if (appliedFiltersA.get(i).isSelected()) {
                        noActivityNames.add(String.valueOf(appliedFiltersA.get(i).getFilterType()));
                    }
                }
                if (!noActivityNames.isEmpty()) {
                    filterRequest.setNot_acted_upon(notActedUponList);
                    filterRequest.setNo_activity(upon);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    if (chainFilters.get(i).isSelected()) {
                        typeNames.add(chainFilters.get(i).getFilterType());
                    }
                }
                if (!typeNames.isEmpty()) {
                    filterRequest.setType(typeNames);
                }
                for (int i = 0; i < activeFilters.size(); i++) {
                    if (activeFilters.get(i).isSelected()) {
                        IntIdLists.addId(activeFilters.get(i), stageIds);
                    }
                }
                if (!stageIds.isEmpty()) {
                    filterRequest.setStage(stageIds);
                }
                // Custom selections are collected per field label id, and a value already in the
                // field's list is not added twice. Date entries are stored as "type:date": a start
                // entry with type T and date D becomes "T:D". The cross button matches that same
                // form.
                for (int i = 0; i < customFieldList.size(); i++) {
                    CustomFields fields = customFieldList.get(i);
                    if (SharedAdapters.getFieldValueOrNull(fields, customFilterMap) != null) {
                        for (int j = 0; j < ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).size(); j++) {
                            if (((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).isSelected()) {
                                if (SharedAdapters.getFieldValueOrNull(fields, customSelections) == null) {
                                    ArrayList<String> values = new ArrayList<>();
                                    customSelections.put(Integer.parseInt(fields.getLabelID()), values);
                                }
                                ArrayList<String> values = (ArrayList<String>) SharedAdapters.getFieldValueOrNull(fields, customSelections);
                                if (values == null) {
                                    values = new ArrayList<>();
                                }
                                if (!values.contains(((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).getFilterType())) {
                                    if (((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).isDate()) {
                                        values.add(((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).getFilterType() + ":"
                                                + ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).getDateValue());
                                    } else {
                                        values.add(((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(fields, customFilterMap)).get(j).getFilterType());
                                    }
                                }
                                customSelections.put(Integer.parseInt(fields.getLabelID()), values);
                            }
                        }
                    }
                }
                if (!customSelections.isEmpty()) {
                    filterRequest.setCustom(customSelections);
                }
                filterRequest.setNo_order_days(noOrderDays);
                filterRequest.setNo_of_dispatch_days(noDispatchDays);
                // Created-date text is converted from "dd MMM yyyy" to "yyyy-MM-dd". The start is
                // the entry whose type contains "Start" and the end is the one containing "End".
                // All entries are read, not only selected ones. Without a created-date filter,
                // both dates are reset to empty.
                if (filterRequest.getCreateDate() != null) {
                    ArrayList<FilterModel> createdModels = createdDateFilterMap.get(createdKey);
                    if (ListUtils.isNotEmpty(createdModels)) {
                        for (FilterModel model : createdModels) {
                            if (model.getFilterType().contains("Start")) {
                                String dateValue = model.getDateValue();
                                customStartDate = Utils.getInstance().reformatDate(dateValue, "dd MMM yyyy", "yyyy-MM-dd");
                            }
                            if (model.getFilterType().contains("End")) {
                                String dateValue = model.getDateValue();
                                customEndDate = Utils.getInstance().reformatDate(dateValue, "dd MMM yyyy", "yyyy-MM-dd");
                            }
                        }
                    }
                } else {
                    customStartDate = "";
                    customEndDate = "";
                }
                for (int i = 0; i < invoiceFilters.size(); i++) {
                    if (invoiceFilters.get(i).isSelected()) {
                        invoiceStatuses.add(invoiceFilters.get(i).getFilterType());
                    }
                }
                if (!invoiceStatuses.isEmpty()) {
                    invoiceFilterApplied = true;
                    // With both entries selected, both flags are set. A single selection sets the
                    // overdue flag only when its label text equals "Overdue" ignoring case; any
                    // other label sets the due-in-7-days flag. Once set, invoiceFilterApplied
                    // stays true until the clear button resets it.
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
                Added_date added_date = new Added_date();
                // An end date without a start gets a fixed early start date, and a missing end
                // date becomes today. So added_date is always sent: with no created-date filter it
                // runs from an empty start to today.
                if (TextUtils.isEmpty(customStartDate) && !TextUtils.isEmpty(customEndDate)) {
                    customStartDate = "1990-01-01";
                }
                added_date.setFrom_date(customStartDate);
                if (TextUtils.isEmpty(customEndDate)) {
                    customEndDate = DateFormatting.formatMillis(currentTimeMillis, "yyyy-MM-dd");
                    added_date.setTo_date(customEndDate);
                } else {
                    added_date.setTo_date(customEndDate);
                }
                filterRequest.setAdded_date(added_date);
                for (int i = 0; i < bucketFilters.size(); i++) {
                    if (bucketFilters.get(i).isSelected()) {
                        selectedBuckets.add(bucketFilters.get(i).getFilterType());
                    }
                }
                if (!selectedBuckets.isEmpty()) {
                    bucketFilterApplied = true;
                    ArrayList<String> bucketIds = new ArrayList<>();
                    // Bucket ids are 1-based positions in bucketNames, so selecting the first and
                    // third names sends ["1","3"]. Matching is by name, so two buckets with the
                    // same name are both sent when either one is selected.
                    for (int i = 0; i < bucketNames.size(); i++) {
                        if (selectedBuckets.contains(bucketNames.get(i))) {
                            bucketIds.add(Integer.toString(i + 1));
                        }
                    }
                    filterRequest.setBuckets(bucketIds);
                }
                StringBuilder subTypeBuilder = new StringBuilder();
                StringBuilder typeBuilder = new StringBuilder();
                StringBuilder stageBuilder = new StringBuilder();
                StringBuilder groupBuilder = new StringBuilder();
                StringBuilder chainBuilder = new StringBuilder();
                StringBuilder statusBuilder = new StringBuilder();
                StringBuilder verifiedBuilder = new StringBuilder();
                StringBuilder locationBuilder = new StringBuilder();
                StringBuilder noActivityBuilder = new StringBuilder();
                String subTypeQuery;
                if (!subTypeIds.isEmpty()) {
                    for (int i = 0; i < subTypeIds.size(); i++) {
                        // Each id is wrapped in single quotes and followed by a comma before
                        // trimEnd runs, so ids 3 and 7 build "'3','7',". The quoted lists become
                        // the values in queryFilters.
                        subTypeBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(subTypeIds.get(i))).append("'").toString());
                        subTypeBuilder.append(",");
                    }
                    subTypeQuery = BuilderTrims.trimEnd(subTypeBuilder, 1);
                } else {
                    subTypeQuery = "";
                }
                if (!noActivityNames.isEmpty()) {
                    for (int i = 0; i < noActivityNames.size(); i++) {
                        noActivityBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(noActivityNames.get(i))).append("'").toString());
                        noActivityBuilder.append(",");
                    }
                    Objects.requireNonNull(noActivityBuilder.deleteCharAt(noActivityBuilder.length() - 1));
                }
                String groupQuery;
                if (!groupIds.isEmpty()) {
                    for (int i = 0; i < groupIds.size(); i++) {
                        groupBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(groupIds.get(i))).append("'").toString());
                        groupBuilder.append(",");
                    }
                    groupQuery = BuilderTrims.trimEnd(groupBuilder, 1);
                } else {
                    groupQuery = "";
                }
                String chainQuery;
                if (!chainIds.isEmpty()) {
                    for (int i = 0; i < chainIds.size(); i++) {
                        chainBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(chainIds.get(i))).append("'").toString());
                        chainBuilder.append(",");
                    }
                    chainQuery = BuilderTrims.trimEnd(chainBuilder, 1);
                } else {
                    chainQuery = "";
                }
                String statusQuery;
                if (!statusIds.isEmpty()) {
                    for (int i = 0; i < statusIds.size(); i++) {
                        statusBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(statusIds.get(i))).append("'").toString());
                        statusBuilder.append(",");
                    }
                    statusQuery = BuilderTrims.trimEnd(statusBuilder, 1);
                } else {
                    statusQuery = "";
                }
                String verifiedQuery;
                if (!verifiedIds.isEmpty()) {
                    for (int i = 0; i < verifiedIds.size(); i++) {
                        verifiedBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(verifiedIds.get(i))).append("'").toString());
                        verifiedBuilder.append(",");
                    }
                    verifiedQuery = BuilderTrims.trimEnd(verifiedBuilder, 1);
                } else {
                    verifiedQuery = "";
                }
                String locationQuery;
                if (!locationIds.isEmpty()) {
                    for (int i = 0; i < locationIds.size(); i++) {
                        locationBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(locationIds.get(i))).append("'").toString());
                        locationBuilder.append(",");
                    }
                    locationQuery = BuilderTrims.trimEnd(locationBuilder, 1);
                } else {
                    locationQuery = "";
                }
                String typeQuery;
                if (!typeNames.isEmpty()) {
                    for (int i = 0; i < typeNames.size(); i++) {
                        typeBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(typeNames.get(i))).append("'").toString());
                        typeBuilder.append(",");
                    }
                    typeQuery = BuilderTrims.trimEnd(typeBuilder, 1);
                } else {
                    typeQuery = "";
                }
                String stageQuery;
                if (!stageIds.isEmpty()) {
                    for (int i = 0; i < stageIds.size(); i++) {
                        stageBuilder.append(AppHelpers2.newBuilder("'").append(String.valueOf(stageIds.get(i))).append("'").toString());
                        stageBuilder.append(",");
                    }
                    stageQuery = BuilderTrims.trimEnd(stageBuilder, 1);
                } else {
                    stageQuery = "";
                }
                // Joining with "','" in between and a quote at each end gives the same quoted form
                // without a trailing comma: names a and b become "'a','b'".
                String bucketQuery = !selectedBuckets.isEmpty()
                        ? AppHelpers2.newBuilder("'").append(String.join("','", selectedBuckets)).append("'").toString() : "";
                String invoiceQuery;
                if (!invoiceStatuses.isEmpty()) {
                    invoiceQuery = AppHelpers2.newBuilder("'").append(String.join("','", invoiceStatuses)).append("'").toString();
                } else {
                    invoiceQuery = "";
                }
                HashMap<String, String> queryFilters = new HashMap<>();
                // A key is added only for a section with selections, so an empty map means no list
                // filter is set. The badge and the event logging below rely on that.
                if (!typeNames.isEmpty()) {
                    queryFilters.put("retailer_type", typeQuery);
                }
                if (!subTypeIds.isEmpty()) {
                    queryFilters.put("retailer_subtype", subTypeQuery);
                }
                if (!stageIds.isEmpty()) {
                    queryFilters.put("stage", stageQuery);
                }
                if (!groupIds.isEmpty()) {
                    queryFilters.put("jc_group", groupQuery);
                }
                if (!chainIds.isEmpty()) {
                    queryFilters.put("chain_id", chainQuery);
                }
                if (!statusIds.isEmpty()) {
                    queryFilters.put("send_status", statusQuery);
                }
                if (!verifiedIds.isEmpty()) {
                    queryFilters.put("mobile_validated", verifiedQuery);
                }
                if (!locationIds.isEmpty()) {
                    queryFilters.put("is_location_locked", locationQuery);
                }
                if (!selectedBuckets.isEmpty()) {
                    queryFilters.put("retailer_ageing", bucketQuery);
                }
                if (!invoiceStatuses.isEmpty()) {
                    queryFilters.put("retailer_invoice_status", invoiceQuery);
                }
                // From here the request holds the whole created-date map, selected entries or not,
                // replacing the selected-only map built above. After this, getCreateDate() is null
                // only if createdDateFilterMap is null.
                filterRequest.setCreateDate(createdDateFilterMap);
                Utils.getInstance().startPulseAnimation(filterCountBadge);
                if (!queryFilters.isEmpty()) {
                    filterCountBadge.setVisibility(View.VISIBLE);
                    logCustomerFilters();
                } else if (filterRequest.getCustom() != null) {
                    filterCountBadge.setVisibility(View.VISIBLE);
                    logCustomerFilters();
                }
                if (filterRequest.getCreateDate() != null) {
                    Boolean anyDateSelected = Boolean.FALSE;
                    if (createdDateFilterMap.get(createdKey) != null) {
                        for (int i = 0; i < createdDateFilterMap.get(createdKey).size(); i++) {
                            if (createdDateFilterMap.get(createdKey).get(i).isSelected()) {
                                anyDateSelected = Boolean.TRUE;
                                break;
                            }
                        }
                    }
                    if (anyDateSelected) {
                        filterCountBadge.setVisibility(View.VISIBLE);
                        logCustomerFilters();
                        // Index 0 is taken as the start and index 1 as the end, the order in which
                        // the pair is built. Both are parsed as "dd MMM yyyy" in Locale.US, so
                        // month abbreviations must be English. If the start is after the end, the
                        // created-date section is reopened, a toast is shown, and the method
                        // returns before dismiss, keeping the dialog open. A parse failure is only
                        // printed, and the apply goes on.
                        String startValue = createdDateFilterMap.get(createdKey).get(0).getDateValue();
                        String endValue = createdDateFilterMap.get(createdKey).get(1).getDateValue();
                        try {
                            Locale locale;
                            if (createdDateFilterMap.get(createdKey).get(0).isSelected()
                                    && createdDateFilterMap.get(createdKey).get(1).isSelected()
                                    && new SimpleDateFormat("dd MMM yyyy", locale = Locale.US).parse(startValue)
                                    .compareTo(new SimpleDateFormat("dd MMM yyyy", locale).parse(endValue)) > 0) {
                                callLayout.performClick();
                                Utils.getInstance().showToast(getContext(),
                                        getString(R.string.start_date_should_be_less_than_end_date));
                                return;
                            }
                        } catch (ParseException e3) {
                            e3.printStackTrace();
                        }
                    } else if (queryFilters.isEmpty() && filterRequest.getCustom() == null) {
                        filterCountBadge.setVisibility(View.INVISIBLE);
                    }
                } else {
                    filterCountBadge.setVisibility(View.INVISIBLE);
                }
                try {
                    // Analytics failures are swallowed so logging never stops the filter from
                    // being applied.
                    if (queryFilters.size() != 0) {
                        for (String key : queryFilters.keySet()) {
                            Utils.getInstance().logAnalyticsEventWithFilter(activity, "sr_customer_filter", key);
                        }
                    }
                    if (createdDateFilterMap.size() != 0) {
                        Utils.getInstance().logAnalyticsEventWithFilter(activity, "sr_customer_filter", "created_date_filter");
                    }
                    if (noActivityFilterActive) {
                        Utils.getInstance().logAnalyticsEventWithFilter(activity, "sr_customer_filter", "no_activity_for_filter");
                    }
                } catch (Exception e3) {}
                // The local path is used unless a no-activity, invoice or bucket filter is
                // involved. Those filters need a connection and go through DBManager on a
                // background thread. The bucket and invoice flags are reset only by the clear
                // button, so once used they keep later applies on this path.
                if (!noActivityFilterActive && !invoiceFilterApplied && !bucketFilterApplied) {
                    HashMap<Integer, ArrayList<String>> custom2 = filterRequest.getCustom();
                    boolean noActivity = noActivityFilterActive;
                    applyFilters(queryFilters, custom2, createdDateFilterMap.get(createdKey));
                } else if (DBManager.isNetworkConnected(activity)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    SortRequest request = new SortRequest();
                    request.setAttribute("");
                    request.setLatitude("");
                    request.setLongitude("");
                    try {
                        new Thread() {
                            @Override
                            public void run() {
                                // Background priority keeps the query
                                // below the UI thread. Results come back through dataHandler.
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                DBManager.getFilterListforNonActedUponRetailers(activity, filterRequest, request, "",
                                        "", dataHandler);
                            }
                        }.start();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // Without a connection only a toast is shown. The dialog is still dismissed
                    // below, with the request fields already rewritten.
                    Utils.getInstance().showToast(activity, activity.getResources().getString(R.string.toastNoNetwork));
                }
                filterDialog.dismiss();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                // Each setChecked(false) on a checked header runs that header's listener, which
                // rebuilds its section unselected. Nothing in filterRequest changes here; the
                // request changes only through the apply button.
                routeCheckBox.setChecked(false);
                retailerTypeCheckBox.setChecked(false);
                retailerSubTypeCheckBox.setChecked(false);
                customDateRangeCheckBox.setChecked(false);
                firstCheckBox.setChecked(false);
                classCheckBox.setChecked(false);
                chainCheckBox.setChecked(false);
                emptyMessageView2.setVisibility(View.GONE);
                statusCheckBox.setChecked(false);
                priorityCheckBox.setChecked(false);
                checkboxThree.setChecked(false);
                noActivityFilterActive = false;
                createdCheckBox.setChecked(false);
                createdCheckBox.setClickable(false);
                ageingCheckBox.setChecked(false);
                invoiceStatusCheckBox.setChecked(false);
                invoiceFilterApplied = false;
                bucketFilterApplied = false;
                for (int i = 0; i < customFieldList.size(); i++) {
                    CustomFields fields = customFieldList.get(i);
                    // Custom checkboxes are found by label id + 1000, the id given when the rows
                    // were built.
                    View customBox = filterDialog.findViewById(Integer.parseInt(fields.getLabelID()) + 1000);
                    if (customBox instanceof AppCompatCheckBox) {
                        ((AppCompatCheckBox) customBox).setChecked(false);
                    }
                }
                // The online-only rows are re-enabled only when there is a connection.
                if (DBManager.isNetworkConnected(getActivity())) {
                    firstFilterLayout.setClickable(true);
                    firstFilterLayout.setEnabled(true);
                    firstFilterLayout.setAlpha(1.0F);
                    arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
                    ageingLayout.setClickable(true);
                    ageingLayout.setEnabled(true);
                    ageingLayout.setAlpha(1.0F);
                    ageingArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
                    headerLayout.setClickable(true);
                    headerLayout.setEnabled(true);
                    headerLayout.setAlpha(1.0F);
                    clearImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_arrows));
                }
                noActivityFilterName = "";
                // The snapshot is taken before the created dates are deselected below, so the
                // cross button restores the dates as they were before clearing.
                String json = GsonHelper.getGson().toJson(createdDateFilterMap);
                Type type1 = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {}.getType();
                createDateFilters = new HashMap<>();
                createDateFilters = (HashMap) GsonHelper.getGson().fromJson(json, type1);
                if (createdDateFilterMap.get(101) != null) {
                    for (int i = 0; i < createdDateFilterMap.get(101).size(); i++) {
                        createdDateFilterMap.get(101).get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < filterListE.size(); i++) {
                    filterListE.get(i).setSelected(false);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    chainFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < stateFilters.size(); i++) {
                    stateFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < activeFilters.size(); i++) {
                    activeFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < filterListB.size(); i++) {
                    filterListB.get(i).setSelected(false);
                }
                for (int i = 0; i < filterListZ.size(); i++) {
                    filterListZ.get(i).setSelected(false);
                }
                for (int i = 0; i < filterListC.size(); i++) {
                    filterListC.get(i).setSelected(false);
                }
                for (int i = 0; i < appliedFiltersA.size(); i++) {
                    appliedFiltersA.get(i).setSelected(false);
                }
                for (int i = 0; i < bucketFilters.size(); i++) {
                    bucketFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < invoiceFilters.size(); i++) {
                    invoiceFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < allFilters.size(); i++) {
                    allFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < chainFilters2.size(); i++) {
                    chainFilters2.get(i).setSelected(false);
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    classFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < customFieldList.size(); i++) {
                    if (SharedAdapters.getFieldValueOrNull(customFieldList.get(i), customFilterMap) != null) {
                        for (int j = 0; j < ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(i), customFilterMap)).size(); j++) {
                            ((ArrayList<FilterModel>) SharedAdapters.getFieldValueOrNull(customFieldList.get(i), customFilterMap)).get(j).setSelected(false);
                        }
                    }
                }
                LinearLayout layout = customFieldsParent;
                if (layout != null) {
                    layout.setClickable(true);
                    customFieldsParent.setAlpha(1.0F);
                    customFieldsParent.setEnabled(true);
                }
                // customFieldRow refers to the last row built, so only that row is re-enabled
                // here.
                RelativeLayout row = customFieldRow;
                if (row != null) {
                    row.setClickable(true);
                    customFieldRow.setEnabled(true);
                }
                // Ends by opening the no-activity section when its row is enabled, otherwise the
                // created-date section.
                if (firstFilterLayout.isEnabled()) {
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, customDateRangeCheckBox, firstFilterLayout, arrowIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(activity.getResources().getColor(R.color.newgrey));
                    if (appliedFiltersA.isEmpty()) {
                        appliedFiltersA.clear();
                        String[] stringArray = activity.getResources().getStringArray(R.array.retailer_no_activity_array);
                        int length = stringArray.length;
                        for (int i = 0; i < length; i++) {
                            String name = stringArray[i];
                            FilterModel model = AppHelpers2.filterModelOf(name);
                            if (Helpers.equalsResourceString(activity, R.string.action_title_7_days, name)) {
                                model.setId(4);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_15_days, name)) {
                                model.setId(5);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_30_days, name)) {
                                model.setId(6);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_60_days, name)) {
                                model.setId(7);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_90_days, name)) {
                                model.setId(8);
                            }
                            if (Helpers.equalsResourceString(activity, R.string.action_title_select_date_range, name)) {
                                model.setId(9);
                            }
                            appliedFiltersA.add(model);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    noActivityAdapter = new FilterDateRangeAdapter(activity, appliedFiltersA, customListView, allFilters,
                            emptyMessageView2, filterRequest, "customDateRange", JumpCallFragment.this);
                    filterList.setAdapter(noActivityAdapter);
                    noActivityAdapter.notifyDataSetChanged();
                    Log.e("checkpoint", "clearList_set_adapter!!!!  ");
                } else {
                    pendingMessage = "retailerCreated";
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, createdCheckBox, callLayout, applyFilterIcon);
                    try {
                        if (((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(0)).getDateValue() == null
                                && ((FilterModel) ((ArrayList) filterRequest.getCreateDate().get(101)).get(1)).getDateValue() == null) {
                            ArrayList<FilterModel> dates = new ArrayList<>();
                            dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            createdDateFilterMap.put(101, dates);
                        } else {
                            createdDateFilterMap = filterRequest.getCreateDate();
                        }
                    } catch (Exception e3) {
                        ArrayList<FilterModel> dates = new ArrayList<>();
                        dates.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        dates.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        createdDateFilterMap.put(101, dates);
                    }
                    filterAdapter = new FilterAdapter4(activity, null, createdDateFilterMap, 101, pendingMessage, filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "subtype";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, retailerSubTypeCheckBox, subTypeLayout, listIcon);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                // The preference is read on each tap; the uncheck listener uses the value from the
                // last tap.
                restrictSubTypes = prefStore.getBoolean(PreferenceKeys.restrictSubTypesKey, false);
                if (filterListE.isEmpty()) {
                    Iterator<String> iterator = AppController.paymentModes.keySet().iterator();
                    // With restriction on, only ids in allowedSubTypeIds are added, and every id
                    // is added when that list is null. If nothing matched, all subtypes are
                    // listed. An id listed twice in the allowed list is added twice. Subtype ids
                    // must parse as ints.
                    if (hasSubTypeConfig && restrictSubTypes && configBeanList != null) {
                        while (iterator.hasNext()) {
                            String subTypeId = iterator.next();
                            String subTypeName = AppController.paymentModes.get(subTypeId);
                            List<String> allowed = allowedSubTypeIds;
                            if (allowed != null) {
                                for (String allowedId : allowed) {
                                    if (allowedId.equalsIgnoreCase(subTypeId)) {
                                        filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                                    }
                                }
                                continue;
                            }
                            filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                        }
                        if (filterListE.size() == 0) {
                            for (String subTypeId : AppController.paymentModes.keySet()) {
                                String subTypeName = AppController.paymentModes.get(subTypeId);
                                filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                            }
                        }
                    } else {
                        while (iterator.hasNext()) {
                            String subTypeId = iterator.next();
                            String subTypeName = AppController.paymentModes.get(subTypeId);
                            filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                        }
                    }
                }
                filterAdapter = new FilterAdapter4(activity, filterListE, null, -1, "retailersubtype", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });
        retailerSubTypeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    pendingMessage = "subtype";
                    retailerSubTypeCheckBox.setEnabled(false);
                    retailerSubTypeCheckBox.setClickable(false);
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, retailerSubTypeCheckBox, subTypeLayout, listIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    filterListE.clear();
                    if (filterListE.isEmpty()) {
                        Iterator<String> iterator = AppController.paymentModes.keySet().iterator();
                        // There is no fallback here: if nothing matches, or the allowed list is
                        // null, the list stays empty.
                        if (hasSubTypeConfig && restrictSubTypes && configBeanList != null) {
                            while (iterator.hasNext()) {
                                String subTypeId = iterator.next();
                                String subTypeName = AppController.paymentModes.get(subTypeId);
                                List<String> allowed = allowedSubTypeIds;
                                if (allowed != null) {
                                    for (String allowedId : allowed) {
                                        if (allowedId.equalsIgnoreCase(subTypeId)) {
                                            filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                                        }
                                    }
                                }
                            }
                        } else {
                            while (iterator.hasNext()) {
                                String subTypeId = iterator.next();
                                String subTypeName = AppController.paymentModes.get(subTypeId);
                                filterListE.add(new FilterModel(subTypeName, Integer.valueOf(subTypeId), false));
                            }
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, filterListE, null, -1, "retailersubtype", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
        listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingMessage = "type";
                Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                        .setSelectedStyle(activity, retailerTypeCheckBox, listLayout, mapIcon);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                filterList.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                emptyMessageView2.setVisibility(View.GONE);
                if (chainFilters.isEmpty()) {
                    // Types come from the retailerTypeNames values. All get id 0, so selection is
                    // matched by name.
                    for (String typeKey : AppController.locationNames.keySet()) {
                        String typeName = AppController.locationNames.get(typeKey);
                        chainFilters.add(new FilterModel(typeName, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter4(activity, chainFilters, null, -1, "retailertype", filterRequest, JumpCallFragment.this);
                filterList.setAdapter(filterAdapter);
            }
        });
        retailerTypeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    retailerTypeCheckBox.setClickable(false);
                    retailerTypeCheckBox.setEnabled(false);
                    pendingMessage = "type";
                    Utils.getInstance().applyUnselectedStyles(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    SharedFunctions.tintCheckBox(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, retailerTypeCheckBox, listLayout, mapIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    chainFilters.clear();
                    if (chainFilters.isEmpty()) {
                        for (String typeKey : AppController.locationNames.keySet()) {
                            String typeName = AppController.locationNames.get(typeKey);
                            chainFilters.add(new FilterModel(typeName, 0, false));
                        }
                    }
                    filterAdapter = new FilterAdapter4(activity, chainFilters, null, -1, "retailertype", filterRequest, JumpCallFragment.this);
                    filterList.setAdapter(filterAdapter);
                }
            }
        });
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
        ArrayList<FilterModel> createdList = new ArrayList<>();
        filterRequest.getCustom();
        ArrayList<String> statename = filterRequest.getStatename();
        ArrayList<String> type = filterRequest.getType();
        ArrayList<Integer> sub_type = filterRequest.getSub_type();
        ArrayList<Integer> stage = filterRequest.getStage();
        ArrayList<String> group = filterRequest.getGroup();
        ArrayList<String> chain_id = filterRequest.getChain_id();
        ArrayList<String> status = filterRequest.getStatus();
        ArrayList<String> retailerVerifiedNumber = filterRequest.getRetailerVerifiedNumber();
        ArrayList<NotActedUpon> not_acted_upon = filterRequest.getNot_acted_upon();
        ArrayList<String> retailerLocationStatus = filterRequest.getRetailerLocationStatus();
        HashMap<Integer, ArrayList<String>> custom1 = filterRequest.getCustom();
        ArrayList<String> buckets = filterRequest.getBuckets();
        String overdue = filterRequest.getOverdue();
        String dueIn7Days = "";
        String overdueValue;
        if (overdue != null) {
            overdueValue = filterRequest.getOverdue();
        } else {
            overdueValue = "";
        }
        if (filterRequest.getOverdueIn7Days() != null) {
            dueIn7Days = filterRequest.getOverdueIn7Days();
        }
        // Key 101 may be missing, in which case createdList is null and skipped.
        if (filterRequest.getCreateDate() != null) {
            createdList = filterRequest.getCreateDate().get(101);
        }
        if (createdList != null) {
            for (int i3 = 0; i3 < createdList.size(); i3++) {
                if (createdList.get(i3).isSelected()) {
                    setFilterChecked(true, "retailerCreated", -1);
                }
            }
        }
        // setFilterChecked is called once per applied value in each section; buckets and invoice
        // status get a single call each.
        if (type != null) {
            for (int i3 = 0; i3 < type.size(); i3++) {
                setFilterChecked(true, "retailertype", -1);
            }
        }
        if (custom1 != null) {
            for (int i3 = 0; i3 < customFieldList.size(); i3++) {
                if (SharedAdapters.getFieldValueOrNull(customFieldList.get(i3), custom1) != null) {
                    for (int i4 = 0; i4 < ((ArrayList<String>) SharedAdapters.getFieldValueOrNull(customFieldList.get(i3), custom1)).size(); i4++) {
                        // Custom fields pass their parsed label id.
                        setFilterChecked(true, "custom", Integer.parseInt(customFieldList.get(i3).getLabelID()));
                    }
                }
            }
        }
        if (sub_type != null) {
            for (int i3 = 0; i3 < sub_type.size(); i3++) {
                setFilterChecked(true, "retailersubtype", -1);
            }
        }
        if (statename != null) {
            for (int i3 = 0; i3 < statename.size(); i3++) {
                setFilterChecked(true, "retailerroutetype", -1);
            }
        }
        if (stage != null) {
            for (int i3 = 0; i3 < stage.size(); i3++) {
                setFilterChecked(true, "stage", -1);
            }
        }
        if (group != null) {
            for (int i3 = 0; i3 < group.size(); i3++) {
                setFilterChecked(true, "retailerClass", -1);
            }
        }
        if (chain_id != null) {
            for (int i3 = 0; i3 < chain_id.size(); i3++) {
                setFilterChecked(true, "retailerChain", -1);
            }
        }
        if (buckets != null && buckets.size() > 0) {
            setFilterChecked(true, getString(R.string.buckets), -1);
        }
        if (dueIn7Days.equalsIgnoreCase("1") || overdueValue.equalsIgnoreCase("1")) {
            setFilterChecked(true, getString(R.string.invoiceStatus), -1);
        }
        if (status != null) {
            for (int i3 = 0; i3 < status.size(); i3++) {
                setFilterChecked(true, "retailerStatus", -1);
            }
        }
        if (retailerVerifiedNumber != null) {
            for (int i3 = 0; i3 < retailerVerifiedNumber.size(); i3++) {
                setFilterChecked(true, "retailerVerifiedNumber", -1);
            }
        }
        if (retailerLocationStatus != null) {
            for (int i3 = 0; i3 < retailerLocationStatus.size(); i3++) {
                setFilterChecked(true, "retailerLocationStatus", -1);
            }
        }
        if (not_acted_upon != null) {
            for (int i3 = 0; i3 < not_acted_upon.size(); i3++) {
                setFilterChecked(true, "customDateRange", -1);
            }
        }
        noOrderDays = filterRequest.getNo_order_days();
        noDispatchDays = filterRequest.getNo_of_dispatch_days();
        if (TextUtils.isEmpty(noOrderDays)) {
            TextUtils.isEmpty(noDispatchDays);
        }
        ((RetailersActivity) getContext()).viewModel.getStages().observe(this, new JumpCallStagesObserver(this));
        // Stages are requested only while stageData is still null.
        if (stageData == null) {
            ((RetailersActivity) getContext()).viewModel.loadStages();
        }
    }

    public boolean hasPendingRefresh;

    public boolean isFilterApplied;

    Dialog filterDialog2;

    private String lastSearchText;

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
        if (ListUtils.isNotEmpty(stages) && isFilterApplied && !cachedUserId.equalsIgnoreCase("3")) {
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
                if (ListUtils.isNotEmpty(activeFilters)) {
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
                if (ListUtils.isNotEmpty(filteredStageList))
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
                    if (stageScrollListener != null) {
                        stageRecyclerView.removeOnScrollListener(stageScrollListener);
                    }
                    stageScrollListener = new ScrollVisibilityListener(this);
                    stageRecyclerView.addOnScrollListener(stageScrollListener);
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
            HashMap<String, String> completedRetailers = DBManager.getTodayVisitedRetailerList(activity);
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
            // The comparator reads the static sortMode, not its constructor argument, so sortMode
            // must be assigned before each Collections.sort call.
            RetailerComparator.sortMode = 0;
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
            RetailerComparator.sortMode = 1;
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
                RetailerComparator.sortMode = 3;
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
                RetailerComparator.sortMode = 4;
                Collections.sort(distanceList, new RetailerComparator(0));
                fixedList.addAll(distanceList);
                fixedList.addAll(nonDistanceList);
                if(addedRetailer != null) fixedList.set(0, addedRetailer);
                mainMap.put(key, fixedList);
            }
            retailerGroupMap.clear();
            retailerGroupMap.putAll(mainMap);
        } else if (lastRefreshTime.equalsIgnoreCase("5")) {
            RetailerComparator.sortMode = 5;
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
            RetailerComparator.sortMode = 6;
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

    private ExpandableListView groupListView;

    public boolean isDataLoaded;

    private ArrayList<FilterModel> defaultFilters;

    private ArrayList<FilterModel> subtypeFilters;

    private ArrayList<FilterModel> otherFilters;

    private ArrayList<IdValue> subtypeList;

    String savedRouteIds;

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
    public void onItemClick(int position, Object data, final View rootView, final int listItemOffset, final ArrayList stages, final AppCompatTextView categoryText, RecyclerView lv) {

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
                AppSession.getInstance().setSelectedGroup(groupPosition);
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
        defaultFilters = SharedAdapters.newEmptyList();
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
        DBManagerKotlin.Companion.loadBucketList(activity, new AgeingBucketLabelCallback(this));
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
        ((RetailersActivity) getContext()).viewModel.getConfigurations().observe(this, new RetailerCreateVisibilityObserver(this));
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
        UtilsKotlin.Companion.updateRetailerLocations((RetailersActivity) getContext(), retailerInst);
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Stages are fetched only when the network is connected, with the activity as the
        // callback. Offline, only a toast is shown.
        if (paramMenuItem.getItemId() == R.id.button_refresh) {
            boolean isConnected = DBManager.isNetworkConnected(activity);
            if (isConnected) {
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

    List<String> labels;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The retailer label is upper-cased for this title and title-cased for the button text
        // below.
        addCustomerTitle = getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel().toUpperCase());
        filterLayout = (RelativeLayout) v.findViewById(R.id.relFilter);
        emptyMessageView = (TextView) v.findViewById(R.id.tv_totalCount);
        accuracyText = (TextView) v.findViewById(R.id.tv_accuracy);
        offlineLayout = (RelativeLayout) v.findViewById(R.id.relSort);
        filterCountBadge = (CircularTextView) v.findViewById(R.id.tv_FiltersIndicator);
        sortIndicator = (CircularTextView) v.findViewById(R.id.tv_SortingIndicator);
        addCustomerFab = v.findViewById(R.id.fab);
        addCustomerFab.setText(getString(R.string.fab_add_customer, Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
        loadingBar = v.findViewById(R.id.progress_center);
        loadingBar.setVisibility(View.GONE);
        emptyText = v.findViewById(R.id.textview_nodata);
        emptyText.setVisibility(View.VISIBLE);
        RelativeLayout emptyLayout = v.findViewById(R.id.relativeLayoutNoData);
        stageRecyclerView = v.findViewById(R.id.rv_stage);
        emptyView = v.findViewById(R.id.vRefresh);
        customerListLayout = v.findViewById(R.id.rel_customerList);
        swipeRefresh = v.findViewById(R.id.swipe_refresh_activity);
        expandableList = v.findViewById(R.id.listView1);
        // Beat-route styling uses the field as it stands before loadRetailers, called further
        // down, reads the flag from preferences again.
        if (beatRouteEnabled) {
            expandableList.setGroupIndicator(null);
            expandableList.setChildIndicator(null);
            expandableList.setChildDivider(getResources().getDrawable(R.color.white));
            expandableList.setDivider(getResources().getDrawable(R.color.white));
            expandableList.setDividerHeight(0);
        }
        if (beatRouteEnabled) {
            binding.beatRouteView.setVisibility(View.VISIBLE);
        } else {
            binding.beatRouteView.setVisibility(View.GONE);
        }
        binding.beatRouteView.setOnClickListener(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The session keeps the last expanded group position.
                AppSession.getInstance().setSelectedGroup(groupPosition);
            }
        });
        expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int previousFirstVisible;
            boolean scrollShrunk = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A pull only refreshes when the first row is at the top, so pulling down in the
                // middle of the list just scrolls.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
                // shrink the button when scrolling down, extend it when scrolling up
                if (previousFirstVisible < firstVisibleItem) {
                    // scrollShrunk makes shrink and extend run once per change of scroll
                    // direction, not on every scroll callback.
                    if (!scrollShrunk) {
                        addCustomerFab.shrink();
                        scrollShrunk = true;
                    }
                }
                if (previousFirstVisible > firstVisibleItem) {
                    if (scrollShrunk) {
                        addCustomerFab.extend();
                        scrollShrunk = false;
                    }
                }
                previousFirstVisible = firstVisibleItem;
            }
        });
        Button refreshButton = (Button) emptyView.findViewById(R.id.errorButton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads the list and hides the error view.
                loadRetailers();
                emptyView.setVisibility(View.GONE);
            }
        });
        emptyView.setVisibility(View.GONE);
        // The jump-call routes are read off the UI thread, and the result is discarded here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).getAllJumpCallRoutes();
            }
        }).start();
        filterLayout.setOnClickListener(new FilterIconClickListener(this));
        offlineLayout.setOnClickListener(new DismissAndRefreshClickListener(this));
        filterLayout.setClickable(false);
        offlineLayout.setClickable(false);
        loadRetailers();
        // Setup Swipe to Refresh
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#e67817"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The network check and refresh run on the UI thread. The activity must implement
                // DataNotifier, or the cast throws ClassCastException. Offline, the spinner is
                // stopped at once and a toast is shown.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DBManager.isNetworkConnected(activity)) {
                            swipeRefresh.setRefreshing(true);
                            DBManagerKotlin.Companion.refreshData(activity, (DataNotifier) activity, true);
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.toastNoNetwork));
                        }
                    }
                });
            }
        });
    }

    /**
     * Gets the rectangle area of any view on screen
     *
     * @param v the view to measure
     * @return the view's bounds in screen coordinates
     */
    public RectF getViewBounds(View v) {
        // This uses the measured size, so it is only meaningful after layout. Before measuring,
        // the width and height are 0 and the rectangle collapses to the view's top-left point.
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        return new RectF(l[0],
                l[1],
                l[0] + v.getMeasuredWidth(),
                l[1] + v.getMeasuredHeight());
    }

    /**
     * Clears the current list and loads the retailers for the selected route
     */
    public void loadRetailers() {
        // After the clear, the list is empty, so the load below runs on every call with a non-null
        // list.
        if (retailers != null) {
            retailers.clear();
        }
        if (retailers == null || (retailers != null && retailers.size() <= 0)) {
            loadingBar.setVisibility(View.VISIBLE);
            prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
            // In beat-route mode "3", the route id comes from the distributor preference,
            // defaulting to "0". In every other mode the route id passed on is null.
            if (AppController.getBeatRouteThree().equals("3")) {
                selectedRouteId = prefStore.getString(PreferenceKeys.distributorIdKey, "0");
            }
            prefStore.getString(PreferenceKeys.retailerClassKey, "");
            DBManager.hasTimeoutError = false;
            // beatRouteEnabled is read from preferences again on each load, replacing whatever
            // value the field held.
            beatRouteEnabled = prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
            // With both the chain filter and beat route on, the saved ids from the adhoc subtype
            // preference are passed as the query, with a null route id.
            if (chainFilterEnabled && beatRouteEnabled) {
                savedRouteIds = prefStore.getString(PreferenceKeys.adhocSubtypeKey, "");
                if (!savedRouteIds.isEmpty()) {
                    logRetailerFilter(activity, null, false, savedRouteIds);
                } else {
                    logRetailerFilter(activity, null, false, savedRouteIds);
                }
            } else {
                if (AppController.getBeatRouteThree().equals("3")) {
                    logRetailerFilter(activity, selectedRouteId, false, this.beatQuery);
                } else {
                    logRetailerFilter(activity, null, false, this.beatQuery);
                }
            }
        }
    }

    /**
     * Set the state of a selected filter
     *
     * @param selected
     * @param type
     * @param customFilterIndex index of the custom filter; its check box has the id index + 1000
     */
    public void setFilterChecked(boolean selected, String type, int customFilterIndex) {
        if (type.equalsIgnoreCase("state")) {
            routeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, routeCheckBox);
        } else if (type.equalsIgnoreCase("custom")) {
            // The check box for a custom filter has the id index + 1000, so index 2 looks up id
            // 1002. If no such check box exists, the view is null or not a check box, and nothing
            // changes.
            View view = filterDialog.findViewById(customFilterIndex + 1000);
            if (view instanceof AppCompatCheckBox) {
                AppCompatCheckBox checkBoxStatusNone = (AppCompatCheckBox) view;
                checkBoxStatusNone.setChecked(selected);
                // While a custom filter is selected, the first filter layout is disabled and
                // dimmed to 0.4 alpha, and the custom section is enabled.
                if (selected) {
                    customFilterActive = true;
                    firstFilterLayout.setClickable(false);
                    firstFilterLayout.setEnabled(false);
                    firstFilterLayout.setAlpha(0.4f);

                    customParentLayout.setClickable(true);
                    bottomLayout2.setClickable(true);
                    customParentLayout.setEnabled(true);
                    bottomLayout2.setEnabled(true);
                    customParentLayout.setAlpha(1.0f);
                    setCheckBoxEnabled(selected, checkBoxStatusNone);
                } else {
                    // Unchecking one custom filter keeps the custom section active while any other
                    // custom FilterModel is still selected. The break leaves only the inner loop,
                    // so the scan continues over the remaining map entries.
                    boolean hasCustomFilterSelected = false;
                    for (Map.Entry<Integer, ArrayList<FilterModel>> entry : customFilterMap.entrySet()) {
                        Integer filterId = entry.getKey();
                        ArrayList<FilterModel> filterModelArrayList = entry.getValue();
                        for (FilterModel filterModel1 : filterModelArrayList) {
                            if (filterModel1.isSelected()) {
                                hasCustomFilterSelected = true;
                                break;
                            }
                        }
                    }
                    if (!hasCustomFilterSelected) {
                        boolean isConnected = DBManager.isNetworkConnected(activity);
                        // Offline, the first filter layout stays disabled and dimmed even when no
                        // custom filter remains selected.
                        if (isConnected) {
                            firstFilterLayout.setClickable(true);
                            firstFilterLayout.setEnabled(true);
                            firstFilterLayout.setAlpha(1.0f);
                        }
                        customFilterActive = false;
                        customParentLayout.setClickable(false);
                        bottomLayout2.setClickable(false);
                        bottomLayout2.setEnabled(false);
                        customParentLayout.setEnabled(false);
                        customParentLayout.setAlpha(1.0f);
                    } else {
                        customFilterActive = true;
                        firstFilterLayout.setClickable(false);
                        firstFilterLayout.setEnabled(false);
                        firstFilterLayout.setAlpha(0.4f);

                        customParentLayout.setClickable(true);
                        bottomLayout2.setClickable(true);
                        customParentLayout.setEnabled(true);
                        bottomLayout2.setEnabled(true);
                        customParentLayout.setAlpha(1.0f);
                        setCheckBoxEnabled(selected, checkBoxStatusNone);
                    }
                }
            }
        } else if (type.equalsIgnoreCase("retailertype")) {
            retailerTypeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, retailerTypeCheckBox);
        } else if (type.equalsIgnoreCase("retailersubtype")) {
            retailerSubTypeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, retailerSubTypeCheckBox);
        } else if (type.equalsIgnoreCase("retailerroutetype")) {
            checkboxAll.setChecked(selected);
            setCheckBoxEnabled(selected, checkboxAll);
        } else if (type.equalsIgnoreCase("stage")) {
            firstCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, firstCheckBox);
        } else if (type.equalsIgnoreCase("retailerClass")) {
            classCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, classCheckBox);
        } else if (type.equalsIgnoreCase("retailerChain")) {
            chainCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, chainCheckBox);
        } else if (type.equalsIgnoreCase("retailerStatus")) {
            statusCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, statusCheckBox);
        } else if (type.equalsIgnoreCase("retailerVerifiedNumber")) {
            priorityCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, priorityCheckBox);
        } else if (type.equalsIgnoreCase("retailerCreated")) {
            createdCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, createdCheckBox);
        } else if (type.equalsIgnoreCase(getString(R.string.buckets))) {
            this.ageingCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, this.ageingCheckBox);
        } else if (type.equalsIgnoreCase(getString(R.string.invoiceStatus))) {
            invoiceStatusCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, invoiceStatusCheckBox);
        } else if (type.equalsIgnoreCase("retailerLocationStatus")) {
            checkboxThree.setChecked(selected);
            setCheckBoxEnabled(selected, checkboxThree);
        } else if (type.equalsIgnoreCase("customDateRange")) {
            customDateRangeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, customDateRangeCheckBox);
            // Selecting the custom date range disables the custom filter section and dims it to
            // 0.4 alpha. Clearing the date range enables the section again.
            if (selected) {
                isDateRangeActive = true;
                if (customParentLayout != null) {
                    customParentLayout.setClickable(false);
                    customParentLayout.setEnabled(false);
                    customParentLayout.setAlpha(0.4f);

                }
                if (bottomLayout2 != null) {
                    bottomLayout2.setEnabled(false);
                    bottomLayout2.setClickable(false);
                }
            } else {
                isDateRangeActive = false;
                if (bottomLayout2 != null) {
                    bottomLayout2.setClickable(true);
                    bottomLayout2.setEnabled(true);
                }
                if (customParentLayout != null) {
                    customParentLayout.setClickable(true);
                    customParentLayout.setEnabled(true);
                    customParentLayout.setAlpha(1.0f);
                }
            }
        }
        if (filterRequest.getCreateDate() != null) {
            filterRequest.getCreateDate().get("startdate");
        }
    }

    public ArrayList<Retailer> sortRetailersByDistance(Context mContext, ArrayList<Retailer> retailerList1) {
        final ArrayList<Retailer> retailers = retailerList1;
        // The copy holds the same Retailer objects as the input. Distances set through retailers
        // are therefore also seen through the returned list.
        final ArrayList<Retailer> retailers1 = new ArrayList<>();
        retailers1.addAll(retailers);
        if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }
        // The context must be a RetailersActivity, or this cast throws ClassCastException. It is
        // held as a BaseLocationActivity to reach locationTracker.
        final BaseLocationActivity activity1 = (RetailersActivity) mContext;
        // The observer is bound to the activity's lifecycle and fires on every later location
        // update. The list returned below therefore gets its distances after this method has
        // returned, not at the moment of return. Each call replaces the observer registered by
        // the previous call.
        if (locationObserver != null) {
            activity1.locationTracker.getLocation().removeObserver(locationObserver);
        }
        locationObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                Location cLocation = (Location) object;
                // Fixes less accurate than 100 m are ignored entirely, so currentLocation, the
                // distances and the accuracy label keep their previous values. The bands below are
                // 30 m or less for "High", 60 m or less for "Mid", and anything else for "Low".
                // For example, 45 m shows "Mid", and 120 m changes nothing.
                if (cLocation.getAccuracy() <= 100) {
                    currentLocation = cLocation;
                    try {
                        if (cLocation.getAccuracy() <= 30) {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "High"));
                        } else if (cLocation.getAccuracy() <= 60) {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "Mid"));
                        } else {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "Low"));
                        }
                        for (int j = 0; j < retailers.size(); j++) {
                            Retailer retailer1 = retailers.get(j);
                            if (hasValidLocation(retailer1)) {
                                String lat = retailer1.getLatitude();
                                String lon = retailer1.getLongitude();
                                retailer1.setDistance(Utils.getInstance().calculateDistanceKm("" + cLocation.getLatitude(), "" + cLocation.getLongitude(), lat, lon));
                            } else {
                                retailer1.setDistance(activity.getResources().getString(R.string.unKnown));
                            }
                            UtilsKotlin.Companion.updateRetailerLocationFromGps(activity, retailer1, cLocation);
                            // Putting the same object back at index j keeps every retailer in its
                            // original position in the returned list.
                            retailers1.remove(j);
                            retailers1.add(j, retailer1);
                        }
                    } catch (Exception e) {
                        for (int j = 0; j < retailers.size(); j++) {
                            Retailer retailer1 = retailers.get(j);
                            retailer1.setLatitudeCapturedOnList("" + cLocation.getLatitude());
                            retailer1.setLongitudeCapturedOnList("" + cLocation.getLongitude());
                            retailer1.setAccuracyCapturedOnList("" + cLocation.getAccuracy());
                            retailer1.setDistance(activity.getResources().getString(R.string.unKnown));
                            retailers1.remove(j);
                            retailers1.add(j, retailer1);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // The activity's current search is applied again so the visible rows match
                        // the updated distances. This also requires the activity to be a
                        // RetailersActivity.
                        if (!TextUtils.isEmpty(((RetailersActivity) activity).searchQuery))
                            setSearchText(((RetailersActivity) activity).searchQuery);
                    }
                }
            }
        };
        activity1.locationTracker.getLocation().observe(activity1, locationObserver);
        return retailers1;
    }

    /**
     * Unlike loadRetailers, this does not clear the current list. directLoad is passed on only
     * outside chain-filter beat-route mode; that mode always passes false.
     */
    public void reloadRetailers(Boolean directLoad) {
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        if (AppController.getBeatRouteThree().equals("3")) {
            selectedRouteId = prefStore.getString(PreferenceKeys.distributorIdKey, "0");
        }
        prefStore.getString(PreferenceKeys.retailerClassKey, "");
        beatRouteEnabled = prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
        // The centre spinner is shown only when swipe-to-refresh is disabled, which the scroll
        // listener does whenever the list is not at its first row.
        if (!swipeRefresh.isEnabled()) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        DBManager.hasTimeoutError = false;
        // This lowers the priority of the thread that calls this method, and the priority is
        // restored before it returns.
        int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        String beatRoutes = AppController.getBeatRouteThree();
        if (chainFilterEnabled && beatRouteEnabled) {
            savedRouteIds = prefStore.getString(PreferenceKeys.adhocSubtypeKey, "");
            if (!savedRouteIds.isEmpty()) {
                logRetailerFilter(activity, null, false, savedRouteIds);
            } else {
                logRetailerFilter(activity, null, false, savedRouteIds);
            }

        } else {
            if (beatRoutes.equals("3")) {
                logRetailerFilter(activity, selectedRouteId, directLoad, this.beatQuery);
            } else {
                logRetailerFilter(activity, null, directLoad, this.beatQuery);
            }
        }
        android.os.Process.setThreadPriority(previousPriority);
    }

    /**
     * Filtering and sorting run on a RetailerFilterThread. The spinner is shown first so it is
     * visible while that thread works. Only a failure to create or start the thread is caught
     * here.
     */
    public void applyFilters(HashMap filterSelection, HashMap sortSelection, ArrayList data) {
        loadingBar.setVisibility(View.VISIBLE);
        try {
            RetailerFilterThread workerThread = new RetailerFilterThread(this, filterSelection, sortSelection, data);
            workerThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCountChanged(int count) {

    }
}
