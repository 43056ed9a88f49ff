package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener
    {
        final CheckInSheetFragment dialog;

        DismissClickListener(CheckInSheetFragment dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v)
        {
            // The sheet is dismissed first. After that the listener is told about the cancel, but
            // only if one is set.
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onCancel2();
            }

        }
    }
