package unnamed;

import android.view.View;

/**
 * Expands or collapses the dispatch details of a cart row, as the row's more button does.
 */
final class DescriptionClickListener implements View.OnClickListener {
    final CartSchemeAdapter.ChildViewHolder holder;

    DescriptionClickListener(CartSchemeAdapter.ChildViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.arrowView.setRotation(holder.colorRow.getVisibility() == View.GONE ? 0f : 180f);
        if (holder.colorRow.getVisibility() == View.VISIBLE) {
            holder.colorRow.setVisibility(View.GONE);
            holder.barcodeRow.setVisibility(View.VISIBLE);
        } else {
            holder.colorRow.setVisibility(View.VISIBLE);
            holder.barcodeRow.setVisibility(View.GONE);
        }
    }
}
