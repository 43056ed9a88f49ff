package unnamed;

import android.view.View;

class SheetCloseClickListener implements View.OnClickListener {
    final ManualDiscountSheet owner;

    SheetCloseClickListener(ManualDiscountSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The main layout is shown again whether or not a listener exists.
        this.owner.mainLayout.setVisibility(View.VISIBLE);
        ManualDiscountSheet.DiscountSheetListener listener = this.owner.listener;
        // With a listener set, it handles the cancel and this sheet is not dismissed here.
        if (listener != null) {
            listener.onDiscountCancelled();
            return;
        }
        this.owner.dismiss();
    }
}
