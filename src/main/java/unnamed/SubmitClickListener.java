package unnamed;

import android.view.View;

import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.distributor.TakeStock_Distributor;

import java.text.DecimalFormat;

class SubmitClickListener implements View.OnClickListener
    {
        final UomDialogOpener opener;

        SubmitClickListener(UomDialogOpener opener)
        {
            this.opener = opener;
        }

        @Override
        public void onClick(View v)
        {
            // Nothing is written back, and the dialog stays open, unless a watcher has set isDirty
            // since the dialog was opened.
            if (!opener.adapter.isDirty) {
                return;
            }
            if (opener.adapter.allowDecimal)
            {
                // A whole total is shown without decimals, so 12.0 becomes "12".
                if (opener.adapter.discountTotal % 1 == 0.0D) {
                    opener.holder.quantityEdit.setText("" + new DecimalFormat("#0").format(opener.adapter.discountTotal));
                } else if ((opener.adapter.activity instanceof ProcessReturnActivity)) {
                    // On the return screen, the total is also stored on the item as its temp
                    // quantity. Other screens only update the text field.
                    opener.item.setTemp_quantity(ProductListAdapter3.roundTo(opener.adapter.discountTotal, 5));
                    opener.holder.quantityEdit.setText("" + opener.adapter.quantityFormat.format(opener.adapter.discountTotal));
                } else {
                    opener.holder.quantityEdit.setText("" + opener.adapter.quantityFormat.format(opener.adapter.discountTotal));
                }
            }
            else {
                // Without decimals, the total is rounded half up to a whole number, so 7.5 shows
                // as "8".
                opener.holder.quantityEdit.setText("" + Math.round(opener.adapter.discountTotal));
            }
            // On stock-take screens, the item is marked as reported and the report layout is
            // swapped for the add/delete controls.
            if (((opener.adapter.activity instanceof TakeStock_Promoter)) || ((opener.adapter.activity instanceof TakeStock_ProductListActivity)) || ((opener.adapter.activity instanceof TakeStock_Distributor))) {
                opener.holder.addDeleteLayout.setVisibility(View.VISIBLE);
                opener.holder.reportLayout.setVisibility(View.GONE);
                opener.item.setReported(true);
            }
            opener.adapter.dialog.dismiss();
        }
    }
