package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomS3ImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.CustomImageClickListener;
import unnamed.GsonHelper;
import unnamed.ImageHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.ListUtils;
import unnamed.TaskCallback;

/**
 * Read-only screen for one stored contact-person record and its retailer. The record comes from
 * local SQLite when an "objectId" extra is present, otherwise from the serialized
 * "contactpersondata" extra.
 */
public class ViewContactsUnsyncActivity extends PermissionGateActivity
        implements TaskCallback, ActivityCallbacks {


    private AppCompatTextView retailerNameView;
    private AppCompatTextView subtypeView;
    private AppCompatTextView createdDateView;

    private ContactPersonData contactPersonData;
    private ArrayList<ContactPerson> contactPersons = new ArrayList<>();
    AppCompatTextView addressView;
    private ImageView retailerImageView;
    Retailer retailer;

    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;


    /**
     * Clears the container, then adds one row per custom attribute of the contact. A required
     * field (is_required == 1) gets a trailing "*" on its question text.
     */
    static void showCustomAttributes(ViewContactsUnsyncActivity activity, ContactPerson contact, LinearLayout container) {
        if (container != null) {
            container.removeAllViews();
        }
        List<CustomQuestionModel> customAttributes = contact.getCustom_attributes();
        if (ListUtils.isNotEmpty(customAttributes)) {
            for (CustomQuestionModel model : customAttributes) {
                View row = activity.getLayoutInflater().inflate(R.layout.row_custom_attribute_response_contact, null);
                TextView tvQuestion = (TextView) row.findViewById(R.id.tv_ques);
                TextView tvAnswer = (TextView) row.findViewById(R.id.tv_ans);
                CustomS3ImageView ivCustom = (CustomS3ImageView) row.findViewById(R.id.iv_custom);
                LinearLayout llAnswer = (LinearLayout) row.findViewById(R.id.ll_answer);

                if (model.getIs_required() == 1) {
                    tvQuestion.setText(model.getField_name() + "*");
                } else {
                    tvQuestion.setText("" + model.getField_name());
                }

                String value = model.getValue();
                // A value wrapped in brackets is parsed as a JSON list of strings. Each element
                // gets its own answer row and the single answer text is hidden. If parsing throws,
                // the stack trace is printed and the value is shown as plain text.
                if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith("]")) {
                    // multi-value answers are stored as a JSON array of strings
                    try {
                        for (String answer : (List<String>) GsonHelper.getGson()
                                .fromJson(value, new ViewContactsUnsyncActivity$3(activity).getType())) {
                            View answerRow = activity.getLayoutInflater().inflate(R.layout.row_answer_contact, null);
                            TextView tvAnswerItem = (TextView) answerRow.findViewById(R.id.tv_ans_array);
                            tvAnswer.setVisibility(View.GONE);
                            tvAnswerItem.setText(answer);
                            llAnswer.addView(answerRow);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvAnswer.setVisibility(View.VISIBLE);
                        activity.setText(value, R.id.tv_ans, row);
                    }
                } else if (!model.getField_type().equalsIgnoreCase("signature")
                        && !model.getField_type().equalsIgnoreCase("image")) {
                    tvAnswer.setVisibility(View.VISIBLE);
                    activity.setText(model.getValue(), R.id.tv_ans, row);
                } else {
                    if (TextUtils.isEmpty(model.getValue())) {
                        ivCustom.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(model.getPath()) && model.getPath().contains("https://")) {
                        activity.loadImageWithPreview(model.getPath(), ivCustom);
                        activity.runOnUiThread(new TextToImageRunnable(activity, tvAnswer, ivCustom));
                    } else {
                        String path = model.getPath();
                        ivCustom.setImageBitmap(BitmapFactory.decodeFile(path));
                        tvAnswer.setVisibility(View.GONE);
                        ivCustom.setVisibility(View.VISIBLE);
                    }
                    // The click listener is attached for every signature or image row, including
                    // rows whose picture was hidden.
                    ivCustom.setOnClickListener(new CustomImageClickListener(activity, model, ivCustom, 1));
                }
                container.addView(row);
            }
        }
    }

    /**
     * Decides where the retailer header image comes from. A stored path without "file:" is used in
     * this order: a cloud image (flag "1", path without "no_geo_image") uses the pre-signed URL if
     * known, otherwise one is requested. A non-cloud path is appended to the base URL, so "a.jpg"
     * becomes base + "images/retailer/a.jpg". Any exception shows the grey placeholder.
     */
    static void loadRetailerImage(ViewContactsUnsyncActivity activity) {
        if (!TextUtils.isEmpty(activity.retailer.getImagePath()) && !activity.retailer.getImagepath().contains("file:")) {
            try {
                if (activity.retailer.getIs_cloud_image().equalsIgnoreCase("1")
                        && !activity.retailer.getImagePath().contains("no_geo_image")) {
                    if (!TextUtils.isEmpty(activity.retailer.getPreSignedS3URL())) {
                        activity.loadImage(activity.retailer.getPreSignedS3URL());
                    } else {
                        // the signed URL is delivered later through onTaskResult
                        Utils.getInstance().generatePresignedUrlAndSend(activity, "retailer", activity, activity.retailer.getImagepath(),
                                activity.retailer.getId(), null, null, "image");
                    }
                } else {
                    activity.loadImage(DBManager.getBaseUrl() + "images/retailer/" + activity.retailer.getImagepath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.retailerImageView.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        } else if (!TextUtils.isEmpty(activity.retailer.getPreSignedS3URL())) {
            String preSignedS3URL = activity.retailer.getPreSignedS3URL();
            Log.e("img_url", preSignedS3URL);
            activity.loadImage(preSignedS3URL);
        } else {
            activity.retailerImageView.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }

    /**
     * Tapping the view opens PicViewActivity with a shared-element transition named by
     * list_to_detail. It passes the URL, an empty fileName and source "profile". The load
     * callbacks are empty, so failure display is left to displayImageOptions.
     */
    final void loadImageWithPreview(String url, final ImageView imageView) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair p1 = Pair.create(imageView, getString(R.string.list_to_detail));
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(ViewContactsUnsyncActivity.this, p1);
                startActivity(new Intent(ViewContactsUnsyncActivity.this, PicViewActivity.class).putExtra("fileName", "").
                        putExtra("source", "profile")
                        .putExtra("url", url), options.toBundle());
            }
        });
        imageLoader.displayImage(url, imageView, this.displayImageOptions, new
                ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });


    }


    /**
     * Receives a resolved image URL; an empty result is ignored. A null holder routes the URL to
     * the retailer header image. Otherwise the task is the custom attribute's model, and its path
     * is replaced with the URL before the image is shown.
     */
    @Override
    public void onTaskResult(Object data, Task task, ImageHolder imageView, String key) {
        String fileName = (String) data;
        if (TextUtils.isEmpty(fileName)) return;


        if (imageView == null) {
            loadImage(fileName);
        } else {
            CustomS3ImageView customS3ImageView = (CustomS3ImageView) imageView;
            ((CustomQuestionModel) task).setPath(fileName);
            customS3ImageView.setUrl(fileName);
            loadImageWithPreview(fileName, customS3ImageView);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_contacts_unsync);
        initToolBar(this, getString(R.string.view_contact), null, 0, 0);


        // Configures the shared ImageLoader with a downloader using a 50000 ms connect timeout and
        // a 20000 ms read timeout.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder;
        ImageLoaderConfiguration config;


        builder = new ImageLoaderConfiguration.Builder(this);
        builder.imageDownloader(new BaseImageDownloader(this, 50000, 20000));
        config = builder.build();
        imageLoader.init(config);

        this.displayImageOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);

        retailerNameView =(AppCompatTextView)findViewById(R.id.retailer_name);
        subtypeView = (AppCompatTextView)findViewById(R.id.tvSubtype);

        addressView = (AppCompatTextView) findViewById(R.id.retailer_address);
        createdDateView = (AppCompatTextView) findViewById(R.id.tv_created_date_time);
        RelativeLayout retailerInfoLayout = (RelativeLayout) findViewById(R.id.rl_retailer_info);
        View viewSeperator = findViewById(R.id.view_seperator);
        AppCompatTextView titltTextView = (AppCompatTextView) findViewById(R.id.tv_title_sku_products);
        AppCompatTextView tvInformation = (AppCompatTextView) findViewById(R.id.tv_other_information);
        AppCompatImageButton right_arrow = (AppCompatImageButton) findViewById(R.id.ib_right_arrow);
        retailerImageView = (ImageView) findViewById(R.id.ivRetailer_Image);
        // Retailer info, separator, arrow and product title are kept hidden on this screen.
        hideVisibility(new int[]{R.id.rl_retailer_info, R.id.view_seperator, R.id.ib_right_arrow, R.id.tv_title_sku_products});
        // objectId takes precedence over the serialized extra. Only the first matching record is
        // used. An empty lookup leaves contactPersonData null, so nothing below is filled in.
        String objectId = getIntent().getStringExtra("objectId");
        if (!TextUtils.isEmpty(objectId)) {
            MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
            SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);

            ArrayList<ContactPersonData> contactList = dataSource.getRetailerContactList(this, objectId);
            if (ListUtils.isNotEmpty(contactList)) {
                this.contactPersonData = contactList.get(0);
            }
        } else {
            this.contactPersonData = (ContactPersonData) getIntent().getSerializableExtra("contactpersondata");
        }


        if (this.contactPersonData != null) {
            contactPersons = contactPersonData.getContactPersonArrayList();

            if (!TextUtils.isEmpty(String.valueOf(contactPersonData.getRetailer_id()))) {
                String retailer_Id = String.valueOf(contactPersonData.getRetailer_id());

                // The fetched retailer arrives through sendObject, which sets the retailer field
                // used by the name click.
                DBManagerKotlin.Companion.fetchRetailer(  this,retailer_Id, false);
            }

            retailerNameView.setText(contactPersonData.getName());


            // The subtype text is looked up in paymentModes. The view is made visible only when
            // that lookup yields non-empty text.
            subtypeView.setText(AppController.paymentModes.get(contactPersonData.getRetailer_subtype()));
           if (!subtypeView.getText().toString().isEmpty()){
               subtypeView.setVisibility(View.VISIBLE);
           }


            // Flag "1" greys out the name. The click handler checks the same flag to block opening
            // the retailer.
            if (AppController.getFlagValue().equals("1")) {

                retailerNameView.setTextColor(getResources().getColor(R.color.light_gray));
            }

            retailerNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The retailer stays null until sendObject has run. A tap before then only
                    // shows a toast.
                    if (retailer == null || TextUtils.isEmpty(retailer.getId())) {
                        Utils.getInstance().showShortToast(ViewContactsUnsyncActivity.this, getString(R.string.customer_information_not_available, AppController.getInstance().getCustomerLabel()));
                        return;
                    }
                    if (AppController.getFlagValue().equals("1")){
                        retailerNameView.setClickable(false);
                    }else {
                        final Intent intent = new Intent(ViewContactsUnsyncActivity.this, RetailersViewActivity.class);
                        // REORDER_TO_FRONT brings an existing RetailersViewActivity forward
                        // instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("retailer", retailer);
                        startActivity(intent);
                    }
                }
            });


            // Converts the stored 24-hour "yyyy-MM-dd HH:mm:ss" text to a 12-hour display with
            // time first.
            createdDateView.setText(Utils.getInstance().reformatDate(contactPersonData.getLast_updated_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
            if (ListUtils.isNotEmpty(contactPersons)) {
                showVisibility(new int[]{R.id.ll_contact_container});
                hideVisibility(new int[]{R.id.tv_empty});

                LinearLayout ll_contact_container = (LinearLayout) findViewById(R.id.ll_contact_container);
                ll_contact_container.removeAllViews();

                if (ListUtils.isNotEmpty(contactPersons)) {
                    for (ContactPerson contact : contactPersons) {
                        // Only contacts with is_available == 1 get a row.
                        if (contact.getIs_available() == 1) {
                            View v = LayoutInflater.from(this).inflate(R.layout.row_contacts, null);
                            setText(contact.getName(), R.id.et_name, v);
                            setText(contact.getEmail(), R.id.et_email, v);
                            setText(contact.getMobile(), R.id.et_number, v);
                            setText(contact.getDesignation(), R.id.et_designation, v);
                            setText(contact.getDepartment(), R.id.et_department, v);

                            LinearLayout ll_more_contact = (LinearLayout) v.findViewById(R.id.ll_more);
                            LinearLayout ll_questions_section_contact = (LinearLayout) v.findViewById(R.id.ll_questions_section);

                            TextView btn_more_contact = (TextView) v.findViewById(R.id.btnMore);
                            TextView btnEditButton = (TextView) v.findViewById(R.id.btnEdit);
                            TextView btnDeleteButton = (TextView) v.findViewById(R.id.btnRemove);

                            // Edit and delete are hidden here; the backgrounds are set even so.
                            btnEditButton.setVisibility(View.GONE);
                            btnDeleteButton.setVisibility(View.GONE);
                            btnEditButton.setBackgroundResource(R.drawable.ic_edit_icon_copy);
                            btnDeleteButton.setBackgroundResource(R.drawable.ic_delete_icon_copy);
                            btn_more_contact.setOnClickListener(new ContactViewMoreClickListener(this, ll_more_contact, v, btn_more_contact, contact, ll_questions_section_contact));
                            ll_contact_container.addView(v);
                        }
                    }
                    // When every contact was filtered out, the container is empty. The empty
                    // message is then shown next to it.
                    if (ll_contact_container.getChildAt(0) == null) {
                        showVisibility(new int[]{R.id.tv_empty});
                    }
                }

            } else {
                showVisibility(new int[]{R.id.tv_empty});
            }
        }
    }

    @Override
    public void sendObject(Object object) {
        Task task = (Task) object;


        // Only Retailer results are handled. The refresh goes through runOnUiThread so view
        // updates run on the main thread whichever thread calls back.
        if (task instanceof Retailer) {
            this.retailer = (Retailer) task;
            runOnUiThread(new ContactsRefreshRunnable(this));
        }
    }

    @Override
    public void sendmessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * The placeholder is set as the background first, so it shows while loading and stays after a
     * failure or cancel. A loaded bitmap is cropped to a circle and set as the image over it.
     */
    public void loadImage(String url) {
        try {
            Log.e("img_url", url);
            retailerImageView.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            imageLoader.displayImage(url, retailerImageView, displayImageOptions, new
                    ImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Bitmap bp = AppUtils.toCircle(loadedImage);
                            retailerImageView.setImageBitmap(bp);
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            retailerImageView.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            retailerImageView.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                        }
                    });

        } catch (Exception e) {
            retailerImageView.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }


    }

    @Override
    public void viewTouched() {

    }
}
