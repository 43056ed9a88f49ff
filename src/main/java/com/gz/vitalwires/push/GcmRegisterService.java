package com.gz.vitalwires.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.sqlite.DataStoreManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import unnamed.PreferenceKeys;

public class GcmRegisterService extends IntentService {

	public GcmRegisterService() {
		super("GcmRegistrationService");
	}

	GoogleCloudMessaging gcmClient;
	static String regId = "";




	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

			gcmClient = GoogleCloudMessaging.getInstance(this);
			// A stored token skips registration; only the server update runs.
			regId = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute").getString(PreferenceKeys.pushTokenKey,"");
			if(regId ==null)regId="";
			if (regId.isEmpty()) {
				try {

					if (gcmClient == null) {
						gcmClient = GoogleCloudMessaging.getInstance(getApplicationContext());
					}
					// The token is saved first and then sent from a separate thread. If register
					// throws, nothing is saved or sent.
					regId = gcmClient.register("YOUR_GCM_SENDER_ID");
					System.out.println("regid= " + regId);
					DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute").putString(PreferenceKeys.pushTokenKey,regId);

					new Thread(new GcmTokenUpdateRunnable(this, getApplicationContext())).start();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				new Thread(new GcmTokenUpdateRunnable(this, getApplicationContext())).start();

			}
		

	}
}
