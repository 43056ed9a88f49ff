package com.gz.vitalwires;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppStrategies;
import unnamed.LocationProvider;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SharedFunctions;
import unnamed.SyncState;
import unnamed.DatePatterns;
import unnamed.SharedAdapters;
import unnamed.TextHelpers;

/**
 * Order summary for one distributor. Cart lines are listed with editable quantity and price,
 * running totals are kept, an optional photo can be attached, and the order is submitted after a
 * permission check and a location fetch. Many fields are static, so they outlive one instance and
 * are read by the static saveOrder.
 */
@SuppressWarnings("deprecation")
public class ProcessOrderSummaryActivity_Distributor extends BaseActivity2 {
	LinearLayout itemsContainer;
	ProcessOrderSummaryActivity_Distributor activity;
	MenuItem cameraMenuItem;
	private TextView addressView;
	TextView quantityView;
	TextView valueView;
	private Button deleteButton;
	private Button cameraButton;
	private ImageView photoView;
	private static String tempImagePath;
	public static Bitmap capturedBitmap;
	private static String orderKey;
	private static String imagePath;
	ProgressDialog progressDialog;
	private static Distributor distributor;
	String currencySymbol;
	boolean imageReady = false;
	static ArrayList<ProductLineItem> cartItems;
	static ArrayList<ProductLineItem> orderItems;
	private PermissionRequester permissionHelper;
	private LocationProvider locationFetcher;
	private LinearLayout bottomBar;
	private EditText remarksEditText;
	private boolean saveInProgress;
	File photoFile;
	TextView imageToggleText;
	RelativeLayout imageSection;
	RelativeLayout imageParent;
	ImageButton expandButton;
	View rowView;
	Boolean decimalQuantity = false;

	/**
	 * Saves the order locally and opens the distributor view.
	 */
	static void saveOrder(final ProcessOrderSummaryActivity_Distributor processOrderSummaryActivity_Distributor,
						   final String priceSource, final String netPrice, final String orderType, final ProgressDialog progressDialog1){
		// Nothing in this class resets the flag, so each activity instance saves at most once,
		// even if submission is triggered again.
		if (processOrderSummaryActivity_Distributor.saveInProgress) return;
		processOrderSummaryActivity_Distributor.saveInProgress = true; // guards against saving the same order twice
		progressDialog1.setMessage(processOrderSummaryActivity_Distributor.getString(R.string.saving_order));
		SyncState.orderQueued = true;
		Utils.getInstance().showShortToast(processOrderSummaryActivity_Distributor,
				processOrderSummaryActivity_Distributor.getString(R.string.order_saved) + " " +
						processOrderSummaryActivity_Distributor.getString(R.string.queued_sync));
		String processOrderSummaryActivityDistributor2 = OrderCart.getPromoCode();
		String remarks = processOrderSummaryActivity_Distributor.remarksEditText.getText() + "";//"" To make it String
		String imageName;
		if(imagePath!=null) {
			imageName = imagePath;
		}
		else{
			imageName = null;
		}
		// If no order key was set, one is made from the clock, e.g. "Order_1700000000000", and
		// stored back so later reads of the cart see the same key.
		if (processOrderSummaryActivityDistributor2 == null || processOrderSummaryActivityDistributor2.length() == 0) {
			processOrderSummaryActivityDistributor2 = "Order_" + System.currentTimeMillis();
			OrderCart.setPromoCode(processOrderSummaryActivityDistributor2);
		}
		MySQLiteHelper sQLiteHelper2 = new MySQLiteHelper(
				processOrderSummaryActivity_Distributor.getApplicationContext());
		SQLiteDataSource sQLiteDataSourceGetInstance2 = SQLiteDataSource.getInstance(
				sQLiteHelper2);
		sQLiteDataSourceGetInstance2.createPrimaryOrder(
				processOrderSummaryActivity_Distributor,
				orderItems, priceSource, netPrice, orderType,
				distributor.getId(), distributor.getName(), processOrderSummaryActivityDistributor2, imageName, remarks);

		// The cart is cleared only after the order row is written. orderItems is a separate list,
		// so clearing the cart does not empty the list passed in above.
		OrderCart.clearAll();
		progressDialog1.dismiss();
		Calendar calendar2 = Calendar.getInstance();
		// Marks this distributor as visited today, stamped with the current time.
		DBManager.setTodayVisitedRetailerList(distributor.getId(),
				DBManager.getDateWithTime(calendar2.getTimeInMillis()), processOrderSummaryActivity_Distributor);
		processOrderSummaryActivity_Distributor.openDistributorViewActivity(processOrderSummaryActivity_Distributor);

	}

