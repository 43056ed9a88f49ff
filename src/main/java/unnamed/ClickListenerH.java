package unnamed;

import android.view.View;

import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;
import com.gz.vitalwires.dao.ProductLineItem;

/**
 * Click listener shared by several screens. type picks the case, and the values must be the types
 * that case casts them to.
 */
public final class ClickListenerH implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public ClickListenerH(Object first, Object second, Object third, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                VanProductAdapter.Helpers.decreaseQuantity((ProductLineItem) this.first, (VanProductAdapter.ViewHolder) this.second,
                        (VanProductAdapter) this.third, view);
                break;
            default:
                break;
        }
    }
}
