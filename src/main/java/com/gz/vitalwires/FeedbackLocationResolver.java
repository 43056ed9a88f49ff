package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Chooses between the freshly fetched location and the location captured on the
 * retailer list, then saves the feedback with the chosen coordinates.
 */
class FeedbackLocationResolver implements Runnable {

    final FeedbackLocationObserver owner;
    final LocationFetched location;

    FeedbackLocationResolver(FeedbackLocationObserver owner, LocationFetched location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        owner.activity.retailer.getLatitude();
        owner.activity.retailer.getLongitude();
        owner.activity.retailer.getLatitudeCapturedOnList();
        owner.activity.retailer.getLongitudeCapturedOnList();
        owner.activity.retailer.getAccuracyCapturedOnList();
        location.getLatitude();
        location.getLongitude();
        location.getAccuracy();
        Date date = Calendar.getInstance().getTime();
        Utils instance = Utils.getInstance();
        Objects.toString(date);
        Objects.requireNonNull(instance);
        // With a valid retailer location and both fixes present, the fix nearer the retailer is
        // saved. A tie goes to the list fix, because the test is strict. Example: fresh fix 0.2 km
        // away, list fix 0.5 km away, so the fresh fix is saved.
        if (Utils.getInstance().hasValidLocation(owner.activity.retailer)) {
            if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(owner.activity.retailer.getLatitudeCapturedOnList())) {
                // calculateDistanceKm returns a string, parsed here as kilometres.
                double actualtarget_distance = Double.parseDouble(Utils.getInstance().calculateDistanceKm(owner.activity.retailer.getLatitude(), owner.activity.retailer.getLongitude(), owner.activity.retailer.getLatitudeCapturedOnList(), owner.activity.retailer.getLongitudeCapturedOnList()));
                // Use whichever location is closer to the retailer
                if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(owner.activity.retailer.getLatitude(), owner.activity.retailer.getLongitude(), location.getLatitude(), location.getLongitude())) < actualtarget_distance) {
                    SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
                } else {
                    SubmitFeedbackActivity.saveFeedback(owner.activity, owner.activity.retailer.getLatitudeCapturedOnList(), owner.activity.retailer.getLongitudeCapturedOnList(), owner.activity.retailer.getAccuracyCapturedOnList(), owner.activity.progressDialog);
                }
            } else if (!TextUtils.isEmpty(location.getLatitude())) {
                // Only the fresh fix has a latitude, so it is used without any distance check.
                SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
            } else if (!TextUtils.isEmpty(owner.activity.retailer.getLatitudeCapturedOnList())) {
                // Only the list fix is present. It is used within 0.3 km of the retailer,
                // inclusive: 0.25 km uses it, 0.31 km falls back to the fresh location, whose
                // latitude is empty.
                double target_distance = Double.parseDouble(Utils.getInstance().calculateDistanceKm(owner.activity.retailer.getLatitudeCapturedOnList(), owner.activity.retailer.getLongitudeCapturedOnList(), owner.activity.retailer.getLatitude(), owner.activity.retailer.getLongitude()));
                if (target_distance <= 0.3) {
                    SubmitFeedbackActivity.saveFeedback(owner.activity, owner.activity.retailer.getLatitudeCapturedOnList(), owner.activity.retailer.getLongitudeCapturedOnList(), owner.activity.retailer.getAccuracyCapturedOnList(), owner.activity.progressDialog);
                } else {
                    SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
                }
            } else {
                // Neither fix has a latitude; the fresh location's values are still passed on.
                SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
            }
        } else if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(owner.activity.retailer.getLatitudeCapturedOnList())) {
            // Without a valid retailer location there is no distance comparison. The fresh fix
            // wins whenever it has a latitude.
            SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
        } else if (!TextUtils.isEmpty(location.getLatitude())) {
            SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
        } else if (!TextUtils.isEmpty(owner.activity.retailer.getLatitudeCapturedOnList())) {
            // The list fix is used only when the fresh latitude is empty.
            SubmitFeedbackActivity.saveFeedback(owner.activity, owner.activity.retailer.getLatitudeCapturedOnList(), owner.activity.retailer.getLongitudeCapturedOnList(), owner.activity.retailer.getAccuracyCapturedOnList(), owner.activity.progressDialog);
        } else {
            SubmitFeedbackActivity.saveFeedback(owner.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), owner.activity.progressDialog);
        }
    }
}
