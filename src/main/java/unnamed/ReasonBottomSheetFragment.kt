package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager

/**
 * Bottom sheet that lists the reasons and reports the chosen one to the listener set on the
 * companion.
 */
class ReasonBottomSheetFragment : BottomSheetDialogFragment() {
    private var binding : ReasonSheetBinding? = null
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_VALUE = 0
        // Stored on the companion, so every instance shares it. setReasons and setListener must
        // both be called before the view is created, or onViewCreated throws on the uninitialized
        // lateinit property.
        private lateinit var reasons: java.util.ArrayList<String>
        private lateinit var listener: OnStringSelectedListener
        fun setReasons(reasons: java.util.ArrayList<String>){
            this.reasons=reasons
        }
        fun setListener(lis : OnStringSelectedListener){
            this.listener=lis
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetBackgroundListener(this, 0))
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding= ReasonSheetBinding.inflate(inflater,container,false)
        // binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to views of the destroyed hierarchy so that none are reused after the
        // view is recreated.
        viewCache.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.getInstance().getCurrencySymbol(context)
        val myAdapter = ReasonAdapter(requireContext(), reasons, listener)
        val layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.rvReasons?.setLayoutManager(layoutManager)
        binding?.rvReasons?.adapter = myAdapter

        binding?.ivClose?.setOnClickListener { dismiss() }
        binding?.tvTitle?.text = activity?.getString(R.string.select_reason)
    }
}
