package unnamed;

import android.view.View;

import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.dialog.AllCustomFieldsDialog;

/**
 * Click listener shared by several screens. type picks the case, and host must be the type that
 * case casts it to.
 */
public final class ActivityListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ActivityListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BarCodeProductList.Companion.onScanClick((BarCodeProductList) this.host, view);
                break;
            case 2: {
                // The header shows or hides the filter's details, as ClickListener's case 2 does.
                DialogBinding dialogBinding = (DialogBinding) this.host;
                if (dialogBinding.detailsLayout.getVisibility() == View.VISIBLE) {
                    dialogBinding.detailsLayout.setVisibility(View.GONE);
                } else {
                    dialogBinding.detailsLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 5:
                ((AllCustomFieldsDialog) this.host).dismiss();
                break;
            case 6:
                OrderViewHolder.showSyncingToast((OrderViewHolder) this.host, view);
                break;
            default:
                break;
        }
    }
}
