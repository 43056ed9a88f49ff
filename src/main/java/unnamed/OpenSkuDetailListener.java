package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.dao.ProductLineItem;

class OpenSkuDetailListener implements View.OnClickListener {

    final DispatchProductViewHolder owner;

    OpenSkuDetailListener(DispatchProductViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Adapter positions are one ahead of items, so position 3 reads items[2]. Position 0 would
        // give index -1 and throw.
        ProductLineItem item = (ProductLineItem) owner.items.get(owner.getAdapterPosition()-1);
        Intent intent = new Intent(owner.context,
                SkuDetailActivity.class);
        intent.putExtra("product", item.getProduct());
        // The context must be a DispatchDetail, or the cast throws.
        intent.putExtra("distributorId", ((DispatchDetail)owner.context).pendingTag);
        owner.context.startActivity(intent);
    }
}
