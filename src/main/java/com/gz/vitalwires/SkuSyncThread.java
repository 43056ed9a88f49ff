package com.gz.vitalwires;

import android.os.Looper;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Loads the SKUs for the dispatch's distributor. Cached SKUs go straight to delivery confirmation;
 * online starts the SKU service; offline shows a toast.
 */
class SkuSyncThread extends Thread {
    final DispatchDetail detail;

    SkuSyncThread(DispatchDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void run() {
        try {
            // The offline branch shows a toast from this thread. Looper.prepare throws if a Looper
            // already exists, hence the null check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.detail.hideProgressDialog();
        }
        SQLiteDataSource instance = SQLiteDataSource.getInstance(new MySQLiteHelper(this.detail.getApplicationContext()));
        try {
            // The confirmation dialog is posted to the UI thread, since this code runs in the
            // background.
            if (instance.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", this.detail.dispatchOrder.getDistributor_id())) {
                this.detail.hideProgressDialog();
                DispatchDetail dispatchDetail = this.detail;
                Objects.requireNonNull(dispatchDetail);
                dispatchDetail.runOnUiThread(new DeliveryConfirmRunnable(dispatchDetail));
            } else if (DBManager.isNetworkConnected(this.detail)) {
                DispatchDetail.startSkuService(this.detail);
            } else {
                Utils utils = Utils.getInstance();
                DispatchDetail dispatchDetail = this.detail;
                utils.showShortToast(dispatchDetail, dispatchDetail.getString(R.string.not_able_to_load_updated_sku_list));
                this.detail.hideProgressDialog();
            }
        } catch (Exception e2) {
            // Any failure only logs and hides the progress dialog.
            System.out.println(e2.getMessage());
            this.detail.hideProgressDialog();
        }
    }
}
