package unnamed;

// The branch of DialogShowListener2 that no caller posts (kind 0), moved here line for line. It calls
// StockRequestExpandableAdapter.onQuantityDialogShow, which no version declares (the adapter does this in an inline lambda),
// so this file stays out of the build (build/kept-out.txt). DialogShowListener2 runs kind 0 itself, with that lambda's body.

import android.content.DialogInterface;
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;

final class DialogShowListener2Orphan implements DialogInterface.OnShowListener {
    private final Object target;
    private final int type;

    DialogShowListener2Orphan(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                StockRequestExpandableAdapter.onQuantityDialogShow((StockRequestExpandableAdapter) this.target, dialogInterface);
                return;
        }
    }
}
