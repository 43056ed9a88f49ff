package unnamed;

import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * UI-thread task shared by several screens. type picks the case, and the values must be the types
 * that case casts them to.
 */
public final class CustomQuestionsLoadedRunnable implements Runnable {
    public final Object host;
    public final Object items;
    public final Object questions;
    public final int type;

    public CustomQuestionsLoadedRunnable(Object host, Object items, Object questions, int type) {
        this.host = host;
        this.items = items;
        this.questions = questions;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.type) {
            case 3:
                TakeStock_ProductListActivity.createProductAdapter((TakeStock_ProductListActivity) this.host, (Map) this.items,
                        (ArrayList<CustomQuestionModel>) this.questions);
                break;
            default:
                break;
        }
    }
}
