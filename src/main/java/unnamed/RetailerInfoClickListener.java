/*
 * Click handler tied to one DispatchViewHolder. It reads the holder's context and dispatchOrder
 * only when tapped, so a reused holder opens whatever order it holds at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.ViewDispatchCustomFields;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/** Tap on a dispatch row's customer block: opens the dispatch's custom fields when online. */
class RetailerInfoClickListener implements View.OnClickListener {
    final DispatchViewHolder holder;

    RetailerInfoClickListener(DispatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (DBManager.isNetworkConnected(this.holder.context)) {
            Intent intent = new Intent(this.holder.context, ViewDispatchCustomFields.class);
            intent.putExtra("dispatch", this.holder.dispatchOrder);
            intent.putExtra("fromServer", true);
            // If ViewDispatchCustomFields is already in the task, that instance is brought to the
            // front instead of a second one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.holder.context.startActivity(intent);
            return;
        }
        Utils.getInstance().showShortToast(this.holder.context, this.holder.context.getString(R.string.internet_connection));
    }
}
