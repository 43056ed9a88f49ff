package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

public class DecimalInputFilter implements InputFilter {

    private int maxIntegerDigits;
    private int maxDecimalDigits;
    private BigDecimal maxValue;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits, BigDecimal maxValue) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String newString;
        // When the field is empty, newString is "" and the method returns null, so the first input
        // is accepted without any check.
        if (spanned.toString().isEmpty()) {
            newString = "";
        } else if (charSequence.toString().isEmpty()) {
            StringBuilder builder = new StringBuilder(spanned);
            try {
                builder.delete(dstart, dend);
            } catch (Exception e) {
                // Keep the text unchanged when the position is out of range
            }
            newString = builder.toString();
        } else {
            newString = new StringBuilder(spanned)
                    .replace(dstart, dend, charSequence.subSequence(start, end).toString()).toString();
        }

        // Everything except digits, '?', '!' and '.' is removed before parsing.
        String sourceText = newString.replaceAll("[^0-9?!\\.]","");


        if (newString.isEmpty()) {
            return null;
        }

        BigDecimal newValue;
        try {
            // Text that does not parse, such as "1.2.3", is rejected.
            newValue = new BigDecimal(sourceText);
        } catch (NumberFormatException e) {
            return "";
        }


        // A value greater than maxValue is rejected; a value equal to it passes.
        if (newValue.compareTo(maxValue) == 1) return "";

        if (sourceText.contains(".")) {
            // For example, "12.345" gives ".34", length 3, which is then compared with
            // maxDecimalDigits.
            String resultDecimal = sourceText.substring(sourceText.indexOf("."),sourceText.length()-1);
            if (resultDecimal.length() <= maxDecimalDigits && sourceText.indexOf(".") <= maxIntegerDigits) {
                return null;
            }
        } else {
            // Without a point, the whole text counts as integer digits.
            if (sourceText.length() <= maxIntegerDigits){
                return null;
            }
        }
        return "";
    }
}
