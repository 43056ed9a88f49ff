package com.gz.vitalwires;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.views.AdjustableImageView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import unnamed.AppHelpers2;
import unnamed.DataNotifier;
import unnamed.FunctionHolder;
import unnamed.LocationProvider;
import unnamed.PermissionRequester;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

/**
 * Screen that lists retailers in an expandable list, offers a sort dialog and steps back through
 * its detail and filter panels on Back. It receives Stage lists through DataNotifier.
 */
public class SearchDistributorStateActivity extends BaseDrawerActivity implements DataNotifier<Stage>, TaskCallback {
    /**
     * Static, so it is shared by every instance of this screen. onBackPressed reads its size, so
     * it must be non-null whenever the detail layout is visible.
     */
    public static ArrayList<Retailer> retailerList;
    ExtendedFloatingActionButton fab;
    private AdjustableImageView filterIconOne;
    RelativeLayout searchLayout;
    ArrayList<FilterModel> filterModels;
    private TextView emptyText;
    private RelativeLayout detailLayout;
    View bottomBar;
    private ExpandableListView expandableList;
    private boolean loading;
    private Thread searchThread;
    private PermissionRequester requestHelper;
    private ArrayList<Stage> stages;
    private ProgressDialog2 progressDialog;
    private FilterRequest filterRequest;
    RelativeLayout filterListRel;
    private LocationProvider currentTask;
    View filterDivider;
    RetrofitCancelOberver cancelObserver;
    Dialog confirmDialog;
    private LinkedHashMap<String, State_group> stateGroups = new LinkedHashMap<String, State_group>();
    // Selected sort option ("1".."6")
    private String currentFilter = "";
    /**
     * Sort key set together with currentFilter by each sort option before loadRetailers runs.
     * Empty until an option is chosen.
     */
    private String attribute = "";
    /**
     * Empty means no location is known. The two distance options then only close the dialog and
     * leave the current sort unchanged.
     */
    String latitude = "";
    String filterSummary = new String("");
    DataStoreManager dataStore2;
    private boolean showFab = false;

