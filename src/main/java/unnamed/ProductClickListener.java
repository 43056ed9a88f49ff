package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.dao.ProductLineItem;

class ProductClickListener implements View.OnClickListener{
        final OrderSummaryViewHolder viewHolder;
        ProductClickListener(OrderSummaryViewHolder holder){
            viewHolder = holder;
        }
        @Override
        public void onClick(View v) {
            // The items index is the layout position minus one, so row 1 shows items.get(0).
            // Position 0 has no matching item.
            ProductLineItem item = viewHolder.items.get(viewHolder.getLayoutPosition() - 1);
            Intent intent = new Intent(viewHolder.activity, SkuDetailActivity.class);
            intent.putExtra("product", item.getProduct());
            viewHolder.activity.startActivity(intent);
        }
    }
