package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.gz.vitalwires.CustomWebViewActivity
import com.gz.vitalwires.CustomerUpdateHistory.RetailerUpdateHistoryAdapter
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.activity.VerifyMobileNumber
import com.gz.vitalwires.dao.ItemsItem
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlin.jvm.internal.Ref

/**
 * One listener class serves several screens. type picks the branch, and adapterContext and vh must
 * hold the types that branch casts them to, or the click throws ClassCastException.
 */
class DispatchClickListener5(private val adapterContext: Any, private val vh: Any, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Types 1 to 6 each have a branch. Any other value goes to the distributor enable handler.
        when (type) {
            1 -> {
                (adapterContext as RetailerUpdateHistoryAdapter.RetailerHeaderViewHolder).onCallClick(v)
            }

            2 -> {
                (adapterContext as CampaignListAdapter).let { adapter ->
                    val campaignData = vh as CampainData
                    // Opens the web view in "Report" mode for this campaign. The campaign id is
                    // converted to Int before it is put in the "campaignId" extra.
                    adapter.getContext().startActivity(
                        Intent(
                            adapter.getContext(), CustomWebViewActivity::class.java
                        ).putExtra(
                            adapter.getContext().getString(R.string.from_option), "Report"
                        ).putExtra("campaignId", campaignData.id.toInt())
                    )
                }
            }
            3 -> {
                val retailerCreateActivity = adapterContext as RetailerCreateKt3
                val alertDialog = vh as AlertDialog

                // Finishes the activity first, then dismisses the dialog it was showing.
                retailerCreateActivity.finish()
                alertDialog.dismiss()
            }

            4 -> {
                VerifyMobileNumber.clearOtpAndDismiss(
                    adapterContext as DataStoreManager, vh as VerifyMobileNumber, v
                )
            }
            5 -> {
                ItemListHost.clearItem(adapterContext as ItemListHost, vh as ItemsItem, v)
            }
            6 -> {
                (adapterContext as ReasonAdapter).onReasonClicked(vh as String)
            }

            else -> {
                // This fallback expects a Distributor and a VanDistributorSelectionAdapter, in that order.
                VanDistributorSelectionAdapter.onEnableClick(adapterContext as Distributor, vh as VanDistributorSelectionAdapter, v)
            }

        }
    }

}
