package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

import unnamed.ActivityCallbacks;
import unnamed.CoroutineUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.TaskCallback;

/**
 * Shows one attendance record: the attendance photo, plus the linked retailer's details, image and
 * distance once the retailer arrives through sendObject.
 */
public class ViewAttendanceSummary extends PermissionGateActivity
        implements TaskCallback, ActivityCallbacks {
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    ImageView photoView;
    ProgressBar progressBar;
    Retailer retailer;
    TextView nameText;
    TextView addressText;
    TextView subtypeText;
    TextView createdDateText;
    ImageView retailerImageView;
    TextView distanceText;
    Attendance attendance;
    String retailerId = "";
    String imagePath;
    String isCloudImage = "1";
    /**
     * Base for server pictures that are not cloud images; built once when the activity is created.
     */
    public String attendancePicUrl = DBManager.getBaseUrl() + "attendancePic/";
    boolean fromServer = true;
    private String latitude, longitude;

    RelativeLayout imageLayout;
    RelativeLayout headerLayout;
    private MenuItem distanceItem;

    /**
     * Chooses the retailer image source: presigned S3 URL, else a fetched one, else the server
     * images path; otherwise the grey placeholder stays.
     */
    static void loadRetailerImage(ViewAttendanceSummary summary) {
        // Local "file:" paths are never loaded from disk here; they show only a presigned URL if
        // one exists.
        if (!TextUtils.isEmpty(summary.retailer.getImagePath()) && !summary.retailer.getImagepath().contains("file:")) {
            try {
                // Cloud images (is_cloud_image "1") outside "no_geo_image" need a presigned URL;
                // fetchS3Url gets this activity, whose onTaskResult loads the URL it receives.
                if (summary.retailer.getIs_cloud_image().equalsIgnoreCase("1") &&
                        !summary.retailer.getImagePath().contains("no_geo_image")) {
                    if (!TextUtils.isEmpty(summary.retailer.getPreSignedS3URL())) {
                        summary.loadImage(summary.retailer.getPreSignedS3URL());
                    } else {
                        Utils.getInstance().fetchS3Url(summary,
                                "retailer", summary.retailer.getImagepath(), summary.retailer.getId(), null, null, "image");
                    }
                } else {
                    // Non-cloud images load from the server path, e.g. "x.jpg" becomes base +
                    // "images/retailer/x.jpg".
                    summary.loadImage(DBManager.getBaseUrl() + "images/retailer/" + summary.retailer.getImagepath());
                }
            } catch (Exception e) {
                // Any exception, such as a null is_cloud_image, falls back to the placeholder.
                e.printStackTrace();
                summary.retailerImageView.setBackground(summary
                        .getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }

        } else {
            if (!TextUtils.isEmpty(summary.retailer.getPreSignedS3URL())) {
                summary.loadImage(summary.retailer.getPreSignedS3URL());
            } else {
                summary.retailerImageView.setBackground(summary
                        .getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        }
    }

    /**
     * Loads into retailerImageView and hides the progress bar once loading ends, success or not.
     */
    private void loadImage(String imageFullUrl) {
        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(ViewAttendanceSummary.this);
        imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean isSuccess, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onHolderLoaded(boolean isSuccess, ImageHolder imageHolder, Object signedUrls) {

            }
        });
        imageLoaderHelper.loadImageView(imageFullUrl, retailerImageView);
    }

    /**
     * Shows distance only for location-locked retailers ("1") with both device and retailer
     * coordinates; needs distanceItem from the menu, and any failure leaves the item as it was.
     */
    final void showDistance() {
        try {
            if (latitude != null && longitude != null && retailer.getLatitude() != null
                    && retailer.getLongitude() != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                final String distance = Utils
                        .getInstance().calculateDistanceKm(latitude, longitude, retailer.getLatitude(), retailer.getLongitude());
                final String formattedDistance = Utils.getInstance().formatDistance(Double.parseDouble(distance));
                distanceItem.setVisible(true);
                distanceText.setText(formattedDistance);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onTaskResult(Object responseBundle, Task currentTask, ImageHolder imageHolder, String imageKey) {
        String imageUrl = (String) responseBundle;
        if (!(TextUtils.isEmpty(imageUrl))) {
            if (retailer != null && !imageKey.equals("attendance_pic")) {
                if (retailer.getImagepath() != null) {
                    loadImage(imageUrl);
                }
            } else if (attendance == null || attendance.getImagepath() != null) {
                ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(ViewAttendanceSummary.this);
                imageLoaderHelper.setImageListener(new AttendanceImageListener(this)

                );
                imageLoaderHelper.loadImageView(imageUrl, photoView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.viewattendancesummary);
        initToolBar(this, getString(R.string.title_attendance_summary), null, 0, 0);
        photoView = (ImageView) findViewById(R.id.ivPhoto);
        retailerImageView = (ImageView) findViewById(R.id.ivRetailer_Image);
        nameText = (TextView) findViewById(R.id.retailer_name);
        addressText = (TextView) findViewById(R.id.retailer_address);
        subtypeText = (TextView) findViewById(R.id.tvSubtype);
        createdDateText = (TextView) findViewById(R.id.tv_created_date_time);
        retailerImageView.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        retailerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerLayout = (RelativeLayout) findViewById(R.id.rel_header);
        // Attendance is read only when a retailerId extra is present; otherwise retailerId stays
        // "" and attendance stays null.
        if (getIntent().getSerializableExtra("retailerId") != null) {
            retailerId = String.valueOf(getIntent().getSerializableExtra("retailerId"));
            attendance = (Attendance) getIntent().getSerializableExtra("Attendance");
        }
        DBManagerKotlin.Companion companion = DBManagerKotlin.sharedInstance;
        // The retailer comes back later through sendObject.
        companion.viewRetailer(this, retailerId, false);

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLayout = (RelativeLayout) findViewById(R.id.rel_image);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this);
        config.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 50 * 1000, 20 * 1000));
        imageLoader.init(config.build());

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.displayer(new CoroutineUtils());
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.build();
        // Extras must be present; a missing bundle throws here.
        imagePath = getIntent().getExtras().getString("Imagepath");
        fromServer = getIntent().getExtras().getBoolean("fromServer");
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");
        // Defaults to "", which counts as not a cloud image.
        isCloudImage = getIntent().getExtras().getString("is_cloud_image", "");
        System.out.println("9999 imaegpath uri is" + imagePath);
        if (TextUtils.isEmpty(imagePath) || imagePath == null) {
            imageLayout.setVisibility(View.GONE);
        }
        String AttendanceTime = null;
        if (getIntent().getExtras().getString("login_time") != null) {
            AttendanceTime = getIntent().getExtras().getString("login_time");
        } else {
            AttendanceTime = getIntent().getExtras().getString("DateTime");
        }
        System.out.println("Imagepath uri is" + imagePath);
        if (fromServer && !isCloudImage.equalsIgnoreCase("1")) {
            imagePath = attendancePicUrl + imagePath;
        } else if (!fromServer) {
            imagePath = "file://" + imagePath;
        }
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);


        if (imagePath != null && imagePath.compareTo("") != 0) {
            if (isCloudImage.equalsIgnoreCase("1")) {
                Utils.getInstance().fetchS3Url(this,
                        "attendance_pic", imagePath, "", null, null, "attendance_pic");
            } else {
                ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(ViewAttendanceSummary.this);
                imageLoaderHelper.setImageListener(new AttendanceImageListener(this)
                );
                imageLoaderHelper.loadImageView(imagePath, photoView);
            }
        } else {
            // With no path nothing loads, so the spinner is hidden directly.
            progressBar.setVisibility(View.INVISIBLE);
        }

        TextView dateText = (TextView) findViewById(R.id.dateText);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceItem
                .getActionView()
                .findViewById(R.id.tv_distanceTool);
        // Distance can show here only if the retailer arrived before the menu was built.
        if (retailer != null) {
            showDistance();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void sendmessage(String traceBackString) {
    }

    @Override
    public void sendObject(Object object) {
        // Any non-Task object fails this cast; only Retailer results are used.
        Task task = (Task) object;
        if (task instanceof Retailer) {
            retailer = (Retailer) task;
            // Binding is posted to the UI thread, whatever thread delivers the object.
            runOnUiThread(new AttendanceSummaryBinder(this));
        }
    }

}
