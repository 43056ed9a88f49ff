/*
 * Shows the take-stock line items from OrderCart for the Distributor passed in the customer extra
 * and lets the user adjust or drop them before going on. onCreate inflates one row per item with
 * description, price and unit, an editable quantity and a line total; quantity edits write
 * straight into the ProductLineItem, and a deletion removes the item from the same list and its
 * row from the screen. The bottom button, when Utils.checkAutoTime allows, opens
 * TakeStockRemarkActivity with the distributor. Permission callbacks go to PermissionHelper, and
 * Utils cached values are cleared on create and on back.
 */
package com.gz.vitalwires.distributor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.TakeStockRemarkActivity;
import unnamed.OrderCart;
import unnamed.PermissionListener;
import com.gz.vitalwires.dao.ProductLineItem;
import unnamed.PermissionRequester;
import com.gz.vitalwires.utils.Utils;
import unnamed.PermissionHelper;

import java.util.ArrayList;

public class TakeStock_Confirm_Search_Distributor extends PermissionGateActivity implements View.OnClickListener, PermissionListener {

    private TextView addressView;
    private RelativeLayout detailsLayout;
    ArrayList<ProductLineItem> lineItems;
    private Button bottomButton;
    LinearLayout itemContainer;
    private Distributor customer;
    String currencyCode;

    /**
     * The product is truncated toward zero by the int cast, e.g. price 12.5 times quantity 3 is
     * 37.5 and shows as 37, prefixed with the R.string.Rs text rather than currencyCode; a product
     * beyond the int range saturates at the int limit.
     */
    private String formatTotalPrice(Double price, double quantity) {
        int total = (int) (price * quantity);
        return getResources().getString(R.string.Rs) + total;
    }

    private PermissionRequester activityResultHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.getInstance().clearCachedValues();

        // Kept so onActivityResult can re-issue permission request 103 through it.
        activityResultHandler = new PermissionRequester(this);
        setContentView(R.layout.confirmproducts);

        initToolBar(this, getString(R.string.title_take_stock_confirm), null, 0, 0);
        currencyCode = Utils.getInstance().getCurrencySymbol(this);
        Bundle b = getIntent().getExtras();
        // getExtras must be non-null; the customer itself may be null, which the header code below
        // allows for.
        customer = (Distributor) b.getSerializable("customer");

        // Deletions and quantity edits below act on the list and the items returned here.
        lineItems = OrderCart.getLineItems();

        bottomButton = (Button) findViewById(R.id.relBottom);

        bottomButton.setOnClickListener(this);

        addressView = (TextView) findViewById(R.id.tvAddress);
        detailsLayout = (RelativeLayout) findViewById(R.id.relDetails);
        detailsLayout.setVisibility(View.GONE);
        if (customer != null) {
            if (customer.getName() != null) {
                // With a street the header reads as bold name, comma, italic street; without one
                // only the bold name is shown, and a missing name leaves the header empty.
                if (customer.getStreet() != null)
                    addressView.setText(Html.fromHtml(new StringBuilder("<b><font color=\"#404040\">").append(customer.getName())
                            .append(", </font></b><i><font color=\"#666666\">").append(customer.getStreet())
                            .append("</font></i>").toString()));
                else
                    addressView.setText(Html.fromHtml(new StringBuilder("<b><font color=\"#404040\">").append(customer.getName()).toString()));
            }
        }

