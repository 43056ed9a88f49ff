package com.gz.vitalwires;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;
import unnamed.SplashNavigator;

/**
 * Routes the splash screen on a login result Bundle keyed by "messagecode": 1 continues, 2 handles
 * a slow or failed network, and 3 forces a fresh login.
 */
class SplashScreenLoginObserver implements Observer { final SplashScreen activity;
    SplashScreenLoginObserver(SplashScreen activity)
    {
        this.activity=activity;
    }
        @Override
        public void onChanged(@Nullable Object data1) {
            // The observed value must be a non-null Bundle, or the cast and getInt fail.
            Bundle data = (Bundle) data1;
            int responseCode = data.getInt("messagecode");
            DataStoreManager dataStoreManager=DataStoreManager.Companion.getStore(AppController.appContext,"PreferencesBeatRoute");
            if(responseCode==1) {
                String newStoredUrl=dataStoreManager.getString(PreferenceKeys.companyLogoKey,"");
                // A logo URL that differs from the one read at splash start marks the logo as not
                // downloaded and starts a new download.
                if(newStoredUrl.equalsIgnoreCase(activity.storedValue)) {
                    SplashNavigator.navigateAfterSplash(activity,activity.notificationBean);
                }
                else {
                    dataStoreManager.putBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey,false);
                    Utils.getInstance().downloadCompanyLogo(activity,newStoredUrl);
                    SplashNavigator.navigateAfterSplash(activity,activity.notificationBean);
                }
            }else if(responseCode==2){

                // On a timeout, offline login is only offered when a user id is already stored.
                if(DBManager.hasTimeoutError){

                    String mSavedAuthToken=dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey,"");
                    if(!mSavedAuthToken.isEmpty()) {
                        activity.dialogBuilder = new AlertDialog.Builder(activity);
                        activity.dialogBuilder.setTitle("Low Network");
                        activity.dialogBuilder.setMessage("It is taking longer time than we expect, Do you want to login offline?").setCancelable(false)
                                .setPositiveButton("Yes", new DialogConfirmClickListener(this))
                                .setNegativeButton("Retry", new DialogPositiveClickListener(this));
                    }
                    // The dialog is shown on the UI thread because this observer may be called
                    // from elsewhere.
                    activity.runOnUiThread(new SplashDialogShowRunnable(this));
                }else {
                    // Without a timeout, the retry runs on a new background thread.
                    Thread t = new Thread(new InvokeL0Runnable(this));
                    t.start();
                }

            }

            if(responseCode==3){
                DataStoreManager dataStoreManager1=DataStoreManager.Companion.getStore(activity,"PreferencesBeatRoute");
                // The access token is cleared before opening login so the stale session is not
                // reused.
                dataStoreManager1.putString(PreferenceKeys.accessTokenKey,"");
                SplashNavigator.navigateToLogin(activity);
            }
        }
    }
