package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list holding the summary row to that row, so the newly shown preview comes into
 * view. Does nothing while the row is detached.
 */
class PreviewPositionRunnable implements Runnable {
    final SummaryViewHolder holder;

    PreviewPositionRunnable(SummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ViewParent parent = holder.itemView.getParent();
        int position = holder.getAdapterPosition();
        if (parent instanceof RecyclerView && position != RecyclerView.NO_POSITION) {
            ((RecyclerView) parent).smoothScrollToPosition(position);
        }
    }
}
