package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.MultiPicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Question fragment that holds up to 10 images. savedPaths keeps the full paths used for previews.
 * savedValueNames keeps what is written as the answer value.
 */
public class UploadImageQuestionFragment extends CustomQuestionFragment {
    ArrayList<String> savedValueNames = new ArrayList<>();
    ArrayList<String> savedPaths = new ArrayList<>();
    private RelativeLayout uploadContainer;
    private LinearLayout imageContainer;
    private TextView questionView;
    private TextView errorView;
    private String permissionName;
    @Override
    public int getLayoutId() {
        return R.layout.row_custom_field_multi_image_question;
    }

    @Override
    public void setupViews() {
        questionView = (TextView) findView(R.id.tv_question);
        if (question == null)
            return;

        if (question.getIs_required().equals(1)) {
            setQuestionText(question.getField_name()+" *", R.id.tv_question);
        } else {
            setQuestionText(question.getField_name(),R.id.tv_question);
        }
        uploadContainer = (RelativeLayout) findView(R.id.rlUpload);
        imageContainer = (LinearLayout) findView(R.id.ll_imageContainer);
        errorView = (TextView) findView(R.id.tv_error);

        // Views and paths are cleared first, so binding again rebuilds the previews instead of
        // adding duplicates.
        if(!TextUtils.isEmpty(question.getPath())){
            imageContainer.removeAllViews();
            savedPaths.clear();
            try {
                JSONArray jsonArray = new JSONArray(question.getPath());
                ArrayList<String> list = new ArrayList<>();
                for (int i=0; i<jsonArray.length(); i++){
                    savedPaths.add(jsonArray.getString(i));
                    // addImageView also calls savePath with the list built so far, so the stored
                    // path ends up equal to the full list only after the last entry.
                    addImageView(jsonArray.getString(i));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(question.getValue())){
            savedValueNames.clear();
            try {
                JSONArray jsonArray = new JSONArray(question.getValue());
                ArrayList<String> list = new ArrayList<>();
                for (int i=0; i<jsonArray.length(); i++){
                    savedValueNames.add(jsonArray.getString(i));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // At 10 or more names the upload button is hidden. Exactly 10 matches this branch first,
        // so the next branch only covers fewer than 10.
        if (!TextUtils.isEmpty(question.getValue()) && savedValueNames.size() >= 10) {
            imageContainer.setVisibility(View.VISIBLE);
            uploadContainer.setVisibility(View.GONE);
        } else if(!TextUtils.isEmpty(question.getValue()) && savedValueNames.size() <= 10){
            imageContainer.setVisibility(View.VISIBLE);
            uploadContainer.setVisibility(View.VISIBLE);
        } else {
            imageContainer.setVisibility(View.GONE);
            uploadContainer.setVisibility(View.VISIBLE);
        }

        // The error shows only after a submit attempt, on a required question whose value is
        // empty.
        if (TextUtils.isEmpty(question.getValue())
                && question.getIs_required().equals(1)&&showErrors) {
            errorView.setVisibility(View.VISIBLE);
            showBorderError(R.id.fl_image_border);
            questionView.setFocusable(true);
        } else {
            questionView.setError(null);
            clearBorderError(R.id.fl_image_border);
            errorView.setVisibility(View.GONE);
        }

        uploadContainer.setOnClickListener(this);
    }


    /**
     * Writes both lists back to the question and rebuilds every preview from savedPaths. Uploading
     * stays possible only below 10 paths.
     */
    static void refreshImages(UploadImageQuestionFragment fragment) {
        fragment.saveValue(fragment.savedValueNames);
        fragment.savePath(fragment.savedPaths);
        fragment.imageContainer.removeAllViews();
        for (String str :  fragment.savedPaths) {
            fragment.addImageView(str);
        }

        if (fragment.savedPaths.size() < 10) {
            fragment.uploadContainer.setVisibility(View.VISIBLE);
        } else {
            fragment.uploadContainer.setVisibility(View.GONE);
        }
    }

    private void addImageView(String path) {
        // Inflated with attachToRoot false so it can be added explicitly just below.
        View view = getLayoutInflater().inflate(R.layout.row_image_view, imageContainer, false);
        ImageView imageView = view.findViewById(R.id.iv_preview);
        FrameLayout FLPreviewImageCustom = view.findViewById(R.id.fl_preview_image_custom);
        ImageView EmptyCross = view.findViewById(R.id.iv_cross);
        imageContainer.addView(view);
        EmptyCross.setOnClickListener(this);
        imageView.setOnClickListener(this);
        savePath(savedPaths);
        // The path is always treated as a local file path, never as a content Uri.
        Uri imgFile = Uri.fromFile(new File(path));
        imageView.setImageURI(imgFile);
        imageContainer.setVisibility(View.VISIBLE);
        // This listener replaces the setOnClickListener(this) set above, and the one on imageView
        // below does the same. The anonymous listeners are the ones that run.
        EmptyCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setTitle(getString(R.string.delete_image));
                builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_image))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes),new ConfirmDeleteListener(UploadImageQuestionFragment.this,path))
                        .setNegativeButton(getString(R.string.no), new CancelDeleteListener(UploadImageQuestionFragment.this));
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageDetail(UploadImageQuestionFragment.this, imageView, path);
            }
        });

    }

    /**
     * The viewer opens at the index of path in savedPaths. indexOf gives the first match, so with
     * duplicate paths it always opens the first one.
     */
    static void openImageDetail(UploadImageQuestionFragment fragment, ImageView imageView, String path) {
        Pair[] pair = new Pair[1];
        // The shared-element name has to match the one the detail screen uses, or the transition
        // will not animate.
        pair[0] = Pair.create(imageView, fragment.getActivity().getString(R.string.list_to_detail));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), pair);
        int pos = fragment.savedPaths.indexOf(path);
        fragment.startActivity(new Intent(fragment.getActivity(), MultiPicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapNameArray").putExtra("position", pos).putStringArrayListExtra("bitmapNameArray",fragment.savedPaths), options.toBundle());
    }

    public static final int NONE = 0;

    /**
     * Adds one image if fewer than 10 are held. Checking below 9 before the add hides the upload
     * button as soon as the tenth image goes in. For example, 9 held hides it, then the add makes
     * 10.
     */
    private void addImage(String path) {


        if(savedPaths.size()<9){
            uploadContainer.setVisibility(View.VISIBLE);
        } else {
            uploadContainer.setVisibility(View.GONE);
        }
        if(savedPaths.size()<10){
             savedPaths.add(path);
            // Files on the device keep only their file name in the value list
            if (path.contains("/storage")||path.contains("com.gz.vitalwires/files")) {
                String name = path.substring(path.lastIndexOf("/") + 1);
                savedValueNames.add(name);
                saveValue(savedValueNames);
            } else {
                // Any other path is kept whole in the value list, next to the stored file names.
                savedValueNames.add(path);
                saveValue(savedValueNames);
            }
            addImageView(path);
        } else {
            showMessage(getString(R.string.maximum_10_images_allowed));
        }
    }

    /**
     * An empty list serializes to "[]", so it is stored as an empty value. Every save also clears
     * the error on the question label.
     */
    private void saveValue(ArrayList<String> savedPaths) {
        JSONArray jsonArray = new JSONArray();
        for (String str : savedPaths){
            jsonArray.put(str);
        }
        String value = jsonArray.toString();

        // A result containing "[]" is stored as an empty string
        if (value.contains("[]")) {
            value = "";
        }
        question.setValue(value);
        questionView.setFocusable(false);
        questionView.setError(null);

    }

    private void savePath(ArrayList<String> savedPaths) {
        JSONArray jsonArray = new JSONArray();
        for (String str : savedPaths){
            jsonArray.put(str);
        }
        String path = jsonArray.toString();

        // A result containing "[]" is stored as an empty string
        if (path.contains("[]")) {
            path = "";
        }
        question.setPath(path);

        questionView.setFocusable(false);
        questionView.setError(null);

    }

    /**
     * Choices are matched by their localized text. Request codes 2001 (camera) and 3001 (gallery)
     * must match the ones checked in onActivityResult.
     */
    private void showPickerDialog() {
        final CharSequence[] items = {getActivity().getString(R.string.text_alert_take_photo), getActivity().getString(R.string.text_alert_upload_photo), getActivity().getString(R.string.text_alert_cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.title_alert_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getActivity().getString(R.string.text_alert_take_photo))) {
                    Intent photoIntent = Utils.getInstance().openCamera(getActivity(), 2001, true);
                    photoIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(photoIntent, 2001);
                } else if (items[item].equals(getActivity().getString(R.string.text_alert_upload_photo))) {

                    Intent getContentIntent = new Intent();
                    getContentIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Only local images, with more than one allowed per pick.
                    getContentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    getContentIntent.setType("image/*");
                    startActivityForResult(getContentIntent, 3001);
                } else if (items[item].equals(getActivity().getString(R.string.text_alert_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result is used whenever data is non-null, whatever resultCode is.
        if (requestCode == 2001 && data != null) {
            if (data.getExtras() != null) {
                // The camera screen returns the image path as a String under "MESSAGE".
                String bitmap = (String) data.getExtras().get("MESSAGE");
                addImage(bitmap);
            }
        } else if (requestCode == 3001 && data != null) {
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();

                int currentItem = 0;
                // Only the first 10 picked items are passed on. addImage still refuses any item
                // past 10 in total and shows its error for each one.
                if (count > 10) {
                    for (int i = 0; i < 10; i++) {
                        Uri selectedImage = data.getClipData().getItemAt(i).getUri();
                        String path = UriPathResolver.getPath(getActivity(), selectedImage);
                        addImage(path);
                    }
                    Toast.makeText(getActivity(), getString(R.string.please_select_max_10_images_only), Toast.LENGTH_SHORT).show();
                } else {
                    while (currentItem < count) {
                        Uri selectedImage = data.getClipData().getItemAt(currentItem).getUri();//current item (image)
                        String path = UriPathResolver.getPath(getActivity(), selectedImage);
                        addImage(path);
                        currentItem = currentItem + 1;
                    }
                }
            } else if (data.getData() != null) {
                Uri selectedImage = data.getData();//current item (image)
                String path = UriPathResolver.getPath(getActivity(), selectedImage);
                addImage(path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlUpload:
                boolean success = false;
                permissionName = Manifest.permission.CAMERA;
                // The picker opens only when both the camera and storage permissions are held.
                // Otherwise permissions are requested.
                if (getContext().checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED) {
                    success = true;
                }
                boolean checkstaoragePermission = Utils.getInstance().hasStoragePermission(getContext());
                if (success && checkstaoragePermission) {
                    showPickerDialog();
                } else {
                    Utils.getInstance().requestCameraPermissions(getContext());
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 18 are handled, and only the first grant result is
        // checked.
        if (requestCode != 18) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPickerDialog();

        } else {
            int stateOfCameraPermissionState = checkPermissionState(getActivity(), permissionName);
            int stateOfStoragePermissionState = 2;
            for (String requested : permissions) {
                if (!Manifest.permission.CAMERA.equals(requested)) {
                    stateOfStoragePermissionState = Math.min(stateOfStoragePermissionState, checkPermissionState(getActivity(), requested));
                }
            }
            // The denial handler runs when either permission is denied with no rationale to show.
            if (stateOfCameraPermissionState == 0 || stateOfStoragePermissionState == 0) {
                PermissionHelper.getInstance().handlePermissionDenied(getActivity(), 116);
            }
        }
    }

    // Returns 0 when denied without rationale, 1 when a rationale should be shown, 2 when granted
    public int checkPermissionState(Context context, String permission) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (!shouldShowRequestPermissionRationale(permission)) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }
}
