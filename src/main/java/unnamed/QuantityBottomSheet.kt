/*
 * Bottom sheet that lists quantities from the shared companion map mQuantity in a vertical
 * RecyclerView, one row per key. mQuantity must be assigned before this fragment's view is
 * created, because onViewCreated reads it and an unset lateinit throws. The dialog's show event
 * and the action icon's click are both handed to dispatcher objects that take this fragment and a
 * number. The view binding is created in onCreateView, and the later lifecycle steps read it
 * null-safely.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager

public class QuantityBottomSheet : BottomSheetDialogFragment() {

    private val views: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        lateinit var mQuantity: HashMap<String, Double>
        const val DEFAULT_COUNT = 0
    }

    private var binding: QuantityBottomSheetBinding? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(ShowListenerDispatcher(this, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = QuantityBottomSheetBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currency = Utils.getInstance().getCurrencySymbol(context)
        // The key list is a snapshot taken in HashMap iteration order, which is unspecified, so
        // row order is not guaranteed to be stable.
        val adapter = ProductPriceAdapter(requireContext(), mQuantity, ArrayList(mQuantity.keys))
        val layoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.tvTotalQuantity?.text = activity?.getString(R.string.total_quantity)
        binding?.rvQuantities?.layoutManager = layoutManager
        binding?.rvQuantities?.adapter = adapter

        binding?.ivAction?.setOnClickListener(
            ViewClickDispatcher(
                this,
                14
            )
        )
    }

}
