package com.gz.vitalwires;

import android.os.Bundle;
import android.text.TextUtils;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;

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
}
