package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;

/**
 * Switches the stock request screen between update and create mode.
 */
public final class UpdateToolbarRunnable implements Runnable {
  public final boolean isUpdate;

  public final StockRequestCreateActivity activity;

  @Override
  public final void run() {
    boolean isUpdate = this.isUpdate;
    StockRequestCreateActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Update mode sets the update title and hides createOnlyView. Create mode sets the create
    // title and shows it. Both branches set visibility, so the prior state does not matter.
    if (isUpdate) {
      // update toolbar for update screen
      activity.initToolBarNew(activity,
              activity.getString(R.string.update_request),null,0,0);
      activity.getMBinding().createOnlyView.setVisibility(View.GONE);
    } else {
      // update toolbar for create screen
      activity.initToolBarNew(activity,
              activity.getString(R.string.create_request),null,0,0);
      activity.getMBinding().createOnlyView.setVisibility(View.VISIBLE);
    }

  }

  public UpdateToolbarRunnable(boolean isUpdate, StockRequestCreateActivity activity) {
    this.isUpdate = isUpdate;
    this.activity = activity;
  }
}
