/*
 * When expanded, measures with an effectively unlimited height so every group and child row is
 * laid out and the list needs no scrolling of its own.
 */
package com.gz.vitalwires.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list that, once setExpanded(true), takes the full height of its rows so it can sit
 * inside a scrolling parent.
 */
public class MyCustomExpandableListView extends ExpandableListView {

    private boolean expanded = false;

    public MyCustomExpandableListView(Context context) {
        super(context);
    }

    public MyCustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Shifted right by 2 because a measure spec keeps its mode in the top two bits; the
            // size must fit in the remaining 30.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Stored in the layout params so the parent lays the list out at its full height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
