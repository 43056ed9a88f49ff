package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppUtils;

/**
 * Back-date picker for logging sales; dates later than now are rejected.
 */
class LogSalesDateSetListener implements DatePickerDialog.OnDateSetListener {
   final LogSales_CustomerActivity activity;

   LogSalesDateSetListener(LogSales_CustomerActivity activity) {
      this.activity = activity;
   }

   public void onDateSet(DatePicker datePicker, int year, int month, int day) {
      LogSales_CustomerActivity current = this.activity;
      int defaultCode = LogSales_CustomerActivity.DEFAULT_CODE;
      Objects.requireNonNull(current);
      // DatePicker months are zero-based, hence month + 1; picking month 0, day 5 gives
      // "<year>-1-5".
      String date = year + "-" + (month + 1) + "-" + day;
      String newDate = Utils.getInstance().reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy");
      int none = AppUtils.NONE;
      SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
      // If parsing fails, selectedDateMillis stays 0, which is never in the future, so the date is
      // accepted.
      long selectedDateMillis = 0L;

      try {
        selectedDateMillis = format.parse(date).getTime();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // A future date shows a toast and leaves backDateText unchanged.
      if (selectedDateMillis > System.currentTimeMillis()) {
         Utils.getInstance().showShortToast(current, current.getString(R.string.please_select_a_valid_date));
      } else {
         current.backDateText.setText(newDate);
      }

   }
}
