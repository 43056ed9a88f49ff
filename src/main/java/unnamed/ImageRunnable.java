/*
 * Runs one of two image actions chosen by type. Type 2 calls
 * DayInOutDetailActivity.onCustomImageClick, and type 4 calls loadCustomImage on
 * ViewOrderCustomFields. Each call passes the four stored values in the same order: image view,
 * screen, image view, question. Any other type does nothing. A value of the wrong type throws
 * ClassCastException only when run executes, not when the task is built.
 */
package unnamed;

import com.gz.vitalwires.activity.DayInOutDetailActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;

/**
 * UI-thread image task shared by several screens. type picks the case, and the values must be the
 * types that case casts them to.
 */
public final class ImageRunnable implements Runnable {
    /**
     * first and third are both cast to CustomS3ImageView, so swapping them compiles and runs
     * without error.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int type;

    public ImageRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:
                DayInOutDetailActivity.onCustomImageClick((CustomS3ImageView) this.first, (DayInOutDetailActivity) this.second,
                        (CustomS3ImageView) this.third, (CustomQuestionModel) this.fourth);
                break;
            case 4:
                com.gz.vitalwires.activity.ViewOrderCustomFields.Companion.loadCustomImage((CustomS3ImageView) this.first,
                        (com.gz.vitalwires.activity.ViewOrderCustomFields) this.second, (CustomS3ImageView) this.third,
                        (CustomQuestionModel) this.fourth);
                break;
            default:
                break;
        }
    }
}
