package com.gz.vitalwires;

import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.utils.Utils;

/**
 * Background step of the read-only remark screen: asks for a signed URL of the saved stock
 * picture. The URL comes back through TakeStockRemarkActivity.onTaskResult, which shows it.
 */
class LoadStockImageRunnable implements Runnable {
    final TakeStockRemarkActivity activity;
    final Stock stock;

    LoadStockImageRunnable(TakeStockRemarkActivity activity, Stock stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public void run() {
        Utils.getInstance().fetchS3Url(activity, "retailer/retailer_stock/response", stock.getImageName(), "", null, null, "image");
    }
}
