/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * the matching PagerSlidingTabStrip constructor, so all drawing and tab handling come from that
 * superclass.
 */
package com.gz.vitalwires.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the customer-history screen; it works as PagerSlidingTabStrip.
 */
public class PagerSlidingTabStripRetailers extends PagerSlidingTabStrip {

    public PagerSlidingTabStripRetailers(Context context) {
        super(context);
    }

    public PagerSlidingTabStripRetailers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripRetailers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
