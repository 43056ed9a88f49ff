package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerMoreInformation;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.ScrollDisabledListView;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import unnamed.ActivityHost2;
import unnamed.ActivityTypeAdapter;
import unnamed.BuilderTrims;
import unnamed.Builders;
import unnamed.DataNotifier;
import unnamed.DateFormatting;
import unnamed.FilterAdapter4;
import unnamed.FilterDateRangeAdapter;
import unnamed.FragmentBinding;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.IntIdLists;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.SharedAdapters;
import unnamed.StringIdLists;
import unnamed.StringJoins;
import unnamed.TextColors;

/**
 * Fragment that hosts the offline retailer filter dialog. Each section keeps its FilterModel list
 * in a field across dialog openings. The selected flags on those models are the editing state, and
 * filterRequest holds the last applied filter.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>,
        View.OnClickListener, ItemSelectionCallback {
    public RelativeLayout headerLayout;
    /**
     * No-activity range entries, with ids assigned by matching their names against title strings.
     */
    private ArrayList<FilterModel> appliedFiltersA;
    private String lastStageName;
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
    private boolean isRefreshPending;
    /**
     * Subtype entries; their ids are the paymentModes keys.
     */
    private ArrayList<FilterModel> filterListE;
    private boolean isFirstLoad;
    ArrayList<ConfigBean> configBeanList;
    /**
     * Holds retailer type entries built from retailerTypeNames, all with id 0.
     */
    private ArrayList<FilterModel> chainFilters;
    private ArrayList<FilterModel> stateFilters;
    /**
     * Custom-field models, keyed by the field's label id parsed as an int.
     */
    private HashMap<Integer, ArrayList<FilterModel>> customFilterMap;
    public ProgressBar loadingBar;
    private MyCustomListView customListView;
    /**
     * Created-date models under key 101, with the start at index 0 and the end at index 1.
     */
    private HashMap<Integer, ArrayList<FilterModel>> createdDateFilterMap;
    private ArrayList<FilterModel> bucketFilters;
    public TextView countTextView;
    private ArrayList<FilterModel> invoiceFilters;
    public TextView accuracyText;
    private FilterAdapter4 filterAdapter;
    private FilterDateRangeAdapter noActivityAdapter;
    public CircularTextView filterCountBadge;
    public boolean restrictSubTypes;
    public boolean hasSubTypeConfig;
    /**
     * Gson copy of the created-date map that the cross button puts back into filterRequest; null
     * after apply.
     */
    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;
    private NetworkChangeReceiver networkReceiver;
    Dialog filterDialog;
    private AppCompatCheckBox createdCheckBox;
    private AppCompatCheckBox routeCheckBox;
    private AppCompatCheckBox retailerTypeCheckBox;
    private ListView filterList;
    private AppCompatCheckBox retailerSubTypeCheckBox;
    /**
     * Id of the no-activity range last seen selected; kept across applies.
     */
    private int selectedDateRangeId;
    private AppCompatCheckBox checkboxAll;
    private String customStartDate;
    private AppCompatCheckBox firstCheckBox;
    private String customEndDate;
    public RelativeLayout bottomBar;
    private AppCompatCheckBox classCheckBox;
    public Activity activity;
    private AppCompatCheckBox chainCheckBox;
    public MenuItem filterMenuItem;
    public RetailerAdapter adapter;
    private AppCompatCheckBox statusCheckBox;
    private AppCompatCheckBox checkboxThree;
    private AppCompatCheckBox customDateRangeCheckBox;
    List<String> allowedSubTypeIds;
    private AppCompatCheckBox priorityCheckBox;
    FragmentBinding binding;
    private AppCompatCheckBox ageingCheckBox;
    DataStoreManager prefStore;
    List<String> typeIds;
    private AppCompatCheckBox invoiceStatusCheckBox;
    public RelativeLayout bottomLayout;
    private TextView emptyMessageView2;
    private ImageView routeArrow;
    public RelativeLayout subTypeLayout;
    /**
     * Stage entries built from the offline stage list, with cancel stages left out.
     */
    private ArrayList<FilterModel> activeFilters;
    private ImageView mapIcon;
    public RelativeLayout listLayout;
    private ImageView listIcon;
    public RelativeLayout relSearchLayout;
    private RelativeLayout customerListLayout;
    private ImageView classArrow;
    /**
     * Order defines bucket ids: position i is sent as i + 1.
     */
    public ArrayList<String> bucketNames;
    public RelativeLayout filterLayout2;
    private String noOrderDays;
    private ImageView chainArrow;
    public RelativeLayout bottomLayout2;
    private String noDispatchDays;
    private ImageView addIcon;
    public RelativeLayout classLayout;
    Map<String, ArrayList<Retailer>> retailerGroupMap;
    private ImageView clearFilterIcon;
    public RelativeLayout chainLayout;
    private Button applyButton;
    private ImageView callIcon;
    public RelativeLayout footerLayout;
    private Button clearButton;
    private ImageView arrowIcon;
    public RelativeLayout jumpLayout;
    /**
     * Last applied filter. The dialog reads it to restore check marks, and the apply button
     * rewrites it.
     */
    private FilterRequest filterRequest;
    private ImageView applyFilterIcon;
    public RelativeLayout callLayout;
    private ImageView callActionIcon;
    public RelativeLayout firstFilterLayout;
    private ImageView ageingArrow;
    public RelativeLayout detailLayout;
    private ImageView clearImage;
    public RelativeLayout customFieldRow;
    private ArrayList<FilterModel> classFilters;
    /**
     * Source of the class section's entries; also decides whether the class row is shown.
     */
    private ArrayList<IdValue> chainList;
    public RelativeLayout retailerLayout;
    /**
     * Chain entries, with ids from chainIdValues or the offline chain list.
     */
    private ArrayList<FilterModel> chainFilters2;
    /**
     * Source of the chain section's entries; also decides whether the chain row is shown.
     */
    private ArrayList<IdValue> chainIdValues;
    public RelativeLayout ageingLayout;
    /**
     * Status entries; their order decides the codes the apply button sends.
     */
    private ArrayList<FilterModel> filterListZ;
    public int pageIndex = 0;
    boolean fabShrunk = false;
    private Boolean filtersApplied = Boolean.FALSE;
    String stageData = null;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public String lastFilterValue;
    public boolean customFilterActive;
    boolean noActivityFilterActive;
    /**
     * Key of the section currently shown in the dialog list.
     */
    private String pendingMessage;
    private ArrayList<IdValue> activityTypeList;
    private ArrayList<IdValue> subTypeIdValues;
    /**
     * Activity type entries shown in the no-activity footer list.
     */
    private ArrayList<FilterModel> allFilters;
    private ArrayList<Stage> stageFilters;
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
    Handler dataHandler;
    private final BroadcastReceiver syncReceiver;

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
                        if (Helpers.listContainsId(filterListE.get(s), filterListModel)) {
                            filterListE.get(s).setSelected(true);
                        } else
                            filterListE.get(s).setSelected(false);
                    }
                }
                if (filterRequest.getStage() != null) {
                    for (int s = 0; s < activeFilters.size(); s++) {
                        ArrayList<Integer> filterListModel = filterRequest.getStage();
                        if (Helpers.listContainsId(activeFilters.get(s), filterListModel)) {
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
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
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                                    filterModel.setSubtype(Builders.stringBuilder("For ").append(AppController.getInstance().getRetailerLabel())
                                            .append(" Sub-Type \n\n- ")
                                            .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                } else {
                                    filterModel.setSubtype(Builders.stringBuilder("- ")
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                                        filterModel.setSubtype(Builders.stringBuilder("For ").append(AppController.getInstance().getRetailerLabel())
                                                .append(" Sub-Type \n\n- ")
                                                .append(AppController.paymentModes.get(stageItems.get(i).getSubtype())).toString());
                                    } else {
                                        filterModel.setSubtype(Builders.stringBuilder("- ")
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                        FilterModel obj = Builders.filterModel(status);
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                            FilterModel obj = Builders.filterModel(status);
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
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
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                        FilterModel obj = Builders.filterModel(location);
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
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
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                            FilterModel obj = Builders.filterModel(location);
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                        FilterModel obj = Builders.filterModel(verification);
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                            FilterModel obj = Builders.filterModel(verification);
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                        FilterModel model = Builders.filterModel(name);
                        if (Helpers.matchesResource(activity, R.string.action_title_7_days, name)) {
                            model.setId(4);
                        }
                        if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                            model.setId(5);
                        }
                        if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                            model.setId(6);
                        }
                        if (Helpers.matchesResource(activity, R.string.action_title_60_days, name)) {
                            model.setId(7);
                        }
                        if (Helpers.matchesResource(activity, R.string.action_title_90_days, name)) {
                            model.setId(8);
                        }
                        if (Helpers.matchesResource(activity, R.string.action_title_select_date_range, name)) {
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
                    JumpCallFragment.enableOnlineFilters(JumpCallFragment.this);
                    // The box is already unchecked here, so setChecked(false) doesn't fire this
                    // listener again.
                    customDateRangeCheckBox.setChecked(false);
                    customDateRangeCheckBox.setEnabled(false);
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, customDateRangeCheckBox, firstFilterLayout, arrowIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    appliedFiltersA.clear();
                    if (appliedFiltersA.isEmpty()) {
                        appliedFiltersA.clear();
                        for (String name : activity.getResources().getStringArray(R.array.retailer_no_activity_array)) {
                            FilterModel model = Builders.filterModel(name);
                            if (Helpers.matchesResource(activity, R.string.action_title_7_days, name)) {
                                model.setId(4);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                                model.setId(5);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                                model.setId(6);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_60_days, name)) {
                                model.setId(7);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_90_days, name)) {
                                model.setId(8);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_select_date_range, name)) {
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
                    ActivityTypeAdapter typeAdapter = new ActivityTypeAdapter(activity, allFilters);
                    customListView.setAdapter(typeAdapter);
                    Log.e("checkpoint", "clearList_set_adapter!!!!  ");
                    markFilterSelected(false, "customDateRange", -1);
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.setMargins(largeMargin, largeMargin, 0, 0);
            customFieldsParent.addView(customFieldRow, rowParams);
            AdjustableImageView arrowView = new AdjustableImageView(filterDialog.getContext());
            // View ids come from the label id: label "12" gives arrow id 2012 and checkbox id
            // 1012. Label ids must parse as ints. The arrow needs its id before the checkbox can
            // be placed LEFT_OF it.
            arrowView.setId(Integer.parseInt(field.getLabelID()) + 2000);
            arrowView.setImageResource(R.drawable.ic_double_arrows);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(-2, -2);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowParams.setMargins(0, 0, smallMargin, 0);
            customFieldRow.addView(arrowView, arrowParams);
            RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-1, -2);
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
                        if (JumpCallFragment.isOnline(JumpCallFragment.this, getActivity())) {
                            JumpCallFragment.enableOnlineFilters(JumpCallFragment.this);
                        } else {
                            JumpCallFragment.disableOnlineFilters(JumpCallFragment.this);
                        }
                    }
                }
            });
        }
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().logEvent(activity, "sr_customer_filter_icon_applied");
                // Dropping the snapshot means the cross button leaves the created-date selection
                // as applied here. A new snapshot is taken only when the created-date row is
                // opened or the clear button runs.
                createDateFilters = null;
                ArrayList<Integer> subTypeIds = new ArrayList<>();
                ArrayList<String> typeNames = new ArrayList<>();
                ArrayList<Integer> stageIds = SharedAdapters.newList();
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
                        StringIdLists.addId(classFilters.get(i), groupIds);
                    }
                }
                if (!groupIds.isEmpty()) {
                    filterRequest.setGroup(groupIds);
                }
                for (int i = 0; i < chainFilters2.size(); i++) {
                    if (chainFilters2.get(i).isSelected()) {
                        StringIdLists.addId(chainFilters2.get(i), chainIds);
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
                if (Helpers.matchesResource(activity, R.string.action_title_select_date_range, selectedName)) {
                    noActivityFromDate = appliedFiltersA.get(0).getStartDate();
                    noActivityFromDate = Utils.getInstance().convertDateFormat(noActivityFromDate, "dd-MMM-yyyy", "yyyy-MM-dd");
                    noActivityToDate = Utils.getInstance()
                            .convertDateFormat(appliedFiltersA.get(0).getEndDate(), "dd-MMM-yyyy", "yyyy-MM-dd");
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
                            .getDateBefore("yyyy-MM-dd", Integer.parseInt(noActivityFilterName.replaceAll("[\\D]", "")));
                    long currentTimeMillis = System.currentTimeMillis();
                    noActivityToDate = DateFormatting.formatMillis(currentTimeMillis, "yyyy-MM-dd");
                }
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList<String> selectedActivityTypes = new ArrayList<>();
                for (FilterModel model : allFilters) {
                    if (model.isSelected()) {
                        StringIdLists.addId(model, selectedActivityTypes);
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
                                customStartDate = Utils.getInstance().convertDateFormat(dateValue, "dd MMM yyyy", "yyyy-MM-dd");
                            }
                            if (model.getFilterType().contains("End")) {
                                String dateValue = model.getDateValue();
                                customEndDate = Utils.getInstance().convertDateFormat(dateValue, "dd MMM yyyy", "yyyy-MM-dd");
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
                        subTypeBuilder.append(Builders.stringBuilder("'").append(String.valueOf(subTypeIds.get(i))).append("'").toString());
                        subTypeBuilder.append(",");
                    }
                    subTypeQuery = BuilderTrims.trimEnd(subTypeBuilder, 1);
                } else {
                    subTypeQuery = "";
                }
                if (!noActivityNames.isEmpty()) {
                    for (int i = 0; i < noActivityNames.size(); i++) {
                        noActivityBuilder.append(Builders.stringBuilder("'").append(String.valueOf(noActivityNames.get(i))).append("'").toString());
                        noActivityBuilder.append(",");
                    }
                    Objects.requireNonNull(noActivityBuilder.deleteCharAt(noActivityBuilder.length() - 1));
                }
                String groupQuery;
                if (!groupIds.isEmpty()) {
                    for (int i = 0; i < groupIds.size(); i++) {
                        groupBuilder.append(Builders.stringBuilder("'").append(String.valueOf(groupIds.get(i))).append("'").toString());
                        groupBuilder.append(",");
                    }
                    groupQuery = BuilderTrims.trimEnd(groupBuilder, 1);
                } else {
                    groupQuery = "";
                }
                String chainQuery;
                if (!chainIds.isEmpty()) {
                    for (int i = 0; i < chainIds.size(); i++) {
                        chainBuilder.append(Builders.stringBuilder("'").append(String.valueOf(chainIds.get(i))).append("'").toString());
                        chainBuilder.append(",");
                    }
                    chainQuery = BuilderTrims.trimEnd(chainBuilder, 1);
                } else {
                    chainQuery = "";
                }
                String statusQuery;
                if (!statusIds.isEmpty()) {
                    for (int i = 0; i < statusIds.size(); i++) {
                        statusBuilder.append(Builders.stringBuilder("'").append(String.valueOf(statusIds.get(i))).append("'").toString());
                        statusBuilder.append(",");
                    }
                    statusQuery = BuilderTrims.trimEnd(statusBuilder, 1);
                } else {
                    statusQuery = "";
                }
                String verifiedQuery;
                if (!verifiedIds.isEmpty()) {
                    for (int i = 0; i < verifiedIds.size(); i++) {
                        verifiedBuilder.append(Builders.stringBuilder("'").append(String.valueOf(verifiedIds.get(i))).append("'").toString());
                        verifiedBuilder.append(",");
                    }
                    verifiedQuery = BuilderTrims.trimEnd(verifiedBuilder, 1);
                } else {
                    verifiedQuery = "";
                }
                String locationQuery;
                if (!locationIds.isEmpty()) {
                    for (int i = 0; i < locationIds.size(); i++) {
                        locationBuilder.append(Builders.stringBuilder("'").append(String.valueOf(locationIds.get(i))).append("'").toString());
                        locationBuilder.append(",");
                    }
                    locationQuery = BuilderTrims.trimEnd(locationBuilder, 1);
                } else {
                    locationQuery = "";
                }
                String typeQuery;
                if (!typeNames.isEmpty()) {
                    for (int i = 0; i < typeNames.size(); i++) {
                        typeBuilder.append(Builders.stringBuilder("'").append(String.valueOf(typeNames.get(i))).append("'").toString());
                        typeBuilder.append(",");
                    }
                    typeQuery = BuilderTrims.trimEnd(typeBuilder, 1);
                } else {
                    typeQuery = "";
                }
                String stageQuery;
                if (!stageIds.isEmpty()) {
                    for (int i = 0; i < stageIds.size(); i++) {
                        stageBuilder.append(Builders.stringBuilder("'").append(String.valueOf(stageIds.get(i))).append("'").toString());
                        stageBuilder.append(",");
                    }
                    stageQuery = BuilderTrims.trimEnd(stageBuilder, 1);
                } else {
                    stageQuery = "";
                }
                // Joining with "','" in between and a quote at each end gives the same quoted form
                // without a trailing comma: names a and b become "'a','b'".
                String bucketQuery = !selectedBuckets.isEmpty()
                        ? Builders.stringBuilder("'").append(StringJoins.join("','", selectedBuckets)).append("'").toString() : "";
                String invoiceQuery;
                if (!invoiceStatuses.isEmpty()) {
                    invoiceQuery = Builders.stringBuilder("'").append(StringJoins.join("','", invoiceStatuses)).append("'").toString();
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
                Utils.getInstance().resetBadge(filterCountBadge);
                if (!queryFilters.isEmpty()) {
                    filterCountBadge.setVisibility(View.VISIBLE);
                    onFiltersApplied();
                } else if (filterRequest.getCustom() != null) {
                    filterCountBadge.setVisibility(View.VISIBLE);
                    onFiltersApplied();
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
                        onFiltersApplied();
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
                            Utils.getInstance().logFilterEvent(activity, "sr_customer_filter", key);
                        }
                    }
                    if (createdDateFilterMap.size() != 0) {
                        Utils.getInstance().logFilterEvent(activity, "sr_customer_filter", "created_date_filter");
                    }
                    if (noActivityFilterActive) {
                        Utils.getInstance().logFilterEvent(activity, "sr_customer_filter", "no_activity_for_filter");
                    }
                } catch (Exception e3) {}
                // The local path is used unless a no-activity, invoice or bucket filter is
                // involved. Those filters need a connection and go through DBManager on a
                // background thread. The bucket and invoice flags are reset only by the clear
                // button, so once used they keep later applies on this path.
                if (!noActivityFilterActive && !invoiceFilterApplied && !bucketFilterApplied) {
                    HashMap<Integer, ArrayList<String>> custom2 = filterRequest.getCustom();
                    boolean noActivity = noActivityFilterActive;
                    applyOfflineFilters(queryFilters, custom2, createdDateFilterMap.get(createdKey));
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
                                // Priority 10 is THREAD_PRIORITY_BACKGROUND, keeping the query
                                // below the UI thread. Results come back through dataHandler.
                                android.os.Process.setThreadPriority(10);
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                            FilterModel model = Builders.filterModel(name);
                            if (Helpers.matchesResource(activity, R.string.action_title_7_days, name)) {
                                model.setId(4);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                                model.setId(5);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_15_days, name)) {
                                model.setId(6);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_60_days, name)) {
                                model.setId(7);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_90_days, name)) {
                                model.setId(8);
                            }
                            if (Helpers.matchesResource(activity, R.string.action_title_select_date_range, name)) {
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                        clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                        subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                        jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                        retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                        chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                        priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                applyFilterIcon.setScaleX(1.0F);
                callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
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
                    for (String typeKey : AppController.retailerTypeNames.keySet()) {
                        String typeName = AppController.retailerTypeNames.get(typeKey);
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
                    Utils.getInstance().resetFilterRows(activity, routeArrow, mapIcon, listIcon, classArrow, chainArrow, addIcon,
                            clearFilterIcon, callIcon, arrowIcon, applyFilterIcon, callActionIcon, ageingArrow, clearImage,
                            subTypeLayout, listLayout, relSearchLayout, footerLayout, classLayout, retailerLayout, chainLayout,
                            jumpLayout, filterLayout2, firstFilterLayout, callLayout, ageingLayout, headerLayout,
                            retailerTypeCheckBox, retailerSubTypeCheckBox, checkboxAll, statusCheckBox, checkboxThree,
                            chainCheckBox, classCheckBox, firstCheckBox, customDateRangeCheckBox, createdCheckBox,
                            priorityCheckBox, ageingCheckBox, invoiceStatusCheckBox);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TextColors.apply(JumpCallFragment.this, R.color.newgrey, createdCheckBox)
                            .setSelectedStyle(activity, retailerTypeCheckBox, listLayout, mapIcon);
                    applyFilterIcon.setScaleX(1.0F);
                    callLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    createdCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                    filterList.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    emptyMessageView2.setVisibility(View.GONE);
                    chainFilters.clear();
                    if (chainFilters.isEmpty()) {
                        for (String typeKey : AppController.retailerTypeNames.keySet()) {
                            String typeName = AppController.retailerTypeNames.get(typeKey);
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
            createdList = (ArrayList<FilterModel>) filterRequest.getCreateDate().get(101);
        }
        if (createdList != null) {
            for (int i3 = 0; i3 < createdList.size(); i3++) {
                if (createdList.get(i3).isSelected()) {
                    markFilterSelected(true, "retailerCreated", -1);
                }
            }
        }
        // markFilterSelected is called once per applied value in each section; buckets and invoice
        // status get a single call each.
        if (type != null) {
            for (int i3 = 0; i3 < type.size(); i3++) {
                markFilterSelected(true, "retailertype", -1);
            }
        }
        if (custom1 != null) {
            for (int i3 = 0; i3 < customFieldList.size(); i3++) {
                if (SharedAdapters.getFieldValueOrNull(customFieldList.get(i3), custom1) != null) {
                    for (int i4 = 0; i4 < ((ArrayList<String>) SharedAdapters.getFieldValueOrNull(customFieldList.get(i3), custom1)).size(); i4++) {
                        // Custom fields pass their parsed label id.
                        markFilterSelected(true, "custom", Integer.parseInt(customFieldList.get(i3).getLabelID()));
                    }
                }
            }
        }
        if (sub_type != null) {
            for (int i3 = 0; i3 < sub_type.size(); i3++) {
                markFilterSelected(true, "retailersubtype", -1);
            }
        }
        if (statename != null) {
            for (int i3 = 0; i3 < statename.size(); i3++) {
                markFilterSelected(true, "retailerroutetype", -1);
            }
        }
        if (stage != null) {
            for (int i3 = 0; i3 < stage.size(); i3++) {
                markFilterSelected(true, "stage", -1);
            }
        }
        if (group != null) {
            for (int i3 = 0; i3 < group.size(); i3++) {
                markFilterSelected(true, "retailerClass", -1);
            }
        }
        if (chain_id != null) {
            for (int i3 = 0; i3 < chain_id.size(); i3++) {
                markFilterSelected(true, "retailerChain", -1);
            }
        }
        if (buckets != null && buckets.size() > 0) {
            markFilterSelected(true, getString(R.string.buckets), -1);
        }
        if (dueIn7Days.equalsIgnoreCase("1") || overdueValue.equalsIgnoreCase("1")) {
            markFilterSelected(true, getString(R.string.invoiceStatus), -1);
        }
        if (status != null) {
            for (int i3 = 0; i3 < status.size(); i3++) {
                markFilterSelected(true, "retailerStatus", -1);
            }
        }
        if (retailerVerifiedNumber != null) {
            for (int i3 = 0; i3 < retailerVerifiedNumber.size(); i3++) {
                markFilterSelected(true, "retailerVerifiedNumber", -1);
            }
        }
        if (retailerLocationStatus != null) {
            for (int i3 = 0; i3 < retailerLocationStatus.size(); i3++) {
                markFilterSelected(true, "retailerLocationStatus", -1);
            }
        }
        if (not_acted_upon != null) {
            for (int i3 = 0; i3 < not_acted_upon.size(); i3++) {
                markFilterSelected(true, "customDateRange", -1);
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
}
