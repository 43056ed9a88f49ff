package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.CustomerSelectionActivity;
import com.gz.vitalwires.RetailerCreateKt3;

/**
 * A single listener serves two screens. Mode 0 expects owner CustomerSelectionActivity, a String
 * extra and a RelativeLayout container. Any other mode expects a LinearLayout owner and a
 * RetailerCreateKt3 extra. A wrong type throws ClassCastException on the click, not in the
 * constructor.
 */
public final class ClickHandler5 implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;
    public final Object container;
    public final TextView answerView;

    public ClickHandler5(Object owner, Object extra, View container, TextView answerView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.container = container;
        this.answerView = answerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CustomerSelectionActivity.onCategoryClicked((CustomerSelectionActivity) this.owner, (String) this.extra, (RelativeLayout) this.container, this.answerView, view);
                break;
            default:
                RetailerCreateKt3.toggleMoreView((LinearLayout) this.owner, (RetailerCreateKt3) this.extra, (View) this.container, this.answerView, view);
                break;
        }
    }
}
