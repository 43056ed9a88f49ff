package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.CustomerUpdateHistory.RetailerUpdateHistoryAdapter;
import com.gz.vitalwires.CustomerUpdateHistory.RetailerUpdateHistoryAdapter.RetailerHeaderViewHolder;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.fragment.CustomerTargetFragment;

/**
 * One listener class serves three screens. kind picks the handler, and the three objects are cast
 * to that handler's parameter types.
 */
public final class DispatchClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchClickListener3(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 or 1 goes to the CustomerTargetFragment handler. A wrong object
        // type fails with ClassCastException on click, not at construction.
        switch (this.kind) {
            case 0:
                RetailerHeaderViewHolder.onRetailerClick((Retailer) this.target, (RetailerHeaderViewHolder) this.payload, (RetailerUpdateHistoryAdapter) this.extra, view);
                return;
            case 1:
                ViewOrderActivity.onMarkPaymentConfirmed((ViewOrderActivity) this.target, (AppCompatCheckBox) this.payload, (AlertDialog) this.extra, view);
                return;
            default:
                CustomerTargetFragment.onRetailerStatusClick((CustomerTargetFragment) this.target, (DialogFilterBinding) this.payload, (View) this.extra, view);
                return;
        }
    }
}
