package unnamed;

import android.view.View;

import com.gz.vitalwires.fragment.DistributorSelectionDialogFragment;

/**
 * Close button listener shared by several sheets. type picks the case, and host must be the type
 * that case casts it to.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public CloseClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                ((DistributorSelectionDialogFragment) this.host).dismiss();
                break;
            default:
                break;
        }
    }
}
