package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R

class DotDividerDecoration(context: Context, colorRes: Int, radius: Float, inset: Float
) : RecyclerView.ItemDecoration() {
    private val paint: Paint
    private val dividerHeight: Int

    private val inset: Float
    private val radius: Float

    init {
        paint = Paint()
        paint.color = ContextCompat.getColor(context, colorRes)
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height)
        this.radius = radius
        this.inset = inset
    }

    /**
     * Every item except position 0 reserves dividerHeight pixels above it for the dot.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (itemPosition != 0) {
            outRect.top = this.dividerHeight
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The dot's left edge sits inset pixels past the left padding; its centre is radius
        // further right.
        val i = (parent.paddingLeft
                + inset).toInt()
        parent.width
        parent.paddingRight
        val childCount = parent.childCount
        // Starts at child 1, so the first visible child gets no dot above it.
        for (index in 1 until childCount) {
            val localView: View = parent.getChildAt(index)
            val localMarginLayoutParams: ViewGroup.MarginLayoutParams = localView.layoutParams as RecyclerView.LayoutParams
            // Centres the dot vertically: k = top − margin − h, centre = k + h/2; top 100, margin
            // 0, h 4 gives k 96, centre 98.
            val k = localView.top - localMarginLayoutParams.topMargin - dividerHeight
            val centerY = (k + k + dividerHeight) / 2.0f
            c.drawCircle(i + radius, centerY, radius, paint)
        }
    }
}
