package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.LogSales_ProductListActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.logsales_Promoter

/**
 * Its inputs live in the companion rather than in arguments. Every instance therefore shares the
 * values from the latest newInstance call.
 */
class MultipleUomDialogFragment : DialogFragment() {
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: UomAdapter
    private var uomList = ArrayList<Any>()

    var views = mutableMapOf<Int, View>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.multiple_auom_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These views belong to the hierarchy being destroyed, so they are not kept past it.
        views.clear()
    }

    override fun onStart() {
        super.onStart()
        with(dialog) {
            this?.setCancelable(true)
        }
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        // This runs after super.onStart so the dialog window exists. MATCH_PARENT width replaces
        // the default dialog width.
        dialog!!.window!!.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list)
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager

        // `context` is the host activity. The base uom is listed only for these two hosts;
        // alternate units are listed for every host.
        if ((context is LogSales_ProductListActivity) || (context is logsales_Promoter)) {
            // newInstance or setProductLineItem must run first, or this `!!` throws.
            val uom: String? = productLineItem!!.product.uom
            if (uom!=null){
                if (uom.isNotEmpty()) {
                    uomList.add(uom)
                }
            }
        }

        // List order is uom, alt_uom, then alt_uom1 to alt_uom4. Null or empty units are skipped,
        // so a position does not map to a fixed field.
        val altUom: String? = productLineItem!!.product.alt_uom
        if (altUom!=null) {
            if (altUom.isNotEmpty()) {
                uomList.add(altUom)
            }
        }

        val altUom1: String? = productLineItem!!.product.alt_uom1
        if (altUom1!=null) {
            if (altUom1.isNotEmpty()) {
                uomList.add(altUom1)
            }
        }

        val altUom2: String? = productLineItem!!.product.alt_uom2
        if (altUom2!=null) {
            if (altUom2.isNotEmpty()) {
                uomList.add(altUom2)
            }
        }

        val altUom3: String? = productLineItem!!.product.alt_uom3
        if (altUom3!=null) {
            if (altUom3.isNotEmpty()) {
                uomList.add(altUom3)
            }
        }

        val altUom4: String? = productLineItem!!.product.alt_uom4
        if (altUom4!=null) {
            if (altUom4.isNotEmpty()) {
                uomList.add(altUom4)
            }
        }

        // newInstance accepts a null view and text, but a null here throws when the adapter is
        // built.
        adapter = UomAdapter(
            this,
            uomList,
            requireActivity(),
            productLineItem!!,
            altUomDialog!!,
            titleView!!,
            textInput!!
        )
        recyclerView!!.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    companion object {
        private var productLineItem: ProductLineItem? = null

        private var altUomDialog: Dialog? = null

        private var titleView: TextView? = null

        private var textInput: EditText? = null

        @JvmStatic
        fun newInstance(
            items: ProductLineItem,
            altUom: Dialog,
            view: TextView?,
            text: EditText?
        ): MultipleUomDialogFragment {
            // Statics are set before construction. A second call replaces the values seen by any
            // instance already created.
            setProductLineItem(items)
            setAltUomDialog(altUom)
            setTitleView(view)
            setTextInput(text)
            return MultipleUomDialogFragment()
        }

        fun setProductLineItem(productLineItem: ProductLineItem?) {
            this.productLineItem = productLineItem
        }

        fun setAltUomDialog(altUomDialog: Dialog?) {
            this.altUomDialog = altUomDialog
        }

        fun setTitleView(titleView: TextView?) {
            this.titleView = titleView
        }

        fun setTextInput(textInput: EditText?) {
            this.textInput = textInput
        }
    }
}
