package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shows where an order was taken (its latitude and longitude) in the maps app.
 */
class MapClickListener implements View.OnClickListener {
    final OrderViewHolder holder;

    MapClickListener(OrderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?q=" + holder.order.getLat() + "," + holder.order.getLon()));
        holder.context.startActivity(intent);
    }
}
