package unnamed;

import com.gz.vitalwires.ProductListView;

/**
 * Posts one of two ProductListView actions, chosen by kind.
 */
public final class ProductListRunner implements Runnable {

    public final int kind;
    public final ProductListView view;

    public ProductListRunner(ProductListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ProductListView productListView = this.view;
        switch (i) {
            case 0:
                ProductListView.initAdapter(productListView);
                return;
            // Any kind other than 0 shows the distributor name.
            default:
                ProductListView.showDistributorName(productListView);
                return;
        }
    }
}
