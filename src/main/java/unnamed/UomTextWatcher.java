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
 * Recomputes the converted total while the base-UOM field is edited, reading the alternate
 * quantity from the other field each time. Example: 5 base units, 2 alternates and rate 12 give
 * 29.
 */
class UomTextWatcher implements TextWatcher {
    final ConvertorClickListener clickListener;

    final EditText uomQuantityEdit;
    final EditText altQuantityEdit;
    final RelativeLayout submitLayout;
    final TextView okView;
    final TextView resultView;
    final TextView resultOkView;

    UomTextWatcher(
            ConvertorClickListener clickListener,
            EditText uomQuantityEdit,
            EditText altQuantityEdit,
            RelativeLayout submitLayout,
            TextView okView,
            TextView resultView,
            TextView resultOkView) {
        this.clickListener = clickListener;
        this.uomQuantityEdit = uomQuantityEdit;
        this.altQuantityEdit = altQuantityEdit;
        this.submitLayout = submitLayout;
        this.okView = okView;
        this.resultView = resultView;
        this.resultOkView = resultOkView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (uomQuantityEdit.getText().length() > 0) {
            // Any non-empty entry enables submit.
            clickListener.holder.outerAdapter().quantityEdited = true;
            try {
                // An unparsable value keeps the previous baseQuantity.
                clickListener.holder.outerAdapter().baseQuantity = Double.valueOf(uomQuantityEdit.getText().toString());
            } catch (Exception ex) {

            }

            // An alternate field that does not parse keeps the previous extraAmount.
            try {
                Double auomValue = Double.valueOf(altQuantityEdit.getText().toString());
                clickListener.holder.outerAdapter().extraAmount = clickListener.holder.outerAdapter().conversionRate * auomValue;
            } catch (NumberFormatException ex) {

            }
            submitLayout.setBackground(clickListener.holder.outerAdapter().activity.getResources().getDrawable(R.drawable.rounded_button));
            okView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultOkView.setVisibility(View.VISIBLE);
            if (clickListener.holder.outerAdapter().allowDecimalQuantity) {
                // Decimal mode rounds the result to two places through decimalFormat, so 2.3333
                // becomes 2.33.
                clickListener.holder.outerAdapter().resultQuantity = Double.valueOf(clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount));

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(clickListener.holder.outerAdapter().decimalFormat.format(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);
            } else {
                // formatCurrency must return a plain number here, or Double.valueOf throws
                // NumberFormatException.
                clickListener.holder.outerAdapter().resultQuantity = (double) Math.round(Double.valueOf(Utils.getInstance().formatCurrency(clickListener.holder.outerAdapter().baseQuantity + clickListener.holder.outerAdapter().extraAmount, false)));

                Helpers.appendUomAndShow(clickListener.lineItem, new StringBuilder().append(Math.round(clickListener.holder.outerAdapter().resultQuantity)).append(" "), resultView);

            }
        } else {
            // An empty field counts as zero base units, leaving only the alternate part from the
            // last edit.
            clickListener.holder.outerAdapter().baseQuantity = 0.0;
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
