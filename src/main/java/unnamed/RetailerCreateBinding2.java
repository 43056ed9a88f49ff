package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomFontButton;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * {@see retailer_create_new3.xml}
 */
public final class RetailerCreateBinding2 implements ViewBinding {
    /**
     * Root of the inflated layout. It must be a RelativeLayout because inflate casts the inflated
     * view to that type before building the binding. It is also the view whose descendants were
     * searched for every other field.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is final and set once in the constructor. inflate never builds a
     * binding with a view missing, so none of these is null while the binding exists. Bound to
     * btnCamera, which must be a CustomFontButton in the layout.
     */
    @NonNull
    public final CustomFontButton btnCamera;

    /**
     * Bound to btnDelete but typed ImageView, so the layout element must be an ImageView or a
     * subclass. A different class makes the lookup in inflate fail with ClassCastException rather
     * than the missing-view message.
     */
    @NonNull
    public final ImageView btnDelete;

    /**
     * Typed as a plain Button, so any Button subclass in the layout satisfies it.
     */
    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText editLocality;

    /**
     * Bound to the id editTex_person_name. The field name does not match the id, so search the
     * layout by the id, not by this name.
     */
    @NonNull
    public final EditText editPersonName;

    /**
     * Bound to editTextCity. The next four fields follow the same pattern: editTextDistrict,
     * editTextPincode, editTextState and editTextStreet.
     */
    @NonNull
    public final EditText editCity;

    @NonNull
    public final EditText editDistrict;

    @NonNull
    public final EditText editPincode;

    @NonNull
    public final EditText editState;

    @NonNull
    public final EditText editStreet;

    /**
     * Bound to edittaluka, which is all lower case, unlike the other address ids.
     */
    @NonNull
    public final EditText editTaluka;

    @NonNull
    public final ImageView imgViewForPerson;

    /**
     * Bound to layout_customfields. The constructor parameter is spelled layoutCustomfields, so
     * keep both spellings in step when renaming.
     */
    @NonNull
    public final LinearLayout layoutCustomFields;

    /**
     * Bound to ll_contact_container. It arrives in the constructor as llContainerContact, with the
     * words in the opposite order to this field.
     */
    @NonNull
    public final LinearLayout llContactContainer;

    /**
     * Bound to ll_custom_details.
     */
    @NonNull
    public final LinearLayout llCustomDetails;

    /**
     * Bound to refresh_icon and typed AppCompatImageView, so the layout element must be that class
     * or a subclass.
     */
    @NonNull
    public final AppCompatImageView refreshIcon;

    /**
     * Bound to rel_bar. The two contact rows below map to rl_add_another_contact and
     * rl_add_contact.
     */
    @NonNull
    public final RelativeLayout relBar;

    @NonNull
    public final RelativeLayout rlAddAnotherContact;

    @NonNull
    public final RelativeLayout rlAddContact;

    @NonNull
    public final RecyclerView rvAssoCust;

    @NonNull
    public final RecyclerView rvRoute;

    /**
     * Bound to spinner_stage. The layout also holds spinner1, spinnercity and spinnerdistrict,
     * which inflate requires but the binding does not expose.
     */
    @NonNull
    public final MySpinner spinnerStage;

    /**
     * Bound to text_taluka.
     */
    @NonNull
    public final CustomFontTextView textTaluka;

    /**
     * Bound to textView2. inflate holds it in a local named customFontTextView before passing it
     * in.
     */
    @NonNull
    public final CustomFontTextView textView2;

    @NonNull
    public final CustomFontTextView textViewAddAssoCust;

    @NonNull
    public final CustomFontTextView textViewAddRoute;

    /**
     * Bound to textView_asso_cust. By contrast, textViewAddAssoCust and textViewNoAsso use ids
     * that match their names.
     */
    @NonNull
    public final CustomFontTextView textViewAssoCust;

    /**
     * Bound to textView_name.
     */
    @NonNull
    public final CustomFontTextView textViewName;

    @NonNull
    public final CustomFontTextView textViewNoAsso;

    /**
     * Bound to textView_route.
     */
    @NonNull
    public final CustomFontTextView textViewRoute;

    /**
     * Bound to textViewsr_name.
     */
    @NonNull
    public final CustomFontTextView textViewSrName;

