package unnamed;

import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;

class ConversionOkClickListener implements View.OnClickListener {
    final ConversionDialogClick click;

    ConversionOkClickListener(ConversionDialogClick click) {
        this.click = click;
    }

    public void onClick(View v) {
        // allowNegative turns true only after a watcher sees non-empty input, so until then OK
        // does nothing and the dialog stays open.
        if (!click.adapter.allowNegative)
            return;

        if (click.adapter.allowDecimalQuantity) {
            // A whole result is written without decimals, e.g. 12.0 as "12"; a fractional one also
            // stores roundTo(maxPrice, 5) as temp_quantity.
            Double remainder = click.adapter.maxPrice % 1.0d;
            if (remainder == 0.0d)
                click.holder.quantityInput.setText("" + new DecimalFormat("#0").format(click.adapter.maxPrice));
            else {
                click.item.setTemp_quantity(click.adapter.roundTo(click.adapter.maxPrice, 5));
                EditText quantityInput = click.holder.quantityInput;
                quantityInput.setText("" + click.adapter.currencyFormat.format(click.adapter.maxPrice));
            }
        } else
            click.holder.quantityInput.setText("" + Math.round(click.adapter.maxPrice.doubleValue()));

        click.adapter.dialog.dismiss();
    }
}
