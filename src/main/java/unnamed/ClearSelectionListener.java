package unnamed;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener {
    final MyActivityListFragment owner;

    ClearSelectionListener(MyActivityListFragment myActivityListFragment) {
        this.owner = myActivityListFragment;
    }

    @Override
    public void onClick(View view) {
        // -1 is passed as the position, which no list index can take.
        this.owner.onSyncClick(-1);
    }
}
