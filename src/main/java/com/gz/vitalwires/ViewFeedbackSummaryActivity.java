/*
 * Shows one feedback, loaded either by a background fetch or from the intent. Either way the
 * result is rendered by posting FeedbackSummaryUpdateTask to the UI thread. Results come back
 * through sendObject: a Feedback is rendered, and a Retailer is stored and bound by
 * ViewFeedbackSummaryBindTask. The toolbar distance needs both the retailer and the menu views,
 * and onCreateOptionsMenu computes it only if the retailer is already known. The customer picture
 * is loaded directly or handed to fetchS3Url, and a string URL returned through onTaskResult is
 * loaded into retailerImage.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import retrofit2.Call;
import unnamed.ActivityCallbacks;
import unnamed.Consumer2;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.TaskCallback;

/**
 * One customer feedback. With "fromServer" the feedback "objectId" is fetched (J getFeedback);
 * otherwise the unsynced "feedback" extra is shown. The views are filled by ViewFeedbackSummaryBinder
 * and the customer (K viewRetailer) by ViewFeedbackSummaryBindTask. "latitude"/"longitude" give the
 * distance shown for a location-locked customer.
 */
public class ViewFeedbackSummaryActivity extends PermissionGateActivity implements ActivityCallbacks, Consumer2<Object>, TaskCallback {

    Feedback feedback;
    Retailer retailer;
    boolean fromServer;
    /**
     * The call listener sets phoneNumber just before dialNumber reads it, so the number is shared
     * state rather than a parameter.
     */
    String phoneNumber, latitude, longitude;
    View mainLayout, tsmLayout, bottomLayout, contactLayout, actionLayout, infoLayout;
    ProgressBar progressBar, loadingBar;
    TextView progressText, dateText, storeText, salesRepInfoText, titleText, phoneText, addressText, commentText,
            timeText, storeNameText, quantityText, priceText, salesRepText, storeManagerText, descriptionText;
    ImageButton callTsmButton, callSalesRepButton, callStoreManagerButton;
    ImageView photoImage, photoView, retailerImage;
    ScrollView scrollView;
    Bitmap photoBitmap;
    ImageLoaderHelper mediaHelper;
    ImageLoaderHelper.ImageListener mediaCallback;
    View.OnClickListener callClickListener;
    MenuItem distanceItem;
    TextView distanceText;
    /**
     * This observer is added to the lifecycle before any fetch starts, and the fetch thread passes
     * it the returned Call through track.
     */
    RetrofitCancelOberver cancelObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_feedback_summary);
        initToolBar(this, getString(R.string.title_feedback), null, 0, 0);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        mainLayout = findViewById(R.id.ll_feedback_main);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressText = (TextView) findViewById(R.id.progress_text);
        mediaHelper = new ImageLoaderHelper(this);
        fromServer = getIntent().getBooleanExtra("fromServer", false);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        // The three call buttons dial the contact their row shows.
        callClickListener = v -> {
            // Any view that is neither the sales rep nor the TSM button uses the store manager's
            // number.
            if (v.getId() == R.id.ibCallSalesRep) {
                phoneNumber = feedback.getSalesrepNumber();
            } else if (v.getId() == R.id.ibCallTSM) {
                phoneNumber = feedback.getTsmNumber();
            } else {
                phoneNumber = feedback.getStoreManagerNumber();
            }
            // A null or empty number opens no dialer.
            if (!TextUtils.isEmpty(phoneNumber)) {
                dialNumber(this);
            }
        };

        if (fromServer) {
            // The main layout stays hidden, and the loading bar and text stay shown, while the
            // fetch runs.
            mainLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.dialog_message_loading));
            final String objectId = getIntent().getStringExtra("objectId");
            // getFeedback runs off the main thread. The Call it returns is handed to
            // cancelObserver.
            new Thread(() -> {
                Call call = DBManager.getFeedback(ViewFeedbackSummaryActivity.this, objectId);
                cancelObserver.track(call);
            }).start();
        } else {
            feedback = (Feedback) getIntent().getSerializableExtra("feedback");
            // The local feedback goes through the same update task as a fetched one, so both paths
            // share one rendering routine.
            runOnUiThread(new FeedbackSummaryUpdateTask(this, feedback));
        }
    }

    /**
     * The fetched feedback, or the customer of the feedback.
     */
    @Override
    public void sendObject(Object data) {
        // A Feedback replaces the current one, a Retailer is stored for binding, and any other
        // type is ignored.
        if (data instanceof Feedback) {
            feedback = (Feedback) data;
            runOnUiThread(new FeedbackSummaryUpdateTask(this, (Task) data));
        } else if (data instanceof Retailer) {
            retailer = (Retailer) data;
            runOnUiThread(new ViewFeedbackSummaryBindTask(this));
        }
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    static void dialNumber(ViewFeedbackSummaryActivity activity) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumber)));
    }

    /**
     * Distance between the feedback and a location-locked customer, in the toolbar.
     */
    void showDistance() {
        try {
            // The intent's coordinates take priority. Each axis falls back to the feedback's own
            // value on its own, so a missing latitude extra alone uses the feedback latitude with
            // the extra longitude.
            String lat = latitude != null ? latitude : feedback.getLatitude();
            String lng = longitude != null ? longitude : feedback.getLongitude();
            // Nothing is shown unless both points have coordinates and the customer's
            // is_location_locked is exactly "1". calculateDistanceKm returns text that is parsed
            // and formatted, and any failure is caught and printed.
            if (lat != null && lng != null && retailer.getLatitude() != null && retailer.getLongitude() != null
                    && "1".equals(retailer.getIs_location_locked())) {
                String distance = Utils.getInstance().calculateDistanceKm(lat, lng, retailer.getLatitude(), retailer.getLongitude());
                distanceItem.setVisible(true);
                distanceText.setText(Utils.getInstance().formatDistance(Double.parseDouble(distance)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Customer picture: pre-signed or cloud images through S3, others from the server's retailer images.
     */
    static void loadRetailerImage(ViewFeedbackSummaryActivity activity) {
        Retailer retailer = activity.retailer;
        // The pre-signed S3 URL is preferred. A path containing "file:" loads nothing here.
        if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
            activity.mediaHelper.loadImageView(retailer.getPreSignedS3URL(), activity.retailerImage);
        } else if (!TextUtils.isEmpty(retailer.getImagepath()) && !retailer.getImagepath().contains("file:")) {
            if ("1".equalsIgnoreCase(retailer.getIs_cloud_image()) && !retailer.getImagepath().contains("no_geo_image")) {
                // Cloud images other than no_geo_image are passed to fetchS3Url with this
                // activity, so no image is loaded directly.
                Utils.getInstance().fetchS3Url(activity, "retailer", retailer.getImagepath(), retailer.getId(), null, null, "image");
            } else {
                // Other server images load from the base URL plus images/retailer/ and the stored
                // path; for example, path abc.jpg gives the base URL followed by
                // images/retailer/abc.jpg.
                activity.mediaHelper.loadImageView(DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath(), activity.retailerImage);
            }
        }
    }

    @Override
    public void onTaskResult(Object result, Task task, ImageHolder holder, String tag) {
        // Only a non-empty string result is loaded. Other result types, an empty string, or a
        // missing image view are ignored.
        if (result instanceof String && !TextUtils.isEmpty((String) result) && retailerImage != null) {
            mediaHelper.loadImageView((String) result, retailerImage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceItem.getActionView().findViewById(R.id.tv_distanceTool);
        // The distance views exist only from this point on. Here the distance is computed only if
        // the retailer has already arrived.
        if (retailer != null) {
            showDistance();
        }
        return true;
    }
}