    /**
     * Bound to tv_spinner_stage_text.
     */
    @NonNull
    public final CustomFontTextView tvSpinnerStageText;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llChildAddress;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final RelativeLayout relativeLayoutAssoCust;

    /**
     * Called only from inflate, with every view inflate looked up, in the same order as that call.
     * Many neighbouring parameters share a type, such as eight EditTexts and many
     * CustomFontTextViews. A swapped argument therefore compiles and silently binds the wrong
     * view.
     */
    private RetailerCreateBinding2(@NonNull RelativeLayout rootView,
                                   @NonNull CustomFontButton btnCamera, @NonNull ImageView btnDelete,
                                   @NonNull Button btnSave, @NonNull ImageButton buttonDeletelandine,
                                   @NonNull Button buttonMoredetails, @NonNull CheckBox checkBox1, @NonNull EditText editLocality,
                                   @NonNull EditText editPersonName, @NonNull EditText editCity, @NonNull EditText editDistrict,
                                   @NonNull EditText editPincode, @NonNull EditText editState, @NonNull EditText editStreet,
                                   @NonNull EditText editTaluka, @NonNull LinearLayout firstParent,
                                   @NonNull ImageView imageviewLandline, @NonNull ImageView imgViewForPerson,
                                   @NonNull ImageView ivSteps, @NonNull RelativeLayout landlinelayout,
                                   @NonNull LinearLayout layoutCustomfields, @NonNull LinearLayout llAddress,
                                   @NonNull LinearLayout llChildAddress, @NonNull LinearLayout llContainerContact,
                                   @NonNull LinearLayout llCustomDetails, @NonNull LinearLayout llMain,
                                   @NonNull CustomFontTextView pincodeRefresh, @NonNull AppCompatImageView refreshIcon,
                                   @NonNull RelativeLayout relBar, @NonNull RelativeLayout relativeLayout5,
                                   @NonNull RelativeLayout relativeLayoutAssoCust,
                                   @NonNull RelativeLayout relativeLayoutForImageContactPerson,
                                   @NonNull RelativeLayout rlAddAnotherContact, @NonNull RelativeLayout rlAddContact,
                                   @NonNull RecyclerView rvAssoCust, @NonNull RecyclerView rvRoute, @NonNull MySpinner spinner1,
                                   @NonNull MySpinner spinnerStage, @NonNull MySpinner spinnercity,
                                   @NonNull MySpinner spinnerdistrict, @NonNull ScrollView svScroll, @NonNull CustomFontTextView textTaluka,
                                   @NonNull CustomFontTextView textView2, @NonNull CustomFontTextView textViewAddAssoCust,
                                   @NonNull CustomFontTextView textViewAddRoute,
                                   @NonNull CustomFontTextView textViewAdditionalcontacts,
                                   @NonNull CustomFontTextView textViewAddress, @NonNull CustomFontTextView textViewAssoCust,
                                   @NonNull CustomFontTextView textViewCity, @NonNull CustomFontTextView textViewDistrict,
                                   @NonNull CustomFontTextView textViewName, @NonNull CustomFontTextView textViewNoAsso,
                                   @NonNull CustomFontTextView textViewRoute, @NonNull CustomFontTextView textViewState,
                                   @NonNull CustomFontTextView textViewSrName, @NonNull CustomFontTextView tvAddContact,
                                   @NonNull TextView tvAddContactHide,
                                   @NonNull CustomFontTextView tvCustomerImageTitle,
                                   @NonNull CustomFontTextView tvCustomerNameTitle,
                                   @NonNull CustomFontTextView tvSpinnerStageText,
                                   @NonNull CustomFontTextView tvStorePicText) {
        // Only the views with a public field are kept. The remaining parameters are accepted and
        // not stored, so they stay reachable only through findViewById on the root.
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.editLocality = editLocality;
        this.editPersonName = editPersonName;
        this.editCity = editCity;
        this.editDistrict = editDistrict;
        this.editPincode = editPincode;
        this.editState = editState;
        this.editStreet = editStreet;
        this.editTaluka = editTaluka;
        this.imgViewForPerson = imgViewForPerson;
        this.layoutCustomFields = layoutCustomfields;
        this.llContactContainer = llContainerContact;
        this.llCustomDetails = llCustomDetails;
        this.refreshIcon = refreshIcon;
        this.relBar = relBar;
        this.rlAddAnotherContact = rlAddAnotherContact;
        this.rlAddContact = rlAddContact;
        this.rvAssoCust = rvAssoCust;
        this.rvRoute = rvRoute;
        this.spinnerStage = spinnerStage;
        this.textTaluka = textTaluka;
        this.textView2 = textView2;
        this.textViewAddAssoCust = textViewAddAssoCust;
        this.textViewAddRoute = textViewAddRoute;
        this.textViewAssoCust = textViewAssoCust;
        this.textViewName = textViewName;
        this.textViewNoAsso = textViewNoAsso;
        this.textViewRoute = textViewRoute;
        this.textViewSrName = textViewSrName;
        this.tvSpinnerStageText = tvSpinnerStageText;
        this.llAddress = llAddress;
        this.llChildAddress = llChildAddress;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayoutAssoCust = relativeLayoutAssoCust;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Required by ViewBinding. The root has no parent until the caller adds it to a container or
     * sets it as content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates retailer_create_new3 and binds its views. It either returns a fully populated
     * binding or throws; it never returns null. Every view looked up below is required, including
     * views the binding does not keep.
     */
    @NonNull
    public static RetailerCreateBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's own layout_ attributes are not turned into
        // layout params. The caller supplies those when attaching getRoot().
        View view = inflater.inflate(R.layout.retailer_create_new3, null, false);
        // Holds the id of the lookup in progress. Each step sets it before searching, so when a
        // search returns null and control falls out of the nest, id names exactly the view that
        // was missing.
        int id;
        id = R.id.btnCamera;
        // findChildViewById searches the root's descendants, not the root itself. The result is
        // cast to the local's declared type, so a layout element of the wrong class throws
        // ClassCastException here instead of reaching the missing-view message.
        CustomFontButton customFontButton = ViewBindings.findChildViewById(view, R.id.btnCamera);
        if (customFontButton != null) {
            id = R.id.btnDelete;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.btnDelete);
            if (imageView != null) {
                id = R.id.btnSave;
                Button button = ViewBindings.findChildViewById(view, R.id.btnSave);
                if (button != null) {
                    // button_deletelandine, checkBox1 and the other views without a field are
                    // still required. If the layout drops any of them, inflate throws, even though
                    // the binding never hands that view out.
                    id = R.id.button_deletelandine;
                    ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.button_deletelandine);
                    if (imageButton != null) {
                        id = R.id.button_moredetails;
                        Button button2 = ViewBindings.findChildViewById(view, R.id.button_moredetails);
                        if (button2 != null) {
                            id = R.id.checkBox1;
                            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkBox1);
                            if (checkBox != null) {
                                id = R.id.editLocality;
                                EditText editText = ViewBindings.findChildViewById(view, R.id.editLocality);
                                if (editText != null) {
                                    id = R.id.editTex_person_name;
                                    EditText editText2 = ViewBindings.findChildViewById(view, R.id.editTex_person_name);
                                    if (editText2 != null) {
                                        id = R.id.editTextCity;
                                        EditText editText3 = ViewBindings.findChildViewById(view, R.id.editTextCity);
                                        if (editText3 != null) {
                                            id = R.id.editTextDistrict;
                                            EditText editText4 = ViewBindings.findChildViewById(view, R.id.editTextDistrict);
                                            if (editText4 != null) {
                                                id = R.id.editTextPincode;
                                                EditText editText5 = ViewBindings.findChildViewById(view, R.id.editTextPincode);
                                                if (editText5 != null) {
                                                    id = R.id.editTextState;
                                                    EditText editText6 = ViewBindings.findChildViewById(view, R.id.editTextState);
                                                    if (editText6 != null) {
                                                        id = R.id.editTextStreet;
                                                        EditText editText7 = ViewBindings.findChildViewById(view, R.id.editTextStreet);
                                                        if (editText7 != null) {
                                                            id = R.id.edittaluka;
                                                            EditText editText8 = ViewBindings.findChildViewById(view, R.id.edittaluka);
                                                            if (editText8 != null) {
                                                                // first_parent, imageview_landline, ivSteps,
                                                                // landlinelayout, llAddress and llChildAddress are
                                                                // checked here but not kept by the binding.
                                                                id = R.id.first_parent;
                                                                LinearLayout firstParent = ViewBindings.findChildViewById(view, R.id.first_parent);
                                                                if (firstParent != null) {
                                                                    id = R.id.imageview_landline;
                                                                    ImageView imageViewLandline = ViewBindings.findChildViewById(view, R.id.imageview_landline);
                                                                    if (imageViewLandline != null) {
                                                                        id = R.id.imgViewForPerson;
                                                                        ImageView imgViewForPerson = ViewBindings.findChildViewById(view, R.id.imgViewForPerson);
                                                                        if (imgViewForPerson != null) {
                                                                            id = R.id.ivSteps;
                                                                            ImageView ivSteps = ViewBindings.findChildViewById(view, R.id.ivSteps);
                                                                            if (ivSteps != null) {
                                                                                id = R.id.landlinelayout;
                                                                                RelativeLayout landlinelayout = ViewBindings.findChildViewById(view, R.id.landlinelayout);
                                                                                if (landlinelayout != null) {
                                                                                    id = R.id.layout_customfields;
                                                                                    LinearLayout layoutCustomfields = ViewBindings.findChildViewById(view, R.id.layout_customfields);
                                                                                    if (layoutCustomfields != null) {
                                                                                        id = R.id.llAddress;
                                                                                        LinearLayout llAddress = ViewBindings.findChildViewById(view, R.id.llAddress);
                                                                                        if (llAddress != null) {
                                                                                            id = R.id.llChildAddress;
                                                                                            LinearLayout llChildAddress = ViewBindings.findChildViewById(view, R.id.llChildAddress);
                                                                                            if (llChildAddress != null) {
                                                                                                id = R.id.ll_contact_container;
                                                                                                LinearLayout llContactContainer = ViewBindings.findChildViewById(view, R.id.ll_contact_container);
                                                                                                if (llContactContainer != null) {
                                                                                                // From here the indentation stays flat, but each if
                                                                                                // is still nested. Its closing brace sits below in
                                                                                                // reverse order, and all of them must close before
                                                                                                // the final throw.
                                                                                                id = R.id.ll_custom_details;
                                                                                                LinearLayout llCustomDetails = ViewBindings.findChildViewById(view, R.id.ll_custom_details);
                                                                                                if (llCustomDetails != null) {
                                                                                                id = R.id.ll_main;
                                                                                                LinearLayout llMain = ViewBindings.findChildViewById(view, R.id.ll_main);
                                                                                                if (llMain != null) {
                                                                                                id = R.id.pincode_refresh;
                                                                                                CustomFontTextView pincodeRefresh = ViewBindings.findChildViewById(view, R.id.pincode_refresh);
                                                                                                if (pincodeRefresh != null) {
                                                                                                id = R.id.refresh_icon;
                                                                                                AppCompatImageView refreshIcon = ViewBindings.findChildViewById(view, R.id.refresh_icon);
                                                                                                if (refreshIcon != null) {
                                                                                                id = R.id.rel_bar;
                                                                                                RelativeLayout relBar = ViewBindings.findChildViewById(view, R.id.rel_bar);
                                                                                                if (relBar != null) {
                                                                                                id = R.id.relativeLayout5;
                                                                                                RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(view, R.id.relativeLayout5);
                                                                                                if (relativeLayout5 != null) {
                                                                                                id = R.id.relativeLayoutAssoCust;
                                                                                                RelativeLayout relativeLayoutAssoCust = ViewBindings.findChildViewById(view, R.id.relativeLayoutAssoCust);
                                                                                                if (relativeLayoutAssoCust != null) {
                                                                                                id = R.id.relativeLayoutForImageContactPerson;
                                                                                                RelativeLayout relativeLayoutForImageContactPerson = ViewBindings.findChildViewById(view, R.id.relativeLayoutForImageContactPerson);
                                                                                                if (relativeLayoutForImageContactPerson != null) {
                                                                                                id = R.id.rl_add_another_contact;
                                                                                                RelativeLayout rlAddAnotherContact = ViewBindings.findChildViewById(view, R.id.rl_add_another_contact);
                                                                                                if (rlAddAnotherContact != null) {
                                                                                                id = R.id.rl_add_contact;
                                                                                                RelativeLayout rlAddContact = ViewBindings.findChildViewById(view, R.id.rl_add_contact);
                                                                                                if (rlAddContact != null) {
                                                                                                id = R.id.rvAssoCust;
                                                                                                RecyclerView rvAssoCust = ViewBindings.findChildViewById(view, R.id.rvAssoCust);
                                                                                                if (rvAssoCust != null) {
                                                                                                id = R.id.rvRoute;
                                                                                                RecyclerView rvRoute = ViewBindings.findChildViewById(view, R.id.rvRoute);
                                                                                                if (rvRoute != null) {
                                                                                                // spinner1, spinnercity and spinnerdistrict must
                                                                                                // exist and be MySpinner instances. Only
                                                                                                // spinner_stage is exposed as a field.
                                                                                                id = R.id.spinner1;
                                                                                                MySpinner spinner1 = ViewBindings.findChildViewById(view, R.id.spinner1);
                                                                                                if (spinner1 != null) {
                                                                                                id = R.id.spinner_stage;
                                                                                                MySpinner spinnerStage = ViewBindings.findChildViewById(view, R.id.spinner_stage);
                                                                                                if (spinnerStage != null) {
                                                                                                id = R.id.spinnercity;
                                                                                                MySpinner spinnercity = ViewBindings.findChildViewById(view, R.id.spinnercity);
                                                                                                if (spinnercity != null) {
                                                                                                id = R.id.spinnerdistrict;
                                                                                                MySpinner spinnerdistrict = ViewBindings.findChildViewById(view, R.id.spinnerdistrict);
                                                                                                if (spinnerdistrict != null) {
                                                                                                id = R.id.svScroll;
                                                                                                ScrollView svScroll = ViewBindings.findChildViewById(view, R.id.svScroll);
                                                                                                if (svScroll != null) {
                                                                                                id = R.id.text_taluka;
                                                                                                CustomFontTextView textTaluka = ViewBindings.findChildViewById(view, R.id.text_taluka);
                                                                                                if (textTaluka != null) {
                                                                                                id = R.id.textView2;
                                                                                                // The textView2 view is held as customFontTextView
                                                                                                // and passed in the textView2 position of the
                                                                                                // constructor.
                                                                                                CustomFontTextView customFontTextView = ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                                if (customFontTextView != null) {
                                                                                                id = R.id.textViewAddAssoCust;
                                                                                                CustomFontTextView textViewAddAssoCust = ViewBindings.findChildViewById(view, R.id.textViewAddAssoCust);
                                                                                                if (textViewAddAssoCust != null) {
                                                                                                id = R.id.textViewAddRoute;
                                                                                                CustomFontTextView textViewAddRoute = ViewBindings.findChildViewById(view, R.id.textViewAddRoute);
                                                                                                if (textViewAddRoute != null) {
                                                                                                id = R.id.textView_additionalcontacts;
                                                                                                CustomFontTextView textViewAdditionalcontacts = ViewBindings.findChildViewById(view, R.id.textView_additionalcontacts);
                                                                                                if (textViewAdditionalcontacts != null) {
                                                                                                id = R.id.textView_address;
                                                                                                CustomFontTextView textViewAddress = ViewBindings.findChildViewById(view, R.id.textView_address);
                                                                                                if (textViewAddress != null) {
                                                                                                id = R.id.textView_asso_cust;
                                                                                                CustomFontTextView textViewAssoCust = ViewBindings.findChildViewById(view, R.id.textView_asso_cust);
                                                                                                if (textViewAssoCust != null) {
                                                                                                id = R.id.textView_city;
                                                                                                CustomFontTextView textViewCity = ViewBindings.findChildViewById(view, R.id.textView_city);
                                                                                                if (textViewCity != null) {
                                                                                                id = R.id.textView_district;
                                                                                                CustomFontTextView textViewDistrict = ViewBindings.findChildViewById(view, R.id.textView_district);
                                                                                                if (textViewDistrict != null) {
                                                                                                id = R.id.textView_name;
                                                                                                CustomFontTextView textViewName = ViewBindings.findChildViewById(view, R.id.textView_name);
                                                                                                if (textViewName != null) {
                                                                                                id = R.id.textViewNoAsso;
                                                                                                CustomFontTextView textViewNoAsso = ViewBindings.findChildViewById(view, R.id.textViewNoAsso);
                                                                                                if (textViewNoAsso != null) {
                                                                                                id = R.id.textView_route;
                                                                                                CustomFontTextView textViewRoute = ViewBindings.findChildViewById(view, R.id.textView_route);
                                                                                                if (textViewRoute != null) {
                                                                                                id = R.id.textView_state;
                                                                                                CustomFontTextView textViewState = ViewBindings.findChildViewById(view, R.id.textView_state);
                                                                                                if (textViewState != null) {
                                                                                                id = R.id.textViewsr_name;
                                                                                                CustomFontTextView textViewSrName = ViewBindings.findChildViewById(view, R.id.textViewsr_name);
                                                                                                if (textViewSrName != null) {
                                                                                                id = R.id.tv_addContact;
                                                                                                CustomFontTextView tvAddContact = ViewBindings.findChildViewById(view, R.id.tv_addContact);
                                                                                                if (tvAddContact != null) {
                                                                                                id = R.id.tv_addContact_hide;
                                                                                                // tv_addContact_hide only needs to be a TextView,
                                                                                                // unlike its CustomFontTextView neighbours.
                                                                                                TextView tvAddContactHide = ViewBindings.findChildViewById(view, R.id.tv_addContact_hide);
                                                                                                if (tvAddContactHide != null) {
                                                                                                id = R.id.tv_customer_image_title;
                                                                                                CustomFontTextView tvCustomerImageTitle = ViewBindings.findChildViewById(view, R.id.tv_customer_image_title);
                                                                                                if (tvCustomerImageTitle != null) {
                                                                                                id = R.id.tv_customer_name_title;
                                                                                                CustomFontTextView tvCustomerNameTitle = ViewBindings.findChildViewById(view, R.id.tv_customer_name_title);
                                                                                                if (tvCustomerNameTitle != null) {
                                                                                                id = R.id.tv_spinner_stage_text;
                                                                                                CustomFontTextView tvSpinnerStageText = ViewBindings.findChildViewById(view, R.id.tv_spinner_stage_text);
                                                                                                if (tvSpinnerStageText != null) {
                                                                                                id = R.id.tv_store_pic_text;
                                                                                                CustomFontTextView tvStorePicText = ViewBindings.findChildViewById(view, R.id.tv_store_pic_text);
                                                                                                if (tvStorePicText != null) {
                                                                                                    // Reached only when every lookup succeeded. The cast
                                                                                                    // requires the layout's root element to be a
                                                                                                    // RelativeLayout. Argument order must match the
                                                                                                    // constructor's parameter list exactly.
                                                                                                    return new RetailerCreateBinding2((RelativeLayout) view,
                                                                                                            customFontButton, imageView, button, imageButton, button2, checkBox,
                                                                                                            editText, editText2, editText3, editText4, editText5, editText6,
                                                                                                            editText7, editText8, firstParent, imageViewLandline, imgViewForPerson,
                                                                                                            ivSteps, landlinelayout, layoutCustomfields, llAddress, llChildAddress,
                                                                                                            llContactContainer, llCustomDetails, llMain, pincodeRefresh, refreshIcon,
                                                                                                            relBar, relativeLayout5, relativeLayoutAssoCust,
                                                                                                            relativeLayoutForImageContactPerson, rlAddAnotherContact, rlAddContact,
                                                                                                            rvAssoCust, rvRoute, spinner1, spinnerStage, spinnercity,
                                                                                                            spinnerdistrict, svScroll, textTaluka, customFontTextView,
                                                                                                            textViewAddAssoCust, textViewAddRoute,
                                                                                                            textViewAdditionalcontacts, textViewAddress, textViewAssoCust,
                                                                                                            textViewCity, textViewDistrict, textViewName, textViewNoAsso,
                                                                                                            textViewRoute, textViewState, textViewSrName, tvAddContact,
                                                                                                            tvAddContactHide, tvCustomerImageTitle, tvCustomerNameTitle,
                                                                                                            tvSpinnerStageText, tvStorePicText);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns.
        // getResourceName gives the full name of the form package:id/entry, for example ending in
        // id/btnSave when btnSave was absent.
        String missingId1 = view.getResources().getResourceName(id);
        // Throwing here, instead of returning null, surfaces the missing id at inflate time rather
        // than as a later null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
