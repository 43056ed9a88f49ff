package com.gz.vitalwires;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.AppHelpers2;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.OrderSummaryAdapter;
import unnamed.TextHelpers;

/**
 * Fills the order summary screen from activity.order: remarks, the merged item list, customer, id,
 * amounts, two optional pictures with tap-to-enlarge popups, and the map button. It touches views,
 * so it runs on the UI thread.
 */
class ViewOrderSummaryPopulateRunnable implements Runnable {
    final ViewPrimaryOrdersSummaryActivity activity;

    ViewOrderSummaryPopulateRunnable(ViewPrimaryOrdersSummaryActivity viewPrimaryOrdersSummaryActivity) {
        this.activity = viewPrimaryOrdersSummaryActivity;
    }

    @Override
    public void run() {
        // The remarks row appears only when the remarks text is non-empty. Otherwise it is removed
        // from the layout.
        if (!TextUtils.isEmpty(this.activity.order.getRemarks())) {
            this.activity.remarksLayout.setVisibility(View.VISIBLE);
            this.activity.remarksText.setText(this.activity.order.getRemarks());
        } else {
            this.activity.remarksLayout.setVisibility(View.GONE);
        }
        this.activity.productItems = this.activity.order.getProducts();
        this.activity.lineItems = this.activity.order.getRetproducts();
        // The adapter shows one combined list: a new copy of getProducts() followed by
        // getRetproducts(). Adding the second list therefore leaves productItems itself unchanged.
        this.activity.remainingItems = new ArrayList(this.activity.productItems);
        this.activity.remainingItems.addAll(this.activity.lineItems);
        ListView productsListView = this.activity.findViewById(R.id.lvViewOrderSummary);
        // fromServer defaults to false when the launching intent lacks the extra.
        boolean fromServer = this.activity.getIntent().getBooleanExtra("fromServer", false);
        this.activity.activityHelper = new OrderSummaryAdapter(this.activity, this.activity.remainingItems, fromServer);
        productsListView.setAdapter(this.activity.activityHelper);
        TextView customerName = this.activity.findViewById(R.id.tvAddress);
        if (this.activity.order != null && this.activity.order.getCustomerName() != null) {
            customerName.setText(Html.fromHtml(AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">").append(this.activity.order.getCustomerName()).toString()));
        }
        TextView orderIdTextView = this.activity.findViewById(R.id.txtViewForOrderID);
        // An id containing "Order_" is replaced by the not-synced text, and any other id is shown
        // as is.
        if (this.activity.order.getOrderid().contains("Order_")) {
            orderIdTextView.setText(this.activity.getResources().getString(R.string.text_payment_detail_not_synced_yet));
        } else {
            orderIdTextView.setText(this.activity.order.getOrderid());
        }
        // The warehouse comment row is only made visible here, never hidden, so the layout's
        // default decides the empty case.
        if (!TextUtils.isEmpty(this.activity.order.getApi_remarks())) {
            this.activity.warehouseValueText.setText(this.activity.order.getApi_remarks());
            this.activity.warehouseCommentLayout.setVisibility(View.VISIBLE);
        }
        TextView date = this.activity.findViewById(R.id.tvDate);
        TextView time = this.activity.findViewById(R.id.tvTime);
        // creationdate must match "yyyy-MM-dd HH:mm:ss". Time shows as 12-hour with AM/PM, and the
        // date as day, short month name and year. A parse failure is only logged, and any view not
        // yet set keeps its layout text.
        try {
            time.setText(Utils.getInstance().reformatDate(this.activity.order.getCreationdate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            date.setText(Utils.getInstance().reformatDate(this.activity.order.getCreationdate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both amounts are prefixed with the currency symbol in totalAmount. The net value comes from getNetAmount()
        // and the payments from getPymtAmt().
        double totalAmountFinal = this.activity.order.getNetAmount();
        ((TextView) this.activity.findViewById(R.id.tvPayments)).setText(this.activity.totalAmount + Utils.getInstance().formatCurrency(this.activity.order.getPymtAmt(), false));
        ((TextView) this.activity.findViewById(R.id.tvNetValue)).setText(this.activity.totalAmount + Utils.getInstance().formatCurrency(totalAmountFinal, false));
        ImageView ordersImageView = this.activity.findViewById(R.id.ivCamera);
        ImageView paymentImageView = this.activity.findViewById(R.id.ivPayment);
        ImageView locationImageView = this.activity.findViewById(R.id.ivLocationMap);
        String imageUrl = this.activity.order.getOrderpic();
        String paymentUrl = this.activity.order.getPaymentPicturePath();
        // This is set when either picture starts loading, and it decides whether the loading bar
        // shows below.
        boolean isImageLoadingInProgress = false;
        if (imageUrl != null && imageUrl.compareTo("") != 0) {
            if (!imageUrl.contains("http")) {
                imageUrl = TextHelpers.concat("file://", imageUrl);
            }
            isImageLoadingInProgress = true;
            // Both picture listeners do the same thing: hide the loading bar and reveal the drop
            // button once a picture arrives.
            this.activity.toolbarCallback = new ImageLoaderHelper.ImageListener() {
                public void onImageLoaded(boolean done, View anchor, Bitmap result) {
                    ViewOrderSummaryPopulateRunnable.this.activity.loadingBar.setVisibility(View.GONE);
                    ViewOrderSummaryPopulateRunnable.this.activity.dropButton.setVisibility(View.VISIBLE);
                }

                public void onHolderLoaded(boolean done, ImageHolder holder, Object userData) {
                }
            };
            this.activity.toolbarHelper.setImageListener(this.activity.toolbarCallback);
            this.activity.toolbarHelper.loadImageView(imageUrl, ordersImageView);
        } else {
            // A null or empty path hides the thumbnail, so its popup can never be opened.
            ordersImageView.setVisibility(View.GONE);
        }
        System.out.println("0000 order pic path" + imageUrl + "---" + paymentUrl);
        if (paymentUrl != null && paymentUrl.compareTo("") != 0) {
            if (!paymentUrl.contains("http")) {
                paymentUrl = TextHelpers.concat("file://", paymentUrl);
            }
            isImageLoadingInProgress = true;
            this.activity.toolbarCallback = new ImageLoaderHelper.ImageListener() {
                public void onImageLoaded(boolean done, View anchor, Bitmap result) {
                    ViewOrderSummaryPopulateRunnable.this.activity.loadingBar.setVisibility(View.GONE);
                    ViewOrderSummaryPopulateRunnable.this.activity.dropButton.setVisibility(View.VISIBLE);
                }

                public void onHolderLoaded(boolean done, ImageHolder holder, Object userData) {
                }
            };
            this.activity.toolbarHelper.setImageListener(this.activity.toolbarCallback);
            this.activity.toolbarHelper.loadImageView(paymentUrl, paymentImageView);
        } else {
            paymentImageView.setVisibility(View.GONE);
        }
        if (isImageLoadingInProgress) {
            this.activity.loadingBar.setVisibility(View.VISIBLE);
        } else {
            this.activity.loadingBar.setVisibility(View.GONE);
        }
        final String finalImageUrl = imageUrl;
        final String finalPaymentUrl = paymentUrl;
        // The drop button toggles the picture row between visible and gone.
        this.activity.dropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ViewOrderSummaryPopulateRunnable.this.activity.picLayout.getVisibility() == View.VISIBLE) {
                    ViewOrderSummaryPopulateRunnable.this.activity.picLayout.setVisibility(View.GONE);
                } else {
                    ViewOrderSummaryPopulateRunnable.this.activity.picLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        ordersImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View layout1 = inflater.inflate(R.layout.imagedialog, v.findViewById(R.id.root));
                final ImageView logoimageview = (ImageView) layout1.findViewById(R.id.about_logo);
                final ProgressBar progress_photo = (ProgressBar) layout1.findViewById(R.id.progress_photo);
                // A blank, single-space or literal "null" URL, in any case, skips loading and just
                // hides the spinner.
                if (finalImageUrl != null && !finalImageUrl.equalsIgnoreCase("") && !finalImageUrl.equalsIgnoreCase(" ") && !finalImageUrl.equalsIgnoreCase("null")) {
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarCallback = new ImageLoaderHelper.ImageListener() {
                        public void onImageLoaded(boolean done, View anchor, Bitmap result) {
                            progress_photo.setVisibility(View.GONE);
                        }

                        public void onHolderLoaded(boolean done, ImageHolder holder, Object userData) {
                        }
                    };
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarHelper.setImageListener(ViewOrderSummaryPopulateRunnable.this.activity.toolbarCallback);
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarHelper.loadImageView(finalImageUrl, logoimageview);
                } else {
                    progress_photo.setVisibility(View.GONE);
                }
                // The popup is a fixed 300 by 470 pixel, focusable window centred on the screen.
                final PopupWindow pwindo = new PopupWindow(layout1, 300, 470, true);
                // A background drawable is set so that outside touches can dismiss the popup.
                pwindo.setBackgroundDrawable(new BitmapDrawable());
                pwindo.setOutsideTouchable(true);
                pwindo.showAtLocation(v, Gravity.CENTER, 0, 0);
                // Both the close button and a tap on the enlarged picture dismiss the popup.
                layout1.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });
                logoimageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });

            }
        });
        // This is the same popup as for the order picture, but showing the payment picture.
        paymentImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View layout1 = inflater.inflate(R.layout.imagedialog, v.findViewById(R.id.root));
                final ImageView logoimageview = (ImageView) layout1.findViewById(R.id.about_logo);
                final ProgressBar progress_photo = (ProgressBar) layout1.findViewById(R.id.progress_photo);
                if (finalPaymentUrl != null && !finalPaymentUrl.equalsIgnoreCase("") && !finalPaymentUrl.equalsIgnoreCase(" ") && !finalPaymentUrl.equalsIgnoreCase("null")) {
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarCallback = new ImageLoaderHelper.ImageListener() {
                        public void onImageLoaded(boolean done, View anchor, Bitmap result) {
                            progress_photo.setVisibility(View.GONE);
                        }

                        public void onHolderLoaded(boolean done, ImageHolder holder, Object userData) {
                        }
                    };
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarHelper.setImageListener(ViewOrderSummaryPopulateRunnable.this.activity.toolbarCallback);
                    ViewOrderSummaryPopulateRunnable.this.activity.toolbarHelper.loadImageView(finalPaymentUrl, logoimageview);
                } else {
                    progress_photo.setVisibility(View.GONE);
                }
                final PopupWindow pwindo = new PopupWindow(layout1, 300, 470, true);
                pwindo.setBackgroundDrawable(new BitmapDrawable());
                pwindo.setOutsideTouchable(true);
                pwindo.showAtLocation(v, Gravity.CENTER, 0, 0);
                layout1.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });
                logoimageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });
            }
        });
        locationImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String lat = ViewOrderSummaryPopulateRunnable.this.activity.order.getLat();
                String lon = ViewOrderSummaryPopulateRunnable.this.activity.order.getLon();
                // A missing coordinate gives "location not found", and both being exactly "0.0"
                // gives "location not captured". Only that exact string matches, so "0" or "0.00"
                // still opens the map.
                if (lat != null && lon != null) {
                    if (lat.equals("0.0") && lon.equals("0.0")) {
                        Utils.getInstance().showShortToast(ViewOrderSummaryPopulateRunnable.this.activity.getApplicationContext(), ViewOrderSummaryPopulateRunnable.this.activity.getString(R.string.location_not_captured));
                    } else {
                        ViewOrderSummaryPopulateRunnable.this.activity.locationHelper.requestPermissions(103);
                    }
                } else {
                    Utils.getInstance().showShortToast(ViewOrderSummaryPopulateRunnable.this.activity.getApplicationContext(), ViewOrderSummaryPopulateRunnable.this.activity.getString(R.string.location_not_found));
                }
            }
        });
    }
}
