/*
 * Toggles a cue product row's invoice list when clicked, reading the list's current visibility and
 * switching arrow rotation, container background and visibility together so the three stay in
 * step.
 */
package unnamed;

import android.view.View;

import com.gz.vitalwires.Cues.Bean.CueProductBean;
import com.gz.vitalwires.R;

/**
 * Expands or collapses a cue product row's invoice list, with the arrow and background matching
 * the states set in onBindViewHolder (180 collapsed, 0 expanded).
 */
class InvoiceClickListener implements View.OnClickListener {
    final CueProductAdapter adapter;
    final CueProductBean bean;
    final int position;
    final CueProductAdapter.CueProductViewHolder holder;

    InvoiceClickListener(CueProductAdapter adapter, CueProductBean bean, int position, CueProductAdapter.CueProductViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as expanded; GONE or INVISIBLE both fall through to the expand
        // branch.
        if (holder.invoiceList.getVisibility() == View.VISIBLE) {
            holder.expandArrow.setRotation(180);
            // The collapsed state uses the rounded-bottom background, and the expanded state uses
            // the plain bottom one.
            holder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom_round);
            holder.invoiceList.setVisibility(View.GONE);
        } else {
            holder.expandArrow.setRotation(0);
            holder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom);
            holder.invoiceList.setVisibility(View.VISIBLE);
        }
    }
}
