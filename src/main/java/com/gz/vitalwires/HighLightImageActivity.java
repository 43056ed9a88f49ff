package com.gz.vitalwires;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.widget.HighlightImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.AppUtils;
import unnamed.AppHelpers2;
import unnamed.PreferenceKeys;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.TextHelpers;

/**
 * Shows an image, lets the user pick a spot type, then saves a JPEG snapshot of the image
 * container and returns its path and the spot value as the result.
 */
public class HighLightImageActivity extends PermissionGateActivity {
    HighlightImageView highlightView;

    ImageView normalImageView;
    private FrameLayout imageContainer;
    private RadioGroup spotTypeGroup;
    Bitmap decodedBitmap;
    private String imagePath = null;


    /**
     * Builds the output path and also sets imagePath as a side effect, so the result sent from
     * onClick points at this new file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File mediaStorageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
        // mkdir creates only one level, so the parent folder is made before the images folder.
        if (!mediaStorageDir.exists()){
            mediaStorageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
            if (!mediaStorageDir.exists()){
                mediaStorageDir.mkdir();
            }
            mediaStorageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
            mediaStorageDir.mkdir();
        }
        mediaStorageDir.isDirectory();
        String imageName = AppHelpers.concatThreeStrings(DataStoreManager.Companion.getPreferences(this,"PreferencesBeatRoute").getString(PreferenceKeys.uidKey,""), "_", SharedFunctions.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), Locale.US)));
        File imageFile = new File(mediaStorageDir, TextHelpers.concat(imageName, ".jpg"));
        imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_light_image);

        highlightView = (HighlightImageView)findViewById( R.id.iv_highlight );
        normalImageView = (ImageView) findViewById(R.id.iv_normal);
        ImageView iv_cancel = (ImageView)findViewById( R.id.iv_cancel );
        TextView tv_select = (TextView)findViewById( R.id.tv_select );

        imageContainer = (FrameLayout)findViewById( R.id.fl_image );

        spotTypeGroup = (RadioGroup) findViewById(R.id.rg_spot_type);
        RadioButton rb_hot_spot = (RadioButton) findViewById(R.id.rb_hot_spot);
        RadioButton rb_smart_spot = (RadioButton) findViewById(R.id.rb_smart_spot);
        RadioButton rb_none = (RadioButton) findViewById(R.id.rb_none);
        rb_none.setChecked(true);


        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String image_path = extras.getString("imagePath");
            if(image_path != null)
            {
                Uri imageUri = Uri.fromFile(new File(image_path));
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                int utilsValue = AppUtils.NONE;
                Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
                String selectedImagePath;
                // With no cursor from the resolver, the URI's own path is used; otherwise the path
                // comes from the DATA column of the first row.
                if (cursor == null) {
                    selectedImagePath = imageUri.getPath();
                }
                else {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.getString(idx);
                    cursor.close();
                }
                imagePath = selectedImagePath;
                normalImageView.setVisibility(View.VISIBLE);
                highlightView.setVisibility(View.GONE);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // This pass reads only the image's dimensions, without allocating pixels.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(imagePath, options);

                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                int scale = 1;

                // The sample size stays a power of two and doubles while both halved sides are
                // still at least the screen size. Example: a 4320x7680 image on a 1080x1920 screen
                // gives scale 4, so it decodes at 1080x1920.
                if (imageHeight > height || imageWidth > width) {
                    int halfHeight = imageHeight / 2;
                    int halfWidth = imageWidth / 2;

                    // Calculate the largest scale value that is a power of 2 and keeps both
                    // height and width larger than the requested height and width.
                    while ((halfHeight / scale) >= height && (halfWidth / scale) >= width) {
                        scale *= 2;
                    }
                }


                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                options.inPurgeable = true;

                // Decodes at 1/scale of each side; the bitmap is kept in decodedBitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                decodedBitmap = bitmap;

                normalImageView.setImageBitmap(bitmap);
            }
        }


        spotTypeGroup.setOnCheckedChangeListener(new HighlightModeListener(this));

        setOnClickListener( R.id.iv_cancel, R.id.ll_bottom_button );
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if(id == R.id.iv_cancel )
        {
            finish();
        }
        else if(id == R.id.ll_bottom_button )
        {
            // rb_none is checked in onCreate, so a button is selected at the start.
            int selectedId = spotTypeGroup.getCheckedRadioButtonId();
            // find the radio button by returned id
            RadioButton radioButton = (RadioButton) findViewById(selectedId);
            String spotValue;
            // The label is lower-cased and hyphens become underscores, e.g. "Hot-Spot" gives
            // "hot_spot".
            spotValue = radioButton.getText().toString().toLowerCase();
            if(spotValue.contains("-"))
            {
                spotValue = spotValue.replace("-", "_");
            }
            this.hideVisibility(new int[] { R.id.iv_cancel });
            View v = this.imageContainer;
            int utilsValue = AppUtils.NONE;
            // The snapshot matches the container's current size at 4 bytes per pixel. The
            // container must be laid out, since createBitmap throws on a zero width or height.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(b));
            try {
                File imageFile = this.createImageFile();
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    // JPEG at quality 90; any alpha in the snapshot is dropped.
                    boolean written = b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    if (!written) {
                        throw new IOException("Image could not be written");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            Intent inputIntent = new Intent();
            Bundle extras = new Bundle();
            // Callers read the extras "imagePath" and "spotValue".
            extras.putSerializable("imagePath", imagePath);
            extras.putString("spotValue", spotValue);
            inputIntent.putExtras(extras);
            setResult(Activity.RESULT_OK, inputIntent);
            finish();
        }


    }
}
