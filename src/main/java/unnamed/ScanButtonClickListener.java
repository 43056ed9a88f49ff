package unnamed;

import android.view.View;

import com.gz.vitalwires.BarCodeScanActivity;

class ScanButtonClickListener implements View.OnClickListener {
    final BarCodeScanController owner;
    final String label;
    final BarCodeScanController.ScanResultCallback selection;

    ScanButtonClickListener(BarCodeScanController owner, String label, BarCodeScanController.ScanResultCallback selection) {
        this.owner = owner;
        this.label = label;
        this.selection = selection;
    }

    /**
     * owner.activity must be a BarCodeScanActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        // Label and callback are stored first, so anything the call below triggers already sees
        // them.
        this.owner.selectedLabel = this.label;
        this.owner.selectedCallback = this.selection;
        ((BarCodeScanActivity) this.owner.activity).permissionHelper.requestPermissions(102);
    }
}
