/*
 * Shows one retailer's profile in a bottom sheet and lets the user add, verify and save the
 * retailer's mobile number. onCreateView binds the views, then onActivityCreated reads the
 * serialized "retailer" argument and builds the list of label/value rows for a two-column grid. It
 * also decides which route and team sections are visible and starts background threads whose
 * results arrive through the Handler fields. Tapping rows dials a number, sends an email or opens
 * the add-mobile dialog. From there, the static helpers drive OTP requests (requestOtp,
 * otpHandler, showOtpDialog) and the duplicate check (checkRetailer, then sendMessage), ending in
 * saveRetailer. The OTP and save steps share mutable state on the fragment: retailer, mobileInput,
 * saveButton, otpVerified, mobileEditable and resendTimer.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.activity.RouteSelectionActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Retailer_Info;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.OtpModel;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager;
import com.gz.vitalwires.widgets.OtpView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHost2;
import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.BaseBottomSheetFragment;
import unnamed.GsonHelper;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.MyFragment1Binding;
import unnamed.PreferenceKeys;
import unnamed.RefreshState;
import unnamed.RetailerTeamAdapter;
import unnamed.TaskCallback;

/**
 * Row taps arrive through onItemClick, string responses through sendMessage/sendStatus and
 * asynchronous task results through onTaskResult; all three share the fields below.
 */
public class Top_Fragment extends BaseBottomSheetFragment implements ActivityHost2.ClickListener, ListItemCallback, TaskCallback {

    /**
     * Captured in onAttach and used for toasts, the details Intent and the S3 URL fetch, so those
     * calls only work while the fragment is attached.
     */
    Context appContext;
    /**
     * Null until onActivityCreated reads it from the arguments; later mutated in place by
     * retailerHandler and saveRetailer.
     */
    public Retailer retailer;
    private RecyclerView infoRecycler, teamRecycler;
    private ActivityHost2 infoAdapter;
    RetrofitCancelOberver cancelObserver;
    private SQLiteDataSource dataSource;
    /**
     * True when the retailer's id is present in the local NewRetailers table; used to hide the
     * assign-route section.
     */
    private boolean isNewRetailer;

    private TextView primaryNameText, teamNoDataText;
    private ImageView primaryPicView;
    private RelativeLayout pullDownLayout, teamAssignedLayout, assignRouteLayout;

    /**
     * Stays null when the retailer has no deal value, so the deal-value row then shows null.
     */
    private String formattedDealValue;
    /**
     * Loaded once in onCreate; onActivityCreated only adds the chain row when this list is
     * non-empty.
     */
    private ArrayList<IdValue> chainList;
    private String chainName = "";
    private boolean hideRetailerType;
    /**
     * Replaced by the parsed subtype preference; a null or empty result means the subtype row is
     * left out.
     */
    private ArrayList<IdValue> subTypeList = new ArrayList<>();
    private Button assignRouteButton;

    /* Views in add mobile number dialog */
    private EditText mobileInput;
    Button saveButton;
    private Button verifyButton;
    Dialog addMobileDialog;
    Dialog otpDialog;
    Button resendOtpButton;
    CountDownTimer resendTimer;

    RelativeLayout verifyImageLayout;


    /**
     * mobileEditable is copied from RetailerMoreInformation.mobileValidationRequired each time the
     * add-mobile dialog opens. Together with otpVerified it decides whether saveRetailer marks the
     * number as validated.
     */
    boolean mobileEditable, saveDisabled, otpVerified;

    MyFragment1Binding binding;

    /**
     * Bound to the Looper of the thread that constructs the fragment. A message with what == 1
     * must carry a Retailer under "retailer". Its TSM and sales-rep fields are copied into both
     * this fragment's retailer and RetailersViewActivity.currentRetailer so the two copies stay in
     * step. After that, the pull-down and no-team text are hidden. Other what values are ignored,
     * and returning true marks every message as handled.
     */
    Handler retailerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                Retailer retailerUpdate = (Retailer) msg.getData().getSerializable("retailer");

                retailer.setTsm(retailerUpdate.getTsm());
                retailer.setTsm_name(retailerUpdate.getTsm_name());
                retailer.setTsm_mobile(retailerUpdate.getTsm_mobile());
                retailer.setSales_rep_name(retailerUpdate.getSales_rep_name());
                retailer.setSales_rep_mobile(retailerUpdate.getSales_rep_mobile());

                // Assumes RetailersViewActivity.currentRetailer is non-null whenever this update
                // arrives.
                RetailersViewActivity.currentRetailer.setTsm(retailerUpdate.getTsm());
                RetailersViewActivity.currentRetailer.setTsm_name(retailerUpdate.getTsm_name());
                RetailersViewActivity.currentRetailer.setTsm_mobile(retailerUpdate.getTsm_mobile());
                RetailersViewActivity.currentRetailer.setSales_rep_name(retailerUpdate.getSales_rep_name());
                RetailersViewActivity.currentRetailer.setSales_rep_mobile(retailerUpdate.getSales_rep_mobile());

