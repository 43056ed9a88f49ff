package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.text.NumberFormat;

/**
 * Counterpart of AlternateQuantityWatcher for the primary field. subtotal takes the typed primary
 * quantity, and adjustment is re-read from the alternate field, so maxPrice = primary + alternate
 * × rate.
 */
class PrimaryQuantityWatcher implements TextWatcher {
    final ConversionDialogClick click;
    final EditText primaryQuantityInput;
    final EditText altQuantityInput;
    final RelativeLayout submitLayout;
    final TextView okView;
    final TextView resultView;
    final TextView resultOkView;

    PrimaryQuantityWatcher(ConversionDialogClick click, EditText quantityInput, EditText altQuantityInput, RelativeLayout submitLayout, TextView okView, TextView resultView, TextView resultOkView) {
        this.click = click;
        this.primaryQuantityInput = quantityInput;
        this.altQuantityInput = altQuantityInput;
        this.submitLayout = submitLayout;
        this.okView = okView;
        this.resultView = resultView;
        this.resultOkView = resultOkView;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    public void afterTextChanged(Editable s) {
        if (primaryQuantityInput.getText().length() > 0) {
            click.adapter.allowNegative = true;
            try {
                // Both parses share one try. If the alternate field is empty or not numeric,
                // subtotal is already updated but adjustment keeps its old value.
                click.adapter.subtotal = Double.valueOf(primaryQuantityInput.getText().toString());
                Double altQ = Double.valueOf(altQuantityInput.getText().toString());
                click.adapter.adjustment = altQ * click.adapter.minPrice;
            } catch (Exception e) {}

            submitLayout.setBackground(click.adapter.listView.getResources().getDrawable(R.drawable.rounded_button));
            okView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultOkView.setVisibility(View.VISIBLE);

            if (click.adapter.allowDecimalQuantity) {
                double adjustment = click.adapter.adjustment.doubleValue();
                // This decimal path, unlike the alternate watcher's, round-trips the sum through
                // currencyFormat. The formatted text must therefore parse with Double.valueOf.
                click.adapter.maxPrice = Double.valueOf(click.adapter.currencyFormat.format(click.adapter.subtotal.doubleValue() + adjustment));

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(click.adapter.currencyFormat.format(click.adapter.maxPrice)).append(" "), textView);
            } else {
                Utils utils = click.adapter.utils;
                double adjustment2 = click.adapter.adjustment.doubleValue();
                // Whole-unit result, e.g. primary 5 plus 2 alternate at rate 12 gives 29.
                click.adapter.maxPrice = Double.valueOf(Math.round(Double.valueOf(utils.formatCurrency(click.adapter.subtotal.doubleValue() + adjustment2, false)).doubleValue())).doubleValue();

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(Math.round(click.adapter.maxPrice.doubleValue())).append(" "), textView);
            }
        } else {
            // Clearing the field counts as zero primary units. The last adjustment is kept, so the
            // result shows only the alternate part.
            click.adapter.subtotal = Double.valueOf(0.0d);

            if (click.adapter.allowDecimalQuantity) {
                NumberFormat format = click.adapter.currencyFormat;
                double adjustment = click.adapter.adjustment.doubleValue();
                click.adapter.maxPrice = Double.valueOf(format.format(click.adapter.subtotal.doubleValue() + adjustment));

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(click.adapter.currencyFormat.format(click.adapter.maxPrice)).append(" "), textView);
            } else {
                Utils utils = click.adapter.utils;
                double adjustment = click.adapter.adjustment.doubleValue();
                click.adapter.maxPrice = Double.valueOf((double)Math.round(
                        Double.valueOf(utils
                                .formatCurrency(click.adapter.subtotal.doubleValue() + adjustment, false))
                                .doubleValue()));

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(Math.round(click.adapter.maxPrice.doubleValue())).append(" "), textView);
            }
        }
    }
}
