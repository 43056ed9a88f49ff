package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gz.vitalwires.LogSales_ProductListActivity
import com.gz.vitalwires.ProcessPaymentActivity
import com.gz.vitalwires.ProductListView
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.RunningCampaignsActivity
import com.gz.vitalwires.SubmitFeedbackActivity
import com.gz.vitalwires.TakeStock_ProductListActivity
import com.gz.vitalwires.dao.CustomerInsights
import com.gz.vitalwires.sqlite.DataStoreManager

/**
 * ViewHolder that represents a customer insight attached with a [CustomerInsights] object
 * */
class InsightViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.tvTitle)
    private val subTitle: TextView = itemView.findViewById(R.id.tvReason2)
    private val goImageView: AppCompatImageView = itemView.findViewById(R.id.ivGo)

    override fun bind(
        context: Context,
        position: Int,
        anyObj: Any,
        list: ArrayList<out Any>?
    ) {
        val customerInsights =  anyObj as CustomerInsights

        // The go arrow and row clicks apply only inside RetailersViewActivity; in other hosts the
        // row is shown without an arrow and without a click listener.
        if (context is RetailersViewActivity) {
            // Type "23" rows hide the arrow but still get the click listener below.
            if (customerInsights.type_id == "23") {
                goImageView.visibility = View.GONE
            } else {
                goImageView.visibility = View.VISIBLE
            }

            itemView.setOnClickListener { view -> onRowClick(context, customerInsights, this, view) }
        } else {
            goImageView.visibility = View.GONE
        }

        title.text = customerInsights.name
        subTitle.text = customerInsights.task_description_1
    }

    companion object {
        @JvmStatic
        fun onRowClick(context: Context, customerInsights: CustomerInsights, viewHolder: InsightViewHolder, view: View?) {
            (context as RetailersViewActivity).apply {
                val currentRetailer = RetailersViewActivity.currentRetailer

                // A non-empty ref_id takes precedence over type_id and opens the campaign with
                // that id; toInt throws NumberFormatException if ref_id is not a whole number.
                if (!customerInsights.ref_id.isNullOrEmpty()) {
                    val mBundle = Bundle()
                    mBundle.putInt("CID", customerInsights.ref_id.toInt())
                    mBundle.putBoolean("editable", true)
                    mBundle.putBoolean("isPreviewMode", false)
                    mBundle.putBoolean("fromRetailerView", true)
                    mBundle.putInt("fromRun", 1)
                    mBundle.putSerializable("retailer", currentRetailer)
                    val mIntent = Intent(viewHolder.context, RunningCampaignsActivity::class.java)
                    mIntent.putExtra("campaignDefaultform", "campaignDefaultform")
                    mIntent.putExtras(mBundle)
                    startActivity(mIntent)
                } else {
                    // Each type_id is compared to one exact string, including "4.1", so an
                    // unmatched type does nothing on click.
                    if (customerInsights.type_id == "1") {
                        // place order action for retailer
                        OrderCart.clearAll()
                        val intent = Intent(viewHolder.context, ProductListView::class.java)
                        intent.putExtra("customer", currentRetailer)
                        startActivity(intent)
                    }
                    //--- log sales action ----
                    if (customerInsights.type_id == "4.1") {
                        var intent = Intent(viewHolder.context, LogSales_ProductListActivity::class.java)
                        val dataStoreManager = DataStoreManager.getInstance(viewHolder.context, "PreferencesBeatRoute")
                        val isEndCustomerAccepted = dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)
                        // When both customer-info sales and associated-customer sales are allowed,
                        // the choice is offered through the log-sales dialog.
                        if (isEndCustomerAccepted == true && dataStoreManager.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false) == true) {
                            (viewHolder.context as RetailersViewActivity).showActionDialog("dialog_logSales", null, null)
                        } else {
                            // Setting the value for the selected option in Sale Page.
                            intent = Intent(viewHolder.context, LogSales_ProductListActivity::class.java)
                            // At most one of the two flags is true here, so "option" names
                            // whichever is enabled, or is empty when neither is.
                            if (dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false) == true) {
                                intent.putExtra("option", "End Consumer selected")
                            } else if (dataStoreManager.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false) == true) {
                                intent.putExtra("option", "Associated Buyer selected")
                            } else {
                                intent.putExtra("option", "")
                            }
                            intent.putExtra("retailer", currentRetailer)
                            startActivity(intent)
                        }
                    }

                    if (customerInsights.type_id == "5") {
                        // take stock action for retailer
                        val intent = Intent(viewHolder.context, TakeStock_ProductListActivity::class.java)
                        intent.putExtra("customer", currentRetailer)
                        startActivity(intent)
                    }

                    if (customerInsights.type_id == "2") {
                        // feedback action for retailer
                        val intent = Intent(viewHolder.context, SubmitFeedbackActivity::class.java)
                        intent.putExtra("customer", currentRetailer)
                        startActivity(intent)
                    }

                    if (customerInsights.type_id == "7") {
                        // payment Proccess for retailer
                        OrderCart.clearAll()
                        val intent = Intent(viewHolder.context, ProcessPaymentActivity::class.java)
                        intent.putExtra("customer", currentRetailer)
                        // These extras tell ProcessPaymentActivity that it was opened from the
                        // retailer profile.
                        intent.putExtra("paymentType", true)
                        intent.putExtra("distributor_change", true)
                        intent.putExtra("parent_activity", "parent_retailer_profile")
                        startActivity(intent)
                    }
                }
            }

        }
    }
}
