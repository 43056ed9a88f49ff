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
 * Recalculates the combined quantity when the alternate-unit field changes. netTotal is the
 * alternate count times taxTotal, the conversion rate set by UomDialogOpener. discountTotal is
 * grossTotal plus netTotal.
 */
class AltUomTextWatcher implements TextWatcher
    {
        final UomDialogOpener opener;
        final EditText altQuantityEdit;
        final RelativeLayout submitLayout;
        final TextView okView;
        final TextView resultView;
        final TextView resultOkView;

        AltUomTextWatcher(UomDialogOpener opener, EditText altQuantityEdit, RelativeLayout submitLayout, TextView okView, TextView resultView, TextView resultOkView)
        {
            this.opener = opener;
            this.altQuantityEdit = altQuantityEdit;
            this.submitLayout = submitLayout;
            this.okView = okView;
            this.resultView = resultView;
            this.resultOkView = resultOkView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s)
        {
            // Only a non-empty entry sets isDirty and switches the submit button to its active
            // look. Clearing the field changes neither.
            if (altQuantityEdit.getText().length() > 0)
            {
                opener.adapter.isDirty = true;
                try
                {
                    // Text that does not parse as a number, such as ".", is ignored here, and
                    // netTotal keeps its previous value.
                    opener.adapter.netTotal = (Double.valueOf(altQuantityEdit.getText().toString()).doubleValue() * opener.adapter.taxTotal);
                }
                catch (Exception ex) {}
                submitLayout.setBackground(opener.adapter.activity.getResources().getDrawable(R.drawable.rounded_button));
                okView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                resultOkView.setVisibility(View.VISIBLE);
                if (opener.adapter.allowDecimal)
                {
                    // Example: grossTotal 3 plus 2 alternate units at rate 12 gives netTotal 24
                    // and discountTotal 27.
                    opener.adapter.discountTotal = (opener.adapter.grossTotal.doubleValue() + opener.adapter.netTotal);
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(opener.adapter.quantityFormat.format(opener.adapter.discountTotal)).append(" "),resultView);
                }
                else
                {
                    // In whole-number mode, the sum goes through formatCurrency, is parsed back
                    // and is then rounded to a whole number.
                    opener.adapter.discountTotal = (double) Math.round(Double.valueOf(Utils.getInstance().formatCurrency(opener.adapter.grossTotal.doubleValue() + opener.adapter.netTotal, false)).doubleValue());
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(Math.round(opener.adapter.discountTotal)).append(" "), resultView);
                }
            }
            else
            {
                // An empty field counts as zero alternate units, so discountTotal falls back to
                // grossTotal alone.
                opener.adapter.netTotal = 0.0D;
                if (opener.adapter.allowDecimal)
                {
                    // Formatting with quantityFormat and parsing the result back limits
                    // discountTotal to the precision that quantityFormat displays.
                    opener.adapter.discountTotal = Double.valueOf(
                            opener.adapter.quantityFormat.format(
                                    opener.adapter.grossTotal + opener.adapter.netTotal));
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(opener.adapter.quantityFormat.format(opener.adapter.discountTotal)).append(" "),resultView);
                }
                else
                {
                    opener.adapter.discountTotal = (double) Math.round(Double.valueOf(
                            Utils.getInstance().formatCurrency(opener.adapter.grossTotal.doubleValue() + opener.adapter.netTotal, false)).doubleValue());
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(Math.round(opener.adapter.discountTotal)).append(" "),resultView);
                }
            }
        }
    }
