package unnamed;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final VerifyEmailDialog dialogFragment;

    DismissDialogClickListener(VerifyEmailDialog verifyEmailDialog) {
        this.dialogFragment = verifyEmailDialog;
    }

    @Override
    public void onClick(View view) {
        // Valid only while the fragment holds a dialog; getDialog() is null otherwise.
        this.dialogFragment.getDialog().dismiss();
    }
}
