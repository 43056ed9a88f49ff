package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Click listener that dismisses its dialog. Kind 0 and every other kind take separate branches,
 * but both end in dismiss().
 */
public final class DialogDismissListener implements View.OnClickListener, DialogInterface.OnDismissListener {
    public final int kind;
    public final Dialog dialog;
    final UomDialogOpener opener;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.opener = null;
    }

    DialogDismissListener(UomDialogOpener opener) {
        this.kind = 0;
        this.dialog = null;
        this.opener = opener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal calls showKeyboard with the adapter's activity, not with the dialog
        // passed in.
        Utils.getInstance().showKeyboard(opener.adapter.activity);
    }

    @Override
    public final void onClick(View view) {
        // Each branch also reads a static field of a fragment class before dismissing.
        switch (this.kind) {
            case 0:
                Dialog dialog2 = this.dialog;
                int i = AccountStatementFragment.initialPage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
            default:
                Dialog dialog3 = this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                dialog3.dismiss();
                return;
        }
    }
}
