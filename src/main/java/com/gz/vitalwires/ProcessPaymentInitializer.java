/*
 * Sets up the payment screen once its layout exists. It binds views into fields of the distributor
 * activity, reads the intent extras, shows three amounts with the currency symbol and wires the
 * save and picture buttons. The amount field keeps distributor.amountText as a truncated number.
 * The activity itself is the click listener for the picture views.
 */
package com.gz.vitalwires;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.utils.Utils;

import unnamed.AppHelpers2;
import unnamed.AppStrategies;
import unnamed.DebouncedClickListener;
import unnamed.EditTextWatcher;

class ProcessPaymentInitializer implements Runnable {
  private final ProcessPaymentActivity_Distributor distributor;

  ProcessPaymentInitializer(ProcessPaymentActivity_Distributor distributor) {
    this.distributor = distributor;
  }

  @Override
  public void run() {
    distributor.referenceInput = (EditText) distributor.findViewById(R.id.editTextRefNum);
    
    final EditText editTextAmt = (EditText) distributor.findViewById(R.id.editTextAmt);
    editTextAmt.addTextChangedListener(new EditTextWatcher(editTextAmt,2));
    
    editTextAmt.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Editing s here re-enters this watcher; the nested pass sees "0" or the shortened text
        // and stores the same amount before the outer pass continues.
        String input = s.toString();
        try {
          if (input != null) {
            // An emptied field is reset to "0", and a two-character entry with a leading zero
            // loses that zero, so typing 5 after "0" gives "05" and then "5".
            if (input.length() == 0) {
              s.clear();
              s.append("0");
            } else if (input.length() == 2) {
              if (input.startsWith("0")) {
                s = s.delete(0, 1);
                
              }
            }
            // Truncation rounds down, so 12.349 is stored as "12.34" and 12 as "12.0"; text that
            // is not a number, such as a lone ".", throws here and leaves amountText unchanged.
            double amt=Double.parseDouble(s.toString());
            // amount truncated to two decimals
            distributor.amountText=String.valueOf(BigDecimal.valueOf(amt).setScale(2, RoundingMode.DOWN).doubleValue());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    distributor.setupPaymentModeSpinner();

    // The activity must be started with extras holding a "customer" Distributor; without them the
    // lines below fail with a NullPointerException.
    final Bundle e = distributor.getIntent().getExtras();

    distributor.distributor = (Distributor) e.getSerializable("customer");
    e.getString("ordertype");

    // The extras map to labels as follows: "gross" goes into pendingText for amountLabel, "net"
    // into locationText for locationLabel, and "retval" into note for totalLabel.
    distributor.pendingText = e.getString("gross");
    distributor.note = e.getString("retval");
    distributor.locationText = e.getString("net");
    distributor.orderPicture = e.getString("OrderPic");
    distributor.isPayment = e.getBoolean("paymentType");
    distributor.distributor.getName();
    distributor.distributor.getCity();
    distributor.remarks   = e.getString("remarks");


    distributor.amountLabel = (TextView) distributor.findViewById(R.id.textview_Gross);
    distributor.totalLabel = (TextView) distributor.findViewById(R.id.textView_returns);
    distributor.locationLabel = (TextView) distributor.findViewById(R.id.textView_totalamt);

    distributor.addPictureLayout = (RelativeLayout) distributor.findViewById(R.id.rlUpload);

    distributor.referenceLabel = (TextView) distributor.findViewById(R.id.textview_ReferenceNum);

    final String currency;

    currency = Utils.getInstance().getCurrencySymbol(distributor);

    // A null or empty value shows the currency symbol followed by "0" instead.
    if (distributor.pendingText != null && distributor.pendingText.compareTo("") != 0) {

      AppStrategies.appendAndShow(AppHelpers2.newBuilderFrom(currency), distributor.pendingText, distributor.amountLabel);

    } else {
      distributor.amountLabel.setText(currency + "" + "0");
    }

    if (distributor.locationText != null && distributor.locationText.compareTo("") != 0) {
      AppStrategies.appendAndShow(AppHelpers2.newBuilderFrom(currency), distributor.locationText, distributor.locationLabel);
    } else {
      distributor.locationLabel.setText(currency + "" + "0");
    }

    if (distributor.note != null && distributor.note.compareTo("") != 0) {
      AppStrategies.appendAndShow(AppHelpers2.newBuilderFrom(currency), distributor.note, distributor.totalLabel);
    } else {
      distributor.totalLabel.setText(currency + "" + "0");
    }

    distributor.actionButton = (Button) distributor.findViewById(R.id.btnSave);
    distributor.actionButton.setOnClickListener(new DebouncedClickListener(2000) {
      @Override
      public void onDebouncedClick(View v) {
        // Tapping save asks pictureChooser for permissions with request code 103 rather than
        // saving directly.
        distributor.pictureChooser.requestPermissions(103);
      }
    });

    distributor.pictureView = (ImageView) distributor.findViewById(R.id.iv_preview_process);
    // The preview, delete and add-picture views all share the activity as listener, so its onClick
    // has to tell them apart by view.
    distributor.pictureView.setOnClickListener(distributor);

    distributor.deletePictureView = (ImageView) distributor.findViewById(R.id.button_delete_image);
    distributor.imageContainer = (FrameLayout) distributor.findViewById(R.id.fl_preview_process);
    distributor.deletePictureView.setOnClickListener(distributor);
    distributor.addPictureLayout.setOnClickListener(distributor);

    ProcessPaymentActivity_Distributor.setupPendingProduct(null);

  }
}
