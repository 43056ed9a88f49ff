package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Opens the dialog that converts between the base UOM and an alternate UOM for one row. Dialog
 * state lives on the adapter, so those fields are reset at the start of every open.
 */
class ConvertorClickListener extends DebouncedClickListener {
    final ProductListAdapter2.ProductViewHolder holder;
    final ProductLineItem lineItem;

    ConvertorClickListener(ProductListAdapter2.ProductViewHolder holder, long debounceMs, ProductLineItem lineItem) {
        super(debounceMs);
        this.holder = holder;
        this.lineItem = lineItem;
    }

    @Override
    public void onDebouncedClick(View v) {
        holder.outerAdapter().quantityEdited = false;
        holder.outerAdapter().baseQuantity = 0.0;
        holder.outerAdapter().extraAmount = 0.0;
        holder.outerAdapter().resultQuantity = 0.0;
        holder.outerAdapter().convertorDialog = new Dialog(holder.outerAdapter().activity);
        if (holder.outerAdapter().convertorDialog != null && holder.outerAdapter().convertorDialog.isShowing())
            holder.outerAdapter().convertorDialog.dismiss();
        holder.outerAdapter().convertorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        holder.outerAdapter().convertorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.outerAdapter().convertorDialog.setContentView(R.layout.dialog_convertor_auom);
        holder.outerAdapter().convertorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AppHelpers2.setWindowBackgroundColor(Color.TRANSPARENT, holder.outerAdapter().convertorDialog.getWindow());
        holder.outerAdapter().convertorDialog.setOnDismissListener(new ConvertorDismissListener(this));
        holder.outerAdapter().convertorDialog.setOnShowListener(new ConvertorShowListener(this));
        TextView tvConversion = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvConversionText);
        TextView tvUom = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvUOMName);
        TextView tvAUom = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvAUOMName);
        final EditText edtUomQuantity = (EditText) holder.outerAdapter().convertorDialog.findViewById(R.id.edtUomQuantity);
        final EditText edtAUOMQuantity = (EditText) holder.outerAdapter().convertorDialog.findViewById(R.id.edtAUOMQuantity);
        RelativeLayout rlSubmit = (RelativeLayout) holder.outerAdapter().convertorDialog.findViewById(R.id.rlSubmit);
        TextView tvOk = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvOk);

        TextView tvResult = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvResult);
        TextView tvResultOk = (TextView) holder.outerAdapter().convertorDialog.findViewById(R.id.tvResultOk);

        ImageView dropDownImage = (ImageView) holder.outerAdapter().convertorDialog.findViewById(R.id.img_drop_down);
        dropDownImage.setOnClickListener(new DropDownClickListener(this));
        // A UOM picked in the multiple-UOM chooser takes precedence over the product's default
        // alternate UOM and rate. The default is used only when both picked values are empty. The
        // rate must parse as a double.
        if (lineItem.getProduct().getSelectAuom().isEmpty() && lineItem.getProduct().getSelectConversionRate().isEmpty()) {
            StringBuilder createBuilder = AppHelpers2.newBuilderFrom("1 ").append(lineItem.getProduct().getAlt_uom()).append(" = ").append(holder.outerAdapter().decimalFormat.format(Double.parseDouble(lineItem.getProduct().getConversion_rate()))).append(" ");
            Helpers.appendUomAndShow(lineItem, createBuilder, tvConversion);
            tvAUom.setText(lineItem.getProduct().getAlt_uom());
            holder.outerAdapter().conversionRate = Double.parseDouble(lineItem.getProduct().getConversion_rate());
        } else {
            StringBuilder createBuilder = AppHelpers2.newBuilderFrom("1 ").append(lineItem.getProduct().getSelectAuom()).append(" = ").append(holder.outerAdapter().decimalFormat.format(Double.parseDouble(lineItem.getProduct().getSelectConversionRate()))).append(" ");
            Helpers.appendUomAndShow(lineItem, createBuilder, tvConversion);
            tvAUom.setText(lineItem.getProduct().getSelectAuom());
            holder.outerAdapter().conversionRate = Double.parseDouble(lineItem.getProduct().getSelectConversionRate());
        }

        tvUom.setText(lineItem.getProduct().getUom());
        edtAUOMQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        rlSubmit.setOnClickListener(new ConvertorSubmitListener(this));

        // baseQuantity starts as the row quantity and is then replaced by the remainder in base
        // units.
        holder.outerAdapter().baseQuantity = lineItem.getQuantity();
        holder.outerAdapter().baseQuantity = lineItem.getQuantity();
        if (holder.outerAdapter().allowDecimalQuantity) {
            edtUomQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtUomQuantity.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
            Double formattedNumber;
            int updatedValue = 0;
            // Example with rate 12 and quantity 25: 2 alternate units and 1 base unit left. Rates
            // below 1 take the remainder by subtraction instead of %, so rate 0.5 and quantity 1.7
            // give 3 units and 0.2 left.
            if (holder.outerAdapter().baseQuantity != 0) {

                updatedValue = (int) (holder.outerAdapter().baseQuantity / holder.outerAdapter().conversionRate);
                if (holder.outerAdapter().conversionRate < 1) {
                    formattedNumber = Double.valueOf(holder.outerAdapter().decimalFormat.format(holder.outerAdapter().baseQuantity - holder.outerAdapter().conversionRate * updatedValue));
                } else {
                    formattedNumber = Double.valueOf(holder.outerAdapter().decimalFormat.format(holder.outerAdapter().baseQuantity % holder.outerAdapter().conversionRate));
                }
                edtUomQuantity.setText(holder.outerAdapter().decimalFormat.format(formattedNumber));
                edtAUOMQuantity.setText(holder.outerAdapter().decimalFormat.format(updatedValue));

            } else {
                // With quantity 0, the base field shows the quantity, without decimals when it is
                // whole.
                edtUomQuantity.setText(holder.outerAdapter().decimalFormat.format(lineItem.getQuantity()));
                // Check if the decimal value is 0.00 and show it as whole number
                if (lineItem.getQuantity() % 1 == 0) {
                    edtUomQuantity.setText(String.format(Locale.US, "%.0f", lineItem.getQuantity()));

                }
                formattedNumber = 0.00;
            }
            holder.outerAdapter().baseQuantity = Double.valueOf(formattedNumber);

            holder.outerAdapter().extraAmount = holder.outerAdapter().conversionRate * holder.outerAdapter().baseQuantity;

        } else {

            edtUomQuantity.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});

            // Whole-number mode truncates both parts to int. Quantity 25 with rate 12 gives 2 and
            // 1; quantity 7 with rate 2.5 gives 2 and 2.
            int updatedUOMValue = 0, updatedRemainValue = 0;
            if (holder.outerAdapter().baseQuantity != 0) {
                updatedUOMValue = (int) (holder.outerAdapter().baseQuantity / holder.outerAdapter().conversionRate);
                updatedRemainValue = (int) (holder.outerAdapter().baseQuantity % holder.outerAdapter().conversionRate);
                edtUomQuantity.setText("" + updatedRemainValue);
                edtAUOMQuantity.setText("" + updatedUOMValue);
            } else {
                edtUomQuantity.setText(String.valueOf(Math.round(lineItem.getQuantity())));
            }
            holder.outerAdapter().baseQuantity = Double.valueOf(updatedRemainValue);
            holder.outerAdapter().extraAmount = holder.outerAdapter().conversionRate * holder.outerAdapter().baseQuantity;

        }

        final TextWatcher auomTextWatcher = new AuomTextWatcher(this, edtAUOMQuantity, rlSubmit, tvOk, tvResult, tvResultOk);
        final TextWatcher uomTextWatcher = new UomTextWatcher(this, edtUomQuantity, edtAUOMQuantity, rlSubmit, tvOk, tvResult, tvResultOk);
        edtAUOMQuantity.addTextChangedListener(auomTextWatcher);
        edtUomQuantity.addTextChangedListener(uomTextWatcher);
        // Only the focused field keeps its watcher, so typing in one field does not recompute from
        // the other. A "0" is cleared on focus so typing replaces it. An empty field is set back
        // to "0" on blur, which UomTextWatcher relies on when it parses the alternate field.
        edtAUOMQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edtAUOMQuantity.getText().toString().equals("0"))
                        edtAUOMQuantity.setText("");
                    edtAUOMQuantity.addTextChangedListener(auomTextWatcher);
                    edtUomQuantity.removeTextChangedListener(uomTextWatcher);
                } else {
                    if (edtAUOMQuantity.getText().toString().isEmpty())
                        edtAUOMQuantity.setText("0");
                }
            }
        });
        edtUomQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edtUomQuantity.getText().toString().equals("0"))
                        edtUomQuantity.setText("");
                    edtAUOMQuantity.removeTextChangedListener(auomTextWatcher);
                    edtUomQuantity.addTextChangedListener(uomTextWatcher);
                } else {
                    if (edtUomQuantity.getText().toString().isEmpty())
                        edtUomQuantity.setText("0");
                }

            }
        });
        holder.outerAdapter().convertorDialog.show();
        // Focusing the base field here detaches the alternate-field watcher through that field's
        // focus listener.
        edtUomQuantity.requestFocus();


    }
}
