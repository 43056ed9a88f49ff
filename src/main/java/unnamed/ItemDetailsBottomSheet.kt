package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.utils.Utils

/**
 * Bottom sheet showing quantity figures for a single ItemsItem. setItemData must run before the
 * view is created.
 */
class ItemDetailsBottomSheet : BottomSheetDialogFragment() {
    private var binding: InventoryDetailDialogBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Held statically and shared by every instance. Reading it before setItemData throws
         * UninitializedPropertyAccessException. A sheet restored after the process was recreated
         * takes it back from its saved state.
         */
        private lateinit var mData: ItemsItem

        @JvmStatic
        fun setItemData(item: ItemsItem) {
            mData = item
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable("item_data")?.let { mData = it as ItemsItem }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("item_data", mData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view exists only once the dialog is shown, so the behavior is looked up in the
        // show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.gz.vitalwires.R.id.design_bottom_sheet)

            // If the sheet view is not found, the default sizing stays.
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Sizes the sheet to its content, with no half-expanded state.
                behavior.isFitToContents = true
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InventoryDetailDialogBinding.inflate(
            inflater, container, false
        )
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every figure comes from the shared mData, so the sheet shows whatever item was set last.
        binding?.apply {
            titleText.text = activity?.getString(R.string.OtherInfo)
            totalValueText.text =
                Utils.getInstance().formatCurrency(mData.totalQuantity, false)
            totalIssuedText.text =
                Utils.getInstance().formatCurrency(mData.skuQuantity, false)
            todaysSalesText.text =
                Utils.getInstance().formatCurrency(mData.todaySale, false)
            totalSoldText.text =
                Utils.getInstance().formatCurrency(mData.soldQuantity, false)
            customerReturnText.text =
                Utils.getInstance().formatCurrency(mData.customerReturn, false)
            interimReturnText.text =
                Utils.getInstance().formatCurrency(mData.interimReturn, false)
            closeIcon.setOnClickListener { dismiss() }
        }
    }
}
