/*
 * Wraps one piece of UI work in a Runnable so it can be posted, carrying two untyped payloads and
 * an int that picks the work. run switches on type, casts first and second to what that case
 * needs, and calls into the matching screen, view pair or adapter. Types other than 3, 4, 7, 8, 10
 * and 13 do nothing.
 */
package unnamed;

import android.view.View;

import com.gz.vitalwires.RetailerCreateKt2;
import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter;
import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity;
import com.gz.vitalwires.dao.AssociatedCustomersData;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.ArrayList;

import valvoFen.VideoPlayerActivity_Kotlin;

/**
 * UI-thread task shared by several screens. type picks the case, and first and second must be the
 * types that case casts them to.
 */
public final class BrandListNotifier implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public BrandListNotifier(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // The casts happen only here, so a wrong pairing of type and payloads goes unnoticed at
        // construction and fails with ClassCastException when run executes.
        switch (this.type) {
            case 3:
                ((AssociateCustomerActivityPromoter) this.first).showCustomerListWithMessage((ArrayList<AssociatedCustomersData>) this.second);
                break;
            case 4:
                SelectAssociateCustomerActivity.Companion.showSearchAndList((SelectAssociateCustomerActivity) this.first, (ArrayList<AssociatedCustomersData>) this.second);
                break;
            case 7:
                ((RetailerCreateKt2) this.first).onLocationFetched((LocationFetched) this.second);
                break;
            case 8:
                // The answer text gives way to the image.
                ((View) this.first).setVisibility(View.GONE);
                ((View) this.second).setVisibility(View.VISIBLE);
                break;
            case 10:
                CartSchemeAdapter.showAppliedSchemes((CartSchemeAdapter) this.first, (ProductLineItem) this.second);
                break;
            case 13:
                ((VideoPlayerActivity_Kotlin) this.first).handleLocationFetched((LocationFetched) this.second);
                break;
            // Any other type is ignored without error.
            default:
                break;
        }
    }
}
