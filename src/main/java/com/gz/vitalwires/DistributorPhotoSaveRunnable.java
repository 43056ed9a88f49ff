package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceKeys;

/**
 * After the distributor save, either updates cached copies of the distributor and finishes, or
 * reports the failure message.
 */
class DistributorPhotoSaveRunnable implements Runnable {
  final TakeDistPhotoActivity activity;

  DistributorPhotoSaveRunnable(TakeDistPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.statusReceived) {

      // Cached copies are patched only when getBeatRouteThree is "4", "5" or "2". Otherwise only
      // the toast, the flag, finish and the bitmap cleanup run.
      if (AppController.getBeatRouteThree().equals("4") ||
          AppController.getBeatRouteThree().equals("5") ||
          AppController.getBeatRouteThree().equals("2")) {
        DataStoreManager.Companion store = DataStoreManager.Companion;
        // Both cached strings default to "". An empty or unparsable string makes the JSONArray
        // constructor throw, and the catch then skips that cache.
        String offlineDistributorSearchString = store
            .getInstance(activity, "PreferencesBeatRoute")
            .getString(PreferenceKeys.offlineDistributorSearchStringKey, "");
        DataStoreManager dataStoreManager = store
            .getInstance(activity, "PreferencesBeatRoute");
        String distributorListString = dataStoreManager
            .getString(PreferenceKeys.distributorListKey, "")
            .toString();
        try {

          JSONArray offlineDistributors = new JSONArray(offlineDistributorSearchString);

          // Every editable field is rewritten on entries whose id matches, because the search
          // cache holds a full copy of each distributor.
          for (int i = 0; i < offlineDistributors.length(); i++) {
            if (((JSONObject) offlineDistributors.get(i)).getString("id")
                .equals(activity.distributor.getId())) {

              ((JSONObject) offlineDistributors.get(i))
                  .put("name", activity.distributor.getName());
              ((JSONObject) offlineDistributors.get(i))
                  .put("street", activity.distributor.getStreet());
              ((JSONObject) offlineDistributors.get(i))
                  .put("city", activity.distributor.getCity());
              ((JSONObject) offlineDistributors.get(i))
                  .put("email", activity.distributor.getEmail());
              ((JSONObject) offlineDistributors.get(i))
                  .put("country", activity.distributor.getCountry());
              ((JSONObject) offlineDistributors.get(i))
                  .put("region", activity.distributor.getRegion());
              ((JSONObject) offlineDistributors.get(i))
                  .put("pincode", activity.distributor.getPincode());
              ((JSONObject) offlineDistributors.get(i))
                  .put("telephone", activity.distributor.getTelephone());
              ((JSONObject) offlineDistributors.get(i))
                  .put("mobile", activity.distributor.getMobile());
              ((JSONObject) offlineDistributors.get(i))
                  .put("latitude", activity.distributor.getLatitude());
              ((JSONObject) offlineDistributors.get(i))
                  .put("longitude", activity.distributor.getLongitude());
              ((JSONObject) offlineDistributors.get(i))
                  .put("image_url", activity.distributor.getImage_url());
            }

          }
          // Written back only after the whole array is patched. A JSONException on any entry, such
          // as one lacking "id", skips the write.
          dataStoreManager.putString(PreferenceKeys.offlineDistributorSearchStringKey, offlineDistributors.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {

          JSONArray distributors = new JSONArray(distributorListString);

          // Only latitude, longitude and image_url are patched in the list cache, unlike the full
          // field set above.
          for (int i = 0; i < distributors.length(); i++) {
            if (((JSONObject) distributors.get(i)).getString("id")
                .equals(activity.distributor.getId())) {

              ((JSONObject) distributors.get(i))
                  .put("latitude", activity.distributor.getLatitude());
              ((JSONObject) distributors.get(i))
                  .put("longitude", activity.distributor.getLongitude());
              ((JSONObject) distributors.get(i))
                  .put("image_url", activity.distributor.getImage_url());
            }

          }
          dataStoreManager.putString(PreferenceKeys.distributorListKey, distributors.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // The in-memory list held by DistributorlistActivity is patched too, so it matches the
        // cached strings.
        ArrayList<Distributor> sDistributorlist = DistributorlistActivity.allDistributors;
        if (sDistributorlist != null && sDistributorlist.size() > 0) {
          for (int i = 0; i < DistributorlistActivity.allDistributors.size(); i++) {


            if (DistributorlistActivity.allDistributors.get(i).getId()
                .equals(activity.distributor.getId())) {
              DistributorlistActivity.allDistributors.get(i)
                  .setLatitude(activity.distributor.getLatitude());
              DistributorlistActivity.allDistributors.get(i)
                  .setLongitude(activity.distributor.getLongitude());
              DistributorlistActivity.allDistributors.get(i)
                  .setImage_url(activity.distributor.getImage_url());
            }
          }
        }
      }

      Utils.getInstance().showShortToast(activity.getApplicationContext(),
          activity.getString(R.string.dis_saved,
              AppController.getInstance().getDistributorLabel()));
      // Sets the shared DBManager flag that marks a distributor as updated.
      DBManager.distributorUpdated = true;
      activity.finish();
      // The static bitmap is recycled and the field nulled, so a recycled bitmap is never left
      // referenced there.
      if (TakeDistPhotoActivity.photo != null && !TakeDistPhotoActivity.photo.isRecycled()) {
        TakeDistPhotoActivity.photo.recycle();
        TakeDistPhotoActivity.photo = null;
      }
    } else {
      // On failure the activity stays open: imageReady is cleared, the dialog is closed and
      // activity.message is shown.
      activity.imageReady = false;
      activity.progressDialog.dismiss();
      Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.message);
    }
  }
}
