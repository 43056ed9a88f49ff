package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.utils.Utils;

class DialogShowListener implements DialogInterface.OnShowListener
    {
        final UomDialogOpener opener;

        DialogShowListener(UomDialogOpener opener)
        {
            this.opener = opener;
        }

        @Override
        public void onShow(DialogInterface dialog)
        {
            // Once the dialog is shown, the soft keyboard is requested through the adapter's
            // activity.
            Utils.getInstance().showSoftKeyboard(opener.adapter.activity);
        }
    }
