package unnamed;

import android.view.View;

import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.distributor.TakeStock_Distributor;

import java.text.DecimalFormat;

/**
 * Writes the converter result into the row's quantity field. setText fires the row's quantity
 * watcher, which stores the value on the item and updates totals.
 */
class ConvertorSubmitListener implements View.OnClickListener {
    final ConvertorClickListener clickListener;

    ConvertorSubmitListener(ConvertorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until one of the dialog fields has been edited.
        if (!clickListener.holder.outerAdapter().quantityEdited)
            return;
        if (clickListener.holder.outerAdapter().allowDecimalQuantity) {
            // Whole results are written without decimals. On the return screen the result, rounded
            // to 5 places, is kept in temp_quantity because the field shows only two decimals.
            if (clickListener.holder.outerAdapter().resultQuantity % 1 == 0.0) {
                DecimalFormat numberFormat = new DecimalFormat("#0");
                clickListener.holder.quantityEdit.setText("" + numberFormat.format(clickListener.holder.outerAdapter().resultQuantity));

            } else {
                if (clickListener.holder.outerAdapter().activity instanceof ProcessReturnActivity) {
                    clickListener.lineItem.setTemp_quantity(ProductListAdapter2.roundTo(clickListener.holder.outerAdapter().resultQuantity, 5));
                    clickListener.holder.quantityEdit.setText("" + clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().resultQuantity));


                } else
                    clickListener.holder.quantityEdit.setText("" + clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().resultQuantity));


            }
        } else {
            // Whole-number mode rounds half up, so 2.5 becomes "3".
            clickListener.holder.quantityEdit.setText("" + Math.round(clickListener.holder.outerAdapter().resultQuantity));
        }
        // Stock screens mark the row as reported so it keeps its editor.
        if (clickListener.holder.outerAdapter().activity instanceof TakeStock_Promoter
                || clickListener.holder.outerAdapter().activity instanceof TakeStock_ProductListActivity
                || clickListener.holder.outerAdapter().activity instanceof TakeStock_Distributor) {
            clickListener.holder.addDeleteLayout.setVisibility(View.VISIBLE);
            clickListener.holder.reportLayout.setVisibility(View.GONE);
            clickListener.lineItem.setReported(true);
        }
        clickListener.holder.outerAdapter().convertorDialog.dismiss();
    }
}
