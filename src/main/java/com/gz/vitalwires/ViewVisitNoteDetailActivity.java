package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.ActivityCallbacks;
import unnamed.ImageHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.TaskCallback;

public class ViewVisitNoteDetailActivity extends PermissionGateActivity
        implements
                ActivityCallbacks, TaskCallback {

    private RelativeLayout detailLayout, headerLayout;
    private TextView createdDateText, createdByText, noteText, noDetailText;
    TextView retailerNameText, retailerAddressText, subtypeText;
    VisitNote visitNote;
    Retailer retailer;
    private ImageView retailerImage;
    private ProgressBar progressBar;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private MenuItem shareMenuItem;
    private MenuItem distanceMenuItem;
    TextView distanceText;
    private boolean canShare, fromServer;
    RetrofitCancelOberver cancelObserver;

    public ViewVisitNoteDetailActivity() {
        new HashMap<>();
        canShare = false;
    }

    /**
     * Picks the image source. A remote path (not a "file:" URI) flagged as cloud "1" and not
     * "no_geo_image" uses the cached presigned URL, or else requests one. Other remote paths load
     * from the base URL under "images/retailer/". An empty or local path can only use a cached
     * presigned URL, and otherwise keeps the placeholder.
     */
    static void loadRetailerImage(ViewVisitNoteDetailActivity activity) {
        if (!TextUtils.isEmpty(activity.retailer.getImagePath()) && !activity.retailer.getImagepath().contains("file:")) {

            try {
                if (activity.retailer.getIs_cloud_image().equalsIgnoreCase("1") && !activity.retailer.getImagePath().contains("no_geo_image")) {
                    if (!TextUtils.isEmpty(activity.retailer.getPreSignedS3URL())) {
                        activity.loadImage(activity.retailer.getPreSignedS3URL());
                    } else {
                        // This request does not return a URL directly; it arrives later in
                        // onTaskResult.
                        Utils.getInstance().fetchS3Url(activity, "retailer", activity.retailer.getImagepath(), activity.retailer.getId(), null, null, "image");
                    }
                } else {
                    activity.loadImage(DBManager.getBaseUrl() + "images/retailer/" + activity.retailer.getImagepath());
                }
            } catch (Exception mE) {
                mE.printStackTrace();
                activity.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        } else {
            if (!TextUtils.isEmpty(activity.retailer.getPreSignedS3URL())) {
                String url = activity.retailer.getPreSignedS3URL();
                // Log without the signed query part of the URL
                Log.e("img_url", url.split("\\?")[0]);
                activity.loadImage(url);
            } else {
                activity.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper even
     * when sendObject is called from elsewhere. Returning false lets no further handling be
     * skipped.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            updateDistance();
            return false;
        }
    });

    /**
     * The distance item stays hidden unless both coordinate pairs are present and the retailer's
     * location is locked ("1"). A parse failure or a menu not yet created is caught and leaves the
     * item hidden.
     */
    private void updateDistance() {
        try {
            if (visitNote.getLatitude() != null && visitNote.getLongitude() != null && retailer.getLatitude() != null && retailer.getLongitude() != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                String distance = Utils.getInstance().calculateDistanceKm(visitNote.getLatitude(), visitNote.getLongitude(), retailer.getLatitude(), retailer.getLongitude());
                String distanceStr = Utils.getInstance().formatDistance(Double.parseDouble(distance));
                distanceMenuItem.setVisible(true);
                distanceText.setText(distanceStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the presigned URL requested in loadRetailerImage. Caching it on the retailer lets
     * later loads skip the request; an empty URL leaves the placeholder.
     */
    @Override
    public void onTaskResult(Object object, Task task, ImageHolder holder, String tag) {
        String url = (String) object;
        if (!TextUtils.isEmpty(url)) {
            loadImage(url);
            retailer.setPreSignedS3URL(url);
        } else {
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
            case R.id.text_header:
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        setContentView(R.layout.activity_view_visit_note_summary);
        initToolBar(this, getString(R.string.text_visitnote, AppController.getInstance().getRetailerLabel()), null, 0, 0);

        detailLayout = findViewById(R.id.rl_detail_visitnote);
        headerLayout = findViewById(R.id.rel_header);
        createdDateText = findViewById(R.id.tv_created_date_time);
        createdByText = findViewById(R.id.tv_created_name);
        noteText = findViewById(R.id.tv_detail_visitnote);
        noDetailText = findViewById(R.id.tv_no_detail);
        retailerNameText = findViewById(R.id.retailer_name);
        retailerAddressText = findViewById(R.id.retailer_address);
        retailerImage = findViewById(R.id.ivRetailer_Image);
        TextView createdNameText = findViewById(R.id.tv_created_name);
        TextView viaText = findViewById(R.id.text_via);

        progressBar = findViewById(R.id.progress_detail);
        subtypeText = findViewById(R.id.tvSubtype);

        imageLoader = ImageLoader
                .getInstance();
        ImageLoaderConfiguration.Builder defaultConfig = new ImageLoaderConfiguration.Builder(this);
        // Connect timeout 50 s and read timeout 20 s, given in milliseconds.
        defaultConfig.imageDownloader(new BaseImageDownloader(this, 50 * 1000, 20 * 1000));
        ImageLoaderConfiguration config = defaultConfig.build();
        imageLoader.init(config);
        displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(),
                true, true);
        // The placeholder is set first, so it shows until a load completes.
        retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        retailerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // Without the "fromServer" extra, fromServer stays false and the note is shown from the
        // intent alone.
        if (getIntent() != null && getIntent().getExtras() != null) {
            visitNote = (VisitNote) getIntent().getSerializableExtra("note");
            fromServer = getIntent().getExtras().getBoolean("fromServer");
        }
        // In server mode the screen fills only in sendObject. The call is registered with the
        // lifecycle observer so it can be cancelled with the activity.
        if (fromServer) {
            if (DBManager.isNetworkConnected(this)) {
                progressBar.setVisibility(View.VISIBLE);
                // The note id must be a decimal integer string; any other value throws here.
                Call<?> call = DBManager.getVisitNoteDetail(this, Integer.parseInt(visitNote.getId()));
                cancelObserver.addCall(call);
            } else {
                detailLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                noDetailText.setVisibility(View.VISIBLE);
                noDetailText.setText(getResources().getString(R.string.text_lownet_no_detail, AppController.getInstance().getRetailerLabel()));
            }
        } else {
            // In local mode the note already carries its fields, so only the retailer is fetched.
            String retailerId = visitNote.getRetailer_id();
            DBManagerKotlin.Companion.fetchRetailer(this, retailerId, false);
            if (AppController.getRetailerNameGreyFlag().equals("1")) {
                if (visitNote != null && visitNote.getName() != null) {
                    retailerNameText.setText(visitNote.getName());
                    retailerNameText.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }
            if (visitNote.getName() != null) {
                retailerNameText.setText(visitNote.getName());
                retailerNameText.setOnClickListener(new ViewVisitNoteDetailClickListener(this));
            }
            if (!TextUtils.isEmpty(visitNote.getNote()))
                noteText.setText(visitNote.getNote());
            else {
                noteText.setText(getResources().getString(R.string.text_visitnote_nonote));
            }
            if (!TextUtils.isEmpty(visitNote.getDate())) {
                // Turns a 24-hour stored time into 12-hour form with the time first, e.g.
                // "14:05:00" becomes "02:05 PM".
                String date = Utils.getInstance().reformatDate(visitNote.getDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy");
                createdDateText.setText(date);
            }
            if (!TextUtils.isEmpty(visitNote.getCreated_by())) {
                if (!TextUtils.isEmpty(visitNote.getRole()))
                    createdByText.setText(visitNote.getCreated_by() + ", " + visitNote.getRole());
                else
                    createdByText.setText(visitNote.getCreated_by());
            }
        }
        Utils.getInstance();
        showShareOverlay(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_menu, menu);
        shareMenuItem = menu.findItem(R.id.button_share_order);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);

        // distanceText lives inside the menu item's action view, so it is null until this method
        // runs.
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);

        // The retailer and the menu can arrive in either order. This covers a retailer loaded
        // first, and the handler message covers a menu created first.
        if (retailer != null)
            updateDistance();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().addObserver(cancelObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.button_share_order) {
            // canShare becomes true only when sendObject receives a VisitNote. A note shown purely
            // from the intent never enables sharing.
            if (canShare)
                shareActivity(visitNote.getId(), "VisitNote", "");
            else {
                if (DBManager.isNetworkConnected(this))
                    showToast(getString(R.string.can_be_share));
                else
                    showToast(getString(R.string.can_be_share_offline));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sendObject(Object taskObject) {
        // Receives either the visit-note detail or the retailer. Either one ends the loading
        // state.
        Task task = (Task) taskObject;
        progressBar.setVisibility(View.GONE);
        // Set before the branch, so the empty-detail view below shows this message rather than the
        // offline one.
        noDetailText.setText(getResources().getString(R.string.text_no_visit_detail, AppController.getInstance().getRetailerLabel()));
        if (task instanceof VisitNote) {
            canShare = true;
            VisitNote visit = (VisitNote) task;

            if (!TextUtils.isEmpty(visit.getRetailer_id())) {
                String retailerId = visit.getRetailer_id();
                DBManagerKotlin.Companion.fetchRetailer(this, retailerId, false);
            }
            // The detail counts as empty only when note, creator and date are all empty.
            if (TextUtils.isEmpty(visit.getNote()) && TextUtils.isEmpty(visit.getCreated_by()) && TextUtils.isEmpty(visit.getCreated_date())) {
                noDetailText.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                noDetailText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(visit.getNote()))
                    noteText.setText(visit.getNote());
                else {
                    noteText.setText(getResources().getString(R.string.text_visitnote_nonote));
                }
                if (!TextUtils.isEmpty(visit.getCreated_by())) {
                    if (!TextUtils.isEmpty(visit.getRole()))
                        createdByText.setText(visit.getCreated_by() + ", " + visit.getRole());
                    else
                        createdByText.setText(visit.getCreated_by());
                }
                if (!TextUtils.isEmpty(visit.getCreated_date())) {
                    Log.d("date", "date" + visit.getCreated_by());
                    String date = Utils.getInstance().reformatDate(visit.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy");
                    createdDateText.setText(date);
                }
            }

        } else if (task instanceof Retailer) {
            retailer = (Retailer) task;
            if (retailer != null) {
                // The distance update goes through the main-thread handler; the other view updates
                // are posted with runOnUiThread.
                handler.sendEmptyMessage(1);
            }
            runOnUiThread(new ViewVisitNoteDetailUpdater(this));

        }
    }

    /**
     * Only a non-empty message closes the screen after the toast. An empty one is ignored.
     */
    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
            finish();
        }
    }

    public void loadImage(String url) {
        try {
            // Log without the signed query part of the URL
            Log.e("img_url", url.split("\\?")[0]);
            imageLoader.displayImage(url,
                    retailerImage, displayOptions, new ImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            Bitmap bitmap = AppUtils.toCircle(loadedImage);
                            retailerImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            // Failure, cancel and thrown exceptions all fall back to the same
                            // placeholder.
                            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                        }

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                        }
                    });
        } catch (Exception e) {
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.ic_close_black_24dp;
    }
}
