package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.utils.Utils

class DuplicateRetailersSheet : BottomSheetDialogFragment() {

    private var adapter: DuplicateRetailersAdapter? = null
    lateinit var arrayList: java.util.ArrayList<DuplicateRetailersResponseBean>
    lateinit var binding: DuplicateSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DuplicateSheetBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must carry a serializable list under "arrayList". Missing arguments throw.
        arrayList =
            arguments!!.getSerializable("arrayList") as java.util.ArrayList<DuplicateRetailersResponseBean>
        // Each distance is measured from the first retailer, so entry 0 is compared with itself.
        for (i in arrayList.indices) {
            arrayList[i].distance =
                Utils.getInstance().calculateDistanceKm(
                    arrayList.get(0).latitude,
                    arrayList.get(0).longitude,
                    arrayList[i].latitude,
                    arrayList[i].longitude
                )
        }
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvRetailers.setLayoutManager(mLayoutManager)
        adapter = DuplicateRetailersAdapter(arrayList, context!!)
        binding.rvRetailers.setAdapter(adapter)
        binding.ivClose.setOnClickListener { v: View? ->
            dismiss()
        }
    }

    /**
     * Has effect only after onViewCreated has set the adapter, and task and holder must be
     * non-null. Each call wraps the adapter's itemBinding in a new DuplicateViewHolder.
     */
    fun submitRetailerAction(amount: String?, task: Task?, holder: ImageHolder?, message: String?) {
        adapter?.run {
            DuplicateViewHolder(itemBinding)
                .onImageUrlReady(
                    amount, task!!, holder!!
                )
        }
    }
    companion object {
        const val MODE_DEFAULT = 0

        /** Builds the sheet with the list under "arrayList", which onViewCreated reads. */
        fun newInstance(arrayList: java.util.ArrayList<DuplicateRetailersResponseBean>): DuplicateRetailersSheet {
            val sheet = DuplicateRetailersSheet()
            val args = Bundle()
            args.putSerializable("arrayList", arrayList)
            sheet.arguments = args
            return sheet
        }
    }
    
    val viewCache = mutableMapOf<Int, View>()
}
