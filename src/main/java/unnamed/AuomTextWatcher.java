package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

/**
 * Recomputes the converted total while the alternate-UOM field is edited: resultQuantity =
 * baseQuantity + alternate quantity * conversionRate. Example: 1 base unit, 2 alternates and rate
 * 12 give 25.
 */
class AuomTextWatcher implements TextWatcher {
    final ConvertorClickListener clickListener;

    final EditText altQuantityEdit;
    final RelativeLayout submitLayout;
    final TextView okView;
    final TextView resultView;
    final TextView resultOkView;

    AuomTextWatcher(ConvertorClickListener clickListener, EditText altQuantityEdit, RelativeLayout submitLayout,
                    TextView okView, TextView resultView, TextView resultOkView) {
        this.clickListener = clickListener;
        this.altQuantityEdit = altQuantityEdit;
        this.submitLayout = submitLayout;
        this.okView = okView;
        this.resultView = resultView;
        this.resultOkView = resultOkView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (altQuantityEdit.getText().length() > 0) {
            // Any non-empty entry enables submit.
            clickListener.holder.outerAdapter().quantityEdited = true;
            // A value that does not parse, such as ".", keeps the previous extraAmount.
            try {
                clickListener.holder.outerAdapter().extraAmount = Double.valueOf(altQuantityEdit.getText().toString()) * clickListener.holder.outerAdapter().conversionRate;
            } catch (Exception ex) {

            }

            submitLayout.setBackground(clickListener.holder.outerAdapter().activity.getResources().getDrawable(R.drawable.rounded_button));
            okView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultOkView.setVisibility(View.VISIBLE);
            if (clickListener.holder.outerAdapter().allowDecimalQuantity) {
                clickListener.holder.outerAdapter().resultQuantity = clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount;

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);
            } else {
                // In whole-number mode the sum goes through formatCurrency and Double.valueOf
                // before rounding. formatCurrency must therefore return a plain number here, or
                // NumberFormatException leaves the watcher.
                clickListener.holder.outerAdapter().resultQuantity = (double) Math.round(Double.valueOf(Utils.getInstance().formatCurrency(clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount, false)));

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(Math.round(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);

            }
        } else {
            // An empty field counts as zero alternates, so the result is just baseQuantity.
            clickListener.holder.outerAdapter().extraAmount = 0.0;
            if (clickListener.holder.outerAdapter().allowDecimalQuantity) {
                clickListener.holder.outerAdapter().resultQuantity = Double.valueOf(clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount));

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);
            } else {
                clickListener.holder.outerAdapter().resultQuantity = (double) Math.round(Double.valueOf(Utils.getInstance().formatCurrency(clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount, false)));

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(Math.round(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);

            }
        }
    }
}