	/**
	 * The launching intent must carry a Distributor under "customer". If getExtras() returns null,
	 * this method throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.getInstance();
		setContentView(R.layout.process_order_summary_new);
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getDataStore(this, "PreferencesBeatRoute");
		initToolBar(this, getString(R.string.title_process_order_summary), null, 0, 0);

		permissionHelper = new PermissionRequester(this);

		activity = this;
		currencySymbol = Utils.getInstance().getCurrencySymbol(activity);

		Bundle extras = getIntent().getExtras();
		distributor = (Distributor) extras.getSerializable("customer");
		cartItems = OrderCart.getLineItems();

		remarksEditText = (EditText) findViewById(R.id.etRemarks);//Get reference of remarks field
		remarksEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {

				if(b) {
					// The placeholder hint is cleared on focus only when it still shows the
					// max-allowed text. On blur it is always put back.
					if (remarksEditText.getHint().toString().compareTo(getString(R.string.max_allowed)) == 0){
						remarksEditText.setHint(" ");
					}
				}
				else{
					if (remarksEditText.getText().toString().equals("")){
					}
					remarksEditText.setHint(getString(R.string.max_allowed));
				}
			}
        });

		itemsContainer = (LinearLayout) findViewById(R.id.linearVertical);
		LayoutInflater inflater = LayoutInflater.from(this);

		quantityView = (TextView) findViewById(R.id.tvItems);
		valueView = (TextView) findViewById(R.id.tvValue);
		TextView txtViewCurrencySymbol = (TextView) findViewById(R.id.tvValueText);
		txtViewCurrencySymbol.setText(currencySymbol);
		/* Inflating layout for order confirmation list view row*/

