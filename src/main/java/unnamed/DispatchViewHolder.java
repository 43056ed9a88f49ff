package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Binds one dispatch order into the dispatch detail layout. The view's context must be a
 * DispatchDetail, because the constructor, refreshContent and the click handlers all cast it and
 * would throw otherwise. Call setDispatchData before refreshContent, since refreshContent reads
 * dispatchOrder, retailer and isActionable. As an ImageHolder, this holder receives the URLs that
 * fetchS3Url resolves, through displayImage.
 */
public class DispatchViewHolder extends RecyclerView.ViewHolder implements ImageHolder {

    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    Retailer retailer;
    Boolean isOfflineInvoiceEnabled;
    DispatchOrder dispatchOrder;
    private AppCompatTextView printInvoiceText;
    private AppCompatImageView printInvoiceIcon;
    private RelativeLayout cancelOrderLayout;
    private RelativeLayout retailerInfoLayout;
    private AppCompatImageView dispatchImageView;
    private AppCompatTextView dispatchImageText;
    private AppCompatTextView dispatchInvoiceNumberText;
    private AppCompatTextView tempInvoiceNumberText;
    private AppCompatTextView tempInvoiceTitleText;
    private AppCompatImageView viewShareInvoiceIcon;
    private AppCompatTextView viewShareInvoiceText;
    private AppCompatImageView downloadInvoiceIcon;
    private AppCompatTextView downloadInvoiceText;
    private AppCompatTextView totalValueText;
    private AppCompatTextView orderIdValueText;
    private AppCompatTextView externalIdValueText;
    private LinearLayout externalIdLayout;
    private LinearLayout orderIdLayout;
    private AppCompatTextView deliveryStatusText;
    private AppCompatTextView dispatchStatusText;
    private RelativeLayout dispatchConfirmLayout;
    private RelativeLayout invoiceLayout;
    private AppCompatTextView paymentStatusText;
    private AppCompatTextView dueDateValueText;
    private AppCompatTextView dueDateText;

    private AppCompatTextView additionalMarginText;

    private AppCompatTextView partialAmountText;
    private AppCompatTextView paidAmountText;
    private RelativeLayout paymentPendingLayout;

    private AppCompatTextView deliveryRemarksText;
    private AppCompatTextView dispatchRemarksTitleText;
    private AppCompatTextView orderTakenByText;
    private AppCompatTextView createDateText;

    private AppCompatTextView distributorNameText;
    private AppCompatTextView skuCountText;
    private AppCompatTextView skuTypeText;
    private RelativeLayout deliveryPaymentStatusLayout;
    private RelativeLayout totalValueDetailLayout;
    private AppCompatTextView grossValueText, taxValueText, discountValueText;
    private AppCompatImageView activityErrorIcon, activitySyncIcon;
    private ProgressBar syncProgressBar;
    private AppCompatTextView totalValuePlusText;
    private ConstraintLayout rewardPointsLayout;
    private TextView rewardPointsText;
    private Button shareDispatchButton;
    private ConstraintLayout spinLayout;
    private TextView spinsText;
    private Button shareSpinButton;
    private TextView spinStatusText;
    private boolean isActionable;
    private boolean isImageLoadEnabled;
    private boolean isRequestedView;
    private HashMap<String, Dispatch_ProductLineItem> skuList = new HashMap<>();
    private TextView deliveredSkuTitleText;
    private RelativeLayout retailerBillToLayout;
    private RelativeLayout shipBillToLayout;
    private RelativeLayout influencerBillToLayout;
    AppCompatImageView retailerImageView;
    AppCompatImageView shipImageView;
    AppCompatImageView influencerImageView;
    private AppCompatTextView retailerNameText;
    private AppCompatTextView shipNameText;
    private AppCompatTextView influencerNameText;
    private AppCompatTextView retailerAddressText;
    private AppCompatTextView shipAddressText;
    private AppCompatTextView influencerAddressText;
    private LinearLayout shipDateLayout;
    private LinearLayout influencerDateLayout;

