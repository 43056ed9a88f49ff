package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gz.vitalwires.utils.Utils;

import unnamed.AppHelpers2;
import unnamed.ImageFileCache;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Fills the feedback summary screen from activity.feedback: it looks up every view into activity
 * fields, wires the tap-to-call and navigation listeners, and starts the image load.
 */
class ViewFeedbackSummaryBinder implements Runnable {
    final ViewFeedbackSummaryActivity activity;

    ViewFeedbackSummaryBinder(ViewFeedbackSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The field names do not match what they show: dateText holds the store manager's
        // name/number, storeText the TSM's and salesRepInfoText the sales rep's.
        activity.dateText = activity.findViewById(R.id.tvSMInfo);
        activity.storeText = activity.findViewById(R.id.tvTSMInfo);
        activity.salesRepInfoText = activity.findViewById(R.id.tvSRInfo);

        // phoneNumber is assigned before dialNumber is called, so each label dials its own
        // contact; a null or empty number dials nothing.
        activity.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.phoneNumber = activity.feedback.getStoreManagerNumber();
                if (!TextUtils.isEmpty(activity.phoneNumber)) {
                    ViewFeedbackSummaryActivity.dialNumber(activity);
                }

            }
        });

        activity.storeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.phoneNumber = activity.feedback.getTsmNumber();
                if (!TextUtils.isEmpty(activity.phoneNumber)) {
                    ViewFeedbackSummaryActivity.dialNumber(activity);
                }

            }
        });

        activity.salesRepInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.phoneNumber = activity.feedback.getSalesrepNumber();
                if (!TextUtils.isEmpty(activity.phoneNumber)) {
                    ViewFeedbackSummaryActivity.dialNumber(activity);
                }

            }
        });

        activity.titleText = activity.findViewById(R.id.retailer_name);
        activity.tsmLayout = activity.findViewById(R.id.rel_header);
        activity.tsmLayout.setVisibility(View.VISIBLE);
        activity.phoneText = activity.findViewById(R.id.retailer_address);
        activity.addressText = activity.findViewById(R.id.tv_created_name);
        activity.commentText = activity.findViewById(R.id.tv_created_date_time);
        activity.callTsmButton = activity.findViewById(R.id.ibCallSalesRep);
        activity.timeText = activity.findViewById(R.id.tvCategory);
        activity.photoImage = activity.findViewById(R.id.ivRating);
        activity.storeNameText = activity.findViewById(R.id.tvSKU);
        activity.photoView = activity.findViewById(R.id.imageView_feedback);
        activity.quantityText = activity.findViewById(R.id.tvRemarks);
        activity.scrollView = activity.findViewById(R.id.svMain);
        activity.priceText = activity.findViewById(R.id.tvTSM);
        activity.callSalesRepButton = activity.findViewById(R.id.ibCallTSM);
        activity.salesRepText = activity.findViewById(R.id.tvStoreManager);
        activity.callStoreManagerButton = activity.findViewById(R.id.ibCallStoreManager);
        activity.storeManagerText = activity.findViewById(R.id.tvSalesRep);
        activity.bottomLayout = activity.findViewById(R.id.second_parent);
        activity.loadingBar = activity.findViewById(R.id.progressBar1);

        activity.photoView.setOnClickListener(activity);
        activity.contactLayout = activity.findViewById(R.id.Storemangrlayout);
        activity.actionLayout = activity.findViewById(R.id.SalesRepLayout);
        activity.infoLayout = activity.findViewById(R.id.TSMlayout);
        activity.retailerImage = activity.findViewById(R.id.ivRetailer_Image);

        activity.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));

        activity.retailerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        activity.descriptionText = activity.findViewById(R.id.tvSubtype);

        // Returning false lets the ScrollView go on handling the touch normally after it takes
        // back interception.
        activity.scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Let the parent scroll intercept touches again
                activity.quantityText.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });


        // Pairs with the listener above: touching the remarks text stops the outer ScrollView from
        // taking the gesture, so the text's own ScrollingMovementMethod can scroll it.
        activity.quantityText.setOnTouchListener(new View.OnTouchListener()

        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                activity.quantityText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        // The title text and its click listener are set only when a retailer name exists;
        // otherwise the title keeps its layout text and does nothing on tap.
        if (activity.feedback.getRetailerName() != null) {

            activity.titleText.setText(activity.feedback.getRetailerName());
            // When AppController.i() is "1", the title is greyed and a tap only switches off
            // clicking.
            if(AppController.i().equals("1")){
                activity.titleText.setTextColor(activity.getResources().getColor(R.color.light_gray));
            }

            activity.titleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (activity.retailer != null && !TextUtils.isEmpty(activity.retailer.getId())) {
                        if(AppController.i().equals("1")){
                            activity.titleText.setClickable(false);
                        }else {
                            Intent intent = new Intent(activity,
                                    RetailersViewActivity.class);
                            // REORDER_TO_FRONT brings an already running RetailersViewActivity
                            // forward instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("retailer", activity.retailer);
                            activity.startActivity(intent);
                        }
                    } else {
                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.customer_information_not_available,AppController.getInstance().getRetailerLabel()));
                    }

                }
            });


        }

        activity.addressText.setText(activity.feedback.getSalesrepName());

        // && binds tighter than ||, so the line shows when either the name or the number is
        // usable. The literal string "null" counts as missing. Raw values are joined, so name
        // "null" with number "12345" shows "null/12345".
        if (activity.feedback.getSalesrepName() != null && !activity.feedback.getSalesrepName().equalsIgnoreCase("null") && activity.feedback.getSalesrepName().trim().length() != 0 || activity.feedback.getSalesrepNumber() != null && !activity.feedback.getSalesrepNumber().equalsIgnoreCase("null") && activity.feedback.getSalesrepNumber().trim().length() != 0) {
            activity.salesRepInfoText.setText(activity.feedback.getSalesrepName() + "/" + activity.feedback.getSalesrepNumber());
        } else {
            activity.salesRepInfoText.setText(activity.getResources().getString(R.string.text_no_info_found));
        }
        if (activity.feedback.getStoreManagerName() != null && !activity.feedback.getStoreManagerName().equalsIgnoreCase("null") && activity.feedback.getStoreManagerName().trim().length() != 0 || activity.feedback.getStoreManagerNumber() != null && !activity.feedback.getStoreManagerNumber().equalsIgnoreCase("null") && activity.feedback.getStoreManagerNumber().trim().length() != 0) {
            activity.dateText.setText(activity.feedback.getStoreManagerName() + "/" + activity.feedback.getStoreManagerNumber());
        } else {
            activity.dateText.setText(activity.getResources().getString(R.string.text_no_info_found));
        }
        if (activity.feedback.getTsmName() != null && !activity.feedback.getTsmName().equalsIgnoreCase("null") && activity.feedback.getTsmName().trim().length() != 0 || activity.feedback.getTsmNumber() != null && !activity.feedback.getTsmNumber().equalsIgnoreCase("null") && activity.feedback.getTsmNumber().trim().length() != 0) {
            activity.storeText.setText(activity.feedback.getTsmName() + "/" + activity.feedback.getTsmNumber());
        } else {
            activity.storeText.setText(activity.getResources().getString(R.string.text_no_info_found));
        }

        // A null, blank or "null" date hides the field instead of showing an empty line.
        if (activity.feedback.getFeedbackDate() != null && !activity.feedback.getFeedbackDate().equalsIgnoreCase("null") && activity.feedback.getFeedbackDate().trim().length() != 0) {

            activity.commentText.setText(Utils.getInstance().reformatDate(activity.feedback.getFeedbackDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
        } else {
            activity.commentText.setVisibility(View.GONE);
        }


        // A category that is "null" or blank hides the view.
        if (activity.feedback.getCategory().equalsIgnoreCase("null") || activity.feedback.getCategory().trim().length() == 0) {
            activity.timeText.setVisibility(View.GONE);
        } else {
            activity.timeText.setText(activity.feedback.getCategory());
        }

        // The rating is hidden when it is "null", blank or equal to the localized n_a text.
        // Otherwise Good, Average and Unacceptable (any case) get green, yellow and red; any other
        // value is transparent.
        if (activity.feedback.getRating().equalsIgnoreCase("null") || activity.feedback.getRating().trim().length() == 0 || activity.feedback.getRating().trim().equalsIgnoreCase(activity.getString(R.string.n_a))) {
            activity.photoImage.setVisibility(View.GONE);
        } else {
            String textRating = activity.feedback.getRating();
            activity.photoImage.setBackgroundColor(
                    textRating.equalsIgnoreCase("Good") ? Color.parseColor("#0A9911")
                            : textRating.equalsIgnoreCase("Average") ? Color.parseColor("#FCFF03") : textRating.equalsIgnoreCase("Unacceptable") ? Color.parseColor("#D11313") : Color.TRANSPARENT);

        }

        // The SKU name is hidden when null or blank and is shown trimmed.
        if (activity.feedback.getSkuName() == null ||  activity.feedback.getSkuName().trim().length()== 0) {
            activity.storeNameText.setVisibility(View.GONE);
        } else {
            activity.storeNameText.setText(activity.feedback.getSkuName().trim());

        }

        System.out.println(AppHelpers2.newBuilderFrom("IMAGE AVAILABLE").append(activity.feedback.getImagepath()).toString());

        // Branch order matters. A non-null path that is "null" or blank gets the no-preview image.
        // A null path falls through: for server feedback it only hides the spinner; for local
        // feedback it goes on to the storage check.
        if (activity.feedback.getImagepath() != null && (activity.feedback.getImagepath().equalsIgnoreCase("null") || activity.feedback.getImagepath().trim().length() == 0)) {
            activity.photoBitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), R.drawable.nopreview);
            activity.photoView.setImageBitmap(activity.photoBitmap);
            activity.loadingBar.setVisibility(View.GONE);
        } else if (activity.fromServer) {
            // With no path the spinner is hidden and the image is left unchanged.
            if (activity.feedback.getImagepath() == null) {
                activity.loadingBar.setVisibility(View.INVISIBLE);
            } else if (activity.feedback.getImagepath() != null && activity.feedback.getImagepath().compareTo("") != 0) {
                // The listener is registered before loadImageView so the spinner is hidden once
                // the load finishes.
                activity.mediaCallback = new ImageLoaderHelper.ImageListener() {
                    @Override
                    public void onImageLoaded(boolean cached, View view, Bitmap bitmap) {

                        activity.loadingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onHolderLoaded(boolean cached, ImageHolder image, Object viewTag) {
                    }
                };
                activity.mediaHelper.setImageListener(activity.mediaCallback);
                activity.mediaHelper.loadImageView(activity.feedback.getImagepath(), activity.photoView);

            }
        } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // This dialog only informs. It cannot be cancelled and its OK button does nothing, and
            // no image is loaded on this path.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setMessage(activity.getString(R.string.picture_can_t_be_saved_please_check_memory)).setCancelable(false).setPositiveButton(activity.getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alert2 = builder1.create();
            alert2.show();

        } else {
            // The cached bitmap is shown at once, then mediaHelper loads the same path into the
            // same view.
            ImageFileCache c = new ImageFileCache(activity.getApplicationContext(),false);

            activity.photoBitmap = c.load(activity.feedback.getImagepath());
            System.out.println(AppHelpers2.newBuilderFrom("image path is").append(activity.feedback.getImagepath()).toString());
            BitmapDrawable b = new BitmapDrawable(activity.getResources(), activity.photoBitmap);
            activity.photoView.setImageDrawable(b);
            String imagePath = activity.feedback.getImagepath();

            if (imagePath != null && imagePath.compareTo("") != 0) {
                activity.mediaCallback = new ImageLoaderHelper.ImageListener() {
                    @Override
                    public void onImageLoaded(boolean cached, View view, Bitmap bitmap) {

                        if (cached) {
                            activity.loadingBar.setVisibility(View.INVISIBLE);
                        } else {
                            // Only a fresh (not cached) load resizes bottomLayout, to the bitmap
                            // height plus 20 px; a 480 px bitmap gives 500.
                            activity.bottomLayout.getLayoutParams().height = bitmap.getHeight() + 20;
                            activity.loadingBar.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onHolderLoaded(boolean cached, ImageHolder image, Object viewTag) {
                    }
                };
                activity.mediaHelper.setImageListener(activity.mediaCallback);
                activity.mediaHelper.loadImageView(activity.feedback.getImagepath(), activity.photoView);
            }
        }

        // Remarks that are "null" or blank hide the text view.
        if (activity.feedback.getRemarks().equalsIgnoreCase("null") || activity.feedback.getRemarks().trim().isEmpty()) {
            activity.quantityText.setVisibility(View.GONE);
        } else {
            activity.quantityText.setText(activity.feedback.getRemarks());
        }

        // Needed for the remarks to scroll inside their own bounds, together with the touch
        // listeners above.
        activity.quantityText.setMovementMethod(new ScrollingMovementMethod());

        // Role labels and call buttons are set up only for feedback loaded from the server.
        if (activity.fromServer) {
            // A null name also takes the first branch. String concatenation renders it as "null"
            // before the role suffix.
            if (activity.feedback.getTsmName() == null || (!activity.feedback.getTsmName().equalsIgnoreCase("null") && activity.feedback.getTsmName().trim().length() != 0)) {
                activity.priceText.setText(activity.feedback.getTsmName() + activity.getString(R.string._territory_sales_manager));
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                activity.priceText.setVisibility(View.GONE);
            }

            // All three call buttons share activity.callClickListener.
            activity.callSalesRepButton.setOnClickListener(activity.callClickListener);

            if (activity.feedback.getStoreManagerName() == null || (!activity.feedback.getStoreManagerName().equalsIgnoreCase("null") && activity.feedback.getStoreManagerName().trim().length() != 0)) {
                activity.salesRepText.setText(activity.feedback.getStoreManagerName() + activity.getString(R.string._store_manager));
            } else {
                // A missing store manager still gets an N/A label, but its call button and layout
                // are hidden.
                activity.salesRepText.setText(activity.getString(R.string.n_a) + activity.getString(R.string._store_manager));
                activity.callStoreManagerButton.setVisibility(View.GONE);
                activity.contactLayout.setVisibility(View.GONE);
            }

            activity.callStoreManagerButton.setOnClickListener(activity.callClickListener);

            if (activity.feedback.getSalesrepName() == null ||  (!activity.feedback.getSalesrepName().equalsIgnoreCase("null") && activity.feedback.getSalesrepName().trim().length() != 0)) {
                activity.storeManagerText.setText(activity.feedback.getSalesrepName() + activity.getString(R.string._sales_rep));
            } else {

                activity.storeManagerText.setVisibility(View.GONE);
                activity.actionLayout.setVisibility(View.GONE);
            }

            activity.callTsmButton.setOnClickListener(activity.callClickListener);
        }
    }
}