		for (int i = 0; i <cartItems.size(); i++) {
			// Fixed copies of the loop values, so each row's listeners act on their own line item
			// and index.
			final int rowIndex = i;
			final ProductLineItem lineItem = cartItems.get(i);
			rowView=new View(this);
			rowView = inflater.inflate(R.layout.confirm_order_rowview, null);
			TextView tvProductName = (TextView) rowView.findViewById(R.id.tvProductName);
			TextView tvBasePrice = (TextView) rowView.findViewById(R.id.tvBasePrice);
			final EditText etEditQuantity = (EditText) rowView.findViewById(R.id.etEditQuantity);
			if(decimalQuantity){ // for decimal values for the Process Order screen i.e. after the item has been added to the cart
                etEditQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etEditQuantity.setFilters(new InputFilter[]{new unnamed.DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
			}else{ // for regular non decimal values for the Process Order screen i.e. after the item has been added to the cart
                etEditQuantity.setFilters(new InputFilter[]{new unnamed.DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
			}
			final EditText bulkPriceView = (EditText) rowView.findViewById(R.id.etSellingPrice);
			TextView tvDisCount = (TextView) rowView.findViewById(R.id.tvSellingText);
			final TextView totalPrice2 = (TextView) rowView.findViewById(R.id.tvTotalPrice2);
			ImageView imgViewDeleteItem = (ImageView) rowView.findViewById(R.id.ivDelete);
			tvProductName.setText(lineItem.getProduct().getDescription());
			// A zero-priced line shows currency, amount and product UOM run together. A priced
			// line shows "amount/" followed by both parts of the UOM split on a space.
			if(lineItem.getPrice() == 0.0){
				StringBuilder basePrice = new StringBuilder();
				tvBasePrice.setText(basePrice.append(TextHelpers.appendStrings(basePrice, currencySymbol, " ").formatCurrency(
						roundTo(lineItem.getPrice(),2),false)).append(lineItem.getProduct().getUom()).toString());
			}else{
				String[] uomParts = SharedFunctions.splitUom(lineItem, " ");
				String priceUom = uomParts[0];
				String qtyUom = "";
				if(uomParts.length>1){
					qtyUom = uomParts[1];
				}
				StringBuilder basePrice = new StringBuilder();
				tvBasePrice.setText(basePrice.append(TextHelpers.appendStrings(basePrice, currencySymbol, " ").formatCurrency(
						roundTo(lineItem.getPrice(),2),false)).append("/").append(priceUom).append(qtyUom).toString());
			}
			// In whole-number mode the quantity is rounded, e.g. 2.6 shows as 3.
			if(decimalQuantity)
				etEditQuantity.setText(String.valueOf(lineItem.getQuantity()));
			else
				etEditQuantity.setText(String.valueOf((int)Math.round(lineItem.getQuantity())));
			bulkPriceView.setText(Utils.getInstance().formatCurrency(Double.parseDouble(Double.toString(roundTo(lineItem.getPrice(),2))),false));
			totalPrice2.setText(currencySymbol+Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(roundTo(lineItem.getPrice()*lineItem.getQuantity(),2))),false));
			etEditQuantity.setSelection(etEditQuantity.getText().length()); //To put cursor at the end of the text
			bulkPriceView.setSelection(bulkPriceView.getText().length()); //To put cursor at the end of the text
			etEditQuantity.setId(View.generateViewId());
			bulkPriceView.setId(View.generateViewId());
			bulkPriceView.setNextFocusDownId(R.id.etEditQuantity);
			bulkPriceView.setImeOptions(EditorInfo.IME_ACTION_NEXT); // for bulk price view have below fields. I.e. quantity.
			// Every row except the last moves focus on with NEXT. The last row's quantity field
			// closes input with DONE.
			if (i!=cartItems.size()-1) { // if not the last item then use below
				bulkPriceView.setNextFocusDownId(R.id.editTextQty);
				bulkPriceView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				etEditQuantity.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}else{
				etEditQuantity.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
			// rowView is overwritten on every pass, so the delete dialog needs this per-row
			// reference to remove the right row.
			final View currentRow = rowView;
			imgViewDeleteItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProcessOrderSummaryActivity_Distributor.this);
					alertBuilder.setMessage(getString(R.string.do_you_want_to_delete_item));
					alertBuilder.setPositiveButton(getString(R.string.yes),new RemoveViewDialogListener(ProcessOrderSummaryActivity_Distributor.this, rowIndex, currentRow));
					alertBuilder.setNegativeButton(getString(R.string.cancel),new NoOpDialogClickListener(ProcessOrderSummaryActivity_Distributor.this));
					alertBuilder.show();
				}
			});



