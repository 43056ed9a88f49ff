package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class OrderShareClickListener implements View.OnClickListener {
    final OrderViewHolder outer;

    final Order order;

    OrderShareClickListener(OrderViewHolder outer, Order order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Built from the retailer name, the order view URL and the company key in
        // "PreferencesBeatRoute", which defaults to an empty string.
        String shareMessage = outer.context.getString(R.string.spin_share_message_order, outer.retailer.name, order.getCustomer_app_order_view_url(), DataStoreManager.Companion.getInstance(outer.context, "PreferencesBeatRoute").getString(PreferenceKeys.companyKey, ""));
        Utils utils = Utils.getInstance();
        Context context = outer.context;
        Objects.requireNonNull(utils);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // Plain ACTION_SEND with no chooser; Android throws ActivityNotFoundException if no app
        // handles text/plain.
        context.startActivity(intent);
    }
}
