package unnamed;

import com.gz.vitalwires.Cues.Bean.CueProductBean;
import com.gz.vitalwires.Cues.CuesProductListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProductUpdateRunnable implements Runnable {
    public final CuesProductListActivity activity;
    public final int position;
    public final CueProductBean item;

    public ProductUpdateRunnable(CuesProductListActivity activity, int position, CueProductBean item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // position is fixed when the runnable is built and may no longer match the row if the list
        // changed before run.
        CuesProductListActivity activity = this.activity;
        int position = this.position;
        CueProductBean item = this.item;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // Only refresh the row once the list adapter exists
        if (activity.cuesProductlistAdapter != null) {
            // The item is passed as a payload for a row update.
            activity.getCuesProductlistAdapter().notifyItemChanged(position, item);
        }
    }
}
