package unnamed;

import android.content.Context;
import android.view.View;

import com.gz.vitalwires.Cues.Bean.CueProductBean;
import com.gz.vitalwires.Cues.CuesProductListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManagerKotlin;

public final class ProductRowClickListener implements View.OnClickListener {
  public final CueProductAdapter adapter;
  public final CueProductBean product;
  public final int position;
  public final CueProductAdapter.CueProductViewHolder holder;

  public ProductRowClickListener(final CueProductAdapter adapter, final CueProductBean product, final int position, final CueProductAdapter.CueProductViewHolder holder) {
    this.adapter = adapter;
    this.product = product;
    this.position = position;
    this.holder = holder;
  }

  /**
   * Products with overdue invoices fetch them via a progress dialog instead of toggling. This
   * needs the adapter context to be CuesProductListActivity.
   */
  @Override
  public final void onClick(final View view) {
    final CueProductAdapter adapter = this.adapter;
    final CueProductBean item = this.product;
    final int position = this.position;
    final CueProductAdapter.CueProductViewHolder holder = this.holder;
    if (ListUtils.isNotEmpty(item.getOverdue_invoices())) {
      final Context context = adapter.context;
      if (context instanceof CuesProductListActivity) {
        final CuesProductListActivity activity = (CuesProductListActivity) context;
        activity.showProgressDialog();
        final DBManagerKotlin.Companion instance = DBManagerKotlin.Companion;
        final String id = item.getId();
        instance.getRetailerOverdue(id, activity, new CueOverdueCallback(item, activity, position));
        return;
      }
    }
    // Arrow rotation holds the state: 180 means collapsed, so the click expands, and anything else
    // collapses.
    if (holder.expandArrow.getRotation() == 180.0f) {
      holder.expandArrow.setRotation(0.0f);
      holder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom);
      holder.invoiceList.setVisibility(View.VISIBLE);
    } else {
      holder.expandArrow.setRotation(180.0f);
      holder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom_round);
      holder.invoiceList.setVisibility(View.GONE);
    }
  }
}
