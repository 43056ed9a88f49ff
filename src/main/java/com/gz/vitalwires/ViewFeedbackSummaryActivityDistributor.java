/*
 * Shows one distributor feedback record, either taken from the intent or fetched from the server
 * by id. With fromServer set, the content stays hidden behind a loading bar while a background
 * thread starts DBManager.getFeedbackDistributor with this activity as receiver. sendObject then
 * stores the result and posts either a failure handler or FeedbackSummaryUpdater to the UI thread.
 * The dial listener reads feedback when clicked, so it relies on feedback having been set by one
 * of these paths.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;

import retrofit2.Call;
import unnamed.ActivityCallbacks;
import unnamed.Consumer2;
import unnamed.ImageLoaderHelper;

/**
 * One distributor feedback. With "fromServer" the feedback "objectId" is fetched
 * (J getFeedbackDistributor); otherwise the unsynced "feedback" extra is shown. The views are filled
 * by BindFeedbackViewsTask.
 */
public class ViewFeedbackSummaryActivityDistributor extends PermissionGateActivity implements ActivityCallbacks, Consumer2<Object> {

    Feedback_distributor feedback;
    boolean fromServer;
    View mainLayout;
    ProgressBar loadingBar, loadingIndicator, loadingIndicator2;
    TextView progressText, dateText, storeNameText, addressText, descriptionText, commentText, infoText, titleText, statusText;
    RelativeLayout detailsLayout, bottomLayout, additionalInfoLayout, contentLayout;
    ImageButton callStoreManagerButton, callSalesRepButton, callTsmButton;
    ImageView photoView, photoImage;
    Bitmap photoBitmap;
    ImageLoaderHelper mediaHelper;
    ImageLoaderHelper.ImageListener mediaCallback;
    View.OnClickListener callClickListener;
    RetrofitCancelOberver cancelObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_feedback_summary_distributor);
        initToolBar(this, getString(R.string.title_feedback), null, 0, 0);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        mainLayout = findViewById(R.id.ll_feedback_main);
        loadingBar = (ProgressBar) findViewById(R.id.pbar);
        progressText = (TextView) findViewById(R.id.progress_text);
        mediaHelper = new ImageLoaderHelper(this);
        // Defaults to false, so an intent without the flag takes the local path and must carry a
        // "feedback" extra.
        fromServer = getIntent().getBooleanExtra("fromServer", false);
        // ibCallSalesRep dials the sales rep, ibCallTSM the TSM; the feedback has no other number.
        callClickListener = v -> {
            // Any button other than ibCallTSM falls through to the sales rep number, and feedback
            // is read at click time rather than when the listener is built.
            String number = v.getId() == R.id.ibCallTSM ? feedback.getTsmNumber() : feedback.getSalesrepNumber();
            // A null or empty number does nothing; ACTION_DIAL only opens the dialer with the
            // number filled in and places no call itself.
            if (!TextUtils.isEmpty(number)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        };

        if (fromServer) {
            mainLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.dialog_message_loading));
            final String objectId = getIntent().getStringExtra("objectId");
            // The fetch is started off the main thread; sendObject posts its own UI work, so it
            // does not depend on the thread that calls it.
            new Thread(() -> {
                Call call = DBManager.getFeedbackDistributor(ViewFeedbackSummaryActivityDistributor.this, objectId);
                // The returned call is handed to the observer registered on this activity's
                // lifecycle above.
                cancelObserver.track(call);
            }).start();
        } else {
            feedback = (Feedback_distributor) getIntent().getSerializableExtra("feedback");
            // Called from onCreate on the main thread, so runOnUiThread runs the updater at once.
            runOnUiThread(new FeedbackSummaryUpdater(this));
        }
    }

    /**
     * The fetched feedback; a network failure only hides the loading views.
     */
    @Override
    public void sendObject(Object data) {
        // Stored before the failure check, so on failure feedback still holds whatever object was
        // passed in.
        feedback = (Feedback_distributor) data;
        if (DBManager.isExceptionOnNetworkFetching()) {
            runOnUiThread(new FeedbackFetchFailureHandler(this));
        } else {
            runOnUiThread(new FeedbackSummaryUpdater(this));
        }
    }

    @Override
    public void sendmessage(String message) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }
}
