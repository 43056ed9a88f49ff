package com.gz.vitalwires;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.responseKT.PinCodeResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceKeys;
import unnamed.BarcodeScanner;
import unnamed.TaskCallback;
import unnamed.AppUtils;
import unnamed.ListItemCallback;
import unnamed.ActivityCallbacks;
import unnamed.StatutoryFieldsAdapter;
import unnamed.ProgressDialog2;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;

/**
 * Retailer edit screen. It answers permission grants, duplicate-check and pin-code callbacks, and
 * validates statutory fields before saving.
 */
public class Retailer_Edit extends LocationActivity
		implements TaskCallback, ListItemCallback, ActivityCallbacks {
	private LinearLayout contactPersonContainer;
	private ImageView contactPersonIcon;
	private CustomCircularImageView profileImageView;
	private EditText addressEdit;
	private int statutoryCount;
	private MyCustomExpandableListView expandableList;
	private StatutoryFieldsAdapter expandableAdapter;

	private ProgressDialog progressDialog;
	private File imageFile;
	private Bitmap photoBitmap;
	private Bitmap contactBitmap;

	private String cameraFileName = "";
	private String contactImagePath = "";
	private boolean canSave = true;


	static Retailer editedRetailer;

	public PermissionRequester cameraHelper;
	public boolean cameraRequested, cameraPickPending, hasDocument, hasSecondaryDocument;
	String errorMessage = "";
	Collection<String> stringCollection = new ArrayList<String>();

	private ArrayList<StatutoryFields> statutoryFields = new ArrayList<StatutoryFields>();

	DataStoreManager dataStoreManager;
	ProgressDialog2 apiService;
	Timer purgeTimer = null;
	RelativeLayout contentLayout;
	EditText barcodeEditText;
	boolean editable = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The bitmap is recycled here, so onResume checks isRecycled before drawing it.
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}

		// Cancel stops future runs and purge drops the cancelled tasks. Nulling the field keeps
		// this block from running twice.
		if (this.purgeTimer != null) {
			this.purgeTimer.cancel();
			this.purgeTimer.purge();
			this.purgeTimer = null;
		}
	}

	@Override
	public void onPermissionDenied(int i) {
		PermissionHelper.getInstance().handlePermissionDenied(this, i);
	}

	@Override
	public void onPermissionGranted(int i) {
		switch (i) {
			case 107:
				// Capture flags take priority over the document chooser. If both flags are set,
				// both camera requests (2001 and 8001) are launched.
				if (cameraRequested || cameraPickPending) {
					try {
						saveImageFlags();

						if (cameraFileName != null && cameraRequested)
							Utils.getInstance().launchCamera(this, 2001, false);

						if (contactImagePath != null && cameraPickPending)
							Utils.getInstance().launchCamera(this, 8001, false);
					} catch (Exception e) {
						Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
					}
				} else if (this.hasDocument && !hasSecondaryDocument) {
					showImageChooser(10, 11);
				} else if (this.hasDocument && hasSecondaryDocument) {
					showImageChooser(143, 11);
				}
				else if (expandableAdapter != null)
					expandableAdapter.captureDocument();
				break;

			case 103:
				// The dialog is indeterminate and cannot be cancelled, so it stays until the
				// location observer or the runnable dismisses it.
				this.progressDialog = ProgressDialog.show(this, null,
						getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
				// The observer is bound to this activity's lifecycle, so it stops once the
				// activity is destroyed.
				locationProvider.getAccurateLocation().observe(this, new RetailerLocationObserver(this));

				new Thread(new RetailerLocationRequestRunnable(this)).start();
				break;

			case 112:
				if (validateMobile()) {
					try {
						// Any failure while sending the OTP falls back to requesting permission
						// 113.
						sendOtp();
					} catch (Exception e) {
						cameraHelper.requestPermission(113);
					}
				}
				break;

			case 102:
				BarcodeScanner barcodeScanner = new BarcodeScanner(this);
				barcodeScanner.addExtra("key", "bar");
				barcodeScanner.start();
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] is) {
		super.onRequestPermissionsResult(i, strings, is);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, i, strings, is);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the capture target path so a camera result still finds its file after the
		// activity is recreated.
		if (savedInstanceState.containsKey("imageUri")) {
			imageFile = new File(savedInstanceState.getString("imageUri"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (photoBitmap != null && !photoBitmap.isRecycled()) {

			// The profile view gets a circular copy, while the contact icon shows its bitmap
			// unchanged.
			Bitmap circleBitmap = AppUtils.toCircle(photoBitmap);
			profileImageView.setImageBitmap(circleBitmap);
			profileImageView.setVisibility(View.VISIBLE);
		}

		if (contactBitmap != null && !contactBitmap.isRecycled()) {
			contactPersonIcon.setImageBitmap(contactBitmap);
			contactPersonIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageFile != null) {
			// This stores an absolute file path, despite the "imageUri" key.
			outState.putString("imageUri", imageFile.getAbsolutePath());
		}
	}

	/**
	 * Returns false when there is no adapter, on the first field that fails a check, or when a
	 * document is mandatory and none was entered. Only on success are the fields copied onto the
	 * shared editedRetailer.
	 */
	public boolean validateStatutoryFields() {
		if (expandableAdapter != null) {
			statutoryFields = expandableAdapter.fieldList;
			boolean isAnyTextEntered = false;
			// The adapter list must hold at least statutoryCount entries, or get(i) throws.
			for (int i = 0; i < statutoryCount; i++) {

				StatutoryFields fields = statutoryFields.get(i);

				// An unsaved entry replaces the stored value only when status is "0" or the field
				// is not masked.
				if (!TextUtils.isEmpty(fields.getUnSavedValue()) &&
						(fields.getStatus().equals("0") || !fields.isMasked()))
					fields.setValue(fields.getUnSavedValue());

				if (fields.getValue() != null && !fields.getValue().equalsIgnoreCase("")) {

					if (fields.getParams() != null
							&& fields.getParams().getPattern() != null && !fields.getParams().getPattern().equalsIgnoreCase("")) {
						// Pattern.matches must match the whole value, not just a part of it. A
						// failing value is cleared before returning.
						if (!Pattern.matches(fields.getParams().getPattern(), fields.getValue())) {

							errorMessage = getString(R.string.please_enter_valid) + fields.getName();
							expandableList.requestFocus();

							fields.setValue("");
							Utils.getInstance().showShortToast(this, errorMessage);
							return false;
						}
					}

					isAnyTextEntered = true;
				} else if (fields.getIs_required().equals("1")) {
					Utils.getInstance().showShortToast(this, getString(R.string.toast_eneter_statuaryfield, fields.getName()));
					return false;
				}


				// An attached file counts as an entry even when the text value is empty.
				if (fields.getFilename() != null && !fields.getFilename().equalsIgnoreCase("")) {
					isAnyTextEntered = true;
				}

			}

			if (!isAnyTextEntered) {
				dataStoreManager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
				boolean mandatoryStatutoryField = dataStoreManager.getBoolean(PreferenceKeys.MANDATORY_RETAILER_STATUTORY_FIELD, false);
				if (mandatoryStatutoryField)
					if (statutoryCount > 0) {
						errorMessage = getString(R.string.please_provide_at_least_one_document);
						expandableList.requestFocus();
						Utils.getInstance().showShortToast(this, errorMessage);
						canSave = false;
						return false;
					}
			}
			editedRetailer.setStatutoryFields(statutoryFields);
			return true;
		}
		return false;
	}

	@Override
	public void sendmessage(String message) {
	}

	@Override
	public void sendMessage(String message) {
		boolean requestToSave = true;
		// An HTML body is handled as the slow-network path rather than parsed as JSON.
		if (message != null && !message.substring(0, 6).equalsIgnoreCase("<HTML>")) {
			apiService.dismiss();
			try {
				JSONObject jsonRet = new JSONObject(message);
				if (jsonRet.has("success")) {
					int success = jsonRet.getInt("success");

					// Only success 1 with a non-boolean "retailer" opens the details dialog and
					// blocks the save. Every other outcome, including a parse error, still saves.
					if (success == 1 && !(jsonRet.get("retailer") instanceof Boolean)) {
						openDetailsDialog(jsonRet, jsonRet.getString("message"));
						requestToSave = false;
					}
				}

			} catch (JSONException json) {
				errorMessage = getString(R.string.toast_duplicacy_error);
				Utils.getInstance().showShortToast(this, errorMessage);
				json.printStackTrace();
			} catch (Exception json) {
				errorMessage = getString(R.string.toast_duplicacy_error);
				Utils.getInstance().showShortToast(this, errorMessage);
			}

		} else {
			runOnUiThread(new RetailerEditSlowNetworkRunnable(this));
		}

		apiService.dismiss();
		if (requestToSave) {
			// The save is posted to the UI thread because this callback may arrive on another
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					saveRetailer();
				}
			});
		}
	}

	@Override
	public void sendObject(Object object) {
		// The object must be a PinCodeResponse, or the cast throws.
		PinCodeResponse bean = (PinCodeResponse) object;
		runOnUiThread(new RetailerPinCodeApplyRunnable(this, bean));
	}

	@Override
	public void sendStatus(boolean response) {
	}
}
