package unnamed;

import android.view.View;

import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;

/**
 * Type 0 routes to the primary handler. Any other value, including negatives, routes to the
 * secondary one.
 */
public final class StockRequestClickListener implements View.OnClickListener {
   public final int listenerType;
   public final StockRequestCreateActivity activity;


   public StockRequestClickListener(StockRequestCreateActivity stockRequestCreateActivity, int type) {
      this.listenerType = type;
      this.activity = stockRequestCreateActivity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.listenerType) {
         case 0:
            this.activity.toggleCategoryList(view);
            break;
         default:
            this.activity.toggleBrandList(view);
      }
   }
}
