package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.MyScheduleDetailActivity
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.ScheduleMeetingActivity
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.activity.RecommendedCustomerActivity

/**
 * Reserves space and draws a horizontal line between consecutive items, never above the first.
 */
class RetailerListDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerPaint: Paint

    init {
        dividerPaint = Paint()
        // The check is on the exact context instance. A wrapped context falls to the else branch
        // even inside one of these screens.
        if (context is RetailersViewActivity || context is ScheduleMeetingActivity
            || context is CustomerListActivity || context is RecommendedCustomerActivity
            || context is MyScheduleDetailActivity || context is MyScheduledListActivity) {
            dividerPaint.setStrokeWidth(1f);
            dividerPaint.setColor(ContextCompat.getColor(context, R.color.upcoming_schedule_title));
        } else {
            dividerPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.divider_height))
            dividerPaint.setColor(ContextCompat.getColor(context, R.color.bg_darklight_grey))
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view) // item position
        if (position != RecyclerView.NO_POSITION && position != 0) {
            // The stroke width is truncated to whole pixels, e.g. 2.75 reserves 2. The gap can
            // therefore be thinner than the drawn line.
            outRect.top = dividerPaint.getStrokeWidth().toInt()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.getPaddingLeft()
        val right = parent.getWidth() - parent.getPaddingRight()
        // Stops one short of the child count, so no line is drawn below the last attached child.
        // onDrawOver paints above the item content.
        for (i in 0 until parent.getChildCount() - 1) {
            val child: View = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val top = (child.getBottom() + params.bottomMargin).toFloat()
            val bottom = top + dividerPaint.getStrokeWidth()
            canvas.drawRect(
                left.toFloat(),
                top,
                right.toFloat(),
                bottom,
                dividerPaint
            )
        }
    }
}
