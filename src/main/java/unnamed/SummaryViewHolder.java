package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity;
import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Signature;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Summary section of the order summary screen. It holds the order picture, signature, remarks and
 * ship-to, bill-to and influencer selections, and copies them into an Order through fillOrder. The
 * item view must be inflated with an OrderSummaryViewTypeActivity context, because the constructor
 * casts to it.
 */
public class SummaryViewHolder extends RecyclerView.ViewHolder {

    /* <------------------Static Strings------------------> */
    private static final String PICTURE_PATH = "fileName",
            PICTURE_SOURCE = "source",
            PROFILE = "profile",
            URL = "url",
            FROM_SERVER = "fromServer";
    private final RelativeLayout shipToLayout;
    private LinearLayout checkboxContainer;

    /* <------------------Member Variables------------------> */
    private String picturePath, signaturePath = "";
    private Bitmap previewBitmap;
    private File outputFile;
    private AppCompatTextView signatureTitle, signatureHint;
    private AppCompatImageView signatureImage;
    private AppCompatEditText remarksInput;
    private FrameLayout previewContainer;
    private AppCompatImageButton eraseButton;
    ImageView previewImage;
    private ImageView deletePictureButton, infoIcon;
    private AppCompatCheckBox confirmDeliveryBox, markPaymentBox;
    private RelativeLayout mslLayout, fslLayout, cslLayout;
    private LinearLayout noMslFslLayout;
    private AppCompatTextView quantityText;
    List<CustomQuestionModel> customQuestions = new ArrayList<>();
    private AppCompatTextView mslMtdText, fslMtdText, influencerText;
    private String outputFilePath;
    private boolean signed, allowSignatureInSecondaryOrder, canMarkPayment, hasSavedOrder;
    OrderSummaryViewTypeActivity activity;
    private SummaryHost host;
    private Retailer retailer;
    Order order;
    private String mode;
    boolean isSecondaryFlow, isMainFlow, isDraft, isEdit;

    private AppCompatTextView retailerNameText, addressText;
    private AppCompatTextView shipToTitle, billToTitle, billToAddress, billToChange, shipToDesc, shipToAddressText,
            shipToChange, influencerTitle, influencerAddress, influencerChange,
            mslPercent, cslPercent;
    private ImageView mslEmoji;
    private ProgressBar mslProgress, fslProgress, cslProgress;
    private AppCompatTextView fslPercent;
    private ImageView fslEmoji, cslEmoji;
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    DataStoreManager dataStore;
    boolean sellingPriceWithoutTax = false, showInfluencer, showPaymentSection, showPaymentFlag, hideBillTo;

