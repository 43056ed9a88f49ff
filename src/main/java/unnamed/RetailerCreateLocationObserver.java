package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.RetailerCreateKt2;
import com.gz.vitalwires.dao.LocationFetched;
import kotlin.jvm.internal.Intrinsics;

// Stops observing after the first accurate location and passes it on to the UI thread.
public final class RetailerCreateLocationObserver implements Observer {
    public final RetailerCreateKt2 activity;

    public RetailerCreateLocationObserver(RetailerCreateKt2 retailerCreateKt2) {
        this.activity = retailerCreateKt2;
    }

    @Override
    public final void onChanged(Object obj) {
        RetailerCreateKt2 retailerCreateKt2 = this.activity;
        LocationFetched locationFetched = (LocationFetched) obj;
        int i = RetailerCreateKt2.placeholderInt;
        Intrinsics.checkNotNullParameter(retailerCreateKt2, "this$0");
        // Removes every observer this activity registered on the accurate location, not just this
        // one, so later updates are ignored.
        retailerCreateKt2.locationViewModel.getAccurateLocation().removeObservers(retailerCreateKt2);
        // The location is handed on from the UI thread, since observers may touch views.
        retailerCreateKt2.runOnUiThread(new BrandListNotifier(retailerCreateKt2, locationFetched, 7));
    }
}
