package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Typed references to the views of the retailer_create_new2 layout, whose root must be a
 * RelativeLayout.
 */
public final class RetailerCreateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnCamera;

    @NonNull
    public final AppCompatImageView btnDelete;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnVerifyOtp;

    @NonNull
    public final MyCustomExpandableListView documentList;

    @NonNull
    public final EditText etContactNo;

    @NonNull
    public final EditText etDeal;

    @NonNull
    public final CustomFontTextView head;

    @NonNull
    public final ImageView imgViewForRetailer;

    @NonNull
    public final LinearLayout llStatutoryField;

    @NonNull
    public final RelativeLayout relativeLayoutForImage;

    @NonNull
    public final CustomFontTextView textViewDeal;

    @NonNull
    public final CustomFontTextView textViewDealWord;

    @NonNull
    public final CustomFontTextView tvStorePicText;

    /**
     * Private, so an instance only comes from bind, which has already checked that every view is
     * non-null.
     */
    private RetailerCreateBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatImageView btnCamera, @NonNull AppCompatImageView btnDelete,
                                  @NonNull Button btnSave, @NonNull Button btnVerifyOtp,
                                  @NonNull RelativeLayout contactlayout, @NonNull MyCustomExpandableListView documentList,
                                  @NonNull EditText etContactNo, @NonNull EditText etDeal,
                                  @NonNull LinearLayout firstParent, @NonNull CustomFontTextView head,
                                  @NonNull ImageView imgViewForRetailer, @NonNull ImageView ivSteps,
                                  @NonNull LinearLayout llStatutoryField,
                                  @NonNull RelativeLayout relImgViewForRetailer,
                                  @NonNull RelativeLayout relativeLayoutForImage,
                                  @NonNull RelativeLayout rlVerifyImage, @NonNull ScrollView svScroll,
                                  @NonNull CustomFontTextView textViewContact,
                                  @NonNull CustomFontTextView textViewDeal,
                                  @NonNull CustomFontTextView textViewDealWord,
                                  @NonNull CustomFontTextView tvStorePicText) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.btnVerifyOtp = btnVerifyOtp;
        this.documentList = documentList;
        this.etContactNo = etContactNo;
        this.etDeal = etDeal;
        this.head = head;
        this.imgViewForRetailer = imgViewForRetailer;
        this.llStatutoryField = llStatutoryField;
        this.relativeLayoutForImage = relativeLayoutForImage;
        this.textViewDeal = textViewDeal;
        this.textViewDealWord = textViewDealWord;
        this.tvStorePicText = tvStorePicText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetailerCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root is not added to any view and
        // gets no parent layout params; the caller attaches it.
        View root = inflater.inflate(R.layout.retailer_create_new2, null, false);
        return bind(root);
    }

    /**
     * Looks up each id in turn and stops at the first one missing. A missing view throws
     * NullPointerException naming that resource, so a partly bound instance is never returned.
     */
    @NonNull
    public static RetailerCreateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labelled block skips the return, and id still holds the id that
        // failed.
        missingId: {
            // id is set before each lookup so that the message after the block names the right
            // resource.
            id = R.id.btnCamera;
            AppCompatImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_verify_otp;
            Button btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyOtp == null) {
                break missingId;
            }

            // Some views are looked up only to require them: contactlayout, first_parent, ivSteps,
            // rel_imgViewForRetailer, rl_verify_image, svScroll and textView_contact. None of them
            // becomes a field, but any one of them missing still fails the bind.
            id = R.id.contactlayout;
            RelativeLayout contactlayout = ViewBindings.findChildViewById(rootView, id);
            if (contactlayout == null) {
                break missingId;
            }

            id = R.id.document_list;
            MyCustomExpandableListView documentList = ViewBindings.findChildViewById(rootView, id);
            if (documentList == null) {
                break missingId;
            }

            id = R.id.etContactNo;
            EditText etContactNo = ViewBindings.findChildViewById(rootView, id);
            if (etContactNo == null) {
                break missingId;
            }

            id = R.id.etDeal;
            EditText etDeal = ViewBindings.findChildViewById(rootView, id);
            if (etDeal == null) {
                break missingId;
            }

            id = R.id.first_parent;
            LinearLayout firstParent = ViewBindings.findChildViewById(rootView, id);
            if (firstParent == null) {
                break missingId;
            }

            id = R.id.head;
            CustomFontTextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.imgViewForRetailer;
            ImageView imgViewForRetailer = ViewBindings.findChildViewById(rootView, id);
            if (imgViewForRetailer == null) {
                break missingId;
            }

            id = R.id.ivSteps;
            ImageView ivSteps = ViewBindings.findChildViewById(rootView, id);
            if (ivSteps == null) {
                break missingId;
            }

            id = R.id.llStatutoryField;
            LinearLayout llStatutoryField = ViewBindings.findChildViewById(rootView, id);
            if (llStatutoryField == null) {
                break missingId;
            }

            id = R.id.rel_imgViewForRetailer;
            RelativeLayout relImgViewForRetailer = ViewBindings.findChildViewById(rootView, id);
            if (relImgViewForRetailer == null) {
                break missingId;
            }

            id = R.id.relativeLayoutForImage;
            RelativeLayout relativeLayoutForImage = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutForImage == null) {
                break missingId;
            }

            id = R.id.rl_verify_image;
            RelativeLayout rlVerifyImage = ViewBindings.findChildViewById(rootView, id);
            if (rlVerifyImage == null) {
                break missingId;
            }

            id = R.id.svScroll;
            ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
            if (svScroll == null) {
                break missingId;
            }

            id = R.id.textView_contact;
            CustomFontTextView textViewContact = ViewBindings.findChildViewById(rootView, id);
            if (textViewContact == null) {
                break missingId;
            }

            id = R.id.textView_deal;
            CustomFontTextView textViewDeal = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeal == null) {
                break missingId;
            }

            id = R.id.textView_dealWord;
            CustomFontTextView textViewDealWord = ViewBindings.findChildViewById(rootView, id);
            if (textViewDealWord == null) {
                break missingId;
            }

            id = R.id.tv_store_pic_text;
            CustomFontTextView tvStorePicText = ViewBindings.findChildViewById(rootView, id);
            if (tvStorePicText == null) {
                break missingId;
            }

            // The cast needs the root view to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new RetailerCreateBinding((RelativeLayout) rootView, btnCamera, btnDelete,
                    btnSave, btnVerifyOtp, contactlayout, documentList, etContactNo, etDeal,
                    firstParent, head, imgViewForRetailer, ivSteps, llStatutoryField,
                    relImgViewForRetailer, relativeLayoutForImage, rlVerifyImage, svScroll,
                    textViewContact, textViewDeal, textViewDealWord, tvStorePicText);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
