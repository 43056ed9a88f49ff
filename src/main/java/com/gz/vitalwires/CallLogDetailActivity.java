package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.ImageHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.TaskCallback;

/**
 * Shows one call log. The log comes either from the intent or, when "fromServer" is set, from a
 * fetch by id. Then its retailer is fetched and the retailer's image is loaded.
 */
public class CallLogDetailActivity extends PermissionGateActivity implements
        ActivityCallbacks, TaskCallback {

    RelativeLayout mainLayout;

    AppCompatTextView retailerName;

    AppCompatTextView retailerAddress;

    AppCompatTextView callDuration;

    AppCompatTextView createdName;

    AppCompatTextView createdDateTime;

    private ImageView retailerImage;

    private String objectId;

    CallLogsData callLogData;

    private RetrofitCancelOberver cancelObserver;

    private RetrofitJobCancelOberver jobCancelObserver;

    private boolean fromServer;
    private MenuItem shareMenuItem;
    Retailer retailer;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private boolean isCallLogLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_detail);

        // Both observers are added to the lifecycle before any request starts, so every Call and
        // coroutine job created later has somewhere to be registered.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

        jobCancelObserver = new RetrofitJobCancelOberver();
        getLifecycle().addObserver(jobCancelObserver);

        initToolBar(this, getString(R.string.call), null,0,0);

        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);

        retailerName = (AppCompatTextView) findViewById(R.id.retailer_name);

        retailerAddress = (AppCompatTextView) findViewById(R.id.retailer_address);

        callDuration = (AppCompatTextView) findViewById(R.id.tv_call_duration);

        createdName = (AppCompatTextView) findViewById(R.id.tv_created_name);

        retailerImage = (ImageView) findViewById(R.id.ivRetailer_Image);

        createdDateTime = (AppCompatTextView) findViewById(R.id.tv_created_date_time);
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
        parentLayout.setVisibility(View.VISIBLE);

        objectId = getIntent().getStringExtra("objectId");
        getIntent().getBooleanExtra("callButtons", true);
        callLogData = (CallLogsData) getIntent().getSerializableExtra("callLogData");

        fromServer = getIntent().getBooleanExtra("fromServer", false);
        // The placeholder is the view background. A loaded image is drawn over it as the image
        // bitmap, so failures only need to reset the background.
        retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        retailerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The server path needs both the flag and a non-empty id. Otherwise the "callLogData"
        // extra is used directly and must have been supplied.
        if (fromServer&& !TextUtils.isEmpty(objectId)) {
            showProgressDialogWithText(getString(R.string.dialog_message_loading));
            // The request is started off the main thread. Its result comes back through
            // sendObject, and the Call is registered so it can be cancelled with the activity.
            new Thread() {
                public void run() {
                    Call task = DBManager.getCallLogbyId(CallLogDetailActivity.this,
                            objectId);

                    cancelObserver.addCall(task);
                }
            }.start();
        } else {
            if(!TextUtils.isEmpty(callLogData.getRetailer_id()+"")
                    && !"null".equals(callLogData.getRetailer_id()+"")) {
                loadRetailer(callLogData.getRetailer_id()+"");
            }
        }

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config;
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        // Timeouts are in milliseconds: 50 * 1000 = 50000 ms to connect, 20 * 1000 = 20000 ms to
        // read.
        builder.imageDownloader(new BaseImageDownloader(this, 50 * 1000, 20 * 1000));
        config = builder.build();
        // ImageLoader is a process-wide singleton that keeps its first configuration, so these
        // timeouts apply only if this is the first init.
        imageLoader.init(config);

        displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);

        showShareOverlay(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.order_menu, menu);
        shareMenuItem = menu.findItem(R.id.button_share_order);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.button_share_order:
                // Only a call log delivered through sendObject can be shared. Data taken from the
                // intent never sets this flag.
                if (isCallLogLoaded) {
                    shareActivity(callLogData.getId(), "CallLog", callLogData.getDate());
                } else {
                    if (DBManager.isNetworkConnected(CallLogDetailActivity.this)) {
                        showToast(getString(R.string.can_be_share));
                    } else {
                        showToast(getString(R.string.can_be_share_offline));
                    }
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives both the call log and the retailer results. View updates are posted with
     * runOnUiThread so this can be delivered off the main thread.
     */
    @Override
    public void sendObject(Object data) {
        Task task = (Task) data;

        hideProgressDialog();

        if (task instanceof CallLogsData) {
            isCallLogLoaded = true;
            // The server copy replaces any call log passed in the intent.
            callLogData = (CallLogsData) task;
            runOnUiThread(new CallLogDetailErrorTask(this));

            if(!TextUtils.isEmpty(callLogData.getRetailer_id()+"")
                    && !"null".equals(callLogData.getRetailer_id()+"")) {
                loadRetailer(callLogData.getRetailer_id()+"");
                runOnUiThread(new CallLogDetailToastTask(this));
            }else{
                runOnUiThread(new CallLogDetailToastTask(this));
            }
        } else if (task instanceof Retailer) {
            hideProgressDialog();
            retailer = (Retailer) task;

            // Name and address are overwritten only by a retailer that has an id. Otherwise the
            // call log keeps its own values.
            if (retailer != null && !TextUtils.isEmpty(retailer.getId())) {
                callLogData.setRetailer_name(retailer.getName());
                callLogData.setRetailer_address(Utils.getInstance().formatAddress(retailer));
            }

            runOnUiThread(new CallLogDetailUpdater(this));
        }
    }

    /**
     * Receives the URL requested by fetchS3Url. It is stored on the retailer so a later
     * loadRetailerImage uses it instead of fetching again.
     */
    @Override
    public void onTaskResult(Object data, Task task, ImageHolder holder,String tag) {
        String img_url = (String) data;

        if (!TextUtils.isEmpty(img_url)) {
            loadImage(img_url);

            retailer.setPreSignedS3URL(img_url);

        } else {
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }

    /**
     * Chooses the image source in order. A stored non-"file:" path uses either the cloud URL or
     * the server URL. Next comes a cached pre-signed URL, and then the placeholder. For example,
     * path "a.jpg" on the server route loads getBaseUrl() + "images/retailer/a.jpg".
     */
    static void loadRetailerImage(final CallLogDetailActivity loadAct) {
        if (!TextUtils.isEmpty(loadAct.retailer.getImagePath()) &&
                !loadAct.retailer.getImagepath().
                        contains("file:")) {
            try {
                // Only "1" marks a cloud image, and paths containing "no_geo_image" still take the
                // server route.
                if (loadAct.retailer.getIs_cloud_image().equalsIgnoreCase("1") &&
                        !loadAct.retailer.getImagePath().contains("no_geo_image")) {
                    //Check for prefetch PreSignedS3URL url method.
                    if (!TextUtils.isEmpty(loadAct.retailer.getPreSignedS3URL())) {
                        loadAct.loadImage(loadAct.retailer.getPreSignedS3URL());
                    } else {
                        //Direct S3 url call.
                        Utils.getInstance().
                                fetchS3Url(loadAct,
                                        "retailer",
                                        loadAct.retailer.getImagepath(),
                                        loadAct.retailer.getId(), null, null,"image");

                    }
                } else {
                    //Usual Server add and call.
                    String imageUrl = DBManager.getBaseUrl() + "images/retailer/" +
                            loadAct.retailer.getImagepath();
                    loadAct.loadImage(imageUrl);
                }

            } catch (Exception e) {
                // Any failure while choosing a source leaves the placeholder.
                e.printStackTrace();
                loadAct.retailerImage.setBackground(loadAct.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        } else if (!TextUtils.isEmpty(loadAct.retailer.getPreSignedS3URL())) {
            String img_url = loadAct.
                    retailer.getPreSignedS3URL();
            Log.e("img_url", img_url);

            loadAct.loadImage(img_url);
        } else {
            loadAct.retailerImage.setBackground(loadAct.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }
    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.ic_close_black_24dp;
    }

    /**
     * Shows the loading dialog, which the Retailer branch of sendObject hides. The job is
     * registered so it is cancelled with the activity.
     */
    private void loadRetailer(final String retailerId) {
        showProgressDialogWithText(getString(R.string.dialog_message_loading));

        kotlinx.coroutines.Job task = DBManagerKotlin.Companion.fetchRetailer(CallLogDetailActivity.this,
                retailerId, false);

        jobCancelObserver.addJob(task);
    }

    public void loadImage(final String imgUrl) {

        try {
            Log.e("img_url", imgUrl);

            imageLoader.displayImage(imgUrl, retailerImage,
                    displayOptions, new ImageLoadingListener() {

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Every loaded bitmap is made circular before display.
                            loadedImage = AppUtils.toCircle(loadedImage);
                            retailerImage.setImageBitmap(loadedImage);

                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                    });
        } catch (Exception ex) {
            // If displayImage throws, the placeholder stays.
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }
}
