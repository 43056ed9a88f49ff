package com.gz.vitalwires;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.SkuGroupKeyFunction;
import unnamed.SkuGroupValueFunction;
import unnamed.StockGroupKeyFunction;
import unnamed.StockGroupValueFunction;
import unnamed.TaskRunnable;

/**
 * Handler callback that chooses its action by type; each case casts the target to its own activity
 * class.
 */
public final class MessageDispatcher implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageDispatcher(AppBaseActivity activity, int i) {
        this.type = i;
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
                            .collect(Collectors.toMap(SkuGroupKeyFunction.INSTANCE, SkuGroupValueFunction.INSTANCE));
                    // The grouped map is applied on the UI thread by TaskRunnable type 6.
                    activity.runOnUiThread(new TaskRunnable(activity, map, 6));
                    return false;
                }
            case 1:
                ProductListView.handleLoaderMessage((ProductListView) this.target, message);
                return false;
            case 2:
                RetailerCreateKt2.handleOtpMessage((RetailerCreateKt2) this.target, message);
                return false;
            default:
                {
                    TakeStock_Promoter takeStock_Promoter = (TakeStock_Promoter) this.target;
                    int defaultIndex = TakeStock_Promoter.DEFAULT_INDEX;
                    // Same grouping for stock. The map goes to the question listener once the
                    // "retailer_stock" / "detail_level" custom fields are fetched.
                    Map map = (Map) ((ArrayList) message.getData().getSerializable("sku_group_list")).stream()
                            .collect(Collectors.toMap(StockGroupKeyFunction.INSTANCE, StockGroupValueFunction.INSTANCE));
                    DBManagerKotlin.Companion.getCustomFieldsDataWithCallback(takeStock_Promoter, "retailer_stock", "detail_level",
                            new TakeStock_Promoter.PromoterQuestionListener(takeStock_Promoter, map));
                    return false;
                }
        }
    }
}
