package com.gz.vitalwires.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.VanStockItem
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import unnamed.BottomSheetShowListener
import unnamed.ReasonSheetBinding
import unnamed.VanDistributorSelectionAdapter
import unnamed.VanDistributorSelectionListener

/**
 * Bottom sheet for choosing a distributor. A check change is reported to the host activity, and
 * then the sheet closes.
 */
class VanDistributorSelectionDialogFragment : BottomSheetDialogFragment() {
    private var binding: ReasonSheetBinding? = null

    /**
     * Shared static state: a later newInstance call replaces the lists and type for any sheet
     * still showing. A sheet restored after the process was recreated takes them back from its
     * saved state.
     */
    companion object {
        const val defaultMode = 0
        lateinit var mDistList: ArrayList<Distributor>
        lateinit var mSelectedDistList: ArrayList<VanStockItem>
        var selectionType: String? = null

        /**
         * Stores the inputs in the companion and returns a fragment with no arguments. This must
         * run before the sheet's view is created.
         */
        fun newInstance(
            distList: ArrayList<Distributor>,
            selectedDistributorList: ArrayList<VanStockItem>,
            type: String?,
        ): VanDistributorSelectionDialogFragment {
            mDistList = distList
            mSelectedDistList = selectedDistributorList
            selectionType = type
            return VanDistributorSelectionDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable("dist_list")?.let { mDistList = it as ArrayList<Distributor> }
        savedInstanceState?.getSerializable("selected_dist_list")?.let { mSelectedDistList = it as ArrayList<VanStockItem> }
        savedInstanceState?.let { selectionType = it.getString("selection_type") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("dist_list", mDistList)
        outState.putSerializable("selected_dist_list", mSelectedDistList)
        outState.putString("selection_type", selectionType)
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
        binding = ReasonSheetBinding.inflate(inflater, container, false)
        val view: View = binding!!.rootLayout

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currencySymbol: String = Utils.getInstance().getCurrencySymbol(context)
        val adapter = VanDistributorSelectionAdapter(context!!, mDistList, mSelectedDistList) { distributor, isChecked ->
            val activity = activity as VanDistributorSelectionListener
            activity.onDistributorSelected(distributor, isChecked)
            // Closing after the first change means each opening reports exactly one selection.
            dismiss()
        }
        val mLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Types "12" and "15" title the sheet with the distributor label
        if (selectionType == "12" || selectionType == "15") {
            // Gives select_placeholder, a space, then the app's distributorLabel.
            binding?.tvTitle?.text = buildString {
                append(activity?.getString(R.string.select_placeholder))
                append(' ')
                append(AppController.getInstance().distributorLabel)
            }
        } else {
            // Any other type, including null, uses the request-stock title.
            binding?.tvTitle?.setText(activity?.getString(R.string.request_stock_from))
        }
        binding?.rvDistributorList?.layoutManager = mLayoutManager
        binding?.rvDistributorList?.adapter = adapter
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
    }
}
