package unnamed;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

public final class TextFocusChangeListener implements View.OnFocusChangeListener {

    public final EditText altUomEditText;
    public final TextWatcher altUomTextWatcher;
    public final EditText uomEditText;
    public final TextWatcher uomTextWatcher;
    /**
     * Picks a branch in onFocusChange; both branches act on the same fields in the same way.
     */
    public final int kind;

    public TextFocusChangeListener(EditText editText, TextWatcher textWatcher, EditText editText2, TextWatcher textWatcher2, int kind) {
        this.kind = kind;
        this.altUomEditText = editText;
        this.altUomTextWatcher = textWatcher;
        this.uomEditText = editText2;
        this.uomTextWatcher = textWatcher2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean isEmpty = false;
        switch (this.kind) {
            case 0:
                EditText editText = this.altUomEditText;
                TextWatcher altUomTextWatcher = this.altUomTextWatcher;
                EditText editText2 = this.uomEditText;
                TextWatcher uomTextWatcher = this.uomTextWatcher;
                Intrinsics.checkNotNullParameter(altUomTextWatcher, "$alt_uomTextWatcher");
                Intrinsics.checkNotNullParameter(uomTextWatcher, "$uomTextWatcher");
                // On gaining focus, a lone "0" is cleared before the watcher is attached, so that
                // clearing never reaches altUomTextWatcher. From then on, only this field's
                // watcher listens; the uom field's watcher is detached.
                if (hasFocus) {
                    if (Intrinsics.areEqual(editText.getText().toString(), "0")) {
                        editText.setText("");
                    }
                    editText.addTextChangedListener(altUomTextWatcher);
                    editText2.removeTextChangedListener(uomTextWatcher);
                    return;
                }
                // On losing focus, empty text becomes "0" and any other text is kept. The alt
                // watcher is still attached, so that setText call fires it.
                if (editText.getText().toString().length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    editText.setText("0");
                    return;
                }
                return;
            default:
                EditText editText3 = this.altUomEditText;
                TextWatcher altUomTextWatcher1 = this.altUomTextWatcher;
                EditText editText4 = this.uomEditText;
                TextWatcher uomTextWatcher1 = this.uomTextWatcher;
                Intrinsics.checkNotNullParameter(altUomTextWatcher1, "$alt_uomTextWatcher");
                Intrinsics.checkNotNullParameter(uomTextWatcher1, "$uomTextWatcher");
                if (hasFocus) {
                    if (Intrinsics.areEqual(editText3.getText().toString(), "0")) {
                        editText3.setText("");
                    }
                    editText3.addTextChangedListener(altUomTextWatcher1);
                    editText4.removeTextChangedListener(uomTextWatcher1);
                    return;
                }
                if (editText3.getText().toString().length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    editText3.setText("0");
                    return;
                }
                return;
        }
    }
}
