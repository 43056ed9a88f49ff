package unnamed;

import android.view.View;

/**
 * The stock header's "other information" text: opens the stock's remarks, picture and answers
 * through the activity's StockListener, as the arrow beside it does.
 */
class OtherInfoClickListener implements View.OnClickListener {
    final StockSummaryAdapter.StockHeaderViewHolder holder;

    OtherInfoClickListener(StockSummaryAdapter.StockHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StockSummaryAdapter adapter = holder.getAdapter();
        adapter.stockListener.onStockUpdated(adapter.stock);
    }
}
