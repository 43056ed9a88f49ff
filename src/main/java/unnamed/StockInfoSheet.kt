package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.widgets.CustomFontTextView

class StockInfoSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stock_info, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (findCachedView(R.id.open_means) as CustomFontTextView).text = activity!!.getString(R.string.system_open_means,
                AppController.getInstance().retailerLabel)
        (findCachedView(R.id.text_rep_stock) as CustomFontTextView).text = activity!!.getString(R.string.recieved_as_reported_means,
                AppController.getInstance().retailerLabel,
                AppController.getInstance().retailerLabel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here stops a recreated view from being served views that belong to
        // the destroyed one.
        viewCache.clear()
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(id: Int): View? =
            viewCache.getOrPut(id) {
                // A missing view or id returns null without storing anything, so a later call
                // looks it up again.
                view?.findViewById(id) ?: return null
            }
}
