package unnamed;

import android.view.View;
import android.widget.ScrollView;

public class MeasuredView {

    private View view;

    private boolean enabled;

    private int offset;

    public MeasuredView(View view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    /**
     * Returns 0 for a GONE view. In every other case it needs an earlier measure pass.
     */
    public int getContentHeight() {
        if (view.getVisibility() == View.GONE)
            return 0;

        if (view instanceof ScrollView) {
            // Height of the scrolled content plus the vertical padding
            ScrollView scrollView = (ScrollView)view;
            // The ScrollView must have a child, because with none getChildAt returns null and this
            // line throws.
            return scrollView.getChildAt(0).getMeasuredHeight()+scrollView.getPaddingBottom()+scrollView.getPaddingTop();
        }

        return view.getMeasuredHeight();
    }

    public int getOffset() {
        return offset;
    }

    public View getView() {
        return view;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void layoutView(int offset, int height) {
        ViewLayouts.layout(view, offset, height);
    }

    public void setOffset(int index, int offset) {
        this.offset = offset;
    }
}
