package com.gz.vitalwires;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.activity.TouchImageView;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.CoroutineUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Full-screen zoomable viewer for one image. The "source" extra picks where the image comes from,
 * and it must be present because equalsIgnoreCase is called on it directly.
 */
public class PicViewActivity extends AppCompatActivity {
    private String fileName, source;
    private ImageView closeIcon;
    private TouchImageView touchImageView;
    private TextView closeText;
    private String baseUrl;
    private boolean fromServer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_statutory_pic_view);

        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        RelativeLayout rel_close = (RelativeLayout) findViewById(R.id.rel_close);
        closeIcon = findViewById(R.id.iv_close);
        closeText = findViewById(R.id.tv_close);
        touchImageView = findViewById(R.id.iv_idPic);
        closeText = findViewById(R.id.tv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder p = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        p.displayer(new CoroutineUtils());
        p.cacheOnDisk(true);
        p.cacheInMemory(true);
        p.build();
        // Without this extra fileName stays null. The loading step below treats null, the text
        // "null" and blank names alike.
        if (getIntent().hasExtra("fileName"))
            fileName = getIntent().getStringExtra("fileName");

        source = getIntent().getStringExtra("source");
        fromServer = getIntent().getBooleanExtra("fromServer", true);

        // Any other source value leaves baseUrl null. The bitmap sources never use the URL built
        // from it.
        if (source.equalsIgnoreCase("statury"))
            baseUrl = DBManager.S3_URL;
        else if (source.equalsIgnoreCase("custom"))
            baseUrl = DBManager.S3_URL_RETAILER_CUSTOMfIELDS;
        else if (source.equalsIgnoreCase("profile"))
            baseUrl = getIntent().getStringExtra("url");

        String url;
        if (!TextUtils.isEmpty(fileName))
            url = baseUrl + fileName;
        else if (fromServer)
            url = baseUrl;
        else
            url = AppHelpers2.newBuilder("file://").append(baseUrl).toString();

        ImageLoaderHelper imageLoader = new ImageLoaderHelper(this);
        ImageLoaderHelper.ImageListener com = new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean viewChanged, android.view.View view, android.graphics.Bitmap bitmap) {
                Log.e("checkpoint", "onLoadingComplete onImageLoaded");
                // A bitmap that arrives with viewChanged false is dropped and never drawn.
                if (viewChanged) {

                    // Statutory images get the mask overlay and are shown at their decoded size,
                    // without the screen fit below.
                    if (source.equalsIgnoreCase("statury")) {
                        bitmap = Utils.getInstance().applyMaskOverlay(PicViewActivity.this, bitmap);
                        touchImageView.setImageBitmap(bitmap);
                    } else {

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay()
                                .getMetrics(displayMetrics);

                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;

                        // Scale to fit the screen while keeping the image's aspect ratio. Example:
                        // on a 1080x1920 screen (ratio 0.5625), a 2000x1000 image (ratio 2.0)
                        // becomes 1080x540. A 500x1000 image (ratio 0.5) becomes 960x1920.
                        if (height > 0 && width > 0) {
                            float imageWidthRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                            float dplayScreenRatio = (float) width / height;
                            if (dplayScreenRatio > imageWidthRatio) {
                                width = (int) (height * imageWidthRatio);
                            } else{
                                height = (int) (width / imageWidthRatio);
                            }
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        }

                        touchImageView.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onHolderLoaded(boolean z, ImageHolder imageHolder, Object obj) {

            }
        };
        imageLoader.setImageListener(com);

        // Both bitmap sources skip the loader and decode on the main thread. The "bitmap" byte
        // array extra must be present.
        if (source.equalsIgnoreCase("bitmap")) {
            byte[] byteArray = getIntent().getByteArrayExtra("bitmap");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            touchImageView.setImageBitmap(bmp);
        } else if (source.equalsIgnoreCase("bitmapPath")) {
            String path = getIntent().getStringExtra("bitmapPath");
            int targetImageviewsize = AppUtils.NONE;
            // decodeFile returns null for a path it cannot decode, which leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            touchImageView.setImageBitmap(bitmap);
        } else {

            if (fileName == null || fileName.equalsIgnoreCase("null") || fileName.trim().length() == 0) {
                if (getIntent().hasExtra("url")) {
                    imageLoader.loadImageView(url, touchImageView);
                }
            } else
                imageLoader.loadImageView(url, touchImageView);

        }

    }
}
