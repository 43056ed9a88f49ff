package com.gz.vitalwires;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Recomputes a return line's amount and tax split whenever its quantity field changes, then
 * refreshes the order totals.
 */
class ReturnQuantityWatcher implements TextWatcher {
  final TextView taxExclusiveView;
  final TextView amountView;
  final ProductLineItem item;
  final ProcessReturnOrderSummaryActivity activity;
  final TextView taxInclusiveView;
  final TextView descriptionView;

  ReturnQuantityWatcher(ProcessReturnOrderSummaryActivity activity,
      ProductLineItem item, TextView amountView, TextView descriptionView,
      TextView taxExclusiveView, TextView taxInclusiveView) {
    this
        .activity = activity;
    this.item = item;
    this.amountView = amountView;
    this
        .descriptionView = descriptionView;
    this.taxExclusiveView = taxExclusiveView;
    this
        .taxInclusiveView = taxInclusiveView;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String enteredQuantity = editable.toString();

    if (enteredQuantity != null) {
      try {
        // An emptied field becomes "0". Changing the Editable inside afterTextChanged calls this
        // watcher again with the new text.
        if (enteredQuantity.length() == 0) {
          editable.clear();
          editable.append("0");
        } else if (enteredQuantity.length() == 2 && enteredQuantity.startsWith("0")) {
          // Drops a leading zero from two-character input, e.g. "05" -> "5", but keeps "0." so a
          // decimal can still be typed.
          if (!enteredQuantity.endsWith(".")) {
            editable.delete(0, 1);
          }
        } else if (enteredQuantity.length() > 8) {
          Utils.getInstance().showShortToast(activity, activity
              .getString(R.string.quantity_must_be_less_than_100000000));
        } else if (enteredQuantity.length() == 2 && !activity.allowDecimalQuantity && enteredQuantity.endsWith
            (".")) {
          // When decimals are not allowed, a trailing dot is removed from a two-character entry,
          // e.g. "5." -> "5".
          editable.delete(1, 2);
        }
        // Unparsable text such as "." throws here, and the empty catch leaves the item and views
        // unchanged.
        item.setQuantity(Double.parseDouble(editable.toString()));

        amountView.setText(Utils.getInstance().formatCurrency(
            Double.parseDouble(String
                .valueOf(ProcessReturnOrderSummaryActivity.roundTo(
                    item.getSellingPrice() * item.getQuantity(), 2))),
            true));

        descriptionView.setText(activity.currencySymbol);

        Double tax = DBManager.fetchTax(item.getProduct(), false);

        // Pre-tax part of the price. Price 118 at tax 18 gives 118*100/118 = 100 per unit, before
        // calculateLineValue applies the quantity.
        String taxInclusiveLineValue = "" +
            Double.toString(
                ProcessReturnOrderSummaryActivity.roundTo(activity.calculateLineValue(
                    ((item.getSellingPrice() * 100) / ((tax + 100))),
                    item.getQuantity()), 2));

        // Tax portion of the price, 118 - 100 = 18 in the same example, rounded to 2 places.
        String taxExclusiveLineValue = "" +
            Double.toString(
                ProcessReturnOrderSummaryActivity.roundTo(
                    activity.calculateLineValue(((item.getSellingPrice()) -
                            ((item.getSellingPrice()
                                * 100) / ((tax + 100)))),
                        item.getQuantity()), 2));

        // The tax portion is shown as a raw Double.toString value, while the view below goes
        // through formatCurrency.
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
