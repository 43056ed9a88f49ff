package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the type second. The target's class must match the type used in
     * onShow.
     */
    public DialogShowListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Type 0 expects a StockRequestExpandableAdapter and shows the keyboard for its quantity
        // dialog. Any other value casts the target to VanProductAdapter, so a mismatch throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                StockRequestExpandableAdapter adapter = (StockRequestExpandableAdapter) this.target;
                adapter.getUtils().showKeyboard(adapter.getActivity());
                return;
            default:
                VanProductAdapter.Helpers.onDialogShown((VanProductAdapter) this.target, dialogInterface);
                return;
        }
    }
}
