package unnamed

import com.gz.vitalwires.dao.RetailerActivityData

class RetailerDataListener(fragment:TeamRetailerMapFragment) : DataPasser<RetailerActivityData> {
    private val fragment:TeamRetailerMapFragment
    init {
        this.fragment=fragment
    }
    override fun notifyDataPasser(retailerData: ArrayList<RetailerActivityData>) {
        // The update is posted to the UI thread. If the fragment has no activity, the data is
        // dropped.
        fragment.activity?.runOnUiThread { fragment.setupActivityList(retailerData) }
    }
    /**
     * Low-network and failure notices are ignored here.
     */
    override fun notifyLowNetworkPasser(retailerData: ArrayList<RetailerActivityData>){}
    override fun notifyFailurePasser(retailerData: ArrayList<RetailerActivityData>){}
}
