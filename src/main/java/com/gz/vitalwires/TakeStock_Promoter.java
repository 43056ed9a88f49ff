package com.gz.vitalwires;

import android.os.Bundle;
import android.text.TextUtils;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Take stock from the promoter menu ("stock_type"): the take-stock screen for the promoter's
 * customer. The routes pass at most "retailer"; without it the stored customer (retailerKey) is used.
 */
public class TakeStock_Promoter extends TakeStock_ProductListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Retailer customer = (Retailer) getIntent().getSerializableExtra("retailer");
        if (customer == null) {
            String retailerJson = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
            if (!TextUtils.isEmpty(retailerJson)) {
                customer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
            }
        }
        getIntent().putExtra("customer", customer);
        super.onCreate(savedInstanceState);
    }

    /**
     * The promoter (user role "1") takes stock from the SKUs of the store's distributors, the ones
     * its search filters by; the other roles load as on the customer hub.
     */
    @Override
    public void fetchSkuData() {
        if (!AppController.getBeatRouteThree().equals("1")) {
            super.fetchSkuData();
            return;
        }
        String distributorList = Utils.getInstance().getDistributorIdSqlList(retailer);
        if ("()".equals(distributorList))
            distributorList = retailer.distributor_id;
        String distributors = distributorList;
        new Thread(() -> DBManagerKotlin.Companion.getSkuList(this, distributors, null, null, false, 0)).start();
    }
}
