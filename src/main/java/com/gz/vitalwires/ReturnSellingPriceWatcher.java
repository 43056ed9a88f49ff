package com.gz.vitalwires;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Recomputes a return line's amount and tax split whenever its selling price field changes, then
 * refreshes the order totals.
 */
class ReturnSellingPriceWatcher implements TextWatcher {
  final ProcessReturnOrderSummaryActivity activity;
  final ProductLineItem item;
  final TextView amountView;
  final TextView descriptionView;
  final TextView taxInclusiveView;
  final TextView taxExclusiveView;

  ReturnSellingPriceWatcher(ProcessReturnOrderSummaryActivity activity,
      ProductLineItem item, TextView amountView, TextView descriptionView,
      TextView taxExclusiveView, TextView taxInclusiveView) {
    this
        .activity = activity;
    this.item = item;
    this.amountView = amountView;
    this
        .descriptionView = descriptionView;
    this.taxExclusiveView = taxExclusiveView;
    this.taxInclusiveView = taxInclusiveView;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String enteredSellingPrice = editable.toString();

    if (enteredSellingPrice != null) {
      try {
        // An emptied field becomes "0". Changing the Editable here calls this watcher again with
        // the new text.
        if (enteredSellingPrice.length() == 0) {
          editable.clear();
          editable.append("0");
        } else if (enteredSellingPrice.length() == 2 && enteredSellingPrice.startsWith("0")) {
          // Drops a leading zero from any two-character entry, e.g. "05" -> "5". "0." becomes "."
          // as well.
          editable.delete(0, 1);
        }
        Double sellingPrice = 0.0;
        // Unparsable text such as "." falls back to a price of 0.0, so the views are still
        // refreshed.
        try {
          sellingPrice = Double.parseDouble(editable.toString());
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        item.setSellingPrice(sellingPrice);
        amountView.setText(Utils.getInstance().formatCurrency(
            Double.parseDouble(String
                .valueOf(ProcessReturnOrderSummaryActivity.roundTo(
                    item.getSellingPrice() * item.getQuantity(), 2))),
            true));

        descriptionView.setText(activity.currencySymbol);

        Double tax = DBManager.fetchTax(item.getProduct(), false);

        // Pre-tax part of the price. Price 236 at tax 18 gives 236*100/118 = 200 per unit, before
        // calculateLineValue applies the quantity.
        String taxInclusiveLineValue = "" +
            Double.toString(
                ProcessReturnOrderSummaryActivity.roundTo(activity.calculateLineValue(
                    ((item.getSellingPrice() * 100) / ((tax + 100))),
                    item.getQuantity()), 2));

        // Tax portion of the price, 236 - 200 = 36 in that example, rounded to 2 places.
        String taxExclusiveLineValue = "" +
            Double.toString(
                ProcessReturnOrderSummaryActivity.roundTo(
                    activity.calculateLineValue(((item.getSellingPrice()) -
                            ((item.getSellingPrice()
                                * 100) / ((tax + 100)))),
                        item.getQuantity()), 2));

        // The tax portion is shown as a raw double string, while the view below runs through
        // formatCurrency.
        taxExclusiveView.setText(Html.fromHtml(
            "<b><font color=\"#404040\">" + activity.currencySymbol
                + "</font></b><font color=\"#666666\">" + taxExclusiveLineValue
                + "</font>"));

        taxInclusiveView.setText(Html.fromHtml(
            "<b><font color=\"#404040\">" + activity.currencySymbol
                + "</font></b><font color=\"#666666\">" + Utils.getInstance()
                .formatCurrency(Double.parseDouble(taxInclusiveLineValue), true) + "</font>"));

        activity.updateTotals();
      } catch (Exception e) {
      }
    }
  }//afterTextChanged()

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count,
      int after) {
  }//beforeTextChanged()

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before,
      int count) {}//onTextChanged()
}
