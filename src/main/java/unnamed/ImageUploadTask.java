package unnamed;

import com.gz.vitalwires.dao.Retailer;

/**
 * Background step after a retailer image URL arrives: stores the URL in every table that keeps the
 * retailer, through RetailerAdapter.updateS3Url (kind 1). ScheduledRetailerAdapter, which passes
 * kind 2, is created nowhere and is not served here.
 */
class ImageUploadTask implements Runnable {
    final Object adapter;
    final Retailer retailer;
    final String url;
    final String type;
    final int kind;

    ImageUploadTask(Object adapter, Retailer retailer, String url, String type, int kind) {
        this.adapter = adapter;
        this.retailer = retailer;
        this.url = url;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void run() {
        RetailerAdapter.updateS3Url((RetailerAdapter) adapter, retailer, url, type);
    }
}
