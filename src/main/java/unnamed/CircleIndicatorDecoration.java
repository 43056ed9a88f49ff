package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of dots below a horizontal list and moves a highlighted dot along with the scroll.
 */
public class CircleIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;
    private int selectedColor = Color.BLUE;
    private int unselectedColor = 0x33000000;
    private final float dotDiameter;
    private final float dotSpacing;
    private final Interpolator interpolator;
    private final Paint paint;
    /**
     * Read once from the system resources; all sizes below are dp values converted with this
     * density.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;


    public CircleIndicatorDecoration() {
        // Reserves 16 dp under each item for the dots, e.g. 32 px at density 2.
        itemOffset = (int) (16 * density);
        dotDiameter = 4 * density;
        dotSpacing = 8 * density;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        paint.setStrokeWidth(dotDiameter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set; the dots are drawn inside this band.
        outRect.bottom = itemOffset;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // An adapter must be set before this decoration draws.
        int itemCount = parent.getAdapter().getItemCount();
        // Row length is n dots plus n - 1 gaps, e.g. 5 items at density 1 give 5*4 + 4*8 = 52 px.
        // The max keeps an empty adapter at 0.
        float totalLength = dotDiameter * itemCount + Math.max(0, itemCount - 1) * dotSpacing;
        float firstDotCenterX = (parent.getWidth() - totalLength) / 2F;
        // Vertically centred in the reserved bottom band.
        float dotsVerticalCenterY = parent.getHeight() - itemOffset / 2F;
        paint.setColor(unselectedColor);
        float deltaX = dotDiameter + dotSpacing;
        float dotCenterX = firstDotCenterX;
        for(int i = 0; i < itemCount; i++){
            canvas.drawCircle(dotCenterX, dotsVerticalCenterY, dotDiameter/2F, paint);
            dotCenterX += deltaX;
        }
        // Requires a LinearLayoutManager; any other manager type throws ClassCastException.
        LinearLayoutManager layoutManager = ((LinearLayoutManager)parent.getLayoutManager());
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if(activePosition == RecyclerView.NO_POSITION) return;
        // The highlighted dot follows the scroll offset of the first visible item
        View firstView = layoutManager.findViewByPosition(activePosition);
        int left = firstView.getLeft();
        int width = firstView.getWidth();
        // Fraction of the first visible item scrolled off to the left, eased by the interpolator,
        // e.g. left -150 and width 300 give 0.5 before easing.
        float progress = interpolator.getInterpolation(left * -1 / (float) width);
        paint.setColor(selectedColor);
        dotCenterX = firstDotCenterX + activePosition * (dotDiameter + dotSpacing);
        if(progress == 0F){
            canvas.drawCircle(dotCenterX, dotsVerticalCenterY, dotDiameter/2F, paint);
        } else{
            // The highlight travels at most one dot step toward the next dot.
            float distanceToMove = dotDiameter + dotSpacing;
            float currentMovement = progress * distanceToMove;
            canvas.drawCircle(dotCenterX + currentMovement, dotsVerticalCenterY, dotDiameter/2F, paint);
        }
    }


}
