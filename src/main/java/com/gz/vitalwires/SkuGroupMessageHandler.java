package com.gz.vitalwires;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.KeyExtractor;
import unnamed.MappingFunction;
import unnamed.TeamRetailerMapFragment;

/**
 * Message callback whose action depends on kind: 0 forwards to the team retailer map fragment, and
 * any other value feeds a ProcessReturnActivity. The target must match the kind or the cast fails.
 */
public final class SkuGroupMessageHandler implements Handler.Callback{
    public final int kind;
    public final Object target;

    public SkuGroupMessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled;
        switch (this.kind) {
            case 0:
                TeamRetailerMapFragment fragment = (TeamRetailerMapFragment)this.target;
                fragment.handleStatusMessage(message);
                // Returning false lets the Handler's own handleMessage run as well.
                handled = false;
                break;
            default:
                final ProcessReturnActivity activity = (ProcessReturnActivity)this.target;
                int filter = ProcessReturnActivity.FILTER_NONE;
                Objects.requireNonNull(activity);
                // Collectors.toMap throws IllegalStateException on duplicate keys and throws on
                // null values.
                final Map data = (Map)((ArrayList)message.getData().getSerializable("sku_group_list"))
                        .stream().collect(Collectors.toMap(KeyExtractor.SKU_GROUP_ID, MappingFunction.SKU_TRIPLE));
                activity.selectedCustomValues = data;
                activity.runOnUiThread(new ActionRunnable2(activity, 4));
                handled = false;
        }

        return handled;
    }
}
