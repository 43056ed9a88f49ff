package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;

/**
 * One dismiss listener for two adapters, chosen by kind. The owner must be the type that kind
 * expects.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((StockRequestExpandableAdapter) this.owner).onQuantityDialogDismiss(dialogInterface);
                return;
            // Any kind other than 0 is handled as a VanProductAdapter.
            default:
                VanProductAdapter.Helpers.onDialogDismissed((VanProductAdapter) this.owner, dialogInterface);
                return;
        }
    }
}
