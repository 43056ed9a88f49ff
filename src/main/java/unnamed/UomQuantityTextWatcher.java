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
 * This is the counterpart for the base-unit field. grossTotal comes from this field, and netTotal
 * is recalculated from the alternate field on every change.
 */
class UomQuantityTextWatcher implements TextWatcher
    {
        final UomDialogOpener opener;
        final EditText uomQuantityEdit;
        final EditText altQuantityEdit;
        final RelativeLayout submitLayout;
        final TextView okView;
        final TextView resultView;
        final TextView resultOkView;

        UomQuantityTextWatcher(UomDialogOpener opener, EditText uomQuantityEdit, EditText altQuantityEdit, RelativeLayout submitLayout, TextView okView, TextView resultView, TextView resultOkView)
        {
            this.opener = opener;
            this.uomQuantityEdit = uomQuantityEdit;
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
            if (uomQuantityEdit.getText().length() > 0)
            {
                opener.adapter.isDirty = true;
                try
                {
                    // Text that does not parse as a number keeps the previous grossTotal.
                    opener.adapter.grossTotal = Double.valueOf(uomQuantityEdit.getText().toString());
                }
                catch (Exception ex) {}
                // Alternate-field text that does not parse as a number keeps the previous netTotal.
                // The opener's focus handler writes "0" into that
                // field when it is left empty.
                try
                {
                    Double altValue = Double.valueOf(altQuantityEdit.getText().toString());
                    opener.adapter.netTotal = (altValue * opener.adapter.taxTotal.doubleValue());
                }
                catch (NumberFormatException ex) {}
                submitLayout.setBackground(opener.adapter.activity.getResources().getDrawable(R.drawable.rounded_button));
                okView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                resultOkView.setVisibility(View.VISIBLE);
                if (opener.adapter.allowDecimal)
                {
                    // Example: 3 base units plus 2 alternate units at rate 12 gives 3 + 24 = 27.
                    opener.adapter.discountTotal = Double.valueOf(
                            opener.adapter.quantityFormat.format(
                                    opener.adapter.grossTotal.doubleValue() + opener.adapter.netTotal));
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(opener.adapter.quantityFormat.format(opener.adapter.discountTotal)).append(" "),resultView);
                }
                else
                {
                    opener.adapter.discountTotal = (double) Math.round(Double.valueOf(
                            Utils.getInstance().formatCurrency(opener.adapter.grossTotal.doubleValue() + opener.adapter.netTotal, false)).doubleValue());
                    Helpers.appendUomAndShow(opener.item, new StringBuilder().append(Math.round(opener.adapter.discountTotal)).append(" "),resultView);
                }
            }
            else
            {
                // An empty field counts as zero base units. isDirty and the submit button are left
                // unchanged.
                opener.adapter.grossTotal = 0.0D;
                if (opener.adapter.allowDecimal)
                {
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
