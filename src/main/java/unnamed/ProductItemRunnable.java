package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.Objects;

/**
 * Re-applies cart schemes starting from one line item.
 */
class ProductItemRunnable implements Runnable {
   final CartSchemeAdapter owner;
   final ProductLineItem item;

   ProductItemRunnable(CartSchemeAdapter owner, ProductLineItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void run() {
      // Groups are refreshed before any scheme is applied.
      this.owner.refreshGroups();
      this.owner.allowQuantityStep = true;
      if (this.owner.discountedItems.size() > 0) {
         // applies the schemes to this item and every item after it
         for(int index = this.owner.discountedItems.indexOf(this.item); index < this.owner.discountedItems.size(); ++index) {
            this.owner.listView.quantityLayout.setVisibility(View.VISIBLE);
            ProductLineItem nextItem = this.owner.discountedItems.get(index);
            Objects.requireNonNull(this.owner);
            CartSchemeAdapter.applySchemes(this.owner, nextItem);
         }
      } else {
         // With no discounted items, only this item gets the schemes.
         CartSchemeAdapter.applySchemes(this.owner, this.item);
      }

   }
}
