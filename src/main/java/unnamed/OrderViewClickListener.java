package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.ViewOrderCustomFields;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class OrderViewClickListener implements View.OnClickListener {
    final OrderViewHolder orderDetail;

    OrderViewClickListener(OrderViewHolder orderViewHolder) {
        this.orderDetail = orderViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Opens the custom fields screen only when online; otherwise it shows a connection toast.
        if (DBManager.isNetworkConnected(this.orderDetail.context)) {
            Intent intent = new Intent(this.orderDetail.context, ViewOrderCustomFields.class);
            intent.putExtra("order", this.orderDetail.order);
            // IDs containing "Order_" are sent as not from the server; all others as from the
            // server.
            if (this.orderDetail.order.getOrderid().contains("Order_")) {
                intent.putExtra("fromServer", false);
            } else {
                intent.putExtra("fromServer", true);
            }
            intent.putExtra("FromScreen", "my_activity");
            // An existing instance is brought forward instead of a new one being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.orderDetail.context.startActivity(intent);
            return;
        }
        Utils.getInstance().showShortToast(this.orderDetail.context, this.orderDetail.context.getString(R.string.internet_connection));
    }
}
