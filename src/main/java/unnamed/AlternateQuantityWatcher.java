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
 * Recomputes the total in primary units when the alternate quantity changes: maxPrice = subtotal +
 * alternate quantity × minPrice. minPrice holds the conversion rate, and subtotal holds the
 * primary quantity. Example: 2 alternate units at rate 12 plus 5 primary gives 29.
 */
class AlternateQuantityWatcher implements TextWatcher {
    final ConversionDialogClick click;
    final EditText quantityInput;
    final RelativeLayout submitLayout;
    final TextView okView;
    final TextView resultView;
    final TextView resultOkView;

    AlternateQuantityWatcher(ConversionDialogClick click, EditText altQuantityInput, RelativeLayout submitLayout, TextView okView, TextView resultView, TextView resultOkView) {
        this.click = click;
        this.quantityInput = altQuantityInput;
        this.submitLayout = submitLayout;
        this.okView = okView;
        this.resultView = resultView;
        this.resultOkView = resultOkView;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    public void afterTextChanged(Editable s) {
        if (quantityInput.getText().length() > 0) {
            // Any non-empty text arms the OK action in ConversionOkClickListener.
            click.adapter.allowNegative = true;
            try {
                // Unparseable text such as "." is swallowed and the previous adjustment is kept;
                // the result below still refreshes.
                Double altQ = Double.valueOf(quantityInput.getText().toString());
                if (click.item.getProduct().getSelectConversionRate().isEmpty())
                    click.adapter.adjustment = altQ * click.adapter.minPrice;
                else
                    click.adapter.adjustment = altQ * click.adapter.minPrice;
            } catch (Exception e) {}

            submitLayout.setBackground(click.adapter.listView.getResources().getDrawable(R.drawable.rounded_button));
            okView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultOkView.setVisibility(View.VISIBLE);

            if (click.adapter.allowDecimalQuantity) {
                double adjustment = click.adapter.adjustment.doubleValue();
                // Decimal mode keeps the raw sum and only formats it for display.
                click.adapter.maxPrice = Double.valueOf(click.adapter.subtotal.doubleValue() + adjustment);

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(click.adapter.currencyFormat.format(click.adapter.maxPrice)).append(" "), textView);
            } else {
                Utils utils = click.adapter.utils;
                double adjustment = click.adapter.adjustment.doubleValue();
                // Whole-unit mode passes the sum through formatCurrency, parses it back and rounds
                // it. The formatted text must parse with Double.valueOf.
                click.adapter.maxPrice = (double)Math.round(
                        Double.valueOf(utils
                                .formatCurrency(click.adapter.subtotal.doubleValue() + adjustment, false))
                                .doubleValue());

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(Math.round(click.adapter.maxPrice.doubleValue())).append(" "), textView);
            }
        } else {
            // An empty field counts as zero alternate units, so the result falls back to subtotal
            // alone.
            click.adapter.adjustment = 0.0d;

            if (click.adapter.allowDecimalQuantity) {
                NumberFormat format = click.adapter.currencyFormat;
                double adjustment = click.adapter.adjustment.doubleValue();
                // Here the sum is formatted with currencyFormat and parsed back, so that format's
                // output must parse with Double.valueOf.
                click.adapter.maxPrice = Double.valueOf(format.format(click.adapter.subtotal.doubleValue() + adjustment));

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(click.adapter.currencyFormat.format(click.adapter.maxPrice)).append(" "), textView);
            } else {
                Utils utils = click.adapter.utils;
                double adjustment = click.adapter.adjustment.doubleValue();
                click.adapter.maxPrice = (double)Math.round(
                        Double.valueOf(utils
                                .formatCurrency(click.adapter.subtotal.doubleValue() + adjustment, false))
                                .doubleValue());

                TextView textView = resultView;
                StringBuilder sb = new StringBuilder();
                Helpers.appendUomAndShow(click.item, sb.append(Math.round(click.adapter.maxPrice.doubleValue())).append(" "), textView);
            }
        }
    }
}
