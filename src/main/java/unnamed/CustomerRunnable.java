package unnamed;

import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.fragment.CustomerTargetFragment;

/**
 * UI-thread task shared by several screens. type picks the case, and target must be the type that
 * case casts it to.
 */
public final class CustomerRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CustomerRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 15:
                BarCodeProductList.Companion.showNoNetwork((BarCodeProductList) this.target);
                break;
            case 18:
                ((CustomerTargetFragment) this.target).fetchRetailers();
                break;
            case 20:
                LocationProvider.Companion.reportLastLocation((LocationProvider) this.target);
                break;
            default:
                break;
        }
    }
}
