package unnamed

import com.gz.vitalwires.Cues.Bean.CueProductBean
import com.gz.vitalwires.Cues.CuesProductListActivity
import com.gz.vitalwires.dao.OverduePayment

class CueOverdueCallback(private val product: CueProductBean,
                         private val activity: CuesProductListActivity,
                         private val position: Int): DataNotifier<OverduePayment> {
    /**
     * The invoices are stored on the product before the row update is posted, and null clears
     * them. The update runs on the UI thread.
     */
    override fun notifyData(payment: ArrayList<OverduePayment>?) {
        product.overdue_invoices =  payment
        activity.hideProgressDialog()
        activity.runOnUiThread(ProductUpdateRunnable(activity, position, product))
    }
}
