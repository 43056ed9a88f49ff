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
import unnamed.ProgressDialog2;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.TaskCallback;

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
    private boolean bucketFilterApplied;
    AppCompatCheckBox checkBoxRetailerCreated;
    SelectionRouteListAdapter routeListAdapter;
    private ArrayList<FilterModel> createdFilters;
    AppCompatCheckBox checkBoxRetailerSubType;
    private ArrayList<FilterModel> classFilters;
    AppCompatCheckBox checkBoxRetailerRouteType;
    ExpandableListView routeExpandableList;
    private ArrayList<FilterModel> chainFilters;
    public ChildInfo distributorInfo;
    private ArrayList<FilterModel> categoryFilters;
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
    private TextView titleText;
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
    private String searchText;
    ArrayList<FilterModel> bucketFilters;
    private String filterKeyword;
    SQLiteDataSource dataSource;
    SortRequest sortRequest;
    private ConnectivityReceiver networkReceiver;
    public EditText searchEditText;
    public CharSequence searchQuery;
    FilterAdapter3 filterAdapter;
    private Animation showAnimation;
    public ProgressBar pageLoader;
    private Animation hideAnimation;
    public ProgressDialog2 progressDialog;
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
    ArrayList<FilterModel> ageingFilters;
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
    private ArrayList<String> routeNames;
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
    private ImageView clearIcon;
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
    private String dateValue;
    private String fromDate;
    private String toDate;
    private String selectedDate;
    private boolean invoiceStatusApplied;
    private boolean checkAll;
    private ArrayList<Stage> allStages;
    private ArrayList<Stage> filteredStages;
    public boolean dataLoaded;
    private boolean checkAllRoutes;
    /**
     * This is a boxed Boolean with no initialiser, so it starts as null, and unboxing it in a
     * condition before assignment throws NullPointerException.
     */
    Boolean isEmptyList;
    /**
     * A Set holds no duplicates, so adding a key already present leaves the size unchanged.
     */
    public Set<String> selectedKeys;
    /**
     * Whether a Retailer counts as a duplicate here depends on Retailer's equals and hashCode.
     */
    public Set<Retailer> selectedRetailers;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private String selectedDateValue;
    private ArrayList<IdValue> selectedIdValues;
    private String selectedDateString;
    Handler fetchHandler;
    Handler searchHandler;
    Handler refreshHandler;
    Handler delayHandler;
    /**
     * This final field has no initialiser, so every constructor must assign it exactly once or the
     * class will not compile.
     */
    private final BroadcastReceiver syncReceiver;
}
