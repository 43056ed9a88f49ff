package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.CheckedInCustomerWithTime;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.CampaignsBinding;
import unnamed.DataPasser;
import unnamed.DispatchClickListener6;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Campaigns (VM) of one customer: loads the campaigns (K getCampaignData), keeps those that apply
 * to the customer and the user's roles, and lists them as promoted, pending (not yet reported for
 * this customer), running (already reported, may be reported again) and previous (ended). A running,
 * pending or promoted row opens the campaign form (RunningCampaignsActivity); a previous row opens its
 * report history (CampaignsReportHistryActivity).
 */
public class CampaignsActivity extends BaseDrawerActivity implements DataPasser<CampainData> {

    CampaignsBinding binding;
    Retailer retailer;
    SQLiteDataSource dataSource;
    View refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CampaignsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolBar(this, getString(R.string.action_title_vm), null, 0, 0);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // ReportVmActivity passes "retailer", the customer action tiles pass "customer".
            retailer = (Retailer) (extras.containsKey("retailer") ? extras.getSerializable("retailer") : extras.getSerializable("customer"));
        }
        if (AppController.getAppMode().equals("1")) {
            String contentString = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
            if (!TextUtils.isEmpty(contentString)) {
                retailer = GsonHelper.getInstance().fromJson(contentString, Retailer.class);
            }
        }
        if (retailer == null) {
            // The promoter drawer passes nothing: the checked-in customer is used.
            CheckedInCustomerWithTime checkedIn = Utils.getInstance().getCheckedInCustomer(this);
            if (checkedIn != null) {
                retailer = checkedIn.getRetailer();
            }
        }

        refreshView = findViewById(R.id.vRefresh);
        refreshView.findViewById(R.id.errorButton).setOnClickListener(v -> loadCampaigns());
        binding.tvPromotedCamping.setOnClickListener(new DispatchClickListener6(this, 0));
        loadCampaigns();
    }

    void loadCampaigns() {
        refreshView.setVisibility(View.GONE);
        showProgressDialogWithText("");
        DBManagerKotlin.Companion.fetchCampaigns(this);
    }

    /**
     * Shows or hides the promoted campaign rows when their header is tapped.
     */
    public static void togglePromotedVisibility(CampaignsActivity activity, View view) {
        View items = activity.findViewById(R.id.ll_promoted_camping_items);
        items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyDataPasser(ArrayList<CampainData> campaigns) {
        final ArrayList<CampainData> promoted = new ArrayList<>();
        final ArrayList<CampainData> pending = new ArrayList<>();
        final ArrayList<CampainData> running = new ArrayList<>();
        final ArrayList<CampainData> previous = new ArrayList<>();
        ArrayList<CampainData> visible = new ArrayList<>();
        if (retailer != null && campaigns != null) {
            for (CampainData data : campaigns) {
                Utils.getInstance().filterCampaigns(retailer, data, visible);
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date today = Utils.getInstance().getStartOfDay(new Date());
        for (CampainData data : visible) {
            if (!Utils.getInstance().isRoleMatch(data.getView_allow_roles())) {
                continue;
            }
            boolean ended = data.getStatus() == null || data.getStatus() == 3 || data.getStatus() == 4;
            if (!ended && data.getType() != null && data.getType() != 2) {
                try {
                    Date start = dateFormat.parse(data.getStart_date());
                    Date end = dateFormat.parse(data.getEnd_date());
                    if (start.after(today)) {
                        continue;
                    }
                    ended = end.before(today);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (ended) {
                previous.add(data);
                continue;
            }
            boolean submitted = dataSource.isCampaignSubmitted("" + data.getId(), retailer.getId());
            if ("1".equals(data.getSubmit_once()) && submitted) {
                previous.add(data);
            } else if ("1".equals(data.getIs_promoted())) {
                promoted.add(data);
            } else if (submitted) {
                running.add(data);
            } else {
                pending.add(data);
            }
        }
        runOnUiThread(() -> {
            hideProgressDialog();
            showRows(promoted, (LinearLayout) findViewById(R.id.ll_promoted_camping_items), binding.tvPromotedCamping, false);
            showRows(pending, binding.pendingCampaignLayout, binding.tvPendingCampaigns, false);
            showRows(running, binding.runningCampaign, binding.tvRunningCampaigns, false);
            showRows(previous, binding.prevCampaigns, binding.tvPrevCampaigns, true);
            findViewById(R.id.ll_promoted_camping).setVisibility(promoted.isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.tv_promoted_campaigns)).setText(String.valueOf(promoted.size()));
        });
    }

    private void showRows(ArrayList<CampainData> list, LinearLayout container, TextView header, boolean history) {
        container.removeAllViews();
        header.setText(header.getText().toString().replaceAll(" \\(\\d+\\)$", "") + " (" + list.size() + ")");
        for (final CampainData data : list) {
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, container, false);
            row.setText(TextUtils.isEmpty(data.getCampaign_short_name()) ? data.getName() : data.getCampaign_short_name());
            row.setOnClickListener(v -> {
                if (history) {
                    openHistory(data);
                } else {
                    openCampaign(data);
                }
            });
            container.addView(row);
        }
    }

    void openCampaign(CampainData data) {
        Bundle b = new Bundle();
        b.putInt("CID", data.getId());
        b.putBoolean("editable", true);
        b.putBoolean("isPreviewMode", false);
        if ("1".equals(data.getSubmit_once())) {
            b.putBoolean("isSubmitOnce", true);
        }
        b.putInt("fromRun", 1);
        b.putString("short_name", data.getCampaign_short_name());
        b.putSerializable("retailer", retailer);
        Intent intent = new Intent(this, RunningCampaignsActivity.class);
        intent.putExtra("campaignDefaultform", "campaignDefaultform");
        intent.putExtras(b);
        startActivityForResult(intent, 19999);
    }

    void openHistory(CampainData data) {
        Intent intent = new Intent(this, CampaignsReportHistryActivity.class);
        intent.putExtra("campaign_data", data);
        intent.putExtra("retailerId", retailer == null ? null : retailer.getId());
        startActivity(intent);
    }

    @Override
    public void notifyFailurePasser(ArrayList<CampainData> campaigns) {
        runOnUiThread(() -> {
            hideProgressDialog();
            refreshView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CampainData> campaigns) {
        notifyFailurePasser(campaigns);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved report is passed on to the caller (ReportVmActivity, the customer screen).
        if (resultCode == RESULT_OK || resultCode == 19999) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onMenuItemClicked(int grp, DrawerMenuItem item) {
    }
}
