package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses its dialog. Kind 0 and every other kind take separate branches,
 * but both end in dismiss().
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each branch also reads a static field of a fragment class before dismissing.
        switch (this.kind) {
            case 0:
                Dialog dialog2 = this.dialog;
                int i = AccountStatementFragment.initialPage;
                gu.h(dialog2, "$dialog");
                dialog2.dismiss();
                return;
            default:
                Dialog dialog3 = this.dialog;
                int i2 = InventoryFragment.ZERO;
                gu.h(dialog3, "$dialog");
                dialog3.dismiss();
                return;
        }
    }
}
