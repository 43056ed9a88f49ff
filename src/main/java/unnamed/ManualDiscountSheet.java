package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.Request.ManualDiscountOptions;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Bottom sheet that lists manual discount options for one line item. It opens a dialog for the
 * chosen option and reports the result through DiscountSheetListener.
 */
public class ManualDiscountSheet extends BottomSheetDialogFragment implements ManualDiscountListener {

    private Dialog dialogQuantityTiers;
    private Dialog dialogBundle;
    private Dialog dialogFlatPercent;
    private Dialog dialogMopPercent;

    public DiscountSheetListener listener;

    private RecyclerView optionsRecycler;
    RelativeLayout mainLayout;

    public ArrayList<ManualDiscountOptions> discountOptions = new ArrayList<>();

    public ProductLineItem selectedItem;
    /**
     * These fields are shared by all four dialogs and hold the values last computed by whichever
     * dialog was used most recently.
     */
    double offeredQty, discountedPrice;
    boolean allowDecimal;

    /**
     * Rounds half up to the given number of decimal places. For example, roundTo(3.14159, 2)
     * scales to 314.159, rounds to 314 and returns 3.14. Expects precision of 0 or more. A
     * negative precision makes the long cast produce a scale of 0.
     */
    public static double roundTo(double value, int precision) {
        double scale = (long) Math.pow(10, precision);
        return (double) Math.round(value * scale) / scale;
    }

    @Override
    public void onDiscountOptionsSelected(ManualDiscountOptions option) {

        // The option list stays hidden while a detail dialog is up. Submit, close and back each
        // make it visible again.
        mainLayout.setVisibility(View.INVISIBLE);

        // Ids 1 to 3 share the fixed-ratio dialog. Id 4 is the X-plus-Y bundle, id 5 takes a
        // percentage off the scheme price, and id 6 takes a percentage off the MOP.
        if (option.getDiscount_id() <= 3) {


            // The previous dialog is dismissed before the field is replaced. Otherwise it would
            // stay on screen with nothing left to dismiss it.
            if (dialogQuantityTiers != null && dialogQuantityTiers.isShowing()) {
                dialogQuantityTiers.dismiss();
            }
            dialogQuantityTiers = new Dialog(getActivity());
            // The dialog is not cancelable, so the back key or an outside tap cannot bypass the
            // handlers that restore mainLayout.
            dialogQuantityTiers.setCancelable(false);
            dialogQuantityTiers.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // Android requires window features to be requested before setContentView.
            dialogQuantityTiers.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogQuantityTiers.setContentView(R.layout.dialog_manual_discount_1);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The current attributes, including the animation set above, are copied first. Only
            // width and height are overridden.
            lp.copyFrom(dialogQuantityTiers.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogQuantityTiers.getWindow().setAttributes(lp);


            ((TextView) dialogQuantityTiers.findViewById(R.id.tvManual1Heading)).setText(option.getDiscount_name());
            ((TextView) dialogQuantityTiers.findViewById(R.id.tvSKUName)).setText(selectedItem.getProduct().getDescription());

            TextView tvOriginalPrice = dialogQuantityTiers.findViewById(R.id.tvOriginalPTR);
            tvOriginalPrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getPrice(), 2), false));
            tvOriginalPrice.append("/");
            tvOriginalPrice.append(selectedItem.getProduct().getUom());

