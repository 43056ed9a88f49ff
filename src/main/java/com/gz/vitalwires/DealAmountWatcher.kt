package com.gz.vitalwires

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import unnamed.AnalyticsLogger
import unnamed.DecimalInputFilter
import java.math.BigDecimal

/**
 * Re-picks the deal field's input filter and updates the amount-in-words label on each change.
 */
class DealAmountWatcher(private val retailerCreate: RetailerCreateKt2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        System.out.print("After text change called")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var whole: Long = 0L;
        var fraction: String = "";

        if (!TextUtils.isEmpty(s)){
            fraction = s.toString()
            // The filter depends on whether the text is exactly 10 characters and whether it has a
            // dot. It is replaced on every change.
            if (fraction.length==10){

                if (fraction.contains(".")){
                    var filter = DecimalInputFilter(10, 2, BigDecimal("9999999999"))
                    retailerCreate.findViewById<EditText>(R.id.etDeal).setFilters(arrayOf<InputFilter>(filter))
                }else{
                    var filter = DecimalInputFilter(10, 0, BigDecimal("0"))
                    retailerCreate.findViewById<EditText>(R.id.etDeal).setFilters(arrayOf<InputFilter>(filter))
                }
            }else{
                if (fraction.contains(".")){
                    var filter = DecimalInputFilter(9, 2, BigDecimal("999999999"))
                    retailerCreate.findViewById<EditText>(R.id.etDeal).setFilters(arrayOf<InputFilter>(filter))
                }else{
                    var filter = DecimalInputFilter(10, 2, BigDecimal("9999999999"))
                    retailerCreate.findViewById<EditText>(R.id.etDeal).setFilters(arrayOf<InputFilter>(filter))
                }
            }

            // Trailing empty parts are dropped: "12.50" gives whole 12 and fraction "50", and
            // "12." gives whole 12 and fraction "".
            var arr = fraction.split("\\.".toRegex()).toTypedArray()
            val nonEmpty = arr.indexOfLast{it.isNotEmpty()}
            arr = if (nonEmpty >= 0) arr.take(nonEmpty+1).toTypedArray() else emptyArray()

            try {
                  // Input "." leaves no parts, and text that is not a number or is too large for a
                  // Long fails to parse; whole then stays 0.
                  whole = java.lang.Long.parseLong(arr[0])

            } catch (e:Exception){
            }
            try {
                fraction = arr[1]
            } catch (e: Exception) {
                fraction = ""
            }
        }
        var dealWord = AnalyticsLogger.numberToWords(whole,fraction)
        // Empty input gives whole 0 and fraction "". A result of "zero" hides the label instead of
        // showing the word.
        if (dealWord.equals("zero",ignoreCase = true)) {
            retailerCreate.binding.textViewDealWord.setText("")
            retailerCreate.binding.textViewDealWord.visibility = View.GONE
        }
        else {
            retailerCreate.binding.textViewDealWord.text = dealWord;
            retailerCreate.binding.textViewDealWord.visibility = View.VISIBLE

        }

    }
}
