package com.gz.vitalwires;

import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.KeyExtractor;
import unnamed.MappingFunction;

/** Message handler that loads SKU group list. */
public final class ProductListMessageCallback implements Handler.Callback {
    public ProductListMessageCallback(TakeStock_ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        TakeStock_ProductListActivity activity = this.activity;
        int i = TakeStock_ProductListActivity.DEFAULT_FLAG;

        // Builds a map keyed by SKU group id; toMap throws IllegalStateException on a duplicate
        // id, and a missing extra throws NullPointerException.
        Map groupMap = (Map) ((ArrayList) message.getData().getSerializable("sku_group_list")).stream().collect(
                Collectors.toMap(KeyExtractor.SKU_GROUP_ID, MappingFunction.SKU_TRIPLE));


        DBManagerKotlin.Companion.getSettingValue(activity, "retailer_stock", "detail_level", new QuestionListPasser(activity, groupMap));

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public final TakeStock_ProductListActivity activity;
}
