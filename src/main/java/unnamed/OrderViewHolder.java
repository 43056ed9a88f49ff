package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerHistoryActivity;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Binds one order on the order view screen. It implements ImageHolder so async image fetches
 * report back through onImageResult.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder implements ImageHolder{

	Order order;
	private boolean canDownload;
	Boolean showDeliveryStatus;
	private View.OnClickListener invoiceClickListener;
	public Handler messageHandler;
	Context context;
	private ProgressBar syncProgress, syncReturnProgress;
	private RelativeLayout invoiceLayout;
	private AppCompatImageView syncIcon, syncReturnIcon, syncErrorIcon, syncErrorReturnIcon;
	private boolean loadImages;
	Retailer retailer;
	private AppCompatImageView viewShareInvoiceIcon, downloadInvoiceIcon;
	private AppCompatTextView viewShareInvoiceText, downloadInvoiceText;
	AppCompatImageView retailerImage, shipToImage, influencerImage;
	private final RelativeLayout shipAddressLayout;
	private TextView shipToDesc;
	private TextView retailerName, shipToName, influencerName;
	private TextView retailerAddress, shipToAddress, influencerAddress;
	private TextView mslPercentText, csPercentText, fslPercentText;
	private AppCompatImageView mslEmojiIcon, csEmojiIcon, fslEmojiIcon;
	private ProgressBar mslProgress, fslProgress, csProgress;
	private TextView mslMtdText, fslMtdText;
	private LinearLayout shipDateLayout, influencerDateLayout;
	private TextView retailerSubtypeText, shipSubtypeText, influencerSubtypeText;
	private TextView shipBillToText, influencerBillToText;
	private CardView distanceBox;
	private TextView distanceText;
	private ConstraintLayout rewardLayout;
	private TextView rewardPointsText, termsText;
	private ConstraintLayout spinLayout;
	private TextView spinsText;
	private Button shareSpinButton;
	private TextView spinStatusText;
	ProgressBar timerProgress;
	TextView timerText;
	private CancelCountdownTimer cancelTimer;
	private TextView shareText, sendLinkText;
	private RelativeLayout shareLayout, mslFslLayout, mslLayout, fslLayout, csLayout;
	private RecyclerView orderDetailList;
	private TextView noDetailText;
	private ProgressBar detailProgress;
	private ImageView mapImage;
	private TextView createDateText;
	private AppCompatTextView referenceIdText, orderStatusText;
	private TextView orderIdText;
	private TextView externalIdText, remarksText, distributorNameText;
	private LinearLayout externalIdLayout, warehouseRemarksLayout, distributorLayout;
	private AppCompatTextView orderUpdatedText, orderTakenOnText, orderTakenByText;
	private final RelativeLayout retailerInfoLayout;
	RelativeLayout cancelOrderLayout;
	private LinearLayout updatedByLayout, deliveryStatusLayout, orderStatusLayout;
	private AppCompatTextView deliveryStatusText, orderStatusValueText;
	private LinearLayout remarkLayout;
	private AppCompatTextView remarkText;
	private RelativeLayout billToLayout, shipBillToLayout, influencerBillToLayout;
	private RelativeLayout influencerLayout, shipLayout;
	private AppCompatTextView returnInvoiceText, tempInvoiceText, tempInvoiceTitleText;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	Boolean isOfflineMode;

	/**
	 * The view's context must be a ViewOrderActivity. The constructor and the listeners cast it
	 * directly.
	 */
	public OrderViewHolder(View view,boolean loadImages) {
		super(view);
		context = view.getContext();

		syncProgress = (ProgressBar) view.findViewById(R.id.progress_sync);
		syncReturnProgress = (ProgressBar) view.findViewById(R.id.progress_sync_return);
		invoiceLayout = (RelativeLayout) view.findViewById(R.id.rlInvoice);
		syncIcon = (AppCompatImageView) view.findViewById(R.id.iv_activity_sync);
		syncReturnIcon = (AppCompatImageView) view.findViewById(R.id.iv_activity_sync_return);
		syncErrorIcon = (AppCompatImageView) view.findViewById(R.id.iv_activity_error);
		syncErrorReturnIcon = (AppCompatImageView) view.findViewById(R.id.iv_activity_error_return);
		this.loadImages = loadImages;
		new HashMap<>();
		showDeliveryStatus = false;
		// The retailer is read once from the activity here. bind and the click handlers use this
		// copy.
		retailer = ((ViewOrderActivity)context).retailer;
		View infoView = view.findViewById(R.id.retailer_header);

		viewShareInvoiceIcon = (AppCompatImageView) view.findViewById(R.id.iv_view_share_invoice);
		viewShareInvoiceText =(AppCompatTextView) view.findViewById(R.id.tv_view_share_invoice);
		downloadInvoiceIcon = (AppCompatImageView) view.findViewById(R.id.iv_download_invoice);
		downloadInvoiceText =(AppCompatTextView) view.findViewById(R.id.tv_download_invoice);
		View shipHeader = view.findViewById(R.id.ship_header);
		View influencerHeader = view.findViewById(R.id.influcncer_header);
		retailerImage = (AppCompatImageView)infoView.findViewById(R.id.ivRetailer_Image);
		shipToImage = (AppCompatImageView)shipHeader.findViewById(R.id.ivRetailer_Image);
		shipAddressLayout = (RelativeLayout)shipHeader.findViewById(R.id.relAddress);
		shipToDesc=(TextView) shipHeader.findViewById(R.id.tv_ship_to_desc);
		influencerImage = (AppCompatImageView)influencerHeader.findViewById(R.id.ivRetailer_Image);
		retailerName = (TextView)infoView.findViewById(R.id.retailer_name);
		shipToName = (TextView)shipHeader.findViewById(R.id.retailer_name);
		influencerName = (TextView)influencerHeader.findViewById(R.id.retailer_name);
		retailerAddress = (TextView)infoView.findViewById(R.id.retailer_address);
		shipToAddress = (TextView)shipHeader.findViewById(R.id.retailer_address);
		influencerAddress = (TextView)influencerHeader.findViewById(R.id.retailer_address);

		csPercentText = (TextView)view.findViewById(R.id.tv_Percent_csl);
	    mslPercentText = (TextView) view.findViewById(R.id.tv_Percent_msl);
	    csEmojiIcon = (AppCompatImageView) view.findViewById(R.id.csl_emoji_change);
	    mslEmojiIcon = (AppCompatImageView) view.findViewById(R.id.msl_emoji_change);
	    mslProgress = (ProgressBar) view.findViewById(R.id.pb_msl);
         csProgress = (ProgressBar) view.findViewById(R.id.pb_csl);

		fslProgress = (ProgressBar) view.findViewById(R.id.pb_fsl);
		fslPercentText = (TextView) view.findViewById(R.id.tv_fsl_percent);
		fslEmojiIcon = (AppCompatImageView) view.findViewById(R.id.fsl_emoji_change);

		mslMtdText = (TextView) view.findViewById(R.id.tv_msl_mtd);
		fslMtdText = (TextView) view.findViewById(R.id.tv_fsl_mtd);

		LinearLayout retailerDateLayout = (LinearLayout)infoView.findViewById(R.id.ll_date);
		retailerDateLayout.setVisibility(View.GONE);
		shipDateLayout = (LinearLayout) shipHeader.findViewById(R.id.ll_date);
		influencerDateLayout = (LinearLayout) influencerHeader.findViewById(R.id.ll_date);
		shipDateLayout.setVisibility(View.GONE);
		influencerDateLayout.setVisibility(View.GONE);
		retailerSubtypeText = (TextView)infoView.findViewById(R.id.tvSubtype);
		shipSubtypeText = (TextView)shipHeader.findViewById(R.id.tvSubtype);
		influencerSubtypeText = (TextView)influencerHeader.findViewById(R.id.tvSubtype);
		TextView retailerBillToText =  (TextView)infoView.findViewById(R.id.text_bill_to);
		shipBillToText=  (TextView)shipHeader.findViewById(R.id.text_bill_to);
		influencerBillToText=  (TextView)influencerHeader.findViewById(R.id.text_bill_to);
		distanceBox = (CardView)view.findViewById(R.id.distanceBox);
		distanceText = (TextView)view.findViewById(R.id.tv_distance);

		rewardLayout = (ConstraintLayout)view.findViewById(R.id.consLayoutOrder);
		rewardPointsText = (TextView)view.findViewById(R.id.tvRewardPointOrder);
		termsText = (TextView)view.findViewById(R.id.tvTermsAndConditionOrder);
		spinLayout = (ConstraintLayout)view.findViewById(R.id.consLayoutSpinOrder);
		spinsText = (TextView)view.findViewById(R.id.tvSpins);
		shareSpinButton = (Button)view.findViewById(R.id.btn_spin_share);
		spinStatusText = (TextView)view.findViewById(R.id.tvSpinStatus);


		timerProgress = (ProgressBar)view.findViewById(R.id.timerprogress);
		timerText = (TextView)view.findViewById(R.id.tvTimer);

		shareText = (TextView)view.findViewById(R.id.tv_share);
		sendLinkText = (TextView)view.findViewById(R.id.btn_send_link);
		shareLayout =  (RelativeLayout) view.findViewById(R.id.rlshare);
	    mslFslLayout = (RelativeLayout) view.findViewById(R.id.llMslFsl);
		mslLayout = (RelativeLayout) view.findViewById(R.id.rlMsl);
		fslLayout =  (RelativeLayout) view.findViewById(R.id.rlFsl);
		csLayout = (RelativeLayout) view.findViewById(R.id.rlCsl);
		 orderDetailList = (RecyclerView) view
				 .findViewById(R.id.rvOrderDetail);
		 noDetailText = (TextView) view.findViewById(R.id.tv_no_detail);
		detailProgress = (ProgressBar)view.findViewById(R.id.pbar_detail);
		// The detail spinner stays visible until showCustomerHistory or hideLoading hides it.
		detailProgress.setVisibility(View.VISIBLE);
		mapImage = (ImageView) view.findViewById(R.id.img_loc_map);
		mapImage.setVisibility(View.VISIBLE);
		 createDateText = (TextView)view.findViewById(R.id.text_create_date);
		 referenceIdText = (AppCompatTextView)view.findViewById(R.id.tv_referenceId);
		 orderStatusText = (AppCompatTextView)view.findViewById(R.id.tv_order_status_text);
		 orderIdText = (TextView) view
				 .findViewById(R.id.txtViewForOrderID);
		externalIdText = (TextView) view.findViewById(R.id.textvalueexternal_id);
		remarksText = (TextView) view.findViewById(R.id.textvalueremarks);
		distributorNameText = (TextView) view.findViewById(R.id.tv_distributor_name);
		externalIdLayout = (LinearLayout) view.findViewById(R.id.ll_external_id);
		warehouseRemarksLayout = (LinearLayout) view.findViewById(R.id.ll_warehouse_remarks);
		distributorLayout = (LinearLayout) view.findViewById(R.id.ll_distributor);
		 orderUpdatedText = (AppCompatTextView) view.findViewById(R.id.tv_order_updated_info);
		LinearLayout updateByLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
		updateByLayout.setVisibility(View.GONE);
		 orderTakenOnText = (AppCompatTextView) view.findViewById(R.id.tv_order_taken_on_info);
		 orderTakenByText = (AppCompatTextView) view.findViewById(R.id.tv_ordertaken_name);
		 retailerInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_retailer_info);
		 cancelOrderLayout = (RelativeLayout) view.findViewById(R.id.cancelorder);
		 AppCompatImageView rightArrow = (AppCompatImageView) view.findViewById(R.id.ib_right_arrow);
		 updatedByLayout = (LinearLayout) view.findViewById(R.id.ll_order_updated_by);
		 deliveryStatusLayout = (LinearLayout) view.findViewById(R.id.ll_delivery_status);
         orderStatusLayout = (LinearLayout) view.findViewById(R.id.ll_order_status);
		 deliveryStatusText = (AppCompatTextView) deliveryStatusLayout.findViewById(R.id.tv_delivery_status_value);
		 orderStatusValueText = (AppCompatTextView) orderStatusLayout.findViewById(R.id.tv_order_status_value);
		 remarkLayout = (LinearLayout) view.findViewById(R.id.ll_remark);
		 remarkText = (AppCompatTextView) remarkLayout.findViewById(R.id.tv_remark_text);
		// Placeholders are set up front so the images are never blank before a load finishes.
		BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImage);
		BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipToImage);
    	influencerImage.setBackground(context.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));


    	billToLayout =  (RelativeLayout)infoView.findViewById(R.id.rel_bill_to);
    	shipBillToLayout =  (RelativeLayout)shipHeader.findViewById(R.id.rel_bill_to);
    	influencerBillToLayout =  (RelativeLayout)influencerHeader.findViewById(R.id.rel_bill_to);
    	// Bill-to rows are visible on all three headers. The ship and influencer labels are set in
    	// bind.
    	billToLayout.setVisibility(View.VISIBLE);
    	shipBillToLayout.setVisibility(View.VISIBLE);
    	influencerBillToLayout.setVisibility(View.VISIBLE);
    	influencerLayout = (RelativeLayout)view.findViewById(R.id.rel_influencer);
    	shipLayout = (RelativeLayout)view.findViewById(R.id.rel_ship);
		returnInvoiceText = (AppCompatTextView) view.findViewById(R.id.tv_return_invoice_number);
		tempInvoiceText = (AppCompatTextView) view.findViewById(R.id.tv_temp_invoice_number);
		tempInvoiceTitleText = (AppCompatTextView) view.findViewById(R.id.tv_title_temp_invoice_num);

		// App mode "1" never shows the cancel option. bind checks the mode again before showing
		// it.
		if (AppController.getAppMode().equals("1")){
			cancelOrderLayout.setVisibility(View.GONE);
		}

		invoiceClickListener= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(v.getId()){
					case R.id.iv_download_invoice:
					case R.id.tv_download_invoice:
						// Download order of preference: a template with content (options online,
						// web view offline); then an offline screenshot in offline mode; then a
						// storage permission request if external storage is mounted; otherwise a
						// toast.
						if (((ViewOrderActivity)context).invoiceTemplate != null && !((ViewOrderActivity) context).invoiceTemplate.getContent().equals("")) {
							if (DBManager.isNetworkConnected(context))
								((ViewOrderActivity)context).showDownloadOptions("download");
							else
								((ViewOrderActivity)context).loadInvoiceWebView(false);
						}else if (!DBManager.isNetworkConnected(context) && isOfflineMode){
							((ViewOrderActivity)context).showProgressDialogWithText(context.getString(R.string.downloading));
							// Capturing and saving run off the main thread. The progress dialog is
							// hidden whether or not a bitmap was captured.
							new Thread(new Runnable() {
								@Override
								public void run() {
									Bitmap b = ((ViewOrderActivity) context).captureListScreenshot();
									if (b != null) {
										// The saved file is keyed by the order's customer.
										Utils.getInstance().saveBitmapAsPdf(b, order.getCustomer());
									}
									((ViewOrderActivity)context).hideProgressDialog();
								}
							}).start();
						}else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
							((ViewOrderActivity)context).permissionRequester.requestPermissions(106);
						else
							Utils.getInstance().showToast(context,context.getString(R.string.toast_error_download_invoice_memory));
						break;
					case R.id.iv_view_share_invoice:
					case R.id.tv_view_share_invoice:
						if (((ViewOrderActivity)context).invoiceTemplate != null && !((ViewOrderActivity) context).invoiceTemplate.getContent().equals("")) {
							if (DBManager.isNetworkConnected(context))
								((ViewOrderActivity)context).showDownloadOptions("view");
							else
								((ViewOrderActivity)context).loadInvoiceWebView(true);
						} else
							((ViewOrderActivity)context).openInvoiceFile("");
						break;
					default:
						break;
				}
			}
		};

		// what: 1 = success (return to the calling screen), 2 = error message, 3 = no network
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(@NonNull Message msg) {
				Bundle data = msg.getData();
				int what = msg.what;
				if (what == 1) {
					// The parent_activity extra decides which screen to return to. A missing extra
					// is treated as empty and falls through to the menu.
					String parentActivity = ((ViewOrderActivity) context).getIntent().getStringExtra("parent_activity");
					if (parentActivity == null)
						parentActivity = "";
					if (parentActivity.equals("parent_retailer_history")) {
						Intent intent = new Intent(context, RetailerHistoryActivity.class);
						intent.putExtra("retailer", retailer);
						// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
						// screen instead of stacking a new one.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
						((ViewOrderActivity) context).finish();
					} else if (parentActivity.equals("parent_my_activity")) {
						Intent intent = new Intent(context, MyActivity.class);
						// The order's date is passed so that screen opens on the same day.
						intent.putExtra("Date", order.getDate());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
						((ViewOrderActivity) context).finish();
					} else if (parentActivity.equals("parent_retailer_profile")) {
						((ViewOrderActivity) context).openRetailerViewActivity((ViewOrderActivity) context);
						((ViewOrderActivity) context).finish();
					} else if (parentActivity.equals("from_draft_order")) {
						((ViewOrderActivity) context).openDraftOrdersActivity((ViewOrderActivity) context);
						((ViewOrderActivity) context).finish();
					} else {
						((ViewOrderActivity) context).openMenuActivity((ViewOrderActivity) context);
						((ViewOrderActivity) context).finish();
					}
				} else if (what == 2) {
					// If the sender gave no errorMsg, the generic error text is shown.
					String errorMsg = data.getString("errorMsg", context.getString(R.string.toastError));
					Utils.getInstance().showToast(context, errorMsg);
				} else if (what == 3) {
					Utils.getInstance().showToast(context, context.getString(R.string.toastNoNetwork));
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});

		viewShareInvoiceIcon.setOnClickListener(invoiceClickListener);
		viewShareInvoiceText.setOnClickListener(invoiceClickListener);
		downloadInvoiceIcon.setOnClickListener(invoiceClickListener);
		downloadInvoiceText.setOnClickListener(invoiceClickListener);
		syncProgress.setOnClickListener(new ActivityListener(this, 6));
		syncErrorIcon.setOnClickListener(new ClickDispatcher2(this, 6));
		syncIcon.setOnClickListener(new ClickListener(this, 19));
		mapImage.setOnClickListener(new MapClickListener(this));
		retailerInfoLayout.setOnClickListener(new OrderViewClickListener(this));
		cancelOrderLayout.setOnClickListener(new ViewOrderClickListener(this));
		orderDetailList.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));

 		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
 	 		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config2 = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
 	 		// connectTimeout (50 s), readTimeout (20 s)
 	 		config2.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 50 * 1000, 20 * 1000));
 			imageLoader.init(config2.build());
 	 		displayOptions = AppHelpers2.buildDisplayOptions(new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder(), true, true);

			// The offline-download preference is read once per holder. Later changes do not reach
			// existing holders.
			isOfflineMode = DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.offlineInvoiceDownloadKey, false);
   	}

	/**
	 * The order and canDownload are stored first because updateSyncViews and the click listeners
	 * read them later. The invoice row starts hidden and is shown only for returns.
	 */
	public void bind(final Order order,boolean canDownload) {
		this.order = order;
		this.canDownload = canDownload;
		if (cancelTimer != null) {
			cancelTimer.cancel();
			cancelTimer = null;
		}
		invoiceLayout.setVisibility(View.GONE);
		// The cancel countdown applies only to orders without returned products, and only when a
		// cancel time is configured. A missing key reads as 0 and skips this branch.
		if (order.getRetproducts().isEmpty() && DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getLong(PreferenceKeys.cancelOrderTimeKey, 0L)!= 0) {

			if (!TextUtils.isEmpty(order.getOrderStatus())) {
				// The order must be synced and allowed to be cancelled. Its status must be exactly
				// "New" or "pending" (case-sensitive), or contain "confirm" in any case.
				if (!order.isUnsync() && (TextUtils.equals(order.getOrderStatus(), "New") ||
						TextUtils.equals(order.getOrderStatus(), "pending") ||
						order.getOrderStatus().toLowerCase().contains("confirm")) && order.getIs_cancel_allowed()) {

					if (!AppController.getAppMode().equals("1")) {
						cancelOrderLayout.setVisibility(View.VISIBLE);
						// Order times are parsed in the device's default time zone. If the time is
						// null or fails to parse, takenTime stays 0, the elapsed time exceeds any
						// window, and the countdown starts at 0.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
						long takenTime = 0;
						try {
							if (order.getOrderTakenOn() != null)
								takenTime = dateFormat.parse(order.getOrderTakenOn()).getTime();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// The preference holds minutes, so it is scaled to milliseconds. The key
						// is present and non-zero here because the branch above required it, so
						// the default is not used.
						long totalTime = DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getLong(PreferenceKeys.cancelOrderTimeKey, System.currentTimeMillis()) * 60 * 1000;
						// Time left in the cancel window, counted from when the order was taken
						long currentTime = System.currentTimeMillis();
						long cancelWindow = DataStoreManager.Companion.getDataStore(AppController.appContext, "PreferencesBeatRoute").getLong(PreferenceKeys.cancelOrderTimeKey, System.currentTimeMillis()) * 60 * 1000;
						// Remaining time is clamped at 0 once the window has passed. For example,
						// with a 15-minute window (900000 ms) and an order taken 5 minutes ago
						// (300000 ms), 600000 ms remain.
						long remainingTime = currentTime - takenTime >= cancelWindow ? 0 : cancelWindow - (currentTime - takenTime);
						// The bar spans the whole window in milliseconds. The int cast holds
						// windows up to Integer.MAX_VALUE ms, which is about 35,791 minutes.
						timerProgress.setMax((int)totalTime);
						// The timer ticks once a second. It is given both the time left and the
						// full window, so the bar can show progress within the whole window.
						CancelCountdownTimer timer = new CancelCountdownTimer(this, remainingTime,1000L , totalTime);
						cancelTimer = timer;
						timer.start();
					}
				} else {
					cancelOrderLayout.setVisibility(View.GONE);
				}
			}else{
				cancelOrderLayout.setVisibility(View.GONE);
			}
		}else {
			cancelOrderLayout.setVisibility(View.GONE);
			// Orders with returned products relabel the status and ID fields and show the return
			// invoice row.
			if (!order.getRetproducts().isEmpty()) {
				orderStatusText.setText(context.getString(R.string.return_status));
				referenceIdText.setText(context.getString(R.string.return_id));
				invoiceLayout.setVisibility(View.VISIBLE);
			}
        }

		if (order.getLoyaltyPoint() != null && !order.getLoyaltyPoint().isEmpty()) {
			Log.d("Rewardpt",order.getLoyaltyPoint());
			// Loyalty points must be numeric text. The fraction is dropped, so "12.9" shows as 12.
			int i = (int) Float.parseFloat(order.getLoyaltyPoint());
			rewardLayout.setVisibility(View.VISIBLE);
			rewardPointsText.setText(String.format(Locale.US,context.getString(R.string.customer_will_earn_s_reward_points_on_dispatch), AppController.getInstance().getRetailerLabel(),i));

			termsText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.termsdialog);
					// The dialog closes only through the cross button, not by touching outside it.
					dialog.setCanceledOnTouchOutside(false);

					ImageView cross=(ImageView)dialog.findViewById(R.id.ivCrossBtn);
					cross.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			});
		} else {
			rewardLayout.setVisibility(View.GONE);
		}
		// Spins show only when spin details carry a non-empty count and the status is not
		// "Cancelled" (case-insensitive).
		if (order.getSpinDetails() != null && !order.getSpinDetails().getSpins().isEmpty() && !"Cancelled".equalsIgnoreCase(order.getOrderStatus())) {
			spinLayout.setVisibility(View.VISIBLE);
			int gameSpins=0,currentSpins=0;
			gameSpins = Integer.parseInt(order.getSpinDetails().getSpins());
			// Spins left equals the total minus the used count. For example, 3 spins with 1 used
			// leaves 2. Both values must be integer strings.
			currentSpins = Integer.parseInt(order.getSpinDetails().getSpins()) - Integer.parseInt(order.getSpinDetails().getUsed_spins());

			// Spins expire 24 hours (86,400,000 ms) after their creation date. The L suffix keeps
			// the product in long arithmetic.
			long spinTimerExpiry = Utils.getInstance().getRemainingTime(order.getSpinDetails().getCreated_date(), 24L * 60 * 60 * 1000);
			// The "won" text needs both spins left and time left. Otherwise the expired or
			// consumed text is shown, still with the total spin count.
			if (currentSpins > 0 && spinTimerExpiry > 0) {
				spinsText.setText(context.getString(R.string.spin_won,gameSpins));
			} else {
				spinsText.setText(context.getString(R.string.spin_expired_consumed,gameSpins));

			}
			shareSpinButton.setOnClickListener(new OrderShareClickListener(this,order));
			// The live countdown runs only while spins remain. Once the window has passed, the
			// text shows expired.
			if (currentSpins > 0) {
				spinStatusText.setCompoundDrawables(null, null, null, null);
				if (spinTimerExpiry > 0) {
					String message = context.getString(R.string.spin_timer_message)+" ";
					String endMessage = context.getString(R.string.spin_expired);
					Utils.getInstance().startCountdown(message,endMessage,spinTimerExpiry,spinStatusText);
				} else {
					spinStatusText.setText(context.getString(R.string.spin_expired));
				}
			}
		}

		// Distance is shown only for location-locked retailers ("1") and only when the order has
		// coordinates. requireNonNull throws if no distance string comes back.
		if (retailer != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
			if (order.getLat() != null && order.getLon() != null) {
				String distance = Utils.getInstance().calculateDistanceKm(order.getLat(), order.getLon(),retailer.getLatitude(), retailer.getLongitude());
				String formattedDistance = Utils.getInstance().formatDistance(Double.parseDouble(Objects.requireNonNull(distance)));

					distanceBox.setVisibility(View.VISIBLE);
				    distanceText.setText(formattedDistance);
			}
		}

		// The creation date is preferred. The order-taken time is the fallback.
		if (TextUtils.isEmpty(order.getCreationdate()))
			createDateText.setText(Utils.getInstance().reformatDate(order.getOrderTakenOn(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
		else
			createDateText.setText(Utils.getInstance().reformatDate(order.getCreationdate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));

		String  img_url = order.getCustomerImage();
		// Retailer image order: a cloud image that is not the no-geo placeholder uses the
		// presigned URL, or an async fetch answered in onImageResult under section "image". Any
		// other image path is loaded from the base URL under images/retailer/.
		if(retailer != null && !TextUtils.isEmpty(retailer.getImagePath())) {
			try {
				if(retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath().contains("no_geo_image")){

					if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
						img_url= retailer.getPreSignedS3URL();
						loadRetailerImage(img_url);
					} else {
						Utils.getInstance().fetchS3Url(context,"retailer", retailer.getImagepath(), retailer.getId(),retailer, this,"image");
					}
				}else {
					img_url = DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath();
					loadRetailerImage(img_url);
				}
			} catch (Exception e) {
				e.printStackTrace();
				retailerImage.setBackground(context.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
				loadRetailerImage(img_url);
			}
		} else if (retailer != null && !TextUtils.isEmpty(retailer.getPreSignedS3URL()))
			loadRetailerImage(retailer.getPreSignedS3URL());
		else
			BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImage);
		// The retailer info row appears only when at least one custom attribute has a non-empty
		// value.
		if(ListUtils.isEmpty(order.getCustom_attributes())){
			retailerInfoLayout.setVisibility(View.GONE);
		} else {
			for (CustomQuestionModel customQuestionModel : order.getCustom_attributes()) {
				if(!TextUtils.isEmpty(customQuestionModel.getValue())){
					retailerInfoLayout.setVisibility(View.VISIBLE);
					break;
				}
			}
		}

		img_url = order.getShipToImage();
		// The text "null" counts as no ship-to, just like an empty value.
		if (!order.getShip_to().equals("null") && !order.getShip_to().isEmpty()) {
			SharedFunctions.setTextFromResource(context, R.string.ship_to, shipBillToText);
			AppHelpers.setTextColorFromResource(context, R.color.light_gray, shipToName);
			shipToName.setText(order.getShipToName());
			shipToAddress.setText(order.getShipToAddress());
			// The subtype is looked up in paymentModes and shown only when the lookup yields
			// non-empty text.
			shipSubtypeText.setText(AppController.paymentModes.get(order.getShipToSubType()));
			if (!shipSubtypeText.getText().toString().isEmpty()) {
				shipSubtypeText.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(order.getShipToImage())) {
				try {
					// The async fetch answers in onImageResult under section "shipToPic". If
					// starting the fetch throws, the image URL is loaded directly instead.
					Utils.getInstance().fetchS3Url(context, "retailer", order.getShipToImage(), order.getShip_to(), this.retailer, this, "shipToPic");
				} catch (Exception ex) {
					ex.printStackTrace();
					BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipToImage);
					try {
						Log.e("img_url",img_url);
						if (loadImages)
							imageLoader.displayImage(img_url, shipToImage, displayOptions,
								new ShipToImageLoadListener(this));
					} catch (Exception e) {
						BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipToImage);
					}
				}
			} else
				BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, shipToImage);

		} else {
			shipLayout.setVisibility(View.GONE);
		}
		img_url=order.getInfluencerImage();
		// "null" and empty both mean no influencer. The async fetch answers under section
		// "InfluencerPic".
		if (!order.getInfluencer().equals("null") && !order.getInfluencer().isEmpty()) {
			influencerLayout.setVisibility(View.VISIBLE);
			SharedFunctions.setTextFromResource(context, R.string.influencer, influencerBillToText);
			AppHelpers.setTextColorFromResource(context, R.color.light_gray, influencerName);
			influencerName.setText(order.getInfluencerName());
			influencerAddress.setText(order.getInfluencerAddress());
			influencerSubtypeText.setText(AppController.paymentModes.get(order.getInfluencerSubType()));
			if (!influencerSubtypeText.getText().toString().isEmpty()) {
				influencerSubtypeText.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(order.getInfluencerImage())) {
				try {
					Utils.getInstance().fetchS3Url(context, "retailer", order.getInfluencerImage(), order.getInfluencer(), this.retailer, this, "InfluencerPic");

				} catch (Exception ex) {
					ex.printStackTrace();
					BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImage);
					try {
						Log.e("img_url", img_url);
						if (loadImages)
							imageLoader.displayImage(img_url, influencerImage, displayOptions, new InfluencerImageListener(this));
					} catch (Exception e) {
						BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImage);
					}
				}
			} else
				BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, influencerImage);
		} else {
			influencerLayout.setVisibility(View.GONE);
		}

		if (retailer != null) {
			retailerSubtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));
			if (!retailerSubtypeText.getText().toString().isEmpty()) {
				retailerSubtypeText.setVisibility(View.VISIBLE);
			}
		}
		if (order.getCustomerName() != null) {
			// In this app mode the name is greyed out, and tapping it makes it non-clickable
			// instead of opening the profile.
			if (AppController.getAppMode().equals("1") && order.getCustomerName() != null) {
				AppHelpers.setTextColorFromResource(context, R.color.light_gray, retailerName);
			}
			retailerName.setText(order.getCustomerName());
			retailerName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(retailer!=null && !TextUtils.isEmpty(retailer.getId())) {
						if (AppController.getAppMode().equals("1")) {
							retailerName.setClickable(false);
                        }else {
							Intent intent = new Intent(context, RetailersViewActivity.class);
							// REORDER_TO_FRONT is skipped when the activity is running a
							// background fetch.
							if (!((ViewOrderActivity) context).isBackgroundFetch)
								intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("retailer", retailer);
							context.startActivity(intent);
						}
					}else {
						Utils.getInstance().showToast(context, context.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
                    }
				}
			});
		}
		if (order.getRetailer_address() != null){
			retailerAddress.setText(order.getRetailer_address());
		}
		String orderUpdateTime = Utils.getInstance().reformatDate(order.getOrderUpdatedOn(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy");
		// The "updated by" line appears only when the order was modified by the retailer ("1").
		if (order.getOrderUpdatedOn() != null && order.getIsModifiedByRetailer().equalsIgnoreCase("1")) {
			orderUpdatedText.setText(context.getResources().getString(R.string.order_updated_by_text, AppController.getInstance().getRetailerLabel(), orderUpdateTime));
		} else {
			updatedByLayout.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(order.getExternal_order_id())){
			externalIdText.setText(order.getExternal_order_id());
		} else {
			externalIdLayout.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(order.getWarehouse_comment())){
			remarksText.setText(order.getWarehouse_comment());
		} else {
			warehouseRemarksLayout.setVisibility(View.GONE);
		}

		// The distributor row needs both an id and a name found for it.
		if(!TextUtils.isEmpty(order.getDistributor_id()) && !TextUtils.isEmpty(((ViewOrderActivity)context).dataSource.getDistributorName(order.getDistributor_id()))){
			distributorLayout.setVisibility(View.VISIBLE);
			distributorNameText.setText(((ViewOrderActivity)context).dataSource.getDistributorName(order.getDistributor_id()));
		} else {
			distributorLayout.setVisibility(View.GONE);
		}
		// The text "null" counts as no remark.
		if (order.getRemarks() == null || order.getRemarks().isEmpty() || order.getRemarks().equals("null")) {
			remarkLayout.setVisibility(View.GONE);
		} else {
			remarkLayout.setVisibility(View.VISIBLE);
			remarkText.setText(order.getRemarks());
		}

		if (!TextUtils.isEmpty(order.getOrderTakenOn())) {
			orderTakenOnText.setText(Utils.getInstance().reformatDate(order.getOrderTakenOn(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
		} else {
			orderTakenOnText.setText(context.getResources().getString(R.string.not_synced_yet));
		}

		if (!TextUtils.isEmpty(order.getOrderTakenBy())) {
			orderTakenByText.setText(order.getOrderTakenBy());
			orderTakenByText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!AppController.getAppMode().equals("1")) {
						// Tapping the taker opens the web view for the adding user's id, except in
						// app mode "1".
						openInvoiceWebView(OrderViewHolder.this, order.getAddedby());
					}
				}
			});
		} else {
			orderTakenByText.setText(context.getResources().getString(R.string.not_synced_yet));
		}

		if (!TextUtils.isEmpty(order.getOrderStatus())) {
			orderStatusValueText.setText(order.getOrderStatus());
			String orderStatus = order.getOrderStatus();
			// Status colours use exact, case-sensitive matches, except "dispatch", which matches
			// anywhere in any case. Statuses not listed keep the view's current colour.
			if (TextUtils.equals(orderStatus, "Completed") || TextUtils.equals(orderStatus, "Completed and Delivered")
					|| orderStatus.toLowerCase().contains("dispatch")) {
				orderStatusValueText.setTextColor(context.getResources().getColor(R.color.status_check));
			} else if (TextUtils.equals(orderStatus, "New")) {
				orderStatusValueText.setTextColor(context.getResources().getColor(R.color.statusnew));
			} else if (TextUtils.equals(orderStatus, "Cancelled") || TextUtils.equals(orderStatus, "Closed")) {
				orderStatusValueText.setTextColor(context.getResources().getColor(R.color.status_not));
			} else if (TextUtils.equals(orderStatus, "Pending for Approval")) {
				orderStatusValueText.setTextColor(context.getResources().getColor(R.color.light_gray));
				// This status also writes a message into the activity's noMslView.
				SharedFunctions.setTextFromResource(context, R.string.reuest_sent_successfully, ((ViewOrderActivity)context).noMslView);
			}
		} else {
			orderStatusValueText.setText(context.getResources().getString(R.string.not_synced_yet));
		}

		if(DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey,false) || DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryConfirmationOnDispatchsAllowedKey,false))
			showDeliveryStatus=true;
		else
			showDeliveryStatus=false;

		// Delivery status is hidden for returns, when both delivery preferences are off, and for
		// ids containing "Order_". Those ids are shown as not synced below.
		if(ListUtils.isNotEmpty(order.getRetproducts()) || !showDeliveryStatus ||  order.getOrderid().contains("Order_")){
			deliveryStatusLayout.setVisibility(View.GONE);
		}else{
			if (!TextUtils.isEmpty(order.getOrderStatus())) {
			   deliveryStatusLayout.setVisibility(View.VISIBLE);
				// Any status other than "Completed and Delivered" (case-insensitive) shows as not
				// delivered, in gray.
				if (!order.getOrderStatus().equalsIgnoreCase("Completed and Delivered")) {
					deliveryStatusText.setText(R.string.deliveryStatusNotDeliver);
					deliveryStatusText.setTextColor(context.getResources().getColor(R.color.light_gray));
                } else {
					deliveryStatusText.setText( R.string.text_delivery_status_delivered );
				}
			} else {
				deliveryStatusLayout.setVisibility(View.GONE);
			}
		}

		// Ids containing "Order_" get the not-synced label instead of the id.
		if (order.getOrderid().contains("Order_")) {
			SharedFunctions.setTextFromResource(context, R.string.text_payment_detail_not_synced_yet, orderIdText);
		} else {
			orderIdText.setText(order.getOrderid());
		}
		if(ListUtils.isNotEmpty(order.getRetproducts()))
		shareText.setText(context.getResources().getString(R.string.share_return_detail,AppController.getInstance().getRetailerLabel(),AppController.getInstance().getDistributorLabel()));
		else
		shareText.setText(context.getResources().getString(R.string.share_order_detail,AppController.getInstance().getRetailerLabel(),AppController.getInstance().getDistributorLabel()));
		// The share row needs a non-null, non-empty share URL.
		if (order.getShare_order_url()!= null && !order.getShare_order_url().equalsIgnoreCase("")) {
			shareLayout.setVisibility(View.VISIBLE);
		} else {
			shareLayout.setVisibility(View.GONE);
		}

		// Group-level wording applies only when the setting equals "Group SKU Level" in any case.
		// The default selects individual level.
		Boolean iSKULevel =  DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getString(PreferenceKeys.mslfslConfigurationKey, "Individual SKU Level").equalsIgnoreCase("Group SKU Level");
		// This label, "MTD" by default, is substituted into the compliance titles.
		String mslMtdLabel =  DataStoreManager.Companion.getDataStore(context, "PreferencesBeatRoute").getString(PreferenceKeys.mslFslComplianceCalculationKey, "MTD");
		int mslLevel = 0;
		int fslLevel = 0;
		for (ProductLineItem lineItem : order.getProducts()) {
			if (lineItem.getSkuType().equalsIgnoreCase("MSL"))
				mslLevel++;
			else if (lineItem.getSkuType().equalsIgnoreCase("FSL"))
				fslLevel++;
			else if (lineItem.getSkuType().equalsIgnoreCase("cross-sell")){

			}
		}
		// The compliance block is hidden only when all three totals are zero.
		if((order.getTotal_msl() == 0) &&  (order.getTotal_fsl() == 0) && (order.getTotal_cross_sell() == 0) ) {
			mslFslLayout.setVisibility(View.GONE);
		} else {			
				// Which MSL and FSL panels show depends on which of their totals is non-zero.
				if (order.getTotal_msl() != 0 && order.getTotal_fsl() == 0){
					mslLayout.setVisibility(View.VISIBLE);
					fslLayout.setVisibility(View.GONE);
					mslFslLayout.setVisibility(View.VISIBLE);
				}else if (order.getTotal_msl() == 0 && order.getTotal_fsl() != 0){
					mslLayout.setVisibility(View.GONE);
					fslLayout.setVisibility(View.VISIBLE);
					mslFslLayout.setVisibility(View.VISIBLE);
				}else if (order.getTotal_msl() != 0 && order.getTotal_fsl() != 0){
					mslFslLayout.setVisibility(View.VISIBLE);
					mslLayout.setVisibility(View.VISIBLE);
					fslLayout.setVisibility(View.VISIBLE);
				}
			// The cross-sell panel is shown only when its total is non-zero.
			if (order.getTotal_cross_sell() != 0){
				mslFslLayout.setVisibility(View.VISIBLE);
				csLayout.setVisibility(View.VISIBLE);
			}

			if (iSKULevel) {
				mslMtdText.setText(context.getString(R.string.msl_mtd_compliance,mslMtdLabel));
				fslMtdText.setText(context.getString(R.string.fsl_mtd_compliance,mslMtdLabel));
			}

			int mslPercentage= order.getMsl_mtd_percent();
			int fslPercentage = order.getFsl_mtd_percent();
			int csPercentage = order.getCross_sell_mtd_percent();
			mslPercentText.setText(mslPercentage+"%");
			fslPercentText.setText(fslPercentage+"%");
			csPercentText.setText(csPercentage+"%");

			// Values of 100 or more pin the bar at 100 and show the smile, while the text keeps
			// the real figure. For example, 130 shows "130%" with a full bar.
			if(fslPercentage  >= 100){
				fslEmojiIcon.setImageResource(R.drawable.ic_smile_emoji);
				fslProgress.setProgress(100);
				fslProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			} else {
				fslEmojiIcon.setImageResource(R.drawable.ic_sad_emoji);
				fslProgress.setProgress(fslPercentage);
				fslProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			}
			if(mslPercentage >= 100){
				mslEmojiIcon.setImageResource(R.drawable.ic_smile_emoji);
				mslProgress.setProgress(100);
				mslProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			} else {
				mslEmojiIcon.setImageResource(R.drawable.ic_sad_emoji);
				mslProgress.setProgress(mslPercentage);
				mslProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			}
			if(csPercentage >= 100){
				csEmojiIcon.setImageResource(R.drawable.ic_smile_emoji);
				csProgress.setProgress(100);
				csProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			} else {
				csEmojiIcon.setImageResource(R.drawable.ic_sad_emoji);
				csProgress.setProgress(csPercentage);
				csProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary_orange)));
			}

		}

		sendLinkText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, order.getShare_order_url());
					// Any exception from starting the chooser is only logged.
					context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_to)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// This runs last because it reads the order and canDownload set at the top.
		updateSyncViews();

        }
	/**
	 * Sync state maps to icons. An error shows the error and unsync icons. Unsynced orders show
	 * the progress spinner while syncing and the unsync icon otherwise. Synced orders hide both.
	 * Return orders use the separate _return views and also fill in the return invoice number.
	 */
	private void updateSyncViews(){
    	Log.d("handleMessageTest", "handleSyncRelatedViews: isError->"+order.isError() + "  isUnsync->"+order.isSyncing() + "  isSyncing->"+order.isSyncing());
		if(order.isError()){
                if (!order.getRetproducts().isEmpty()) {
					returnInvoiceText.setText(R.string.text_not_generated_yet);
					// In offline mode with no network, a temporary invoice number is built from
					// the creation time, formatted as yyyyMMdd-HHmmss, plus the customer.
					if (isOfflineMode && !DBManager.isNetworkConnected(context)) {
						String date = Utils.getInstance().reformatDate(order.getCreationdate(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd-HHmmss");
						tempInvoiceText.setText(date + "-" + order.getCustomer());
						tempInvoiceText.setVisibility(View.VISIBLE);
						tempInvoiceTitleText.setVisibility(View.VISIBLE);
					}
					syncErrorReturnIcon.setVisibility(View.VISIBLE);
					syncReturnProgress.setVisibility(View.GONE);
					syncReturnIcon.setVisibility(View.VISIBLE);
					syncReturnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
				} else {
					syncErrorIcon.setVisibility(View.VISIBLE);
					syncProgress.setVisibility(View.GONE);
					syncIcon.setVisibility(View.VISIBLE);
					syncIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
				}
		} else if (!order.getRetproducts().isEmpty()){
			syncErrorReturnIcon.setVisibility(View.GONE);
			if (order.isUnsync()) {
				if (order.isSyncing()) {
					returnInvoiceText.setText(R.string.text_generating_invoice);
					syncReturnProgress.setVisibility(View.VISIBLE);
					syncReturnIcon.setVisibility(View.GONE);
				} else{
					if (isOfflineMode && !DBManager.isNetworkConnected(context)){
						tempInvoiceText.setText(Utils.getInstance().reformatDate(order.getCreationdate(), "yyyy-MM-dd HH:mm:ss", "yyyyMMdd-HHmmss") + "-" + order.getCustomer());
						tempInvoiceText.setVisibility(View.VISIBLE);
						tempInvoiceTitleText.setVisibility(View.VISIBLE);
					}
					returnInvoiceText.setText(R.string.text_not_generated_yet);
					syncReturnProgress.setVisibility(View.GONE);
					syncReturnIcon.setVisibility(View.VISIBLE);
					syncReturnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
				}
			}else{
				// A synced return shows its invoice id, or "not generated" while the id is empty.
				if (!TextUtils.isEmpty(order.getInvoice_id())) {
					returnInvoiceText.setText(order.getInvoice_id());
				} else {
					returnInvoiceText.setText(R.string.text_not_generated_yet);
				}
				syncReturnIcon.setVisibility(View.GONE);
				syncReturnProgress.setVisibility(View.GONE);
			}
		} else{
				syncErrorIcon.setVisibility(View.GONE);
				if (order.isUnsync()) {
					if (order.isSyncing()) {
						syncProgress.setVisibility(View.VISIBLE);
						syncIcon.setVisibility(View.GONE);
					} else{
						syncProgress.setVisibility(View.GONE);
						syncIcon.setVisibility(View.VISIBLE);
						syncIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_myactivity_unsync_icon));
					}
				}else{
					syncIcon.setVisibility(View.GONE);
					syncProgress.setVisibility(View.GONE);
				}
		}
		// With an invoice template and no network, download stays enabled because the invoice can
		// be rendered offline. With a network, it follows canDownload.
		if (((ViewOrderActivity)context).invoiceTemplate != null && !((ViewOrderActivity) context).invoiceTemplate.getContent().equals("")){
			if (!DBManager.isNetworkConnected(context)) {
				downloadInvoiceIcon.setAlpha(1F);
				downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
				downloadInvoiceText.setEnabled(true);
				downloadInvoiceText.setAlpha(1F);
				downloadInvoiceIcon.setEnabled(true);
			} else {
				downloadInvoiceText.setEnabled(canDownload);
				downloadInvoiceIcon.setEnabled(canDownload);
				downloadInvoiceIcon.setAlpha(1.0f);
				downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
			}
		} else {
			// For temporary invoices, offline mode with no network enables download only when
			// canDownload is false, the inverse of the other branches.
			if (isOfflineMode && !DBManager.isNetworkConnected(context)) {
				downloadInvoiceIcon.setAlpha(1F);
				downloadInvoiceText.setText(context.getResources().getString(R.string.temp_download_invoice));
				downloadInvoiceText.setEnabled(!canDownload);
				downloadInvoiceText.setAlpha(1F);
				downloadInvoiceIcon.setEnabled(!canDownload);
			} else {
				downloadInvoiceText.setEnabled(canDownload);
				downloadInvoiceIcon.setEnabled(canDownload);
				downloadInvoiceIcon.setAlpha(1.0f);
				downloadInvoiceText.setText(context.getResources().getString(R.string.text_download_invoice));
			}
		}
	}


	/**
	 * An errored order with no network only gets a toast. Otherwise the global sync flag prevents
	 * starting a second sync.
	 */
	public static void onSyncClick(OrderViewHolder orderViewHolder, View view) {
		if (orderViewHolder.order.isError() && !DBManager.isNetworkConnected(orderViewHolder.context))
			Utils.getInstance().showToast(orderViewHolder.context, orderViewHolder.context.getString(R.string.toast_error_sync));
		else {
			if (ActivitySyncService.syncInProgress) {
				Utils.getInstance().showToast(orderViewHolder.context, orderViewHolder.context.getString(R.string.toast_already_data_syncing));
			} else {
				((ViewOrderActivity) orderViewHolder.context).syncAdhocTaskNow();
			}
		}
	}

	public static void showErrorToast(OrderViewHolder orderViewHolder, View view) {
		Utils.getInstance().showToast(orderViewHolder.context, orderViewHolder.order.getErrorMessage());
	}

	public static void showSyncingToast(OrderViewHolder orderViewHolder, View view) {
		Utils.getInstance().showToast(orderViewHolder.context, orderViewHolder.context.getString(R.string.toast_already_data_syncing));
	}

	/**
	 * The URL carries the session token and the id as "&id=". The activity is reordered to the
	 * front rather than stacked.
	 */
	static void openInvoiceWebView(OrderViewHolder orderViewHolder, String id) {
		Intent intent = new Intent(orderViewHolder.context, CustomWebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(orderViewHolder.context.getResources().getString(R.string.from_option), "CUES");
		StringBuilder urlBuilder = new StringBuilder();
		AppStrategies.appendProfileUrl(urlBuilder, "");
		intent.putExtra("url", urlBuilder.append(DBManager.getSessionTocken(orderViewHolder.context)).append("&id=").append(id).toString());
		StringBuilder logBuilder = new StringBuilder();
		AppStrategies.appendProfileUrl(logBuilder, "");
		// The session token is not written to the log
		Log.e("checkpoint", logBuilder.append("***").append("&id=").append(id).append("").toString());
		orderViewHolder.context.startActivity(intent);
	}

	/**
	 * Cancels the order with type as the cancellation remark. The result arrives on messageHandler
	 * using the what codes listed above it.
	 */
	public void requestInvoice(String type){
		DBManagerKotlin.Companion.cancelOrder(context,order.getOrderid(),type,messageHandler);
	}

	/**
	 * Nothing loads when loadImages is false. Any exception falls back to the placeholder.
	 */
	public void loadRetailerImage(String img_url) {
		try {
			Log.e("img_url",img_url);
			if (loadImages)
				imageLoader.displayImage(img_url, retailerImage, displayOptions,
					new OrderRetailerImageListener(this));
		} catch (Exception e) {
			BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImage);
		}
	}
	public void showDefaultRetailerImage(boolean b) {
		if (!b){
			BundleFactory.setImageFromResource(context, R.drawable.ic_grey_no_retailer_image, retailerImage);
		}
	}

	public void onImageResult(String path, Object request, ImageHolder holder,String section) {

		// An empty path puts the customer drawable on the image named by the section.
		if (TextUtils.isEmpty(path)) {
			if ("image".equalsIgnoreCase(section))
				retailerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_customer_l));
			if ("shipToPic".equalsIgnoreCase(section))
				shipToImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_customer_l));
			if ("InfluencerPic".equalsIgnoreCase(section))
				influencerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_customer_l));
		}else {
			// The section names the target image, matched in any case. Loading happens only when
			// loadImages is true.
			if(section.equalsIgnoreCase("image") ){
				if (loadImages)
				((ViewOrderActivity)context).photoHelper.loadHolderImage(path, retailerImage, holder, request);
			}
			if(section.equalsIgnoreCase("shipToPic")){
				if (loadImages)
				((ViewOrderActivity)context).photoHelper.loadHolderImage(path, shipToImage, holder, request);
			}
			if(section.equalsIgnoreCase("InfluencerPic")){
				if (loadImages)
				((ViewOrderActivity)context).photoHelper.loadHolderImage(path, influencerImage, holder, request);
			}
		}
	}

	/**
	 * The ship address shows only when a ship-to exists. The detail spinner is hidden either way.
	 */
	public void showCustomerHistory(ArrayList<CustomerHistoryListBean> activityList,boolean show) {
		if (!order.getShip_to().equals("null") && !order.getShip_to().isEmpty()) {
			shipAddressLayout.setVisibility(View.VISIBLE);
			shipToDesc.setVisibility(View.GONE);
		} else {
			shipLayout.setVisibility(View.GONE);
			shipAddressLayout.setVisibility(View.GONE);
			shipToDesc.setVisibility(View.GONE);
		}
		detailProgress.setVisibility(View.GONE);
		if (ListUtils.isEmpty(activityList)) {
			noDetailText.setVisibility(View.VISIBLE);
			// When show is false, the empty text asks the user to connect to the internet.
			if (!show) {
				noDetailText.setText(R.string.connect_to_internet);
			}
		} else {
			ActivityHistoryAdapter activityHistoryAdapter = (new ActivityHistoryAdapter(context,
					activityList, true));
			orderDetailList.setAdapter(activityHistoryAdapter);
			noDetailText.setVisibility(View.GONE);
		}

	}

	public void hideLoading() {
		detailProgress.setVisibility(View.GONE);
	}
}
