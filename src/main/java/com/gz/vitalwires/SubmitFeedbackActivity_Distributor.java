package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DatePickerDialogFragment;
import unnamed.GsonHelper;
import unnamed.LocationProvider;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SkuCache;
import unnamed.SyncState;

public class SubmitFeedbackActivity_Distributor extends PermissionGateActivity
		implements RadioGroup.OnCheckedChangeListener, DatePickerDialogFragment.DatePickerListener {

	static int categoryIndex;
	static int feedbackType;
	String[] categoryIds;
	String[] categoryTitles;
	static int callStateIndex;
	String[] ratingOptions = { "Good", "Average", "Unacceptable"  };
	DataStoreManager prefs;
	private Distributor distributor;
	private static String selectedSkuDescription;
	private EditText remarksEdit;

	private Button saveButton;
	private boolean saveSucceeded;
	private MySpinner categorySpinner;
	private PermissionRequester imagePicker;
	private TextView skuNameView;
	private TextView addressView;
	private Product selectedProduct;
	private static String selectedDate;
	RelativeLayout callStatusLayout;
	Spinner callStateSpinner;
	RelativeLayout datePickerLayout;
	TextView dateLabel;
	private RelativeLayout uploadLayout;
	FrameLayout previewLayout;
	RadioGroup menuGroup;
	private Feedback_distributor feedback;
	private SubmitFeedbackActivity_Distributor activityRef;
	/**
	 * Static, so one in-progress flag is shared by every instance. It is set when a save starts.
	 * Every path that ends the attempt must clear it, or the save button silently does nothing.
	 */
	private static boolean submitting;
	private int ratingIndex = -1;
	ProgressDialog progressDialog;
	File imageFile;
	ImageView previewImage;

	private String[] callStateOptions = { "Choose call state", "New", "Assigned", "Spare part required",  "Payment collected" };
	TextView callStateLabel;
	TextView datePickerText;
	/**
	 * Date picker state passed to the dialog. Index 1 of -1 means no date has been picked, and
	 * onBackPressed restores {0, -1, -1}.
	 */
	private static int[] datePickerState = { 0, -1, -1 };
	private ImageView deleteButton;
	private LocationProvider locationHelper;

	boolean pendingFlag = false;

	String imagePath = "";
	/**
	 * Static, so it outlives the activity. Each exit path recycles it and onCreate nulls it.
	 * Non-null means "a picture is attached" to the save checks.
	 */
	private static Bitmap previewBitmap;
	View skuSelectorView;

	/**
	 * Stores user, role, chosen SKU, remarks and a picture flag before the camera opens. The 2001
	 * result branch reads them back, so statics that were lost if the process restarted are put
	 * back. Empty remarks and a null product store empty values.
	 */
	private void storePreferences() {
		// Saves the form state so it can be restored after the camera returns
		prefs = DataStoreManager.Companion.getPreferences(activityRef, "PreferencesBeatRoute");
		prefs.putString(PreferenceKeys.loggedInUserIdKey, AppController.getLoggedInUserId());
		prefs.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteTwo());
		String role = AppController.getUserRole();
		prefs.putString(PreferenceKeys.userRoleKey, role);

		if (selectedProduct != null) {
			String json = GsonHelper.getInstance().toJson(selectedProduct);
			prefs.putString(PreferenceKeys.selectedSkuKey, json);
		} else {
			prefs.putString(PreferenceKeys.selectedSkuKey, "");
		}
		String feedbackText = ((EditText)findViewById(R.id.editText1)).getText().toString();
		if (feedbackText.trim().length() > 0) {
			prefs.putString(PreferenceKeys.feedbackTextKey, feedbackText);
		} else {
			prefs.putString(PreferenceKeys.feedbackTextKey, "");
		}
		if (previewBitmap != null) {
			prefs.putBoolean(PreferenceKeys.bitmap1PathKey, true);
		}
	}

	/**
	 * Runs once a location is available. It stamps the coordinates, writes the feedback to SQLite
	 * and marks data as unsynced. On success it frees the shared bitmap and SKU text and finishes.
	 * On failure it keeps the form open and clears submitting so the user can retry.
	 */
	static void saveFeedback(SubmitFeedbackActivity_Distributor activityRef, String latitude,
			String longitude, String accuracy, ProgressDialog progressDialog) {

		activityRef.feedback.setLongitude(longitude);
		activityRef.feedback.setLatitude(latitude);
		activityRef.feedback.setLocationAccuracy(accuracy);
		progressDialog.setMessage(activityRef.getString(R.string.saving_feedback));
		activityRef.saveSucceeded = SQLiteDataSource.getInstance(new MySQLiteHelper(activityRef.getApplicationContext())).createFeedbackDistributor(
				activityRef.feedback);
		progressDialog.dismiss();

		if (activityRef.saveSucceeded) {
			SyncState.hasUnsyncedData = true;
			Utils.getInstance().showShortToast(activityRef, activityRef.getString(R.string.feedback_saved) + " " + activityRef.getString(R.string.queued_sync));
			submitting = false;
			if(previewBitmap != null && !previewBitmap.isRecycled()) {
				previewBitmap.recycle();
				previewBitmap = null;
			}
			selectedSkuDescription = null;
			Calendar.getInstance();
			activityRef.finish();
		} else {
			submitting = false;
			Utils.getInstance().showShortToast(activityRef, activityRef.getString(R.string.error_saving_feedback_try_again_later));
		}
	}

	/**
	 * Shows the call-state views and reads datePickerText, which onCreate assigns last, so this
	 * must run after onCreate. Index 0 of callStateOptions is the prompt and counts as "no call
	 * state" at save.
	 */
	static void setupCallStateViews(final SubmitFeedbackActivity_Distributor activityRef) {

		activityRef.callStatusLayout = activityRef.findViewById(R.id.call_status);
		activityRef.callStateSpinner = activityRef.findViewById(R.id.spinner_call_state);
		activityRef.datePickerLayout = activityRef.findViewById(R.id.datePicker);
		activityRef.dateLabel = activityRef.findViewById(R.id.tv_date);

		activityRef.callStatusLayout.setVisibility(View.VISIBLE);
		activityRef.datePickerText.setVisibility(View.VISIBLE);
		activityRef.datePickerLayout.setVisibility(View.VISIBLE);
		activityRef.dateLabel.setVisibility(View.VISIBLE);

		Date date = new Date();
		// Locale.US keeps the digits ASCII, so the default date parses with the same pattern when
		// the date check runs at save.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		selectedDate = formatter.format(date);

		activityRef.datePickerText.setText(selectedDate);
		activityRef.callStateSpinner.setVisibility(View.VISIBLE);
		activityRef.datePickerLayout.setOnClickListener(activityRef);

		ArrayAdapter<String> callStateAdapter = new DistributorCallStateAdapter(
				activityRef, activityRef,
				android.R.layout.simple_spinner_item, activityRef.callStateOptions);

		callStateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		activityRef.callStateSpinner.setAdapter(callStateAdapter);

		OnItemSelectedListener callStateListener = new DistributorSpinnerListener(activityRef);
		activityRef.callStateSpinner
				.setOnItemSelectedListener(callStateListener);

	}

	public void resetSubmitting() {
		submitting = false;
	}

	@Override
	public void onDateSelected(String date) {
		selectedDate = date;
		datePickerText.setText(date.trim());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 116 and 103 come back after a settings screen, so the permission check is repeated for
		// that action.
		if (requestCode == 116) {
			imagePicker.requestPermissions(116);
		} else if (requestCode == 103) {
			imagePicker.requestPermissions(103);
		} else if (requestCode == 2001 && data != null) {
			// Without mounted external storage only the warning shows, and no picture or form
			// state is restored.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						getString(R.string.picture_can_t_be_saved_please_check_memory))
						.setCancelable(false)
						.setPositiveButton(
								getString(R.string.goto_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(final DialogInterface dialog, final int id) {
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				int rotationDegrees = 0;
				// The camera screen returns the saved file path in the "MESSAGE" extra.
				imagePath = (String) data.getExtras().get("MESSAGE");
				Log.d("imagePath11", imagePath);
				Log.d("imagePath12", String.valueOf(Uri.parse(imagePath)));
				if (imagePath != null) {

					ExifInterface exif = null;
					try {
						exif = new ExifInterface(imagePath);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					int orientation = 0;
					// If EXIF cannot be read, orientation stays 0 and the picture is not rotated.
					if (exif != null) {
						orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL);
					}
					if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
						rotationDegrees = 90;
					if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
						rotationDegrees = 180;
					if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
						rotationDegrees = 270;

					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, bmOptions);
					int photoWidth = bmOptions.outWidth;
					int photoHeight = bmOptions.outHeight;
					// Sample size is the smaller of width/240 and height/320, so the decoded
					// bitmap stays at least about 240x320. A 3000x4000 photo gives min(12, 12) =
					// 12, about 250x333. A photo narrower than 240 gives 0, which BitmapFactory
					// treats as 1 (full size).
					int sampleSize = Math.min(photoWidth / 240, photoHeight / 320);
					bmOptions.inJustDecodeBounds = false;
					bmOptions.inSampleSize = sampleSize;
					bmOptions.inPurgeable = true;
					previewBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);

					if (rotationDegrees != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(rotationDegrees);
						// If rotation fails, the unrotated bitmap is kept.
						try {
							previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(),
									previewBitmap.getHeight(), matrix, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					try {
						previewBitmap = Utils.getInstance().scaleBitmap(previewBitmap, 400);
					} catch (Exception e) {
						e.printStackTrace();
					}
					previewImage.setImageBitmap(previewBitmap);
					previewLayout.setVisibility(View.VISIBLE);
					Log.e("imageBitmap3", "imageBitmap3");
					try {
						// This overwrites the camera file at imagePath with the rotated, reduced
						// preview at JPEG quality 75. From here on the stored picture is the small
						// version, and that is what gets saved and reloaded.
						FileOutputStream out = new FileOutputStream(imagePath);
						previewBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
						out.close();
						Log.e("5", "5");
						try {
							File destination = new File((String) null);
							if (destination.exists())
								destination.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				uploadLayout.setVisibility(View.GONE);
				prefs = DataStoreManager.Companion.getPreferences(activityRef, "PreferencesBeatRoute");
				AppController.setLoggedInUserId(prefs.getString(PreferenceKeys.loggedInUserIdKey, ""));
				AppController.setUserRole(prefs.getString(PreferenceKeys.userRoleKey, ""));
				AppController.setUserId(prefs.getString(PreferenceKeys.accessTokenAltKey,""));

				// The cached SKU list is rebuilt from preferences only when the cache is empty and
				// the role is "1". The catch sits outside the loop, so one bad entry stops the
				// rest.
				if (!prefs.getString(PreferenceKeys.skuListKey, "").isEmpty()) {

					if((SkuCache.getInstance().loadSkuList(this, null, null,false,0).size() == 0) && AppController.getUserRole().equals("1")) {
						String json = prefs.getString(PreferenceKeys.skuListKey, "");

						try {
							JSONArray skuList = new JSONArray(json);
							for (int s = 0; s < skuList.length(); s++) {
								final JSONObject assetJson = skuList.getJSONObject(s);
								Product product = new Product();
								product.setId(assetJson.getInt("id"));
								product.setDescription(assetJson.getString("description"));
								product.setPrice(assetJson.getDouble("price"));
								product.setUom(assetJson.getString("uom"));
								SkuCache.getInstance().addProduct(product);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if (!prefs.getString(PreferenceKeys.feedbackTextKey, "").isEmpty()) {
					String feedbackText = prefs.getString(PreferenceKeys.feedbackTextKey, "");
					((EditText)findViewById(R.id.editText1)).setText(feedbackText);
				}
				// If the stored JSON does not parse, selectedProduct keeps its current value.
				if (!prefs.getString(PreferenceKeys.selectedSkuKey, "").isEmpty()) {
					final String jsonProduct = prefs.getString(PreferenceKeys.selectedSkuKey, "");
					try {
						final JSONObject assetJson = new JSONObject(jsonProduct);
						Product product = new Product();
						product.setId(assetJson.getInt("id"));
						product.setDescription(assetJson.getString("description"));
						product.setPrice(assetJson.getDouble("price"));
						product.setUom(assetJson.getString("uom"));
						selectedProduct = product;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (selectedProduct != null) {
						skuNameView.setText(selectedProduct.getDescription());
					}
				}
				// Reloads the already reduced file written above and uses it as both image and
				// background.
				if (prefs.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
					previewBitmap = BitmapFactory.decodeFile(imagePath);
					previewImage.setImageBitmap(previewBitmap);
					BitmapDrawable ob = new BitmapDrawable(previewBitmap);
					previewImage.setBackground(ob);
				}
			}

		} else if (requestCode == 2888) {
			if (resultCode == RESULT_OK) {
				// Result from the SKU list (2888). The description is also kept in the static
				// field, so onResume can show it again.
				selectedProduct = (Product) data.getSerializableExtra("result");

				if (selectedProduct != null) {
					selectedSkuDescription = selectedProduct.getDescription();
					skuNameView.setText(selectedProduct.getDescription());
				}

			}
		} else if (requestCode == 1001) {
			if (requestCode == 1001) {
				// Location-settings result (1001). Either answer closes the progress dialog and
				// ends the attempt. Any other result code leaves both in place.
				switch (resultCode) {
					case RESULT_OK:
						progressDialog.dismiss();
						submitting = false;
						Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
						break;
					case RESULT_CANCELED:
						// The user was asked to change settings, but chose not to
						progressDialog.dismiss();
						submitting = false;
						break;
					default:
						break;
				}
			}
		}
		else if (requestCode == 9999) {
			locationHelper.onActivityResult(requestCode);
		}

	}

	@Override
	public void onBackPressed() {
		// A picked date is cleared so the next open starts empty.
		if(datePickerState[1] != -1) {
			datePickerState[0] = 0;
			datePickerState[1] = -1;
			datePickerState[2] = -1;
			datePickerText.setText("");
		}
		if(previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
		selectedSkuDescription = null;
		finish();
		super.onBackPressed();
		Utils.getInstance();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Position of the checked button in the group, used to index ratingOptions (0..2). It is
		// -1 when nothing is checked.
		ratingIndex = menuGroup.indexOfChild(findViewById(menuGroup.getCheckedRadioButtonId()));
	}

	@Override
	public void onClick(View v) {
		// The SKU and date checks are separate ifs. The remaining views form one chain.
		if (v.equals(skuSelectorView)) {
			Intent intent = new Intent(this, FeedbackProductList_Distributor.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("customer", distributor);
			// The picked Product returns under "result" with request code 2888.
			startActivityForResult(intent, 2888);
		}
		if (v.equals(datePickerLayout)) {
			DatePickerDialogFragment.newInstance(datePickerState).show(this.getSupportFragmentManager(), "datePicker");
		}
		if (v.equals(uploadLayout)) {
			imagePicker.requestPermissions(116);
		} else if (v.equals(deleteButton)) {
			try {
				if (imagePath != null) {
					final File pictureFile = new File(imagePath);
					if (pictureFile.exists()) {
						// The picture exists, so ask before deleting it
						AlertDialog.Builder alter = new AlertDialog.Builder(
								this);
						alter.setMessage(
								getString(R.string.do_you_really_want_to_delete_this_picture))
								.setCancelable(false)
								.setNegativeButton(
										getString(R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, final int id) {
											}
										})
								.setPositiveButton(
										getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, final int id) {
												try {
													pictureFile.delete();
													uploadLayout
															.setVisibility(View.VISIBLE);
													previewLayout
															.setVisibility(View.GONE);
													previewImage.setImageBitmap(null);
													if(previewBitmap != null && !previewBitmap.isRecycled()) {
														previewBitmap.recycle();
														previewBitmap = null;
													}
												} catch (Exception e) {
													e.printStackTrace();
													e.printStackTrace();

												}

											}
										});
						AlertDialog alter1 = alter.create();
						alter1.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.equals(previewImage)) {
			try {
				// A path under "/storage" or the app files directory is opened as a local file.
				// Any other non-empty path is treated as relative to
				// DBManager.CAMPAIGN_imageUrlAns.
				if (!TextUtils.isEmpty(imagePath)
						&& (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files"))) {
					File picFile = new File(imagePath);

					if (picFile.exists()) {
						ActivityOptionsCompat options = ActivityOptionsCompat
								.makeSceneTransitionAnimation(
										this,
										Pair.create(
												previewImage,
												getString(R.string.list_to_detail)));
						Intent intent = new Intent(activityRef,
								PicViewActivity.class)
								.putExtra("fileName",
										"")
								.putExtra("source",
										"bitmapPath")
								.putExtra("bitmapPath",
										picFile.getAbsolutePath());
						startActivity(intent, options.toBundle());
					}
				} else if (!TextUtils.isEmpty(imagePath)) {
					String imagePathChange = DBManager.CAMPAIGN_imageUrlAns + imagePath;
					// Drops the first character of the joined string, so "/a/b.jpg" would become
					// "a/b.jpg".
					String loan = imagePathChange.substring(1, imagePathChange.length());

					ActivityOptionsCompat options = ActivityOptionsCompat
							.makeSceneTransitionAnimation(
									this,
									Pair.create(
											previewImage,
											getString(R.string.list_to_detail)));
					Intent intent = new Intent(activityRef,
							PicViewActivity.class)
							.putExtra("fileName",
									"")
							.putExtra("source",
									"profile")
							.putExtra("url",loan );
					startActivity(intent, options.toBundle());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.equals(saveButton)) {
			// Saving starts through the permission check. The actual save runs in
			// onPermissionGranted with 103.
			imagePicker.requestPermissions(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.getInstance();
		setContentView(R.layout.activity_feedback);
		initToolBar(this, getString(R.string.title_submit_feedback), null, 0,0);
		imagePicker = new PermissionRequester(this);
		previewBitmap = null;
		activityRef = this;

		if ((getIntent().getExtras() != null)) {
			distributor = (Distributor) getIntent().getExtras().getSerializable("customer");
		}
		prefs = DataStoreManager.Companion.getPreferences(activityRef, "PreferencesBeatRoute");
		// Categories are stored as a count plus keys "id0", "title0", "id1", and so on. A read
		// failure stops the loop and leaves later entries null.
		int catSize = prefs.getInt(PreferenceKeys.categorySizeKey, 0);

		categoryTitles = new String[catSize];
		categoryIds = new String[catSize];
		addressView = findViewById(R.id.tvAddress);
		previewLayout = findViewById(R.id.fl_preview_stock);

		// The relAddress row is shown only when extras were passed.
		if ((getIntent().getExtras() != null)) {
			distributor = (Distributor) getIntent().getExtras().getSerializable("customer");
			findViewById(R.id.relAddress).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.relAddress).setVisibility(View.GONE);
		}

		if (distributor != null && distributor.getName() != null) {
			if (distributor.getStreet() != null) {
				addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName()
								+ ", </font></b><i><font color=\"#666666\">"
								+ distributor.getStreet() + "</font></i>"));
			} else {
				addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName()));
			}
		}
		for (int i = 0; i < catSize; i++) {
			try {
				categoryIds[i] = prefs.getStringValue("id" + i, "");
				categoryTitles[i] = prefs.getStringValue("title" + i, "");
			} catch (final Exception e2) {
				e2.printStackTrace();
				break;
			}
		}
		categorySpinner = findViewById(R.id.spinner1);

		// With zero or one category there is nothing to choose, so the spinner is disabled.
		if (categoryTitles.length == 0 || categoryTitles.length == 1) {
			categorySpinner.setEnabled(false);
		}

		ArrayAdapter<String> categoryAdapter = new DropDownAdapter(this,
				this, R.layout.simple_spinner_item_custom,
				categoryTitles);

		categoryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(categoryAdapter);

		OnItemSelectedListener categoryListener = new DistributorFeedbackCategoryListener(this);
		categorySpinner.setOnItemSelectedListener(categoryListener);
		saveButton = findViewById(R.id.btnSave);
		saveButton.setOnClickListener(this);
		deleteButton = findViewById(R.id.button_delete);
		uploadLayout = findViewById(R.id.rlUpload);
		callStateLabel = findViewById(R.id.textView_callstate);
		deleteButton.setOnClickListener(this);
		uploadLayout.setOnClickListener(this);
		callStateLabel.setVisibility(View.GONE);
		previewImage = findViewById(R.id.iv_preview);
		previewImage.setOnClickListener(this);
		skuSelectorView = findViewById(R.id.relativeLayout5);
		skuNameView = findViewById(R.id.skuname);
		// This second lookup of previewLayout replaces the one above. fl_preview_feedback is the
		// one used.
		previewLayout = findViewById(R.id.fl_preview_feedback);
		skuSelectorView.setOnClickListener(this);
		menuGroup = findViewById(R.id.menu);
		menuGroup.setVisibility(View.VISIBLE);
		menuGroup.setOnCheckedChangeListener(this);
		remarksEdit = findViewById(R.id.editText1);
		datePickerText = findViewById(R.id.tv_datePicker);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPermissionDenied(int requestCode) {
		PermissionHelper.getInstance().handlePermissionDenied(this,
				requestCode);
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		if (requestCode == 116) {
			try {
				storePreferences();
				System.out.println("image ka path "+imageFile);
				// imagePath starts as "", so the camera opens unless it has been set to null. The
				// result comes back as 2001.
				if (imagePath != null) {
					Utils.getInstance().openCamera(this, 2001, false);
				}
			} catch (Exception e) {
				Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
			}
		}
		else if (requestCode == 103) {
			// Guards against a second tap starting another save while one is running.
			if (!submitting) {
				submitting = true;
				System.out.println("button click 1");

				feedback = new Feedback_distributor();
				feedback.setUserId(AppController.getBeatRouteTwo());
				if (distributor != null) {
					feedback.setDistributorId(distributor.getId());
					feedback.setDistributorName(distributor.getName());
				}
				String errorMsg = "";
				boolean hasError = false;
				// Each failed check overwrites errorMsg, so only the last failing rule is shown.
				// Type 0 means no category chosen. Types 2 and 3 need a SKU, 1 and 4 a rating, 7 a
				// call state and remarks, 3 and 4 a picture, and 5, 6, 8 and 9 remarks.
				try {
					if(feedbackType == 0) {
						hasError = true;
						errorMsg = getString(R.string.please_select_category);
					}

					// With no stored categories this index is out of range. The catch below then
					// marks the form invalid with whatever errorMsg already holds, which may be
					// empty.
					feedback.setCategory(categoryTitles[categoryIndex]);
					String oldSkuName = skuNameView.getText().toString();
					if((feedbackType == 2 || feedbackType == 3) && oldSkuName.equals(getString(R.string.touch_here_to_select_sku))) {
						hasError = true;
						errorMsg = getString(R.string.please_select_sku);
					}
					if (selectedProduct == null) {
						feedback.setSkuId(0);
					} else {
						feedback.setSkuId(selectedProduct.getId());
						if (selectedProduct.getDescription() != null) {
							feedback.setSkuName(selectedProduct.getDescription());
						} else {
							feedback.setSkuName(selectedSkuDescription);
						}
					}
					if((feedbackType == 1 || feedbackType == 4) && ratingIndex == -1) {
						hasError = true;
						errorMsg = getString(R.string.please_rate);
					}
					if (ratingIndex != -1 && ratingIndex != -1) {
						feedback.setRating(ratingOptions[ratingIndex]);
					} else {
						feedback.setRating(getString(R.string.n_a));
					}
					if((feedbackType == 7) && callStateIndex == 0) {
						hasError = true;
						errorMsg = getString(R.string.please_choose_call_state);
					}
					else if((feedbackType == 7) && remarksEdit.getText().length() == 0) {
						hasError = true;
						errorMsg = getString(R.string.please_enter_remarks);
					}

					// The date is checked only when a real call state is chosen. Both dates are
					// parsed at day precision, so today passes and only earlier days fail.
					if (callStateIndex != 0 && callStateIndex != -1) {
						SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						try {
							Date date1 = fmt.parse(selectedDate);
							Date date2 = fmt.parse(fmt.format(new Date()));
							if(date1.before(date2) && !date1.equals(date2)) {
								hasError = true;
								errorMsg = getString(R.string.selected_date_can_t_be_before_current_date);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						feedback.setCallState(callStateOptions[callStateIndex]);
						feedback.setCallStatus(getString(R.string.open));
						feedback.setNextVisitDate(selectedDate);
					} else {
						feedback.setCallStatus(getString(R.string.n_a));
						feedback.setCallState(getString(R.string.n_a));
					}
					if((feedbackType == 3 || feedbackType == 4) && previewBitmap == null) {
						hasError = true;
						errorMsg = getString(R.string.please_take_picture);
					}
					if (previewBitmap != null)  {
						feedback.setImagepath("file://" + imagePath);
					} else {
						feedback.setImagepath("");
					}
					if((feedbackType == 5 || feedbackType == 6 || feedbackType == 8 || feedbackType == 9) && remarksEdit.getText().length() == 0) {
						hasError = true;
						errorMsg = getString(R.string.please_enter_remarks);
					}
					feedback.setRemarks(remarksEdit.getText().toString());

				} catch (Exception e) {
					hasError = true;
				}

				if(hasError) {
					submitting = false;
					Utils.getInstance().showShortToast(this, errorMsg);
				}
				else
				{

					// When this check returns false, the attempt ends and the flag is cleared.
					if(!Utils.getInstance().checkAutoTime(this)) {
						submitting = false;
					}
					else {
						// The dialog is indeterminate and not cancelable. It stays up until
						// saveFeedback or the location-settings result dismisses it.
						progressDialog = ProgressDialog
								.show(this,
										null, getString(R.string.text_dialog_fetching_location,
												DBManager.TIMEOUT),
										true, false);
						// The location request is handed off here. Code 9999 results are forwarded
						// to it from onActivityResult.
						locationHelper = new DistributorFeedbackCallback(this, activityRef);
						locationHelper.start2();
					}
				}
			}

		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(this,
				requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Rebuilds imageFile from the path stored in onSaveInstanceState.
		if (savedInstanceState.containsKey("imageUri")) {
			imageFile = new File(savedInstanceState
					.getString("imageUri"));
			Log.d("outputFileName1111", String.valueOf(imageFile));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen always allows a new save. A live shared bitmap and SKU text are
		// shown again.
		submitting = false;
		if(previewBitmap != null && !previewBitmap.isRecycled()) {
			previewImage.setImageBitmap(previewBitmap);
			previewImage.setVisibility(View.VISIBLE);
			hideVisibility(new int[] { R.id.rlUpload });
		}
		if(selectedSkuDescription != null) {
			skuNameView.setText(selectedSkuDescription);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The path is stored only when imageFile is set, which happens only through
		// onRestoreInstanceState.
		if (imageFile != null) {
			outState.putString("imageUri", imagePath);
		}
	}

	@Override
	public String toString() {
		// Besides returning the default text, this dismisses any progress dialog and clears
		// submitting.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		submitting = false;
		return super.toString();
	}
}
