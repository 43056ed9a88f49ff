package com.gz.vitalwires;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterListener;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerExpandableAdapter;
import unnamed.StageReasonSheet;
import unnamed.TaskCallback;
import unnamed.StageChangeListener;

public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>,
        RetailerExpandableAdapter.RowActionListener, TaskCallback, StageChangeListener,
        ActivityHost2.ClickListener, FilterListener.FilterCallback,
        SelectionRouteListAdapter.ItemCheckedChangeListener {

    TextView dateDescOption;
    private ArrayList<FilterModel> filterModels;
    ExpandableListView routeExpandableList;
    ArrayList<Retailer> retailers;
    ArrayList<Retailer> displayedRetailers;
    private int pageSize;
    RelativeLayout topLayout;
    private int pageNumber;
    private TextView infoText;
    private FilterDateRangeAdapter filterAdapter;
    RelativeLayout mapLayout;
    private CircularTextView badgeView;
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    SQLiteDataSource dataSource;
    public ActivityHost2 dialogHelper;
    Dialog sortDialog;
    private RelativeLayout emptyLayout;
    ImageView syncIcon;
    private ArrayList<IdValue> idValues;
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    ArrayList<FilterModel> filterList;
    Bundle arguments;
    public boolean isMounted;
    ImageView routeIconImageView;
    DataStoreManager preferenceStore;
    ListView listView;
    boolean hasActiveFilter;
    Map<String, ArrayList<Retailer>> retailersByRoute;
    public ArrayList<Stage> stages;
    TextView nameAscOption;
    TextView distText;
    TextView distanceAscOption;
    TextView distanceDescOption;
    TextView dateAscOption;
    ArrayList<DataRoute> routes = new ArrayList<>();
    String queryText = "";
    String filterKeyword = "";
    ArrayList<String> routeNames = new ArrayList<>();
    String currentFilterKey = "";
    private String filterLabel;
    private ArrayList<Stage> pendingStages;
    private ArrayList<Stage> activeStages;
    public boolean hasStages;
    private boolean addOthersStage;
    Boolean isEmptyList;
    private String dateString;
    Handler handler;
    private final BroadcastReceiver syncReceiver;

    /**
     * Builds a full-width sort sheet with six options. Each option stores its code in queryText so
     * the next opening can mark it. When isMounted, the option also sets filterKeyword and
     * refetches; otherwise it redraws the current retailers list.
     */
    public void showSortDialog() {
        // displayedRetailers starts empty each time the sort sheet is opened.
        displayedRetailers = new ArrayList<>();
        sortDialog = new Dialog(this);
        sortDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.activity_sort);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        AppHelpers2.setWindowBackground(0, sortDialog.getWindow());
        sortDialog.getWindow().setAttributes(layoutParams);
        // Showing a dialog for a finishing activity can throw a BadTokenException, so show is
        // skipped then. The views below are still looked up and wired.
        if (!isFinishing())
            sortDialog.show();
        TextView textView = sortDialog.findViewById(R.id.sortby);
        ImageView cross = sortDialog.findViewById(R.id.cross_image);
        nameAscOption = sortDialog.findViewById(R.id.nameAsc);
        distText = sortDialog.findViewById(R.id.nameDesc);
        distanceAscOption = sortDialog.findViewById(R.id.distASC);
        distanceDescOption = sortDialog.findViewById(R.id.distDESC);
        dateAscOption = sortDialog.findViewById(R.id.date_asc);
        dateDescOption = sortDialog.findViewById(R.id.date_desc);
        ImageView imageView_1 = sortDialog.findViewById(R.id.name_image);
        ImageView imageView_2 = sortDialog.findViewById(R.id.name_image1);
        ImageView imageView_3 = sortDialog.findViewById(R.id.name_image2);
        ImageView imageView_4 = sortDialog.findViewById(R.id.name_image3);
        ImageView imageView_7 = sortDialog.findViewById(R.id.name_image5);
        ImageView imageView_8 = sortDialog.findViewById(R.id.name_image6);

        // The first time the dialog is shown it cannot be cancelled by tapping outside
        if (!preferenceStore.getBoolean(PreferenceKeys.openSortDialogKey, false)) {
            sortDialog.setCancelable(false);
            preferenceStore.putValue(PreferenceKeys.openSortDialogKey, true);
        }

        cross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });

        nameAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Codes "1" to "6" must match the checks at the end of this method. Any other
                // value, including the initial empty string, marks no option.
                queryText = "1";
                nameAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "name";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }

        });

        distText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "2";
                distText.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                // Only this option guards and wraps the dismiss call. The other options call
                // dismiss directly.
                if (sortDialog != null && sortDialog.isShowing()) {
                    try {
                        sortDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);

                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-name";
                    fetchFilteredRetailers();
                }
            }

        });

        distanceAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "3";
                distanceAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                sortDialog.dismiss();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "distance";
                    fetchFilteredRetailers();
                }
            }
        });

        distanceDescOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "4";
                distanceDescOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                sortDialog.dismiss();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-distance";
                    fetchFilteredRetailers();
                }
            }
        });

        dateAscOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "5";
                dateAscOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "-created_date";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }

        });

        dateDescOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                queryText = "6";
                dateDescOption.setTypeface(null, Typeface.BOLD);
                loadRoutes();
                Utils.getInstance().startPulseAnimation(badgeView);
                badgeView.setVisibility(View.VISIBLE);
                if (!isMounted)
                    showRetailerList(retailers, false);
                else {
                    filterKeyword = "created_date";
                    fetchFilteredRetailers();
                }
                sortDialog.dismiss();
            }
        });

        // Mark the currently selected sort option
        if (queryText.equalsIgnoreCase("1")) {
            imageView_1.setVisibility(View.VISIBLE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            nameAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("2")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.VISIBLE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distText.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("3")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.VISIBLE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distanceAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("4")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.VISIBLE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.GONE);

            distanceDescOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("5")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.VISIBLE);
            imageView_8.setVisibility(View.GONE);

            dateAscOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        } else if (queryText.equalsIgnoreCase("6")) {
            imageView_1.setVisibility(View.GONE);
            imageView_2.setVisibility(View.GONE);
            imageView_3.setVisibility(View.GONE);
            imageView_4.setVisibility(View.GONE);
            imageView_7.setVisibility(View.GONE);
            imageView_8.setVisibility(View.VISIBLE);
            dateDescOption.setTypeface(nameAscOption.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public void onSpeechRecognition(String recognizedText) {
        Log.e("checkpoint", "onSpeechRecognition" + recognizedText);
        // Recognized speech goes only to the stage reason sheet found by this tag, and only while
        // that sheet is visible. Otherwise the text is dropped.
        StageReasonSheet dialogF = (StageReasonSheet)
                getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");
        if (dialogF != null && dialogF.isVisible()) {
            dialogF.insertSpeechText(recognizedText);
        }
    }

    public void registerSyncReceiver() {
        registerReceiver(syncReceiver, new IntentFilter("activity_syncing"));
    }

    /**
     * Renders the retailers either as the plain list or as the horizontal stage pipeline.
     * dateString is kept only when isRetailerListen is true.
     */
    public void showRetailerList(ArrayList stageContainers, boolean isRetailerListen) {
        if (!isRetailerListen)
            dateString = "";
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // The pipeline view is used only when hasStages is set and at least one stage is not a
        // cancel stage. With no stages, or with only cancel stages, the plain list is shown
        // instead.
        if (ListUtils.isNotEmpty(stages) && hasStages) {
            boolean flag = true;

            for (Stage model : stages) {
                if (model.getIs_cancel_stage().equalsIgnoreCase("0")) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                onRetailersLoaded(stageContainers);
            } else {
                updateCancelMenu();
                // The pipeline preference is written as true every time this branch runs. It is
                // never set back to false in this method.
                preferenceStore.putValue(PreferenceKeys.pipelineViewKey, true);
                if (addOthersStage) {
                    Stage stage = new Stage();
                    stage.setStage_id("1999STAGE");
                    stage.setStage_name(getString(R.string.others_stage));
                    // Keep a single "others" stage at the end of the list
                    if (stages.get(stages.size() - 1).getStage_name().equalsIgnoreCase(getString(R.string.others_stage)))
                        stages.remove(stages.size() - 1);
                    stages.add(stage);
                }

                // pendingStages is rebuilt only when filterList has entries. With an empty or null
                // filterList, the pending stages from an earlier call are reused.
                if (ListUtils.isNotEmpty(filterList)) {
                    pendingStages.clear();
                    for (FilterModel filter : filterList) {
                        if (filter.isSelected()) {
                            Stage model = new Stage();
                            model.setStage_id("" + filter.getId());
                            model.setStage_name(filter.getFilterType());
                            pendingStages.add(model);
                        }
                    }
                }

                activeStages.clear();
                if (ListUtils.isNotEmpty(pendingStages)) {
                    activeStages.addAll(pendingStages);
                } else {
                    activeStages.addAll(stages);
                }
                activeStages.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                routeExpandableList.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);

                preferenceStore = DataStoreManager.Companion.getInstance(this,
                        "PreferencesBeatRoute");
                // The adapter gets the stages picked in the filter if any were picked, otherwise
                // all stages.
                if (ListUtils.isNotEmpty(pendingStages)) {
                    activeStages.addAll(pendingStages);
                } else {
                    activeStages.addAll(stages);
                }

                // An empty or null retailers list is replaced with a fresh empty list so later
                // users see a non-null value.
                if (ListUtils.isEmpty(retailers)) {
                    retailers = new ArrayList<>();
                }
                ArrayList<Stage> confirmedStages = new ArrayList<>();
                confirmedStages.addAll(activeStages);
                activeStages.clear();
                // Only stages whose is_cancel_stage is "0" reach the adapter, so cancel stages
                // never get a column in the pipeline.
                for (Stage stage : confirmedStages) {
                    if (stage.getIs_cancel_stage().equalsIgnoreCase("0")) {
                        activeStages.add(stage);
                    }
                }
                dialogHelper = new ActivityHost2<>(this, activeStages,
                        stageContainers, 4, null, null);

                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL, false);
                SnapHelper snapHelper = new LinearSnapHelper();
                recyclerView.setLayoutManager(layoutManager);
                // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
                // already has an OnFlingListener. This method can run again on the same
                // recyclerView, so the listener left by the previous snap helper is cleared first.
                recyclerView.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(dialogHelper);
                dialogHelper.setListener(this);

                int position = -1;
                boolean isEmptyStage = false;
                if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
                    // Find the first stage that holds at least one retailer
                    for (int i = 0; i < activeStages.size(); i++) {
                        for (int j = 0; j < stageContainers.size(); j++) {
                            // Every element of stageContainers is cast to Retailer here, so this
                            // path accepts only a list of Retailer objects.
                            if (activeStages.get(i).getStage_id().equalsIgnoreCase(((Retailer) stageContainers.get(j)).getStage())) {
                                position = i;
                                break;
                            }
                        }
                        if (position != -1)
                            break;
                    }
                    // Retailers exist but none matches an active stage, so the scroll goes to the
                    // last stage and isEmptyStage is passed to the tutorial. When "others" is
                    // appended, that last stage is "others". With no retailers, position stays -1.
                    if (position == -1 && stageContainers.size() > 0) {
                        position = activeStages.size() - 1;
                        isEmptyStage = true;
                    }
                }
                // isEmptyList is only ever set to true here. A non-empty list leaves the previous
                // value, which may still be null.
                if (stageContainers.size() == 0) {
                    isEmptyList = true;
                }
                // The scroll to the tutorial stage and the search for it both depend on the same
                // preference, read with a default of true.
                if (preferenceStore.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true))
                    layoutManager.scrollToPosition(position);

                // runOnUiThread runs the tutorial at once when called on the UI thread and posts
                // it otherwise.
                runOnUiThread(new StageTutorialRunnable(this, isEmptyStage));
            }

        } else {
            onRetailersLoaded(stageContainers);
        }
    }

}
