package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.utils.Utils;

class DialogDismissListener implements DialogInterface.OnDismissListener
    {
        final UomDialogOpener opener;

        DialogDismissListener(UomDialogOpener opener)
        {
            this.opener = opener;
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Every dismissal calls showKeyboard with the adapter's activity, not with the dialog
            // passed in.
            Utils.getInstance().showKeyboard(opener.adapter.activity);
        }
    }