                hideSections();
            }
            return true;
        }
    });
    RetailerTeamAdapter teamAdapter;

    /**
     * A message with what == 1 carries a serialized list of RetailerTeamResponse under the key
     * "retailer", which is handed to populateTeams.
     */
    Handler retailerListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                ArrayList<RetailerTeamResponse> retailers = (ArrayList<RetailerTeamResponse>) message.getData().getSerializable("retailer");
                populateTeams(Top_Fragment.this, retailers);
            }
            return true;
        }
    });

    DataStoreManager prefsManager;

    /**
     * Builds a fresh adapter and layout manager on every call; a null or empty list leaves the
     * team RecyclerView as it was.
     */
    static void populateTeams(Top_Fragment fragment, ArrayList<RetailerTeamResponse> retailers) {
        if (ListUtils.isNotEmpty(retailers)) {
            fragment.teamAdapter = new RetailerTeamAdapter(fragment.getActivity(), retailers);
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
            fragment.teamRecycler.setLayoutManager(linearLayoutManager);
            fragment.teamRecycler.setAdapter(fragment.teamAdapter);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment1;
    }

    /**
     * The cancel observer is added to this fragment's lifecycle so it receives the fragment's
     * lifecycle events from creation on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        chainList = DBManager.getChainListOffline(getActivity());
    }

    /**
     * Needs onCreateView to have run first, because it uses assignRouteLayout, binding and the
     * RecyclerViews. Without arguments, or when the "retailer" argument is null, nothing is
     * populated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            prefsManager = DataStoreManager.Companion.getInstance(getActivity(), "PreferencesBeatRoute");
            retailer = (Retailer) getArguments().getSerializable("retailer");
            hideRetailerType = prefsManager.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
            if (retailer != null) {
                // Defaults to false when the host activity is not RetailerMoreInformation, which
                // hides the pull-down section in modes "4" and "5".
                boolean isCreateAllowed = false;
                if (getActivity() instanceof RetailerMoreInformation) {
                    isCreateAllowed = ((RetailerMoreInformation) getActivity()).isCreateAllowed;
                }

                isNewRetailer = SQLiteDataSource.getInstance(new MySQLiteHelper(getContext())).CheckIsDataAlreadyInDBorNot("NewRetailers", "retailerId", retailer.getId());
                // A retailer that already has a route, or that only exists locally, has no need of
                // the assign-route button. Otherwise, in modes "4" and "5", either the whole
                // pull-down is hidden or the assign button is shown; in other modes the visibility
                // set by the layout is kept.
                if ((UtilsKotlin.Companion.hasRouteAssigned(retailer) || isNewRetailer)) {

                    if (retailer.getRoute() != null && RetailersViewActivity.currentRetailer != null) {
                        RetailersViewActivity.currentRetailer.setRoute(retailer.getRoute());
                    }
                    assignRouteLayout.setVisibility(View.GONE);

                } else {

                    if (AppController.getBeatRouteThree().equals("4") ||
                            AppController.getBeatRouteThree().equals("5")) {
                        if (!isCreateAllowed) {
                            binding.relPullDown.setVisibility(View.GONE);
                        } else {
                            assignRouteLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (retailer != null) {
                    if (SQLiteDataSource.getInstance(new MySQLiteHelper(getContext())).CheckIsDataAlreadyInDBorNot("NewRetailers", "retailerId", retailer.getId())) {
                        isNewRetailer = true;
                    } else {
                        isNewRetailer = false;
                    }
                }

                // The numeric chain id is turned into a string so it can be compared with IdValue
                // ids. The first match supplies chainName, and no match leaves it empty, which
                // drops the chain row later.
                String chainId = String.valueOf(retailer.getChain_id());
                chainName = "";
                ArrayList<IdValue> chains = DBManager.getChainListOffline(getActivity());
                if (chains != null && chains.size() > 0) {
                    for (IdValue ch : chains) {
                        if (chainId.equals(ch.getId())) {
                            chainName = ch.getValue();
                            break;
                        }
                    }
                }

                Log.d("retailer", "retailer");

                // Mode "3" hides the team section entirely. In every other mode the team thread
                // always starts, but the retailer-detail thread only runs in modes "2", "4" and
                // "5" when the TSM or sales-rep name is still blank. In all remaining cases the
                // sections are hidden at once.
                if (!AppController.getBeatRouteThree().equals("3")) {
                    if (AppController.getBeatRouteThree().equals("4") ||
                            AppController.getBeatRouteThree().equals("5")
                            || AppController.getBeatRouteThree().equals("2")
                    ) {

                        // Requires RetailersViewActivity.currentRetailer and both of its names to
                        // be non-null; an empty name triggers the background lookup.
                        if (RetailersViewActivity.currentRetailer.getTsm_name().equalsIgnoreCase("") || RetailersViewActivity.currentRetailer.getSales_rep_name().equalsIgnoreCase("")) {
                            try {
                                RetailerListDataThread thread = new RetailerListDataThread(this);
                                thread.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideSections();
                        }
                    } else {
                        hideSections();
                    }
                    try {
                        RetailerTeamDataThread thread = new RetailerTeamDataThread(this);
                        thread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    teamAssignedLayout.setVisibility(View.GONE);
                }

                // Rows are shown in the order they are added here, laid out across the two
                // staggered grid columns.
                ArrayList<Retailer_Info> dummy = new ArrayList<>();
                Retailer_Info retailer_info = new Retailer_Info();
                // The status row exists only when retailer authentication is enabled. Status "1"
                // maps to approved, "3" to rejected, "2" to blocked and "0" to pending approval;
                // any other value shows an empty string.
                if (DataStoreManager.Companion.getInstance(getContext(), "PreferencesBeatRoute").getBoolean(PreferenceKeys.enableRetailerAuthenticationKey, false)) {
                    Retailer_Info customer_status = new Retailer_Info();
                    customer_status.setName(getResources().getString(R.string.customer_profile_status, AppController.getInstance().getRetailerLabel()));
                    Context context = getContext();
                    String status = retailer.getStatus();
                    customer_status.setValue(status.equals("1")
                            ? context.getResources().getString(R.string.approved)
                            : status.equals("3") ? context.getResources().getString(R.string.rejected)
                            : status.equals("2") ? context.getResources().getString(R.string.blocked)
                            : status.equals("0")
                            ? context.getResources().getString(R.string.action_title_pending_Approval)
                            : "");
                    dummy.add(customer_status);
                }
                Retailer_Info id = new Retailer_Info();
                id.setName(getResources().getString(R.string.Br_id));
                id.setValue(retailer.getId());
                dummy.add(id);

                Retailer_Info external_id = new Retailer_Info();
                external_id.setName(getResources().getString(R.string.text_external_id));
                external_id.setValue(retailer.getSap());
                dummy.add(external_id);

                Retailer_Info pincode = new Retailer_Info();
                pincode.setName(getResources().getString(R.string.pincode));
                pincode.setValue(retailer.getPincode());
                dummy.add(pincode);

                retailer.getPincode();


                // "--" is shown in place of an empty or null contact name.
                if (!TextUtils.isEmpty(retailer.getContact_person())) {
                    primaryNameText.setText(retailer.getContact_person());
                } else {
                    primaryNameText.setText("--");
                }

                // A pre-signed URL is loaded directly. Without one, a URL is requested for the
                // stored picture key, tagged "contactPersonPic", which is the same tag
                // onTaskResult checks before loading and persisting a URL.
                if (retailer.getContact_person_pic() != null
                        && !TextUtils.isEmpty(retailer.getContact_person_pic())) {
                    if (!TextUtils.isEmpty(retailer.getPreSignedS3URLforContactPerson())) {
                        loadImage(retailer.getPreSignedS3URLforContactPerson(), primaryPicView);
                    } else {
                        Utils.getInstance().fetchS3Url(appContext, "retailer",
                                retailer.getContact_person_pic(), retailer.getId(), new Retailer(), null,
                                "contactPersonPic");
                    }
                }

                Retailer_Info email_id = new Retailer_Info();
                email_id.setName(getResources().getString(R.string.text_email));
                email_id.setValue(retailer.getEmail());
                dummy.add(email_id);

                Retailer_Info last_updated_on = new Retailer_Info();
                last_updated_on.setName(getResources().getString(
                        R.string.text_customer_created_on));
                // Reformats from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy", so the time part is
                // dropped from the displayed creation date.
                String createdDate = retailer.getCreated_date();
                createdDate = Utils.getInstance().reformatDate(createdDate, "yyyy-MM-dd HH:mm:ss",
                        "dd MMM yyyy");
                last_updated_on.setValue(createdDate);
                dummy.add(last_updated_on);

                // The customer-type row is omitted when the hide-type preference is true.
                if (!hideRetailerType) {
                    Retailer_Info retailerType = new Retailer_Info();
                    retailerType.setName(getResources().getString(R.string.text_customer_type));
                    retailerType.setValue(retailer.getRetailer_type());
                    dummy.add(retailerType);
                }

                // The subtype list is only parsed to decide whether subtypes are configured. The
                // displayed value comes from looking up the retailer's subtype key in
                // AppController.paymentModes, and a parse failure keeps the previous list, which
                // starts out empty.
                String subTypes = prefsManager.getString(PreferenceKeys.retailerSubtypeKey, "");
                try {
                    Type listType = new TypeToken<ArrayList<IdValue>>() {

                    }.getType();
                    subTypeList = (ArrayList<IdValue>) GsonHelper.getInstance().fromJson(subTypes,
                            listType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (subTypeList != null && subTypeList.size() > 0) {
                    Retailer_Info retailerSubtype = new Retailer_Info();
                    retailerSubtype.setName(getResources().getString(R.string.text_customer_subtype));
                    retailerSubtype.setValue(AppController.paymentModes.get(retailer.getRetailer_subtype()));
                    dummy.add(retailerSubtype);
                }
                // The chain row needs both a non-empty offline chain list and a matched chainName.
                if (chainList.size() > 0 && !TextUtils.isEmpty(chainName)) {
                    Retailer_Info retailerSubtype = new Retailer_Info();
                    retailerSubtype.setName(getResources().getString(R.string.text_chain));
                    retailerSubtype.setValue(chainName);
                    dummy.add(retailerSubtype);
                }

                Retailer_Info landlineNumber = new Retailer_Info();
                landlineNumber.setName(getResources().getString(
                        R.string.text_customer_landline));
                landlineNumber.setValue(retailer.getLandline());
                dummy.add(landlineNumber);

                // When mobileNumberShow is off, no mobile row appears. Otherwise the row's
                // verified flag is "1" only if a mobile exists and Mobile_validated equals "1"
                // ignoring case, and "0" in every other case.
                if (retailer.getMobile() != null && retailer.getMobile_validated().equalsIgnoreCase("1")
                        && RetailerMoreInformation.mobileNumberShow) {
                    Retailer_Info mobile = new Retailer_Info();
                    mobile.setName(getResources().getString(R.string.text_customer_mobile));
                    mobile.setValue(retailer.getMobile());
                    mobile.setIsVerified("1");
                    dummy.add(mobile);
                } else if (RetailerMoreInformation.mobileNumberShow) {
                    Retailer_Info mobile = new Retailer_Info();
                    mobile.setName(getResources().getString(R.string.text_customer_mobile));
                    mobile.setValue(retailer.getMobile());
                    mobile.setIsVerified("0");
                    dummy.add(mobile);
                }


                // "%,f" prints six decimals with US grouping, and cutting the last four characters
                // leaves two. For example "1234567.5" becomes "1,234,567.500000" and then
                // "1,234,567.50". The extra digits are cut, not rounded: "12.345" gives "12.34". A
                // value that cannot be parsed is shown as the raw string.
                String dealValueAll = retailer.getDeal_value();
                if (!TextUtils.isEmpty(dealValueAll)) {
                    formattedDealValue = dealValueAll;
                    try {

                        double doubleValue = Double
                                .parseDouble(dealValueAll);
                        String format = String
                                .format(Locale.US, "%,f", doubleValue);
                        formattedDealValue = format.substring(0,
                                format.length() - 4);
                    } catch (Exception e) {
                    }
                }

                if (RetailerMoreInformation.dealValue) {
                    Retailer_Info dealValue = new Retailer_Info();
                    dealValue.setName(getResources().getString(R.string.deal_value));
                    dealValue.setValue(formattedDealValue);
                    dummy.add(dealValue);
                }

                Retailer_Info remarks = new Retailer_Info();
                remarks.setName(getResources().getString(R.string.title_log_sales_comment));
                remarks.setValue(retailer.getRemarks());
                dummy.add(remarks);


                // View type 5 is passed to the shared adapter, which reports taps back through
                // onItemClick.
                infoAdapter = new ActivityHost2<>(getActivity(), dummy, null, 5, null, null);
                infoRecycler.setAdapter(infoAdapter);
                infoRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                infoAdapter.setClickListener(this);
            }
        }
    }

    /**
     * The ImageView must actually be an AppCompatImageView. A failed cast or loader error is only
     * logged, and the empty listener callbacks mean load results are ignored.
     */
    private void loadImage(final String url, final ImageView imageView) {
        try {
            ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(getActivity());
            imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                @Override
                public void onHolderLoaded(boolean success, ImageHolder holder, Object extra) {

                }

                @Override
                public void onImageLoaded(boolean success, View view, Bitmap bitmap) {
                }
            });
            imageLoaderHelper.loadImage(url, (AppCompatImageView) imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Premium_dialog as an activity with msg as the header, an empty content string, the
     * details layout and the whole JSON response as "data". REORDER_TO_FRONT brings an existing
     * instance forward instead of stacking a new one.
     */
    private void openDetailsDialog(JSONObject object, String msg) {
        String content = "";
        String retailerAll = object.toString();

        Intent profileViewIntent = new Intent(appContext, Premium_dialog.class);
        profileViewIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        profileViewIntent.putExtra(
                "header", msg);
        profileViewIntent.putExtra("content", content);
        profileViewIntent.putExtra("layout",
                R.layout.retailer_details_indialog);
        profileViewIntent.putExtra("data", retailerAll);
        startActivity(profileViewIntent);
    }

    /**
     * Handles the duplicate-check response and, unless a match is reported, saves the retailer.
     * Only success == 1 with a non-Boolean "retailer" value opens the details dialog and
     * suppresses the save. A null or HTML response (its first six characters compared as "<HTML>"
     * ignoring case), a parse error or a missing key all show a toast and still fall through to
     * saveRetailer.
     */
    @Override
    public void sendMessage(final String response) {
        int saveFlag = 1;

        if (response != null && !response.regionMatches(true, 0, "<HTML>", 0, 6)) {
            dismissProgress();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success")) {
                    String msg = "";
                    if (jsonObject.getInt("success") == 1) {
                        // A missing "retailer" key throws JSONException here, which is caught
                        // below and leads to a toast followed by a save.
                        if (!(jsonObject.get("retailer") instanceof Boolean)) {
                            msg = jsonObject.getString("message");
                            openDetailsDialog(jsonObject, msg);
                            saveFlag = 0;
                        }
                    }
                }
            } catch (JSONException e) {
                String msg = getString(R.string.toast_duplicacy_error);
                Utils.getInstance().showShortToast(appContext, msg);
                e.printStackTrace();
            } catch (Exception e) {
                String msg = getString(R.string.toast_duplicacy_error);
                Utils.getInstance().showShortToast(appContext, msg);
            }
        } else {
            String msg = getString(R.string.toast_error_slownetwork_duplicacy);
            Utils.getInstance().showShortToast(appContext, msg);
            dismissProgress();
        }
        // Called on every path so the progress indicator is gone before saveRetailer shows its own
        // toast.
        dismissProgress();
        if (saveFlag == 1) {
            saveRetailer();
        }
    }

    @Override
    public void sendStatus(boolean status) {
        // Shows the status string resource followed by "true" or "false".
        showToast(getString(R.string.status_) + status);
    }

    /**
     * Type 3 opens the add-mobile dialog and type 2 acts on a tapped detail row; other types are
     * ignored.
     */
    @Override
    public void onItemClick(int pos, Object object, View v, int type, ArrayList idValueArrayList, AppCompatTextView nameText, RecyclerView recyclerView) {
        if (type == 3) {
            // A retailer still waiting in NewRetailers has local changes not yet synced, so
            // editing its mobile is refused with a toast.
            if (SQLiteDataSource.getInstance(new MySQLiteHelper(getActivity().getApplicationContext())).CheckIsDataAlreadyInDBorNot("NewRetailers", "retailerId", retailer.getId())) {
                String msg = getString(R.string.toast_retailer_updated_not_synced);
                Utils.getInstance().showShortToast(getActivity(), msg);

            } else {
                // 0x99000000 is ARGB black with alpha 0x99, about 60% opaque, drawn behind the
                // full-screen dialog.
                addMobileDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                AppHelpers2.setWindowBackgroundColor(0x99000000, addMobileDialog.getWindow());
                addMobileDialog.setContentView(R.layout.dialog_add_mobile_number);
                saveButton = addMobileDialog.findViewById(R.id.bt_save);
                verifyButton = addMobileDialog.findViewById(R.id.btn_verify_otp);
                TextView cancelButton = addMobileDialog.findViewById(R.id.tv_cancel);
                TextView tvMobile = addMobileDialog.findViewById(R.id.tvMobile);
                tvMobile.setText(getResources().getString(R.string.enter_mobile_num, AppController.getInstance().getRetailerLabel()));
                mobileInput = addMobileDialog.findViewById(R.id.etMobile);
                verifyImageLayout = addMobileDialog.findViewById(R.id.rl_verify_image);
                // Captured when the dialog opens, so later changes to the global flag do not
                // affect this dialog's save.
                mobileEditable = RetailerMoreInformation.mobileValidationRequired;
                // The watcher is attached before the existing number is filled in, so setText also
                // runs the watcher on the prefilled value.
                mobileInput.addTextChangedListener(new SaveButtonTextWatcher(this));
                if (!TextUtils.isEmpty(retailer.getMobile())) {
                    mobileInput.setText(retailer.getMobile());
                }
                saveButton.setOnClickListener(new NetworkSubmitClickListener(this));
                cancelButton.setOnClickListener(new FragmentDismissListener(this));
                addMobileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                addMobileDialog.show();
                // With cancel and outside-touch dismissal off, the dialog only closes through its
                // own buttons.
                addMobileDialog.setCancelable(false);
                addMobileDialog.setCanceledOnTouchOutside(false);
            }
        } else if (type == 2) {
            Retailer_Info retailerInfo = (Retailer_Info) object;
            // Rows are identified by comparing their label with the localized resource strings
            // ignoring case, so mobile and landline taps dial, and email taps open a mail action.
            if (retailerInfo.getName().equalsIgnoreCase(getActivity().getResources().
                    getString(R.string.text_customer_mobile)) ||
                    retailerInfo.getName().equalsIgnoreCase(getActivity().getResources().
                            getString(R.string.text_customer_landline))) {

                if (!TextUtils.isEmpty(retailerInfo.getValue())) {
                    String number = retailerInfo.getValue();
                    if (TextUtils.isEmpty(number)) {
                        String msg = appContext
                                .getString(R.string.no_phone_no_defined_for_this) +
                                AppController.getInstance().getRetailerLabel();
                        Utils.getInstance().showShortToast(appContext, msg);
                    } else {
                        Utils.getInstance().dialPhone(appContext, number.trim());
                    }

                    // mRetailerId holds the retailer's mobile number and is passed to the delayed
                    // runnable below.
                    final String mRetailerId = retailer.getMobile();
                    // The from-app call counter in preferences is incremented only when retailer
                    // call logging is enabled.
                    if (DBManager.isRetailer_call_log()) {
                        /* call count */
                        int call_count_from_app = prefsManager.getInt(
                                PreferenceKeys.prefCallFromAppCountKey, 0);
                        prefsManager.putInt(PreferenceKeys.prefCallFromAppCountKey,
                                call_count_from_app + 1);
                    }


                    // The runnable runs two seconds (2000 ms) after the dial request, on the
                    // Looper of the calling thread.
                    new Handler().postDelayed(new TrimmedRequestRunnable(this, mRetailerId), 2000);
                }

            }
            if (retailerInfo.getName().equalsIgnoreCase(getActivity().getResources().
                    getString(R.string.text_email))) {
                if (!TextUtils.isEmpty(retailerInfo.getValue())) {
                    String email = retailerInfo.getValue();
                    Utils.getInstance().sendEmail(getActivity(), email);
                }
            }
        }

    }

    /**
     * A 30000 ms resend countdown with 1000 ms ticks gives 30 ticks before ResendOtpTimer
     * finishes.
     */
    public int otpTimeoutMillis = 30000;
    public int otpTickMillis = 1000;

    /**
     * Accepts 8 to 13 characters inclusive. The configured pattern must match the whole input
     * unless it is empty or the literal "null", in which case any value of that length passes. For
     * example, "98765432" passes with no pattern, while a 7-digit number always fails.
     */
    final boolean isMobileValid() {
        String pattern = prefsManager.getString(PreferenceKeys.retailerMobileNumberPatternKey, "");
        return (mobileInput.getText().toString().length() >= 8 && mobileInput.getText().toString().length() <= 13) && (Pattern.matches(pattern, mobileInput.getText())
                || pattern.equalsIgnoreCase("") || pattern.equalsIgnoreCase("null"));
    }

    /**
     * Caches view references for onActivityCreated and the click handlers; the primary-contact
     * sections stay hidden unless view rights are granted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        binding = MyFragment1Binding.inflate(inflater, container, false);
        view = binding.getRoot();
        infoRecycler = (RecyclerView) view.findViewById(R.id.rv_info);
        teamRecycler = view.findViewById(R.id.rvTeams);
        primaryNameText = (TextView) view.findViewById(R.id.txtPrimaryName);
        primaryPicView = (ImageView) view.findViewById(R.id.iv_primary_pic);
        teamNoDataText = view.findViewById(R.id.tv_team_no_data);
        RelativeLayout email = (RelativeLayout) view.findViewById(R.id.rel_email);
        pullDownLayout = view.findViewById(R.id.rel_PullDown);
        teamAssignedLayout = view.findViewById(R.id.rel_teamAssigned);
        assignRouteButton = view.findViewById(R.id.btn_assign_route);
        assignRouteLayout = view.findViewById(R.id.rl_assign_route);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getActivity()));
        primaryPicView.setBackground(getResources().getDrawable(
                R.drawable.ic_account_circle_black_24dp));

        // Custom sales-rep and area-manager labels replace the layout defaults only when they are
        // non-empty.
        if (!TextUtils.isEmpty(AppController.getInstance().getSrLabel()))
            binding.tvSrName.setText(AppController.getInstance().getSrLabel());
        if (!TextUtils.isEmpty(AppController.getInstance().getTsmLabel()))
            binding.tvAreaManagerName.setText(AppController.getInstance().getTsmLabel());

        if (RetailerMoreInformation.primaryContactViewRightsAvailable) {
            binding.relPrimaryContact.setVisibility(View.VISIBLE);
            binding.relContactValues.setVisibility(View.VISIBLE);
        }

        assignRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pending RetailerProfileRoute row for this retailer means a route change is not
                // yet synced, so a second assignment is refused.
                boolean recordAlreadyExist = DBManager.dataSource.CheckIsDataAlreadyInDBorNot("RetailerProfileRoute",
                        "retailer_id", retailer.getId());
                if (recordAlreadyExist) {
                    String msg = getString(R.string.toast_retailer_updated_not_synced);
                    Utils.getInstance().showShortToast(getActivity(), msg);
                } else {
                    Intent routeAssignIntent = new Intent(getActivity(), RouteSelectionActivity.class);
                    routeAssignIntent.putExtra("retailer", retailer);
                    startActivity(routeAssignIntent);
                }

            }
        });

        return view;
    }

    @Override
    public void initViews() {

    }

    /**
     * Handles the network response of the OTP request.
     */
    Handler otpHandler = new Handler(new Handler.Callback() {
        // what 1 stores the server OTP in preferences with the from-server flag set, then opens
        // the entry dialog. A null OtpModel does nothing. what 2 shows a generic error and what 3
        // shows a no-network error. Returning false lets Handler continue to its own
        // handleMessage.
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    OtpModel otpModel = (OtpModel) msg.getData().getSerializable("otp");
                    if (otpModel != null) {
                        String otpValue = otpModel.getOtp();
                        DataStoreManager manager = DataStoreManager.Companion.getInstance(getContext(), "PreferencesBeatRoute");
                        manager.putString(PreferenceKeys.otpValueKey, otpValue);
                        manager.putBoolean(PreferenceKeys.otpFromServerKey, true);
                        dismissProgress();
                        showOtpDialog(Top_Fragment.this); // Asks to proceed otp entry
                    }
                    break;
                case 2:
                    dismissProgress();
                    final String errMessage = getString(R.string.toastError);
                    Utils.getInstance().showShortToast(getActivity(), errMessage);
                    break;
                case 3:
                    dismissProgress();
                    String offlineMessage = getString(R.string.toastNoNetwork);
                    Utils.getInstance().showShortToast(getActivity(), offlineMessage);
                    break;
            }
            return false;
        }
    });

    /**
     * This method updates the view of save button/verify when OTP verification is completed.
     */
    static void updateVerifyView(Top_Fragment fragment) {
        if (fragment.otpVerified) {
            fragment.saveButton.setClickable(false);
            fragment.saveButton.setEnabled(false);
            fragment.verifyImageLayout.setVisibility(View.VISIBLE);
            fragment.verifyButton.setVisibility(View.GONE);
        } else {
            fragment.verifyButton.setText(R.string.verify);
            fragment.verifyButton.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.verifyImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a error dialog if network request is attempted offline.
     */
    final void showOfflineDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                getActivity()).create();

        alertDialog.setTitle(R.string.offline_verification);

        alertDialog.setTitle(R.string.no_internet);
        alertDialog.setMessage(getString(
                R.string.connect_to_continue));

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.go_back),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int position) {
                                dialogInterface.dismiss();
                            }
                        });

        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancelling here stops the resend countdown from ticking against dialog views while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        if (resendTimer != null)
            resendTimer.cancel();
        super.onStop();
    }

    /**
     * This helper method is used to update retailer information against retailer id in all sqlite
     * tables.
     */
    final void saveRetailer() {
        String mobile = mobileInput.getText().toString().trim();

        retailer.setMobile(mobile);

        if (mobileEditable && otpVerified) {
            retailer.setMobile_validated("1");
        } else {
            retailer.setMobile_validated("0");
        }

        retailer.setLatitude(null);
        retailer.setLongitude(null);
        retailer.setLocationAccuracy(null);
        retailer.setIsNew(false);
        try {
            long retailerId = SQLiteDataSource.getInstance(new MySQLiteHelper(getActivity().getApplicationContext()))
                    .createRetailer(getActivity(), retailer);

            // Today's visit is recorded right after the write, whatever row id createRetailer
            // returned.
            Calendar cal = Calendar.getInstance();
            String sStartDate = DBManager.getDateWithTime(cal.getTimeInMillis());
            DBManager.setTodayVisitedRetailerList(retailer.getId(), sStartDate, getActivity());

            // A positive row id counts as success: the stored OTP is cleared,
            // RefreshState.retailerUpdated is set and a single-item sync is started only when a
            // network is connected. Otherwise only an error toast is shown.
            if (retailerId > 0) {
                // To Sync the retailer updation request with the server
                prefsManager.putString(PreferenceKeys.otpValueKey, "");
                RefreshState.retailerUpdated = true;
                String msg = getString(R.string.info_updated);
                Utils.getInstance().showShortToast(getActivity(), msg);

                if (DBManager.isNetworkConnected(
                        getActivity().getApplicationContext())) {
                    Utils.getInstance().startManualSync(getActivity(),
                            "single_activity",
                            retailer, 12);
                }
            } else {
                String msgError = appContext.getString(R.string.error_saving_retailer,
                        AppController.getInstance().getRetailerLabel());
                Utils.getInstance().showShortToast(getActivity(), msgError);
            }
        } catch (Exception e) {
            // Any failure during saving is reported by showing the exception's message as a toast.
            Utils.getInstance().showShortToast(getActivity(),
                    e.getMessage());
        }
    }


    /**
     * result is cast to String as the resolved URL. Results tagged "contactPersonPic" load the
     * contact photo and store the URL for this retailer in all tables. Every other tag is
     * forwarded to the team adapter, if one exists, for member avatars.
     */
    @Override
    public void onTaskResult(Object result, Task task, ImageHolder holder, String extra) {
        String url = (String) result;
        if (extra.equalsIgnoreCase("contactPersonPic")) {
            if (!TextUtils.isEmpty(url)) {
                loadImage(url, primaryPicView);
                if (retailer != null) {
                    dataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), url, extra);
                }
            }
        } else {
            if (teamAdapter != null) {
                teamAdapter.onS3AvatarLoaded(url, task, holder, extra);
            }
        }
    }

    /**
     * Hides the pull-down section and the "no team" text together.
     */
    private void hideSections() {
        pullDownLayout.setVisibility(View.GONE);
        teamNoDataText.setVisibility(View.GONE);
    }

    /**
     * Shows a dialog to ask user for verification/resend verification code to registered mobile number.
     */
    static void showOtpDialog(final Top_Fragment context) {
        context.otpDialog = new Dialog(context.getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        context.otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A fully transparent background lets the add-mobile dialog show through behind the OTP
        // dialog.
        AppHelpers2.setWindowBackgroundColor(0x00000000, context.otpDialog.getWindow());
        context.otpDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context.otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.otpDialog.setContentView(R.layout.dialog_validate_otp);
        TextView tvCancel = context.otpDialog.findViewById(R.id.tv_cancel);
        Button btnSave = context.otpDialog.findViewById(R.id.btn_validate_otp);
        context.resendOtpButton = context.otpDialog.findViewById(R.id.btn_resend_otp);
        Button btnChangeNum = context.otpDialog.findViewById(R.id.btn_change_num);
        final TextView tvErrorMsg = context.otpDialog.findViewById(R.id.tv_errorMsg);
        TextView tvTitle = context.otpDialog.findViewById(R.id.tv_title_otp);
        TextView tvOTPBottom = context.otpDialog.findViewById(R.id.tv_warning_otp);
        OtpView otpView = context.otpDialog.findViewById(R.id.otp_view);

        int otpTimeOut = context.otpTimeoutMillis;
        int otpTickMills = context.otpTickMillis;

        if (null != context.resendOtpButton) {
            context.resendOtpButton.setEnabled(false);
        }

        context.saveButton.setBackgroundColor(context.getColorValue(R.color.bg_gray));
        context.saveButton.setTextColor(context.getColorValue(R.color.white));
        context.saveButton.setClickable(false);
        context.saveButton.setEnabled(false);
        // Any previous timer is not cancelled here; resendTimer only keeps the newest one.
        context.resendTimer = new ResendOtpTimer(context, otpTimeOut, otpTickMills).start();
        if (context.saveDisabled) {
            context.saveButton.setClickable(false);
            context.saveButton.setEnabled(false);
        }
        context.resendOtpButton.setEnabled(false);
        // The title repeats the trimmed number the OTP was sent to.
        tvTitle.setText(context.getString(R.string.otp_sent_to) + " " + context.mobileInput.getText().toString().trim() + "\n" +
                context.getString(R.string.number_varification));
        tvOTPBottom.setText(context.getString(R.string.do_not_close_dialog));
        tvOTPBottom.setVisibility(View.GONE);

        btnChangeNum.setOnClickListener(new OtpChangeNumberClickListener(context));
        context.resendOtpButton.setOnClickListener(new TopFragmentActionListener(context));
        tvCancel.setOnClickListener(new TopFragmentDismissListener(context));
        btnSave.setOnClickListener(new TopFragmentOtpVerifyListener(context, otpView));
        context.otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context.otpDialog.setCancelable(false);
        context.otpDialog.setCanceledOnTouchOutside(false);
        context.otpDialog.show();
    }

    /** The OTP dialog is being closed: its resend countdown stops. */
    static void onOtpDialogClosing(Top_Fragment fragment) {
        if (fragment.resendTimer != null)
            fragment.resendTimer.cancel();
    }

    /**
     * On a resend, the open OTP dialog is dismissed and the stored OTP cleared first. The number
     * is then checked; an invalid number stops with a toast before otpVerified is reset. Offline,
     * a dialog explains that a connection is needed. Online, the trimmed number is sent and the
     * reply arrives in otpHandler.
     */
    static void requestOtp(Top_Fragment topFragment) {
        if (topFragment.otpDialog != null) {
            topFragment.prefsManager.putString(PreferenceKeys.otpValueKey, "");
            topFragment.otpDialog.dismiss();
        }
        if (!topFragment.isMobileValid()) {
            topFragment.showToast(topFragment.getString(R.string.invalid_mobile_number));
            return;
        }
        topFragment.otpVerified = false;
        if (!DBManager.isNetworkConnected(topFragment.getActivity())) {
            topFragment.showOfflineDialog();
        } else {
            topFragment.showProgressWithMessage(topFragment.getString(R.string.sending_otp));
            DBManager.getOtp(topFragment.getActivity(), AppHelpers.getTrimmedText(topFragment.mobileInput), topFragment.otpHandler);
        }
    }

    /**
     * When the duplicate check is skipped, or the device is offline, the retailer is saved at
     * once, offline with a warning toast. Online, the trimmed mobile and retailer id go into a
     * CheckRetailer request, and a progress indicator stays up while CheckRetailerRunnable runs on
     * a new thread.
     */
    static void checkRetailer(Top_Fragment context) {
        DataStoreManager.Companion.getInstance(context.getActivity(), "PreferencesBeatRoute");

        if (!RetailerMoreInformation.retailerCheckSkip) {
            /* Checking for offline cases or errors */
            if (!DBManager.isNetworkConnected(context.appContext)) {
                Utils.getInstance().showShortToast(context.appContext, context.getString(R.string.toast_error_network_duplicacy)); // Network error for duplicacy check
                context.saveRetailer();
            } else {
                /* This block handles duplicacy checks in case of online scenario */
                CheckRetailer checkResponse = new CheckRetailer();
                try {
                    checkResponse.setMobile_number(context.mobileInput.getText().toString().trim());
                    checkResponse.setRetailer_id(context.retailer.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.showProgress();
                new Thread(new CheckRetailerRunnable(context, checkResponse)).start(); // Running check in background
            }
        } else context.saveRetailer();
    }

}
