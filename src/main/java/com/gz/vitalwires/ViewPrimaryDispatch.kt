package com.gz.vitalwires

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.DispatchDetails
import com.gz.vitalwires.dao.PrimaryDispatchData
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.DispatchRetailerHistory
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomFontTextView
import unnamed.DispatchDetailsAdapter
import unnamed.DispatchMessageCallback

/**
 * Shows one primary dispatch: header totals and its item lines, fetched by invoice id. Results
 * come back as messages to messageHandler.
 */
class ViewPrimaryDispatch : PermissionGateActivity() {
    private var dispatchHistory: DispatchRetailerHistory? = null
    private var detailsAdapter: DispatchDetailsAdapter? = null
    private var fromServer: Boolean? = null
    private var dispatchDetails: ArrayList<DispatchDetails>? = null
    /**
     * Created during construction on the main thread, so handleDispatchMessage runs on the UI
     * thread and may touch views.
     */
    private val messageHandler: Handler = Handler(DispatchMessageCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.primary_dispatch_detail)
        initToolBar(this,
            getString(R.string.view_dispatch),
            null,
            0,
            0
        )
        dispatchHistory = intent.getSerializableExtra("dispatch") as DispatchRetailerHistory
        fromServer = intent.getBooleanExtra(
            "fromServer",
            false
        )
        // With no invoice id no request is made and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(dispatchHistory?.invoiceId)) {
            showProgressDialog()
            val dispatchId = dispatchHistory!!.invoiceId
            DBManagerKotlin.getPrimaryDispatchDetail(
                this,
                dispatchId,
                messageHandler
            )
        }
        // Only the layout manager is set here. The adapter is attached once dispatch data arrives.
        val viewOrderSummary = findViewById<RecyclerView>(R.id.lvViewOrderSummary)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewOrderSummary.layoutManager = layoutManager
    }

    /**
     * what 1 carries the result under "dispatchData", while 2 and 3 only clear the progress
     * indicators. Returning false also lets the Handler's own handleMessage run, which a plain
     * Handler leaves empty.
     */
    fun handleDispatchMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                hideProgressDialog()
                val results = msg.data
                if (results != null) {
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar1)
                    progressBar.visibility = View.GONE
                    val dispatchDetailsData = results.getSerializable("dispatchData")
                    // A payload of any other type is treated as null.
                    val dispatchData: PrimaryDispatchData? = if (dispatchDetailsData is PrimaryDispatchData) {
                        dispatchDetailsData
                    } else {
                        null
                    }
                    dispatchDetails = dispatchData!!.details

                    val viewOrderID = findViewById<CustomFontTextView>(R.id.txtViewForOrderID)
                    viewOrderID.text = dispatchData.invoice_number

                    val tvAddress = findViewById<CustomFontTextView>(R.id.tvAddress)
                    tvAddress.text = dispatchData.distributor_name

                    val invoiceNumber = findViewById<AppCompatTextView>(R.id.tv_dispatch_invoice_number)
                    invoiceNumber.text = dispatchData.invoice_number

                    val totalValue = findViewById<AppCompatTextView>(R.id.tv_total_value)
                    totalValue.text = "${dispatchData.value}"

                    val receivedStatus = findViewById<AppCompatTextView>(R.id.tv_received_status_value)
                    receivedStatus.text = dispatchData.receieved_status

                    val tvNetValue = findViewById<CustomFontTextView>(R.id.tvNetValue)
                    // Net value is value plus total_tax, e.g. value 1000 and tax 180 show the
                    // currency symbol followed by 1180.
                    tvNetValue.text = Utils.getInstance().getCurrencySymbol(this) + dispatchData.value?.let {
                        dispatchData.total_tax!! + it
                    }

                    val tvTotalTaxValue = findViewById<CustomFontTextView>(R.id.tvTotalTaxValue)
                    tvTotalTaxValue.text = Utils.getInstance().getCurrencySymbol(this) + dispatchData.total_tax

                    val totalGross = findViewById<CustomFontTextView>(R.id.tvTotalGross)
                    // Gross is the value before tax.
                    totalGross.text = Utils.getInstance().getCurrencySymbol(this) + dispatchData.value

                    // The order id comes from the history passed in, not from the fetched data,
                    // and shows "--" when absent.
                    if (dispatchHistory?.distributorOrderId != null) {
                        val orderID = findViewById<AppCompatTextView>(R.id.tv_order_id_value)
                        orderID.text = dispatchHistory!!.distributorOrderId.toString()
                    } else {
                        val orderID = findViewById<AppCompatTextView>(R.id.tv_order_id_value)
                        orderID.text  = "--"
                    }


                    // An invoice date that fails to parse as yyyy-MM-dd HH:mm:ss leaves tvDate as
                    // set in the layout.
                    try {
                        val date = findViewById<CustomFontTextView>(R.id.tvDate)
                        date.text = Utils.getInstance().reformatDate(
                            dispatchData.invoice_date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd MMM yyyy"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // fromServer was set in onCreate with a false default, so it is non-null here.
                    detailsAdapter = DispatchDetailsAdapter(this, dispatchDetails!!, fromServer!!)

                    val viewOrderSummary = findViewById<RecyclerView>(R.id.lvViewOrderSummary)
                    viewOrderSummary.adapter = detailsAdapter
                    detailsAdapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                hideProgressDialog()
                val progressBar1 = findViewById<ProgressBar>(R.id.progressBar1)
                progressBar1.visibility = View.GONE
            }
            3 -> {
                hideProgressDialog()
                val progressBar1 = findViewById<ProgressBar>(R.id.progressBar1)
                progressBar1.visibility = View.GONE

            }
        }
        return false
    }
}