    public SummaryViewHolder(View itemView,
                             boolean hideBillToMsl,
                             boolean isReturn,
                             boolean hasSaved,
                             String orderMode,
                             List<CustomQuestionModel> questions,
                             boolean isDelivered,
                             ArrayList<ProductLineItem> products,
                             String role,
                             boolean secondary,
                             boolean markPayment,
                             boolean mainFlow,
                             boolean draft,
                             boolean secondaryFlow,
                             boolean edit) {
        super(itemView);

        hasSavedOrder = hasSaved;
        mode = orderMode;
        isSecondaryFlow = secondaryFlow;
        customQuestions = questions;
        isMainFlow = mainFlow;
        isDraft = draft;
        isEdit = edit;

        // Throws ClassCastException if the item view's context is any other Context, for example
        // an application context or a wrapper.
        this.activity = (OrderSummaryViewTypeActivity) itemView.getContext();

        this.host = activity;
        this.retailer = activity.getRetailer();
        this.canMarkPayment = activity.isFromServer();

        // host and activity are the same object, so this cast to Context always succeeds once the
        // cast above has passed.
        this.allowSignatureInSecondaryOrder = DataStoreManager.Companion.getStore((Context) host, "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.allowSignatureInSecondaryOrderKey, false);
        // Runs before any view lookup because it needs only the activity's fragment manager. The
        // question fragments go into R.id.ll_questions_section in the activity's hierarchy, not
        // into this item view.
        rebuildQuestions(questions, false);

        RelativeLayout summaryFieldsContainer = itemView.findViewById(R.id.ll_summary_fields);
        RelativeLayout distributorLayout = itemView.findViewById(R.id.rl_distributor);
        TextView distributorNameText = itemView.findViewById(R.id.tv_distributor_name);
        TextView distributorAddressText = itemView.findViewById(R.id.tv_distributor_address);
        shipToLayout = itemView.findViewById(R.id.rl_ship_to);
        checkboxContainer = itemView.findViewById(R.id.ll_checkbox_container);
        confirmDeliveryBox = itemView.findViewById(R.id.cb_confirm_delivery);
        markPaymentBox = itemView.findViewById(R.id.cb_mark_payment);
        signatureTitle = itemView.findViewById(R.id.tv_title_order_signature);
        signatureImage = itemView.findViewById(R.id.iv_signature);
        signatureHint = itemView.findViewById(R.id.tv_signature_default);
        LinearLayout signatureContainer = itemView.findViewById(R.id.ll_parent_signature);
        remarksInput = itemView.findViewById(R.id.et_remarks);
        retailerNameText = itemView.findViewById(R.id.tv_retailer_name);
        addressText = itemView.findViewById(R.id.tvAddress);
        previewContainer = itemView.findViewById(R.id.fl_preview_image_custom);
        previewImage = itemView.findViewById(R.id.iv_preview);
        eraseButton = itemView.findViewById(R.id.ib_summary_sign_erase);
        deletePictureButton = itemView.findViewById(R.id.iv_cross);
        infoIcon = itemView.findViewById(R.id.img_info);
        TextView noMslFslText = itemView.findViewById(R.id.tv_no_mslfsl);
        LinearLayout noMslFslLayoutTemp = itemView.findViewById(R.id.ll_no_mslfsl);
        mslLayout = itemView.findViewById(R.id.rlMsl);
        fslLayout = itemView.findViewById(R.id.rlFsl);
        cslLayout = itemView.findViewById(R.id.rlCsl);
        ImageView mslfslEmoji = itemView.findViewById(R.id.iv_mslfsl);
        RelativeLayout billContainer = itemView.findViewById(R.id.rl_bill);
        RelativeLayout shipContainer = itemView.findViewById(R.id.rl_ship);
        RelativeLayout referringContainer = itemView.findViewById(R.id.rl_referring);

        shipToTitle = itemView.findViewById(R.id.tv_ship_to_title);
        billToTitle = itemView.findViewById(R.id.tv_bill_to_title);
        billToAddress = itemView.findViewById(R.id.tv_bill_to_address);
        billToChange = itemView.findViewById(R.id.tv_bill_to_change);
        shipToDesc = itemView.findViewById(R.id.tv_ship_to_desc);
        shipToAddressText = itemView.findViewById(R.id.tv_ship_to_address);
        shipToChange = itemView.findViewById(R.id.tv_ship_to_change);
        influencerTitle = itemView.findViewById(R.id.tv_influencer_title);
        influencerAddress = itemView.findViewById(R.id.tv_influencer_address);
        influencerChange = itemView.findViewById(R.id.tv_influencer_change);
        mslPercent = itemView.findViewById(R.id.tv_Percent_msl);
        cslPercent = itemView.findViewById(R.id.tv_Percent_csl);
        mslEmoji = itemView.findViewById(R.id.msl_emoji_change);
        mslProgress = itemView.findViewById(R.id.pb_msl);
        fslProgress = itemView.findViewById(R.id.pb_fsl);
        cslProgress = itemView.findViewById(R.id.pb_csl);
        fslPercent = itemView.findViewById(R.id.tv_fsl_percent);
        fslEmoji = itemView.findViewById(R.id.fsl_emoji_change);
        cslEmoji = itemView.findViewById(R.id.csl_emoji_change);
        noMslFslLayout = this.itemView.findViewById(R.id.ll_no_mslfsl);
        quantityText = itemView.findViewById(R.id.txtViewForQuantity);
        mslMtdText = itemView.findViewById(R.id.tv_msl_mtd);
        fslMtdText = itemView.findViewById(R.id.tv_fsl_mtd);
        influencerText = itemView.findViewById(R.id.tv_influencer);
        RelativeLayout influencerContainer = itemView.findViewById(R.id.rl_influencer);
        dataStore = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        sellingPriceWithoutTax = dataStore.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);
        showInfluencer = dataStore.getBoolean(PreferenceKeys.enableOrderInfluencerKey, false);
        showPaymentSection = dataStore.getBoolean(PreferenceKeys.externalOrderPriceKey, false);
        showPaymentFlag = dataStore.getBoolean(PreferenceKeys.restrictedForOrderApprovalKey, false);
        hideBillTo = dataStore.getBoolean(PreferenceKeys.isMultipleDispatchRequestEnableKey, false);
        boolean isDeliveryAllowed = dataStore.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);

        // The bill-to change link is hidden only when multiple dispatch is on and delivery is off.
        // Every other combination keeps its layout default.
        if (hideBillTo && !isDeliveryAllowed) {
            billToChange.setVisibility(View.GONE);
        }

        if (showInfluencer) {
            influencerText.setVisibility(View.VISIBLE);
            influencerContainer.setVisibility(View.VISIBLE);
        }

        if (!sellingPriceWithoutTax) {
            quantityText.setText(this.activity.getResources().getString(R.string.selling_price_with_tax));
        } else {
            quantityText.setText(this.activity.getResources().getString(R.string.selling_price_without_tax));
        }

