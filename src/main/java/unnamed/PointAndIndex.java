package unnamed;

import android.graphics.PointF;

import androidx.annotation.RecentlyNonNull;

/** Represents a point associated with its position index. */
public final class PointAndIndex {
    private final PointF point;
    private final int index;

    /**
     * The point is kept by reference, so later changes to that PointF show through getPoint().
     */
    public PointAndIndex(@RecentlyNonNull PointF point, int index) {
        this.point = point;
        this.index = index;
    }

    @RecentlyNonNull
    public final PointF getPoint() {
        return this.point;
    }

    public final int getIndex() {
        return this.index;
    }
}
