package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.gz.vitalwires.HighLightImageActivity;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.io.File;

/**
 * Form question whose answer is an image. It shows an optional sample image and the answer image,
 * and lets the user take a picture or pick one from the gallery. The answer lives in elementData's
 * response, either as a local file path or as a server path. Roles and editability decide what is
 * shown and what can be changed.
 */
public class QuestionImageFragment extends BaseQuestionFragment {

    private ConstraintLayout rootLayout,containerLayout;
    private ImageView firstImage,secondImage,crossImage;
    private LinearLayout imagesLayout;
    private String cameraPermission;
    private FrameLayout shadowLayout,imageBorder;
    private RelativeLayout offlineLayout;
    private ProgressBar progressBar;
    private ImageView uploadedImage;

    private Boolean uploadEnabled=true;

    public QuestionImageFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_question_image;
    }

    /**
     * Switches to the "image present" state. The iv_cross click undoes exactly this set of views.
     */
    private void applyImageVisibility() {
        hideViews(R.id.fl_image_border,R.id.ll_camera);
        showViews(R.id.rl_click_again,R.id.iv_2nd_image,R.id.iv_cross);
    }

    /**
     * Loads a remote image into imageView with rounded corners. Once loaded, a tap on it opens the
     * image full screen with a shared element transition. offlineLayout and shadowLayout are
     * passed together, both set for the sample image and both null for the answer image; when they
     * are null the offline handling is skipped.
     */
    private void loadSampleImage(FragmentActivity activity,String image_url,ImageView imageView,
                                RelativeLayout offlineLayout,FrameLayout shadowLayout,ProgressBar progressBar)
    {
        // the stored url starts with a leading character that is dropped here
        String trimmedUrl=image_url.substring(1,image_url.length());
        // The spinner is shown only while a connection exists.
        if(DBManager.isNetworkConnected(activity)) {
            progressBar.setVisibility(View.VISIBLE);
        }else
        {
            progressBar.setVisibility(View.GONE);
        }

        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(getContext());
        imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean success, View view, Bitmap bitmap) {
                // A successful load that yields no bitmap shows the offline layout and flattens
                // the shadow. A failed load only hides the spinner.
                if(success) {
                    if (bitmap != null) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageBitmap(Utils.getInstance().roundCorners(bitmap, 22));
                        String path = question.getResponse();

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Pair<View, String> p1 = Pair.create((View) imageView, getActivity().getString(R.string.list_to_detail));
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1);
                                startActivity(new Intent(getActivity(), PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile")
                                        .putExtra("url", trimmedUrl), options.toBundle());
                            }
                        });
                        if (offlineLayout != null)
                        {
                            offlineLayout.setVisibility(View.GONE);
                            shadowLayout.setVisibility(View.VISIBLE);
                        }
                    }else
                    {
                        if(offlineLayout!=null)
                        {
                            offlineLayout.setVisibility(View.VISIBLE);
                            shadowLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.transparent));

                            ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams)shadowLayout.getLayoutParams();
                            // setMargins takes pixels, so 20 here is 20px on every side, not 20dp.
                            lp.setMargins(20,20,20 ,20);
                            shadowLayout.setLayoutParams(lp);
                        }
                    }
                }else
                {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

            }
        });
        // imageView must be an AppCompatImageView at runtime, or this cast throws
        // ClassCastException.
        imageLoaderHelper.loadImage(trimmedUrl,(AppCompatImageView) imageView);
    }

    /**
     * Steps run in order and later steps override earlier ones. First comes the default camera
     * prompt, then sample and answer images, then editability, the error state, and finally the
     * role checks.
     */
    @Override
    public void bindViews() {
        TextView tv_question = (TextView) findView(R.id.tv_question);
        TextView tv_notInput = (TextView) findView(R.id.tvNotForInput);
        imagesLayout = (LinearLayout) findView(R.id.llImages);

        tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_question.requestFocus();
            }
        });

        // Without elementData only the question tap handler is bound; everything below reads it.
        if(question == null)
        {
            return;
        }

        // getIs_required() must not be null here, since equals is called on it.
        if (question.getIs_required().equals(1)) {
            setQuestionText(question.getName() + " *" , R.id.tv_question);
        } else {
            setQuestionText(question.getName() , R.id.tv_question);
        }
        firstImage = (ImageView) findView(R.id.iv_1st_image);
        crossImage = (ImageView) findView(R.id.iv_cross);
        ConstraintLayout rl_before_clickImg = (ConstraintLayout) findView(R.id.rl_before_click_img);
        ConstraintLayout rl_click_again = (ConstraintLayout) findView(R.id.rl_click_again);
        secondImage = (ImageView) findView(R.id.iv_2nd_image);
        uploadedImage = (ImageView) findView(R.id.iv_uploaded_image);
        rootLayout = (ConstraintLayout) findView(R.id.rel_bg);
        imageBorder= (FrameLayout) findView(R.id.fl_image_border);
        FrameLayout shadowUpload=(FrameLayout) findView(R.id.fl_image_shadow);
        shadowLayout=(FrameLayout) findView(R.id.fl_shadow);
        offlineLayout=(RelativeLayout) findView(R.id.rl_offline);
        progressBar=(ProgressBar) findView(R.id.progressBarImage);

        containerLayout=(ConstraintLayout)findView(R.id.cons);

        // Default state: camera prompt visible, answer image and cross hidden.
        hideViews(R.id.rl_click_again,R.id.iv_2nd_image,R.id.iv_cross);
        showViews(R.id.fl_image_border,R.id.ll_camera);

        String sampleImage=question.getSample_image();
        // With no sample image, the whole sample container is hidden.
        if(!TextUtils.isEmpty(sampleImage)) {
            Utils.getInstance().fetchS3Url(context,"Campaign",question.getSample_image(),String.valueOf(question.getProduct_id()),
                    null,null,"image");

            StringBuilder sb = new StringBuilder();
            sb.append(DBManager.CAMPAIGN_ImageUrl);
            sb.append(sampleImage);
            loadSampleImage(getActivity(), sb.toString(),firstImage,offlineLayout,shadowLayout,progressBar);

            String ansImage = question.getResponse();

            if (!TextUtils.isEmpty(ansImage))
           {
               File imgFile =  new  File(ansImage);
               if(imgFile.exists()) {
                   Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                   secondImage.setImageBitmap(myBitmap);
                   applyImageVisibility();
               }

           }
        }else
        {
            containerLayout.setVisibility(View.GONE);
        }
        // Runs whether or not there is a sample image. A response containing "/storage" or the
        // app's files path counts as a local file. Anything else is appended to
        // CAMPAIGN_imageUrlAns and loaded remotely.
        String path = question.getResponse();
        // View roles decide if the question shows at all. Allowed roles gate input before the
        // submit stage, and submit roles gate it at the submit stage.
        boolean roleExists=AppHelpers.matchesAppId(question.getView_allow_roles());
        boolean configuredRole=	AppHelpers.matchesAppId(question.getAllowed_roles());
        boolean enableGalleryUploadAccessRoles=AppHelpers.matchesAppId(question.getSubmit_allow_roles());
        if (!TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(path)&&(path.contains("/storage") || path.contains("com.gz.vitalwires/files"))) {
                File imgFile =  new  File(path);
                if(imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    secondImage.setImageBitmap(myBitmap);
                }
            }else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(DBManager.CAMPAIGN_imageUrlAns);
                sb.append(path);
                // Once the load succeeds, loadSampleImage installs its own click listener on
                // secondImage, replacing the one set below. Both open the same trimmed url.
                loadSampleImage(getActivity(), sb.toString(),secondImage,null,null,progressBar);
            }

            // With an answer present, the camera prompt and cross are hidden. The cross returns
            // below only when editing is allowed.
            hideViews(R.id.fl_image_border,R.id.ll_camera,R.id.rl_click_again, R.id.iv_cross);
            showViews(R.id.fl_image_shadow,R.id.iv_2nd_image);

            secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local check reads the current response, but the remote url is built from
                    // path as captured at bind time.
                    if (!TextUtils.isEmpty(question.getResponse())&&(question.getResponse().contains("/storage") || question.getResponse().contains("com.gz.vitalwires/files"))) {
                        File imgFile =  new  File(question.getResponse());
                        if(imgFile.exists()) {
                            startActivity(new Intent(getActivity(), PicViewActivity.class).putExtra("fileName", "").putExtra("source","bitmapPath")
                                    .putExtra("bitmapPath",imgFile.getAbsolutePath()));
                        }
                    }else
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append(DBManager.CAMPAIGN_imageUrlAns);
                        sb.append(path);

                        String second_ques_Image_Path =sb.toString();
                        // Drops the first character, as loadSampleImage does, so both listeners
                        // open the same url.
                        second_ques_Image_Path=second_ques_Image_Path.substring(1,second_ques_Image_Path.length());

                        rootLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        Pair<View,String> p1=Pair.create((View)secondImage, getActivity().getString(R.string.list_to_detail));
                        ActivityOptionsCompat options= ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),p1);
                        startActivity(new Intent(getActivity(),PicViewActivity.class).putExtra("fileName","").putExtra("source","profile")
                                .putExtra("url",second_ques_Image_Path),options.toBundle());
                    }

                }
            });


            // The answer can be removed only when editable and either the allowed roles match or
            // this is the submit stage.
            if (isEditable && (configuredRole||isSubmitMode)) {
                crossImage.setVisibility(View.VISIBLE);
            }
        }

        // When not editable no click listeners are attached, so onClick never fires for these two
        // views.
        if (!isEditable) {
            hideViews(R.id.fl_image_border,R.id.ll_camera,R.id.rl_click_again, R.id.iv_cross);
        } else {
            Integer[] ims_take_picture = {R.id.rl_before_click_img, R.id.iv_cross };
            for (int i = 0; i < ims_take_picture.length; i++) {
                findView(ims_take_picture[i]).setOnClickListener(this);
            }
        }

        // The red mandatory error appears only for an empty, required answer while showErrors is
        // set.
        if (TextUtils.isEmpty(question.getResponse()) && question.getIs_required().equals(1) && showErrors) {
            firstImage.requestFocus();
            firstImage.setFocusable(true);
            uploadedImage.setImageDrawable(getResources().getDrawable(R.drawable.camera));
            setErrorText(getString(R.string.take_picture_it_s_mandatory) , R.id.tv_error);
            imageBorder.setBackgroundResource(R.drawable.shape_dotted_border_red);
        } else {
            firstImage.setFocusable(false);
            imageBorder.setBackgroundResource(R.drawable.transparent);
            uploadedImage.setImageDrawable(getResources().getDrawable(R.drawable.camera));
            setErrorText(getString(R.string.take_picture) , R.id.tv_error);
        }


        // A failed view-role check hides the question and images whatever the earlier steps
        // showed.
        if(roleExists== false) {
            tv_question.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
        }else if (!isEditable){
            uploadEnabled=false;
            tv_question.setTextColor(getResources().getColor(R.color.new_light_grey));
            // Read-only users with an allowed role still see the border and the "click again"
            // view.
            if(configuredRole) {
                showViews(R.id.fl_image_border, R.id.rl_click_again);
            }
            tv_notInput.setVisibility(View.GONE);
        }else {
            tv_question.setTextColor(getResources().getColor(R.color.black));
            // Before the submit stage, input needs a matching allowed role. At the submit stage it
            // needs a matching submit role.
            if(!isSubmitMode) {
                if(!AppHelpers.matchesAppId(question.getAllowed_roles())) {
                    tv_question.setTextColor(getResources().getColor(R.color.new_light_grey));
                    hideViews(R.id.fl_image_border, R.id.ll_camera, R.id.rl_click_again, R.id.iv_cross,R.id.rl_before_click_img);
                    // Shown again after the hide above, so rl_before_click_img stays visible. With
                    // uploadEnabled false, a tap can only open an existing local image.
                    showViews(R.id.rl_before_click_img);
                    imageBorder.setBackgroundResource(R.drawable.transparent);
                    uploadEnabled=false;
                    setErrorText("" , R.id.tv_error);
                    tv_notInput.setVisibility(View.VISIBLE);
                }
            }else if(!enableGalleryUploadAccessRoles) {
                tv_question.setTextColor(getResources().getColor(R.color.new_light_grey));
                hideViews(R.id.fl_image_border, R.id.ll_camera, R.id.rl_click_again, R.id.iv_cross,R.id.rl_before_click_img);
                showViews(R.id.rl_before_click_img);
                imageBorder.setBackgroundResource(R.drawable.transparent);
                uploadEnabled=false;
                setErrorText("" , R.id.tv_error);
                tv_notInput.setVisibility(View.VISIBLE);
            }

        }

    }

    //The functionality of the "Open Camera" Button
    private void launchCamera(){
        // Request code 2001 must match the check in onActivityResult.
        boolean iCheck = true;
        final Intent intent = Utils.getInstance().openCamera(getActivity(), 2001, iCheck);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 2001);
    }

    /**
     * Returns 2 when granted. When not granted it returns 1 if a rationale should be shown and 0
     * otherwise. 0 covers both "never asked" and "denied for good".
     */
    public int checkPermissionState(Context context, String permission) {

        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Permission isn't granted
            if (shouldShowRequestPermissionRationale(permission)) {
                return 1;
            }
            return 0;
        }else {
            return 2;
        }

    }

    /**
     * Request code 3 must match the gallery branch in onActivityResult. EXTRA_LOCAL_ONLY limits
     * the picker to documents already on the device. Without storage permission this only asks for
     * it; a granted result for request code 19 calls this again.
     */
    public void openGallery()
    {
        //initiate the gallery intent
        if(Utils.getInstance().hasStoragePermission(getContext())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("image/*");
            startActivityForResult(intent, 3);
        }else
        {
            Utils.getInstance().requestStoragePermission(getContext());

        }
    }
    /**
     * The camera opens only when both camera and storage permission are held; otherwise
     * permissions are requested. A granted result for request code 18 then launches the camera.
     */
    public void checkCameraAndLaunch()
    {
        boolean cameraGranted = false;
        cameraPermission = android.Manifest.permission.CAMERA;
        if (getContext().checkCallingOrSelfPermission(cameraPermission)
                    == PackageManager.PERMISSION_GRANTED) {
                cameraGranted = true;
        }
        boolean storageGranted =Utils.getInstance().hasStoragePermission(getContext());
        {

            if(cameraGranted && storageGranted) {
                launchCamera() ;
            }else
            {
                Utils.getInstance().requestCameraPermissions(getContext());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result carries the photo path under "MESSAGE". It is handed to
        // HighLightImageActivity under request code 1, and that activity's result is read below.
        if(requestCode ==2001) {
            if(data != null) {
                final String state = Environment.getExternalStorageState();

                // With external storage not mounted, the user is only told and no preview opens.
                if (!Environment.MEDIA_MOUNTED.equals(state)) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory)).setCancelable(false)
                            .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }else {
                    if(data.getExtras()!=null) {
                        String imagePath = (String) data.getExtras().get("MESSAGE");
                        //Open Picture Preview screen from here
                        final Intent highLightImage = new Intent(getActivity(), HighLightImageActivity.class);
                        highLightImage.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        Bundle bundle = new Bundle();
                        bundle.putString("imagePath", imagePath);
                        highLightImage.putExtras(bundle);
                        startActivityForResult(highLightImage, 1);

                    }
                }
            }
        }
        // Not limited to request code 1. Any RESULT_OK result with extras is read as a preview
        // result carrying spotValue and imagePath.
        if (resultCode == getActivity().RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String spotValue = bundle.getString("spotValue");
                String imagePath = bundle.getString("imagePath");
                question.setSpot_value(spotValue);
                question.setResponse(imagePath);
                Uri imageUri = Uri.fromFile(new File(imagePath));
                secondImage.setImageURI(imageUri);
                applyImageVisibility();
            }
        }
        // Checks only data, not resultCode. The image is shown from the content URI, while the
        // response keeps the resolved file path and spot value "none". If resolving throws, a
        // toast is shown and elementData is left unchanged.
        if(requestCode ==3  &&  data != null) {
            //resolve the contentURI to actual path
            Uri contentURI = data.getData();
            try {
                String filePath = UriPathResolver.getPath(getContext(),contentURI);
                question.setSpot_value("none");
                question.setResponse(filePath);
                secondImage.setImageURI(contentURI);
                applyImageVisibility();

            }catch (Exception e){
                Toast.makeText(getContext(),R.string.unable_to_get_the_file_from_the_given_uri_see_error_log_for_details,Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Only rl_before_click_img and iv_cross are routed here, and only when editable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_before_click_img:
                //open camera only if it doesn't have an image
                if(TextUtils.isEmpty(question.getResponse())) {
                    if (uploadEnabled) {
                        // Gallery choice goes through the host activity only when the preference
                        // is on and gallery upload isn't disabled for this element; otherwise the
                        // camera opens directly. The cast requires the host to be
                        // RunningCampaignsActivity.
                        if(DataStoreManager.Companion.getInstance(context,"PreferencesBeatRoute").getBoolean(PreferenceKeys.uploadResponseImageKey,false) && question.getIs_disabled_gallery_upload()==0) {
                            RunningCampaignsActivity runningCampaignsActivity =  (RunningCampaignsActivity) getContext();
                            runningCampaignsActivity.B1(this);
                        }
                        else {
                            checkCameraAndLaunch();
                        }
                    }
                }else
                {
                    //launch imageview activity
                    String path = question.getResponse();
                    // Only local files open from here. Remote answers open through secondImage's
                    // own listener.
                    if (!TextUtils.isEmpty(path)&&(path.contains("/storage") || path.contains("com.gz.vitalwires/files"))) {
                        File imgFile =  new  File(question.getResponse());
                        if(imgFile.exists()) {
                            rootLayout.setBackgroundColor(getColorCompat(R.color.white));
                            Pair<View,String> p1=Pair.create((View)secondImage, getActivity().getString(R.string.list_to_detail));
                            ActivityOptionsCompat options= ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),p1);
                            startActivity(new Intent(getActivity(),PicViewActivity.class).putExtra("fileName","").putExtra("source","bitmapPath")
                                    .putExtra("bitmapPath",imgFile.getAbsolutePath()),options.toBundle());
                        }
                    }
                }
                break;

            // The response becomes "" rather than null, so the TextUtils.isEmpty checks treat it
            // as unanswered. The spot value is left as it was.
            case R.id.iv_cross:
                secondImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                question.setResponse("");
                showViews(R.id.fl_image_border,R.id.ll_camera);
                hideViews( R.id.rl_click_again,R.id.iv_2nd_image, R.id.iv_cross);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        switch (requestCode) {
            case 18:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! Do the
                    // camera-related task you need to do.
                    launchCamera();

                } else {
                    int cameraPermState = checkPermissionState(getActivity(), android.Manifest.permission.CAMERA);
                    int storagePermState = 2;
                    for (String permission : permissions) {
                        if (!android.Manifest.permission.CAMERA.equals(permission)) {
                            storagePermState = Math.min(storagePermState, checkPermissionState(getActivity(), permission));
                        }
                    }
                    // Code 116 goes to the denial handler when either permission is denied with no
                    // rationale to show.
                    if(cameraPermState==0 || storagePermState==0) {
                        PermissionHelper.getInstance().handlePermissionDenied(getActivity(),116);
                    }
                }
                return;
            case 19:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
