package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;

/**
 * Runs on the UI thread and writes the synced stock figures into the row. When the item's Sauom
 * has a convert rate, figures are divided by it; otherwise raw values are shown.
 */
class StockUpdateRunnable implements Runnable {
    final ProductStockSyncRunnable sync;
    final Product product;

    StockUpdateRunnable(ProductStockSyncRunnable sync, Product product) {
        this.sync = sync;
        this.product = product;
    }

    public void run() {
        // With stockUpdatesDisabled set, the row keeps what it shows.
        if (sync.adapter.listView.stockUpdatesDisabled) return;

        // Any parse failure, e.g. an empty lastOrder, stops the update at that field. Fields
        // already written stay as written.
        try {
            if (!TextUtils.isEmpty(sync.item.getSauom().getConvertRate())) {
                String roundOf;
                String lastOrder = product.getLastOrder();
                String coverRate = sync.item.getSauom().getConvertRate();
                String suggestedOrder = product.getSuggestOrder();
                String retailer = product.getRetailerStock();
                if (!TextUtils.isEmpty(retailer)) {
                    // Example: retailer stock 24 at rate 12 passes 2.0 to formatCurrency.
                    double parseDouble = Double.parseDouble(retailer) / Double.parseDouble(coverRate);
                    sync.holder.priceView.setText(sync.adapter.utils.formatCurrency(parseDouble, false));
                } else {
                    sync.holder.priceView.setText("");
                }

                String distributor = product.getDistributorStock();
                if (!TextUtils.isEmpty(distributor)) {
                    double parseDouble2 = Double.parseDouble(distributor) / Double.parseDouble(coverRate);
                    sync.holder.dsStockView.setText(sync.adapter.utils.formatCurrency(parseDouble2, false));
                } else {
                    sync.holder.dsStockView.setText("");
                }

                String vanStock = sync.item.getProduct().getVan_stock();
                if (!TextUtils.isEmpty(vanStock)) {
                    // Stock mode "2" shows van stock unconverted, and modes "4" and "5" divide it
                    // by the rate. Any other mode leaves totalView unchanged.
                    if (AppController.getStockMode().equalsIgnoreCase("2"))
                        sync.holder.totalView.setText(vanStock);

                    if (AppController.getStockMode().equalsIgnoreCase("4") || AppController.getStockMode().equalsIgnoreCase("5")) {
                        double parseDouble3 = Double.parseDouble(vanStock) / Double.parseDouble(coverRate);
                        sync.holder.totalView.setText(sync.adapter.utils.formatCurrency(parseDouble3, false));
                    }
                } else {
                    sync.holder.totalView.setText("");
                }

                double parseDouble4 = Double.parseDouble(lastOrder) / Double.parseDouble(coverRate);
                sync.holder.loStockView.setText(sync.adapter.utils.formatCurrency(parseDouble4, false));
                double parseDouble5 = Double.parseDouble(suggestedOrder) / Double.parseDouble(coverRate);
                // Suggested order rounds up to whole units: 25 at rate 12 gives 3.
                roundOf = String.valueOf((int) Math.ceil(parseDouble5));
                sync.holder.dividerView.setText(roundOf);
            } else {
                sync.holder.loStockView.setText(product.getLastOrder());
                sync.holder.dividerView.setText(product.getSuggestOrder());
                sync.holder.priceView.setText(product.getRetailerStock());
                sync.holder.dsStockView.setText(product.getDistributorStock());
                sync.holder.totalView.setText(sync.item.getProduct().getVan_stock());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
