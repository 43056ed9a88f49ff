package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GsonHelper;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;

/**
 * Shown as a dialog. It is either the premium upsell screen or, when a "data" extra is present, a
 * retailer card with an add-route action. Delivery callbacks come in through ListItemCallback.
 */
public class Premium_dialog extends PermissionGateActivity implements ListItemCallback {
    /**
     * These view fields belong to this instance, and onCreate fills them with its own views.
     */
    TextView headingView, contentView, guideView;
    ViewStub layoutStub;
    Button interestButton, addRouteButton, cancelButton;
    static int layoutRes;
    static String headerText, contentText;
    private static boolean requestSent;
    ProgressDialog progressDialog = null;
    Retailer retailer = null;
    /**
     * Message 0 means the request succeeded. The flag is saved so later openings show "already
     * sent", and the screen closes. Any other message only dismisses the progress dialog.
     * progressDialog starts null, so it must be assigned before any message is sent.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            progressDialog.dismiss();
            if (msg.what == 0) {
                DataStoreManager
                        .Companion.getPreferences(getApplicationContext(), "PreferencesBeatRoute")
                        .putBoolean(PreferenceKeys.isPremiumRequestedKey, true);
                finish();
            }
            return false;
        }
    });
    RetrofitCancelOberver cancelObserver;
    private String currency;
    private ImageView topImage;
    private View headerView;
    private View titleView;
    private boolean success = false;

    /**
     * The first block needs every key it reads except distributor_id, contact_person and
     * promoterName, which default to "", and sendStatus, which is left unset. The first missing
     * key ends parsing, and the partly filled retailer comes back without custom or statutory
     * fields.
     */
    private Retailer parseRetailer(JSONObject jSONObject) {
        Retailer retailer2 = new Retailer();
        try {
            retailer2.setTeam_count(jSONObject.getString("team_count"));
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("retailerTeamMapping");
            if (jSONArray != null && jSONArray.length() > 0) {
                int i2 = 0;
                while (i2 < jSONArray.length()) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    RetailerTeamResponse retailerTeamResponse2 = new RetailerTeamResponse();
                    retailerTeamResponse2.setDistributorId(jSONObject2.getString("distributorId"));
                    retailerTeamResponse2.setRouteId(jSONObject2.getString("routeId"));
                    retailerTeamResponse2.setRetailerId(jSONObject2.getString("retailerId"));
                    arrayList.add(retailerTeamResponse2);
                    i2++;
                }
            }
            retailer2.setRetailerTeamMapping(arrayList);
            retailer2.setId(jSONObject.getString("id"));
            retailer2.setRoute(jSONObject.getString("route"));
            retailer2.setDistributor_id(jSONObject.has("distributor_id") ? jSONObject.getString("distributor_id") : "");
            retailer2.setName(jSONObject.getString("name"));
            retailer2.setStreet(jSONObject.getString("street"));
            retailer2.setCity(jSONObject.getString("city"));
            retailer2.setRetailer_type(jSONObject.getString("retailer_type"));
            retailer2.setCountry(jSONObject.getString("country"));
            retailer2.setPincode(jSONObject.getString("pincode"));
            retailer2.setLandline(jSONObject.getString("landline"));
            retailer2.setMobile(jSONObject.getString("mobile"));
            retailer2.setFax(jSONObject.getString("fax"));
            retailer2.setEmail(jSONObject.getString("email"));
            retailer2.setContact_person(jSONObject.has("contact_person") ? jSONObject.getString("contact_person") : "");
            retailer2.setSales_rep_name(jSONObject.getString("sales_rep_name"));
            retailer2.setTsm(jSONObject.getString("tsm_name"));
            retailer2.setLatitude(jSONObject.getString("latitude"));
            retailer2.setLongitude(jSONObject.getString("longitude"));
            retailer2.setPromoterName(jSONObject.has("promoterName") ? jSONObject.getString("promoterName") : "");
            retailer2.setImagepath(jSONObject.getString("image"));
            if (jSONObject.has("sendStatus")) {
                retailer2.setStatus(jSONObject.getString("sendStatus"));
            }
            retailer2.setCreated_date(jSONObject.getString("created_date"));
        } catch (JSONException e) {
            e.printStackTrace();
            return retailer2;
        }

