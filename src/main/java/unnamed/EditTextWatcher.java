/*
 * Only the after-change callback acts; it trims the Editable it is given, so the cut happens in
 * place on the text being edited. The before and during callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps at most the given number of digits after the decimal point: with 2, typing "12.345"
 * leaves "12.34".
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final int decimals;

    public EditTextWatcher(EditText editText, int decimals) {
        this.editText = editText;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first '.' counts. Digits after it are measured from the end of the text:
        // "12.345" has dot 2 and length 6, so 6 - 2 - 1 = 3 digits.
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > this.decimals) {
            // Deleting from dot + decimals + 1 keeps exactly decimals digits. With 2 decimals,
            // "12.345" loses index 5 and becomes "12.34". With 0 decimals, "12.5" becomes "12."
            // and the dot itself stays. The delete fires the watcher again, but the second pass
            // finds no excess and stops.
            s.delete(dot + this.decimals + 1, s.length());
        }
    }
}
