package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.Retailer_Edit;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.utils.CustomPdfViewActivity;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatutoryFieldsAdapter extends BaseExpandableListAdapter {
    Activity activity;
    private Map<String, List<String>> childrenByGroup;
    private List<String> groups;
    private StatutoryFields currentField;
    public static final int ZERO = 0;
    public static final int FORM_REQUEST_CODE = 1;
    private Retailer retailer;
    private int groupPosition;
    private ImageView[] checkIcons;
    private Uri fileUri;
    private String uploadedPath = "";
    private String docType = "";
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    public ArrayList<StatutoryFields> statutoryFields;
    private ViewHolder viewHolder;
    private boolean bindingRow;

    public StatutoryFieldsAdapter(Activity activity, List<String> groups, Map<String, List<String>> childrenByGroup, Retailer retailer, ImageView uploadLabel) {
        this.activity = activity;
        this.childrenByGroup = childrenByGroup;
        this.groups = groups;
        this.retailer = retailer;
        // One slot per group; a slot stays null until getGroupView binds that group.
        checkIcons = new ImageView[groups.size()];
        this.uploadedPath = "";
        // Fields are looked up by group position, so this list needs at least one entry per group,
        // in group order.
        this.statutoryFields = retailer.getStatutoryFields();
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(activity);
        configBuilder.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(activity, 50000, 20000));
        imageLoader.init(configBuilder.build());
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        displayBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        displayBuilder.cacheOnDisk(true);
        displayBuilder.cacheInMemory(true);
        displayBuilder.build();
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // Throws a NullPointerException when a group title has no entry in childrenByGroup.
        return this.childrenByGroup.get(this.groups.get(groupPos)).get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return (long) childPos;
    }

    /**
     * Binds one document row. Listeners are attached only when a view is first inflated. Apart
     * from the delete icon, they read the adapter-wide groupPosition, viewHolder and docType when
     * they fire, so they act on the row bound most recently, not necessarily the one tapped.
     */
    @Override
    public View getChildView(final int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        String data = (String) getChild(groupPos, childPos);
        this.groupPosition = groupPos;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // docType is the second whitespace-separated word of the row text, e.g. "Enter ABC Number"
        // gives "ABC". One-word text leaves the previous docType in place.
        String[] split = data.split("\\s+");
        if (split != null && split.length > 1) {
            this.docType = split[1];
        }
        if (convertView == null) {
            this.viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.child_item, parent, false);
            this.viewHolder.headingText = convertView.findViewById(R.id.heading);
            this.viewHolder.numberEdit = convertView.findViewById(R.id.edit_number);
            this.viewHolder.approvalText = convertView.findViewById(R.id.tvApproval);
            this.viewHolder.uploadButton = convertView.findViewById(R.id.btnUpload);
            this.viewHolder.previewLayout = convertView.findViewById(R.id.rl_preview);
            ViewHolder viewHolder = this.viewHolder;
            ImageView previewImage = convertView.findViewById(R.id.iv_preview);

            viewHolder.deleteIcon = convertView.findViewById(R.id.iv_delete);
            this.viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    viewHolder.previewLayout.setVisibility(View.GONE);
                    viewHolder.uploadButton.setVisibility(View.VISIBLE);
                    StatutoryFieldsAdapter statutoryFieldsAdapter = StatutoryFieldsAdapter.this;
                    statutoryFieldsAdapter.currentField = statutoryFieldsAdapter.statutoryFields.get((Integer) view.getTag());
                    StatutoryFieldsAdapter.this.currentField.setFilename("");
                    StatutoryFieldsAdapter.this.currentField.setLocal_filename("");
                    StatutoryFieldsAdapter.this.notifyDataSetChanged();
                }
            });
            View.OnClickListener previewClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch is chosen on currentField as last bound. With no local file, only
                    // the stored filename is passed to the viewers, and only the image viewer gets
                    // the shared-element transition.
                    if (!StatutoryFieldsAdapter.this.currentField.getLocal_filename().equalsIgnoreCase("")) {
                        StatutoryFieldsAdapter statutoryFieldsAdapter = StatutoryFieldsAdapter.this;
                        statutoryFieldsAdapter.currentField = statutoryFieldsAdapter.statutoryFields.get(StatutoryFieldsAdapter.this.groupPosition);
                        String local_filename = StatutoryFieldsAdapter.this.currentField.getLocal_filename();
                        File file = new File(local_filename);
                        // Only a missing file without ".pdf" in its path is reported. A missing
                        // PDF still goes on to the viewer, which opens fileUri rather than the
                        // path.
                        if (!file.exists() && (file.toString() == null || !file.toString().contains(".pdf"))) {
                            Toast.makeText(StatutoryFieldsAdapter.this.activity, StatutoryFieldsAdapter.this.activity.getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();
                        } else {
                            String name = file.getName();
                            // A name without a dot makes lastIndexOf return -1 and substring
                            // throw.
                            String extension = name.substring(name.lastIndexOf("."));
                            if (extension.equalsIgnoreCase(".docx") || extension.equalsIgnoreCase(".doc")) {
                                Toast.makeText(StatutoryFieldsAdapter.this.activity, StatutoryFieldsAdapter.this.activity.getResources().getString(R.string.view_only_pdf_file), Toast.LENGTH_SHORT).show();
                            } else if (!extension.equalsIgnoreCase(".pdf")) {
                                StatutoryFieldsAdapter.this.activity.startActivity(new Intent(StatutoryFieldsAdapter.this.activity, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapPath").putExtra("bitmapPath", file.getAbsolutePath()));
                            } else {
                                Uri uri = StatutoryFieldsAdapter.this.fileUri;
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setDataAndType(uri, "application/pdf");
                                // Lets the external PDF viewer read the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                StatutoryFieldsAdapter.this.activity.startActivity(intent);
                            }
                        }
                    } else {
                        Pair<View, String> sharedElement = Pair.create(StatutoryFieldsAdapter.this.viewHolder.previewLayout, StatutoryFieldsAdapter.this.activity.getString(R.string.list_to_detail));
                        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(StatutoryFieldsAdapter.this.activity, sharedElement);
                        if (StatutoryFieldsAdapter.this.currentField.getFilename().contains(".pdf")) {
                            StatutoryFieldsAdapter.this.activity.startActivity(new Intent(StatutoryFieldsAdapter.this.activity, CustomPdfViewActivity.class).putExtra("fileName", StatutoryFieldsAdapter.this.currentField.getFilename()).putExtra("source", "statury"));
                        } else {
                            Intent picViewIntent = new Intent(StatutoryFieldsAdapter.this.activity, PicViewActivity.class).putExtra("fileName", StatutoryFieldsAdapter.this.currentField.getFilename()).putExtra("source", "statury");
                            StatutoryFieldsAdapter.this.activity.startActivity(picViewIntent, transitionOptions.toBundle());
                        }
                    }
                }
            };
            this.viewHolder.previewLayout.setOnClickListener(previewClickListener);
            this.viewHolder.uploadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((Retailer_Edit) StatutoryFieldsAdapter.this.activity).cameraRequested = false;
                    ((Retailer_Edit) StatutoryFieldsAdapter.this.activity).cameraPickPending = false;
                    ((Retailer_Edit) StatutoryFieldsAdapter.this.activity).hasDocument = false;
                    ((Retailer_Edit) StatutoryFieldsAdapter.this.activity).hasSecondaryDocument = false;
                    ((Retailer_Edit) StatutoryFieldsAdapter.this.activity).cameraHelper.requestPermissions(107);
                }
            });
            this.viewHolder.uploadButton.setTag(this.docType);
            this.viewHolder.numberEdit.addTextChangedListener(new TextWatcher() {
                private String previousText = "";
                private boolean ignoreChange = false;

                @Override
                public void afterTextChanged(Editable editable) {
                    StatutoryFieldsAdapter statutoryFieldsAdapter = StatutoryFieldsAdapter.this;
                    statutoryFieldsAdapter.currentField = statutoryFieldsAdapter.statutoryFields.get(StatutoryFieldsAdapter.this.groupPosition);
                    StatutoryFieldsAdapter.this.viewHolder.uploadButton.setTag(StatutoryFieldsAdapter.this.docType);
                    // Text is stored as unsaved only when the field name contains the row's
                    // docType, ignoring case. A recycled watcher therefore writes only into a
                    // field whose name matches the current docType.
                    if (StatutoryFieldsAdapter.this.currentField.getName().toLowerCase().contains(StatutoryFieldsAdapter.this.viewHolder.uploadButton.getTag().toString().toLowerCase())) {
                        StatutoryFieldsAdapter.this.currentField.setUnSavedValue(editable.toString().trim());
                        // The group tick shows when either typed text or an attached file, local
                        // or stored, is present.
                        if (StatutoryFieldsAdapter.this.currentField.getUnSavedValue().trim().length() > StatutoryFieldsAdapter.ZERO) {
                            StatutoryFieldsAdapter.this.checkIcons[StatutoryFieldsAdapter.this.groupPosition].setVisibility(View.VISIBLE);
                        } else {
                            StatutoryFieldsAdapter.this.checkIcons[StatutoryFieldsAdapter.this.groupPosition].setVisibility(View.GONE);
                        }
                        if (StatutoryFieldsAdapter.this.currentField.getLocal_filename().trim().length() > StatutoryFieldsAdapter.ZERO || StatutoryFieldsAdapter.this.currentField.getFilename().trim().length() > StatutoryFieldsAdapter.ZERO) {
                            StatutoryFieldsAdapter.this.checkIcons[StatutoryFieldsAdapter.this.groupPosition].setVisibility(View.VISIBLE);
                        }
                    }
                    if (this.ignoreChange) {
                        this.ignoreChange = false;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    this.previousText = charSequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Any deletion outside row binding clears the whole field
                    if (!this.ignoreChange && !StatutoryFieldsAdapter.this.bindingRow && charSequence.length() < this.previousText.length()) {
                        // Raised before setText because setText re-enters this watcher. The nested
                        // onTextChanged then skips the clear, and the nested afterTextChanged
                        // lowers the flag again. Together with the masking below, a saved value
                        // can only be replaced in full, not edited.
                        this.ignoreChange = true;
                        StatutoryFieldsAdapter.this.viewHolder.numberEdit.setText("");
                        StatutoryFieldsAdapter.this.viewHolder.approvalText.setVisibility(View.GONE);
                    }
                }
            });
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) convertView.getTag();
        }
        this.viewHolder.deleteIcon.setTag(groupPos);
        this.currentField = this.statutoryFields.get(this.groupPosition);
        this.bindingRow = true;
        // A saved value is shown masked and flagged via setMasked(true). Status "-1" (unapproved)
        // and "1" (approved) lock the field, and "0" (rejected) reopens it. Any other status
        // leaves the approval label and enabled state as the recycled view had them.
        if (!TextUtils.isEmpty(this.currentField.getValue().trim())) {
            String maskedValue = Utils.getInstance().maskAccountNumber(this.currentField.getValue().trim());
            this.viewHolder.numberEdit.setText(maskedValue);
            this.currentField.setMasked(true);
            if (this.currentField.getStatus().equalsIgnoreCase("-1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.unapproved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_primary_orange));
                this.viewHolder.numberEdit.setEnabled(false);
                this.viewHolder.numberEdit.setClickable(false);
            } else if (this.currentField.getStatus().equalsIgnoreCase("1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.approved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_time_green));
                this.viewHolder.numberEdit.setEnabled(false);
                this.viewHolder.numberEdit.setClickable(false);
            } else if (this.currentField.getStatus().equalsIgnoreCase("0")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.rejected));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.red));
                this.viewHolder.numberEdit.setEnabled(true);
                this.viewHolder.numberEdit.setClickable(true);
            }
            this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.approvalText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.currentField.getUnSavedValue().trim())) {
                this.viewHolder.numberEdit.setText("");
            } else {
                this.viewHolder.numberEdit.setText(this.currentField.getUnSavedValue().trim());
            }
            this.viewHolder.numberEdit.setEnabled(true);
            this.viewHolder.numberEdit.setClickable(true);
            this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
        }
        this.bindingRow = false;
        // A stored filename replaces the upload button with the preview. The delete icon appears
        // only for a locally picked file, so a document known only by its stored filename cannot
        // be removed here. With no saved value, the number field is editable only when unsaved
        // text exists, and it is hidden when neither exists.
        if (!this.currentField.getFilename().equalsIgnoreCase("")) {
            this.viewHolder.previewLayout.setVisibility(View.VISIBLE);
            this.viewHolder.uploadButton.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.currentField.getLocal_filename())) {
                this.viewHolder.deleteIcon.setVisibility(View.GONE);
            } else {
                this.viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            if (this.currentField.getStatus().equalsIgnoreCase("-1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.unapproved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_primary_orange));
            } else if (this.currentField.getStatus().equalsIgnoreCase("1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.approved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_time_green));
            } else if (this.currentField.getStatus().equalsIgnoreCase("0")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.rejected));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.red));
            }
            if (TextUtils.isEmpty(this.currentField.getValue().trim())) {
                if (TextUtils.isEmpty(this.currentField.getUnSavedValue().trim())) {
                    this.viewHolder.numberEdit.setEnabled(false);
                    this.viewHolder.numberEdit.setClickable(false);
                } else {
                    this.viewHolder.numberEdit.setEnabled(true);
                    this.viewHolder.numberEdit.setClickable(true);
                }
            }
            if (!TextUtils.isEmpty(this.currentField.getValue().trim()) || !TextUtils.isEmpty(this.currentField.getUnSavedValue().trim())) {
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.numberEdit.setVisibility(View.GONE);
            }
        } else {
            this.viewHolder.uploadButton.setText(this.activity.getString(R.string.upload_click) + this.docType + this.activity.getString(R.string.doc));
            this.viewHolder.previewLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.currentField.getValue().trim())) {
                this.viewHolder.approvalText.setVisibility(View.GONE);
                this.viewHolder.numberEdit.setEnabled(true);
                this.viewHolder.numberEdit.setClickable(true);
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setEnabled(true);
                this.viewHolder.uploadButton.setClickable(true);
                this.viewHolder.uploadButton.setVisibility(View.VISIBLE);
            } else if (this.currentField.getStatus().equalsIgnoreCase("0")) {
                this.viewHolder.numberEdit.setEnabled(true);
                this.viewHolder.numberEdit.setClickable(true);
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setVisibility(View.GONE);
            } else {
                this.viewHolder.numberEdit.setEnabled(false);
                this.viewHolder.numberEdit.setClickable(false);
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setVisibility(View.GONE);
            }
        }
        // Compares the label against a fixed English "Upload/Click <docType> Doc" form. This block
        // runs only when the localized strings produce that exact text, ignoring case.
        if (!this.currentField.getLocal_filename().equalsIgnoreCase("") && this.viewHolder.uploadButton.getText().toString().equalsIgnoreCase(AppHelpers2.newBuilderFrom("Upload/Click ").append(this.docType).append(" Doc").toString())) {
            this.viewHolder.previewLayout.setVisibility(View.VISIBLE);
            this.viewHolder.uploadButton.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.currentField.getLocal_filename())) {
                this.viewHolder.deleteIcon.setVisibility(View.GONE);
            } else {
                this.viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            if (this.currentField.getStatus().equalsIgnoreCase("-1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.unapproved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_primary_orange));
            } else if (this.currentField.getStatus().equalsIgnoreCase("1")) {
                this.viewHolder.approvalText.setVisibility(View.VISIBLE);
                this.viewHolder.approvalText.setText(this.activity.getString(R.string.approved_doc));
                this.viewHolder.approvalText.setTextColor(this.activity.getResources().getColor(R.color.color_time_green));
            }
            if (TextUtils.isEmpty(this.currentField.getUnSavedValue().trim())) {
                this.viewHolder.numberEdit.setEnabled(false);
                this.viewHolder.numberEdit.setClickable(false);
            } else {
                this.viewHolder.numberEdit.setEnabled(true);
                this.viewHolder.numberEdit.setClickable(true);
            }
            if (!TextUtils.isEmpty(this.currentField.getValue().trim()) || !TextUtils.isEmpty(this.currentField.getUnSavedValue().trim())) {
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.numberEdit.setVisibility(View.GONE);
            }
        } else if (this.viewHolder.uploadButton.getText().toString().equalsIgnoreCase(AppHelpers2.newBuilderFrom("Upload/Click ").append(this.docType).append(" Doc").toString())) {
            this.viewHolder.uploadButton.setText(this.activity.getString(R.string.upload_click) + this.docType + this.activity.getString(R.string.doc));
            this.viewHolder.previewLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.currentField.getValue().trim())) {
                this.viewHolder.approvalText.setVisibility(View.GONE);
                this.viewHolder.numberEdit.setEnabled(true);
                this.viewHolder.numberEdit.setClickable(true);
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setEnabled(true);
                this.viewHolder.uploadButton.setClickable(true);
                this.viewHolder.uploadButton.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.numberEdit.setEnabled(false);
                this.viewHolder.numberEdit.setClickable(false);
                this.viewHolder.numberEdit.setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setVisibility(View.GONE);
            }
        }
        this.viewHolder.headingText.setText(data);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return this.childrenByGroup.get(this.groups.get(groupPos)).size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return this.groups.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return (long) groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupTitle = this.groups.get(groupPos);
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.group_item, parent, false);
            viewHolder.groupHeader = view.findViewById(R.id.header);
            viewHolder.groupCheck = view.findViewById(R.id.check);
            viewHolder.dropdownIcon = view.findViewById(R.id.iv_dropDown);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each group's tick view is recorded by position for the child watcher and
        // handleActivityResult. The array was sized from groups at construction, so groups must
        // not grow afterwards.
        this.checkIcons[groupPos] = viewHolder.groupCheck;
        Log.d("ExpandableList_Edit", AppStrategies.newBuilderWithParts("getGroupView: ", groupPos, " Size :- ").append(this.retailer.getStatutoryFields().size()).toString());
        // The tick shows when the field has a stored filename, a saved value or unsaved text.
        if (!this.retailer.getStatutoryFields().get(groupPos).getFilename().equalsIgnoreCase("") || !this.retailer.getStatutoryFields().get(groupPos).getValue().trim().equalsIgnoreCase("") || !this.retailer.getStatutoryFields().get(groupPos).getUnSavedValue().trim().equalsIgnoreCase("")) {
            this.checkIcons[groupPos].setVisibility(View.VISIBLE);
        } else {
            this.checkIcons[groupPos].setVisibility(View.GONE);
        }
        viewHolder.groupHeader.setTypeface(null, Typeface.BOLD);
        viewHolder.groupHeader.setText(groupTitle);
        if (isExpanded) {
            viewHolder.dropdownIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp_new);
        } else {
            viewHolder.dropdownIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp_new);
        }
        return view;
    }

    /**
     * Ids are plain positions, so they stay stable only while groups and children keep their
     * order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    /**
     * Shared by group and child rows. A group row fills groupHeader, groupCheck and dropdownIcon;
     * a child row fills the rest.
     */
    static class ViewHolder {
        ImageView dropdownIcon;
        TextView headingText;
        TextView groupHeader;
        Button uploadButton;
        TextView numberEdit;
        ImageView groupCheck;
        TextView approvalText;
        ImageView deleteIcon;
        RelativeLayout previewLayout;

        ViewHolder() {
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // intent must be non-null for every request code. fileUri is kept for the PDF viewer in
        // the preview click handler and for the temp PDF copy below.
        this.fileUri = intent.getData();
        this.uploadedPath = "";
        // 107 is the request code the upload button passes to startPicker; this result only
        // reopens the picker.
        if (requestCode == 107) {
            ((Retailer_Edit) this.activity).cameraHelper.requestPermissions(107);
        } else if (requestCode == 1) {
            Uri data = intent.getData();
            String tag = this.activity.getString(R.string.create_retailer);
            try {
                String resolvedPath = UriPathResolver.getPath(this.activity, data);
                this.uploadedPath = resolvedPath;
                if (resolvedPath != null) {
                    // A file over 16 MiB (16,777,216 bytes) is refused.
                    if (new File(this.uploadedPath).length() > 16L * 1024 * 1024) {
                        Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.file_size_limit));
                        return;
                    } else if (!Utils.getInstance().isImageOrPdf(this.uploadedPath)) {
                        Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.toast_invalid_statuaryfield));
                        return;
                    } else {
                        this.viewHolder.uploadButton.setText(this.activity.getResources().getString(R.string.text_view_doc));
                        this.checkIcons[this.groupPosition].setVisibility(View.VISIBLE);
                        this.viewHolder.uploadButton.setTextColor(Color.WHITE);
                        this.viewHolder.uploadButton.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                        // Scaling runs off the UI thread. The path is recorded into the field
                        // below without waiting for it, so the field can point at a file still
                        // being rewritten.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A Looper is prepared so that creating a Toast or Handler on
                                    // this thread does not throw. The 2002 branch shows a toast
                                    // straight from such a thread.
                                    if (Looper.myLooper() == null) {
                                        Looper.prepare();
                                    }
                                    StatutoryFieldsAdapter.scaleAndSaveImage(StatutoryFieldsAdapter.this, StatutoryFieldsAdapter.this.uploadedPath);
                                } catch (Exception e) {
                                    // Failure feedback goes back through runOnUiThread. Clearing
                                    // uploadedPath here does not undo the filename already copied
                                    // into the field below.
                                    StatutoryFieldsAdapter.this.activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Utils.getInstance().showShortToast(StatutoryFieldsAdapter.this.activity, StatutoryFieldsAdapter.this.activity.getString(R.string.toast_notprocessed));
                                            StatutoryFieldsAdapter.this.viewHolder.uploadButton.setText(StatutoryFieldsAdapter.this.activity.getResources().getString(R.string.text_click_upload_docs));
                                            StatutoryFieldsAdapter.this.uploadedPath = "";
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                } else {
                    Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.toast_invalid_statuaryfield));
                }
            } catch (Exception e) {
                Utils.getInstance().showLongToast(this.activity, this.activity.getString(R.string.toast_filefromuri_error));
                Log.e(tag, "Unable to upload file from the given uri", e);
            }
        } else if (requestCode == 2002 && resultCode == 3002) {
            String tag2 = this.activity.getString(R.string.create_retailer);
            try {
                String messagePath = (String) intent.getExtras().get("MESSAGE");
                this.uploadedPath = messagePath;
                this.checkIcons[this.groupPosition].setVisibility(View.VISIBLE);
                this.viewHolder.uploadButton.setText(this.activity.getResources().getString(R.string.text_view_doc));
                this.viewHolder.uploadButton.setTextColor(Color.WHITE);
                this.viewHolder.uploadButton.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                            StatutoryFieldsAdapter.scaleAndSaveImage(StatutoryFieldsAdapter.this, StatutoryFieldsAdapter.this.uploadedPath);
                        } catch (Exception e) {
                            Utils.getInstance().showShortToast(StatutoryFieldsAdapter.this.activity, StatutoryFieldsAdapter.this.activity.getString(R.string.not_able_to_process_please_try_again));
                            StatutoryFieldsAdapter.this.uploadedPath = "";
                            StatutoryFieldsAdapter.this.viewHolder.uploadButton.setText(StatutoryFieldsAdapter.this.activity.getResources().getString(R.string.text_click_upload_docs));
                        }
                    }
                }).start();
            } catch (Exception e2) {
                Toast.makeText(this.activity, "Unable to get the file from the given URI.  See error log for details", Toast.LENGTH_LONG).show();
                Log.e(tag2, "Unable to upload file from the given uri", e2);
            }
        }
        // Runs for every request code, after any worker has started, and records whichever path
        // uploadedPath holds. The early returns for size or type skip it. Filename is the last
        // path segment (/a/b/scan.pdf gives scan.pdf); local_filename is the full path.
        this.currentField = this.statutoryFields.get(this.groupPosition);
        String path = this.uploadedPath;
        if (path != null && !path.equalsIgnoreCase("")) {
            StatutoryFields statutoryFields = this.currentField;
            String[] pathParts = this.uploadedPath.split("/");
            statutoryFields.setFilename(pathParts[pathParts.length - 1]);
            this.currentField.setLocal_filename(this.uploadedPath);
            String localPath = this.uploadedPath;
            // For PDFs, the content at fileUri is copied to a temporary PDF. Any failure is
            // ignored and temp_folder keeps its previous value.
            if (localPath != null && localPath.contains(".pdf")) {
                try {
                    InputStream stream = this.activity.getContentResolver().openInputStream(this.fileUri);
                    this.currentField.setTemp_folder(String.valueOf(Utils.getInstance().createTempPdf(stream)));
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Downscales the image at the given path, applies its EXIF rotation and overwrites it as JPEG.
    static void scaleAndSaveImage(StatutoryFieldsAdapter adapter, String filePath) {
        try {
            int dstWidth = 612;
            int dstHeight = 816;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile returns null here and only fills outWidth/outHeight, so
            // bitmapOriginal stays null until the second decode. For a PDF or any file the decoder
            // cannot read, both sizes come back as -1. The target then becomes -1 x -1,
            // createBitmap throws, and the method returns without touching the file.
            options.inJustDecodeBounds = true;
            Bitmap bitmapOriginal = BitmapFactory.decodeFile(filePath, options);
            // Sources taller than 2500 px get a 1224 x 1632 target instead of 612 x 816. Both keep
            // the 3:4 ratio that reqRatio (0.75) holds.
            if (options.outHeight > 2500) {
                dstWidth = 1224;
                dstHeight = 1632;
            }
            float reqRatio = ((float) dstWidth) / ((float) dstHeight);
            // Fits inside the target while keeping the source aspect. For a 4000 x 3000 photo,
            // 4000/3000 = 1.33 > 0.75, so dstHeight = 1224 / 4000 * 3000 = 918 and the target
            // becomes 1224 x 918. Sources already within the target keep their own size and are
            // never upscaled.
            if (((float) options.outHeight) > ((float) dstHeight) || ((float) options.outWidth) > ((float) dstWidth)) {
                if (((float) options.outWidth) / ((float) options.outHeight) < reqRatio) {
                    dstWidth = (int) ((((float) dstHeight) / ((float) options.outHeight)) * ((float) options.outWidth));
                } else if (((float) options.outWidth) / ((float) options.outHeight) > reqRatio) {
                    dstHeight = (int) ((((float) dstWidth) / ((float) options.outWidth)) * ((float) options.outHeight));
                }
            } else {
                dstHeight = options.outHeight;
                dstWidth = options.outWidth;
            }
            // Takes the smaller of the rounded ratios so the decoded bitmap is not smaller than
            // the target on both axes. For 4000 x 3000 into 1224 x 918, both ratios round to 3.
            options.inSampleSize = 1;
            if (options.outHeight > dstHeight || options.outWidth > dstWidth) {
                int heightRatio = Math.round(((float) options.outHeight) / ((float) dstHeight));
                int widthRatio = Math.round(((float) options.outWidth) / ((float) dstWidth));
                options.inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            float totalPixels = (float) (options.outWidth * options.outHeight);
            float totalReqPixelsCap = (float) ((dstWidth * dstHeight) * 2);
            // Raises the sample size until the decoded pixel count is at most twice the target
            // area. Here 12,000,000 / 9 = 1,333,333 is under 1224 * 918 * 2 = 2,247,264, so 3
            // stands.
            while (totalPixels / ((float) (options.inSampleSize * options.inSampleSize)) > totalReqPixelsCap) {
                options.inSampleSize++;
            }
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            try {
                // If this runs out of memory, bitmapOriginal stays null and getWidth() below
                // throws. The outer catch then ends the method before the file is opened for
                // writing.
                bitmapOriginal = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
            // After a full decode, outWidth/outHeight hold the sampled size. These ratios
            // therefore stretch the centred bitmap exactly onto the dst canvas, and scaling about
            // the canvas centre keeps it centred.
            float ratioX = ((float) dstWidth) / ((float) options.outWidth);
            float ratioY = ((float) dstHeight) / ((float) options.outHeight);
            float middleX = ((float) dstWidth) / 2.0f;
            float middleY = ((float) dstHeight) / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(bitmap);
            canvas.setMatrix(matrix);
            // Paint flag 2 is FILTER_BITMAP_FLAG, giving filtered sampling while scaling.
            canvas.drawBitmap(bitmapOriginal, middleX - ((float) (bitmapOriginal.getWidth() / 2)), middleY - ((float) (bitmapOriginal.getHeight() / 2)), new Paint(2));
            try {
                // Orientation 6, 3 and 8 are the EXIF codes for 90, 180 and 270 degree turns. A
                // missing tag reads as 0 and mirrored codes are ignored, both leaving an identity
                // matrix. A 90 or 270 turn swaps the sides, e.g. 1224 x 918 becomes 918 x 1224.
                // The turn is baked into the pixels and the JPEG written below carries no
                // orientation tag.
                int exifOrientation = new ExifInterface(filePath).getAttributeInt("Orientation", 0);
                Log.d("EXIF", "Exif: " + exifOrientation);
                Matrix matrix2 = new Matrix();
                if (exifOrientation == 6) {
                    matrix2.postRotate(90.0f);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                } else if (exifOrientation == 3) {
                    matrix2.postRotate(180.0f);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                } else if (exifOrientation == 8) {
                    matrix2.postRotate(270.0f);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            // Overwrites the source path with a quality-100 JPEG, whatever the file's original
            // format or extension.
            try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (FileNotFoundException e4) {
                e4.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a .jpg path under the app's external Pictures dir in DCIM/Camera, named from the
     * file-name prefix and a yyyyMMdd_ stamp. The file itself is not created.
     */
    static File createImageFile(StatutoryFieldsAdapter statutoryFieldsAdapter, String tag) throws IOException {
        String format = DateHelpers.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_"))));
        String fileName = AppController.getFileNamePrefix() + "_" + format;
        File file = new File(statutoryFieldsAdapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/Camera");
        // mkdir makes one level at a time, so DCIM is created before Camera.
        if (!file.exists()) {
            File file2 = new File(statutoryFieldsAdapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM");
            if (!file2.exists()) {
                file2.mkdir();
            }
            file.mkdir();
        }
        file.isDirectory();
        File file3 = new File(file, BuilderHelpers.concat(fileName, ".jpg"));
        file3.getAbsolutePath();
        return file3;
    }

    /**
     * docType is captured when the dialog opens, so rows bound later do not change the type passed
     * to the choice listener.
     */
    public void showImageSourceDialog() {
        final String CameraType = this.docType;
        final CharSequence[] items = {this.activity.getString(R.string.take_photo), this.activity.getString(R.string.upload_photo), this.activity.getString(R.string.cancel)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.add_photo);
        builder.setItems(items, new PhotoChoiceListener(this,items,CameraType,1));
        builder.show();
    }
}
