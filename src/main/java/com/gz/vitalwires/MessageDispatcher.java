package com.gz.vitalwires;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.KeyExtractor;
import unnamed.MappingFunction;
import unnamed.TaskRunnable;

/**
 * Handler callback that chooses its action by type; each case casts the target to its own activity
 * class.
 */
public final class MessageDispatcher implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageDispatcher(PermissionGateActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                {
                    Activity activity = (LogSales_ProductListActivity) this.target;
                    int defaultIndex = LogSales_ProductListActivity.DEFAULT_INDEX;
                    // The bundle must hold an ArrayList under "sku_group_list". Collectors.toMap
                    // throws IllegalStateException on a duplicate key and NullPointerException on
                    // a null value.
                    Map map = (Map) ((ArrayList) message.getData().getSerializable("sku_group_list")).stream()
                            .collect(Collectors.toMap(KeyExtractor.SKU_GROUP_ID, MappingFunction.SKU_TRIPLE));
                    // The grouped map is applied on the UI thread by TaskRunnable type 6.
                    activity.runOnUiThread(new TaskRunnable(activity, map, 6));
                    return false;
                }
            case 1:
                ProductListView.handleLoaderMessage((ProductListView) this.target, message);
                return false;
            case 2:
                ((RetailerCreateKt2) this.target).handleOtpMessage(message);
                return false;
            default:
                {
                    TakeStock_Promoter takeStock_Promoter = (TakeStock_Promoter) this.target;
                    int defaultIndex = TakeStock_Promoter.DEFAULT_FLAG;
                    // Same grouping for stock. The map goes to the question listener once the
                    // "retailer_stock" / "detail_level" custom fields are fetched.
                    Map map = (Map) ((ArrayList) message.getData().getSerializable("sku_group_list")).stream()
                            .collect(Collectors.toMap(KeyExtractor.SKU_GROUP_ID, MappingFunction.SKU_PROMOTER_TRIPLE));
                    DBManagerKotlin.Companion.getCustomFieldsDataWithCallback(takeStock_Promoter, "retailer_stock", "detail_level",
                            new QuestionListPasser(takeStock_Promoter, map));
                    return false;
                }
        }
    }
}
