package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.KPIData
import java.util.ArrayList

class KpiViewHolder(view: View) : BaseViewHolder(view) , ImageHolder {
    private val valueTypeView: TextView = view.findViewById(R.id.tv_value_type)
    private val valueView: TextView = view.findViewById(R.id.tv_value)
    private val infoIcon: ImageView = view.findViewById(R.id.iv_info)
    private val valueInfoIcon: ImageView = view.findViewById(R.id.iv_value_info)

    override fun bind(ctx: Context, i: Int, obj: Any, list: ArrayList<*>?) {
        val kpiData = obj as KPIData
        // The info icon appears only for the KPI whose name equals the localized sku_deviating
        // string.
        if (kpiData.name.equals(ctx.getString(R.string.sku_deviating))) {
            infoIcon.visibility = View.VISIBLE
        } else {
            infoIcon.visibility = View.GONE
        }
        // valuePercent sets the value icon. Empty or below zero hides it. Above zero shows not-ok.
        // Exactly zero shows ok. Non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(kpiData.valuePercent)) {
            valueInfoIcon.visibility = View.GONE
        } else if (kpiData.valuePercent.toDouble() > 0.0) {
            valueInfoIcon.visibility = View.VISIBLE
            valueInfoIcon.setImageDrawable(ctx.resources.getDrawable(R.drawable.ic_not_ok, null))
        } else if (kpiData.valuePercent.toDouble() == 0.0) {
            valueInfoIcon.visibility = View.VISIBLE
            valueInfoIcon.setImageDrawable(ctx.resources.getDrawable(R.drawable.ic_ok, null))
        } else {
            valueInfoIcon.visibility = View.GONE
        }

        valueTypeView.text = kpiData.name
        // For example, value 12 with percent 5 shows "12 (5%)".
        valueView.text = if (TextUtils.isEmpty(kpiData.valuePercent))kpiData.value else "${kpiData.value} (${kpiData.valuePercent}%)"
        valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD)


        // The name and the info icon both report click type 2 with this KPI.
        valueTypeView.setOnClickListener { clickListener.onItemClick(i, kpiData, null, 2, list) }
        infoIcon.setOnClickListener { clickListener.onItemClick(i, kpiData, null, 2, list) }
    }
}