			etEditQuantity.addTextChangedListener(new TextWatcher() {
				@SuppressWarnings("unused")
				public void afterTextChanged(Editable texts) {
					String pfs = texts.toString();
					if (pfs != null) {
						try {
							// Changing the Editable inside afterTextChanged runs this watcher
							// again. An emptied field becomes "0", and the nested call stores
							// quantity 0.
							if(pfs.length()==0)
							{
								texts.clear();
								texts.append("0");
							}
							else if (pfs.length() == 2 && pfs.startsWith("0")) {
								if (!pfs.contains(".")) {
									texts = texts.delete(0, 1);
								}
							}
							else if(pfs.length()>8){
								Utils.getInstance().showShortToast(activity,getString(R.string.quantity_must_be_less_than_100000000));
							}
							// Text that cannot be parsed, such as ".", throws into the empty
							// catch. The previous quantity, row total and totals are then kept.
							lineItem.setQuantity(Double.parseDouble(texts.toString()));
							totalPrice2.setText(currencySymbol+Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(roundTo(lineItem.getPrice()*lineItem.getQuantity(),2))),false));
							updateTotals();
						}catch(Exception e){

						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
									   int after) {

				}

				public void onTextChanged(CharSequence s, int start, int before,
								   int count) {
				}
			});
			bulkPriceView.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
			bulkPriceView.addTextChangedListener(new TextWatcher() {
				@SuppressWarnings("unused")
				public void afterTextChanged(Editable texts) {
					String pfs = texts.toString();
					if (pfs != null) {
						try {
							if(pfs.length()==0)
							{
								texts.clear();
								texts.append("0");
							}
							else if (pfs.length() == 2 && pfs.startsWith("0") && !pfs.endsWith(".")) {
									texts = texts.delete(0, 1);
								}

							// Unlike quantity, an unparseable price is stored as 0.0 rather than
							// keeping the old price.
							double price = 0.0;
							try {
								price = Double.parseDouble(texts.toString());
							} catch (NumberFormatException nfe) {
								nfe.printStackTrace();
							}
							lineItem.setPrice(price);
							totalPrice2.setText(currencySymbol+Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(roundTo(lineItem.getPrice()*lineItem.getQuantity(),2))),false));
							updateTotals();
						}catch(Exception e){
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {

				}

				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
				}
			});
			itemsContainer.addView(rowView);
		}

		/* End of adding layouts for holding the orders from the cart*/

		LayoutInflater inflater2 = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		View convertView = inflater2.inflate(R.layout.process_order_summary_new_footer, null);

		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(convertView, params);
		itemsContainer.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView orderType = (TextView) findViewById(R.id.tvOrderType);
		addressView = (TextView) findViewById(R.id.tvAddress);

		// A new list holding the same ProductLineItem objects. Row edits that call setQuantity or
		// setPrice are therefore visible to updateTotals and saveOrder, but adding to or removing
		// from one list does not change the other.
		orderItems = new ArrayList<ProductLineItem>(cartItems); /* Holds a copy of the ordered items */
		if (distributor != null && distributor.getName() != null) {
			if (distributor.getStreet() != null) {
				// Name in bold and street in italics. Without a street, only the bold name is
				// shown.
				addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName() + ", " +
						"</font></b><i><font color=\"#666666\">" + distributor.getStreet() + "</font></i>"));
			} else {
				addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName()));
			}
		}

		bottomBar = (LinearLayout) findViewById(R.id.relBottom);
		bottomBar.setOnClickListener(this);

		imageToggleText = (TextView) convertView.findViewById(R.id.txtViewForCaptureImage);

		orderKey = SharedAdapters.appendTimestamp(new StringBuilder("Order_"));

		photoView =  (ImageView) convertView.findViewById(R.id.imageView_feedback);
		photoView.setOnClickListener(activity);
		deleteButton =  (Button) convertView.findViewById(R.id.button_delete);
		cameraButton =  (Button) convertView.findViewById(R.id.button_camera);
		deleteButton.setOnClickListener(activity);
		cameraButton.setOnClickListener(this);

		imageSection = (RelativeLayout) convertView.findViewById(R.id.second_parent);
		imageSection.setVisibility(View.GONE);
		imageParent = (RelativeLayout) convertView.findViewById(R.id.image_parent);
		imageParent.setVisibility(View.GONE);
		expandButton = (ImageButton) convertView.findViewById(R.id.expandbtn);
		expandButton.setOnClickListener(activity);

		// This key becomes the cart's order key, so saveOrder uses it instead of generating one.
		OrderCart.setPromoCode(orderKey);
		// imagePath is static, so it is cleared here to keep a photo from an earlier screen from
		// being attached to this order.
		imagePath = null;
		updateTotals();
	}

	/**
	 * Returns a path under the app's external pictures folder named "<user
	 * id>_<timestamp><extension>" and does not create the file itself. deleteType true records it
	 * as the temporary capture path; false records it as the saved image path.
	 */
	private File createImageFile(String fileextension, boolean deleteType) throws IOException {

		File fileLibrary = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
		// mkdir creates one level only, so the parent folder is made before the images folder.
		if (!fileLibrary.exists()) {
			File fileFolder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
			if (!fileFolder.exists()) {
				fileFolder.mkdir();
			}
			fileLibrary.mkdir();
		}
		boolean success = fileLibrary.isDirectory();
		SimpleDateFormat dateFormat = new SimpleDateFormat(DatePatterns.appendTimestamp(new StringBuilder("yyyyMMdd_")),
				Locale.US);
		String timeStamp = SharedFunctions.formatNow(dateFormat);
		String imageFileName = AppController.getBeatRouteTwo() + "_" + timeStamp;

		orderKey = SharedAdapters.appendTimestamp(new StringBuilder("Order_"));
		File imagePathName = new File(fileLibrary, TextHelpers.concat(imageFileName, fileextension));
		String imagePathNaming = imagePathName.getAbsolutePath();
		if(deleteType){
			tempImagePath = imagePathNaming;
		} else {
			imagePath = imagePathNaming;
		}
		return imagePathName;
	}

	/**
	 * Rounds half up to the given decimal places, e.g. roundTo(3.14159, 2): 314.159 rounds to 314,
	 * giving 3.14. Math.round rounds ties toward positive infinity, so -0.125 at 2 places gives
	 * -0.12.
	 */
	public static double roundTo(double val, int places) {
		long factor = (long) Math.pow(10, places);
		val = val * factor;
		long tmp = Math.round(val);
		return (double) tmp / factor;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.camerabutton, menu);
		cameraMenuItem = menu.findItem(R.id.button_camera);
		cameraMenuItem.setVisible(false);

		// The static bitmap survives activity recreation, so an earlier capture is shown again if
		// it has not been recycled.
		if (capturedBitmap != null && !capturedBitmap.isRecycled()){
			imageSection.setVisibility(View.VISIBLE);
			imageParent.setVisibility(View.VISIBLE);
			expandButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_removephone));
			imageToggleText.setText(getResources().getString(R.string.text_hide_image));
			photoView.setImageBitmap(capturedBitmap);
		}

		cameraMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				// Clears the current bitmap and saves the session values before a new temporary
				// capture path is prepared.
				capturedBitmap = null;
				saveSessionPreferences();
				try {
					photoFile = createImageFile(".tmp", true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return false;
			}
		}).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	/**
	 * Stores the user, token, role and image path so onActivityResult can restore them into
	 * AppController.
	 */
	private void saveSessionPreferences(){
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getDataStore(this, "PreferencesBeatRoute");
		dataStoreManager.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
		dataStoreManager.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteOne());
		dataStoreManager.putString(PreferenceKeys.userRoleKey, AppController.getBeatRouteThree());
		dataStoreManager.putString(PreferenceKeys.localImageNameKey, imagePath);
		if(capturedBitmap!=null){
			dataStoreManager.putBoolean(PreferenceKeys.bitmap1PathKey, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 103 reruns the same permission request used for order submission.
		if (requestCode == 103) {
			permissionHelper.requestPermissions(103);
			return;
		}
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				String state = Environment.getExternalStorageState();
				// The captured picture is only processed while external storage is mounted.
				if (!state.equals(Environment.MEDIA_MOUNTED)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

					alertDialogBuilder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.goto_ok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) { // if this button is clicked,
										}
									});

					alertDialogBuilder.create().show();
				} else {
					imageSection.setVisibility(View.VISIBLE);
					imageParent.setVisibility(View.VISIBLE);
					expandButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_removephone));
					imageToggleText.setText(getResources().getString(R.string.text_hide_image));
					if (photoFile == null) {
						System.out.println("6666 Output file is null");
					} else {

						// EXIF orientation is mapped to degrees. A missing tag (default 1) or a
						// read failure leaves rotate at 0.
						int rotate = 0;
						ExifInterface exif;
						int orientation = 0;
						try {
							exif = new ExifInterface(photoFile.getAbsolutePath());
							orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

						} catch (IOException e1) {
							e1.printStackTrace();
						}

						if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
							rotate = 270;
						}

						if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
							rotate = 90;
						}

						if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
							rotate = 180;
						}

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;

						BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

						// Sample size from a 240x320 target, e.g. 3000x4000 gives min(12, 12) =
						// 12. BitmapFactory rounds it down to a power of two (8). Photos smaller
						// than the target give 0, which decodes at full size.
						int ratio = Math.min(options.outWidth / 240, options.outHeight / 320);
						options.inJustDecodeBounds = false;
						options.inSampleSize = ratio;
						options.inPurgeable = true;
						capturedBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

						if (rotate != 0) {
							Matrix mtx = new Matrix();
							mtx.postRotate(rotate);
							capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), mtx, true);
						}

						capturedBitmap = Utils.getInstance().scaleBitmap(capturedBitmap, 400);
						photoView.setImageBitmap(capturedBitmap);

						try {
							// The processed bitmap is written as JPEG at quality 75 to a new image
							// path, and the temporary capture file is deleted afterwards.
							File imageFile = createImageFile(".jpg", false);
							FileOutputStream fOut = new FileOutputStream(imageFile);
							try {
								capturedBitmap
										.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
								fOut.flush();
							} finally {
								fOut.close();
							}
							try {
								File file1 = new File(tempImagePath);
								if (file1.exists()) {
									boolean isDeleted = file1.delete();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Restores the session values saved before the capture. The bitmap is reloaded
					// from imagePath only if the flag was stored.
					DataStoreManager dataStoreManager = DataStoreManager.Companion.getDataStore(this, "PreferencesBeatRoute");
					AppController.setBeatRouteTwo(dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, ""));
					AppController.beatRouteThree = dataStoreManager.getString(PreferenceKeys.userRoleKey, "");
					AppController.setBeatRouteOne(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""));
					if(dataStoreManager.getBoolean(PreferenceKeys.bitmap1PathKey, false)){
						capturedBitmap = BitmapFactory.decodeFile(imagePath);
					}
					System.out.println("0000 image path in process order" + imagePath);
				}
			}
		}
		else if (requestCode == 9999) {
			locationFetcher.onActivityResult(requestCode);
		} else if (requestCode == 1001) {
			// -1 is RESULT_OK and 0 is RESULT_CANCELED. Both close the progress dialog.
			switch (resultCode){
				case -1: {
					progressDialog.dismiss();
					Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
					break;
				}
				case 0: {
					progressDialog.dismiss();
				}
			}

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Utils.getInstance();
	}

	/**
	 * The bottom bar starts submission through permission request 103, which continues in
	 * onPermissionGranted.
	 */
	public void onClick(View v) {
		if (v.equals(bottomBar)) {
			permissionHelper.requestPermissions(103);
		}
		if (v.equals(cameraButton)) {
			try {
				capturedBitmap = null;
				saveSessionPreferences();
				try {
					photoFile = createImageFile(".tmp", true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The camera writes to photoFile, which the result for 100 reads.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", photoFile));
				startActivityForResult(intent, 100);
			} catch (Exception e) {
				Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
			}
		}
		if (v.equals(deleteButton)) { // deleting the image with local storage path
			try {
				if (imagePath != null) {
					final File file = new File(imagePath);
					if (file.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
						alertDialogBuilder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
								.setCancelable(false)
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										})
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												try {
													file.delete();
													imagePath = null;
													capturedBitmap = null;
													imageSection.setVisibility(View.GONE);
													imageParent.setVisibility(View.GONE);

												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});

						alertDialogBuilder.create().show();

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v.equals(photoView)) {
			// The viewer opens only for paths under "/storage" or the app's files folder, and only
			// if the file exists.
			if (!TextUtils.isEmpty(imagePath) && (imagePath.contains("/storage")||imagePath.contains("com.gz.vitalwires/files"))) {
				File bitmapPath = new File(imagePath);
				if (bitmapPath.exists()) {
					ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create((View) photoView, getString(R.string.list_to_detail)));
					Intent i = new Intent(this, PicViewActivity.class);
					i.putExtra("fileName", "");
					i.putExtra("source", "bitmapPath");
					i.putExtra("bitmapPath", bitmapPath.getAbsolutePath());
					startActivity(i, options.toBundle());
				}
			}
		}
		if (v.equals(expandButton)) {
			if(imageSection.getVisibility() == View.VISIBLE){
				imageSection.setVisibility(View.GONE);
				expandButton.setImageDrawable(getResources().getDrawable(R.drawable.plus_addphone));
				imageToggleText.setText(getResources().getString(R.string.text_show_image));
			}else {
				imageSection.setVisibility(View.VISIBLE);
				expandButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_removephone));
				imageToggleText.setText(getResources().getString(R.string.text_hide_image));
			}
		}
	}

	/**
	 * Submission needs a non-empty order with no zero-quantity line and must pass the auto-time
	 * check. It then shows a non-cancelable progress dialog while the location is fetched.
	 */
	public void onPermissionGranted(int requestCode) {
		if (requestCode == 103) {
			double totalItemsQuantity = 0;
			if (orderItems.size() != 0) {
				for (int i = 0; i < orderItems.size(); i++) {

					totalItemsQuantity = totalItemsQuantity + orderItems.get(i).getQuantity();
					if(orderItems.get(i).getQuantity() == 0) {
						Utils.getInstance().showShortToast(this, getString(R.string.quantity_can_not_be_zero));
						return;
					}
				}
				if(totalItemsQuantity == 0) {
					Utils.getInstance().showShortToast(this, getString(R.string.quantity_can_not_be_zero));
					return;
				}
			} else {
				Utils.getInstance().showShortToast(this, getString(R.string.quantity_can_not_be_zero));
				return;
			}
			if(!Utils.getInstance().checkAutoTime(this)) {
				return;
			}
			progressDialog = ProgressDialog.show(activity, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
			locationFetcher = new OrderSubmitTask(this, activity, progressDialog);
			locationFetcher.start2();
		}
	}

	/**
	 * Limits price input. Both '.' and ',' count as the separator, only one separator is allowed,
	 * and at most two digits may follow it.
	 */
	public class DecimalInputFilter implements InputFilter {

		public DecimalInputFilter(int digitsAfterZero) {

		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {

			// At ten or more characters, any further typing is rejected. Deletions still go
			// through, because rejecting them only replaces them with "".
			int len = dest.length();

			// Maximum length reached
			if (len > 9) {
				return "";
			}

			// Check if dot present
			int dotPos = -1;
			for (int i = 0; i < len; i++) {
				char c = dest.charAt(i);
				if (c == '.' || c == ',') {
					dotPos = i;
					break;
				}
			}

			if (dotPos >= 0) {

				// Ignore '.'
				if (source.equals(".") || source.equals(",")) {
					return "";
				}

				// Max two decimals allowed.
				if (len - dotPos > 2 && dend > dotPos) {
					return "";
				}
			}

			// Returning null accepts the input unchanged.
			return null;
		}
	}

	public void onPermissionDenied(int requestCode) {
		PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	protected void onResume() {
		super.onResume();
		currencySymbol = Utils.getInstance().getCurrencySymbol(this);
	}

	/**
	 * Lines with quantity 0 are skipped. For example, 2 × 1.25 plus 1 × 0.999 gives quantity 3.0
	 * and value 3.499, which rounds to 3.5.
	 */
	public void updateTotals() {
		double quantity = 0.00; // total quantity = number of order items * qty
								// of each item added to the cart
		double value = 0.00; // Selling value = sum of total price of each item
		for (int i = 0; i < orderItems.size(); i++) {
			ProductLineItem orderedItem = orderItems.get(i);
			double itemQuantity = orderedItem.getQuantity();
			double itemPrice = orderedItem.getPrice();
			if(itemQuantity == 0)
				continue;
			quantity += itemQuantity;
			value += (itemQuantity * itemPrice);
		}
		// Totals between 0 and 10 get a space as separator, others get none.
		if(quantity < 10 && quantity > 0) {
			AppStrategies.appendAndShow(new StringBuilder().append(getString(R.string.qty)).append(quantity), " ", quantityView);
		} else {
			AppStrategies.appendAndShow(new StringBuilder().append(getString(R.string.qty)).append(quantity), "", quantityView);
		}
		value = roundTo(value, 2);
		valueView.setText(Utils.getInstance().formatCurrency(value, false));
	}



}