            TextView tvSchemePrice = dialogQuantityTiers.findViewById(R.id.tvSchemePTR);
            // Exact equality means no scheme reduction, so only the original price is shown.
            // Otherwise the original price is struck through and the scheme price is shown next to
            // it.
            if (selectedItem.getPrice() == selectedItem.getSchemePrice()) {

                tvSchemePrice.setVisibility(View.GONE);

            } else {

                tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                tvSchemePrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getSchemePrice(), 2), false));
                tvSchemePrice.append("/");
                tvSchemePrice.append(selectedItem.getProduct().getUom());
            }

            EditText etAskedQuantity = dialogQuantityTiers.findViewById(R.id.edtAskedQuantity);
            TextView tvQtyOffered = dialogQuantityTiers.findViewById(R.id.tvQtyOffered);
            applyInputFilters(etAskedQuantity, tvQtyOffered);

            TextView tvDiscountedPrice = dialogQuantityTiers.findViewById(R.id.tvDiscountedPTR);

            TextView tvQtyAsked = dialogQuantityTiers.findViewById(R.id.tvQtyAskedLabel);
            etAskedQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        tvQtyAsked.setTextColor(Color.BLACK);
                        double asked = Double.parseDouble(s.toString());
                        // The offered quantity is rounded to 2 places, sent through formatCurrency
                        // and parsed back. This works only while formatCurrency(…, false) returns
                        // text that Double.parseDouble accepts. Otherwise the catch below resets
                        // it to 0.
                        offeredQty = Double.parseDouble(Utils.getInstance().formatCurrency(roundTo(computeOfferedQty(asked, option, 0, 0), 2), false));

                        tvQtyOffered.setText("" + offeredQty);

                        // Each offered unit is priced so the total still equals the scheme price
                        // times the asked quantity. For example, a scheme price of 10 with 3 asked
                        // and 6 offered gives 5 per unit. When 0 is asked, the scheme price is
                        // used as it is, because the offered quantity is then 0 too.
                        double userDefined = ((asked != 0) ? selectedItem.getSchemePrice() * asked / offeredQty : selectedItem.getSchemePrice());
                        discountedPrice = userDefined;
                        showPrice(tvDiscountedPrice, selectedItem.getProduct().getUom(), discountedPrice);
                    } catch (Exception e) {
                        // Empty or non-numeric text also lands here, because parseDouble throws on
                        // it. Only the offered quantity is reset. discountedPrice keeps its last
                        // computed value.
                        offeredQty = 0.0f;
                        tvQtyOffered.setText("0");
                    }
                }
            });

            // Setting the text fires the watcher added above, so the offered quantity and price
            // are already filled in when the dialog opens. This must stay after
            // addTextChangedListener.
            if (selectedItem.getQuantity() > 0) {
                etAskedQuantity.setText("" + selectedItem.getQuantity());
            }
            RelativeLayout rlSubmit = dialogQuantityTiers.findViewById(R.id.rlSubmit);
            rlSubmit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // An empty asked field only turns the label red. On a non-empty field,
                            // whatever offeredQty and discountedPrice the watcher last stored is
                            // submitted.
                            if (TextUtils.isEmpty(etAskedQuantity.getText())) {
                                tvQtyAsked.setTextColor(Color.RED);
                            } else {
                                tvQtyAsked.setTextColor(Color.BLACK);

                                mainLayout.setVisibility(View.VISIBLE);
                                if (dialogQuantityTiers != null && dialogQuantityTiers.isShowing()) {
                                    dialogQuantityTiers.dismiss();
                                }
                                if (listener != null) {
                                    listener.onDiscountApplied(selectedItem, offeredQty, discountedPrice);
                                }
                            }
                        }
                    });


            AppCompatImageButton close = dialogQuantityTiers.findViewById(R.id.btn_close_dialog);
            close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mainLayout.setVisibility(View.VISIBLE);

                            if (dialogQuantityTiers != null && dialogQuantityTiers.isShowing()) {
                                dialogQuantityTiers.dismiss();
                            }
                            if (listener != null) {
                                // Close reports a cancellation to the listener. Back only returns
                                // to the option list and tells the listener nothing.
                                listener.onDiscountCancelled();
                            }
                        }
                    });

            AppCompatImageButton back = dialogQuantityTiers.findViewById(R.id.btn_back_dialog);
            back.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (dialogQuantityTiers != null && dialogQuantityTiers.isShowing()) {
                                dialogQuantityTiers.dismiss();
                            }

                            mainLayout.setVisibility(View.VISIBLE);
                        }
                    });

            dialogQuantityTiers.show();


        } else if (option.getDiscount_id() == 4) {


            if (dialogBundle != null && dialogBundle.isShowing()) {
                dialogBundle.dismiss();
            }
            dialogBundle = new Dialog(getActivity());
            dialogBundle.setCancelable(false);
            dialogBundle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogBundle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogBundle.setContentView(R.layout.dialog_manual_discount_2_1);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogBundle.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogBundle.getWindow().setAttributes(lp);


            ((TextView) dialogBundle.findViewById(R.id.tvManual1Heading)).setText(option.getDiscount_name());
            ((TextView) dialogBundle.findViewById(R.id.tvSKUName)).setText(selectedItem.getProduct().getDescription());

            TextView tvOriginalPrice = dialogBundle.findViewById(R.id.tvOriginalPTR);
            tvOriginalPrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getPrice(), 2), false));
            tvOriginalPrice.append("/");
            tvOriginalPrice.append(selectedItem.getProduct().getUom());

            TextView tvSchemePrice = dialogBundle.findViewById(R.id.tvSchemePTR);
            if (selectedItem.getPrice() == selectedItem.getSchemePrice()) {

                tvSchemePrice.setVisibility(View.GONE);

            } else {

                tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                tvSchemePrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getSchemePrice(), 2), false));
                tvSchemePrice.append("/");
                tvSchemePrice.append(selectedItem.getProduct().getUom());
            }

            EditText etAskedQuantity = dialogBundle.findViewById(R.id.edtAskedQuantity);

            EditText etDefineX = dialogBundle.findViewById(R.id.etDefineX);
            etDefineX.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        double definedX = Double.parseDouble(s.toString());

                        // Clearing the field calls this watcher again with empty text. parseDouble
                        // then throws and the catch swallows it, so there is no loop. The next
                        // recalculation falls back to X = 1.
                        if (definedX == 0)
                            etDefineX.setText("");
                        else
                            // re-set the asked quantity so its watcher recalculates
                            etAskedQuantity.setText(etAskedQuantity.getText());

                    } catch (Exception e) {

                    }
                }
            });
            EditText etDefineY = dialogBundle.findViewById(R.id.etDefineY);
            etDefineY.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change to Y, including clearing it, sets the asked text again so that
                    // its watcher recalculates with the new Y.
                    etAskedQuantity.setText(etAskedQuantity.getText());
                }
            });

            TextView tvQtyOffered = dialogBundle.findViewById(R.id.tvQtyOffered);
            // X and Y get the same decimal or whole-number filter as the asked quantity.
            applyInputFilters(etAskedQuantity, tvQtyOffered, etDefineX, etDefineY);
            TextView tvDiscountedPrice = dialogBundle.findViewById(R.id.tvDiscountedPTR);

            TextView tvQtyAsked = dialogBundle.findViewById(R.id.tvQtyAskedLabel);
            etAskedQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        tvQtyAsked.setTextColor(Color.BLACK);

                        double askedQty = Double.parseDouble(s.toString());
                        // With X empty or unparseable it defaults to 1, and Y defaults to 0. The
                        // bundle then offers exactly the asked quantity.
                        double definedX = 1;
                        try {
                            definedX = Double.parseDouble(etDefineX.getText().toString());
                        } catch (Exception ignored) {

                        }
                        double definedY = 0;
                        try {
                            definedY = Double.parseDouble(etDefineY.getText().toString());
                        } catch (Exception ignored) {

                        }

                        offeredQty = Double.parseDouble(Utils.getInstance().formatCurrency(roundTo(computeOfferedQty(askedQty, option, definedX, definedY), 2), false));

                        tvQtyOffered.setText("" + offeredQty);

                        double userDefined = ((askedQty != 0) ? selectedItem.getSchemePrice() * askedQty / offeredQty : selectedItem.getSchemePrice());
                        discountedPrice = userDefined;
                        showPrice(tvDiscountedPrice, selectedItem.getProduct().getUom(), discountedPrice);

                    } catch (Exception e) {
                        offeredQty = 0.0f;
                        tvQtyOffered.setText("0");
                    }
                }
            });

            if (selectedItem.getQuantity() > 0) {
                etAskedQuantity.setText("" + selectedItem.getQuantity());
            }
            RelativeLayout rlSubmit = dialogBundle.findViewById(R.id.rlSubmit);
            rlSubmit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (TextUtils.isEmpty(etAskedQuantity.getText())) {
                                tvQtyAsked.setTextColor(Color.RED);
                            } else {
                                tvQtyAsked.setTextColor(Color.BLACK);

                                mainLayout.setVisibility(View.VISIBLE);
                                if (dialogBundle != null && dialogBundle.isShowing()) {
                                    dialogBundle.dismiss();
                                }
                                if (listener != null) {
                                    listener.onDiscountApplied(selectedItem, offeredQty, discountedPrice);
                                }
                            }
                        }
                    });


            AppCompatImageButton close = dialogBundle.findViewById(R.id.btn_close_dialog);
            close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mainLayout.setVisibility(View.VISIBLE);

                            if (dialogBundle != null && dialogBundle.isShowing()) {
                                dialogBundle.dismiss();
                            }
                            if (listener != null) {
                                listener.onDiscountCancelled();
                            }
                        }
                    });

            AppCompatImageButton back = dialogBundle.findViewById(R.id.btn_back_dialog);
            back.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (dialogBundle != null && dialogBundle.isShowing()) {
                                dialogBundle.dismiss();
                            }

                            mainLayout.setVisibility(View.VISIBLE);
                        }
                    });

            dialogBundle.show();


        } else if (option.getDiscount_id() == 5) {


            if (dialogFlatPercent != null && dialogFlatPercent.isShowing()) {
                dialogFlatPercent.dismiss();
            }
            dialogFlatPercent = new Dialog(getActivity());
            dialogFlatPercent.setCancelable(false);
            dialogFlatPercent.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogFlatPercent.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogFlatPercent.setContentView(R.layout.dialog_manual_discount_2_2);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogFlatPercent.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogFlatPercent.getWindow().setAttributes(lp);


            TextView tvHeading = dialogFlatPercent.findViewById(R.id.tvManual1Heading);
            TextView tvDiscountLabel = dialogFlatPercent.findViewById(R.id.tvDiscountLabel);
            tvHeading.setText(option.getDiscount_name());
            ((TextView) dialogFlatPercent.findViewById(R.id.tvSKUName)).setText(selectedItem.getProduct().getDescription());

            TextView tvOriginalPrice = dialogFlatPercent.findViewById(R.id.tvOriginalPTR);
            tvOriginalPrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getPrice(), 2), false));
            tvOriginalPrice.append("/");
            tvOriginalPrice.append(selectedItem.getProduct().getUom());

            TextView tvSchemePrice = dialogFlatPercent.findViewById(R.id.tvSchemePTR);
            if (selectedItem.getPrice() == selectedItem.getSchemePrice()) {

                tvSchemePrice.setVisibility(View.GONE);

            } else {

                tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                tvSchemePrice.setText("" + Utils.getInstance().formatCurrency(roundTo(selectedItem.getSchemePrice(), 2), false));
                tvSchemePrice.append("/");
                tvSchemePrice.append(selectedItem.getProduct().getUom());
            }

            TextView tvDiscountedPrice = dialogFlatPercent.findViewById(R.id.tvDiscountedPTR);

            EditText etDiscount = dialogFlatPercent.findViewById(R.id.etDiscount);
            applyInputFilters(etDiscount);
            etDiscount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text skips the recalculation and leaves the previous discountedPrice.
                    // Submit rejects an empty field anyway.
                    if (!TextUtils.isEmpty(s.toString())) {
                        tvDiscountLabel.setTextColor(Color.BLACK);
                        double disc;
                        try {
                            disc = Math.min(100, Double.parseDouble(s.toString()));
                        } catch (NumberFormatException e) {
                            disc = 0;
                        }

                        // For example, a scheme price of 200 with 15 entered gives 200 - 30 = 170.
                        // An entry of 0 keeps the scheme price.
                        double userDefined = selectedItem.getSchemePrice() - ((disc != 0) ? (selectedItem.getSchemePrice() * disc / 100.0) : 0);
                        discountedPrice = userDefined;
                        showPrice(tvDiscountedPrice, selectedItem.getProduct().getUom(), discountedPrice);
                    }
                }
            });

            RelativeLayout rlSubmit = dialogFlatPercent.findViewById(R.id.rlSubmit);
            rlSubmit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (TextUtils.isEmpty(etDiscount.getText())) {
                                tvDiscountLabel.setTextColor(Color.RED);
                            } else {
                                tvDiscountLabel.setTextColor(Color.BLACK);

                                mainLayout.setVisibility(View.VISIBLE);
                                if (dialogFlatPercent != null && dialogFlatPercent.isShowing()) {
                                    dialogFlatPercent.dismiss();
                                }
                                if (listener != null) {
                                    // Percentage dialogs never compute an offered quantity, so -1
                                    // is passed in its place.
                                    listener.onDiscountApplied(selectedItem, -1, discountedPrice);
                                }
                            }
                        }
                    });


            AppCompatImageButton close = dialogFlatPercent.findViewById(R.id.btn_close_dialog);
            close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mainLayout.setVisibility(View.VISIBLE);

                            if (dialogFlatPercent != null && dialogFlatPercent.isShowing()) {
                                dialogFlatPercent.dismiss();
                            }
                            if (listener != null) {
                                listener.onDiscountCancelled();
                            }
                        }
                    });

            AppCompatImageButton back = dialogFlatPercent.findViewById(R.id.btn_back_dialog);
            back.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (dialogFlatPercent != null && dialogFlatPercent.isShowing()) {
                                dialogFlatPercent.dismiss();
                            }
                            mainLayout.setVisibility(View.VISIBLE);
                        }
                    });

            dialogFlatPercent.show();


        } else if (option.getDiscount_id() == 6) {


            if (dialogMopPercent != null && dialogMopPercent.isShowing()) {
                dialogMopPercent.dismiss();
            }
            dialogMopPercent = new Dialog(getActivity());
            dialogMopPercent.setCancelable(false);
            dialogMopPercent.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogMopPercent.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Reuses the id 5 layout. Only the base price and its label differ.
            dialogMopPercent.setContentView(R.layout.dialog_manual_discount_2_2);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogMopPercent.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogMopPercent.getWindow().setAttributes(lp);


            TextView tvHeading = dialogMopPercent.findViewById(R.id.tvManual1Heading);
            TextView tvDiscountLabel = dialogMopPercent.findViewById(R.id.tvDiscountLabel);
            tvHeading.setText(option.getDiscount_name());
            ((TextView) dialogMopPercent.findViewById(R.id.tvSKUName)).setText(selectedItem.getProduct().getDescription());

            TextView tvOriginalPrice = dialogMopPercent.findViewById(R.id.tvOriginalPTR);
            tvOriginalPrice.setText(getString(R.string.mop_mrp) + Utils.getInstance().formatCurrency(roundTo(selectedItem.getProduct().getMop(), 2), false));
            tvOriginalPrice.append("/");

            try {
                // If reading the base unit throws, the product's regular unit is shown instead.
                tvOriginalPrice.append(selectedItem.getProduct().getBaseUom());
            } catch (Exception e) {
                tvOriginalPrice.append(selectedItem.getProduct().getUom());
            }

            TextView tvSchemePrice = dialogMopPercent.findViewById(R.id.tvSchemePTR);
            // The MOP dialog never shows the scheme price line.
            tvSchemePrice.setVisibility(View.GONE);


            TextView tvDiscountedPrice = dialogMopPercent.findViewById(R.id.tvDiscountedPTR);

            EditText etDiscount = dialogMopPercent.findViewById(R.id.etDiscount);
            applyInputFilters(etDiscount);
            etDiscount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        tvDiscountLabel.setTextColor(Color.BLACK);
                        double disc;
                        try {
                            disc = Math.min(100, Double.parseDouble(s.toString()));
                        } catch (NumberFormatException e) {
                            disc = 0;
                        }

                        // Same percentage rule as id 5, but based on the product's MOP instead of
                        // the scheme price. For example, an MOP of 500 with 10 entered gives 450.
                        double userDefined = selectedItem.getProduct().getMop() - ((disc != 0) ? (selectedItem.getProduct().getMop() * disc / 100.0) : 0);
                        discountedPrice = userDefined;
                        showPrice(tvDiscountedPrice, selectedItem.getProduct().getUom(), discountedPrice);
                    }
                }
            });

            RelativeLayout rlSubmit = dialogMopPercent.findViewById(R.id.rlSubmit);
            rlSubmit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (TextUtils.isEmpty(etDiscount.getText())) {
                                tvDiscountLabel.setTextColor(Color.RED);
                            } else {
                                tvDiscountLabel.setTextColor(Color.BLACK);

                                mainLayout.setVisibility(View.VISIBLE);
                                if (dialogMopPercent != null && dialogMopPercent.isShowing()) {
                                    dialogMopPercent.dismiss();
                                }
                                if (listener != null) {
                                    listener.onDiscountApplied(selectedItem, -1, discountedPrice);
                                }
                            }
                        }
                    });


            AppCompatImageButton close = dialogMopPercent.findViewById(R.id.btn_close_dialog);
            close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mainLayout.setVisibility(View.VISIBLE);

                            if (dialogMopPercent != null && dialogMopPercent.isShowing()) {
                                dialogMopPercent.dismiss();
                            }
                            if (listener != null) {
                                listener.onDiscountCancelled();
                            }
                        }
                    });

            AppCompatImageButton back = dialogMopPercent.findViewById(R.id.btn_back_dialog);
            back.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (dialogMopPercent != null && dialogMopPercent.isShowing()) {
                                dialogMopPercent.dismiss();
                            }

                            mainLayout.setVisibility(View.VISIBLE);
                        }
                    });

            dialogMopPercent.show();


        }

    }

    /**
     * Shows the price rounded to 2 places, followed by "/" and the unit.
     */
    void showPrice(TextView tvDiscountedPrice, String uom, double discountedPrice) {
        tvDiscountedPrice.setText(Utils.getInstance().formatCurrency(roundTo(discountedPrice, 2), false));
        tvDiscountedPrice.append("/");
        tvDiscountedPrice.append(uom);
    }

    double computeOfferedQty(double askedQty, ManualDiscountOptions option, double x, double y) {
        if (option.getDiscount_id() == 1) {
            // Ids 1 to 3 use fixed ratios of 2, 1.5 and 4/3. With 3 asked they give 6, 4.5 and 4.
            // When decimals are off, the int cast truncates, so 4.5 becomes 4. Ids not handled
            // here return 0.
            return allowDecimal ? (askedQty * 2.0) : (int) (askedQty * 2.0);
        } else if (option.getDiscount_id() == 2) {
            return allowDecimal ? (askedQty * 1.5) : (int) (askedQty * 1.5);
        } else if (option.getDiscount_id() == 3) {
            return allowDecimal ? (askedQty * 4.0 / 3.0) : (int) (askedQty * 4.0 / 3.0);
        } else if (option.getDiscount_id() == 4) {
            // Each X bought gets Y extra, so offered = (X + Y) * asked / X. For example, X = 2, Y
            // = 1 and 4 asked gives 6. The X watcher clears a 0, so X is never 0 by the time this
            // runs.
            return allowDecimal ? (((y + x) * askedQty) / x) : (int) (((y + x) * askedQty) / x);
        }
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is cast to the listener only when the app mode is not "1". In mode "1" the
        // listener stays as the caller set it, possibly null. That is why every call is
        // null-checked.
        if (!AppController.getAppMode().equals("1")) {
            try {
                listener = (DiscountSheetListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement OnItemSelectedListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate. Every dialog opened later uses this value for truncation and
        // input filters.
        allowDecimal = DataStoreManager.Companion.getInstance(getActivity(), "PreferencesBeatRoute").getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        if (getArguments() != null) {
            // Without arguments, selectedItem stays null and no options are listed.
            selectedItem = (ProductLineItem) getArguments().getSerializable("sku_choosen");
            String[] temp = getResources().getStringArray(R.array.manual_discount_options);
            // Ids are assigned 1-based from the position in R.array.manual_discount_options.
            // Reordering that array changes which dialog each entry opens and which ratio
            // computeOfferedQty applies.
            for (int i = 1; i <= temp.length; i++) {
                ManualDiscountOptions item = new ManualDiscountOptions();
                item.setDiscount_id(i);
                item.setDiscount_name(temp[i - 1]);
                discountOptions.add(item);
            }
        }

        // The style must be set in onCreate, before the bottom sheet dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view=inflater.inflate(R.layout.fragment_add_discount, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * onDiscountApplied receives the offered quantity for ids 1 to 4, or -1 for the percentage
     * options, plus the per-unit discounted price.
     */
    public interface DiscountSheetListener {
        void onDiscountCancelled();

        void onDiscountApplied(ProductLineItem item, double free, double discounted);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageButton close = view.findViewById(R.id.btn_close_dialog);
        close.setOnClickListener(new SheetCloseClickListener(this));

        // onDiscountOptionsSelected uses mainLayout, so options can only be handled after this
        // runs.
        mainLayout = view.findViewById(R.id.rl_manual_disc_frag_main);
        optionsRecycler = view.findViewById(R.id.rv_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        optionsRecycler.setLayoutManager(layoutManager);
        DiscountOptionsAdapter adapter = new DiscountOptionsAdapter(this, discountOptions);
        optionsRecycler.setAdapter(adapter);
    }


    /**
     * When decimals are allowed, the fields switch to decimal input and the filter permits 2
     * fraction digits. Otherwise the input type is left as the layout sets it, and the filter gets
     * 0 instead of 2. setFilters replaces any filters the layout declared.
     */
    void applyInputFilters(TextView... tvs) {
        if (allowDecimal) {
            for (int i = 0; i < tvs.length; i++) {
                tvs[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tvs[i].setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
            }
        } else {
            for (int i = 0; i < tvs.length; i++) {
                tvs[i].setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});

            }
        }
    }

}
