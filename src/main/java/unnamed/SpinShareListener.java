/*
 * On click, fills spin_share_message_order with the retailer's name, the dispatch's customer view
 * URL and the stored company name, then sends it as plain text through ACTION_SEND.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;

/** Shares the dispatch's spin link as plain text, like the order spin share. */
class SpinShareListener implements View.OnClickListener {
    final DispatchViewHolder outer;

    SpinShareListener(DispatchViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // If no company name is stored under companyKey, the empty-string default goes into the
        // message.
        String shareMessage = outer.context.getString(R.string.spin_share_message_order, outer.retailer.name, outer.dispatchOrder.getcustomer_app_dispatch_view_url(), DataStoreManager.Companion.getInstance(outer.context, "PreferencesBeatRoute").getString(PreferenceKeys.companyKey, ""));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        outer.context.startActivity(intent);
    }
}
