package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.CreditDebitDetail;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.SelectCustomerSourceDataActivity;
import com.gz.vitalwires.logsales_Promoter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import kotlin.jvm.internal.Intrinsics;

/**
 * The mode selects the target's type. Mode 0 expects CreditDebitDetail, mode 1
 * SelectCustomerSourceDataActivity, and any other mode logsales_Promoter.
 */
public final class MessageHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public MessageHandler(PermissionGateActivity receiver, int mode) {
        this.mode = mode;
        this.target = receiver;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
        Activity activity;
        switch (this.mode) {
            case 0:
                CreditDebitDetail.handleDetailMessage((CreditDebitDetail) this.target, msg);
                break;
            case 1:
                SelectCustomerSourceDataActivity receiver = (SelectCustomerSourceDataActivity) this.target;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                int what = msg.what;
                // For what 1 the list is posted to the UI thread, and for what 2 the end is marked
                // reached. Any other value only clears the loading flag.
                if (what != 1) {
                    if (what == 2) {
                        receiver.setEndReached(true);
                        receiver.hideProgressDialog();
                    }
                } else {
                    Serializable arrayList_data = msg.getData().getSerializable("customersourcedata");
                    // A missing or non-ArrayList payload is passed on as null.
                    ArrayList arrayList = arrayList_data instanceof ArrayList ? (ArrayList) arrayList_data : null;
                    receiver.runOnUiThread(new DispatchRunnable5(arrayList, receiver, 7));
                }
                // Runs for every message in mode 1, whatever its what value.
                receiver.setLoading(false);
                return true;
            default:
                logsales_Promoter context = (logsales_Promoter) this.target;
                logsales_Promoter instance = logsales_Promoter.instance;
                Objects.requireNonNull(context);
                // The bundle must hold this key; a null list fails on stream().
                ArrayList splits_sku_list = (ArrayList) msg.getData().getSerializable("sku_group_list");
                // Keys must be unique, since Collectors.toMap throws IllegalStateException on a
                // duplicate key.
                Map groups_sku_list = (Map) splits_sku_list.stream()
                        .collect(Collectors.toMap(KeyExtractor.SKU_GROUP_ID, MappingFunction.SKU_PROMOTER_TRIPLE));
                activity = context;
                activity.runOnUiThread(new RunOnUiRunnable(context, groups_sku_list, 7));
                break;
        }
        return false;
    }
}
