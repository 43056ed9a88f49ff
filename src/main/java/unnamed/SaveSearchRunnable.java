/*
 * run shows a yes/no dialog on the fragment's static activity, and only the yes button calls
 * saveDistributors. That method turns each entry of the static distributor list into a JSON object
 * and collects them in one array. It writes the array and the current owner id to the
 * PreferencesBeatRoute store, then reloads the offline list and shows a toast. Both static fields
 * must be set before run, since the dialog and the loop read them directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks to confirm, then saves the shown distributor list as the offline distributor search cache
 * that DBManager.getDistributorListFromCache reads back (same keys; the owner id is stored with it,
 * since the cache is only read for the same owner).
 */
class SaveSearchRunnable implements Runnable {
    final NearbyDistributorListFragment fragment;
    /**
     * Body text of the confirmation dialog, supplied by the caller.
     */
    final String message;

    SaveSearchRunnable(NearbyDistributorListFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // The static activity field, not the fragment field, supplies the context, so the dialog
        // attaches to whatever activity that field holds when this runs.
        new AlertDialog.Builder(NearbyDistributorListFragment.activity)
                .setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before saving, so it is already gone when the toast
                        // appears.
                        dialog.dismiss();
                        saveDistributors();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * An empty distributor list still writes "[]", which replaces any earlier cache.
     */
    void saveDistributors() {
        JSONArray distributorList = new JSONArray();
        try {
            for (Distributor distributor : NearbyDistributorListFragment.distributors) {
                JSONObject entry = new JSONObject();
                // Keys the reader takes with getString must always be present, so a missing value
                // is stored as empty text.
                entry.put("id", text(distributor.getId()));
                entry.put("name", text(distributor.getName()));
                entry.put("street", text(distributor.getStreet()));
                entry.put("city", text(distributor.getCity()));
                entry.put("country", text(distributor.getCountry()));
                entry.put("region", text(distributor.getRegion()));
                entry.put("pincode", text(distributor.getPincode()));
                entry.put("telephone", text(distributor.getTelephone()));
                entry.put("company", text(distributor.getCompany()));
                entry.put("is_available", text(distributor.getIs_available()));
                entry.put("sap_id", text(distributor.getSap_id()));
                entry.put("mobile", text(distributor.getMobile()));
                entry.put("latitude", text(distributor.getLatitude()));
                entry.put("longitude", text(distributor.getLongitude()));
                entry.put("email", text(distributor.getEmail()));
                entry.put("image_url", text(distributor.getImage_url()));
                // Optional keys are read only when present; put leaves out null values.
                entry.put("credit_limit", distributor.getCredit_limit());
                entry.put("outstanding_value", distributor.getOutstanding_value());
                entry.put("overdue_value", distributor.getOverdue_value());
                entry.put("upto_date", distributor.getUpto_date());
                entry.put("bucket1_label", distributor.getBucket1_label());
                entry.put("bucket2_label", distributor.getBucket2_label());
                entry.put("bucket3_label", distributor.getBucket3_label());
                entry.put("bucket4_label", distributor.getBucket4_label());
                entry.put("bucket5_label", distributor.getBucket5_label());
                entry.put("bucket1_value", distributor.getBucket1_value());
                entry.put("bucket2_value", distributor.getBucket2_value());
                entry.put("bucket3_value", distributor.getBucket3_value());
                entry.put("bucket4_value", distributor.getBucket4_value());
                entry.put("bucket5_value", distributor.getBucket5_value());
                entry.put("distance", distributor.getDistance());
                entry.put("gstin_no", distributor.getGstin_no());
                // customFields is stored as a JSON string inside the entry, not as a nested
                // object, so a reader must parse that string again. Without custom fields the key
                // is absent.
                if (distributor.getCustomFields() != null) {
                    entry.put("customFields", GsonHelper.getInstance().toJson(distributor.getCustomFields()));
                }
                // String.valueOf always yields text, so this key is present in every entry, unlike
                // the optional fields above.
                entry.put("sales_trend", String.valueOf(distributor.getSales_trend()));
                entry.put("avg_secondary_sales", distributor.getAvg_secondary_sales());
                distributorList.put(entry);
            }
        } catch (JSONException e) {
            // Only non-finite numbers make put throw; nothing is saved then.
            e.printStackTrace();
            // Returning here leaves the earlier cache and owner id untouched, and no reload or
            // toast happens.
            return;
        }
        // Storage is touched only after every entry is built, so a failing entry never leaves a
        // partial list saved.
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(NearbyDistributorListFragment.activity, "PreferencesBeatRoute");
        preferences.putString(PreferenceKeys.offlineDistributorSearchStringKey, distributorList.toString());
        // Written right after the list, so the stored owner id always matches the list just saved.
        preferences.putString(PreferenceKeys.ownerIdKey, AppController.getOwnerId());
        // The offline tab (page 0, always created first) shows the cache, so it is reloaded.
        DistributorListFragment.loadDistributors();
        // Shown only after a save; the negative button and the JSON error path both end without
        // it.
        Utils.getInstance().showShortToast(NearbyDistributorListFragment.activity,
                NearbyDistributorListFragment.activity.getString(R.string.saved_successfully));
    }

    /**
     * Maps null to "" and returns any other value unchanged, so null gives "" and "abc" gives
     * "abc".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
