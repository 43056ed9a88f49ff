package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;

import java.math.BigDecimal;
import unnamed.CartSchemeAdapter.ChildViewHolder;

/**
 * Opens the UOM/AUOM conversion dialog for a row. subtotal, adjustment, minPrice, maxPrice and
 * allowNegative live on the adapter and are shared by every dialog this class opens. Opening
 * another dialog resets and overwrites them.
 */
class ConversionDialogClick extends DebouncedClickListener {
    final CartSchemeAdapter adapter;
    final ChildViewHolder holder;
    final ProductLineItem item;

    ConversionDialogClick(CartSchemeAdapter adapter, long interval, ChildViewHolder holder, ProductLineItem item) {
        super(interval);
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Rows whose check icon is not visible ignore the click.
        if (holder.checkIcon.getVisibility() == View.VISIBLE) {
            // Reset so OK stays inert until a watcher sees input.
            adapter.allowNegative = false;
            adapter.subtotal = 0.0d;
            adapter.adjustment = 0.0d;
            adapter.maxPrice = 0.0d;

            if (adapter.dialog != null && adapter.dialog.isShowing())
                adapter.dialog.dismiss();

            adapter.dialog = new Dialog(adapter.listView);
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.dialog.setContentView(R.layout.dialog_convertor_auom);
            adapter.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AppHelpers2.setWindowBackgroundColor(Color.TRANSPARENT, adapter.dialog.getWindow());
            adapter.dialog.setOnDismissListener(new ConversionDialogDismissListener(this));
            adapter.dialog.setOnShowListener(new ConversionDialogShowListener(this));

            TextView tvConversionText = adapter.dialog.findViewById(R.id.tvConversionText);
            TextView tvUomName = adapter.dialog.findViewById(R.id.tvUOMName);
            TextView tvAuomName = adapter.dialog.findViewById(R.id.tvAUOMName);
            EditText quantityInput = adapter.dialog.findViewById(R.id.edtUomQuantity);
            EditText altQuantityInput = adapter.dialog.findViewById(R.id.edtAUOMQuantity);
            RelativeLayout submitLayout = adapter.dialog.findViewById(R.id.rlSubmit);
            ImageView infoIcon = adapter.dialog.findViewById(R.id.img_drop_down);
            TextView okView = adapter.dialog.findViewById(R.id.tvOk);
            TextView resultView = adapter.dialog.findViewById(R.id.tvResult);
            TextView resultOkView = adapter.dialog.findViewById(R.id.tvResultOk);
            infoIcon.setOnClickListener(new ConversionInfoClickListener(this));

            // The selected AUOM and rate apply unless both are empty, in which case the product's
            // alt_uom and conversion_rate are used. The chosen rate must parse as a double. It
            // becomes minPrice, the multiplier applied to the alternate quantity.
            if (item.getProduct().getSelectAuom().isEmpty()
                    && item.getProduct().getSelectConversionRate().isEmpty()) {
                StringBuilder conversionString = AppHelpers2.newBuilderFrom("1 ");
                conversionString.append(item.getProduct().getAlt_uom()).append(" = ");
                conversionString.append(adapter.quantityFormat.format(Double.parseDouble(item.getProduct().getConversion_rate()))).append(" ");
                Helpers.appendUomAndShow(item, conversionString, tvConversionText);
                tvAuomName.setText(item.getProduct().getAlt_uom());
                adapter.minPrice = Double.parseDouble(item.getProduct().getConversion_rate());
            } else {
                StringBuilder sb2 = AppHelpers2.newBuilderFrom("1 ");
                sb2.append(item.getProduct().getSelectAuom()).append(" = ");
                sb2.append(adapter.quantityFormat.format(Double.parseDouble(item.getProduct().getSelectConversionRate())))
                        .append(" ");
                Helpers.appendUomAndShow(item, sb2, tvConversionText);
                tvAuomName.setText(item.getProduct().getSelectAuom());
                adapter.minPrice = Double.parseDouble(item.getProduct().getSelectConversionRate());
            }

            tvUomName.setText(item.getProduct().getUom());
            altQuantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            submitLayout.setOnClickListener(new ConversionOkClickListener(this));
            // The row's current quantity, in primary units, is split below into whole alternate
            // units and a primary remainder.
            adapter.subtotal = item.getQuantity();

            if (adapter.allowDecimalQuantity) {
                quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
                double subTotal = 0.0d;
                if (adapter.subtotal.doubleValue() != 0.0d) {
                    // Example: quantity 29 at rate 12 gives 2 alternate units and 5 primary left
                    // over. Rates below 1 subtract config × rate instead of using %, e.g. 1.3 at
                    // rate 0.5 gives 2 and 0.3.
                    int config = (int) (adapter.subtotal / adapter.minPrice.doubleValue());
                    if (adapter.minPrice.doubleValue() < 1.0d) {
                        double sub = adapter.subtotal.doubleValue();
                        double config2 = adapter.minPrice.doubleValue();
                        subTotal = Double.valueOf(adapter.currencyFormat.format(sub - ((double) config * config2)));
                    } else {
                        double sub2 = adapter.subtotal.doubleValue();
                        subTotal = Double.valueOf(adapter.currencyFormat.format(sub2 % adapter.minPrice.doubleValue()));
                    }
                    quantityInput.setText(adapter.currencyFormat.format(Double.valueOf(subTotal)));
                    altQuantityInput.setText(adapter.currencyFormat.format(config));
                } else {
                    // Zero quantity: the primary field shows it without decimals when whole, and
                    // the alternate field is left as it is.
                    quantityInput.setText(adapter.currencyFormat.format(item.getQuantity()));
                    if (item.getQuantity() % 1.0d == 0.0d)
                        quantityInput.setText(String.format("%.0f", item.getQuantity()));
                }

                adapter.subtotal = Double.valueOf(subTotal);
                double subTotal2 = adapter.subtotal.doubleValue();
                adapter.adjustment = Double.valueOf(subTotal2 * adapter.minPrice.doubleValue());
            } else {
                quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
                int primaryQuantity = 0;
                if (adapter.subtotal.doubleValue() != 0.0d) {
                    int config = (int) (adapter.subtotal / adapter.minPrice.doubleValue());
                    // Whole-unit mode truncates both parts to int, e.g. 29 at rate 12 gives 2 and
                    // 5.
                    primaryQuantity = (int) (adapter.subtotal % adapter.minPrice.doubleValue());
                    quantityInput.setText("" + primaryQuantity);
                    altQuantityInput.setText("" + config);
                } else
                    quantityInput.setText(String.valueOf(Math.round(item.getQuantity())));
                adapter.subtotal = Double.valueOf(primaryQuantity);
                double subTotal3 = adapter.subtotal.doubleValue();
                adapter.adjustment = Double.valueOf(subTotal3 * adapter.minPrice.doubleValue());
            }

            // Watchers are attached only after the fields are filled above, so those initial
            // setText calls do not fire them.
            TextWatcher altQuantityWatcher = new AlternateQuantityWatcher(this, altQuantityInput, submitLayout, okView, resultView, resultOkView);
            TextWatcher primaryQuantityWatcher = new PrimaryQuantityWatcher(this, quantityInput, altQuantityInput, submitLayout, okView, resultView, resultOkView);
            altQuantityInput.addTextChangedListener(altQuantityWatcher);
            quantityInput.addTextChangedListener(primaryQuantityWatcher);

            // Focus decides which watcher is live: the focused field's watcher is added and the
            // other field's watcher is removed.
            altQuantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // A lone "0" is cleared on focus so typing replaces it. An empty field
                        // gets "0" back when focus leaves.
                        if (altQuantityInput.getText().toString().equals("0"))
                            altQuantityInput.setText("");
                        altQuantityInput.addTextChangedListener(altQuantityWatcher);
                        quantityInput.removeTextChangedListener(primaryQuantityWatcher);
                    } else if (altQuantityInput.getText().toString().isEmpty())
                        altQuantityInput.setText("0");
                }
            });

            quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        if (quantityInput.getText().toString().equals("0"))
                            quantityInput.setText("");
                        altQuantityInput.removeTextChangedListener(altQuantityWatcher);
                        quantityInput.addTextChangedListener(primaryQuantityWatcher);
                    } else if (quantityInput.getText().toString().isEmpty())
                        quantityInput.setText("0");
                }
            });

            // Focus goes to the alternate field after show, which attaches its watcher and
            // detaches the primary one.
            adapter.dialog.show();
            altQuantityInput.requestFocus();
        }
    }
}
