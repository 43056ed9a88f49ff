package unnamed;

import android.view.View;

import com.gz.vitalwires.CustomerDaoResponse;
import com.gz.vitalwires.dao.LoyaltyPointsData;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.responseKT.ItemsItem;

import java.util.ArrayList;

/**
 * The kind picks the handler, and owner, data and extra must be the types that handler casts to,
 * or a ClassCastException follows.
 */
public final class ActionClickListener4 implements View.OnClickListener {
   public final Object owner;
   public final Object data;
   public final Object extra;
   public final int position;
   public final int kind;

   public ActionClickListener4(BaseViewHolder controller, int position, Task task, ArrayList list, int kind) {
      this.kind = kind;
      this.owner = controller;
      this.position = position;
      this.data = task;
      this.extra = list;
   }

   /**
    * This constructor always uses kind 0, the stock request quantity dialog.
    */
   public ActionClickListener4(StockRequestExpandableAdapter controller, ItemsItem item, StockRequestExpandableAdapter.ViewHolder holder, int position) {
      this.kind = 0;
      this.owner = controller;
      this.data = item;
      this.extra = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 opens the quantity dialog and kind 1 handles a loyalty points row. Every other kind
      // handles a retailer item.
      switch (this.kind) {
         case 0:
            StockRequestExpandableAdapter.showQuantityDialog((StockRequestExpandableAdapter)this.owner, (ItemsItem)this.data, (StockRequestExpandableAdapter.ViewHolder)this.extra, this.position, view);
            break;
         case 1:
            LoyaltyPointsViewHolder.handleRowClick((LoyaltyPointsViewHolder)this.owner, this.position, (LoyaltyPointsData)this.data, (ArrayList)this.extra, view);
            break;
         default:
            RetailerViewHolder.handleItemClick((RetailerViewHolder)this.owner, this.position, (CustomerDaoResponse)this.data, (ArrayList)this.extra, view);
      }
   }
}
