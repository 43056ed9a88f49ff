package com.gz.vitalwires.distributor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;

import unnamed.AppHelpers;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Fills the search screen's name, address and image for the current distributor, then dismisses
 * the progress dialog. It touches views, so it must run on the UI thread.
 */
class DistributorDetailsUpdater implements Runnable {

	final SearchDistributor_View view;

	DistributorDetailsUpdater(SearchDistributor_View searchView) {
		view = searchView;
	}

	@Override
	public void run() {
		view.titleText.setText(view.distributor.getName());
		String text = "";

		String dis_address;
		// The street is used only when it is non-null, not the text "null" and not blank.
		// Otherwise the address starts empty.
		if (view.distributor.getStreet() != null && !view.distributor.getStreet().equalsIgnoreCase("null") && view.distributor.getStreet().trim().length() != 0) {
			dis_address = view.distributor.getStreet();
		} else {
			dis_address = text;
		}

		// The pincode is appended only under the same rules: non-null, not "null", not blank.
		if (view.distributor.getPincode() != null && !view.distributor.getPincode().equalsIgnoreCase("null") && view.distributor.getPincode().trim().length() != 0) {
			text = view.distributor.getPincode();

			StringBuilder builder = AppHelpers.joinToNewBuilder(dis_address, " ");

			dis_address = builder.append(text).toString();
		}

		view.addressText.setText(dis_address);
		String BASE_URL = DBManager.getBaseUrl();
		// The image URL is the base URL, then images/distributor/, then the stored file name. It
		// is built even for an empty name but is only loaded after the checks below.
		text = BASE_URL + "images/distributor/" + view.distributor.getImage_url();
		String file_image = view.distributor.getImage_url();

		if (DBManager.isNetworkConnected(view)) {
			// An empty, single-space or "null" file name, or no network, shows the fallback icon
			// with CENTER_INSIDE and hides the progress bar.
			if (file_image != null && !file_image.equalsIgnoreCase("") && !file_image.equalsIgnoreCase(" ") && !file_image.equalsIgnoreCase("null") && view.distributor.getImage_url().compareTo("") != 0) {
				ImageLoaderHelper loader = new ImageLoaderHelper(view);
				ImageLoaderHelper.ImageListener listener = new ImageLoaderHelper.ImageListener() {
					@Override
					public void onImageLoaded(boolean isCached, View imageHolder, Bitmap bitmap) {
						// A true flag keeps the loaded image cropped. A false flag swaps in the
						// fallback icon.
						if (isCached) {
							view.distributorImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							view.imageProgressBar.setVisibility(View.GONE);
						} else {
							view.imageProgressBar.setVisibility(View.GONE);
							view.distributorImageView.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_partner_l));
						}

					}

					@Override
					public void onHolderLoaded(boolean isCached, ImageHolder holder, Object tag) {
					}
				};
				loader.setImageListener(listener);
				loader.loadImage(text, (AppCompatImageView) view.distributorImageView);
			} else {
				view.distributorImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				view.distributorImageView.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_partner_l));
				view.imageProgressBar.setVisibility(View.GONE);
			}
		} else {
			view.distributorImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			view.distributorImageView.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_partner_l));
			view.imageProgressBar.setVisibility(View.GONE);
		}

		// For role codes 2, 4 and 5, the photo frame is hidden when the distributor has a valid
		// location.
		if (AppController.getRoleCode().equalsIgnoreCase("2") || AppController.getRoleCode().equalsIgnoreCase("4") || AppController.getRoleCode().equalsIgnoreCase("5")) {
			if (view.hasValidLocation(view.distributor)) {
				view.photoFrame.setVisibility(View.GONE);
				int code = SearchDistributor_View.requestCode;
			}
		}

		ProgressDialog dialog = view.progressDialog;
		// The dialog is dismissed only if it exists and is showing.
		if (dialog != null && dialog.isShowing()) {
			view.progressDialog.dismiss();
		}

	}
}
