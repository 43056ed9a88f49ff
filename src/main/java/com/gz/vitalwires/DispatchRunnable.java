package com.gz.vitalwires;

import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose action depends on kind: 0 handles the duplicate-check response, 1, 2 and any
 * other value hand the payload to the matching screen. Target and payload types must match the
 * kind.
 */
public final class DispatchRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final MyActivity.DuplicateCheckCallback callback = (MyActivity.DuplicateCheckCallback)this.target;
                Object response = this.payload;
                // Hidden before parsing so the progress dialog closes on every outcome.
                callback.host.hideProgressDialog();
                final MyActivity activity = callback.host;
                String body = response.toString();
                int typesCode = MyActivity.ALL_TYPES_CODE;
                Objects.requireNonNull(activity);
                // Responses that start with an HTML page are treated as a failed request
                if (body != null && !body.regionMatches(true, 0, "<HTML>", 0, 6)) {
                    try {
                        JSONObject json = new JSONObject(body);
                        // Only success == 1 with a retailer that is not a boolean opens the
                        // details dialog; any other JSON returns without a message.
                        if (json.has("success") && json.getInt("success") == 1 && !(json.get("retailer") instanceof Boolean)) {
                            Intent intent = new Intent(activity, Premium_dialog.class);
                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                            // dialog forward instead of stacking another.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("header", json.getString("message"));
                            intent.putExtra("content", "");
                            intent.putExtra("layout", R.layout.retailer_details_indialog);
                            intent.putExtra("screen_type", "10");
                            intent.putExtra("data", json.toString());
                            activity.startActivity(intent);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        activity.showToast(activity.getString(R.string.toast_duplicacy_error));
                        e.printStackTrace();
                        return;
                    } catch (Exception e) {
                        activity.showToast(activity.getString(R.string.toast_duplicacy_error));
                        return;
                    }
                }

                // Reached only when the body is null or starts with <HTML>, in any letter case.
                activity.runOnUiThread(new SlowNetworkToastRunnable2(activity));
                break;
            case 1:
                MyScheduleDetailActivity.handleOutOfOrderItems((MyScheduleDetailActivity)this.target, (ArrayList)this.payload);
                break;
            case 2:
                ((MyScheduledListActivity)this.target).resultHandler.dispatchMessage((Message)this.payload);
                break;
            default:
                RetailerCreateKt3.onStagesLoaded((RetailerCreateKt3)this.target, (ArrayList)this.payload);
        }

    }
}
