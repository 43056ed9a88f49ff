package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ListUtils;
import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Loads campaigns, keeps those that apply to the current retailer, and splits them into type-1
 * (primary) and other (secondary) lists.
 */
public class ReportVmActivity extends BaseDrawerActivity implements DataPasser<CampainData> {

    private Retailer retailer;
    TextView titleView, descView, storeTitleView, storeDescView;
    View refreshView;

    private List<CampainData> allCampaigns = new ArrayList<>();
    ArrayList<CampainData> processedCampaigns = new ArrayList<>();
    List<CampainData> secondaryCampaigns = new ArrayList<>();
    List<CampainData> primaryCampaigns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils appUtils = Utils.getInstance();
        Objects.requireNonNull(appUtils);
        setContentView(R.layout.activity_report_vm);

        initToolBar(this, getString(R.string.action_title_vm), null, 0,0);

        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        storeTitleView = findViewById(R.id.tv_title_store);
        storeDescView = findViewById(R.id.tv_desc_store);
        LinearLayout linearLayout = findViewById(R.id.ll_campaign);
        LinearLayout linearLayoutStore = findViewById(R.id.ll_store);

        ProgressBar pbar = findViewById(R.id.pbar);

        refreshView = findViewById(R.id.vRefresh);
        Button btnRetry = refreshView.findViewById(R.id.errorButton);
        btnRetry.setOnClickListener(new ReportVmClickListener(this));

        showProgressDialogWithText("");

        if (getIntent().getExtras() != null) {
            // The retailer comes from the "customer" extra unless the beat-route preference
            // overrides it below.
            this.retailer = (Retailer) getIntent().getExtras().getSerializable("customer");
            this.retailer.getId();
        }

        // In beat route mode the retailer comes from the stored preferences
        if (AppController.getAppMode().equals("1")) {
            DataStoreManager storeManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
            String contentString = storeManager.getString(PreferenceKeys.retailerKey, "");
            // An empty stored value leaves the retailer from the intent in place.
            if (!TextUtils.isEmpty(contentString)) {
                this.retailer = GsonHelper.getInstance().fromJson(String.valueOf(contentString), Retailer.class);
                this.retailer.getId();
            }
        }

        DBManagerKotlin.Companion dbManager = DBManagerKotlin.Companion;
        dbManager.fetchCampaigns(this);

        // Both entry rows stay hidden until campaign data arrives.
        hideVisibility(new int[]{R.id.ll_campaign, R.id.ll_store});
    }

    /**
     * Retry path: when online, it shows progress, fetches again and hides the retry view. When
     * offline, it only posts ReportVmResultDisplay to the UI thread.
     */
    static void reloadCampaigns(ReportVmActivity activity) {
        if (DBManager.isNetworkConnected(activity.getApplicationContext())) {
            activity.showProgressDialogWithText("");
            DBManagerKotlin.Companion dbManager = DBManagerKotlin.Companion;
            dbManager.fetchCampaigns(activity);

            activity.refreshView.setVisibility(View.GONE);
        } else {
            activity.runOnUiThread(new ReportVmResultDisplay(activity));
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<CampainData> paramArrayList) {
        runOnUiThread(() -> {
            this.refreshView.setVisibility(View.VISIBLE);
            hideProgressDialog();
        });
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CampainData> paramArrayList) {
        runOnUiThread(() -> {
            this.refreshView.setVisibility(View.VISIBLE);
            hideProgressDialog();
        });
    }

    @Override
    public void notifyDataPasser(ArrayList<CampainData> paramArrayList) {
        hideProgressDialog();
        // An empty result while offline shows the retry view and changes no lists.
        if (ListUtils.isEmpty(paramArrayList) && !DBManager.isNetworkConnected(getApplicationContext())) {
            runOnUiThread(() -> this.refreshView.setVisibility(View.VISIBLE));
            return;
        }

        // New results are appended, so allCampaigns grows with every delivery.
        this.allCampaigns.addAll(paramArrayList);

        // Without a retailer nothing is filtered or shown.
        if (this.retailer != null) {
            ArrayList<CampainData> visibleCampaigns = new ArrayList<>();
            Iterator<CampainData> iterator = this.allCampaigns.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Split the campaigns that apply to this retailer by type
                    Iterator<CampainData> secondaryIterator = this.processedCampaigns.iterator();
                    while (secondaryIterator.hasNext()) {
                        CampainData campainData = secondaryIterator.next();
                        // Type 1 goes to primaryCampaigns; every other type goes to
                        // secondaryCampaigns.
                        if (campainData.getType() == 1) {
                            this.primaryCampaigns.add(campainData);
                        } else {
                            this.secondaryCampaigns.add(campainData);
                        }
                    }
                    break;
                }

                CampainData campainData = iterator.next();
                // filterCampaigns decides per campaign whether it belongs in visibleCampaigns for
                // this retailer.
                Utils.getInstance().filterCampaigns(this.retailer, campainData, visibleCampaigns);
                this.processedCampaigns = visibleCampaigns;
            }

            runOnUiThread(new ReportVmRefresher(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen is passed on to this screen's caller, and this screen
        // closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils appUtils = Utils.getInstance();
        Objects.requireNonNull(appUtils);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        Bundle bundle;

        DataStoreManager storeManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        // Both rows open CampaignsActivity with request code 2. The fromStoreKey preference, false
        // for campaigns and true for store, tells it which list was picked.
        switch (v.getId()) {
        case R.id.ll_campaign:
            bundle = new Bundle();
            bundle.putSerializable("retailer", this.retailer);
            intent = new Intent(this, CampaignsActivity.class);
            intent.putExtras(bundle);
            storeManager.putBoolean(PreferenceKeys.fromStoreKey, false);
            break;
        case R.id.ll_store:
            bundle = new Bundle();
            bundle.putSerializable("retailer", this.retailer);
            Intent storeIntent = new Intent(this, CampaignsActivity.class);
            storeIntent.putExtras(bundle);
            storeManager.putBoolean(PreferenceKeys.fromStoreKey, true);
            // The store row starts its own intent here, so the shared start below skips it. It
            // also does not get the reorder-to-front flag.
            startActivityForResult(storeIntent, 2);
        }

        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onMenuItemClicked(int grp, DrawerMenuItem item) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onHomePressed() {
        // When the app mode is "1", the home button opens the drawer, matching the menu icon
        // chosen in getHomeIcon.
        if (AppController.getAppMode().equalsIgnoreCase("1")) {
            this.mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected int getHomeIcon() {
        if (AppController.getAppMode().equalsIgnoreCase("1")) {
            this.mDrawerToggle.setDrawerIndicatorEnabled(true);
            return R.drawable.ic_menu_black_24dp;
        }
        this.mDrawerToggle.setDrawerIndicatorEnabled(false);
        return super.getHomeIcon();
    }
}
