package unnamed;

import android.view.View;

import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin;

/**
 * Click listener shared by several screens. type picks the case, and host must be the type that
 * case casts it to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ClickHandler(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 2: {
                // Reset of the filter dialog: no priority and no frequency stay checked.
                DialogBinding dialogBinding = (DialogBinding) this.host;
                dialogBinding.highRadio.setChecked(false);
                dialogBinding.mediumRadio.setChecked(false);
                dialogBinding.lowRadio.setChecked(false);
                dialogBinding.weeklyRadio.setChecked(false);
                dialogBinding.monthlyRadio.setChecked(false);
                break;
            }
            case 4:
                // InventoryAdapter's row button: its stock info sheet is ClickListener's case 4.
                new ClickListener(this.host, 4).onClick(view);
                break;
            case 7:
                ((ViewIndividualTourVisit_kotlin) this.host).openPicView(view);
                break;
            default:
                break;
        }
    }
}
