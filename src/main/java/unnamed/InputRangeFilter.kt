package unnamed

import android.text.InputFilter
import android.text.Spanned

class InputRangeFilter(
    min: Double,
    max: Double,
    private var checkEnabled: Boolean
) : InputFilter {

    private val minValue: Int = min.toInt()
    private val maxValue: Int = max.toInt()
    private var maxText: String = max.toString()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // Rebuilds the text as it would read after this edit, so the range check sees the
            // whole value and not just the typed part.
            val inputText = dest.subSequence(0, dstart)
                .toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(
                        dend,
                        dest.length
                    ).toString()
            val inputValue = inputText.toDouble().toInt()

            // The first call skips the max check if checkEnabled starts false. After that the flag
            // is true, so the check always applies.
            if (checkEnabled && inputText.toDouble() > maxText.toDouble()) return ""
            else checkEnabled = true

            // Bounds may be given in either order. Both are truncated first, so a max of 99.9
            // allows up to 99.
            if (if (maxValue > minValue) inputValue in minValue..maxValue
                else inputValue in maxValue..minValue
            ) return null
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }
        // Out-of-range or unparsable results replace the edit. A multi-character source above the
        // max becomes maxText (max 100.0 gives "100.0"), and anything else becomes "0".
        return if (source.toString().length > 1 && source.toString().toDoubleOrNull()?.let { it.toInt() > maxValue } == true) maxText else "0"
    }
}
