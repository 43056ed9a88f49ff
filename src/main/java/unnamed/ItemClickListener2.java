package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter;

/**
 * The adapter's real type depends on listenerType. A mismatch throws ClassCastException only when
 * the view is clicked.
 */
public final class ItemClickListener2 implements View.OnClickListener {
   public final int listenerType;
   public final Object adapter;
   public final int position;

   public ItemClickListener2(RecyclerView.Adapter adapter, int position, int type) {
      this.listenerType = type;
      this.adapter = adapter;
      // The position is fixed at construction and is not refreshed if items move.
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.listenerType) {
         case 0:
            VanProductAdapter.showItemInfo((VanProductAdapter)this.adapter, this.position, view);
            break;
         default:
            SubtypeCountSelectAdapter.SubtypeViewHolder.onItemClick((SubtypeCountSelectAdapter)this.adapter, this.position, view);
      }
   }
}
