/*
 * Hosts a WebView for a set of server pages chosen by the intent extra stored under the
 * from_option string key. Each option sets a toolbar title and loads a URL, mostly a DBManager
 * base URL followed by the session token. The "Retailer_history" option also fills a header with
 * the retailer's name, address, creation time and image. That image comes from a cached pre-signed
 * URL, a URL built from the base URL, or Utils.fetchS3Url, which is handed this activity, whose
 * onTaskResult accepts a URL string. Storage permission 107 is requested after loading starts, and
 * only a grant installs the download listener. The back key walks WebView history before
 * finishing.
 */
package com.gz.vitalwires;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.fragment.vm.WebAppInterface;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import unnamed.AppUtils;
import unnamed.DrawerMenuItem;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SharedAdapters;
import unnamed.TaskCallback;

public class CustomWebViewActivity extends BaseDrawerActivity implements TaskCallback {

	String sessionToken;
	WebView webView;
	RelativeLayout errorLayout;

	TextView retailerName;
	private TextView retailerAddress;
	private TextView dateText;

	private TextView createdDateText;
	Retailer retailer;
	private AppCompatImageView retailerImage;
	RelativeLayout headerContainer;
	boolean loadFailed;
	/**
	 * Cleared only by the "Campaign Report" option, which then skips the permission request and so
	 * never gets a download listener.
	 */
	private boolean needsStoragePermission = true;
	/**
	 * Stays empty unless a "campaignId" extra is present. Only the "Report" URL uses it.
	 */
	String campaignId = "";
	/**
	 * When false, loadRetailerImage leaves the grey placeholder in place.
	 */
	private boolean showImage = true;
	private PermissionRequester permissionHelper;
	private ProgressBar progressBar;
	private int minFontSize = 6;

	/**
	 * The placeholder is set first, so a slow or failed load never leaves an older image showing.
	 * Any exception is printed and swallowed.
	 */
	private void loadRetailerImage(final String url) {
		try {
			retailerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
			ImageLoaderHelper loaderHelper = new ImageLoaderHelper(CustomWebViewActivity.this);
			loaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
				@Override
				public void onImageLoaded(boolean isSuccess, View view, Bitmap loadedImage) {
					if (isSuccess) {
						// A successful bitmap is cropped to a circle before display, and a failure
						// restores the placeholder.
						Bitmap bitmap = AppUtils.toCircle(loadedImage);
						retailerImage.setImageBitmap(bitmap);
					} else {
						retailerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
					}
				}

				@Override
				public void onHolderLoaded(boolean isSuccess, ImageHolder holder, Object view) {

				}
			});

