package com.gz.vitalwires;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.CustomPdfViewActivity;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import unnamed.ActivityCallbacks;
import unnamed.CustomFieldViewFactory;
import unnamed.Helpers;
import unnamed.ListItemCallback;
import unnamed.PermissionRequester;
import unnamed.ProfileEmailData;
import unnamed.TaskCallback;

/**
 * Retailer edit screen that renders the custom fields, applying per-subtype access, parent/child
 * visibility and file attachments.
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {

    /**
     * Static, so it must be assigned before the loader runs and is shared by every instance of
     * this screen.
     */
    static Retailer currentRetailer;
    public static final int initialZero;
    ArrayAdapter<String> listAdapter;
    public PermissionRequester cameraHelper;
    public boolean cameraRequested;
    public boolean cameraPickPending;
    public boolean hasDocument;
    public boolean hasSecondaryDocument;
    private ImageView attachButton;
    String accessSubtype;
    ProfileEmailData profileEmailData;
    private CustomFields customFields;
    private TextView headerText;
    private SQLiteDataSource dataSource;
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private ProgressBar progressBar;
    private String currentText;
    private LinearLayout actionLayout;
    private EditText addressEdit;
    private TextView pendingUploadButton;
    private int customFieldCount;
    /**
     * Keyed by label ID. Holds the local path of a file picked on this device, or "" while a pick
     * is pending.
     */
    private HashMap<String, String> filePaths;
    private ArrayList<CustomFields> customFields2;
    /**
     * Keyed by label ID, filled alongside filePaths.
     */
    private HashMap<String, String> fileNames;
    private String currentUploadLabelId;
    EditText barcodeEditText;
    public boolean isModified = false;
    private boolean isFirstLoad = true;
    Collection<String> collectedIds = new ArrayList<>();
    /**
     * Holds child label IDs as strings, added by parent fields whose saved value selects them.
     */
    private ArrayList visibleChildIds = new ArrayList<>();

    /**
     * Loads the custom field definitions from the database in the background, then builds one view
     * per field into actionLayout on the main thread. A field type that matches no branch gets no
     * view.
     */
    public class CustomFieldsLoader extends AsyncTask {

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            customFieldCount = customFields2.size();
            System.out.println("Custom Field Size is" + customFieldCount);

            // With no definitions this returns before actionLayout is cleared, so views from an
            // earlier run stay on screen.
            if (customFieldCount <= 0) return;
            Retailer r = currentRetailer;
            // Saved values are matched to definitions by label ID, ignoring case. If several saved
            // entries share an ID, the last one wins in every branch below.
            final ArrayList<CustomFields> savedFields = r.getCustomFields(false);

            if (actionLayout != null) {
                actionLayout.removeAllViews();
            }

            for (int i = 0; i < customFieldCount; i++) {
                final CustomFields field = customFields2.get(i);
                String[] s = field.getSubtype_config();
                // A field is shown only when the user's subtype may edit it
                Boolean show = false;
                // When the subtype list is null, show stays false but the value is not cleared,
                // and the view is built but never added. A non-empty list needs an entry equal to
                // accessSubtype. An empty list grants access on the same two checks without any
                // match. Only the first AccessControl entry is consulted.
                if (s != null) {
                    for (int j = 0; j < s.length; j++) {
                        if ((accessSubtype.equals(s[j])) && field.getAccessControl() != null && field.getAccessControl().size() > 0 && ((AccessControl) field.getAccessControl().get(0)).getEdit()) {
                            show = true;
                        } else if (accessSubtype.equals(s[j]) && field.isAccessControlAllAllowed()) {
                            show = true;
                        }
                    }
                    if (s.length == 0 && field.isAccessControlAllAllowed()) {
                        show = true;
                    }
                    if (s.length == 0 && field.getAccessControl() != null && field.getAccessControl().size() > 0 && ((AccessControl) field.getAccessControl().get(0)).getEdit()) {
                        show = true;
                    }
                    // A field hidden from this subtype is blanked in the definition list, so
                    // nothing read later from customFields2 carries its old value.
                    if (!show) {
                        customFields2.get(i).setValue("");
                    }
                }
                String fieldType = field.getField_type();

                if (fieldType.equalsIgnoreCase(Custom_Field_Types.string)) {
                    String str = "";

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);

                    View customTextView = customFieldViewFactory.getTextView();
                    // The layout ID is the label ID, so child rules and tag lookups can reach the
                    // field with findViewById. Integer.parseInt throws NumberFormatException if
                    // the label ID is not numeric.
                    customTextView.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = customTextView.findViewById(R.id.CustomText);
                    final EditText customEditText = customTextView.findViewById(R.id.CustomEditText2);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            if (!show) {
                                savedField.setValue("");
                            }
                            Log.e("Checkpoint", "savedField.getValue()" + savedField.getValue());
                            str = savedField.getValue();
                            customEditText.setText(str);
                        }
                    }
                    customText.setText(field.getLabelName());
                    // This runs before the visibility below is assigned, so it sees the view's
                    // initial state rather than the parent/child rule. The same holds in every
                    // branch.
                    if (field.getMandatoryField().equalsIgnoreCase("1") && customTextView.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        customTextView.setVisibility(View.VISIBLE);
                    } else {
                        // A child's visibility can be set in two ways. A parent handled earlier in
                        // the list records its shown children in visibleChildIds, which is read
                        // here. A parent handled later finds the already-added child with
                        // findViewById and shows it directly. The comparison is against the view
                        // ID as a decimal string, so child_id must equal the label ID text
                        // exactly, e.g. "15" and not "015".
                        if (visibleChildIds.contains(customTextView.getId() + "")) {
                            customTextView.setVisibility(View.VISIBLE);
                        } else {
                            customTextView.setVisibility(View.GONE);
                        }
                    }

                    // Read-only mode depends only on whether the "isEditable" extra is present;
                    // its value is never read. getExtras() must be non-null for this screen.
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customTextView.setEnabled(false);
                        customEditText.setEnabled(false);
                        customEditText.setClickable(false);
                    }
                    // Fields hidden from this subtype are built but never added, so findViewById
                    // calls from other fields' rules never reach them.
                    if (show) {
                        actionLayout.addView(customTextView);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.numeric)) {
                    String str = "";

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);

                    View customTextView = customFieldViewFactory.getNumericTextView();
                    customTextView.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = customTextView.findViewById(R.id.CustomText);
                    final EditText customEditText = customTextView.findViewById(R.id.CustomEditText2);
                    // Accepts signed decimal numbers.
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            if (!show) {
                                savedField.setValue("");
                            }
                            str = savedField.getValue();
                            customEditText.setText(str);
                        }
                    }
                    customText.setText(field.getLabelName());
                    if (field.getMandatoryField().equalsIgnoreCase("1") && customTextView.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        customTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(customTextView.getId() + "")) {
                            customTextView.setVisibility(View.VISIBLE);
                        } else {
                            customTextView.setVisibility(View.GONE);
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customTextView.setClickable(false);
                        customTextView.setEnabled(false);
                        customEditText.setEnabled(false);
                        customEditText.setClickable(false);
                    }
                    if (show) {
                        actionLayout.addView(customTextView);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.radio)) {
                    String str = "";

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            str = savedField.getValue();
                        }
                    }

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View radioGroupLayout = customFieldViewFactory.getRadioGroup();
                    radioGroupLayout.setId(Integer.parseInt(field.getLabelID()));

                    TextView fieldName = radioGroupLayout.findViewById(R.id.CustomText);

                    Log.e("checkpoint", field.getLabelName());

                    fieldName.setText(field.getLabelName());


                    final RadioGroup radioGroup = radioGroupLayout.findViewById(R.id.customradiogroup);
                    radioGroup.setPadding(0, 0, 0, 0);

                    String[] options = field.getParams().getOptions();
                    for (int k = 0; k < options.length; k++) {
                        AppCompatRadioButton radioButton = new AppCompatRadioButton(Retailer_Edit.this);
                        radioButton.setPadding(Utils.getInstance().scaleDpToPixels(6), 0, 0, 0);
                        radioButton.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.new_grey));
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked} // checked
                        };

                        int[] colors = new int[]{
                                getResources().getColor(R.color.border),
                                getResources().getColor(R.color.color_primary_blue)
                        };

                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        radioButton.setSupportButtonTintList(colorStateList);

                        // Radio button IDs combine the field's position, its label ID and the
                        // option index. Example: position 3, label ID 15, option 2 gives 300 +
                        // 2015 + 2 = 2317.
                        int uniqueId = ((i * 100) + (Integer.parseInt(field.getLabelID()) + 2000) + k);

                        radioButton.setId(uniqueId);

                        // The saved value is matched to an option ignoring case.
                        if (str != null) {
                            if (str.equalsIgnoreCase(options[k])) {
                                radioButton.setChecked(true);
                            }
                        }

                        radioButton.setText(options[k]);
                        radioGroup.addView(radioButton);
                        if (getIntent().getExtras().containsKey("isEditable")) {
                            radioGroup.setClickable(false);
                            radioGroup.setEnabled(false);
                            radioButton.setClickable(false);
                            radioButton.setEnabled(false);
                        }
                    }

                    if (field.getMandatoryField().equalsIgnoreCase("1") && radioGroupLayout.getVisibility() == View.VISIBLE) {
                        fieldName.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        radioGroupLayout.setVisibility(View.VISIBLE);
                        // Attached only after the buttons were checked from the saved value.
                        // RadioGroup handles that initial check while no listener is set, so
                        // restoring does not fire it.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // This will get the radiobutton that has changed in its check state
                                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                                String selectedText = checkedRadioButton.getText().toString();

                                CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                if (childFields != null) {
                                    for (int j = 0; j < childFields.length; j++) {
                                        CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                        List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                        if (parentOptions.contains(selectedText)) {
                                            View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                            if (visibleControl != null) {
                                                visibleControl.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                            if (goneControl != null) {
                                                goneControl.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // Because the listener does not fire for the restored choice, this block
                    // applies child visibility for the saved value. Matching against parent_values
                    // here is exact and case-sensitive, while the button match above ignores case.
                    if ((str != null) && (!str.equalsIgnoreCase(""))) {
                        CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                        if (childFields != null) {
                            for (int j = 0; j < childFields.length; j++) {
                                CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                if (parentOptions.contains(str)) {
                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                    if (visibleControl != null) {
                                        visibleControl.setVisibility(View.VISIBLE);
                                    }
                                    // Recorded so that child fields appearing later in the list
                                    // start out visible.
                                    visibleChildIds.add(customField_retailer_child.getChild_id());
                                }
                            }
                        }
                    }

                    if (field.isIs_parent()) {
                        radioGroupLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(radioGroupLayout.getId() + "")) {
                            radioGroupLayout.setVisibility(View.VISIBLE);
                        } else {
                            radioGroupLayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(radioGroupLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.checkbox)) {
                    // Starts as an array of nulls the size of the option list. A field with no
                    // saved value therefore checks nothing, and the null entries are skipped
                    // below.
                    String[] selectedOptions = new String[field.getParams().getOptions().length];

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            // Saved selections are comma-separated, e.g. "Red,Blue" gives two
                            // entries, so an option containing a comma never matches on restore.
                            // An empty saved value splits into one empty string, which the child
                            // loop below skips.
                            selectedOptions = savedField.getValue().split(",");
                        }
                    }

                    final LinearLayout linearlayout = new LinearLayout(Retailer_Edit.this);
                    linearlayout.setId(Integer.parseInt(field.getLabelID()));
                    linearlayout.setOrientation(LinearLayout.VERTICAL);
                    linearlayout.setTag("CheckBox");
                    linearlayout.setPadding(0, Utils.getInstance().scaleDpToPixels(0), 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Utils.getInstance().scaleDpToPixels(0), Utils.getInstance().scaleDpToPixels(24), 0, 0);
                    linearlayout.setLayoutParams(params);

                    TextView tvCustomField = new TextView(Retailer_Edit.this);
                    tvCustomField.setText(field.getLabelName());


                    Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium);
                    tvCustomField.setTypeface(typeface);
                    tvCustomField.setPadding(Utils.getInstance().scaleDpToPixels(0), Utils.getInstance().scaleDpToPixels(0), 0, Utils.getInstance().scaleDpToPixels(4));

                    // A new TextView is VISIBLE by default, so a mandatory checkbox field always
                    // gets the asterisk.
                    if (field.getMandatoryField().equalsIgnoreCase("1") && tvCustomField.getVisibility() == View.VISIBLE) {
                        tvCustomField.setText(field.getLabelName() + " *");
                    }

                    // The title gets its own derived ID. Example: position 3, label ID 15 gives
                    // 900 + 315 = 1215.
                    tvCustomField.setId(((i * 300) + (Integer.parseInt(field.getLabelID()) + 300)));

                    linearlayout.addView(tvCustomField);

                    final String[] options = field.getParams().getOptions();

                    // Shared by all checkboxes of this field. It holds the checked options that
                    // appear in some child's parent values.
                    final HashSet<String> checkedOptions = new HashSet<>();

                    for (int k = 0; k < options.length; k++) {
                        final AppCompatCheckBox checkBox = new AppCompatCheckBox(Retailer_Edit.this);
                        checkBox.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.new_grey));
                        checkBox.setPadding(Utils.getInstance().scaleDpToPixels(6), Utils.getInstance().scaleDpToPixels(0), 0, 0);
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked} // checked
                        };

                        int[] colors = new int[]{
                                getResources().getColor(R.color.border),
                                getResources().getColor(R.color.color_primary_blue)
                        };

                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        checkBox.setSupportButtonTintList(colorStateList);

                        // Checkbox IDs use an offset of 100 instead of 2000. Example: position 3,
                        // label ID 15, option 2 gives 300 + 115 + 2 = 417.
                        int uniqueId = (i * 100) + (Integer.parseInt(field.getLabelID()) + 100) + k;

                        checkBox.setId(uniqueId);
                        checkBox.setText(options[k]);
                        if (getIntent().getExtras().containsKey("isEditable")) {
                            checkBox.setClickable(false);
                            checkBox.setEnabled(false);
                        }


                        if (field.isIs_parent()) {
                            // The listener is attached before the saved options are re-checked
                            // further down, so restoring a checked option fires it too. That is
                            // how checkedOptions gets its starting content. If setChecked ran
                            // before this point, the set would start empty, and unchecking one
                            // option could hide a child that another checked option still needs.
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                    String optionText = checkBox.getText().toString();

                                    CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                    if (childFields != null) {
                                        for (int j = 0; j < childFields.length; j++) {
                                            CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                            List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                            if (parentOptions.contains(optionText)) {
                                                if (checked) {
                                                    checkedOptions.add(optionText);

                                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                    if (visibleControl != null) {
                                                        visibleControl.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    checkedOptions.remove(optionText);
                                                    View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                    if (goneControl != null) {
                                                        goneControl.setVisibility(View.GONE);
                                                    }

                                                    // A child shared by several options stays visible
                                                    // while any of them is still checked. Example: child
                                                    // C lists parent values A and B, and both are
                                                    // checked. Unchecking A hides C, then B is found in
                                                    // checkedOptions and C is shown again.
                                                    if (checkedOptions.size() != 0) {
                                                        for (String str : checkedOptions) {
                                                            if (parentOptions.contains(str)) {
                                                                View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                                if (visibleControl != null) {
                                                                    visibleControl.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        for (int j = 0; j < selectedOptions.length; j++) {
                            if (options[k].equalsIgnoreCase(selectedOptions[j])) {
                                checkBox.setChecked(true);
                            }
                        }
                        linearlayout.addView(checkBox);
                    }

                    for (int j = 0; j < selectedOptions.length; j++) {
                        if ((selectedOptions[j] != null) && (!selectedOptions[j].equalsIgnoreCase(""))) {
                            String optionText = selectedOptions[j];
                            CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                            if (childFields != null) {
                                for (int k = 0; k < childFields.length; k++) {
                                    CustomField_Retailer_Child customField_retailer_child = childFields[k];
                                    List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                    if (parentOptions.contains(optionText)) {
                                        View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                        if (visibleControl != null) {
                                            visibleControl.setVisibility(View.VISIBLE);
                                        }
                                        visibleChildIds.add(customField_retailer_child.getChild_id());
                                    }
                                }
                            }
                        }
                    }

                    if (field.isIs_parent()) {
                        linearlayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(linearlayout.getId() + "")) {
                            linearlayout.setVisibility(View.VISIBLE);
                        } else {
                            linearlayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(linearlayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.select)) {
                    String str = "";
                    int customTypespinnerPosition = -1;
                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            str = savedField.getValue();
                            String[] options = field.getParams().getOptions();
                            for (int k = 0; k < options.length; k++) {
                                if (options[k].equalsIgnoreCase(str)) {
                                    customTypespinnerPosition = k;
                                }
                            }
                        }
                    }

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View spinnerLayout = customFieldViewFactory.getSpinner();
                    spinnerLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customTextSpinner = spinnerLayout.findViewById(R.id.CustomText);
                    customTextSpinner.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && spinnerLayout.getVisibility() == View.VISIBLE) {
                        customTextSpinner.setText(field.getLabelName() + " *");
                    }

                    final Spinner customSpinner = spinnerLayout.findViewById(R.id.customSpinner);
                    final String[] options = field.getParams().getOptions();
                    ArrayAdapter<String> aa = new ArrayAdapter<>(Retailer_Edit.this, R.layout.simple_spinner_item_custom, options);
                    customSpinner.setAdapter(aa);

                    // Child visibility for the saved choice is applied now, so children later in
                    // the list find their IDs in visibleChildIds.
                    if ((str != null) && (!str.equalsIgnoreCase(""))) {
                        String optionText = str;
                        CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                        if (childFields != null) {
                            for (int k = 0; k < childFields.length; k++) {
                                CustomField_Retailer_Child customField_retailer_child = childFields[k];
                                List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                if (parentOptions.contains(optionText)) {
                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                    if (visibleControl != null) {
                                        visibleControl.setVisibility(View.VISIBLE);
                                    }
                                    visibleChildIds.add(customField_retailer_child.getChild_id());
                                }
                            }
                        }
                    }

                    // -1 means no saved value matched an option, and the spinner keeps its default
                    // selection.
                    if (customTypespinnerPosition != -1) {
                        customSpinner.setSelection(customTypespinnerPosition);
                    }

                    if (field.isIs_parent()) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                        if (field.isIs_parent()) {
                            customSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long index) {
                                    // A Spinner reports its selection through this callback once
                                    // laid out, so children are also re-evaluated for the restored
                                    // option. The view at index 0 is the displayed selection, and
                                    // it is drawn in newgrey when the first option is selected.
                                    if (position == 0) {
                                        TextView selectedSpinnerText = (TextView) parent.getChildAt(0);
                                        selectedSpinnerText.setTextColor(getResources().getColor(R.color.newgrey));
                                    }

                                    // Positions map directly onto options because the adapter was
                                    // built from the same array.
                                    String optionText = options[position];

                                    CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                    if (childFields != null) {
                                        for (int j = 0; j < childFields.length; j++) {
                                            CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                            List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                            if (parentOptions.contains(optionText)) {
                                                View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                if (visibleControl != null) {
                                                    visibleControl.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                if (goneControl != null) {
                                                    goneControl.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customSpinner.setEnabled(false);
                        customSpinner.setClickable(false);
                    }
                    if (field.isIs_parent()) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(spinnerLayout.getId() + "")) {
                            spinnerLayout.setVisibility(View.VISIBLE);
                        } else {
                            spinnerLayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(spinnerLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.bar)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View barCodeReaderLayout = customFieldViewFactory.getBarCodeReader();
                    barCodeReaderLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = barCodeReaderLayout.findViewById(R.id.CustomText);
                    customText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_desc_13sp));
                    customText.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && barCodeReaderLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    final EditText mScanText = barCodeReaderLayout.findViewById(R.id.mScanText);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String str = savedField.getValue();
                            mScanText.setText(str);
                        }
                    }

                    ImageView mScanDynamic = barCodeReaderLayout.findViewById(R.id.mScan_dynamic);
                    // The tag carries the label ID so the click handler can find this field's
                    // layout and its text box.
                    mScanDynamic.setTag(field.getLabelID());

                    mScanDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String labelId = view.getTag().toString();
                            View relativeLayout = findViewById(Integer.parseInt(labelId));
                            // addressEdit is pointed at the tapped field's text box before the
                            // permission request, so the scanner field tapped last is the current
                            // target. Bar and QR fields use the same request code.
                            addressEdit = relativeLayout.findViewById(R.id.mScanText);
                            cameraHelper.requestPermissions(102);
                        }
                    });

                    if (field.isIs_parent()) {
                        barCodeReaderLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(barCodeReaderLayout.getId() + "")) {
                            barCodeReaderLayout.setVisibility(View.VISIBLE);
                        } else {
                            barCodeReaderLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        mScanText.setClickable(false);
                        mScanText.setEnabled(false);
                        mScanDynamic.setClickable(false);
                        mScanDynamic.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(barCodeReaderLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.qr)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View qrCodeReaderLayout = customFieldViewFactory.getQRCodeReader();
                    qrCodeReaderLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = qrCodeReaderLayout.findViewById(R.id.CustomText);
                    customText.setText(field.getLabelName());
                    if (field.getMandatoryField().equalsIgnoreCase("1") && qrCodeReaderLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }
                    final EditText mScanText = qrCodeReaderLayout.findViewById(R.id.mScanText);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String str = savedField.getValue();
                            mScanText.setText(str);
                        }
                    }

                    ImageView mScanDynamic = qrCodeReaderLayout.findViewById(R.id.mScan_dynamic);
                    mScanDynamic.setTag(field.getLabelID());

                    mScanDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String labelId = v.getTag().toString();
                            View relativeLayout = findViewById(Integer.parseInt(labelId));
                            addressEdit = relativeLayout.findViewById(R.id.mScanText);
                            cameraHelper.requestPermissions(102);
                        }
                    });

                    if (field.isIs_parent()) {
                        qrCodeReaderLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(qrCodeReaderLayout.getId() + "")) {
                            qrCodeReaderLayout.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeReaderLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        mScanText.setClickable(false);
                        mScanText.setEnabled(false);
                        mScanDynamic.setClickable(false);
                        mScanDynamic.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(qrCodeReaderLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.date)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View dateLayout = customFieldViewFactory.getDate();
                    dateLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = dateLayout.findViewById(R.id.CustomText);
                    final RelativeLayout relativeLayout = dateLayout.findViewById(R.id.rel_date);
                    customText.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && dateLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    final TextView tvDate = dateLayout.findViewById(R.id.tvDate);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String str = savedField.getValue();
                            // Stored as yyyy-MM-dd and shown as dd MMM yyyy, so the month number
                            // becomes a short month name.
                            tvDate.setText(Utils.getInstance().reformatDate(str, "yyyy-MM-dd", "dd MMM yyyy"));
                        }
                    }

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDatePicker(Retailer_Edit.this, tvDate);
                        }
                    });

                    if (field.isIs_parent()) {
                        dateLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(dateLayout.getId() + "")) {
                            dateLayout.setVisibility(View.VISIBLE);
                        } else {
                            dateLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        tvDate.setClickable(false);
                        tvDate.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(dateLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.file_doc)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    final View docLayout = customFieldViewFactory.getDocUpload();
                    docLayout.setId(Integer.parseInt(field.getLabelID()));
                    TextView tvLabel = docLayout.findViewById(R.id.CustomText);
                    tvLabel.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && docLayout.getVisibility() == View.VISIBLE) {
                        tvLabel.setText(field.getLabelName() + " *");
                    }

                    final LinearLayout linearLayout = docLayout.findViewById(R.id.llUpload);
                    final ImageView ivCamera = docLayout.findViewById(R.id.ivCamera);
                    final ImageView ivPreview = docLayout.findViewById(R.id.ivPreview);
                    final ProgressBar pbUpload = docLayout.findViewById(R.id.pbUpload);
                    final ImageView ivDeleteDoc = docLayout.findViewById(R.id.ivDeleteDoc);
                    // The delete icon's tag is the label ID with "iv" appended, e.g. "42iv". The
                    // handler strips that suffix to find the layout by ID, then finds the upload
                    // button, whose tag is the bare label ID.
                    ivDeleteDoc.setTag(field.getLabelID() + "iv");
                    final TextView btnUpload = docLayout.findViewById(R.id.btnUpload);
                    btnUpload.setTag(field.getLabelID());
                    btnUpload.setText(getString(R.string.image_placeholder));

                    ivPreview.setTag(field.getLabelID());
                    ivPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customFields = field;
                            hasDocument = false;
                            hasSecondaryDocument = true;
                            openAttachment();
                        }
                    });

                    // This check runs before the saved value is copied into field just below, so
                    // it reads the definition's own value.
                    if (TextUtils.isEmpty(field.getValue())) {
                        btnUpload.setTextColor(getResourceColor(R.color.light_gray));
                    }

                    // Copies the saved value into the definition itself, so field.getValue() below
                    // and in the click handlers reads the stored file name.
                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String str = savedField.getValue();
                            field.setValue(str);
                        }
                    }

                    if (field.getValue() != null) {
                        if (!field.getValue().equalsIgnoreCase("")) {
                            btnUpload.setText(getString(R.string.text_view_custom_file));
                            if (!getIntent().getExtras().containsKey("isEditable")) {
                                ivDeleteDoc.setVisibility(View.VISIBLE);
                                ivDeleteDoc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String labelID = v.getTag().toString().replace("iv", "");
                                        View relativeLayout = findViewById(Integer.parseInt(labelID));
                                        TextView textView = (AppCompatTextView) relativeLayout.findViewWithTag(labelID);
                                        textView.setText(getString(R.string.image_placeholder));
                                        textView.setTextColor(getResourceColor(R.color.light_gray));
                                        // Removing the path and blanking the value, together with
                                        // the placeholder text, makes the next tap on the row
                                        // start a new pick instead of opening a file.
                                        filePaths.remove(labelID);
                                        v.setVisibility(View.GONE);
                                        for (int j = 0; j < customFields2.size(); j++) {
                                            if (customFields2.get(j).getLabelID().equalsIgnoreCase(labelID)) {
                                                customFields2.get(j).setValue("");
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            btnUpload.setText(getString(R.string.image_placeholder));
                        }
                    }

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Upload state is carried by the button text. The placeholder string
                            // means nothing is attached, and any other text means a file exists.
                            // Changing either string, or setting the text elsewhere, changes which
                            // branch a tap takes.
                            if (btnUpload.getText().toString().equalsIgnoreCase(getString(R.string.image_placeholder))) {
                                // Empty entries are registered for this label before the picker
                                // starts. currentUploadLabelId and pendingUploadButton record
                                // which field and button the pending pick belongs to.
                                filePaths.put(field.getLabelID(), "");
                                fileNames.put(field.getLabelID(), "");
                                currentUploadLabelId = field.getLabelID();
                                pendingUploadButton = docLayout.findViewById(R.id.btnUpload);
                                cameraRequested = false;
                                cameraPickPending = false;
                                hasDocument = true;
                                hasSecondaryDocument = false;
                                // Documents clear hasSecondaryDocument while images set it. Both
                                // use the same request code.
                                cameraHelper.requestPermissions(107);

                            } else {
                                // A path in filePaths means a file picked on this device. An entry
                                // still holding "" (a pick started, nothing stored) fails the
                                // exists() check and shows the not-found toast. With no entry, the
                                // stored value is treated as a file name and opened in an in-app
                                // viewer.
                                if (filePaths.get(field.getLabelID()) != null) {
                                    File file = new File(filePaths.get(field.getLabelID()));
                                    if (file.exists()) {
                                        // The authority is the package name plus a fixed suffix,
                                        // so it must match the FileProvider authority declared for
                                        // the app.
                                        Uri uri = FileProvider.getUriForFile(Retailer_Edit.this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", new File(filePaths.get(field.getLabelID())));

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "*/*");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getBaseContext(),
                                                getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    String fileNameWithExtension = field.getValue();
                                    // The stored name must contain a '.'. The extension keeps the
                                    // dot and is compared ignoring case, e.g. "report.PDF" gives
                                    // ".PDF" and opens the PDF viewer. Word files get a message
                                    // instead, and any other extension goes to the image viewer.
                                    String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf("."));
                                    if (extension.equalsIgnoreCase(".docx") || extension.equalsIgnoreCase(".doc")) {
                                        Toast.makeText(Retailer_Edit.this, getResources().getString(R.string.view_only_pdf_file), Toast.LENGTH_SHORT).show();
                                    } else if (extension.equalsIgnoreCase(".pdf")) {
                                        Intent intent = new Intent(Retailer_Edit.this, CustomPdfViewActivity.class);
                                        intent.putExtra("fileName", field.getValue());
                                        intent.putExtra("source", "custom");
                                        startActivity(intent);

                                    } else {
                                        Pair<View, String> p1 = Pair.create((View) ivPreview, getString(R.string.list_to_detail));
                                        ActivityOptionsCompat activityOptions =
                                                ActivityOptionsCompat.makeSceneTransitionAnimation(Retailer_Edit.this, p1);
                                        Intent intent = new Intent(Retailer_Edit.this, PicViewActivity.class);
                                        intent.putExtra("fileName", field.getValue());
                                        intent.putExtra("source", "custom");
                                        startActivity(intent, activityOptions.toBundle());
                                    }
                                }
                            }
                        }
                    });

                    if (field.isIs_parent()) {
                        docLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(docLayout.getId() + "")) {
                            docLayout.setVisibility(View.VISIBLE);
                        } else {
                            docLayout.setVisibility(View.GONE);
                        }
                    }

                    // Read-only mode here also disables the activity's attachButton and
                    // progressBar, not just this row.
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        attachButton.setClickable(false);
                        attachButton.setEnabled(false);
                        progressBar.setClickable(false);
                        progressBar.setEnabled(false);
                        btnUpload.setClickable(false);
                        btnUpload.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(docLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.file_img)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    final View docLayout = customFieldViewFactory.getDocUpload();
                    docLayout.setId(Integer.parseInt(field.getLabelID()));
                    TextView tvCustomImage = docLayout.findViewById(R.id.CustomText);
                    tvCustomImage.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && docLayout.getVisibility() == View.VISIBLE) {
                        tvCustomImage.setText(field.getLabelName() + " *");
                    }

                    final LinearLayout linearLayout = docLayout.findViewById(R.id.llUpload);
                    final ImageView ivDoc = docLayout.findViewById(R.id.ivCamera);
                    final ImageView ivPreview = docLayout.findViewById(R.id.ivPreview);
                    final ProgressBar pbUpload = docLayout.findViewById(R.id.pbUpload);
                    final ImageView ivDeleteDoc = docLayout.findViewById(R.id.ivDeleteDoc);
                    ivDeleteDoc.setTag(field.getLabelID() + "iv");
                    final TextView btnUpload = docLayout.findViewById(R.id.btnUpload);
                    btnUpload.setTag(field.getLabelID());

                    ivPreview.setTag(field.getLabelID());
                    ivPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customFields = field;
                            hasDocument = false;
                            hasSecondaryDocument = true;
                            openAttachment();
                        }
                    });

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String str = savedField.getValue();
                            field.setValue(str);
                        }
                    }

                    Log.e("checkpoint", field.getValue() + "!!!");

                    if (field.getValue() != null) {
                        if (!field.getValue().equalsIgnoreCase("")) {
                            btnUpload.setText(getString(R.string.text_view_custom_file));
                            if (!getIntent().getExtras().containsKey("isEditable")) {
                                ivDeleteDoc.setVisibility(View.VISIBLE);
                                ivDeleteDoc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String labelID = v.getTag().toString().replace("iv", "");
                                        View relativeLayout = findViewById(Integer.parseInt(labelID));
                                        TextView textView = (AppCompatTextView) relativeLayout.findViewWithTag(labelID);
                                        textView.setText(getString(R.string.image_placeholder));
                                        filePaths.remove(labelID);
                                        v.setVisibility(View.GONE);
                                        for (int j = 0; j < customFields2.size(); j++) {
                                            if (customFields2.get(j).getLabelID().equalsIgnoreCase(labelID)) {
                                                customFields2.get(j).setValue("");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Here the check follows the copy above, so a field with a stored file keeps
                    // its default text colour.
                    if (TextUtils.isEmpty(field.getValue())) {
                        btnUpload.setTextColor(getResourceColor(R.color.light_gray));
                    }

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnUpload.getText().toString().equalsIgnoreCase(getString(R.string.image_placeholder))) {
                                filePaths.put(field.getLabelID(), "");
                                fileNames.put(field.getLabelID(), "");
                                currentUploadLabelId = field.getLabelID();
                                pendingUploadButton = docLayout.findViewById(R.id.btnUpload);
                                pendingUploadButton.setTextColor(getResourceColor(R.color.light_gray));
                                cameraRequested = false;
                                cameraPickPending = false;
                                hasDocument = true;
                                hasSecondaryDocument = true;
                                cameraHelper.requestPermissions(107);

                            } else {
                                if (filePaths.get(field.getLabelID()) != null) {
                                    File file = new File(filePaths.get(field.getLabelID()));
                                    if (file.exists()) {
                                        Intent intent = Helpers.intentWithAction(Intent.ACTION_VIEW);
                                        Uri uri = FileProvider.getUriForFile(Retailer_Edit.this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", file);
                                        intent.setDataAndType(uri, "image/*");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getBaseContext(),
                                                getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Pair<View, String> p1 = Pair.create((View) ivPreview, getString(R.string.list_to_detail));
                                    ActivityOptionsCompat activityOptions =
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(Retailer_Edit.this, p1);
                                    Intent intent = new Intent(Retailer_Edit.this, PicViewActivity.class);
                                    intent.putExtra("fileName", field.getValue());
                                    intent.putExtra("source", "custom");
                                    startActivity(intent, activityOptions.toBundle());
                                }
                            }
                        }
                    });

                    if (field.isIs_parent()) {
                        docLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(docLayout.getId() + "")) {
                            docLayout.setVisibility(View.VISIBLE);
                        } else {
                            docLayout.setVisibility(View.GONE);
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        attachButton.setClickable(false);
                        attachButton.setEnabled(false);
                        progressBar.setClickable(false);
                        progressBar.setEnabled(false);
                        btnUpload.setClickable(false);
                        btnUpload.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(docLayout);
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            objects = (String[]) objects;
            // Runs off the main thread. customFields2 is read only in onPostExecute, after this
            // returns.
            customFields2 = DBManager.requestCustomFields(false);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The raw AsyncTask calls this Object overload, which forwards to the String version
            // above. doInBackground always returns null, so the result passed there is null.
            onPostExecute((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
