package com.gz.vitalwires;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class MyCustomListView extends ListView {

    private int lastCount = 0;
    private ViewGroup.LayoutParams params; 

    public MyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Swallow move events so the list itself never scrolls
        if(ev.getAction()==MotionEvent.ACTION_MOVE) 

            return true; 

        return super.dispatchTouchEvent(ev); 

}

    @Override
    protected void onDraw(Canvas canvas) { 
        // Grow the view to show every row whenever the item count changes
        if (getCount() != lastCount && getChildAt(0) != null) { 
            // Every row is assumed as tall as the first, plus 5 pixels. E.g. 3 rows of 100 px give
            // 315 px. lastCount is updated first so the next draw does not resize again.
            View view = getChildAt(0); 
            int itemHeight = view == null ? 0 : view.getHeight()+5;
            lastCount = getCount(); 
            params = getLayoutParams();
            params.height = getCount() * itemHeight; 
            setLayoutParams(params); 
        } 
        super.onDraw(canvas); 
    }

}
