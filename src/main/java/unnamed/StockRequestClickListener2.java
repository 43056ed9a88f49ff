package unnamed;

import android.view.View;

import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;

/**
 * Forwards clicks to the activity; {@code kind} selects the handler.
 */
public final class StockRequestClickListener2 implements View.OnClickListener {
	public final int kind;
	public final StockRequestCreateActivity activity;

	@Override
	public final void onClick(View view) {
		// Kind 0 goes to the primary handler; any other value, negatives included, goes to the
		// secondary handler.
		switch (this.kind) {
			case 0:
			StockRequestCreateActivity.onPrimaryClick(activity, view);
		return;

      default:
		StockRequestCreateActivity.onSecondaryClick(activity, view);
    }
  }

  public StockRequestClickListener2(StockRequestCreateActivity activity2, int i) {
  	this.kind = i;
    this.activity = activity2;
  }
}
