package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

/**
 * The stock header's retailer name: opens the retailer's profile. In app mode "1" the name is
 * shown grey and opens nothing; without a retailer id a toast says the information is missing.
 */
class RetailerNameClickListener implements View.OnClickListener {
    final StockSummaryAdapter.StockHeaderViewHolder holder;

    RetailerNameClickListener(StockSummaryAdapter.StockHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StockSummaryAdapter adapter = holder.getAdapter();
        Retailer retailer = adapter.summaryActivity.retailer;
        if (AppController.getModeFlag().equals("1")) {
            return;
        }
        if (retailer != null && !TextUtils.isEmpty(retailer.getId())) {
            Intent intent = new Intent(adapter.activity, RetailersViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("retailer", retailer);
            adapter.activity.startActivity(intent);
        } else {
            Utils.getInstance().showToast(adapter.activity, adapter.activity.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
        }
    }
}
