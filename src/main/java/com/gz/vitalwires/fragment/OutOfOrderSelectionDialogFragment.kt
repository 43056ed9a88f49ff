package com.gz.vitalwires.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.ViewOrderActivity
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import unnamed.BottomSheetShowListener
import unnamed.OutOfDeliveryOrderAdapter
import unnamed.OutOfDeliveryOrderSelectionDialogBinding

/**
 * Bottom sheet that lists out-of-delivery orders. Tapping one opens it in ViewOrderActivity and
 * closes the sheet.
 */
class OutOfOrderSelectionDialogFragment : BottomSheetDialogFragment() {
    private var binding: OutOfDeliveryOrderSelectionDialogBinding? = null

    /**
     * Inputs arrive through static fields, not arguments. Both must be assigned before
     * onViewCreated runs, or the lateinit read throws. A sheet restored after the process was
     * recreated takes them back from its saved state.
     */
    companion object {
        lateinit var mScheduleData: ScheduleData
        lateinit var mDataList: ArrayList<OutOfDeliveryOrderItemResponse>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable("schedule_data")?.let { mScheduleData = it as ScheduleData }
        savedInstanceState?.getSerializable("data_list")?.let { mDataList = it as ArrayList<OutOfDeliveryOrderItemResponse> }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("schedule_data", mScheduleData)
        outState.putSerializable("data_list", mDataList)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OutOfDeliveryOrderSelectionDialogBinding.inflate(inflater, container, false)
        val view: View = binding!!.rootLayout

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currencySymbol: String = Utils.getInstance().getCurrencySymbol(context)
        // Each tap builds an Order from the item. orderId, value and retailer must be non-null, or
        // the !! throws.
        val adapter = OutOfDeliveryOrderAdapter(context!!, mDataList) { outOfDeliveryItem ->
            val order = Order()
            order.orderid = outOfDeliveryItem.orderId!!.toString()
            order.amount = outOfDeliveryItem.value!!.toDouble()
            order.customer = outOfDeliveryItem.retailer!!.toString()
            order.date = outOfDeliveryItem.dateTime
            order.type_name = "order"
            // The customer name and subtype come from the shared schedule, not from the tapped
            // item.
            order.customerName = mScheduleData.name
            order.retailer_subtype = mScheduleData.retailer_subtype
            order.creationdate = outOfDeliveryItem.dateTime
            order.orderStatus = outOfDeliveryItem.status
            // ViewOrderActivity receives the order, an empty DispatchOrder, screen code "16" and
            // fromServer set to true.
            val dispbatchOrderintent = Intent(activity, ViewOrderActivity::class.java)
            dispbatchOrderintent.putExtra("Order", order)
            dispbatchOrderintent.putExtra("dispatchOrder", DispatchOrder())
            dispbatchOrderintent.putExtra("FromScreen", "16")
            dispbatchOrderintent.putExtra("fromServer", true)
            startActivity(dispbatchOrderintent)
            // The sheet closes once the order screen has been launched.
            dismiss()
        }

        val mLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.tvTitle?.setText(activity?.getString(R.string.select_order_to_deliver))
        binding?.rvDistributorList?.layoutManager = mLayoutManager
        binding?.rvDistributorList?.adapter = adapter
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
    }
}
