package unnamed;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus handler for a quantity field. On focus it can clear a lone 0, and when focus leaves an
 * empty field it puts 0 back.
 */
public final class UomFocusListener implements View.OnFocusChangeListener {
    public final EditText uomField;
    public final EditText altUomField;
    public final int mode;
    public final TextWatcher altWatcher;
    public final TextWatcher uomWatcher;


    public UomFocusListener(EditText uomField, EditText altUomField, TextWatcher altWatcher, TextWatcher uomWatcher, int mode) {
        this.mode = mode;
        this.uomField = uomField;
        this.altUomField = altUomField;
        this.altWatcher = altWatcher;
        this.uomWatcher = uomWatcher;

    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {

        int mode = this.mode;

        // Both branches do the same work; mode only picks the branch.
        switch(mode) {
            case 0:
                EditText uom = this.uomField;
                EditText altUom = this.altUomField;
                TextWatcher altTextWatcher = this.altWatcher;
                TextWatcher uomTextWatcher = this.uomWatcher;
                Intrinsics.checkNotNullParameter(altTextWatcher, "$alt_uomTextWatcher");
                Intrinsics.checkNotNullParameter(uomTextWatcher, "$uomTextWatcher");

                if(z) {

                    // When the text passes the check against "0", the field is emptied on focus so
                    // new input does not follow the zero.
                    if (Intrinsics.areEqual(uom.getText().toString(), "0")) {
                        uom.setText("");

                    }
                    // The alt watcher is removed first, so edits made to the alt field while this
                    // field has focus do not fire it.
                    altUom.removeTextChangedListener(altTextWatcher);
                   uom.addTextChangedListener(uomTextWatcher);

                } else {

                    int emptyFlag;
                    // When focus leaves, an empty field is set back to 0 so it never stays blank.
                    // Text of only spaces is not empty and is kept.
                    emptyFlag = uom.getText().toString().length() == 0 ? 1 : 0;
                    if (emptyFlag != 0) {
                        // autofill zero
                        uom.setText("0");

                    }

                }

                break;

            default:
                uom = this.uomField;
                altUom = this.altUomField;
                altTextWatcher = this.altWatcher;
                uomTextWatcher = this.uomWatcher;
                Intrinsics.checkNotNullParameter(altTextWatcher, "$alt_uomTextWatcher");
                Intrinsics.checkNotNullParameter(uomTextWatcher, "$uomTextWatcher");
                if(z){

                    // Same steps as mode 0: clear a lone zero on focus, swap the watchers, and
                    // refill 0 when left empty.
                    if (Intrinsics.areEqual(uom.getText().toString(), "0")) {
                        uom.setText("");

                    }
                    altUom.removeTextChangedListener(altTextWatcher);
                    uom.addTextChangedListener(uomTextWatcher);
                } else {


                    int emptyFlag;
                    emptyFlag = uom.getText().toString().length() == 0 ? 1 : 0;
                    if (emptyFlag != 0) {
                        uom.setText("0");
                    }
                }
                break;
        }
    }
    }
