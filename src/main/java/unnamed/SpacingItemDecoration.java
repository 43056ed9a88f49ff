package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds equal spacing below each item in a RecyclerView.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;

    public SpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last item also gets the gap below it.
        outRect.bottom = bottomSpacing;
    }
}
