package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatCheckBox
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.SkuCategory

class SkuFilterAdapter(
    private val context: Context, skuCategoryModelList: ArrayList<SkuCategory>?,
    brands: ArrayList<BrandsBean>?,
    private val selectedSkuCategories: ArrayList<Int>?,
    private val selectedBrands: ArrayList<String>?
) : BaseAdapter() {

    private val skuCategories: ArrayList<SkuCategory>?
    private val brands: ArrayList<BrandsBean>?

    private val inflater: LayoutInflater

    /**
     * Sets each bean's isSelected from the selected ids, writing into the caller's objects. A null
     * selection list leaves every item unselected.
     */
    init {



        var category : SkuCategory
        var brand : BrandsBean

        this.skuCategories = skuCategoryModelList
        if (skuCategories != null) {
            for (i in skuCategories.indices) {
                category = skuCategories[i]
                category.isSelected = selectedSkuCategories?.contains(category.id) == true
            }
        }

        this.brands = brands
        if (brands != null) {
            for (j in brands.indices) {
                brand = brands[j]
                brand.isSelected = selectedBrands?.contains(brand.id) == true
            }
        }
        inflater = LayoutInflater.from(context)
    }

    /**
     * The category list wins whenever it is non-null, even if empty. Brands are shown only when
     * categories are null.
     */
    override fun getCount(): Int {
        return skuCategories?.size ?: (brands?.size ?: 0)
    }

    override fun getItem(position: Int): Any {
        return (skuCategories?.get(position) ?: brands?.get(position) ?: Any())
    }

    /**
     * Falls back to the position when neither list yields an id.
     */
    override fun getItemId(position: Int): Long {
        return (skuCategories?.get(position)?.id?.toLong() ?: brands?.get(position)?.id?.toLong() ?: position.toLong())
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var viewHolder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sku_filter_row, parent, false)
            viewHolder = ViewHolder()

            // The holder caches the checkbox so recycled rows skip findViewById.
            viewHolder.checkBox = convertView?.findViewById<View>(R.id.cb_attribute) as AppCompatCheckBox?

            convertView?.tag = viewHolder
        } else viewHolder = convertView.tag as ViewHolder

        // Falls back to the brand list when there are no categories or no checkbox to bind
        skuCategories?.let {
            val category = it[position]

            viewHolder.checkBox?.text = category.getName()
            // Clearing the listener before setting isChecked stops a recycled row's old listener
            // from writing this state into the previous item.
            viewHolder.checkBox?.setOnCheckedChangeListener(null)
            viewHolder.checkBox?.isChecked = category.isSelected
            viewHolder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                category.isSelected = isChecked
            }
        } ?: run {
            val brand = brands?.get(position)
            viewHolder.checkBox?.text = brand?.getName()
            viewHolder.checkBox?.setOnCheckedChangeListener(null)
            viewHolder.checkBox?.isChecked = brand?.isSelected ?: false
            viewHolder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                brand?.isSelected = isChecked
            }
        }

        return convertView!!
    }

    private class ViewHolder {
        var checkBox: AppCompatCheckBox? = null
    }
}
