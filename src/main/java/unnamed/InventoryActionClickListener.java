package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.utils.Utils;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener serves two targets: $r8$classId picks the branch and f$0 holds the object it
 * acts on, so the id and the object's type must match when it is built.
 */
public final /* synthetic */ class InventoryActionClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ InventoryActionClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MyInventoryActivity myInventoryActivity = (MyInventoryActivity) this.f$0;
                int i = MyInventoryActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(myInventoryActivity, "this$0");
                // The stock request screen opens only when online. Offline, the user gets a toast
                // and nothing starts.
                if (Utils.getInstance().isOnline(myInventoryActivity)) {
                    Intent intent = new Intent(myInventoryActivity, (Class<?>) StockRequestCreateActivity.class);
                    // "12" is put as a String, so the receiving screen must read it with
                    // getStringExtra.
                    intent.putExtra("screen_type", "12");
                    myInventoryActivity.startActivity(intent);
                } else {
                    myInventoryActivity.showToast(myInventoryActivity.getString(R.string.check_your_internet_connection));
                }
                break;
            default:
                VanProductAdapter.ViewHolder viewHolder = (VanProductAdapter.ViewHolder) this.f$0;
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                // Forwards the click to the row's product image so both run the same handler.
                viewHolder.getBinding().ivProduct.callOnClick();
                break;
        }
    }
}
