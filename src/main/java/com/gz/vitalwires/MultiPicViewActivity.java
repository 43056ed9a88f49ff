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

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.gz.vitalwires.activity.TouchImageView;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import unnamed.CoroutineUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ImagePagerAdapter;

public class MultiPicViewActivity extends PermissionGateActivity {
    private ImageView closeIcon;
    private TouchImageView imageView;
    private TextView closeText;
    private String fileName, source;
    private String baseUrl;
    private boolean fromServer;
    private ViewPager viewPager;
    private ArrayList<String> bitmapNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retailer_statutory_pic_view_multi);
        // With the light-status-bar flag, status bar icons are drawn dark so they stay visible on
        // the white bar.
        getWindow().setStatusBarColor(ContextCompat.getColor(MultiPicViewActivity.this,android.R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        RelativeLayout rl_close = (RelativeLayout) findViewById(R.id.rel_close);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeText = (TextView) findViewById(R.id.tv_close);
        imageView = (TouchImageView) findViewById(R.id.iv_idPic);
        closeText = (TextView) findViewById(R.id.tv_close);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new CoroutineUtils());
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.build();
        if (getIntent().hasExtra("fileName")) {
            fileName = getIntent().getStringExtra("fileName");
        }
        source = getIntent().getStringExtra("source");
        fromServer = getIntent().getBooleanExtra("fromServer", true);
        // source selects the base URL. "profile" takes a full URL from the "url" extra.
        if (source.equalsIgnoreCase("statury"))
            baseUrl = DBManager.S3_URL;
        else if (source.equalsIgnoreCase("custom"))
            baseUrl = DBManager.S3_URL_RETAILER_CUSTOMfIELDS;
        else if (source.equalsIgnoreCase("profile")) {
            baseUrl = getIntent().getStringExtra("url");
        }

        String s3ImageUrl = null;
        if (!TextUtils.isEmpty(fileName))
            s3ImageUrl = baseUrl + fileName;
        else if (fromServer)
            s3ImageUrl = baseUrl;
        else s3ImageUrl = "file://" + baseUrl;


        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);

        if (source.equalsIgnoreCase("bitmap")) {
            byte[] bitmap = getIntent().getByteArrayExtra("bitmap");

            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);

            imageView.setImageBitmap(bitmap1);
        } else if (source.equalsIgnoreCase("bitmapPath")) {
            String path = getIntent().getStringExtra("bitmapPath");
            Bitmap bitmap1 = BitmapFactory.decodeFile(path);

            imageView.setImageBitmap(bitmap1);
        } else if (source.equalsIgnoreCase("bitmapPathArray")) {
            ArrayList<String> strings = getIntent().getStringArrayListExtra("bitmapPathArray");
            int pos = getIntent().getIntExtra("position", 0);
            viewPager = (ViewPager) findViewById(R.id.viewPagerMain);
            ImagePagerAdapter adapter = new ImagePagerAdapter(MultiPicViewActivity.this, strings);
            viewPager.setAdapter(adapter);
            // Set after the adapter, because before that the pager has no pages to move to.
            // position defaults to 0.
            viewPager.setCurrentItem(pos);

        } else if (source.equalsIgnoreCase("bitmapNameArray")) {
            bitmapNames = getIntent().getStringArrayListExtra("bitmapNameArray");
            int pos = getIntent().getIntExtra("position", 0);
            viewPager = (ViewPager) findViewById(R.id.viewPagerMain);
            ImagePagerAdapter adapter = new ImagePagerAdapter(MultiPicViewActivity.this, bitmapNames);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(pos);

        } else if ((fileName != null && !fileName.equalsIgnoreCase("null") && fileName.trim().length() != 0) || getIntent().hasExtra("url")) {

            imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                @Override
                public void onHolderLoaded(boolean isSuccess, ImageHolder holder, Object loadedImage) {

                }

                @Override
                public void onImageLoaded(boolean isSuccess, View view, Bitmap loadedImage) {
                    Log.e("checkpoint", "onLoadingComplete onImageLoaded");
                    if (isSuccess) {
                        // Images from this source get a mask overlay and are not scaled to the
                        // screen.
                        if (source.equalsIgnoreCase("statury")) {
                            Bitmap bitmap = Utils.getInstance().applyMaskOverlay(MultiPicViewActivity.this, loadedImage);
                            imageView.setImageBitmap(bitmap);
                        } else {
                            DisplayMetrics dm = new DisplayMetrics();
                            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            int height = dm.heightPixels;
                            // Zero metrics are skipped, since createScaledBitmap rejects a zero
                            // width or height.
                            if (height > 0 && width > 0) {
                                // Fit the image inside the screen while keeping its aspect ratio
                                float ratio = (float) loadedImage.getWidth() / loadedImage.getHeight();

                                // E.g. a 1080x1920 screen and a 2000x1000 image: ratio 2.0 exceeds
                                // 0.5625, so height becomes 1080 / 2 = 540, giving 1080x540.
                                if ((float) width / height > ratio) {
                                    width = (int) (height * ratio);
                                } else {
                                    height = (int) (width / ratio);
                                }

                                loadedImage = Bitmap.createScaledBitmap(loadedImage, width, height, true);
                            }
                            imageView.setImageBitmap(loadedImage);
                        }
                    }
                }

            });
            imageLoaderHelper.loadImageView(s3ImageUrl, imageView);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