    private AppCompatTextView retailerSubtypeText;
    private AppCompatTextView shipSubtypeText;
    private AppCompatTextView influencerSubtypeText;
    private TextView shipBillToText;
    private TextView influencerBillToText;
    private RelativeLayout influencerLayout;
    private RelativeLayout shipLayout;
    private DispatchOrder discountAppliedOrder;
    /**
     * One listener serves every control in the card and dispatches on view id. Each branch casts
     * context to DispatchDetail.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_activity_error:
                    ((DispatchDetail) context).showErrorAlert();
                    break;
                case R.id.iv_activity_sync:
                    // Retrying an order in error needs a network first. Any retry is refused while
                    // ActivitySyncService reports a sync in progress, so two syncs do not start
                    // together.
                    if (dispatchOrder.isError()) {
                        if (!DBManager.isNetworkConnected(context)) {
                            Utils.getInstance().showShortToast(context, context.getString(R.string.toast_error_sync));
                            return;
                        }
                    }
                    if (ActivitySyncService.syncInProgress) {
                        Utils.getInstance().showShortToast(context, context.getString(R.string.toast_already_data_syncing));
                        return;
                    }
                    ((DispatchDetail) context).syncAdhocTask();
                    break;
                case R.id.cancelorder:

                    Utils.getInstance().showCancelOrderDialog(context, context.getString(R.string.cancel_now), context.getString(R.string.cancel_proforma_text), new DetailClickListener(DispatchViewHolder.this));


                    break;
                case R.id.progress_sync:
                    Utils.getInstance().showShortToast(context, context.getString(R.string.toast_already_data_syncing));
                    break;
                case R.id.tv_total_value_plus:
                    // Toggles the breakdown and relabels the tapped text to match the new state.
                    totalValueDetailLayout.setVisibility(totalValueDetailLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    ((AppCompatTextView) view).setText(totalValueDetailLayout.getVisibility() == View.VISIBLE ? context.getResources().getString(R.string.hide_details) : context.getResources().getString(R.string.see_details));
                    break;
                case R.id.iv_print_invoice:
                case R.id.tv_print_invoice:
                    // User type "1" cannot print, even though the listener is attached for every
                    // user type.
                    if (!AppController.getUserType().equals("1")) {
                        ((DispatchDetail) context).checkBluetoothAndPrint();
                    }
                    break;
                case R.id.iv_view_share_invoice:
                case R.id.tv_view_share_invoice:
                    // Without usable template content, viewing goes straight to the PDF viewer.
                    // With a template, the invoice sheet is used online and loadInvoice(true) is
                    // used offline.
                    if (((DispatchDetail) context).invoiceTemplate == null || (((DispatchDetail) context).invoiceTemplate != null && ((DispatchDetail) context).invoiceTemplate.getContent().equals(""))) {
                        ((DispatchDetail) context).openPdfViewer("");
                    } else {
                        if (DBManager.isNetworkConnected(context)) {

                            ((DispatchDetail) context).showInvoiceSheet("view");
                        } else {

                            ((DispatchDetail) context).loadInvoice(true);
                        }

                    }
                    break;
                case R.id.tv_download_invoice:
                case R.id.iv_download_invoice:
                    if (((DispatchDetail) context).invoiceTemplate == null || (((DispatchDetail) context).invoiceTemplate != null && ((DispatchDetail) context).invoiceTemplate.getContent().equals(""))) {
                        // With no template, offline and the offline-invoice option on, the
                        // scrolled screen is captured on a background thread and saved as a PDF
                        // keyed by the customer id. A null capture saves nothing, but the progress
                        // dialog is still dismissed.
                        if (!DBManager.isNetworkConnected(context) && isOfflineInvoiceEnabled) {
                            ((DispatchDetail) context).showProgressDialogWithText(AppController.appContext.getString(R.string.downloading));
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    Bitmap bitmap = ((DispatchDetail) context).captureScrollBitmap();
                                    if (bitmap != null) {
                                        Utils.getInstance().saveBitmapAsPdf(bitmap, dispatchOrder.getCustomerid());
                                    }
                                    ((DispatchDetail) context).hideProgressDialog();

                                }
                            }).start();


                        } else {
                            // The online download path needs mounted external storage. It asks
                            // DispatchDetail for permission 106; without storage, only a toast is
                            // shown.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                ((DispatchDetail) context).permissionHelper.requestPermissions(106);
                            } else {
                                Utils.getInstance().showShortToast(context, context.getString(R.string.toast_error_download_invoice_memory));
                            }

                        }

                    } else {
                        // With a template, download mirrors view: the sheet online,
                        // loadInvoice(false) offline.
                        if (DBManager.isNetworkConnected(context)) {

                            ((DispatchDetail) context).showInvoiceSheet("download");
                        } else {

                            ((DispatchDetail) context).loadInvoice(false);
                        }

                    }
                    break;

            }
        }
    };

    /**
     * Lookups and one-time visibility are done here, once per holder. Order data arrives later
     * through setDispatchData and is drawn by refreshContent.
     */
    public DispatchViewHolder(View view, boolean isImageLoadEnabled, boolean isRequestedView) {
        super(view);

        context = view.getContext();
        printInvoiceText = view.findViewById(R.id.tv_print_invoice);
        printInvoiceIcon = view.findViewById(R.id.iv_print_invoice);
        this.isImageLoadEnabled = isImageLoadEnabled;
        this.isRequestedView = isRequestedView;

        // The print controls are hidden up front when print preview is off in the hosting screen.
        // refreshContent only changes their enabled state and alpha.
        if (!((DispatchDetail) context).isPrintPreviewEnabled) {
            printInvoiceText.setVisibility(View.GONE);
            printInvoiceIcon.setVisibility(View.GONE);
        }

        cancelOrderLayout = view.findViewById(R.id.cancelorder);

        retailerInfoLayout = view.findViewById(R.id.rl_retailer_info);
        dispatchImageView = view.findViewById(R.id.iv_dispatch_image);
        dispatchImageText = view.findViewById(R.id.tv_dispatch_image);
        dispatchInvoiceNumberText = view.findViewById(R.id.tv_dispatch_invoice_number);
        tempInvoiceNumberText = view.findViewById(R.id.tv_temp_invoice_number);
        tempInvoiceTitleText = view.findViewById(R.id.tv_title_temp_invoice_num);
        viewShareInvoiceIcon = view.findViewById(R.id.iv_view_share_invoice);
        viewShareInvoiceText = view.findViewById(R.id.tv_view_share_invoice);
        downloadInvoiceIcon = view.findViewById(R.id.iv_download_invoice);
        downloadInvoiceText = view.findViewById(R.id.tv_download_invoice);
        totalValueText = view.findViewById(R.id.tv_total_value);
        orderIdValueText = view.findViewById(R.id.tv_order_id_value);
        externalIdValueText = view.findViewById(R.id.tv_external_id_value);

        // The parent block is hidden at construction; nothing in this holder shows it again.
        LinearLayout parentLayout = view.findViewById(R.id.ll_parent);
        parentLayout.setVisibility(View.GONE);

        externalIdLayout = view.findViewById(R.id.ll_external_id);
        orderIdLayout = view.findViewById(R.id.ll_order_id);
        deliveryStatusText = view.findViewById(R.id.tv_delivery_status_value);
        dispatchStatusText = view.findViewById(R.id.tv_dispatch_status_value);
        dispatchConfirmLayout = view.findViewById(R.id.rlDispatchConfirm);
        invoiceLayout = view.findViewById(R.id.rlInvoice);
        paymentStatusText = view.findViewById(R.id.tv_payment_status_value);
        dueDateValueText = view.findViewById(R.id.tv_due_date_value);
        dueDateText = view.findViewById(R.id.tv_due_date);
        additionalMarginText = view.findViewById(R.id.tv_additional_margin_value);

        partialAmountText = view.findViewById(R.id.partial_amount);
        paidAmountText = view.findViewById(R.id.paid_amount);
        paymentPendingLayout = view.findViewById(R.id.rel_payment_pending);

        deliveryRemarksText = view.findViewById(R.id.tv_delivery_remarks);
        dispatchRemarksTitleText = view.findViewById(R.id.tv_title_dispatch_remarks);
        orderTakenByText = view.findViewById(R.id.tv_ordertaken_name);
        createDateText = view.findViewById(R.id.text_create_date);
        distributorNameText = view.findViewById(R.id.tv_distributor_name);
        skuCountText = view.findViewById(R.id.tv_sku_count);
        skuTypeText = view.findViewById(R.id.tv_sku_type);
        AppCompatTextView distributorTitleText = view.findViewById(R.id.tv_distributor_text);
        distributorTitleText.setText(context.getString(R.string.text_title_delivery_detail_customer_name, AppController.getInstance().getDistributorLabel(), " "));
        deliveryPaymentStatusLayout = view.findViewById(R.id.rl_delivery_payment_status);
        totalValueDetailLayout = view.findViewById(R.id.rl_total_value_detail);
        grossValueText = view.findViewById(R.id.tv_gross_value_value);
        taxValueText = view.findViewById(R.id.tv_tax_value);
        discountValueText = view.findViewById(R.id.tv_discount_value);
        activityErrorIcon = view.findViewById(R.id.iv_activity_error);
        activitySyncIcon = view.findViewById(R.id.iv_activity_sync);
        syncProgressBar = view.findViewById(R.id.progress_sync);
        totalValuePlusText = view.findViewById(R.id.tv_total_value_plus);
        rewardPointsLayout = view.findViewById(R.id.consLayoutDispatch);
        rewardPointsText = view.findViewById(R.id.tvRewardPointsDispatch);
        shareDispatchButton = view.findViewById(R.id.btn_share_dispatch);
        spinLayout = view.findViewById(R.id.consLayoutSpinDispatch);
        spinsText = view.findViewById(R.id.tvSpins);
        shareSpinButton = view.findViewById(R.id.btn_spin_share);
        spinStatusText = view.findViewById(R.id.tvSpinStatus);
        deliveredSkuTitleText = view.findViewById(R.id.tv_title_delivered_sku);

        View retailerBillToHeader = view.findViewById(R.id.retailer_header);
        View shipBillToHeader = view.findViewById(R.id.ship_header);
        // The three headers reuse one layout, so the same ids are looked up inside each header to
        // get separate views.
        View influencerBillToHeader = view.findViewById(R.id.influcncer_header);

        LinearLayout retailerDateLayout = retailerBillToHeader.findViewById(R.id.ll_date);
        retailerDateLayout.setVisibility(View.GONE);
        retailerBillToLayout = retailerBillToHeader.findViewById(R.id.rel_bill_to);
        shipBillToLayout = shipBillToHeader.findViewById(R.id.rel_bill_to);
        influencerBillToLayout = influencerBillToHeader.findViewById(R.id.rel_bill_to);

        retailerBillToLayout.setVisibility(View.VISIBLE);
        shipBillToLayout.setVisibility(View.VISIBLE);
        influencerBillToLayout.setVisibility(View.VISIBLE);
        retailerImageView = retailerBillToHeader.findViewById(R.id.ivRetailer_Image);
        shipImageView = shipBillToHeader.findViewById(R.id.ivRetailer_Image);
        influencerImageView = influencerBillToHeader.findViewById(R.id.ivRetailer_Image);
        retailerNameText = retailerBillToHeader.findViewById(R.id.retailer_name);
        shipNameText = shipBillToHeader.findViewById(R.id.retailer_name);
        influencerNameText = influencerBillToHeader.findViewById(R.id.retailer_name);

        retailerAddressText = retailerBillToHeader.findViewById(R.id.retailer_address);
        shipAddressText = shipBillToHeader.findViewById(R.id.retailer_address);
        influencerAddressText = influencerBillToHeader.findViewById(R.id.retailer_address);

        shipDateLayout = (LinearLayout) shipBillToHeader.findViewById(R.id.ll_date);
        influencerDateLayout = (LinearLayout) influencerBillToHeader.findViewById(R.id.ll_date);
        shipDateLayout.setVisibility(View.GONE);
        influencerDateLayout.setVisibility(View.GONE);
        // The offline-invoice option is read once per holder. A later change to the preference is
        // not seen until a new holder is created.
        isOfflineInvoiceEnabled = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.offlineInvoiceDownloadKey, false);
        // The requested view hides the invoice and order id rows and relabels the SKU title; the
        // normal view shows them.
        if (isRequestedView) {
            invoiceLayout.setVisibility(View.GONE);

            deliveredSkuTitleText.setText(context.getString(R.string.requested_skus));

            orderIdLayout.setVisibility(View.GONE);

        } else {
            orderIdLayout.setVisibility(View.VISIBLE);
            orderIdValueText.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);

