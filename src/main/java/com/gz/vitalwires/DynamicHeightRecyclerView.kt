package com.gz.vitalwires

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For AT_MOST or UNSPECIFIED heights, a short list wraps to its children's total height and a
 * longer list gets a fixed height. EXACTLY keeps the height from super.
 */
class DynamicHeightRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val mode = View.MeasureSpec.getMode(heightSpec)
        val height = View.MeasureSpec.getSize(heightSpec)
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {
            val childCount = childCount
            var heightSum = 0
            for (i in 0 until childCount) {
                // Uses child heights from the last layout, so before the first layout the sum is
                // 0.
                heightSum += getChildAt(i).height
            }
            // TeamRetailerProfileActivity fits up to 7 items before capping at 690 px. Elsewhere
            // the limit is 3 items and 290 px. Both caps are raw pixels.
            if (context is TeamRetailerProfileActivity) {
                if (adapter != null && (adapter?.itemCount ?: 0) <= 7) {
                    setMeasuredDimension(widthSpec, heightSum)
                } else {
                    setMeasuredDimension(widthSpec, 690)
                }
            } else {
                if (adapter != null && (adapter?.itemCount ?: 0) <= 3) {
                    setMeasuredDimension(widthSpec, heightSum)
                } else {
                    setMeasuredDimension(widthSpec, 290)
                }
            }

        }
    }
}
