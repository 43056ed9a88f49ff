package unnamed;

import android.view.View;

/**
 * Click listener shared by two bottom sheets; kind picks the action and target must be the
 * matching sheet, or the cast throws.
 */
public final class ClickAction2 implements View.OnClickListener {
   public final Object target;
   public final int kind;

   public ClickAction2(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 2:
            LogSalesBottomSheet.onAssociatedBuyerClick((LogSalesBottomSheet) this.target, view);
            return;
         case 4:
            // The close icon of the remark sheet only dismisses it.
            ((StockRemarkSheet) this.target).dismiss();
            return;
      }
   }
}
