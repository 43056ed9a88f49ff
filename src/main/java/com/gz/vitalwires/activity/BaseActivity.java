package com.gz.vitalwires.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Premium_dialog;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.notification.NotificationDetailActivity;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.BundleFactory;
import unnamed.PermissionListener;
import android.widget.RatingBar;
import unnamed.SwitchRunnable2;

/**
 * Customised actionbar and setting of fonts so modification can be done from
 * this one single point
 * 
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, PermissionListener
{
	public enum StatusBarState {
		Light,
		Dark
	}

	private boolean shouldChangeStatusBarTintToDark = false;

	protected boolean shouldChangeDefaultAnimation = false;

	protected View actionBarView;

	/**
	 * flag that tells whether cart icon has to be visible in action bar
	 */
	protected boolean isCartIconNeeded = false;

	/**
	 * action bar variable
	 */
	protected ActionBar bar;

	protected Toolbar toolbar;

	/**
	 * Tag of activity
	 */
	protected final String TAG = getTag();

	public SQLiteDataSource datasource;

	public ProgressDialog dialog;

	private Dialog dialogInternet;

	/*****************************************
	 * VALIDATION MODULE
	 */
	private ArrayList<Integer> editTextList;

	private ArrayList<String> validationTypeList;

	private ArrayList<String> errorMessegeList;

	private ArrayList<String> fieldNames;

	public long totalSeconds = 0;

	public long totalDayInSeconds = 0;

	public Timer timer = null;
	RelativeLayout screenRootView;

	public void setStatusBarColor(int color)
	{
		Window window = getWindow();
		
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(color);

		// Only pure white turns on dark status-bar icons. setSystemUiVisibility replaces all UI
		// flags with this one, and other colours leave the flags unchanged.
		if (color == getResourceColor(android.R.color.white)) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	public void hideKeyBoard()
	{
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void initWindow()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// A window feature must be requested before content is set, or the framework throws. The
		// same applies to setFullScreenWindow.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.white);
	}

	protected boolean getRadioStatus(int id)
	{
		return ((RadioButton) findViewById(id)).isChecked();
	}

	protected void setRadioStatus(boolean status, int id)
	{
		((RadioButton) findViewById(id)).setChecked(status);
	}

	/**
	 * initiaalise arraylists for validation
	 */
	protected void initialiseValidation()
	{
		// This must be called before any set*Validation method. Calling it again drops all rules
		// registered so far.
		editTextList = new ArrayList<Integer>();
		validationTypeList = new ArrayList<String>();
		errorMessegeList = new ArrayList<String>();
		fieldNames = new ArrayList<String>();
	}

	/**
	 * adds a validation of the given type ("mobile", "email" or "empty") with
	 * its error message to an edittext
	 */
	protected void setValidation(int id, String validType, String errorMessage)
	{
		// The four lists are parallel: index i of each describes the same rule. Every add must
		// therefore append to all four.
		editTextList.add(id);
		validationTypeList.add(validType);
		errorMessegeList.add(errorMessage);
		fieldNames.add("");
	}

	/**
	 * @param id
	 * @param typeOfEditext
	 *            : is phone number or mobile number passed
	 * 
	 */
	protected void setPhoneNumberValidation(int id, String typeOfEditext) {
		// The empty rule is registered first, so an empty field reports "cannot be empty" rather
		// than the mobile error.
		setEmptyValidation(id, typeOfEditext);
		setValidation(id, "mobile", "");
	}

	/**
	 * @param id
	 */
	protected void setEmailValidation(int id) {
		setEmptyValidation(id, getString(R.string.email));
		setValidation(id, "email", "");
	}

	/**
	 * provide empty validation to edittexts
	 */
	protected void setEmptyValidation(int id, String fieldname)
	{
		editTextList.add(id);
		validationTypeList.add("empty");
		errorMessegeList.add("");

		fieldNames.add(fieldname);
	}

	/**
	 * @return
	 * method returns a boolean value about the validity of fields
	 */
	protected boolean isValidate()
	{
		int size = editTextList.size();
		for (int i = 0; i < size; i++) {
			int iD = editTextList.get(i);
			String type = validationTypeList.get(i);
			String errorMsg = errorMessegeList.get(i);
			EditText etText = ((EditText) findViewById(iD));

			switch (type) {
				case "empty":
					if (TextUtils.isEmpty(etText.getText().toString())) {
						if ("".equals(errorMsg))
							etText.setError(fieldNames.get(i) + getString(R.string.cannot_be_empty));
						else
							etText.setError(errorMsg);
						return false;

					}
					break;
				case "email":
					boolean isEmailValid = AppUtils.isValidEmail(etText.getText()
							.toString());
					if (!isEmailValid) {
						if ("".equals(errorMsg))
							etText.setError(getString(R.string.error_invalid_email));
						else
							etText.setError(errorMsg);
						return false;

					}
					break;
				case "mobile":
					// The length is taken from the untrimmed text and the characters are not
					// checked. For example, "12345 6789" has length 10 and passes, while 11 digits
					// fail.
					if (10 != etText.getText().toString().length()) {
						if ("".equals(errorMsg))
							etText.setError(getString(R.string.error_invalid_mobile));

						else
							etText.setError(errorMsg);
						return false;
					}
			}
		}

		return true;
	}

	/**
	 * Sets the error on an edittext
	 */
	protected void setError(int edittextId, String error)
	{
		EditText edittext = (EditText) findViewById(edittextId);
		edittext.setError(error);
	}

	/**
	 * @return
	 * returns the trimmed text from any edittext
	 */
	protected String getEditText(int R_id)
	{
		// The text is returned trimmed.
		return AppHelpers.getTrimmedText((EditText) findViewById(R_id));
	}

	/**
	 * Sets the text of a TextView
	 */
	public void setText(String text, int id)
	{
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * @param TextView_id
	 * @return gets the text from the Textview
	 */
	protected String getTextView(int TextView_id)
	{
		return (((TextView) findViewById(TextView_id)).getText().toString().trim());
	}

	/**
	 * @param resource_id
	 * @return color value of a color resource
	 */
	public int getResourceColor(int resource_id)
	{
		return ContextCompat.getColor(this, resource_id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * @return the simple class name used as tag
	 */
	protected String getTag()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @param R_id
	 * @param path
	 * sets the typeface of text of any customfont textview
	 */
	protected void changeFontOfTextView(int R_id, String path)
	{
		CustomFontTextView tv = (CustomFontTextView) findViewById(R_id);
		tv.setCustomFont(this, path);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This lookup finds the toolbar only if content is already set; the initToolBar methods
		// look it up again.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Extras are handed to loadBundle before the subclass continues its own onCreate body.
			loadBundle(bundle);
		}
		// The flag must be set before super.onCreate() runs (for example, in a field initialiser)
		// for it to take effect.
		if (!shouldChangeDefaultAnimation) {
			overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		}

		datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

	}

	protected void loadBundle(Bundle bundle)
	{

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onHomePressed();
			return true;
		}

		// Items other than home are not passed to super; subclasses handle their own items.
		return false;
	}

	protected void onHomePressed()
	{
		onBackPressed();
	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
		// The hardware menu key is consumed here and never opens the options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	public void setOnClickListener(int... resIds)
	{
		for (int resId : resIds) {
			findViewById(resId).setOnClickListener(this);
		}
	}

	public void hideVisibility(int... resIds)
	{
		for (int resId : resIds) {
			findViewById(resId).setVisibility(View.GONE);
		}
	}

	public void hideVisibility(View view, int... resIds)
	{
		for (int resId : resIds) {
			view.findViewById(resId).setVisibility(View.GONE);
		}
	}

	public void showVisibility(int... resIds)
	{
		for (int resId : resIds) {
			findViewById(resId).setVisibility(View.VISIBLE);
		}
	}

	public void showVisibility(View view, int... resIds)
	{
		for (int resId : resIds) {
			view.findViewById(resId).setVisibility(View.VISIBLE);
		}
	}

	protected void setVisibility(int value, int... resIds)
	{

		for (int resId : resIds) {
			findViewById(resId).setVisibility(value);
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void setContentView(int layoutResID)
	{
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout params declared on the XML root.
		View view = layoutInflater.inflate(layoutResID, null);
		setContentView(view);
	}

	/**
	 * Wraps the given view in a root layout that also holds the check-in views.
	 */
	@Override
	public void setContentView(View view)
	{
		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		screenRootView = new RelativeLayout(this);
		Utils.getInstance().addCheckInViews(this, view, screenRootView);
		view = screenRootView;
		super.setContentView(view);
	}

	/**
	 * The customSetContentView methods skip the wrapper, so screenRootView is not set by them.
	 */
	public void customSetContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public void customSetContentView(View view)
	{
		super.setContentView(view);
	}

	public void setText(String text, int textViewId, View view)
	{
		// Null or empty text is shown as "--".
		if (TextUtils.isEmpty(text)) {
			((TextView) view.findViewById(textViewId)).setText("--");
		}
		else
			((TextView) view.findViewById(textViewId)).setText(text);
	}

	public void setTextWithoutDash(String text, int textViewId, View view)
	{

		((TextView) view.findViewById(textViewId)).setText(text);
	}

	public void setTextColor(View view, int color, int... textViewIds)
	{
		for (int resId : textViewIds) {
			((TextView) view.findViewById(resId)).setTextColor(color);
		}
	}

	public void setTextBold(int... textViewIds)
	{
		for (int resId : textViewIds) {
			((TextView) findViewById(resId)).setTypeface(null, Typeface.BOLD);
		}
	}

	public void setTextBoldForCustomView(View view, int... textViewIds)
	{
		for (int resId : textViewIds) {
			TextView tvBold = (TextView) view.findViewById(resId);
			tvBold.setTypeface(null, Typeface.BOLD);
			tvBold.setTextColor(this.getResources().getColor(R.color.black));
		}
	}

	public void setTextValidation(String text, int textViewId, View view, boolean following_MandatorySign)
	{
		TextView tv = (TextView) view.findViewById(textViewId);

		// An asterisk is appended to mark a mandatory field.
		if (following_MandatorySign) tv.setText(text + "*");
		else tv.setText(text);
	}

	public void showProgressDialog()
	{
		try {
			// Preparing a looper lets the dialog be built on a thread that has none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			// Only one progress dialog is kept. If one is already showing, the call does nothing
			// and the old message stays.
			if (dialog == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(this);

				dialog.setMessage(this.getString(R.string.dialog_message_loading));
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgressDialogPersist(String message)
	{
		try {

			if (dialog == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(this, R.style.MyDialogTheme);
				if (TextUtils.isEmpty(message))
					dialog.setMessage(this.getString(R.string.dialog_message_loading));
				else
					dialog.setMessage(message);

				dialog.show();

				// Unlike showProgressDialog, the back key cannot cancel this dialog; only
				// hideProgressDialog closes it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public ProgressDialog showProgressDialogWithText(String message)
	{
		try {

			if (dialog == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(this, R.style.MyDialogTheme);
				if (TextUtils.isEmpty(message))
					dialog.setMessage(this.getString(R.string.dialog_message_loading));
				else
					dialog.setMessage(message);
				dialog.show();
				// Cancelling with back dismisses the dialog and finishes the whole activity. The
				// returned dialog may be an earlier one that was already showing.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog)
					{
						BaseActivity.this.dialog.dismiss();
						BaseActivity.this.finish();
					}
				});
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}

	public ProgressDialog showProgressDialogWithText(String message,
			final Boolean backOnCancel)
	{
		try {

			if (dialog == null || !dialog.isShowing()) {
				dialog = new ProgressDialog(this, R.style.MyDialogTheme);
				if (TextUtils.isEmpty(message))
					dialog.setMessage(this.getString(R.string.dialog_message_loading));
				else
					dialog.setMessage(message);
				dialog.show();
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog)
					{
						if (!backOnCancel) {
							BaseActivity.this.dialog.dismiss();
							BaseActivity.this.finish();
						}
						else
							BaseActivity.this.onBackPressed();
					}
				});
				// backOnCancel must not be null, because unboxing it throws. When it is true,
				// neither back nor an outside touch can cancel the dialog, so the onBackPressed
				// branch runs only when cancel() is called in code.
				if (backOnCancel)
					dialog.setCancelable(false);
				else
					dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}

	public void hideProgressDialog()
	{
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(int resId)
	{
		showToast(this.getString(resId));
	}

	public void showToast(String msg)
	{

		// The Toast is built on the current thread, which needs a looper. The runnable that shows
		// it is posted to the UI thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		final Toast toast = new Toast(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.custom_toast, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText(msg);
		toast.setView(view);

		toast.setDuration(Toast.LENGTH_SHORT);
		runOnUiThread(new SwitchRunnable2(toast, 9));

	}

	
	protected int getHomeIcon()
	{
		return R.drawable.report_arrow_black;
	}

	public void initToolBarNew(Activity activity, String title, Drawable toolbarBgColor, int textColor, int backIcon)
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (activity instanceof NotificationDetailActivity) {
			getSupportActionBar().setTitle(title);
		}
		else {
			getSupportActionBar().setTitle(title);
		}
		
		toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleTextNew);
		// A null background gives the white toolbar and a white status bar with dark icons. Any
		// drawable gives a black status bar. A backIcon of 0 means getHomeIcon(), and a textColor
		// of 0 means the default colour resource. textColor is a resource id, not a colour value.
		if (toolbarBgColor == null) {
			getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.white_toobar));

			this.setStatusBarColor(getResourceColor(android.R.color.white));
		}
		else {
			getSupportActionBar().setBackgroundDrawable(toolbarBgColor);
			this.setStatusBarColor(this.getResources().getColor(R.color.black));
		}
		if (backIcon == 0)
			getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
		else
			getSupportActionBar().setHomeAsUpIndicator(backIcon);

		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(true);

		if (textColor == 0) {
			toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.teamtextcolor));
		}
		else {
			toolbar.setTitleTextColor(ContextCompat.getColor(this, textColor));
		}

	}

	/**
	 * This matches initToolBarNew except for the title style and the default title colour. Call it
	 * after setContentView so the toolbar can be found.
	 */
	public void initToolBar(Activity activity, String title, Drawable toolbarBgColor, int textColor, int backIcon)
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (activity instanceof NotificationDetailActivity) {
			getSupportActionBar().setTitle(title);
		}
		else {
			getSupportActionBar().setTitle(title);
		}
		toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
		if (toolbarBgColor == null) {
			getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.white_toobar));

			this.setStatusBarColor(getResourceColor(android.R.color.white));
		}
		else {
			getSupportActionBar().setBackgroundDrawable(toolbarBgColor);
			this.setStatusBarColor(this.getResources().getColor(R.color.black));
		}
		if (backIcon == 0)
			getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
		else
			getSupportActionBar().setHomeAsUpIndicator(backIcon);

		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(true);

		if (textColor == 0) {
			toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_primary_orange));
		}
		else {
			toolbar.setTitleTextColor(ContextCompat.getColor(this, textColor));
		}

	}

	/**
	 * Getting the title of activity used for showing on the to title bar.
	 */
	public String getActionTitle()
	{
		return getResources().getString(R.string.app_name);
	}

	/**
	 * Makes the window fullscreen without a title
	 */
	public void setFullScreenWindow()
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags = attrs.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
	}

	/**
	 * called when back button in toolbar is pressed.
	 * 
	 * @param view
	 */
	public void onBackIconClicked(View view)
	{
		super.onBackPressed();
	}

	/**
	 * Method will be overridden in child activities for implementing what happens when
	 * pressed in toolbar action view
	 */
	public void onActionItemClicked(View v)
	{
		Log.i(TAG, "onActionItemClicked");
		switch (v.getId()) {
		}
	}

	public void onRetryClicked(View view)
	{
	}

	@Override
	public void onPermissionGranted(int requestCode) {
	}

	@Override
	public void onPermissionDenied(int requestCode) {
	}

	public void onPreciseLocationDenied(int requestCode) {
	}

	/**
	 * cart badge count.
	 */
	private int cartCount = 0;

	/**
	 * This flag is static, so at most one no-internet dialog is shown across all activities at a
	 * time. Either button clears it.
	 */
	public static boolean isInternetDialogVisible;

	/**
	 * checking the internet connection.
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable()
	{
		if (AppUtils.isInternetConnected(this)) {
			return true;
		}
		else {
			if (!isInternetDialogVisible) {
				AppUtils.createDialog(
						this,
						getString(R.string.please_connect),
						getString(R.string.not_connected_to_internet),
						false,
						"OK",
						getString(R.string.cancel),
						internetDialogListener)
						.show();
				isInternetDialogVisible = true;
			}
			return false;
		}
	}

	public static AppUtils.DialogActionListener internetDialogListener = new AppUtils.DialogActionListener() {
		@Override
		public void onPositive(DialogInterface dialog, int which)
		{
			isInternetDialogVisible = false;
		}

		@Override
		public void onNegative(DialogInterface dialog, int which)
		{
			isInternetDialogVisible = false;
		}
	};

	protected void setCustomRating(int id, Integer rating)
	{
		// A null rating leaves the view unchanged.
		if (rating != null) {
			((RatingBar) findViewById(id)).setRating(rating.intValue());
		}
	}

	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	public void startNextActivity(Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(this, targetActivity);
		// REORDER_TO_FRONT brings an existing instance of the target forward instead of creating a
		// new one. That instance then receives the extras through onNewIntent rather than
		// onCreate.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void startNextActivity(Bundle extras, Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(this, targetActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	public void shareActivity(String URL, String screenName, String extra)
	{
		try {
			if(screenName.contains("Payment")){
				Utils.getInstance().logAnalyticsRole(this,"payment_share");
			}
			// The checks are not exclusive, because contains() also matches longer names. For
			// example, "DistributorPayment" logs both payment_share and distributor_payment_share.
			// The same happens for the Feedback and Stock pairs.
			if(screenName.contains("DistributorPayment")){
				Utils.getInstance().logAnalyticsRole(this,"distributor_payment_share");
			}
			if(screenName.contains("Feedback")){
				Utils.getInstance().logAnalyticsRole(this,"feedback_share");
			}
			if(screenName.contains("RetailerUpdate")){
				Utils.getInstance().logAnalyticsRole(this,"retailer_update_share");
			}
			if(screenName.contains("DistributorFeedback")){
				Utils.getInstance().logAnalyticsRole(this,"distributor_feedback_share");
			}
			if(screenName.contains("LogSales")){
				Utils.getInstance().logAnalyticsRole(this,"logsales_share");
			}
			if(screenName.contains("Stock")){
				Utils.getInstance().logAnalyticsRole(this,"stock_share");
			}
			if(screenName.contains("DistributorStock")){
				Utils.getInstance().logAnalyticsRole(this,"distributor_stock_share");
			}
			if(screenName.contains("Order")){
				Utils.getInstance().logAnalyticsRole(this,"order_share");
			}
			if(screenName.contains("Campaign")){
				Utils.getInstance().logAnalyticsRole(this,"campaign_share");
			}
			if(screenName.contains("Dispatch")){
				Utils.getInstance().logAnalyticsRole(this,"dispatch_share");
			}
			if(screenName.contains("VisitNote")){
				Utils.getInstance().logAnalyticsRole(this,"note_share");
			}
			if(screenName.contains("TourVisit")){
				Utils.getInstance().logAnalyticsRole(this,"tourvisit_share");
			}
			if(screenName.contains("CallLog")){
				Utils.getInstance().logAnalyticsRole(this,"calllog_share");
			}
			if(screenName.contains("Profile")){
				Utils.getInstance().logAnalyticsRole(this,"profile_share");
			}
			if(screenName.contains("pendingapproval")){
				Utils.getInstance().logAnalyticsRole(this,"pendingapproval_share");
			}
			if(screenName.contains("accountstatement")){
				Utils.getInstance().logAnalyticsRole(this,"accountstatement_share");
			}
			if(screenName.contains("LoyaltyPoints")){
				Utils.getInstance().logAnalyticsRole(this,"loyaltypoints_share");
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra(Intent.EXTRA_SUBJECT, screenName);
			String text = "";
			try {
				text = toolbar.getTitle().toString();
			} catch (Exception e) {

			}

			// The shared text is the toolbar title and the check_details string, or only the
			// latter when there is no title, followed by the link. A null toolbar or title is
			// caught above and leaves text as "".
			String strShareText;
			if (!TextUtils.isEmpty(text)) {
				strShareText = text + " \n" + getString(R.string.check_details);
			} else {
				strShareText = getString(R.string.check_details);
			}
			// Spaces in extra become slashes. For example, "a b c" is sent as "a/b/c". A null
			// screenName throws at the first contains() and is caught, so nothing is shared.
			if (TextUtils.isEmpty(extra)) {
				intent.putExtra(Intent.EXTRA_TEXT,
						strShareText +
								" https://mobile.salesapp.example/" + URL + "?" + screenName);
			} else {
				intent.putExtra(Intent.EXTRA_TEXT,
						strShareText +
								" https://mobile.salesapp.example/" + URL + "?" + screenName + "&extra=" + extra.replaceAll(" ", "/"));
			}

			startActivity(Intent.createChooser(intent, this.getString(R.string.share_link_ex)));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The check-in view is refreshed only when the check-in setting is not "1" (compared
		// ignoring case).
		if(!AppController.getCheckInSetting().equalsIgnoreCase("1"))
		Utils.getInstance().updateCheckInView(this, screenRootView);
		// Re-showing the same instance keeps the dialog field pointing at the visible dialog, so
		// hideProgressDialog can still close it.
		if (dialog != null && dialog.isShowing()) {

			dialog.dismiss();
			dialog.show();

		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// A cancelled Timer cannot schedule again, so a new Timer must be created after a restart.
		if (timer != null)
			timer.cancel();
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		// From API 33, where the export flag exists, every receiver registered through this
		// activity is marked not exported, and other apps' broadcasts do not reach it. From API
		// 34, registering one for non-system broadcasts without an export flag throws.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		return super.registerReceiver(receiver, filter);
	}

	public void showWhatsappDialog(final String cartshareURL)
	{
		final Dialog dialog = new Dialog(BaseActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_whatsapp);
		TextView tvWhatsappHeading = (TextView) dialog.findViewById(R.id.tvWhatsappHeading);
		tvWhatsappHeading.setText(this.getString(R.string.get_customers_on_whatsapp, BundleFactory.getDisplayName()));
		TextView tvSubText = (TextView) dialog.findViewById(R.id.tvSubText);
		tvSubText.setText(this.getString(R.string.share_this_whatsapp, BundleFactory.getDisplayName()));
		TextView tvShareLink = (TextView) dialog.findViewById(R.id.tvShareLink);
		ImageView ivCross = (ImageView) dialog.findViewById(R.id.ivCross);
		ivCross.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// dismiss() closes the dialog and releases its window.
				dialog.dismiss();
			}
		});
		tvShareLink.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent share = new Intent(Intent.ACTION_SEND);
				// The shared text is the fixed prefix followed by cartshareURL.
				String whatsAppMessage = AppHelpers2.newBuilderFrom("https://wa.me/").append(cartshareURL).toString();
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
				startActivity(Intent.createChooser(share, getString(R.string.sharevia)));
			}
		});
		dialog.show();
	}

	public void startPremiumActivity(String mobile_number) {
		// When offline, nothing happens and no dialog is shown. The callbacks may arrive off the
		// UI thread, so their results are posted to it.
		if (Utils.getInstance().isOnline(BaseActivity.this)) {
			showProgressDialog();
			CheckRetailer mCheckRetailer = new CheckRetailer();
			mCheckRetailer.setMobile_number(mobile_number);
			DBManager
					.checkRetailer(
							BaseActivity.this,
							mCheckRetailer,
							new ActivityCallbacks() {
								@Override
								public void sendObject(Object object) {
									runOnUiThread(new RetailerCheckRunnable(
											BaseActivity.this, object));
								}

								@Override
								public void sendmessage(String msg) {
									runOnUiThread(new ToastRunnable(BaseActivity.this, msg));
								}
							});
		}
	}

	/**
	 * Returns false only when the server reports success 1 and "retailer" is not a Boolean; in
	 * that case the Premium_dialog screen is opened with the response. Every other outcome returns
	 * true, including a missing "success" key, a non-JSON body and a parse error, so callers treat
	 * "not a duplicate" and "could not check" alike.
	 */
	final boolean doCheckRetailer(String reponse) {

		// The HTML test compares the first six characters without regard to case, so "<html>" also
		// counts. A body shorter than six characters fails the match and goes on to JSON parsing.
		if (reponse != null
				&& !reponse.regionMatches(true, 0, "<HTML>", 0, 6)) {
			try {
				JSONObject resposeObj = new JSONObject(reponse);
				if (resposeObj.has("success")
						&& resposeObj.getInt("success") == 1) {
					// If "retailer" is absent, get() throws JSONException, which shows the
					// duplicacy toast and returns true.
					if (resposeObj.get("retailer") instanceof Boolean) {
						return true;
					} else {
						Intent in = new Intent(this, Premium_dialog.class);
						in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						in.putExtra("header",
								resposeObj.getString("message"));
						in.putExtra("content", "");
						in.putExtra("layout", R.layout.retailer_details_indialog);
						in.putExtra("screen_type",	"11");
						in.putExtra("data", resposeObj.toString());
						startActivity(in);
						return false;
					}
				} else
					return true;

			} catch (JSONException je) {
				showToast(getString(R.string.toast_duplicacy_error));
				je.printStackTrace();
				return true;
			} catch (Exception e) {

				showToast(getString(R.string.toast_duplicacy_error));

				return true;
			}
		} else {

			// This path posts its toast to the UI thread, while the catch blocks above call
			// showToast directly on the current thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					String msg = getString(R.string.toast_error_slownetwork_duplicacy);
					showToast(msg);

				}
			});
			return true;
		}
	}

	protected void addFragment(int containerViewId, Fragment fragment,
			boolean addToBackstack) {

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The arguments are enter, exit, popEnter and popExit. The fragment slides in from the
		// bottom, and on back it slides out to the bottom.
		transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0,
				R.anim.slide_out_bottom);

		// The pop is queued before this transaction is committed, so it runs first. The top
		// back-stack entry is removed before the new fragment is added, which keeps at most one
		// entry from these calls on the stack.
		getSupportFragmentManager().popBackStack();
		if (addToBackstack)
			transaction.addToBackStack(null);

		transaction.add(containerViewId, fragment).commit();

	}

	protected void addFragmentReplace(int containerViewId, Fragment fragment,
			boolean addToBackstack) {

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0,
				R.anim.slide_out_bottom);

		getSupportFragmentManager().popBackStack();
		if (addToBackstack)
			transaction.addToBackStack(null);

		transaction.replace(containerViewId, fragment).commit();

	}

	public void showShareOverlay(Context ctx) {
	}

	public void addPref_markCheckInViewVisible(BaseActivity ctx , Retailer retailer, Long visitTime) {

	Utils.getInstance().checkInAndShowTimer(ctx,screenRootView, retailer, visitTime);


	}

}