        // Default state before any bind: ship-to editable, signature empty, no preview. Mode "5"
        // and bind may change these later.
        shipToAddressText.setVisibility(View.VISIBLE);
        shipToChange.setVisibility(View.VISIBLE);
        shipToLayout.setVisibility(View.VISIBLE);
        shipToDesc.setVisibility(View.GONE);
        // The label is capitalized by Utils before it is placed into the title format string.
        signatureTitle.setText(activity.getString(R.string.title_signature,
                Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
        signatureImage.setVisibility(View.GONE);
        signatureHint.setVisibility(View.VISIBLE);
        eraseButton.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);

        signatureHint.setOnClickListener(clickListener);
        previewImage.setOnClickListener(clickListener);
        deletePictureButton.setOnClickListener(clickListener);
        eraseButton.setOnClickListener(clickListener);

        remarksInput.addTextChangedListener(new RemarksWatcher(this));

        // The listener is attached before the setChecked calls below. Those programmatic changes
        // therefore also enable or disable the payment box and notify the host.
        confirmDeliveryBox.setOnCheckedChangeListener(checkedChangeListener);
        markPaymentBox.setOnCheckedChangeListener(checkedChangeListener);

        // Returns and saved orders show only the ship-to block. New orders show all blocks unless
        // hideBillToMsl hides them all.
        if (!isReturn && !hasSaved) {
            if (hideBillToMsl) {
                billContainer.setVisibility(View.GONE);
                shipContainer.setVisibility(View.GONE);
                referringContainer.setVisibility(View.GONE);
                summaryFieldsContainer.setVisibility(View.GONE);
            } else {
                billContainer.setVisibility(View.VISIBLE);
                shipContainer.setVisibility(View.VISIBLE);
                referringContainer.setVisibility(View.VISIBLE);
                summaryFieldsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            billContainer.setVisibility(View.GONE);
            shipContainer.setVisibility(View.VISIBLE);
            referringContainer.setVisibility(View.GONE);
            summaryFieldsContainer.setVisibility(View.GONE);
        }

        // Starts with delivery confirmed. Through the listener this also enables markPaymentBox
        // and calls setDeliveryEnabled(true) on the host.
        if (markPayment && role.equalsIgnoreCase("1") && AppController.getUserRole().equalsIgnoreCase("2")) {
            confirmDeliveryBox.setChecked(true);
        }

        // The info popup is wired whenever the order is delivered, but the icon is only made
        // visible in the secondary branch with a non-empty product list.
        if (isDelivered) {
            if (ListUtils.isNotEmpty(products)) {
                if (secondary) {
                    // Unchecking through the listener calls setProceedOnly(false) and then
                    // setDeliveryEnabled(false). Both boxes are then locked and dimmed to 0.4
                    // alpha.
                    confirmDeliveryBox.setChecked(false);
                    confirmDeliveryBox.setEnabled(false);
                    confirmDeliveryBox.setAlpha(0.4f);
                    markPaymentBox.setChecked(false);
                    markPaymentBox.setEnabled(false);
                    markPaymentBox.setAlpha(0.4f);

                    infoIcon.setVisibility(View.VISIBLE);
                } else {
                    infoIcon.setVisibility(View.GONE);
                }
            }

            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int location[] = new int[2];
                    infoIcon.getLocationOnScreen(location);

                    int x = location[0];
                    int y = location[1];

                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.van_popup, null);

                    TextView innerTxt = layout.findViewById(R.id.text_van);
                    // Uses case-sensitive equals, while the check above uses equalsIgnoreCase for
                    // the same role values.
                    if (role.equals("1") && AppController.getUserRole().equals("2")) {
                        innerTxt.setText(Html.fromHtml(activity.getString(R.string.confirm_delivery_van_stock_info, AppController.getInstance().getDistributorLabel())));
                    } else {
                        innerTxt.setText(Html.fromHtml(activity.getString(R.string.confirm_delivery_distributor_stock_info, AppController.getInstance().getDistributorLabel())));
                    }
                    PopupWindow pw = new PopupWindow(layout,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pw.showAtLocation(infoIcon, Gravity.RIGHT | Gravity.TOP, x, y);

                    // Any touch on the popup content dismisses it and consumes the event. The
                    // popup is focusable, so touches outside it also close it.
                    layout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            pw.dismiss();
                            return true;
                        }
                    });
                }
            });

        }

        // All three pickers use request code 2. The activity can tell the results apart only by
        // the "type" extra: "ship", "bill_to" or "influence". Each starts with an empty associated
        // list.
        shipToChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SelectAssociateCustomerActivity.class);
                intent.putExtra("retailer", retailer);
                intent.putExtra("fromOrder", true);
                intent.putExtra("type", "ship");
                intent.putExtra("associatedList", new ArrayList<>());
                activity.startActivityForResult(intent, 2);
            }
        });

        billToChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectAssociateCustomerActivity.class);
                intent.putExtra("retailer", retailer);
                intent.putExtra("fromOrder", true);
                intent.putExtra("type", "bill_to");
                intent.putExtra("associatedList", new ArrayList<>());
                activity.startActivityForResult(intent, 2);
            }
        });

        influencerChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectAssociateCustomerActivity.class);
                intent.putExtra("retailer", retailer);
                intent.putExtra("fromOrder", true);
                intent.putExtra("type", "influence");
                intent.putExtra("associatedList", new ArrayList<>());
                activity.startActivityForResult(intent, 2);
            }
        });

        // bind applies the same override again. Its checkbox visibility logic would otherwise show
        // the container again for this mode.
        if (orderMode.equals("5")) {
            checkboxContainer.setVisibility(View.GONE);
            shipToDesc.setVisibility(View.VISIBLE);
            shipToLayout.setVisibility(View.GONE);
        }

        if (retailer != null) {
            distributorLayout.setVisibility(View.VISIBLE);
            // The distributor is looked up from the retailer held at construction time. A later
            // setRetailer does not refresh this block.
            Distributor distributor = this.activity.datasource.fetchDistributor(retailer.distributor_id);
            distributorNameText.setText(distributor.getName());

            // Joined with single spaces, so a null part appears as the text "null".
            distributorAddressText.setText(distributor.getStreet() + " " + distributor.getRegion() + " " + distributor.getCountry());
        } else {
            distributorLayout.setVisibility(View.GONE);
        }

    }

    /**
     * One listener serves four views and dispatches on view id. Ids not listed are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Resets the drawn pad and the stored path together, so the summary and the next
                // dialog both show no signature.
                case R.id.ib_summary_sign_erase:
                    activity.signature.clear();
                    signaturePath = null;
                    signed = false;
                    signatureImage.setImageBitmap(null);
                    signatureImage.setVisibility(View.GONE);
                    eraseButton.setVisibility(View.GONE);
                    signatureHint.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_cross:
                    try {
                        // There is nothing to delete until setPicture has recorded a path.
                        if (picturePath == null) {
                            return;
                        }

                        final File f = new File(picturePath);
                        // The confirmation dialog appears only when the file is still on disk. A
                        // missing file leaves the preview as it is.
                        if (f.exists()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(activity.getString(R.string.text_order_summary_alert_picture_delete_description))
                                    .setCancelable(false)
                                    .setNegativeButton(activity.getString(R.string.text_alert_btn_order_summary_picture_delete_no), new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                        }
                                    })
                                    .setPositiveButton(activity.getString(R.string.text_order_summary_alert_btn_picture_delete_yes), new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            try {
                                                // The result of delete is ignored. The preview is
                                                // hidden even if the file stays on disk, and
                                                // picturePath is cleared.
                                                f.delete();
                                                picturePath = null;
                                                previewImage.setImageBitmap(null);
                                                ((OrderSummaryViewTypeActivity) host).invalidateOptionsMenu();
                                                previewContainer.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_preview:
                    Intent intent = new Intent(activity, PicViewActivity.class);
                    // The viewer receives the local path under the URL key with fromServer false.
                    // The file-name extra is left empty.
                    intent.putExtra(PICTURE_PATH, "");
                    intent.putExtra(PICTURE_SOURCE, PROFILE);
                    intent.putExtra(URL, picturePath);
                    intent.putExtra(FROM_SERVER, false);

                    Pair<View, String> p1 = Pair.create(previewImage, activity.getString(R.string.list_to_detail));
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(activity, p1);
                    activity.startActivity(intent, options.toBundle());
                    break;
                case R.id.tv_signature_default:
                    showSignatureDialog();
                    break;
            }
        }
    };

    /**
     * Handles a camera result. The image is processed only when openCamera has already created
     * outputFile. Otherwise only the path and retailer are stored and the preview container is
     * shown.
     */
    public void setPicture(String path, Retailer r) {
        this.picturePath = path;
        this.retailer = r;
        if (this.outputFile == null) {
            System.out.println("6666 Output file is null");
        } else {
            int orientation = 0;
            try {
                ExifInterface exif = new ExifInterface(picturePath);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the three pure rotations are handled. Mirrored or transposed EXIF orientations,
            // and a failed EXIF read, leave rotation at 0.
            int rotation = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            }

            // Queued on the UI thread and run after this method returns, so it sees the preview
            // once it is visible.
            previewImage.post(new PreviewPositionRunnable(this));
            int targetWidth = 150;
            int targetHeight = 150;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // This replaces the 150 default, so only targetHeight stays at 150.
            targetWidth = metrics.widthPixels; // use screen width as setting target width
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(picturePath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            // Determine how much to scale down the image
            int scaleFactor = Math.min(photoW / targetWidth, photoH / targetHeight);
            // Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            // Integer division per axis, then the smaller result. Example: a 4000x3000 photo on a
            // 1080 px wide screen gives min(4000/1080, 3000/150) = min(3, 20) = 3. BitmapFactory
            // rounds the sample size down to a power of two, so it decodes at 1/2. A photo
            // narrower than the screen gives 0, which the decoder treats as 1.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            previewBitmap = BitmapFactory.decodeFile(picturePath, bmOptions);

            // Rotates the pixels so that the saved JPEG below no longer depends on its EXIF tag.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(),
                        previewBitmap.getHeight(), matrix, true);
            }

            // This step runs after rotation, so the 400 limit applies to the rotated orientation.
            previewBitmap = Utils.getInstance().scaleBitmap(previewBitmap, 400);

            previewImage.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(previewBitmap);

            try {
                // Overwrites the camera file at picturePath with the scaled, rotated bitmap at
                // JPEG quality 75. Later readers of picturePath get this reduced image, not the
                // original.
                File zoomFile = new File(picturePath);
                FileOutputStream stream = new FileOutputStream(zoomFile);
                previewBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                stream.close();
                try {
                    // Removes the ".tmp" placeholder that createImageFile recorded for openCamera,
                    // but only after the compress call has returned.
                    File f = new File(outputFilePath);
                    if (f.exists()) {
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reads back the user id, role and token that savePreferences stored before the camera was
        // opened, so these AppController statics match what was stored then.
        DataStoreManager store = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        AppController.setLoggedInUserId(store.getString(PreferenceKeys.loggedInUserIdKey, ""));
        AppController.setUserRole(store.getString(PreferenceKeys.userRoleKey, ""));
        AppController.setAccessToken(store.getString(PreferenceKeys.accessTokenAltKey, ""));

        // This flag is written only by savePreferences, and only when a preview bitmap existed at
        // that moment.
        if (store.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
            previewBitmap = BitmapFactory.decodeFile(picturePath);
        }

        previewContainer.setVisibility(View.VISIBLE);
        ((OrderSummaryViewTypeActivity) host).invalidateOptionsMenu();
    }

    /**
     * Keeps markPaymentBox checkable only while delivery is confirmed. Unchecking delivery first
     * clears payment, which triggers setProceedOnly(false), and then reports
     * setDeliveryEnabled(false).
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            switch (compoundButton.getId()) {
                case R.id.cb_confirm_delivery:
                    if (b) {
                        markPaymentBox.setEnabled(true);
                        markPaymentBox.setAlpha(1f);
                    } else {
                        markPaymentBox.setChecked(false);
                        markPaymentBox.setEnabled(false);
                        markPaymentBox.setAlpha(0.4f);
                    }
                    ((OrderSummaryViewTypeActivity) host).setDeliveryEnabled(b);
                    break;
                case R.id.cb_mark_payment:
                    ((OrderSummaryViewTypeActivity) host).setProceedOnly(b);
                    break;
            }
        }
    };


    /**
     * Builds <external pictures>/.beatroute/images/<userId>_<timestamp><ext>. Only the File object
     * is created here; the file itself is not. With output true, the path is also kept in
     * outputFilePath so setPicture can delete it later.
     */
    private File createImageFile(String fileExt, boolean output) throws IOException {
        // Create an image file name
        File path = new File(activity
                .getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES)
                + "/.beatroute/images");

        // mkdir creates one level only, so the parent .beatroute directory is created first. The
        // results are ignored, and a failure shows up only when the file is written.
        if (!path.exists()) {
            File baseDir = new File(
                    activity.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES)
                            + "/.beatroute");
            if (!baseDir.exists())
                baseDir.mkdir();
            path.mkdir();
        }

        String timeStamp = DateHelpers.formatNow(new SimpleDateFormat(DatePatterns.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_"))));
        String imageFileName = AppController.getLoggedInUserId()
                + "_" + timeStamp;

        // Two calls within one timestamp unit for the same user give the same name.
        File image = new File(path, BuilderHelpers.concat(imageFileName, fileExt));

        String absolutePath = image.getAbsolutePath();
        
        if(output){
            outputFilePath = absolutePath;
        }
        return image;
    }

    /**
     * The camera is opened with request code 2001. outputFile must be set before the camera
     * returns, or setPicture skips processing.
     */
    public void openCamera() {
        try {
            // Clearing the bitmap first means savePreferences never sets the bitmap flag from this
            // call.
            previewBitmap = null;
            savePreferences();
            try {
                // Failures here are only logged. The camera-issue toast appears only for
                // exceptions thrown outside this inner try.
                outputFile = createImageFile(".tmp", true);
                Utils.getInstance().openCamera(activity, 2001,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.camera_issue));
        }
    }

    /**
     * Precondition: showSignatureDialog has run, so activity.rootView is the signature pad and
     * activity.signature and signatureDialog are set.
     */
    public void saveSignature() {
        // Turns on the pad's drawing cache before save reads from it.
        activity.rootView.setDrawingCacheEnabled(true);

        // Signatures go directly under .beatroute, not the images folder that pictures use, and
        // are saved as ".png".
        String path = activity.signature.save(activity.rootView, this.activity.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES)
                + "/.beatroute/"
                + AppController.getLoggedInUserId() + "_"
                + DateHelpers.formatNow(new SimpleDateFormat(DatePatterns.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_")), Locale.US)) + ".png");
        signaturePath = path;
        Log.v("Signature path", signaturePath);

        Bitmap bitmap = AppUtils.captureBitmap(this.activity.rootView);

        signatureHint.setVisibility(View.GONE);
        signatureImage.setVisibility(View.VISIBLE);
        eraseButton.setVisibility(View.VISIBLE);
        signatureImage.setImageBitmap(bitmap);

        // Dismisses only after the summary views have been switched to show the captured
        // signature.
        activity.signatureDialog.dismiss();
    }

    /**
     * Persists session values and the current picture path so setPicture can restore them once the
     * camera returns.
     */
    private void savePreferences() {
        DataStoreManager store = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        store.putString(PreferenceKeys.loggedInUserIdKey, AppController.getLoggedInUserId());
        store.putString(PreferenceKeys.accessTokenAltKey, AppController.getAccessToken());
        store.putString(PreferenceKeys.userRoleKey, AppController.getUserRole());
        // Stores null when no picture has been taken yet.
        store.putString(PreferenceKeys.localImageNameKey, picturePath);
        if (previewBitmap != null) {
            store.putBoolean(PreferenceKeys.bitmap1PathKey, Boolean.TRUE);
        }
    }

    /**
     * Builds a new dialog and pad on every call, replacing activity.signature, activity.rootView
     * and activity.signatureDialog. Handlers for the earlier dialog then act on the new objects.
     */
    public void showSignatureDialog() {
        activity.signatureDialog = new Dialog(activity);
        activity.signatureDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        activity.signatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.signatureDialog.setContentView(R.layout.custom_signature_dialoge);
        activity.signatureDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        activity.signatureDialog.setTitle("Signature...");

        // Initialization for dialog elements
        Button mClear = activity.signatureDialog
                .findViewById(R.id.btn_clear);
        mClear.setVisibility(View.VISIBLE);

        Button mSave = activity.signatureDialog.findViewById(R.id.btn_save);
        ImageView cancel = activity.signatureDialog.findViewById(R.id.iv_close);
        final LinearLayout signView = activity.signatureDialog.findViewById(R.id.ll_signView);

        // Inflating dialog object with Custom Signing Instance.
        activity.signature = new Signature(activity, null, signView);
        signView.addView(activity.signature, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // saveSignature reads and captures this view, not the whole dialog.
        activity.rootView = signView;

        final ImageView signImage = activity.signatureDialog.findViewById(R.id.iv_sign);

        // A saved signature file is shown as a static image and the pad is hidden. The user must
        // press clear to draw again.
        if (!TextUtils.isEmpty(signaturePath)) {
            File imgFile = new File(signaturePath);
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                signImage.setVisibility(View.VISIBLE);
                signImage.setImageBitmap(myBitmap);
                signView.setVisibility(View.GONE);
            } else {
                signImage.setVisibility(View.GONE);
                signView.setVisibility(View.VISIBLE);
            }
        } else {
            signImage.setVisibility(View.GONE);
            signView.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.signatureDialog.dismiss();
            }
        });

        // Clears both the dialog and the summary row. signaturePath becomes "", not null as the
        // erase button sets it.
        mClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                signImage.setVisibility(View.GONE);
                signView.setVisibility(View.VISIBLE);
                activity.signature.clear();
                signaturePath = "";
                signImage.setImageBitmap(null);
                signatureImage.setImageBitmap(null);
                signatureImage.setVisibility(View.GONE);
                eraseButton.setVisibility(View.GONE);
                signatureHint.setVisibility(View.VISIBLE);
                signed = false;
            }
        });

        // Returning false lets the pad still receive the stroke. This listener only makes sure the
        // pad is visible with a white background.
        activity.signature.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                signView.setBackgroundColor(activity.getWhiteColor());
                signView.setVisibility(View.VISIBLE);
                signImage.setVisibility(View.GONE);
                return false;
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With strokes present, saving goes through the activity's permission helper with
                // code 106. With no strokes, the dialog just closes and any earlier signature
                // stays.
                if (activity.signature.pathExists()) {
                    activity.permissionHelper.requestPermissions(106);
                } else {
                    activity.signatureDialog.dismiss();
                }
            }
        });
        // The dialog is made non-cancelable after show, so back and outside taps do not close it.
        // Only the close and save buttons do.
        activity.signatureDialog.show();
        activity.signatureDialog.setCancelable(false);
        activity.signatureDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Precondition: order and retailer are non-null. With a saved order, the order's ship-to is
     * copied into the retailer so fillOrder writes it back unchanged. Otherwise the retailer's
     * customer and bill-to fields are copied into the order.
     */
    private void populateAddresses(boolean useSavedOrder) {
        if (useSavedOrder && hasSavedOrder) {
            shipToTitle.setText(order.getShipToName());
            shipToAddressText.setText(order.getShipToAddress());
            retailer.setShipToAddress(order.getShipToAddress());
            retailer.setShipToName(order.getShipToName());
            retailer.setShipToId(order.getShip_to());
            billToTitle.setText(order.getBill_to());
            billToAddress.setText(order.getBillToAddress());
        } else {
            shipToTitle.setText(retailer.getShipToName());
            shipToAddressText.setText(retailer.getShipToAddress());
            billToTitle.setText(retailer.getBillToName());
            billToAddress.setText(retailer.getBillToAddress());
            order.setCustomer(retailer.getId());
            order.setBill_tocustomerid(retailer.getBillToId());
            order.setCustomerName(retailer.getBillToName());
            order.setCustomerImage(retailer.image);
            order.setRetailerStreet(retailer.street);
            order.setRetailerCity(retailer.city);
        }

        // The params are changed in place and set again below, so the new alignment rule takes
        // effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) influencerChange.getLayoutParams();
        String name = "", address = "";
        // In edit mode an order that already has an influencer name takes priority over the
        // retailer's.
        if (isEdit && !TextUtils.isEmpty(order.getInfluencerName())) {
            name = order.getInfluencerName();
            address = order.getInfluencerAddress();
        } else {
            name = retailer.getInfluencerName();
            address = retailer.getInfluencerAddress();
        }

        influencerTitle.setText(name);
        influencerAddress.setText(address);
        // Each branch removes the opposite rule before adding its own, so the link is never
        // aligned to both sides. Empty name: "select" on the left. Otherwise: "change" on the
        // right.
        if (TextUtils.isEmpty(name)) {
            influencerChange.setText(R.string.select_influencer);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            influencerChange.setText(R.string.change);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        influencerChange.setLayoutParams(params);
    }

    /**
     * Safe to call more than once. All fragments from the previous call are removed before the new
     * ones are added, so questions are not duplicated.
     */
    public void rebuildQuestions(List<CustomQuestionModel> questions, boolean readOnly) {
        // commitAllowingStateLoss does not throw after state is saved, but such a transaction can
        // be lost on restore.
        for (CustomQuestionFragment fragment : questionFragments) {
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        questionFragments.clear();
        // A null or empty list leaves the section with no fragments.
        if (ListUtils.isNotEmpty(questions)) {
            for (CustomQuestionModel model : questions) {
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(model, readOnly);
                questionFragments.add(fragment);
                if (fragment != null) {
                    // Each fragment is tagged with its question id. Two questions with the same id
                    // share a tag.
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.ll_questions_section, fragment, String.valueOf(model.getId())).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Runs on every bind and rewrites all state from the order and stored preferences. Remarks
     * typed earlier are replaced, not merged.
     */
    public void bind(Order o) {
        this.order = o;

        // Remarks are restored only when editing. Otherwise the field is reset to empty.
        if (isEdit && o != null && !TextUtils.isEmpty(o.getRemarks())) {
            remarksInput.setText(order.getRemarks());
        } else {
            remarksInput.setText("");
        }

        // The box is disabled here but never re-enabled by bind. The confirm-delivery listener can
        // enable it again.
        if (!canMarkPayment) {
            markPaymentBox.setEnabled(false);
            markPaymentBox.setAlpha(0.4f);
        }

        // Checkbox visibility, in order of priority: delivery not allowed hides it. The
        // approval-restriction flag shows it only for main-flow drafts. Secondary flow shows it
        // only for drafts without the payment section. Otherwise it is shown when the payment
        // section is off.
        boolean isDeliveryAllowed = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
        if (isDeliveryAllowed) {
            if (showPaymentFlag) {
                if (isMainFlow && isDraft) {
                    checkboxContainer.setVisibility(View.VISIBLE);
                } else {
                    checkboxContainer.setVisibility(View.GONE);
                }
            } else if (isSecondaryFlow) {
                if (showPaymentSection || !isDraft) {
                    checkboxContainer.setVisibility(View.GONE);
                } else {
                    checkboxContainer.setVisibility(View.VISIBLE);
                }
            } else if (isDeliveryAllowed && !showPaymentSection) {
                checkboxContainer.setVisibility(View.VISIBLE);
            } else {
                if (isDraft) {
                    if (showPaymentSection) {
                        checkboxContainer.setVisibility(View.GONE);
                    } else {
                        checkboxContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (showPaymentSection) {
                        checkboxContainer.setVisibility(View.GONE);
                    } else {
                        if (isMainFlow) {
                            checkboxContainer.setVisibility(View.VISIBLE);
                        } else {
                            checkboxContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            checkboxContainer.setVisibility(View.GONE);
        }

        // Without a retailer, name, address and ship/bill-to fields keep their previous values.
        if (retailer != null) {
            if (!TextUtils.isEmpty(retailer.getName())) {
                retailerNameText.setText(retailer.getName());
            }
            String address = Utils.getInstance().formatAddress(retailer);
            if (!TextUtils.isEmpty(address)) {
                addressText.setText(address);
            }

            // Editing keeps the order's ship-to. A new order ships to the retailer itself, with
            // the formatted address as its address.
            if (isEdit) {
                retailer.setShipToAddress(order.getShipToAddress());
                retailer.setShipToName(order.getShipToName());
                retailer.setShipToId(order.getShip_to());
            } else {
                retailer.setShipToAddress(address);
                retailer.setShipToName(retailer.getName());
                retailer.setShipToId(retailer.getId());
            }

            // Bill-to always resets to the retailer itself, even when editing.
            retailer.setBillToAddress(address);
            retailer.setBillToName(retailer.getName());
            retailer.setBillToId(retailer.getId());

            // populateAddresses(true) overrides the ship-to set above with the order's values when
            // hasSavedOrder is true.
            populateAddresses(true);

            // Reapplied after the checkbox logic above, which could otherwise make the container
            // visible again in this mode.
            if (mode.equals("5")) {
                checkboxContainer.setVisibility(View.GONE);
                shipToDesc.setVisibility(View.VISIBLE);
                shipToLayout.setVisibility(View.GONE);
            }
        }

        int totalMsl = o.getTotal_msl();
        int selectedMsl = o.getSelected_msl();
        int totalFsl = o.getTotal_fsl();
        int selectedFsl = o.getSelected_fsl();
        int totalCsl = o.getTotal_cross_sell();
        int mslPercent = o.getMsl_mtd_percent();
        int fslPercent = o.getFsl_mtd_percent();
        int cslPercent = o.getCross_sell_mtd_percent();


        // All three totals must be zero to hide the compliance block.
        if (totalMsl == 0 && totalFsl == 0 && totalCsl == 0) {
            noMslFslLayout.setVisibility(View.GONE);
        } else {
            // String match ignoring case. The default "Individual SKU Level" makes this false when
            // the setting is unset.
            Boolean isGroupLevel = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute").getString(PreferenceKeys.mslfslConfigurationKey, "Individual SKU Level").equalsIgnoreCase("Group SKU Level");
            String complianceMode = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute").getString(PreferenceKeys.mslFslComplianceCalculationKey, "MTD");

            // The final else is reached only when both totals are zero and cross-sell is non-zero.
            if (totalMsl != 0 && totalFsl == 0) {

                mslLayout.setVisibility(View.VISIBLE);
                fslLayout.setVisibility(View.GONE);
                noMslFslLayout.setVisibility(View.VISIBLE);

            } else if (totalMsl == 0 && totalFsl != 0) {

                mslLayout.setVisibility(View.GONE);
                fslLayout.setVisibility(View.VISIBLE);
                noMslFslLayout.setVisibility(View.VISIBLE);
            } else if (totalFsl != 0 && totalMsl != 0) {

                noMslFslLayout.setVisibility(View.VISIBLE);
                mslLayout.setVisibility(View.VISIBLE);
                fslLayout.setVisibility(View.VISIBLE);
            } else {
                noMslFslLayout.setVisibility(View.VISIBLE);
                mslLayout.setVisibility(View.GONE);
                fslLayout.setVisibility(View.GONE);
            }

            // The cross-sell row is only ever shown here. Nothing in bind hides it again.
            if (totalCsl != 0) {
                noMslFslLayout.setVisibility(View.VISIBLE);
                cslLayout.setVisibility(View.VISIBLE);
            }


            // Only group-level configuration rewrites the labels with the compliance mode, which
            // defaults to "MTD".
            if (isGroupLevel) {
                mslMtdText.setText(activity.getString(R.string.msl_mtd_compliance, complianceMode));
                fslMtdText.setText(activity.getString(R.string.fsl_mtd_compliance, complianceMode));
            }
            // Values of 100 or more are capped. For example, 130 shows a full bar, the text "100%"
            // and a smile. Below 100 the bar uses the raw value and a sad icon. Every branch sets
            // the same orange tint.
            if (fslPercent >= 100) {

                fslEmoji.setImageResource(R.drawable.ic_smile_emoji);
                fslProgress.setProgress(100);
                SummaryViewHolder.this.fslPercent.setText("100%");
                int orangeColor = ContextCompat.getColor(activity,R.color.color_primary_orange);
                fslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            } else {
                fslEmoji.setImageResource(R.drawable.ic_sad_emoji);
                fslProgress.setProgress(fslPercent);
                SharedAdapters.setTextWithPrefix(fslPercent, "%", SummaryViewHolder.this.fslPercent);
                int orangeColor = ContextCompat.getColor(activity,R.color.color_primary_orange);
                fslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            }
            if (mslPercent >= 100) {
                mslEmoji.setImageResource(R.drawable.ic_smile_emoji);
                mslProgress.setProgress(100);
                SummaryViewHolder.this.mslPercent.setText("100%");
                int orangeColor = ContextCompat.getColor(activity, R.color.color_primary_orange);
                mslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            } else {
                mslEmoji.setImageResource(R.drawable.ic_sad_emoji);
                mslProgress.setProgress(mslPercent);
                SharedAdapters.setTextWithPrefix(mslPercent, "%", SummaryViewHolder.this.mslPercent);
                int orangeColor = ContextCompat.getColor(activity, R.color.color_primary_orange);
                mslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            }
            if (cslPercent >= 100) {
                cslEmoji.setImageResource(R.drawable.ic_smile_emoji);
                cslProgress.setProgress(100);
                SummaryViewHolder.this.cslPercent.setText("100%");
                int orangeColor = ContextCompat.getColor(activity, R.color.color_primary_orange);
                cslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            } else {
                cslEmoji.setImageResource(R.drawable.ic_sad_emoji);
                cslProgress.setProgress(cslPercent);
                SharedAdapters.setTextWithPrefix(cslPercent, "%", SummaryViewHolder.this.cslPercent);
                int orangeColor = ContextCompat.getColor(activity, R.color.color_primary_orange);
                cslProgress.setProgressTintList(ColorStateList.valueOf(orangeColor));
            }
        }

    }


    /**
     * Returns the list given to the constructor, not the questions currently shown after
     * rebuildQuestions.
     */
    public List<CustomQuestionModel> getCustomQuestions() {
        return customQuestions;
    }

    /**
     * Writes this holder's state into the given order and returns the same instance. Ship-to,
     * bill-to and influencer come from the retailer, so populateAddresses or setRetailer must have
     * run first.
     */
    public Order fillOrder(Order order) {
        order.setSignature_image(signaturePath);
        order.setOrderpic(picturePath);
        order.setRemarks(remarksInput.getText().toString());
        order.setShip_to(retailer.getShipToId());
        order.setShipToName(retailer.getShipToName());
        order.setShipToAddress(retailer.getShipToAddress());
        order.setInfluencerName(retailer.getInfluencerName());
        order.setInfluencerAddress(retailer.getInfluencerAddress());
        order.setInfluencer(retailer.getInfluencerId());
        order.setBill_to(retailer.getBillToId());
        order.setBillToName(retailer.getBillToName());
        order.setBillToAddress(retailer.getBillToAddress());
        return order;
    }

    /**
     * Replaces the held retailer and then copies the retailer's fields into the current order.
     * Precondition: bind has already set order.
     */
    public void setRetailer(Retailer r) {
        retailer = r;
        this.retailer.setShipToAddress(retailer.shipToAddress);
        this.retailer.setShipToName(retailer.shipToName);
        this.retailer.setShipToId(retailer.shipToId);
        this.retailer.setInfluencerAddress(retailer.influencerAddress);
        this.retailer.setInfluencerName(retailer.influencerName);
        this.retailer.setInfluencerId(retailer.influencerId);
        this.retailer.setBillToId(retailer.billToId);
        this.retailer.setBillToName(retailer.billToName);
        this.retailer.setBillToAddress(retailer.billToAddress);

        // With false, this always uses the retailer's addresses rather than the saved order's.
        populateAddresses(false);
    }

    /**
     * Set from outside. The holder itself only resets it to false, from the erase and clear
     * actions.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    /**
     * The constructor assigns the activity here, so OrderSummaryViewTypeActivity must implement
     * this interface.
     */
    public interface SummaryHost {
    }
}