        // This block is separate so a failure here keeps the core fields already parsed. A failure
        // in customFields also skips statutoryFields, and a list is stored only if its whole array
        // parsed.
        try {
            ArrayList arrayList2 = new ArrayList();
            JSONArray jSONArray2 = jSONObject.getJSONArray("customFields");
            if (jSONArray2 != null && jSONArray2.length() > 0) {
                int i3 = 0;
                while (i3 < jSONArray2.length()) {
                    JSONObject jSONObject3 = jSONArray2.getJSONObject(i3);
                    CustomFields customFields = new CustomFields();
                    customFields.setLabelName(jSONObject3.getString("labelName"));
                    customFields.setLabelID(jSONObject3.getString("labelID"));
                    customFields.setStatus(jSONObject3.getString("status"));
                    customFields.setValue(jSONObject3.getString("value"));
                    arrayList2.add(customFields);
                    i3++;
                }
            }
            retailer2.setCustomFields(arrayList2);
            ArrayList arrayList3 = new ArrayList();
            JSONArray jSONArray3 = jSONObject.getJSONArray("statutoryFields");
            if (jSONArray3 != null && jSONArray3.length() > 0) {

                for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                    JSONObject jSONObject4 = jSONArray3.getJSONObject(i4);
                    StatutoryFields statutoryFields = new StatutoryFields();
                    statutoryFields.setId(jSONObject4.getString("id"));
                    statutoryFields.setCode_name(jSONObject4.getString("code_name"));
                    statutoryFields.setCheck_duplicates(jSONObject4.getString("check_duplicates"));
                    statutoryFields.setIs_enabled(jSONObject4.getString("is_enabled"));
                    statutoryFields.setAllow_document_upload(jSONObject4.getString("allow_document_upload"));
                    statutoryFields.setName(jSONObject4.getString("name"));
                    statutoryFields.setPosition(jSONObject4.getString("position"));
                    statutoryFields.setMandatory(jSONObject4.getString("mandatory"));
                    statutoryFields.setValue(jSONObject4.getString("value"));
                    statutoryFields.setFilename(jSONObject4.getString("filename"));
                    statutoryFields.setStatus(jSONObject4.getString("status"));
                    statutoryFields.setDocument_id(jSONObject4.getString("document_id"));
                    arrayList3.add(statutoryFields);
                }

            }
            retailer2.setStatutoryFields(arrayList3);

        } catch (Exception e2) {
            System.out.println("Custom field exception " + e2);
        }
        return retailer2;
    }

    /**
     * Closes without sending a request.
     */
    public void onCancel(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A transparent window background means only the inflated dialog layout draws anything.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_premium);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        ProgressBar progressBar = findViewById(R.id.pbar);
        // Read once per creation. The handler writes true after a successful request.
        requestSent = DataStoreManager
                .Companion.getPreferences(getApplicationContext(), "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.isPremiumRequestedKey, false);
        currency = Utils.getInstance().getCurrencySymbol(this);
        headingView = findViewById(R.id.tvHeading);
        guideView = findViewById(R.id.tvGuide);
        contentView = findViewById(R.id.tvContent);
        layoutStub = findViewById(R.id.rlLayout);

        interestButton = findViewById(R.id.btnInterest);
        addRouteButton = findViewById(R.id.btnAddRoute);
        cancelButton = findViewById(R.id.btnCancel);

        // An already-requested button is greyed out. It also never gets a click listener, as the
        // step near the end shows.
        if (requestSent) {
            interestButton.setBackgroundResource(R.drawable.rounded_layout);
            interestButton.setText(getResources().getString(R.string.request_already_sent));
            interestButton.setClickable(false);
            guideView.setVisibility(View.INVISIBLE);
        } else {
            interestButton.setBackgroundResource(R.drawable.rounded_layout_orange);
            interestButton.setText(getResources().getString(R.string.express_interest));
            interestButton.setClickable(true);
            guideView.setVisibility(View.VISIBLE);
        }
        headerText = getIntent().getStringExtra("header");
        contentText = getIntent().getStringExtra("content");
        // The "layout" extra is required. Its default 0 is not a valid layout, so ViewStub.inflate
        // would throw.
        layoutRes = getIntent().getIntExtra("layout", 0);
        boolean eventFromSwipe = getIntent().getBooleanExtra("isID", false);
        String teamObj = getIntent().getStringExtra("data");

        String header = headerText;
        String content = contentText;
        int layoutHandler = layoutRes;

        contentView.setText(content);
        headingView.setText(header);

        topImage = findViewById(R.id.ivTop);
        headerView = findViewById(R.id.viewHeader);
        titleView = findViewById(R.id.viewTitle);
        layoutStub.setLayoutResource(layoutHandler);
        View inflatedView = layoutStub.inflate();

        // Only some inflated layouts contain the currency views. When one is missing, the
        // exception is caught here, and a missing first view also skips the second.
        try {
            //setting currency symbols
            View currencyView1 = findViewById(R.id.ivCurrency);
            ((TextView) currencyView1.findViewById(R.id.tvCurrency)).setText(currency);
            View currencyView2 = findViewById(R.id.ivCurrency1);
            ((TextView) currencyView2.findViewById(R.id.tvCurrency)).setText(currency);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retailer card mode hides the premium header and swaps the interest button for cancel and
        // add-route.
        if (teamObj != null) {
            topImage.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            try {
                interestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                addRouteButton.setVisibility(View.VISIBLE);
                guideView.setVisibility(View.GONE);

                // Invalid JSON goes to the catch. The buttons are already switched by then, so the
                // card stays empty.
                JSONObject jsonObject = new JSONObject(teamObj);

                TextView nameText = (TextView) inflatedView.findViewById(R.id.name);
                TextView cityStateText = (TextView) inflatedView.findViewById(R.id.cityState);
                ImageView retailerImage = (ImageView) inflatedView.findViewById(R.id.ivProfile);
                boolean onRoute;
                // The header text "Duplicate " ends with a space. In that case data is a full
                // retailer for Gson and is treated as off-route. Otherwise data wraps the retailer
                // under "retailer" with a "sameRoute" boolean. headerText must be non-null in this
                // mode.
                if (headerText.equals("Duplicate ")) {
                    retailer = GsonHelper.getInstance().fromJson(teamObj, Retailer.class);
                    onRoute = false;
                } else {
                    retailer = parseRetailer(jsonObject.getJSONObject("retailer"));
                    onRoute = jsonObject.getBoolean("sameRoute");
                }
                contentView.setTextSize(20);
                // A retailer with no team mapping is also reported as on the route.
                if (onRoute || ListUtils.isEmpty(retailer.getRetailerTeamMapping())) {
                    contentView.setText(getResources().getString(R.string.on_your_route));
                } else {
                    contentView.setText(getResources().getString(R.string.not_on_your_route));
                }
                nameText.setText(retailer.getName());
                cityStateText.setText(retailer.getCity() + "," + retailer.getStreet() + "," + retailer.getPincode());
                String imagePath = retailer.getImagePath();
                // Only server paths are fetched, under the base URL's images/retailer/ folder.
                // Paths containing "file:" are skipped.
                if (!TextUtils.isEmpty(imagePath) && !imagePath.contains("file:")) {
                    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    ImageViewAware imageAwareView = new ImageViewAware(retailerImage);
                    imageLoader.displayImage(DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath(), imageAwareView, null, null, null);
                }
                inflatedView.setClickable(false);
                nameText.setTextColor(getResources().getColorStateList(R.color.dimgray_to_orangetext));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            topImage.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
        // Skipped when a request was already sent, so the greyed button stays inert.
        if (!requestSent) {
            interestButton.setOnClickListener(new PremiumRequestClickListener(this));
        }
        addRouteButton.setOnClickListener(new DispatchClickListener(this, 3));
    }

    @Override
    protected void onResume() {
        super.onResume();
        currency = Utils.getInstance().getCurrencySymbol(this);
    }

    /**
     * sendStatus must run before this, because success decides which message the handler gets. On
     * success, message 0 saves the flag and finishes the screen.
     */
    @Override
    public void sendMessage(String message) {
        Utils.getInstance().showShortToast(this, message);
        if (success) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
        progressDialog.dismiss();
    }

    @Override
    public void sendStatus(boolean status) {
        success = status;
    }
}
