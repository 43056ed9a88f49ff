package unnamed;

import android.view.View;

/**
 * The stock header's arrow: opens the stock's other information (remarks, picture, answers)
 * through the activity's StockListener.
 */
class RightArrowClickListener implements View.OnClickListener {
    final StockSummaryAdapter.StockHeaderViewHolder holder;

    RightArrowClickListener(StockSummaryAdapter.StockHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StockSummaryAdapter adapter = holder.getAdapter();
        adapter.stockListener.onStockUpdated(adapter.stock);
    }
}
