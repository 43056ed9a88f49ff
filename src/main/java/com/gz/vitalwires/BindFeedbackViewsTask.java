package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.utils.Utils;

import unnamed.ImageFileCache;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Binds the feedback detail views and fills them from distributor.feedback. It touches views, so
 * it must run on the UI thread.
 */
class BindFeedbackViewsTask implements Runnable {
    final ViewFeedbackSummaryActivityDistributor distributor;

    BindFeedbackViewsTask(ViewFeedbackSummaryActivityDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void run() {
        // The ids, not the field names, decide the content. dateText shows the distributor name,
        // storeNameText the time and addressText the date. photoView shows the rating colour,
        // commentText the SKU and infoText the remarks. titleText shows the TSM and statusText the
        // sales rep.
        distributor.dateText = (TextView) distributor.findViewById(R.id.tvRetailer);
        distributor.detailsLayout = (RelativeLayout) distributor.findViewById(R.id.rel_distributor);
        distributor.detailsLayout.setVisibility(View.VISIBLE);
        distributor.storeNameText = (TextView) distributor.findViewById(R.id.tvTime);
        distributor.addressText = (TextView) distributor.findViewById(R.id.tvDate);
        distributor.callStoreManagerButton = (ImageButton) distributor.findViewById(R.id.ibCallSalesRep);
        distributor.descriptionText = (TextView) distributor.findViewById(R.id.tvCategory);
        distributor.photoView = (ImageView) distributor.findViewById(R.id.ivRating);
        distributor.commentText = (TextView) distributor.findViewById(R.id.tvSKU);
        distributor.photoImage = (ImageView) distributor.findViewById(R.id.imageView_feedback);
        distributor.loadingIndicator = (ProgressBar) distributor.findViewById(R.id.pbProgress);
        distributor.infoText = (TextView) distributor.findViewById(R.id.tvRemarks);
        distributor.titleText = (TextView) distributor.findViewById(R.id.tvTSM);
        // callSalesRepButton is bound to ibCallTSM and callTsmButton to ibCallStoreManager. All
        // three call buttons get the same callClickListener below.
        distributor.callSalesRepButton = (ImageButton) distributor.findViewById(R.id.ibCallTSM);
        distributor.callTsmButton = (ImageButton) distributor.findViewById(R.id.ibCallStoreManager);
        distributor.statusText = (TextView) distributor.findViewById(R.id.tvSalesRep);
        distributor.bottomLayout = (RelativeLayout) distributor.findViewById(R.id.second_parent);
        distributor.loadingIndicator2 = (ProgressBar) distributor.findViewById(R.id.progressBar1);
        // The activity itself handles taps on the feedback photo.
        distributor.photoImage.setOnClickListener(distributor);
        distributor.additionalInfoLayout = (RelativeLayout) distributor.findViewById(R.id.SalesRepLayout);
        distributor.contentLayout = (RelativeLayout) distributor.findViewById(R.id.TSMlayout);
        distributor.dateText.setVisibility(View.VISIBLE);
        // Null, the text "null" in any case, or blank all count as missing. The same test repeats
        // for the fields below.
        if (distributor.feedback.getDistributorName() == null
                || distributor.feedback.getDistributorName().equalsIgnoreCase("null")
                || distributor.feedback.getDistributorName().trim().length() == 0) {
            distributor.dateText.setVisibility(View.GONE);
        } else {
            distributor.dateText.setText(distributor.feedback.getDistributorName());
        }
        if (distributor.feedback.getFeedbackDate() == null
                || distributor.feedback.getFeedbackDate().equalsIgnoreCase("null")
                || distributor.feedback.getFeedbackDate().trim().length() == 0) {
            distributor.storeNameText.setVisibility(View.GONE);
            distributor.addressText.setVisibility(View.GONE);
        } else {
            distributor.storeNameText.setVisibility(View.VISIBLE);
            distributor.addressText.setVisibility(View.VISIBLE);
            // The stored value is parsed as "yyyy-MM-dd HH:mm:ss" and split into two lines. A
            // 14:05:00 time shows as "02:05 PM".
            distributor.storeNameText.setText(Utils.getInstance().reformatDate(distributor.feedback.getFeedbackDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            distributor.addressText.setText(Utils.getInstance().reformatDate(distributor.feedback.getFeedbackDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        }
        // A null category leaves the view as inflated; only "null" or blank hides it. Remarks, TSM
        // and sales rep names follow the same rule.
        if (distributor.feedback.getCategory() != null) {
            if (distributor.feedback.getCategory().equalsIgnoreCase("null") || distributor.feedback.getCategory().trim().length() == 0) {
                distributor.descriptionText.setVisibility(View.GONE);
            } else {
                distributor.descriptionText.setText(distributor.feedback.getCategory());
            }
        }
        // "N.A." also hides the rating. Good is green, Average yellow and Unacceptable red. Any
        // other text gets 0, a fully transparent colour.
        if (distributor.feedback.getRating() == null) {
            distributor.photoView.setVisibility(View.GONE);
        } else if (distributor.feedback.getRating().equalsIgnoreCase("null")
                || distributor.feedback.getRating().trim().length() == 0
                || distributor.feedback.getRating().trim().equalsIgnoreCase("N.A.")) {
            distributor.photoView.setVisibility(View.GONE);
        } else {
            distributor.photoView.setBackgroundColor(distributor.feedback.getRating().equalsIgnoreCase("Good") ? Color.parseColor("#0A9911") :
                    distributor.feedback.getRating().equalsIgnoreCase("Average") ? Color.parseColor("#FCFF03") :
                            distributor.feedback.getRating().equalsIgnoreCase("Unacceptable") ? Color.parseColor("#D11313") : 0);
        }
        // The SKU line also hides when the rating is null, whatever the SKU name.
        if (distributor.feedback.getRating() == null) {
            distributor.commentText.setVisibility(View.GONE);
        } else if (distributor.feedback.getSkuName() == null || distributor.feedback.getSkuName().trim().length() == 0) {
            distributor.commentText.setVisibility(View.GONE);
        } else {
            distributor.commentText.setText(distributor.feedback.getSkuName().trim());
        }
        System.out.println("IMAGE AVAILABLE" + distributor.feedback.getImagepath());
        // A null path hides the photo, and "null" or blank shows the no-preview drawable. Server
        // feedback loads remotely. Local feedback needs mounted external storage.
        if (distributor.feedback.getImagepath() == null) {
            distributor.photoImage.setVisibility(View.GONE);
            distributor.loadingIndicator2.setVisibility(View.GONE);
        } else if (distributor.feedback.getImagepath().equalsIgnoreCase("null")
                || distributor.feedback.getImagepath().trim().length() == 0) {
            distributor.photoBitmap = BitmapFactory.decodeResource(distributor.getApplicationContext().getResources(), R.drawable.nopreview);
            distributor.photoImage.setImageBitmap(distributor.photoBitmap);
            distributor.loadingIndicator2.setVisibility(View.GONE);
        } else if (distributor.fromServer) {
            if (distributor.feedback.getImagepath() == null || distributor.feedback.getImagepath().compareTo("") == 0) {
                distributor.loadingIndicator2.setVisibility(View.INVISIBLE);
            } else {
                ImageLoaderHelper.ImageListener listener = new ImageLoaderHelper.ImageListener() {
                    @Override
                    public void onImageLoaded(boolean loaded, View view, Bitmap bitmap) {
                        distributor.loadingIndicator2.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onHolderLoaded(boolean success, ImageHolder holder, Object obj) {
                    }
                };
                distributor.mediaCallback = listener;
                distributor.mediaHelper.setImageListener(listener);
                distributor.mediaHelper.loadImageView(distributor.feedback.getImagepath(), distributor.photoImage);
            }
        } else if (!Environment.getExternalStorageState().equals("mounted")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(distributor);
            alert.setMessage(distributor.getString(R.string.picture_can_t_be_saved_please_check_memory)).setCancelable(false).setPositiveButton(distributor.getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    distributor.loadingIndicator2.setVisibility(View.GONE);
                }
            });
            alert.create().show();
        } else {
            // The cached bitmap is shown at once, then the helper loads the same path into the
            // view.
            ImageFileCache cache = new ImageFileCache(distributor.getApplicationContext(), false);
            distributor.photoBitmap = cache.load(distributor.feedback.getImagepath());
            System.out.println("image path is" + distributor.feedback.getImagepath());
            distributor.photoImage.setImageDrawable(new BitmapDrawable(distributor.getResources(), distributor.photoBitmap));
            String imagePath = distributor.feedback.getImagepath();
            if (!(imagePath == null || imagePath.compareTo("") == 0)) {
                ImageLoaderHelper.ImageListener listener = new ImageLoaderHelper.ImageListener() {
                    @Override
                    public void onImageLoaded(boolean recycle, View view, Bitmap bitmap) {
                        // When the first flag is false, only the spinner is hidden and the bitmap
                        // is not used.
                        if (!recycle) {
                            distributor.loadingIndicator2.setVisibility(View.GONE);
                            return;
                        }
                        // Fits the bottom section to the image plus 20 px, so a 300 px bitmap
                        // gives 320.
                        distributor.bottomLayout.getLayoutParams().height = bitmap.getHeight() + 20;
                        distributor.loadingIndicator2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHolderLoaded(boolean success, ImageHolder holder, Object obj) {
                    }
                };
                distributor.mediaCallback = listener;
                distributor.mediaHelper.setImageListener(listener);
                distributor.mediaHelper.loadImageView(imagePath, distributor.photoImage);
            }
        }
        if (distributor.feedback.getRemarks() != null) {
            if (distributor.feedback.getRemarks().equalsIgnoreCase("null")
                    || distributor.feedback.getRemarks().trim().length() == 0) {
                ((TextView) distributor.findViewById(R.id.TextView_remarks)).setVisibility(View.GONE);
                distributor.infoText.setVisibility(View.GONE);
            } else {
                distributor.infoText.setText(distributor.feedback.getRemarks());
            }
        }
        // TSM and sales rep names and the call buttons are set up only for server feedback. Local
        // records leave them as inflated.
        if (distributor.fromServer) {
            if (distributor.feedback.getTsmName() != null) {
                if (distributor.feedback.getTsmName().equalsIgnoreCase("null")
                        || distributor.feedback.getTsmName().trim().length() == 0) {
                    distributor.contentLayout.setVisibility(View.GONE);
                    distributor.titleText.setVisibility(View.GONE);
                } else {
                    // Appends the role label in parentheses, as "name (label)".
                    distributor.titleText.setText(distributor.feedback.getTsmName() + " (" + AppController.getInstance().getTsmLabel() + ")");
                }
            }
            distributor.callSalesRepButton.setOnClickListener(distributor.callClickListener);
            distributor.callTsmButton.setOnClickListener(distributor.callClickListener);
            if (distributor.feedback.getSalesrepName() != null) {
                if (distributor.feedback.getSalesrepName().equalsIgnoreCase("null")
                        || distributor.feedback.getSalesrepName().trim().length() == 0) {
                    distributor.statusText.setVisibility(View.GONE);
                    distributor.additionalInfoLayout.setVisibility(View.GONE);
                } else {
                    distributor.statusText.setText(distributor.feedback.getSalesrepName() + " (" + AppController.getInstance().getSrLabel() + ")");
                }
            }
            distributor.callStoreManagerButton.setOnClickListener(distributor.callClickListener);
        }
    }
}
