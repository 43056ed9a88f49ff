package com.gz.vitalwires.db;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.core.JsonParseException;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the login request. Every outcome posts a Bundle with the entered username and
 * password and a "messagecode" to loginResult.
 */
class LoginCallback implements Callback<MyResponse<DataLogin>> {
    final String username;
    final Activity activity;
    final HashMap extras;
    final String password;
    final MutableLiveData loginResult;
    final String extraValue;

    LoginCallback(
            String username,
            Activity activity,
            HashMap extras,
            String password,
            MutableLiveData loginResult,
            String extraValue) {
        super();
        this.username = username;
        this.activity = activity;
        this.extras = extras;
        this.password = password;
        this.loginResult = loginResult;
        this.extraValue = extraValue;
    }

    @Override
    public void onFailure(
            Call<MyResponse<DataLogin>> call,
            Throwable throwable) {
        new Thread() {
            @Override
            public void run() {
                // Cleared on every failure, before the cause is classified.
                DBManager.isLoginValid = false;
                Bundle bundle = new Bundle();
                int error_code;
                // Every type listed is an IOException subclass, so this branch is taken only for
                // failures that are not IOExceptions. Those are treated as bad credentials and get
                // a toast and code 3.
                if (!(throwable instanceof SocketTimeoutException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof ConnectException) && !(throwable instanceof JsonParseException) && !(throwable instanceof IOException) && !(throwable instanceof SocketException)) {
                    // This code runs on a worker thread, so the toast goes through runOnUiThread
                    // and the result through postValue.
                    LoginCallback.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.getInstance().showShortToast(LoginCallback.this.activity, "Invalid login credentials");
                        }
                    });
                    error_code = 3;
                }
                else {
                    if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                        DBManager.hasTimeoutError = true;
                    }
                    // Code 2 marks a connectivity, I/O or JSON parse failure.
                    error_code = 2;
                }
                bundle.putString("username", LoginCallback.this.username);
                bundle.putString("password", LoginCallback.this.password);
                bundle.putInt("messagecode", error_code);
                LoginCallback.this.loginResult.postValue(bundle);
            }
        }.start();
    }

    @Override
    public void onResponse(
            Call<MyResponse<DataLogin>> call,
            Response<MyResponse<DataLogin>> response) {
        try {
            // The body is handled on a worker thread. If that thread cannot be started, the result
            // falls back to code 3, the same as invalid credentials.
            new LoginResultThread(this, response).start();
        }
        catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("username", this.username);
            bundle.putString("password", this.password);
            bundle.putInt("messagecode", 3);
            this.loginResult.postValue(bundle);
        }
    }
}
