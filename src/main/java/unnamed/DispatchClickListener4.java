/*
 * Routes one click to a handler chosen by type: cases 0 to 2 hand the item and the clicked view to
 * the host's handler, and case 4 dials the number shown in the item TextView. Type 3 and any other
 * value reach default and do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.RetailerCreateKt3;
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.TeamRetailerData;
import com.gz.vitalwires.utils.Utils;

/**
 * Click listener shared by several screens. type picks the case, and host and item must be the
 * types that case casts them to.
 */
public final class DispatchClickListener4 implements View.OnClickListener {
    public final Object host;
    public final Object item;
    /**
     * Fixed at construction; a host or item of the wrong class only shows up as ClassCastException
     * when the view is clicked.
     */
    public final int type;

    public DispatchClickListener4(Object host, Object item, int type) {
        this.host = host;
        this.item = item;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((TeamRetailerMapFragment) this.host).onRetailerClicked((TeamRetailerData) this.item, view);
                break;
            case 1:
                ((RetailerCreateKt3) this.host).openContactEditor((ContactPerson) this.item, view);
                break;
            case 2:
                VanProductAdapter.Helpers.openSkuDetail((VanProductAdapter) this.host, (ProductLineItem) this.item, view);
                break;
            case 4:
                // AddContactsFragment's underlined contact number dials it.
                Utils.getInstance().dialPhone(((Fragment) this.host).requireContext(), ((TextView) this.item).getText().toString());
                break;
            default:
                break;
        }
    }
}
