package com.gz.vitalwires.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.ProductListView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SkuDetail
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BottomSheetShowListener
import unnamed.DataNotifier
import unnamed.OrderPriceDialogBinding

class OrderPriceDialogFragment : BottomSheetDialogFragment() {
    // Instance of the interface to deliver action events.
    internal var listener: OnRelCreateClickListener? = null
    private var currency2 = ""
    private var binding: OrderPriceDialogBinding? = null

    companion object {
        var priceResponses = mutableListOf<SkuExternalPriceResponse>()
        var request: SkuDetailsRequest? = null

        fun newInstance(
            retailer : Retailer,
            request: SkuDetailsRequest
        ): OrderPriceDialogFragment {
            // The request is stored in the companion and in the fragment's arguments, from which
            // onViewCreated takes it back, so a fragment recreated by the system has it too.
            Companion.request = request
            return OrderPriceDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("request", request) }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@OrderPriceDialogFragment))
            // Tapping outside does not dismiss the sheet. It closes only through the close image,
            // rlSubmit or the proceed button.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnRelCreateClickListener, otherwise attaching throws and the
        // dialog never shows.
        if (context is OnRelCreateClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnRelCreateClickListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view: View?
        binding = OrderPriceDialogBinding.inflate(inflater, container, false)
        view = binding!!.root
        return view
    }

    /**
     * Every update uses binding?. so that a callback arriving without a binding changes nothing.
     */
    private val skuListPasser = object : DataNotifier<SkuExternalPriceResponse> {
        override fun notifyData(dataList: ArrayList<SkuExternalPriceResponse>) {
            CoroutineScope(Dispatchers.IO).launch {
                // This replaces the shared companion list with the callback's list, so every
                // instance sees the latest result.
                priceResponses = dataList
                // Each response overwrites the same views, so the last response in the list is the
                // one left on screen. SKU details are still applied for every response.
                for (response in priceResponses) {
                    withContext(Dispatchers.Main) {
                        if (!isAdded) return@withContext
                        // The currency is read in onViewCreated, so it is set before any callback
                        // can update the view.
                        binding?.orderValue?.text =
                            currency2 + " " + response.total_value
                        binding?.tvTitle?.text = getString(R.string.confirm_order_value)
                        binding?.dummyView1?.visibility = View.GONE
                        binding?.rlShimmer?.visibility = View.GONE
                        binding?.tvordervalue?.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(response.remark.toString())) {
                            binding?.tvremarks?.text = response.remark.toString()
                            binding?.tvremarks?.visibility = View.VISIBLE
                        }
                        // The pattern matches "0", "0.0" and "0.00" but not "0.", "00" or "0.5". A
                        // zero or empty credit hides only divider2, and the credit views keep
                        // their previous visibility.
                        if (response.available_credit.isNullOrEmpty() || response.available_credit!!.matches(
                                "^0(\\.0+)?$".toRegex()
                            )
                        ) {
                            binding?.view2?.visibility = View.GONE
                        } else {
                            binding?.tvCreditLimitValue?.text =
                                currency2 + " " + response.available_credit
                            binding?.tvCreditLimitValue?.visibility = View.VISIBLE
                            binding?.creditlimit?.visibility = View.VISIBLE
                            binding?.view2?.visibility = View.VISIBLE
                        }
                        binding?.rlSubmit?.visibility = View.VISIBLE
                        binding?.view?.visibility = View.VISIBLE
                        binding?.tverrormessage?.visibility = View.GONE
                        binding?.llErrorButton?.visibility = View.GONE
                    }

                    // This loop runs on the IO dispatcher, so applySkuDetail is called off the
                    // main thread.
                    val mDetails = response.details
                    for (detail in mDetails) {
                        val skuDetail = SkuDetail(
                            sku_id = detail.sku_id,
                            net_value = detail.net_value,
                            tax_rate = detail.tax_rate,
                            price_per_item = detail.price_per_item
                        )
                        (activity as? ProductListView)?.applySkuDetail(skuDetail)
                    }
                }
            }
        }


        override fun notifyFailure(errorList: ArrayList<SkuExternalPriceResponse>) {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main){
                    if (!isAdded) return@withContext
                    binding?.tverrormessage?.visibility = View.VISIBLE
                    binding?.llErrorButton?.visibility = View.VISIBLE
                    binding?.tvordervalue?.visibility = View.GONE
                    binding?.rlShimmer?.visibility = View.GONE
                    binding?.dummyView1?.visibility = View.GONE
                    binding?.rlSubmit?.visibility = View.GONE
                    binding?.tvTitle?.text = getString(R.string.failed_to_fetch)
                    binding?.tverrormessage?.text =
                        getString(R.string.order_value_error_message)
                }
            }

        }

        // This uses the same error layout as notifyFailure, differing only in the message text.
        override fun notifyLowNetwork(lowNetworkList: ArrayList<SkuExternalPriceResponse>) {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main){
                    if (!isAdded) return@withContext
                    binding?.tverrormessage?.visibility = View.VISIBLE
                    binding?.llErrorButton?.visibility = View.VISIBLE
                    binding?.tvordervalue?.visibility = View.GONE
                    binding?.rlShimmer?.visibility = View.GONE
                    binding?.dummyView1?.visibility = View.GONE
                    binding?.rlSubmit?.visibility = View.GONE
                    binding?.tvTitle?.text = getString(R.string.failed_to_fetch)
                    binding?.tverrormessage?.text =
                        getString(R.string.error_msg_order_value_no_network)
                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SQLiteDataSource.getInstance(
            MySQLiteHelper(context)
        )
        currency2 = Utils.getInstance().getCurrencySymbol(context)
        // This starts the price fetch for this fragment's request. The outcome arrives through
        // skuListPasser as data, failure or low network.
        request = arguments?.getSerializable("request") as SkuDetailsRequest? ?: request
        DBManagerKotlin.getExternalPrice(requireContext(), request!!, skuListPasser)

         binding?.orderValue?.visibility = View.VISIBLE

        binding?.ivClose?.setOnClickListener {
            listener?.onRelCreateClick()
        }
        binding?.errorButton?.setOnClickListener {
            // A retry resends the same companion request through the same notifier.
            DBManagerKotlin.getExternalPrice(requireContext(), request!!, skuListPasser)
        }
        binding?.proceedButton?.setOnClickListener {
            dismiss()
        }
        binding?.rlSubmit?.setOnClickListener {
            listener?.onRelCreateClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStop() {
        super.onStop()
        // This resets the shared count whenever the dialog stops, including when the app goes to
        // the background.
        ProductListView.listCount = 0
    }

    fun getCurrency2(): String {
        return currency2
    }

    interface OnRelCreateClickListener {
        fun onRelCreateClick()
    }
}
