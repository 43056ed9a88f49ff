package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

// Picks the fetched or the list-captured location for the payment and submits it.
class PaymentLocationRunnable implements Runnable {
    final LocationFetched location;
    final ProcessPaymentLocationObserver observer;

    PaymentLocationRunnable(ProcessPaymentLocationObserver locationFetchObserver3, LocationFetched locationFetched) {
        location = locationFetched;
        observer = locationFetchObserver3;
    }

    public void run() {
        // This branch picks a location without validation. It runs when both checks are off, when
        // fromScreen is empty, or when the call comes from the retailer profile.
        if (!observer.activity.validateLocation && !observer.activity.validateDistance || TextUtils.isEmpty(observer.activity.fromScreen) || observer.activity.fromScreen
                .equals("retailer_profile_screen")) {
            observer.activity.retailer.getLatitude();
            observer.activity.retailer.getLongitude();
            observer.activity.retailer.getLatitudeCapturedOnList();
            observer.activity.retailer.getLongitudeCapturedOnList();
            observer.activity.retailer.getAccuracyCapturedOnList();
            location.getLatitude();
            location.getLongitude();
            location.getAccuracy();
            Date time = Calendar.getInstance().getTime();
            Utils instance = Utils.getInstance();
            Objects.toString(time);
            Objects.requireNonNull(instance);
            // With a stored retailer position, the distance from it decides between the fetched
            // point and the list-captured point. calculateDistanceKm returns text, and text that
            // is not numeric makes parseDouble throw.
            if (Utils.getInstance().hasValidLocation(observer.activity.retailer)) {
                if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(observer.activity.retailer
                        .getLatitudeCapturedOnList())) {
                    double parseDouble = Double.parseDouble(Utils.getInstance().calculateDistanceKm(observer.activity.retailer.getLatitude(), observer.activity.retailer.getLongitude(), observer.activity.retailer.getLatitudeCapturedOnList(), observer.activity.retailer.getLongitudeCapturedOnList()));
                    // The strictly closer point wins, and a tie goes to the list-captured point.
                    // For example, fetched 0.5 km against list 0.2 km submits the list point.
                    if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(observer.activity.retailer.getLatitude(), observer.activity.retailer.getLongitude(), location.getLatitude(), location.getLongitude())) < parseDouble) {
                        ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                    } else {
                        ProcessPaymentActivity.savePayment(observer.activity, observer.activity.retailer.getLatitudeCapturedOnList(), observer.activity.retailer.getLongitudeCapturedOnList(), observer.activity.retailer.getAccuracyCapturedOnList(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                    }
                } else if (!TextUtils.isEmpty(location.getLatitude())) {
                    ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location
                            .getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                } else if (!TextUtils.isEmpty(observer.activity.retailer
                        .getLatitudeCapturedOnList())) {
                    // Only the list point exists. It is used if it lies within 0.3 km of the
                    // retailer, inclusive. Otherwise the fetched values are passed, and on this
                    // path their latitude is empty.
                    if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(observer.activity.retailer.getLatitudeCapturedOnList(), observer.activity.retailer.getLongitudeCapturedOnList(), observer.activity.retailer.getLatitude(), observer.activity.retailer.getLongitude())) <= 0.3d) {
                        ProcessPaymentActivity.savePayment(observer.activity, observer.activity.retailer.getLatitudeCapturedOnList(), observer.activity.retailer
                                .getLongitudeCapturedOnList(), observer.activity.retailer.getAccuracyCapturedOnList(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                    } else {
                        ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location
                                .getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                    }
                } else {
                    // Neither point has a latitude, so the fetched values are passed as they are.
                    ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location
                            .getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                }
            } else if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(observer.activity.retailer
                    .getLatitudeCapturedOnList())) {
                ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location
                        .getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
            } else if (!TextUtils.isEmpty(location.getLatitude())) {
                ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location
                        .getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
            } else if (!TextUtils.isEmpty(observer.activity.retailer.getLatitudeCapturedOnList())) {
                ProcessPaymentActivity.savePayment(observer.activity, observer.activity.retailer.getLatitudeCapturedOnList(), observer.activity.retailer
                        .getLongitudeCapturedOnList(), observer.activity.retailer.getAccuracyCapturedOnList(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
            } else {
                ProcessPaymentActivity.savePayment(observer.activity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
            }
        } else {
            // An empty holder that isActivityLocationValid fills with the location to submit.
            LocationFetched locationFetched = new LocationFetched();
            if (observer.activity.isActivityLocationValid(observer.activity.retailer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), locationFetched, "1")) {
                ProcessPaymentActivity.savePayment(observer.activity, locationFetched.getLatitude(), locationFetched.getLongitude(), locationFetched.getAccuracy(), observer.dialog, null, observer.activity.paymentMode, observer.activity.referenceNumber, observer.activity.paymentAmount);
                return;
            }
            Objects.requireNonNull(observer.activity);
            // If validation fails, nothing is submitted and only the progress dialog is closed.
            observer.dialog.dismiss();
        }
    }
}