			// The listener is attached even when showImage is false, but no load starts, so the
			// placeholder stays.
			if (showImage)
				loaderHelper.loadImage(url, retailerImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskResult(Object result, Task task, ImageHolder holder, String tag) {
		// The result must be a String. Null or empty falls through to the placeholder.
		String url = (String) result;
		if (!TextUtils.isEmpty(url)) {
			loadRetailerImage(url);
			// The URL is kept on the retailer object and written to the database for this retailer
			// id and the callback tag.
			retailer.setPreSignedS3URL(url);

			SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

			sqLiteDataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), url, tag);

		} else {
			retailerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
		}
	}


	/**
	 * Registered only for the "CUES" option. onDestroy unregisters it inside a try, which also
	 * catches the failure when it was never registered.
	 */
	BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 107 matches the storage permission request, so returning with it requests that
		// permission again.
		if (requestCode == 107) {
			permissionHelper.requestPermissions(107);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the progress dialog that the "Retailer_history" option opens through
		// ProgressDialogRunnable.
		hideProgressDialog();
		finish();
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.reload_webview) {
			// The current URL is reloaded by address when one exists. Otherwise reload() is used.
			String url = webView.getUrl();
			if (TextUtils.isEmpty(url))
				webView.reload();
			else
				webView.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.getInstance();
		super.onCreate(savedInstanceState);
		permissionHelper = new PermissionRequester(this);
		setContentView(R.layout.activity_scorecard_webview);
		sessionToken = DBManager.getSessionTocken(this);
		retailerImage = findViewById(R.id.ivRetailer_Image);
		retailerName = findViewById(R.id.retailer_name);
		retailerAddress = findViewById(R.id.retailer_address);
		headerContainer = findViewById(R.id.rlHeaderContainer);

		dateText = findViewById(R.id.text_date);
		createdDateText = findViewById(R.id.tv_created_date_time);

		webView = findViewById(R.id.scorecard_webview);
		errorLayout = findViewById(R.id.error_webview);
		progressBar = findViewById(R.id.web_progressBar);

		Button reload = findViewById(R.id.reload_webview);
		reload.setOnClickListener(this);
		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36 brWebAccess/1.8.2.0.0");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setMinimumFontSize(minFontSize);
		webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		// Extras and this string are required: a missing extras Bundle, or a switch on a null
		// String, throws NullPointerException.
		String input = (String) getIntent().getExtras().get(getString(R.string.from_option));

		if (getIntent().hasExtra("campaignId"))
			campaignId = SharedAdapters.concatWithInt("", getIntent().getIntExtra("campaignId", 0));

		if (getIntent().hasExtra("showImage"))
			showImage = getIntent().getBooleanExtra("showImage", false);

		ProgressDialogRunnable progressDialogRunnable;

		sessionToken = DBManager.getSessionTocken(this);

		// The option string is first mapped to an integer code, then the second switch acts on it.
		// An unknown string gives -1, which matches no case, so no toolbar is set and no page is
		// loaded.
		final int isEnumVariable;
		switch (input) {
			case "ScoreCard":
				isEnumVariable = 6;
				break;
			case "LeaderBoard":
				isEnumVariable = 7;
				break;
			case "custom":
				isEnumVariable = 0;
				break;
			case "Retailer_history":
				isEnumVariable = 2;
				break;
			case "Report":
				isEnumVariable = 1;
				break;
			case "Inventory":
				isEnumVariable = 8;
				break;
			case "teamUserProfile":
				isEnumVariable = 3;
				break;
			case "Team View":
				isEnumVariable = 14;
				break;
			case "returnWeb":
				isEnumVariable = 4;
				break;
			case "payment":
				isEnumVariable = 5;
				break;
			case "CUES":
				isEnumVariable = 9;
				break;
			case "order":
				isEnumVariable = 10;
				break;
			case "dispatch":
				isEnumVariable = 11;
				break;
			case "direct_dispatch":
				isEnumVariable = 13;
				break;
			case "Campaign Report":
				isEnumVariable = 12;
				break;
			default:
				isEnumVariable = -1;
		}
		switch (isEnumVariable) {
			case 0:
				// The "custom" option loads the "url" extra as given and takes its title from the
				// "title" extra.
				initToolBar(this, getIntent().getStringExtra("title"), null, 0, 0);
				Log.e("URL", getIntent().getStringExtra("url"));
				webView.loadUrl(getIntent().getStringExtra("url"));
				Log.e("webView Url", getIntent().getStringExtra("url"));
				break;
			case 1:
				initToolBar(this, getString(R.string.word_campaign_report), null, 0, 0);
				// Builds the report base, then campaignId, then "?tab=report&access-token=" plus
				// the token. Without a campaignId extra, nothing is inserted between the base and
				// the query.
				webView.loadUrl(DBManager.getReportUrl() + campaignId + "?tab=report&access-token=" + sessionToken);
				break;
			case 2:
				// This is the only option that shows the retailer header.
				headerContainer.setVisibility(View.VISIBLE);
				initToolBar(CustomWebViewActivity.this, AppController.getInstance().getRetailerLabel() + getString(R.string.profile_update),
						null, 0, R.drawable.ic_close_black_24dp);
				progressDialogRunnable = new ProgressDialogRunnable(this);
				// onCreate already runs on the UI thread, so runOnUiThread runs the dialog
				// runnable immediately.
				runOnUiThread(progressDialogRunnable);
				// The "retailer" extra is required here, since its id is read right away.
				retailer = (Retailer) getIntent().getSerializableExtra("retailer");
				String retailerHistoryUrl = DBManager.getCustomerUpdateHistory() + retailer.getId() +
						"?access-token=" + sessionToken;

				webView.loadUrl(retailerHistoryUrl);
				retailerName.setText(retailer.getName());
				// Role "1" gets a grey name and other roles the coloured style. The tap listener
				// is given a 2000 ms value.
				if (AppController.getUserRole().equals("1")) {
					retailerName.setTextColor(getResources().getColorStateList(R.color.light_gray));
				} else {
					retailerName.setTextColor(getResources().getColorStateList(R.color.blue_to_orangetext));
				}
				retailerName.setOnClickListener(new RetailerNavigationClickListener(CustomWebViewActivity.this, 2000L));
				retailerAddress.setText(Utils.getInstance().formatAddress(retailer));
				dateText.setText(getString(R.string.added_on));
				createdDateText.setText(Utils.getInstance().reformatDate(retailer.getCreated_date(), "yyyy-MM-dd HH:mm:ss",
						"dd MMM yyyy hh:mm a"));
				// A non-empty, non-"file:" path is a server image. It is a cloud image when
				// flagged "1" and not a "no_geo_image" path; it then uses the cached pre-signed
				// URL or fetches one. Otherwise the URL is built from the base URL plus
				// "images/retailer/". An empty or local path falls back to a cached pre-signed URL
				// or the placeholder.
				if (!TextUtils.isEmpty(retailer.getImagePath()) && !retailer.getImagepath().contains("file:")) {
					try {
						if (retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath().contains("no_geo_image")) {
							if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
								String img_url = retailer.getPreSignedS3URL();
								loadRetailerImage(img_url);
							} else {
								// The fetched URL is expected back through onTaskResult, which
								// loads it and stores it.
								Utils.getInstance().fetchS3Url(CustomWebViewActivity.this,
										"retailer",
										retailer.getImagepath(), retailer.getId(), null, null, "image");
							}
						} else {
							String imgUrl = DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath();
							loadRetailerImage(imgUrl);

						}
					} catch (Exception e) {
						e.printStackTrace();
						retailerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
					}
				} else {
					if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
						String img_url = retailer.getPreSignedS3URL();
						Log.e("img_url", img_url);
						loadRetailerImage(img_url);
					} else {
						retailerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
					}
				}
				break;
			case 3:
				initToolBar(this, getString(R.string.user_profile), null, 0, 0);
				Log.e("URL", getIntent().getStringExtra("url"));
				webView.loadUrl(getIntent().getStringExtra("url"));
				break;
			case 4:
				initToolBar(this, AppController.getInstance().getRetailerLabel() + " " + getString(R.string.returns), null, 0, 0);
				webView.loadUrl(DBManager.getDistributorReturnUrl() + sessionToken);
				break;
			case 5:
				initToolBar(this, getString(R.string.payments), null, 0, 0);
				webView.loadUrl(DBManager.getDistributorPaymentUrl() + sessionToken);
				break;
			case 6:
				if (AppController.getUserRole().equalsIgnoreCase("1"))
					initToolBar(this, getString(R.string.score_card), null, 0, 0);
				else
					initToolBar(this, getString(R.string.team_score_card), null, 0, 0);

				webView.loadUrl(DBManager.getScoreCardUrl() + sessionToken);
				break;
			case 7:
				initToolBar(this, getString(R.string.movers_and_shakers), null, 0, 0);
				webView.loadUrl(DBManager.getLeaderBoardUrl() + sessionToken);
				break;
			case 8:
				// The inventory URL places the logged-in user id, read from the
				// "PreferencesBeatRoute" store, before the token query.
				String tagBeatRoute = DataStoreManager.Companion.getPreferenceStore(this, "PreferencesBeatRoute").getString(PreferenceKeys.loggedInUserIdKey, "").toString();
				initToolBar(this, getString(R.string.inventory), null, 0, 0);
				webView.loadUrl(DBManager.getInventoryUrl() + tagBeatRoute + "?access-token=" + sessionToken + "&tab=inventory");
				break;
			case 9:
				// Only this option listens for finished downloads.
				registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				initToolBar(this, getString(R.string.user_profile), null, 0, 0);
				webView.loadUrl(getIntent().getStringExtra("url"));
				break;
			case 10:
				initToolBar(this, AppController.getInstance().getRetailerLabel() + " " + getString(R.string.order), null, 0, 0);
				webView.loadUrl(DBManager.getDistributorOrderUrl() + sessionToken);
				break;
			case 11:
				initToolBar(this, getString(R.string.dispatches), null, 0, 0);
				webView.loadUrl(DBManager.getDistributorDispatchUrl() + sessionToken);
				break;
			case 12:
				// The flag must be cleared before the permission check after this switch.
				needsStoragePermission = false;
				initToolBar(this, "Campaign Report", null, 0, 0);
				webView.loadUrl(DBManager.getVmReportUrl() + sessionToken);
				break;
			case 13:
				initToolBar(this, getString(R.string.create_direct_dispatch), null, 0, 0);
				webView.loadUrl(DBManager.getDistributorDirectDispatchUrl() + sessionToken);
				break;
			case 14:
				initToolBar(this, getString(R.string.team), null, 0, 0);
				Log.d("setScorecardToken", getString(R.string.team_view));
				webView.loadUrl(DBManager.getTeamviewUrl() + sessionToken);
				// Team View also records an analytics event for the "users" role.
				Utils.getInstance().logAnalyticsRole(this, "users");
				break;
		}

		progressBar.setVisibility(View.GONE);

		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		// Asks for permission 107. onPermissionGranted then attaches the download listener.
		if (needsStoragePermission)
			permissionHelper.requestPermissions(107);

		// Page JavaScript, enabled earlier, can reach WebAppInterface under the name "Android".
		webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
		// This client is replaced a few lines below, so only the console-logging client stays in
		// effect.
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new CustomWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("WebView", cm.message());
				// Returning true marks each console message as handled after it is logged.
				return true;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The steps run in order inside one try, so unregistering a receiver that was never
		// registered fails only after the WebView is destroyed and cookies are cleared.
		try {
			webView.destroy();
			clearCookiesFromWebview();
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: it steps through page history while possible and finishes the activity
		// otherwise.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else
				finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.reload:
				webView.reload();
				return true;
			case android.R.id.home:
				// Home is handed to the drawer toggle so the navigation drawer opens.
				mDrawerToggle.onOptionsItemSelected(item);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onMenuItemClicked(int position, DrawerMenuItem item) {

	}

	@Override
	public void onPermissionDenied(int permission) {
		PermissionHelper.getInstance().handlePermissionDenied(this, permission);
	}

	@Override
	public void onPermissionGranted(int permission) {
		if (permission == 107) {
			webView.setDownloadListener(new CustomWebViewDownloadListener(this));
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs each time the menu is prepared, so the check keeps the menu from being
		// inflated twice.
		if (menu.findItem(R.id.reload) == null)
			getMenuInflater().inflate(R.menu.scorecardmenu, menu);
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Result handling is delegated to the shared PermissionHelper, which leads to
		// onPermissionGranted or onPermissionDenied.
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
