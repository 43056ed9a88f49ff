package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.logsales_Promoter;

import java.math.BigDecimal;

/**
 * Opens the unit-conversion dialog for one row, with clicks debounced by interval. The logsales
 * screens get the multiple-unit fragment instead. Other screens build a two-field dialog that
 * splits the row quantity into whole alternate units plus a base-unit remainder.
 */
class UomDialogOpener extends DebouncedClickListener
    {
        final ProductListAdapter3 adapter;
        final ProductLineItem item;
        final ProductListAdapter3.SkuRowHolder holder;

        UomDialogOpener(ProductListAdapter3 adapter, long interval, ProductLineItem item, ProductListAdapter3.SkuRowHolder holder)
        {
            super(interval);
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onDebouncedClick(View v)
        {
            // The totals and isDirty live on the adapter and are shared by all rows, so they are
            // reset for the row being opened.
            adapter.isDirty = false;
            adapter.grossTotal = Double.valueOf(0.0D);
            adapter.netTotal = Double.valueOf(0.0D);
            adapter.discountTotal = Double.valueOf(0.0D);
            if ((adapter.dialog != null) && (adapter.dialog.isShowing())) {
                adapter.dialog.dismiss();
            }
            adapter.dialog = new Dialog(adapter.activity);
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // The no-title feature must be requested before setContentView,
            // or Android throws.
            adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int layoutId = ((adapter.activity instanceof LogSales_ProductListActivity)) || ((adapter.activity instanceof logsales_Promoter)) ? R.layout.multiple_auom_dialog : R.layout.dialog_convertor_auom;
            adapter.dialog.setContentView(layoutId);
            // On these screens the dialog gets its content but is not shown here. It is handed to
            // the fragment instead.
            if (((adapter.activity instanceof LogSales_ProductListActivity)) || ((adapter.activity instanceof logsales_Promoter)))
            {
                adapter.selectionHelper = MultipleUomDialogFragment.newInstance(
                        item, adapter.dialog, holder.uomView, holder.quantityEdit);
                adapter.selectionHelper.show(adapter.activity.getSupportFragmentManager(), "altuomdialog");
            }
            else
            {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                adapter.dialog.getWindow().setLayout(-1, -2);
                AppHelpers2.setWindowBackgroundColor(Color.TRANSPARENT, adapter.dialog.getWindow());
                adapter.dialog.setOnDismissListener(new DialogDismissListener(this));
                adapter.dialog.setOnShowListener(new DialogShowListener(this));

                TextView conversionText = (TextView)adapter.dialog.findViewById(R.id.tvConversionText);
                TextView uomName = (TextView)adapter.dialog.findViewById(R.id.tvUOMName);
                TextView altUomName = (TextView)adapter.dialog.findViewById(R.id.tvAUOMName);
                final EditText uomQuantityEdit = (EditText)adapter.dialog.findViewById(R.id.edtUomQuantity);
                final EditText altQuantityEdit = (EditText)adapter.dialog.findViewById(R.id.edtAUOMQuantity);
                final RelativeLayout submitLayout = (RelativeLayout)adapter.dialog.findViewById(R.id.rlSubmit);
                final TextView okView = (TextView)adapter.dialog.findViewById(R.id.tvOk);
                final TextView resultView = (TextView)adapter.dialog.findViewById(R.id.tvResult);
                final TextView resultOkView = (TextView)adapter.dialog.findViewById(R.id.tvResultOk);

                ImageView imgDropdown = (ImageView)adapter.dialog.findViewById(R.id.img_drop_down);
                imgDropdown.setOnClickListener(new DropDownClickListener(this));

                submitLayout.setOnClickListener(new SubmitClickListener(this));

                // The product's own alternate unit and rate are used only when both selected
                // values are empty. Otherwise the selected pair is used. Either rate string must
                // parse as a double, or this throws.
                if ((item.getProduct().getSelectAuom().isEmpty()) && (item.getProduct().getSelectConversionRate().isEmpty()))
                {
                    Helpers.appendUomAndShow(item, AppHelpers2.newBuilder("1 ").append(item.getProduct().getAlt_uom()).append(" = ").append(adapter.quantityFormat.format(Double.parseDouble(item.getProduct().getConversion_rate()))).append(" "),conversionText);
                    altUomName.setText(item.getProduct().getAlt_uom());
                    // taxTotal holds the conversion rate, the number of base units in one
                    // alternate unit. The watchers multiply alternate counts by it.
                    adapter.taxTotal = Double.parseDouble(item.getProduct().getConversion_rate());
                }
                else
                {
                    Helpers.appendUomAndShow(item, AppHelpers2.newBuilder("1 ").append(item.getProduct().getSelectAuom()).append(" = ").append(adapter.quantityFormat.format(Double.parseDouble(item.getProduct().getSelectConversionRate()))).append(" "),conversionText);
                    altUomName.setText(item.getProduct().getSelectAuom());
                    adapter.taxTotal = Double.parseDouble(item.getProduct().getSelectConversionRate());
                }
                uomName.setText(item.getProduct().getUom());
                altQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


                adapter.grossTotal = item.getQuantity();
                adapter.grossTotal = item.getQuantity();

                if (adapter.allowDecimal)
                {
                    uomQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    uomQuantityEdit.setFilters(new InputFilter[] { new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
                    // quantity left over in the base unit after filling whole alternate units
                    double remainder;
                    if (adapter.grossTotal != 0.0D)
                    {
                        // Example: quantity 27 at rate 12 gives 2 alternate units and a remainder
                        // of 3.
                        int alt = (int)(adapter.grossTotal / adapter.taxTotal.doubleValue());
                        // For rates below 1, the remainder is found by subtraction. Example:
                        // quantity 1.3 at rate 0.5 gives 2 units and 1.3 - 1.0 = 0.3.
                        if (adapter.taxTotal < 1.0D) {
                            remainder = Double.valueOf(adapter.quantityFormat.format(adapter.grossTotal -  (alt * adapter.taxTotal)));
                        } else {
                            remainder = Double.valueOf(adapter.quantityFormat.format(adapter.grossTotal % adapter.taxTotal));
                        }
                        uomQuantityEdit.setText(adapter.quantityFormat.format(remainder));
                        altQuantityEdit.setText(adapter.quantityFormat.format(alt));
                    }
                    else
                    {
                        // A zero quantity shows "0" in the base field. The alternate field is not
                        // set here.
                        uomQuantityEdit.setText(adapter.quantityFormat.format(item.getQuantity()));
                        if (item.getQuantity() % 1.0D == 0.0D) {
                            uomQuantityEdit.setText(String.format("%.0f", new Object[] { Double.valueOf(item.getQuantity()) }));
                        }
                        remainder = 0.0D;
                    }
                    adapter.grossTotal = remainder;
                    adapter.netTotal = (adapter.grossTotal * adapter.taxTotal);
                }
                else
                {
                    uomQuantityEdit.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
                    int former = 0;
                    if (adapter.grossTotal != 0.0D)
                    {
                        int alt = (int)(adapter.grossTotal / adapter.taxTotal.doubleValue());
                        // Integer mode truncates both parts. Example: quantity 27 at rate 12 gives
                        // "2" and "3".
                        former = (int)(adapter.grossTotal % adapter.taxTotal.doubleValue());
                        uomQuantityEdit.setText("" + former);
                        altQuantityEdit.setText("" + alt);

                    }
                    else
                    {
                        uomQuantityEdit.setText(String.valueOf(Math.round(item.getQuantity())));
                    }
                    adapter.grossTotal = (double) former;
                    adapter.netTotal = (adapter.grossTotal * adapter.taxTotal);
                }
                final TextWatcher altWatcher = new AltUomTextWatcher(this, altQuantityEdit, submitLayout, okView, resultView, resultOkView);
                final TextWatcher uomWatcher = new UomQuantityTextWatcher(this, uomQuantityEdit, altQuantityEdit, submitLayout, okView, resultView, resultOkView);
                // Both watchers start attached. The focus handlers below then detach the watcher
                // of the field that is not focused.
                altQuantityEdit.addTextChangedListener(altWatcher);
                uomQuantityEdit.addTextChangedListener(uomWatcher);
                altQuantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
                {
                    @Override
                    public void onFocusChange(View v, boolean focus)
                    {
                        if (focus)
                        {
                            // A lone "0" is cleared on focus so that typing replaces it. An empty
                            // field is set back to "0" when focus leaves.
                            if (altQuantityEdit.getText().toString().equals("0")) {
                                altQuantityEdit.setText("");
                            }
                            altQuantityEdit.addTextChangedListener(altWatcher);
                            uomQuantityEdit.removeTextChangedListener(uomWatcher);
                        }
                        else if (altQuantityEdit.getText().toString().isEmpty())
                        {
                            altQuantityEdit.setText("0");
                        }
                    }
                });
                uomQuantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
                {
                    @Override
                    public void onFocusChange(View v, boolean focus)
                    {
                        if (focus)
                        {
                            // The same "0" handling applies here. Focusing this field detaches the
                            // alternate watcher, so edits here recalculate only from this side.
                            if (uomQuantityEdit.getText().toString().equals("0")) {
                                uomQuantityEdit.setText("");
                            }
                            altQuantityEdit.removeTextChangedListener(altWatcher);
                            uomQuantityEdit.addTextChangedListener(uomWatcher);
                        }
                        else if (uomQuantityEdit.getText().toString().isEmpty())
                        {
                            uomQuantityEdit.setText("0");
                        }
                    }
                });
                uomQuantityEdit.requestFocus();
                adapter.dialog.show();
            }
        }
    }
