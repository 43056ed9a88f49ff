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

class DividerItemDecoration2(paramContext: Context, paramInt: Int, radius: Float, inset: Float
) : RecyclerView.ItemDecoration() {
    private val paint: Paint
    private val dividerHeight: Int

    private val inset: Float
    private val radius: Float

    init {
        paint = Paint()
        paint.color = ContextCompat.getColor(paramContext, paramInt)
        dividerHeight = paramContext.getResources().getDimensionPixelSize(R.dimen.divider_height)
        this.radius = radius
        this.inset = inset
    }

    /**
     * Every item except position 0 reserves dividerHeight pixels above it for the dot.
     */
    override fun getItemOffsets(paramRect: Rect, paramInt: Int, paramRecyclerView: RecyclerView) {
        if (paramInt != 0) {
            paramRect.top = this.dividerHeight
        }
    }

    override fun onDraw(
        paramCanvas: Canvas,
        paramRecyclerView: RecyclerView,
        paramState: RecyclerView.State
    ) {
        // The dot's left edge sits inset pixels past the left padding; its centre is radius
        // further right.
        val i = (paramRecyclerView.paddingLeft
                + inset).toInt()
        paramRecyclerView.width
        paramRecyclerView.paddingRight
        val j = paramRecyclerView.childCount
        // Starts at child 1, so the first visible child gets no dot above it.
        for (paramInt in 1 until j) {
            val localView: View = paramRecyclerView.getChildAt(paramInt)
            val localMarginLayoutParams: ViewGroup.MarginLayoutParams = localView.layoutParams as RecyclerView.LayoutParams
            // Centres the dot vertically: k = top − margin − h, centre = k + h/2; top 100, margin
            // 0, h 4 gives k 96, centre 98.
            val k = localView.top - localMarginLayoutParams.topMargin - dividerHeight
            val f1 = (k + k + dividerHeight) / 2.0f
            paramCanvas.drawCircle(i + radius, f1, radius, paint)
        }
    }
}
