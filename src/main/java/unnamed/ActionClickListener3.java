package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.AssociatedCustomersData;
import com.gz.vitalwires.model.responseKT.ItemsItem;

import java.util.ArrayList;

/**
 * One listener serves three click targets. kind picks the static handler in onClick, and it also
 * decides how target, data and extra are cast.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;
    public final Object extra;

    public ActionClickListener3(BaseViewHolder baseViewHolder, int i, AssociatedCustomersData associatedCustomersData, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.target = baseViewHolder;
        this.position = i;
        this.data = associatedCustomersData;
        this.extra = arrayList;
    }

    /**
     * This constructor is kind 0. Here data is the view holder and extra is the item, so the field
     * roles differ from the other constructor.
     */
    public ActionClickListener3(StockRequestExpandableAdapter stockRequestExpandableAdapter, StockRequestExpandableAdapter.ViewHolder viewHolder, int i, ItemsItem itemsItem) {
        this.kind = 0;
        this.target = stockRequestExpandableAdapter;
        this.data = viewHolder;
        this.position = i;
        this.extra = itemsItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StockRequestExpandableAdapter.confirmQuantity((StockRequestExpandableAdapter) this.target, (StockRequestExpandableAdapter.ViewHolder) data, position, (ItemsItem) extra, view);
                return;
            case 1:
                CustomerViewHolder.onSelectClick((CustomerViewHolder) target, position, (AssociatedCustomersData) data, (ArrayList) extra, view);
                return;
            // Any kind other than 0 or 1 lands here, so target must then be an
            // AssociatedCustomerViewHolder.
            default:
                AssociatedCustomerViewHolder.onPrimaryClick((AssociatedCustomerViewHolder) target, position, (AssociatedCustomersData) data, (ArrayList) extra, view);
                return;
        }
    }
}