        itemContainer = (LinearLayout) findViewById(R.id.linearVertical);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Each item gets its own row, and the loop index sets the quantity field's id and its
        // keyboard action.
        for (int index = 0; index < lineItems.size(); index++) {
            final ProductLineItem item = lineItems.get(index);


            new View(this);

            // Inflated without a parent, so the row is attached only by the addView at the end of
            // this iteration.
            final View view = inflater.inflate(R.layout.take_stock_confirm_row_view,
                    null);

            TextView tvProductName = (TextView) view
                    .findViewById(R.id.tvProductName);
            TextView tvBasePrice = (TextView) view
                    .findViewById(R.id.tvBasePrice);
            final EditText etEditQuantity = (EditText) view.findViewById(R.id.etEditQuantity);
            final TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

            tvProductName.setText(item.getProduct().getDescription());
            // A zero price hides the whole price-and-unit line.
            if (item.getProduct().getPrice() == 0)
                tvBasePrice.setVisibility(View.GONE);
            else {
                // The unit is split on spaces and only the first two parts are shown, e.g. "10 KG"
                // gives a bold "10" and a plain "KG", while "Box" gives "Box" and an empty second
                // part.
                String[] temp = item.getProduct().getUom().split(" ");
                String str1 = temp[0];
                String str2 = "";

                if (temp.length > 1)
                    str2 = temp[1];
                tvBasePrice.setText(Html.fromHtml(new StringBuilder("<b><font color=\"#404040\">").append(currencyCode)
                        .append("</font></b><font color=\"#666666\">").append(item.getProduct().getPrice())
                        .append("     |     </font><b><font color=\"#404040\">").append(str1)
                        .append("</font></b><font color=\"#666666\">").append(str2).append("</font>").toString()));
            }

            etEditQuantity.setText(item.getQuantity() + "");

            tvTotalPrice.setText(formatTotalPrice(item.getProduct().getPrice(), item.getQuantity()));

            etEditQuantity.setSelection(etEditQuantity.getText().length());
            // Gives each row's field its own id, e.g. the third row's field gets 1002.
            etEditQuantity.setId(index + 1000);
            etEditQuantity.setNextFocusDownId(R.id.editTextPrice);
            etEditQuantity.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // Every row but the last points next focus at editTextQty with a Next key; the last
            // keeps editTextPrice from above and gets a Done key.
            if (index != lineItems.size() - 1) {
                etEditQuantity.setNextFocusDownId(R.id.editTextQty);
                etEditQuantity.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else {
                etEditQuantity.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }


            final int position = index;
            ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Yes removes the item by object rather than by index, so earlier deletions do
                    // not shift which item goes, and then removes its row; Cancel only closes the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TakeStock_Confirm_Search_Distributor.this);
                    builder.setMessage("Do you want to delete item?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            lineItems.remove(item);
                            itemContainer.removeView(view);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.show();
                }
            });

            etEditQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {

                        String value = s.toString();
                        if (value != null) {
                            // An emptied field is refilled with "0" and the quantity becomes 0;
                            // changing the Editable here re-enters this method, which then sees
                            // "0".
                            if (value.length() == 0) {
                                s.clear();
                                s.append("0");
                            } else if (value.length() == 2 && value.startsWith("0")) {
                                s = s.delete(0, 1);
                            } else if (value.length() > 8) {
                                Utils.getInstance().showToastMessage(TakeStock_Confirm_Search_Distributor.this, "Quantity must be less than 100000000");
                                return;
                            } else if (value.contains(".")) {
                                Utils.getInstance().showToastMessage(TakeStock_Confirm_Search_Distributor.this, "Quantity must be integer value");
                            }

                            item.setQuantity(Integer.parseInt(s.toString()));

                            // The line total is refreshed from the quantity just stored, e.g.
                            // price 20 and quantity 4 give 80.
                            String totalPrice = formatTotalPrice(item.getProduct().getPrice(), item.getQuantity());
                            tvTotalPrice.setText(totalPrice);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            itemContainer.addView(view);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(bottomButton)) {
            // Utils.checkAutoTime can block leaving this screen.
            if (!Utils.getInstance().checkAutoTime(this))
                return;
            // REORDER_TO_FRONT brings an existing TakeStockRemarkActivity forward instead of
            // starting another instance.
            Intent sendReport = new Intent(TakeStock_Confirm_Search_Distributor.this, TakeStockRemarkActivity.class);
            sendReport.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            sendReport.putExtra("distributor", customer);
            startActivity(sendReport);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for request 103 are passed to PermissionRequester, and no further checks run.
        if (requestCode == 103) {
            activityResultHandler.requestPermissions(103);
            return;
        }

        // These results end in a NullPointerException
        if (requestCode == 1001) {
            // For request 1001, result codes other than OK and CANCELED fall through without
            // throwing.
            if (resultCode == RESULT_OK)
                throw new NullPointerException();
            if (resultCode == RESULT_CANCELED)
                throw new NullPointerException();
        }

        if (requestCode == 9999)
            throw new NullPointerException();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach the superclass first, then PermissionHelper together with this activity.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A granted permission needs no action on this screen.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared again after back navigation, matching the clear in onCreate.
        Utils.getInstance().clearCachedValues();

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println(customer.getImage_url());
        // Only the stored code is refreshed; rows built in onCreate keep the symbol they were
        // rendered with.
        currencyCode = Utils.getInstance().getCurrencySymbol(this);
    }


}
