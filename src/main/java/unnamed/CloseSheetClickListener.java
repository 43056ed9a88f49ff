package unnamed;

import android.view.View;

/**
 * Close icon of the log-sales sheet: dismisses the sheet.
 */
final class CloseSheetClickListener implements View.OnClickListener {
    final LogSalesBottomSheet sheet;

    CloseSheetClickListener(LogSalesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        this.sheet.dismiss();
    }
}