            deliveredSkuTitleText.setText(context.getString(R.string.text_dispatch_detail_title_dispatched_sku));
        }
        retailerSubtypeText = (AppCompatTextView) retailerBillToHeader.findViewById(R.id.tvSubtype);
        shipSubtypeText = shipBillToHeader.findViewById(R.id.tvSubtype);
        influencerSubtypeText = (AppCompatTextView) influencerBillToHeader.findViewById(R.id.tvSubtype);
        TextView retailerBillToText = retailerBillToHeader.findViewById(R.id.text_bill_to);
        shipBillToText = shipBillToHeader.findViewById(R.id.text_bill_to);
        influencerBillToText = influencerBillToHeader.findViewById(R.id.text_bill_to);
        influencerLayout = view.findViewById(R.id.rel_influencer);
        shipLayout = view.findViewById(R.id.rel_ship);


        BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipImageView);
        shipImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImageView);
        influencerImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // User type "1" gets no listeners on sync, invoice or details controls, so they do not
        // respond. Cancel and retailer info get listeners for every user type.
        if (!AppController.getUserType().equals("1")) {
            activityErrorIcon.setOnClickListener(itemClickListener);
            activitySyncIcon.setOnClickListener(itemClickListener);
            syncProgressBar.setOnClickListener(itemClickListener);
            viewShareInvoiceIcon.setOnClickListener(itemClickListener);
            viewShareInvoiceText.setOnClickListener(itemClickListener);
            downloadInvoiceIcon.setOnClickListener(itemClickListener);
            downloadInvoiceText.setOnClickListener(itemClickListener);
            totalValuePlusText.setOnClickListener(itemClickListener);


        }
        cancelOrderLayout.setOnClickListener(itemClickListener);
        retailerInfoLayout.setOnClickListener(new RetailerInfoClickListener(this));
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder option = new ImageLoaderConfiguration.Builder(context);
        ImageDownloader imageDownloader = new BaseImageDownloader(context, 50 * 1000, 20 * 1000); // connectTimeout (50 s), readTimeout (20 s)
        option.imageDownloader(imageDownloader);

        // ImageLoader is a process-wide singleton. With Universal Image Loader, a second init is
        // ignored, so only the first configuration's downloader timeouts apply.
        imageLoader.init(option.build());
        displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
    }

    /**
     * The first parameter is a holder, not a Context. The URL is the profile prefix, then the
     * session token, then "&id=" and the given id. REORDER_TO_FRONT brings an existing web view
     * screen forward instead of stacking a new one.
     */
    static void openCustomWebView(DispatchViewHolder context, String parent) {
        Intent intent = new Intent(context.context, CustomWebViewActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(context.context.getResources().getString(R.string.from_option), "CUES");
        StringBuilder urlBuilder = new StringBuilder();
        AppStrategies.appendProfileUrl(urlBuilder, "");
        intent.putExtra("url", urlBuilder.append(DBManager.getSessionTocken(context.context)).append("&id=").append(parent).toString());
        context.context.startActivity(intent);
    }

    /**
     * "completed" shows paid and "partial" shows the pending and paid split; anything else shows
     * not paid. The pending layout is only ever made visible here, never hidden again. A null
     * payment status throws.
     */
    private void updatePaymentStatus() {
        if (dispatchOrder.getPaymentStatus().equals("completed")) {
            paymentStatusText.setText(R.string.text_payment_status_paid);
        } else if (dispatchOrder.getPaymentStatus().equals("partial")) {
            paymentPendingLayout.setVisibility(View.VISIBLE);
            paymentStatusText.setText(R.string.partial);
            // Pending amount = amount - payment_amount, rounded to 2 decimals. Amount 1000 and
            // paid 400 show 600.00 pending and 400.00 paid.
            String amount = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((dispatchOrder.getAmount() - dispatchOrder.getPayment_amount()), 2), true);
            String amountString = context.getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(context), amount);
            partialAmountText.setText(AppHelpers2.newBuilder(" ").append(amountString).toString());

            String amountPartial = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(dispatchOrder.getPayment_amount(), 2), true);
            String totalPaidAmountString = context.getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(context), amountPartial);

            paidAmountText.setText(AppHelpers2.newBuilder(" ").append(totalPaidAmountString).toString());
        } else {
            paymentStatusText.setText(R.string.text_payment_status_not_paid);
        }
    }


    public void refreshContent() {
        // This runs before the status icons are chosen. An unsynced order seen while offline is
        // turned into an error order with the no-network message, so the isError branch below
        // shows the error and retry icons. shouldDelete is cleared at the same time.
        if (dispatchOrder.isUnsync() && !dispatchOrder.isError()) {
            if (!DBManager.isNetworkConnected(context)) {
                dispatchOrder.setShouldDelete(false);
                dispatchOrder.setError(true);
                dispatchOrder.setErrorMessage(context.getString(R.string.toastNoNetwork));
            }
        }
        BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImageView);
        retailerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!TextUtils.isEmpty(retailer.getImagePath())) {
            String imageUrl = "";
            try {
                // && binds tighter than ||, so the server path is used when the image is not a
                // cloud image, or whenever the path contains "no_geo_image". Otherwise a stored
                // pre-signed URL is used if present. If neither applies, the URL is fetched
                // asynchronously and comes back through displayImage with type "image". A null
                // cloud flag throws here and lands in the catch below.
                if (!TextUtils.isEmpty(retailer.getImagePath()) && !retailer.getIs_cloud_image().equalsIgnoreCase("1") || retailer.getImagePath().contains("no_geo_image")) {

                    imageUrl = DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath();
                    loadRetailerImage(imageUrl);

                } else {
                    if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                        imageUrl = retailer.getPreSignedS3URL();
                        loadRetailerImage(imageUrl);
                    } else {
                        Utils.getInstance().fetchS3Url(context, "retailer", retailer.getImagepath(), retailer.getId(), retailer, this, "image");
                    }

                }
            } catch (Exception e) {
                // imageUrl may still be "" at this point, and that empty string is what gets
                // passed to the loader.
                e.printStackTrace();
                retailerImageView.setBackground(context.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                loadRetailerImage(imageUrl);


            }

        } else {
            if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                loadRetailerImage(retailer.getPreSignedS3URL());
            } else {
                BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImageView);
            }

        }


        // An order in error never shows an invoice number. A temporary one is shown only when the
        // offline-invoice option is on and there is no network.
        if (dispatchOrder.isError()) {
            dispatchInvoiceNumberText.setText(R.string.text_not_generated_yet);
            if (isOfflineInvoiceEnabled && !DBManager.isNetworkConnected(AppController.appContext)) {
                // The order time is reformatted to yyyyMMdd-HHmmss and then joined with the
                // customer id through the helper, using "-". The unsynced branch further down
                // joins the same parts with a space instead.
                String date = Utils.getInstance().reformatDate(dispatchOrder.getOrderdate(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd-HHmmss");
                String tempInv = AppHelpers.joinToNewBuilder(date, "-").append(dispatchOrder.getCustomerid()).toString();
                tempInvoiceNumberText.setText(tempInv);
                tempInvoiceNumberText.setVisibility(View.VISIBLE);
                tempInvoiceTitleText.setVisibility(View.VISIBLE);
            }
            activityErrorIcon.setVisibility(View.VISIBLE);
            syncProgressBar.setVisibility(View.GONE);
            activitySyncIcon.setVisibility(View.VISIBLE);
            activitySyncIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
        } else {
            activityErrorIcon.setVisibility(View.GONE);
            if (dispatchOrder.isUnsync()) {
                if (dispatchOrder.isSyncing()) {
                    dispatchInvoiceNumberText.setText(R.string.text_generating_invoice);
                    syncProgressBar.setVisibility(View.VISIBLE);
                    activitySyncIcon.setVisibility(View.GONE);
                } else {
                    if (isOfflineInvoiceEnabled && !DBManager.isNetworkConnected(AppController.appContext)) {
                        // Temporary number = order time as yyyyMMdd-HHmmss, a space, then the
                        // customer id.
                        String tempInv = Utils.getInstance().reformatDate(dispatchOrder.getOrderdate(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd-HHmmss") + " " + dispatchOrder.getCustomerid();
                        tempInvoiceNumberText.setText(tempInv);
                        tempInvoiceNumberText.setVisibility(View.VISIBLE);
                        tempInvoiceTitleText.setVisibility(View.VISIBLE);
                    }
                    dispatchInvoiceNumberText.setText(R.string.text_not_generated_yet);
                    syncProgressBar.setVisibility(View.GONE);
                    activitySyncIcon.setVisibility(View.VISIBLE);
                    activitySyncIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
                }


            } else {
                // An empty invoice number leaves the previous text in place. The print controls
                // get their click listener only in this synced, non-error state.
                if (!TextUtils.isEmpty(dispatchOrder.getInvoicenum())) {
                    dispatchInvoiceNumberText.setText(dispatchOrder.getInvoicenum());
                }
                activitySyncIcon.setVisibility(View.GONE);
                syncProgressBar.setVisibility(View.GONE);
                printInvoiceIcon.setOnClickListener(itemClickListener);
                printInvoiceText.setOnClickListener(itemClickListener);
            }
        }


        // Download button state, in priority order. First, an invoice template with content while
        // offline enables it. Second, the offline-invoice option while offline offers a temporary
        // download, enabled only when the view is not actionable. Third, an order with no invoice
        // number dims and disables it. Otherwise it follows isActionable. Alpha is only set in the
        // first three cases.
        if (((DispatchDetail) context).invoiceTemplate != null && !((DispatchDetail) context).invoiceTemplate.getContent().equals("") && !DBManager.isNetworkConnected(AppController.appContext)) {
            downloadInvoiceIcon.setAlpha(1.0f);
            downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
            downloadInvoiceText.setEnabled(true);
            downloadInvoiceText.setAlpha(1.0f);
            downloadInvoiceIcon.setEnabled(true);
        } else if (isOfflineInvoiceEnabled && !DBManager.isNetworkConnected(AppController.appContext)) {
            downloadInvoiceIcon.setAlpha(1.0f);
            downloadInvoiceText.setText(context.getResources().getString(R.string.temp_download_invoice));
            downloadInvoiceText.setEnabled(!isActionable);
            downloadInvoiceText.setAlpha(1.0f);
            downloadInvoiceIcon.setEnabled(!isActionable);
        } else if (dispatchOrder.getInvoicenum() == null) {

            downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
            downloadInvoiceIcon.setAlpha(0.40f);
            downloadInvoiceText.setAlpha(0.40f);
            downloadInvoiceText.setEnabled(false);
            downloadInvoiceIcon.setEnabled(false);
        } else {
            downloadInvoiceText.setEnabled(isActionable);
            downloadInvoiceIcon.setEnabled(isActionable);

            downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
        }


        if (isActionable) {
            // Cancel is offered only for proforma (status "2") orders in the non-requested view,
            // and never to user type "3".
            if (AppController.getUserType().equals("3") || !dispatchOrder.getStatus().equals("2") || isRequestedView) {
                cancelOrderLayout.setVisibility(View.GONE);
            } else {

                cancelOrderLayout.setVisibility(View.VISIBLE);
            }
            deliveryPaymentStatusLayout.setVisibility(View.VISIBLE);

            // Status "1" is confirmed, "3" delivered, "0" cancelled and "2" proforma. Status "2"
            // leaves the confirmation banner as it was. Any other status sets no status text but
            // still shows the delivery/payment section.
            if (dispatchOrder.getStatus().equals("1")) {
                deliveryStatusText.setText(R.string.deliveryStatusNotDeliver);
                deliveryStatusText.setTextColor(context.getResources().getColor(R.color.light_gray));
                dispatchStatusText.setText(R.string.text_dispatch_confirm);
                // Elapsed seconds since the dispatch date. The confirmation banner stays, with a
                // toast, only while the dispatch is at most 15 seconds old. Each refresh inside
                // that window shows the toast again.
                long dispatchTimeMilli = Utils.getInstance().parseDateWithFormat(dispatchOrder.getDate(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();
                long timeDiff = TimeUnit.MILLISECONDS.toSeconds(currentTime - dispatchTimeMilli);

                //dispatch confirmed for 15 sec only

                if (timeDiff > 15) {
                    dispatchConfirmLayout.setVisibility(View.GONE);
                } else {
                    Utils.getInstance().showShortToast(context, context.getString(R.string.dispatch_confirmed));
                }
                updatePaymentStatus();

            } else if (dispatchOrder.getStatus().equals("3")) {
                deliveryStatusText.setText(R.string.text_delivery_status_delivered);
                dispatchStatusText.setText(R.string.text_delivery_status_delivered);

                // Same rule as status "1", but with a 5-second window for delivered orders.
                long dispatchTimeMilli = Utils.getInstance().parseDateWithFormat(dispatchOrder.getDate(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();
                long timeDiff = TimeUnit.MILLISECONDS.toSeconds(currentTime - dispatchTimeMilli);

                //dispatch confirmed for 5 sec only

                if (timeDiff > 5) {
                    dispatchConfirmLayout.setVisibility(View.GONE);
                } else {
                    Utils.getInstance().showShortToast(context, context.getString(R.string.dispatch_confirmed));
                }
                updatePaymentStatus();
            } else if (dispatchOrder.getStatus().equals("0")) {
                deliveryStatusText.setText(R.string.deliveryStatusNotDeliver);
                deliveryStatusText.setTextColor(context.getResources().getColor(R.color.light_gray));
                dispatchStatusText.setText(R.string.text_dispatch_cancel);
                dispatchConfirmLayout.setVisibility(View.GONE);
                updatePaymentStatus();
            } else if (dispatchOrder.getStatus().equals("2")) {
                deliveryStatusText.setText(R.string.deliveryStatusNotDeliver);
                deliveryStatusText.setTextColor(context.getResources().getColor(R.color.light_gray));
                dispatchStatusText.setText(R.string.dispatch_status_Proforma);

                updatePaymentStatus();
            }
            ArrayList<Dispatch_ProductLineItem> itemList = dispatchOrder.getProducts();
            Double totalAdditionalMargin = 0.0;
            // Each non-empty distributor margin is added to the running total, and the total is
            // rounded to 2 decimals after every addition. Margins "1.234" and "2.5" give 1.23,
            // then 3.73. Empty margins are skipped; a non-numeric margin throws
            // NumberFormatException.
            for (Dispatch_ProductLineItem dispatchProductLineItem : itemList) {
                String margin = dispatchProductLineItem.getDistributor_margin();
                if (!TextUtils.isEmpty(margin)) {
                    double numericalValue = Double.parseDouble(margin);
                    numericalValue += totalAdditionalMargin;
                    double d = numericalValue;
                    int pow = 2;
                    double scale = Math.pow(10, pow);
                    totalAdditionalMargin = (double) Math.round(d * scale) / scale;
                }

            }

            // The total is appended as a raw double, not through formatCurrency. 3.7 shows as
            // "3.7" and no margins show as "0.0".
            additionalMarginText.setText(AppHelpers2.newBuilder(" ").append(Utils.getInstance().getCurrencySymbol(context)).append(totalAdditionalMargin).toString());

        } else {

            deliveryPaymentStatusLayout.setVisibility(View.GONE);
        }
        String imageUrl = dispatchOrder.getShipToImage();
        // The literal text "null" counts as no ship-to, the same as an empty string. A null
        // getShip_to() would throw.
        if (dispatchOrder.getShip_to().equals("null") || dispatchOrder.getShip_to().isEmpty()) {
            shipLayout.setVisibility(View.GONE);

        } else {
            shipLayout.setVisibility(View.VISIBLE);
            SharedFunctions.setTextFromResource(context, R.string.ship_to, shipBillToText);
            shipNameText.setTextColor(context.getResources().getColor(R.color.light_gray));
            shipNameText.setText(dispatchOrder.getShipToName());
            shipAddressText.setText(dispatchOrder.getShipToAddress());
            // The subtype label is looked up in AppController.paymentModes. A code that is not in
            // the map yields empty text, and the view is then left with whatever visibility it
            // already had, since it is only ever switched on.
            shipSubtypeText.setText(AppController.paymentModes.get(dispatchOrder.getShipToSubType()));
            if (!(shipSubtypeText.getText().toString().isEmpty())) {
                shipSubtypeText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(dispatchOrder.getShipToImage())) {
                // The ship-to image URL is normally resolved asynchronously and delivered through
                // displayImage as "shipToPic". The stored image value is loaded directly only if
                // the fetch throws.
                try {
                    Utils.getInstance().fetchS3Url(context, "retailer", dispatchOrder.getShipToImage(), dispatchOrder.getShip_to(), retailer, this, "shipToPic");
                } catch (Exception e) {
                    e.printStackTrace();
                    BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipImageView);
                    try {
                        Log.e("img_url", imageUrl);
                        if (isImageLoadEnabled) {
                            imageLoader.displayImage(imageUrl, shipImageView, displayOptions, new ShipImageLoadListener(this));
                        }
                    } catch (Exception ex) {
                        BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipImageView);
                    }

                }
            } else {
                BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipImageView);
            }
        }
        String influencerImage = dispatchOrder.getInfluencerImage();
        // Influencer follows the same rules as ship-to: "null" or empty hides the block, and the
        // image arrives through displayImage as "InfluencerPic".
        if (dispatchOrder.getInfluencer().equals("null") || dispatchOrder.getInfluencer().isEmpty()) {
            influencerLayout.setVisibility(View.GONE);

        } else {
            SharedFunctions.setTextFromResource(context, R.string.influencer, influencerBillToText);
            influencerNameText.setTextColor(context.getResources().getColor(R.color.light_gray));
            influencerNameText.setText(dispatchOrder.getInfluencerName());
            influencerAddressText.setText(dispatchOrder.getInfluencerAddress());
            influencerSubtypeText.setText(AppController.paymentModes.get(dispatchOrder.getInfluencerSubType()));
            if (!(influencerSubtypeText.getText().toString().isEmpty())) {
                influencerSubtypeText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(dispatchOrder.getInfluencerImage())) {
                try {
                    Utils.getInstance().fetchS3Url(context, "retailer", dispatchOrder.getInfluencerImage(), dispatchOrder.getInfluencer(), retailer, this, "InfluencerPic");
                } catch (Exception e) {
                    e.printStackTrace();
                    BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImageView);
                    try {
                        Log.e("img_url", influencerImage);
                        if (isImageLoadEnabled) {
                            imageLoader.displayImage(influencerImage, influencerImageView, displayOptions, new InfluencerImageLoadListener(this));
                        }
                    } catch (Exception ex) {
                        BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImageView);
                    }

                }
            } else {
                BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImageView);
            }
        }
        if (dispatchOrder.getLoyaltyPoint() == null || dispatchOrder.getLoyaltyPoint().isEmpty()) {
            rewardPointsLayout.setVisibility(View.GONE);

        } else {
            // Loyalty points may arrive with decimals and are truncated toward zero, so "12.9"
            // shows as 12. A non-numeric value throws.
            int points = (int) Float.parseFloat(dispatchOrder.getLoyaltyPoint());
            rewardPointsText.setText(String.format(Locale.US, context.getString(R.string.this_customer_has_won_s_reward_points), points));
            rewardPointsLayout.setVisibility(View.VISIBLE);
            shareDispatchButton.setOnClickListener(new RewardShareListener(this, points));

        }

        // Absent or empty spin details leave spinLayout with its layout default; nothing is hidden
        // here. A null getSpins() would throw.
        if (dispatchOrder.getSpinDetails() == null || dispatchOrder.getSpinDetails().getSpins().isEmpty()) {

        } else {
            spinLayout.setVisibility(View.VISIBLE);
            int points = Integer.parseInt(dispatchOrder.getSpinDetails().getSpins());
            // Available spins = spins - used_spins, for example "3" and "1" give 2. Both must be
            // integer strings or parseInt throws.
            int availablePoints = Integer.parseInt(dispatchOrder.getSpinDetails().getSpins()) - Integer.parseInt(dispatchOrder.getSpinDetails().getUsed_spins());
            // spins stay valid for one day (in milliseconds) after creation
            long endTime = Utils.getInstance().getRemainingTime(dispatchOrder.getSpinDetails().getCreated_date(), 86400000L);
            // The won text needs both unused spins and time left. Otherwise the expired/consumed
            // text is shown, with the total spin count.
            if(availablePoints > 0 && endTime > 0){
                spinsText.setText(context.getString(R.string.spin_won, points));
            }
            else{
                spinsText.setText(context.getString(R.string.spin_expired_consumed, points));
            }
            shareSpinButton.setOnClickListener(new SpinShareListener(this));
            // The countdown runs only when spins remain and time is left. With no spins left, the
            // status text is not touched at all.
            if (availablePoints > 0) {
                spinStatusText.setCompoundDrawables(null, null, null, null);

                if (endTime > 0) {
                    String prefix = context.getString(R.string.spin_timer_message) + " ";
                    String suffix = context.getString(R.string.spin_expired);
                    Utils.getInstance().startCountdown(prefix, suffix, endTime, spinStatusText);
                } else {
                    spinStatusText.setText(context.getString(R.string.spin_expired));
                }


            }

        }
        // The info row is shown if at least one custom attribute has a value. If every value is
        // empty, its visibility is left unchanged; it is hidden only when there are no attributes
        // at all.
        if (!ListUtils.isNullOrEmpty(dispatchOrder.getCustom_attributes())) {
            List<CustomQuestionModel> customFields = dispatchOrder.getCustom_attributes();

            for (CustomQuestionModel customField : customFields) {
                if (!TextUtils.isEmpty(customField.getValue())) {
                    retailerInfoLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }


        } else {
            retailerInfoLayout.setVisibility(View.GONE);
        }

        if (dispatchOrder.getCustomername() != null) {
            if (AppController.getUserType().equals("1")) {
                if (dispatchOrder != null && dispatchOrder.getCustomername() != null) {
                    retailerNameText.setTextColor(context.getResources().getColor(R.color.light_gray));
                }
            }
            retailerNameText.setText(dispatchOrder.getCustomername());
            retailerNameText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    // Without a retailer id there is nothing to open, so a toast names the missing
                    // customer. User type "1" never navigates; the first tap only makes the name
                    // unclickable.
                    if (retailer == null || TextUtils.isEmpty(retailer.getId())) {
                        Utils.getInstance().showShortToast(context, context.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));

                    } else {
                        if (AppController.getUserType().equals("1")) {
                            retailerNameText.setClickable(false);
                        } else {
                            Intent retailerView = new Intent(context, RetailersViewActivity.class);
                            retailerView.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            retailerView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            retailerView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            retailerView.putExtra("retailer", retailer);
                            context.startActivity(retailerView);
                        }


                    }
                }
            });


        }
        String address = Utils.getInstance().formatAddress(retailer);
        if (!TextUtils.isEmpty(address))
            retailerAddressText.setText(address);
        if (retailer != null) {
            retailerSubtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));
            if (!(retailerSubtypeText.getText().toString().isEmpty())) {
                retailerSubtypeText.setVisibility(View.VISIBLE);
            }
        }


        // In read-only mode the invoice-level discount is subtracted from the order object itself,
        // not just from the text shown. Amount 1000 with discount "50" is stored back as 950.
        // Every later read of getAmount(), including the total below, sees the reduced figure. An
        // amount of exactly 0.0 is left alone so the gross-plus-tax path below can compute the
        // total.
        if (!isActionable && !TextUtils.isEmpty(dispatchOrder.getInvoice_level_discount()) && discountAppliedOrder != dispatchOrder) {
            if (dispatchOrder.getAmount() != 0.0) {
                dispatchOrder.setAmount(dispatchOrder.getAmount() - Double.parseDouble(dispatchOrder.getInvoice_level_discount()));
                discountAppliedOrder = dispatchOrder;
            }
        }
        totalValueText.setText(Utils.getInstance().formatCurrency(dispatchOrder.getAmount(), true));
        if (!TextUtils.isEmpty(dispatchOrder.getExternal_order_id())) {

            externalIdValueText.setText(dispatchOrder.getExternal_order_id());
        } else {
            externalIdLayout.setVisibility(View.GONE);
        }
        // The real order id is shown when actionable, or when it is non-empty and does not contain
        // "Order_"; otherwise the not-generated text is shown.
        if (isActionable || !(TextUtils.isEmpty(dispatchOrder.getOrderid()) || dispatchOrder.getOrderid().contains("Order_"))) {
            orderIdValueText.setText(dispatchOrder.getOrderid());
        } else {
            orderIdValueText.setText(R.string.text_not_generated_yet);
        }

        if (TextUtils.isEmpty(dispatchOrder.getRemarks())) {
            deliveryRemarksText.setVisibility(View.GONE);
            dispatchRemarksTitleText.setVisibility(View.GONE);
        } else {
            deliveryRemarksText.setVisibility(View.VISIBLE);
            dispatchRemarksTitleText.setVisibility(View.VISIBLE);
            deliveryRemarksText.setText(dispatchOrder.getRemarks());
        }
        if (TextUtils.isEmpty(dispatchOrder.getPayment_due_date())) {
            dueDateValueText.setVisibility(View.GONE);
            dueDateText.setVisibility(View.GONE);
        } else {
            dueDateValueText.setVisibility(View.VISIBLE);
            dueDateText.setVisibility(View.VISIBLE);
            String dueDate = Utils.getInstance().reformatDate(dispatchOrder.getPayment_due_date(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
            dueDateValueText.setText(dueDate);
        }
        dispatchImageText.setVisibility(View.GONE);
        dispatchImageView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(dispatchOrder.getDispatchTakenBy())) {
            orderTakenByText.setText(dispatchOrder.getDispatchTakenBy());
            if (!AppController.getUserType().equals("1")) {
                orderTakenByText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        openCustomWebView(DispatchViewHolder.this, dispatchOrder.getDispatchTakenById());
                    }
                });
            }
        }
        createDateText.setText(dispatchOrder.getOrderdate());

        // The raw order date set just above is replaced by this one. "yyyy-MM-dd HH:mm:ss" becomes
        // "hh:mm a, dd MMM yyyy", so 13:30:00 reads as "01:30 PM, …".
        String outputDateStr = Utils.getInstance().reformatDate(dispatchOrder.getOrderdate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy");

        createDateText.setText(outputDateStr);

        distributorNameText.setText(dispatchOrder.getDistributor_name());
        grossValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(Double.parseDouble(dispatchOrder.getGrossValue()), 2), true));
        double invoiceLevelDiscount = 0;
        if (!TextUtils.isEmpty(dispatchOrder.getInvoice_level_discount())) {
            invoiceLevelDiscount = Double.parseDouble(dispatchOrder.getInvoice_level_discount());
        }
        // An amount of 0.0 means the total is rebuilt from its parts: gross + tax - invoice
        // discount. Gross "200", tax "36" and discount "10" give 226, shown as the currency
        // symbol, a space and the formatted 226.00. Gross and tax must be numeric strings here and
        // at the gross and tax lines; null or empty values make parseDouble throw.
        if (dispatchOrder.getAmount() == 0.0) {
            Double grossValue = Double.parseDouble(dispatchOrder.getGrossValue());
            Double taxValue = Double.parseDouble(dispatchOrder.getTaxValue());
            Double totalValue = 0.0;

            totalValue = grossValue + taxValue - invoiceLevelDiscount;

            String txt = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(totalValue, 2), true);
            String Value = context.getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(context), txt);
            totalValueText.setText(Value);
        } else {
            String txt = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(dispatchOrder.getAmount(), 2), true);
            String Value = context.getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(context), txt);
            totalValueText.setText(Value);


        }

        taxValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(Double.parseDouble(dispatchOrder.getTaxValue()), 2), true));
        discountValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(invoiceLevelDiscount, 2), true));
        if (dispatchOrder.getSkuCount() != null) {
            // "#.##" drops trailing zeros and keeps at most 2 decimals: 3.0 shows "3", 2.456 shows
            // "2.46" and 2.5 shows "2.5".
            DecimalFormat df = new DecimalFormat("#.##");
            Double value = Double.parseDouble(dispatchOrder.getSkuCount());
            skuCountText.setText(df.format(value));
        }
        if (dispatchOrder.getSkuType() != null) {
            skuTypeText.setText(dispatchOrder.getSkuType());
        }

        // A missing template and a template with empty content are treated alike. Then view/share
        // follows isActionable, dimmed to 0.4 when inactive. With real template content it is
        // always enabled.
        if (((DispatchDetail) context).invoiceTemplate == null || (((DispatchDetail) context).invoiceTemplate != null && ((DispatchDetail) context).invoiceTemplate.getContent().equals(""))) {
            viewShareInvoiceIcon.setEnabled(isActionable);
            if (!isActionable) {

                viewShareInvoiceIcon.setAlpha(0.40f);
            } else {
                viewShareInvoiceIcon.setAlpha(1.0f);
            }
            viewShareInvoiceText.setEnabled(isActionable);
            if (!isActionable) {
                viewShareInvoiceText.setAlpha(0.40f);
            } else {
                viewShareInvoiceText.setAlpha(1.0f);
            }
        } else {
            viewShareInvoiceIcon.setEnabled(true);
            viewShareInvoiceText.setEnabled(true);
            viewShareInvoiceIcon.setAlpha(1.0f);
            viewShareInvoiceText.setAlpha(1.0f);
        }


        printInvoiceIcon.setEnabled(isActionable);
        printInvoiceText.setEnabled(isActionable);
        if (!isActionable) {
            printInvoiceIcon.setAlpha(0.40f);
        } else {
            printInvoiceIcon.setAlpha(1.0f);
        }

        // While offline, the details panel is shown, and the label is kept in step with the new
        // state.
        if (!Utils.getInstance().isOnline(context)) {
            totalValueDetailLayout.setVisibility(View.VISIBLE);

            totalValuePlusText.setText(totalValueDetailLayout.getVisibility() == View.VISIBLE ? context.getResources().getString(R.string.hide_details) : context.getResources().getString(R.string.see_details));
        }

        if (!isActionable) {
            printInvoiceText.setAlpha(0.40f);
        } else {
            printInvoiceText.setAlpha(1.0f);
        }


    }

    /**
     * Nothing is loaded when image loading is off, so the placeholder set earlier stays. Any
     * loader exception falls back to the placeholder.
     */
    public void loadRetailerImage(String imageUrl) {
        try {
            Log.e("img_url", imageUrl);
            if (isImageLoadEnabled) {
                imageLoader.displayImage(imageUrl, retailerImageView, displayOptions, new RetailerImageLoadListener(this));
            }
        } catch (Exception ex) {
            BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImageView);
        }
    }

    /**
     * Restores the placeholder only when a load reports failure; a successful load is left alone.
     */
    public void resetRetailerImage(boolean isLoaded) {
        if (!isLoaded) {
            BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImageView);
        }
    }

    /**
     * Callback from fetchS3Url. imageType picks the target view: "image" for retailer, "shipToPic"
     * or "InfluencerPic", matched ignoring case. An empty id resets the placeholder on the view
     * that imageType selects.
     */
    public void displayImage(String imageId, Object object, ImageHolder imageTarget, String imageType) {
        if (TextUtils.isEmpty(imageId)) {

            AppCompatImageView placeholderView = imageType.equalsIgnoreCase("shipToPic") ? shipImageView : imageType.equalsIgnoreCase("InfluencerPic") ? influencerImageView : retailerImageView;
            BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, placeholderView);
        } else {

            if (imageType.equalsIgnoreCase("image")) {
                if (isImageLoadEnabled) {
                    ((DispatchDetail) context).bindingHelper.loadHolderImage(imageId, retailerImageView, imageTarget, object);
                }

            }
            if (imageType.equalsIgnoreCase("shipToPic")) {
                if (isImageLoadEnabled) {
                    ((DispatchDetail) context).bindingHelper.loadHolderImage(imageId, shipImageView, imageTarget, object);
                }

            }
            if (imageType.equalsIgnoreCase("InfluencerPic")) {
                if (isImageLoadEnabled) {
                    ((DispatchDetail) context).bindingHelper.loadHolderImage(imageId, influencerImageView, imageTarget, object);
                }

            }


        }


    }

    /**
     * Only stores the data; refreshContent must be called to draw it. refreshContent reads
     * retailer without a null check at the image step, so a null retailer throws there.
     * deliveredDistance is not kept.
     */
    public void setDispatchData(DispatchOrder item, boolean isActionable, Retailer retailer, double deliveredDistance) {

        dispatchOrder = item;
        this.isActionable = isActionable;
        this.retailer = retailer;
    }

}
