package unnamed;

import android.view.View;

import com.gz.vitalwires.ViewOrderActivity;

/**
 * host.context must be a ViewOrderActivity, or the cast fails on click.
 */
class ViewOrderClickListener implements View.OnClickListener {
    final OrderViewHolder host;

     ViewOrderClickListener(OrderViewHolder orderViewHolder) {
        this.host = orderViewHolder;
    }

    @Override
    public void onClick(View view) {
        ((ViewOrderActivity)host.context).loadCancelReasons();
    }
}