    /**
     * Builds a new full-width sort dialog on every call. Each option records currentFilter and
     * attribute, shows a progress dialog and reloads the retailers.
     */
    public void showSortDialog() {
        confirmDialog = new Dialog(this);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Android requires window features to be requested before setContentView; otherwise it
        // throws.
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.activity_sort);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copy the current attributes so that only width and height change and the animation set
        // above is kept.
        params.copyFrom(confirmDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fully transparent window background (ARGB alpha 0), so only the layout's own drawing
        // shows.
        AppHelpers2.setWindowBackgroundColor(0x00000000, confirmDialog.getWindow());

        confirmDialog.getWindow().setAttributes(params);

        confirmDialog.show();
        // Also fires when an option dismisses the dialog, so the fab returns only when showFab is
        // set.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (showFab) {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });

        // These casts need the views in activity_sort to be AdjustableImageView; any other
        // ImageView type throws ClassCastException.
        ImageView crossImage = (AdjustableImageView) confirmDialog.findViewById(R.id.cross_image);
        ImageView nameImage = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image);
        ImageView nameImage1 = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image1);
        ImageView nameImage2 = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image2);
        ImageView nameImage3 = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image3);
        ImageView nameImage5 = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image5);
        ImageView nameImage6 = (AdjustableImageView) confirmDialog.findViewById(R.id.name_image6);


        TextView nameAsc = confirmDialog.findViewById(R.id.nameAsc);
        TextView nameDesc = confirmDialog.findViewById(R.id.nameDesc);
        TextView distAsc = confirmDialog.findViewById(R.id.distASC);
        TextView distDesc = confirmDialog.findViewById(R.id.distDESC);
        TextView dateAsc = confirmDialog.findViewById(R.id.date_asc);
        TextView dateDesc = confirmDialog.findViewById(R.id.date_desc);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (showFab) {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });
        nameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the request lazily so loadRetailers always has one. An existing request
                // and its filters are kept as they are.
                if (filterRequest == null) {
                    filterRequest = new FilterRequest();
                }
                currentFilter = "1";
                attribute = "name";
                progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                loadRetailers();


            }
        });
        nameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterRequest == null) {
                    filterRequest = new FilterRequest();
                    // A new request gets every filter field set to empty rather than left unset.
                    filterRequest.setChain_id(new ArrayList<>());
                    filterRequest.setType(new ArrayList<>());
                    filterRequest.setNo_of_dispatch_days("");
                    FunctionHolder.clearSubType(filterRequest);
                    filterRequest.setState(new ArrayList<>());
                    filterRequest.setNo_order_days("");
                }
                currentFilter = "2";
                attribute = "-name";
                confirmDialog.dismiss();

                progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                loadRetailers();


            }
        });
        distAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance sorting needs a known location. Without one, nothing is reloaded.
                if (!latitude.equalsIgnoreCase("")) {
                    if (filterRequest == null) {
                        filterRequest = new FilterRequest();
                    }
                    currentFilter = "3";
                    attribute = "distance";
                    progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                    loadRetailers();

                }

                confirmDialog.dismiss();
            }
        });
        distDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!latitude.equalsIgnoreCase("")) {
                    if (filterRequest == null) {
                        filterRequest = new FilterRequest();
                    }
                    currentFilter = "4";
                    attribute = "-distance";
                    progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                    loadRetailers();

                }

                confirmDialog.dismiss();
            }
        });
        dateAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterRequest == null) {
                    filterRequest = new FilterRequest();
                }
                currentFilter = "5";
                attribute = "-created_date";
                progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                loadRetailers();

            }
        });
        dateDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterRequest == null) {
                    filterRequest = new FilterRequest();
                    filterRequest.setChain_id(new ArrayList<>());
                    filterRequest.setType(new ArrayList<>());
                    filterRequest.setNo_of_dispatch_days("");
                    FunctionHolder.clearSubType(filterRequest);
                    filterRequest.setState(new ArrayList<>());
                    filterRequest.setNo_order_days("");
                }
                currentFilter = "6";
                attribute = "created_date";
                confirmDialog.dismiss();

                progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                loadRetailers();

            }
        });
        // Mark the currently selected sort option
        if (currentFilter.equalsIgnoreCase("1")) {
            // With no option chosen yet (currentFilter ""), no branch matches and the layout's
            // default markers and styles stay.
            nameImage.setVisibility(View.VISIBLE);
            nameImage1.setVisibility(View.GONE);
            nameImage2.setVisibility(View.GONE);
            nameImage3.setVisibility(View.GONE);
            nameImage5.setVisibility(View.GONE);
            nameImage6.setVisibility(View.GONE);
            nameAsc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
        } else if (currentFilter.equalsIgnoreCase("2")) {
            nameImage.setVisibility(View.GONE);
            nameImage1.setVisibility(View.VISIBLE);
            nameImage2.setVisibility(View.GONE);
            nameImage3.setVisibility(View.GONE);
            nameImage5.setVisibility(View.GONE);
            nameImage6.setVisibility(View.GONE);
            // Takes nameAsc's current typeface as the base and bolds it. The dialog is rebuilt on
            // each call, so only the chosen label is bold.
            nameDesc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);

        } else if (currentFilter.equalsIgnoreCase("3")) {
            nameImage.setVisibility(View.GONE);
            nameImage1.setVisibility(View.GONE);
            nameImage2.setVisibility(View.VISIBLE);
            nameImage3.setVisibility(View.GONE);
            nameImage5.setVisibility(View.GONE);
            nameImage6.setVisibility(View.GONE);
            distAsc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);

        } else if (currentFilter.equalsIgnoreCase("4")) {
            nameImage.setVisibility(View.GONE);
            nameImage1.setVisibility(View.GONE);
            nameImage2.setVisibility(View.GONE);
            nameImage3.setVisibility(View.VISIBLE);
            nameImage5.setVisibility(View.GONE);
            nameImage6.setVisibility(View.GONE);
            distDesc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);

        } else if (currentFilter.equalsIgnoreCase("5")) {
            nameImage.setVisibility(View.GONE);
            nameImage1.setVisibility(View.GONE);
            nameImage2.setVisibility(View.GONE);
            nameImage3.setVisibility(View.GONE);
            nameImage5.setVisibility(View.VISIBLE);
            nameImage6.setVisibility(View.GONE);
            dateAsc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);


        } else if (currentFilter.equalsIgnoreCase("6")) {
            nameImage.setVisibility(View.GONE);
            nameImage1.setVisibility(View.GONE);
            nameImage2.setVisibility(View.GONE);
            nameImage3.setVisibility(View.GONE);
            nameImage5.setVisibility(View.GONE);
            nameImage6.setVisibility(View.VISIBLE);
            dateDesc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);


        }
    }

    @Override
    public void notifyData(ArrayList<Stage> stages) {
        // Both callbacks replace the stored stages, so a failure still overwrites any earlier
        // list.
        this.stages = stages;
    }

    @Override
    public void notifyFailure(ArrayList<Stage> stages) {
        this.stages = stages;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 repeats the permission request and 9999 is handed to currentTask. 1111 and any other
        // code are ignored.
        switch (requestCode) {
            case 103:
                requestHelper.requestPermissions(103);
                break;
            case 1111:
                break;
            case 9999:
                // currentTask must already be set when a 9999 result arrives.
                currentTask.onActivityResult(requestCode);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Hidden in every branch, including just before finish.
        filterDivider.setVisibility(View.GONE);
        if (detailLayout.getVisibility() == View.VISIBLE) {
            // The summary belongs to the detail panel being closed.
            filterSummary = "";
            detailLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            if (showFab) {
                fab.setVisibility(View.VISIBLE);
            }
            filterListRel.setVisibility(View.GONE);
            expandableList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            expandableList.setEnabled(true);
            emptyText.setEnabled(true);
            // Re-filter on a background thread only when there are retailers. An empty list just
            // shows the list and empty text again.
            if (retailerList.size() != 0) {
                // The runnable gets the shared static list itself, not a copy.
                ArrayList<Retailer> list = retailerList;
                progressDialog = ProgressDialog2.showProgress(this, "", "");
                try {
                    searchThread = new Thread(new RetailerFilterRunnable(this, list));
                    searchThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (expandableList.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            // Returning from the filter panel shows the list again without reloading or
            // re-filtering.
            bottomBar.setVisibility(View.GONE);
            if (showFab) {
                fab.setVisibility(View.VISIBLE);
            }
            filterListRel.setVisibility(View.GONE);
            expandableList.setVisibility(View.VISIBLE);
            expandableList.setEnabled(true);
            emptyText.setEnabled(true);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
