package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import com.gz.vitalwires.utils.Utils

class LedgerSummarySheet : BottomSheetDialogFragment() {
    private var binding: CreditLimitDialogBinding? = null
    private var currency = ""
    private var openOrdersValue : Double = 0.0

    companion object {
        const val MODE_DEFAULT = 0

        /**
         * Held in the companion, so the value is shared by every sheet and must be set through the
         * setters before the view is created.
         */
        private var outstandingBalance: Double = 0.0
        private lateinit var list : ArrayList<RetailerLedgerInfo>

        private fun isListSet() = ::list.isInitialized
        
        @JvmStatic
        fun setOutstandingBalance(outstandingBalance: Double) {
            this.outstandingBalance = outstandingBalance
        }
        
        @JvmStatic
        fun setRetailerList(ledgerInfo: ArrayList<RetailerLedgerInfo>) {
            list = ledgerInfo
        }
    }
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreditLimitDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isListSet()) {
            dismissAllowingStateLoss()
            return
        }
        
        currency = Utils.getInstance().getCurrencySymbol(context)

        // An exact 0.0 balance, including one never set, shows the not-available text instead of a
        // formatted amount.
        if (outstandingBalance == 0.0) {
            binding?.tvCreditValue?.text = getString(R.string.na_text)
        } else {
            binding?.tvCreditValue?.text = "${currency} ${Utils.getInstance().formatCurrency(outstandingBalance,false)}"
        }

        // list[0] is read without a check, so setRetailerList needs a non-empty list first; a
        // non-numeric credit_limit shows 0.0.
        binding?.creditLimitValue?.let { creditText ->
            creditText.text = "$currency ${Utils.getInstance().formatCurrency(list[0].credit_limit.toDoubleOrNull() ?: 0.0,false)}"
        }
        // An empty or null closing balance shows "0.0" instead of being parsed.
        if (!TextUtils.isEmpty(list[0].closing_balance))
            binding?.tvOutStandingBalance?.let { balText ->
                balText.text = "$currency ${Utils.getInstance().roundToDecimals(list[0].closing_balance.toDouble(),2)}"
            }
        else binding?.tvOutStandingBalance?.text = "$currency 0.0"

        // Any parse failure, such as a blank open_orders_value, shows 0.0 instead.
        try {
            openOrdersValue = Utils.getInstance().roundToDecimals(list[0].open_orders_value.toDouble(),2)
        }catch (e : Exception) {
            openOrdersValue = 0.0
        }

        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        binding?.imageCross?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.openOrderValue?.text = "${currency} $openOrdersValue"

        binding?.imgInfo?.setOnClickListener {
            if (Utils.getInstance().isNetworkConnected(activity))
                Utils.getInstance().showOutstandingBalanceDailog(it, activity, "opted_calc", null)
            else Utils.getInstance()
                .showToastMessage(activity, resources.getString(R.string.no_internet_connection))
        }


    }
    
    val viewCache = mutableMapOf<Int, View>()
}
