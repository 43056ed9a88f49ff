package com.gz.vitalwires;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.AppHelpers;
import unnamed.BundleFactory;
import unnamed.LoginViewModel;
import unnamed.PreferenceKeys;
import unnamed.SplashNavigator;

public class SplashScreen extends AppCompatActivity {
    /**
     * Static reference to the live splash screen, used by the retry handler and by offline login.
     * It is set in onCreate only on the non-rooted path and cleared in onDestroy.
     */
    private static SplashScreen currentInstance;
    private LoginViewModel viewModel;
    /**
     * Static store handle shared by the static URL setters and the instance methods. onCreate sets
     * it, and onResume reads it.
     */
    private static DataStoreManager dataStore;
    AlertDialog.Builder dialogBuilder = null;
    WeakReference<SplashScreen> activityRef;
    LinearLayout refreshLayout;
    ProgressBar progressBar;
    Button errorButton;
    TextView versionView;
    NotificationBean notificationBean;
    /**
     * Holds the logo URL read at startup. It is used as the download source when the logo file is
     * missing.
     */
    String storedValue = "";

    /**
     * Chooses one named URL set by key, then optionally replaces the API base URL. The key must
     * not be null, because a Java switch on a null String throws NullPointerException. An empty or
     * unrecognised key falls through to the production set, so a fresh install with nothing stored
     * gets production URLs.
     */
    public static void configureUrls(String key, String apiBaseUrl) {
        switch (key) {
            case "testUrls":
                applyTestUrls();
                break;
            case "testUrls2":
                applyTestUrls2();
                break;
            case "testUrls3":
                applyTestUrls3();
                break;
            case "testUrls4":
                applyTestUrls4();
                break;
            case "testUrls5":
                applyTestUrls5();
                break;
            case "testUrls6":
                applyTestUrls6();
                break;
            case "testUrls7":
                applyTestUrls7();
                break;
            case "testUrls8":
                applyTestUrls8();
                break;
            case "testUrls9":
                applyTestUrls9();
                break;
            case "testUrls10":
                applyTestUrls10();
                break;
            case "testUrls11":
                applyTestUrls11();
                break;
            case "testUrls12":
                applyTestUrls12();
                break;
            case "testUrls13":
                applyTestUrls13();
                break;
            case "testUrls14":
                applyTestUrls14();
                break;
            case "testUrls15":
                applyTestUrls15();
                break;
            case "testUrls16":
                applyTestUrls16();
                break;
            case "testUrls17":
                applyTestUrls17();
                break;
            case "testUrls18":
                applyTestUrls18();
                break;
            case "alpha1":
                applyAlpha1Urls();
                break;
            case "alpha2":
                applyAlpha2Urls();
                break;
            case "alpha3":
                applyAlpha3Urls();
                break;
            case "devUrls9":
                applyDev9Urls();
                break;
            case "uatUrls":
                applyUatUrls();
                break;
            case "alphaUrls":
                applyAlphaUrls();
                break;
            case "devUrls":
                applyDevUrls();
                break;
            case "prdUrls":
                applyPrdUrls();
                break;
            default:
                applyPrdUrls();
                break;
        }

        if (!TextUtils.isEmpty(apiBaseUrl)) {
            DBManager.setApiBaseUrl("http://" + apiBaseUrl);
        }
    }

    public static void applyTestUrls() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls", "env1.portal.salesdev.example", "devbucket", "devbucket", "https://env1.portal.salesdev.example/mAPI/", "https://env1.api.salesdev.example/", "https://env1.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env1.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env1.portal.salesdev.example/index.php/order?access-token=", "https://env1.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env1.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env1.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env1.portal.salesdev.example/index.php/payment?access-token=", "https://env1.portal.salesdev.example/fieldHeroes?access-token=", "https://env1.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env1.portal.salesdev.example/index.php/team/user?access-token=", "https://env1.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env1.portal.salesdev.example/team/user/view/?access-token=", "https://env1.portal.salesdev.example/vmCampaign/campaign/view/", "https://env1.portal.salesdev.example/team/user/view/", "http://env1.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Second set
    public static void applyTestUrls2() {
        // This set writes each DBManager field directly instead of calling
        // AppHelpers.configureUrls. A field that has no setter call here keeps whatever value it
        // had before.
        DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute").putString(PreferenceKeys.urlTypeKey, "testUATUrls2");
        DBManager.setWebviewBaseurl("env2.portal.salesdev.example");
        DBManager.setBucketName("devbucket");
        DBManager.setBucketNameLnd("devbucket");
        DBManager.setBaseUrl("https://env2.portal.salesdev.example/mAPI/");
        DBManager.setApiBaseUrl("https://env2.api.salesdev.example/");
        DBManager.setScoreCardUrl("https://env2.portal.salesdev.example/index.php/scoreCard?access-token=");
        DBManager.setDistributorOrderUrl("http://env2.portal.salesdev.example/index.php/order?access-token=");
        DBManager.setDistributorReturnUrl("http://env2.portal.salesdev.example/index.php/orderReturn/return?access-token=");
        DBManager.setDistributorDirectDispatchUrl("http://env2.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=");
        DBManager.setDistributorDispatchUrl("http://env2.portal.salesdev.example/index.php/order/dispatchList?access-token=");
        DBManager.setDistributorPaymentUrl("http://env2.portal.salesdev.example/index.php/payment?access-token=");
        DBManager.setLeaderBoardUrl("http://env2.portal.salesdev.example/fieldHeroes?access-token=");
        DBManager.setWallOfFame("http://env2.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=");
        DBManager.setTeamviewUrl("http://env2.portal.salesdev.example/index.php/team/user?access-token=");
        DBManager.setVmReportUrl("http://env2.portal.salesdev.example/index.php/vmCampaign/?access-token=");
        DBManager.setUserProfileUrl("http://env2.portal.salesdev.example/team/user/view/?access-token=");
        DBManager.setReportUrl("http://env2.portal.salesdev.example/vmCampaign/campaign/view/");
        DBManager.setInventoryUrl("https://env2.portal.salesdev.example/team/user/view/");
        DBManager.setCustomerUpdateHistory("http://env2.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Third set
    public static void applyTestUrls3() {
        // The base URL host here differs from the web view host used for the other URLs in this
        // set.
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls3", "dev.salesdev.example", "devbucket", "devbucket", "https://dev.salesdev.example/mAPI/", "https://env3.api.salesdev.example/", "http://dev.salesdev.example/index.php/scoreCard?access-token=", "https://dev.salesdev.example/scoreCard/minimalView?access-token=", "http://dev.salesdev.example/index.php/order?access-token=", "http://dev.salesdev.example/index.php/orderReturn/return?access-token=", "http://dev.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "http://dev.salesdev.example/index.php/order/dispatchList?access-token=", "http://dev.salesdev.example/index.php/payment?access-token=", "http://dev.salesdev.example/fieldHeroes?access-token=", "http://dev.salesdev.example/fieldHeroes/wallOfFame?access-token=", "http://dev.salesdev.example/index.php/team/user?access-token=", "http://dev.salesdev.example/index.php/vmCampaign/?access-token=", "http://dev.salesdev.example/team/user/view/?access-token=", "http://dev.salesdev.example/vmCampaign/campaign/view/", "https://dev.salesdev.example/team/user/view/", "http://dev.salesdev.example/retail/customer/updateHistory/");
    }

    // Fourth set
    public static void applyTestUrls4() {
        // Unlike the other numbered sets, the base URL here points at a different host with an
        // explicit port.
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls4", "env4.portal.salesdev.example", "devbucket", "devbucket", "https://dev.salesdev.example:1114/mAPI/", "https://env4.api.salesdev.example/", "https://env4.portal.salesdev.example/scoreCard?access-token=", "https://env4.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env4.portal.salesdev.example/index.php/order?access-token=", "https://env4.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env4.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env4.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env4.portal.salesdev.example/index.php/payment?access-token=", "https://env4.portal.salesdev.example/fieldHeroes?access-token=", "https://env4.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env4.portal.salesdev.example/index.php/team/user?access-token=", "https://env4.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env4.portal.salesdev.example/team/user/view/?access-token=", "https://env4.portal.salesdev.example/vmCampaign/campaign/view/", "https://env4.portal.salesdev.example/team/user/view/", "https://env4.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Fifth set
    public static void applyTestUrls5() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls5", "env5.portal.salesdev.example", "devbucket", "devbucket", "https://env5.portal.salesdev.example/mAPI/", "https://env5.api.salesdev.example/", "https://env5.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env5.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env5.portal.salesdev.example/index.php/order?access-token=", "https://env5.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env5.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env5.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env5.portal.salesdev.example/index.php/payment?access-token=", "https://env5.portal.salesdev.example/fieldHeroes?access-token=", "https://env5.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env5.portal.salesdev.example/index.php/team/user?access-token=", "https://env5.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env5.portal.salesdev.example/team/user/view/?access-token=", "https://env5.portal.salesdev.example/vmCampaign/campaign/view/", "https://env5.portal.salesdev.example/team/user/view/", "http://env5.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Sixth set
    public static void applyTestUrls6() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls6", "env6.portal.salesdev.example", "devbucket", "devbucket", "https://env6.portal.salesdev.example/mAPI/", "https://env6.api.salesdev.example/", "http://env6.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env6.portal.salesdev.example/scoreCard/minimalView?access-token=", "http://env6.portal.salesdev.example/index.php/order?access-token=", "http://env6.portal.salesdev.example/index.php/orderReturn/return?access-token=", "http://env6.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "http://env6.portal.salesdev.example/index.php/order/dispatchList?access-token=", "http://env6.portal.salesdev.example/index.php/payment?access-token=", "http://env6.portal.salesdev.example/fieldHeroes?access-token=", "http://env6.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "http://env6.portal.salesdev.example/index.php/team/user?access-token=", "http://env6.portal.salesdev.example/index.php/vmCampaign/?access-token=", "http://env6.portal.salesdev.example/team/user/view/?access-token=", "http://env6.portal.salesdev.example/vmCampaign/campaign/view/", "https://env6.portal.salesdev.example/team/user/view/", "http://env6.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Seventh set
    public static void applyTestUrls7() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls7", "env7.portal.salesdev.example", "devbucket", "devbucket", "https://env7.portal.salesdev.example/mAPI/", "https://env7.api.salesdev.example/", "https://env7.portal.salesdev.example/scoreCard?access-token=", "https://env7.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env7.portal.salesdev.example/index.php/order?access-token=", "https://env7.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env7.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env7.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env7.portal.salesdev.example/index.php/payment?access-token=", "https://env7.portal.salesdev.example/fieldHeroes?access-token=", "https://env7.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env7.portal.salesdev.example/index.php/team/user?access-token=", "https://env7.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env7.portal.salesdev.example/team/user/view/?access-token=", "https://env7.portal.salesdev.example/vmCampaign/campaign/view/", "https://env7.portal.salesdev.example/team/user/view/", "http://env7.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Eighth set
    public static void applyTestUrls8() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls8", "env8.portal.salesdev.example", "devbucket", "devbucket", "https://env8.portal.salesdev.example/mAPI/", "https://env8.api.salesdev.example/", "https://env8.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env8.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env8.portal.salesdev.example/index.php/order?access-token=", "https://env8.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env8.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env8.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env8.portal.salesdev.example/index.php/payment?access-token=", "https://env8.portal.salesdev.example/fieldHeroes?access-token=", "https://env8.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env8.portal.salesdev.example/index.php/team/user?access-token=", "https://env8.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env8.portal.salesdev.example/team/user/view/?access-token=", "https://env8.portal.salesdev.example/vmCampaign/campaign/view/", "https://env8.portal.salesdev.example/team/user/view/", "http://env8.portal.salesdev.example/retail/customer/updateHistory/");
    }

    // Ninth set
    public static void applyTestUrls9() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls9", "env9.portal.salesdev.example", "devbucket", "devbucket", "https://env9.portal.salesdev.example/mAPI/", "https://env9.api.salesdev.example/", "https://env9.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env9.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env9.portal.salesdev.example/index.php/order?access-token=", "https://env9.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env9.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env9.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env9.portal.salesdev.example/index.php/payment?access-token=", "https://env9.portal.salesdev.example/fieldHeroes?access-token=", "https://env9.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env9.portal.salesdev.example/index.php/team/user?access-token=", "https://env9.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env9.portal.salesdev.example/team/user/view/?access-token=", "https://env9.portal.salesdev.example/vmCampaign/campaign/view/", "https://env9.portal.salesdev.example/team/user/view/", "http://env9.portal.salesdev.example/retail/customer/updateHistory/");
    }


    public static void applyTestUrls10() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls10", "env10.portal.salesdev.example", "devbucket", "devbucket", "https://env10.portal.salesdev.example/mAPI/", "https://env10.api.salesdev.example/", "https://env10.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env10.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env10.portal.salesdev.example/index.php/order?access-token=", "https://env10.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env10.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env10.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env10.portal.salesdev.example/index.php/payment?access-token=", "https://env10.portal.salesdev.example/fieldHeroes?access-token=", "https://env10.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env10.portal.salesdev.example/index.php/team/user?access-token=", "https://env10.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env10.portal.salesdev.example/team/user/view/?access-token=", "https://env10.portal.salesdev.example/vmCampaign/campaign/view/", "https://env10.portal.salesdev.example/team/user/view/", "http://env10.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls11() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls11", "env11.portal.salesdev.example", "devbucket", "devbucket", "https://env11.portal.salesdev.example/mAPI/", "https://env11.api.salesdev.example/", "https://env11.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env11.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env11.portal.salesdev.example/index.php/order?access-token=", "https://env11.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env11.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env11.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env11.portal.salesdev.example/index.php/payment?access-token=", "https://env11.portal.salesdev.example/fieldHeroes?access-token=", "https://env11.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env11.portal.salesdev.example/index.php/team/user?access-token=", "https://env11.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env11.portal.salesdev.example/team/user/view/?access-token=", "https://env11.portal.salesdev.example/vmCampaign/campaign/view/", "https://env11.portal.salesdev.example/team/user/view/", "http://env11.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls12() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls12", "env12.portal.salesdev.example", "devbucket", "devbucket", "https://env12.portal.salesdev.example/mAPI/", "https://env12.api.salesdev.example/", "https://env12.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env12.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env12.portal.salesdev.example/index.php/order?access-token=", "https://env12.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env12.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env12.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env12.portal.salesdev.example/index.php/payment?access-token=", "https://env12.portal.salesdev.example/fieldHeroes?access-token=", "https://env12.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env12.portal.salesdev.example/index.php/team/user?access-token=", "https://env12.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env12.portal.salesdev.example/team/user/view/?access-token=", "https://env12.portal.salesdev.example/vmCampaign/campaign/view/", "https://env12.portal.salesdev.example/team/user/view/", "http://env12.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls13() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls13", "env13.portal.salesdev.example", "devbucket", "devbucket", "https://env13.portal.salesdev.example/mAPI/", "https://env13.api.salesdev.example/", "https://env13.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env13.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env13.portal.salesdev.example/index.php/order?access-token=", "https://env13.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env13.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env13.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env13.portal.salesdev.example/index.php/payment?access-token=", "https://env13.portal.salesdev.example/fieldHeroes?access-token=", "https://env13.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env13.portal.salesdev.example/index.php/team/user?access-token=", "https://env13.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env13.portal.salesdev.example/team/user/view/?access-token=", "https://env13.portal.salesdev.example/vmCampaign/campaign/view/", "https://env13.portal.salesdev.example/team/user/view/", "http://env13.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls14() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls14", "env14.portal.salesdev.example", "devbucket", "devbucket", "https://env14.portal.salesdev.example/mAPI/", "https://env14.api.salesdev.example/", "https://env14.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env14.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env14.portal.salesdev.example/index.php/order?access-token=", "https://env14.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env14.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env14.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env14.portal.salesdev.example/index.php/payment?access-token=", "https://env14.portal.salesdev.example/fieldHeroes?access-token=", "https://env14.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env14.portal.salesdev.example/index.php/team/user?access-token=", "https://env14.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env14.portal.salesdev.example/team/user/view/?access-token=", "https://env14.portal.salesdev.example/vmCampaign/campaign/view/", "https://env14.portal.salesdev.example/team/user/view/", "http://env14.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls15() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls15", "env15.portal.salesdev.example", "devbucket", "devbucket", "https://env15.portal.salesdev.example/mAPI/", "https://env15.api.salesdev.example/", "https://env15.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env15.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env15.portal.salesdev.example/index.php/order?access-token=", "https://env15.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env15.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env15.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env15.portal.salesdev.example/index.php/payment?access-token=", "https://env15.portal.salesdev.example/fieldHeroes?access-token=", "https://env15.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env15.portal.salesdev.example/index.php/team/user?access-token=", "https://env15.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env15.portal.salesdev.example/team/user/view/?access-token=", "https://env15.portal.salesdev.example/vmCampaign/campaign/view/", "https://env15.portal.salesdev.example/team/user/view/", "http://env15.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls16() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls16", "env16.portal.salesdev.example", "devbucket", "devbucket", "https://env16.portal.salesdev.example/mAPI/", "https://env16.api.salesdev.example/", "https://env16.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env16.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env16.portal.salesdev.example/index.php/order?access-token=", "https://env16.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env16.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env16.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env16.portal.salesdev.example/index.php/payment?access-token=", "https://env16.portal.salesdev.example/fieldHeroes?access-token=", "https://env16.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env16.portal.salesdev.example/index.php/team/user?access-token=", "https://env16.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env16.portal.salesdev.example/team/user/view/?access-token=", "https://env16.portal.salesdev.example/vmCampaign/campaign/view/", "https://env16.portal.salesdev.example/team/user/view/", "http://env16.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls17() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls17", "env17.portal.salesdev.example", "devbucket", "devbucket", "https://env17.portal.salesdev.example/mAPI/", "https://env17.api.salesdev.example/", "https://env17.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env17.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env17.portal.salesdev.example/index.php/order?access-token=", "https://env17.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env17.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env17.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env17.portal.salesdev.example/index.php/payment?access-token=", "https://env17.portal.salesdev.example/fieldHeroes?access-token=", "https://env17.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env17.portal.salesdev.example/index.php/team/user?access-token=", "https://env17.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env17.portal.salesdev.example/team/user/view/?access-token=", "https://env17.portal.salesdev.example/vmCampaign/campaign/view/", "https://env17.portal.salesdev.example/team/user/view/", "http://env17.portal.salesdev.example/retail/customer/updateHistory/");
    }

    public static void applyTestUrls18() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "testUATUrls18", "env18.portal.salesdev.example", "devbucket", "devbucket", "https://env18.portal.salesdev.example/mAPI/", "https://env18.api.salesdev.example/", "https://env18.portal.salesdev.example/index.php/scoreCard?access-token=", "https://env18.portal.salesdev.example/scoreCard/minimalView?access-token=", "https://env18.portal.salesdev.example/index.php/order?access-token=", "https://env18.portal.salesdev.example/index.php/orderReturn/return?access-token=", "https://env18.portal.salesdev.example/index.php/dispatchedOrder/do/direct?access-token=", "https://env18.portal.salesdev.example/index.php/order/dispatchList?access-token=", "https://env18.portal.salesdev.example/index.php/payment?access-token=", "https://env18.portal.salesdev.example/fieldHeroes?access-token=", "https://env18.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "https://env18.portal.salesdev.example/index.php/team/user?access-token=", "https://env18.portal.salesdev.example/index.php/vmCampaign/?access-token=", "https://env18.portal.salesdev.example/team/user/view/?access-token=", "https://env18.portal.salesdev.example/vmCampaign/campaign/view/", "https://env18.portal.salesdev.example/team/user/view/", "http://env18.portal.salesdev.example/retail/customer/updateHistory/");
    }
    public static void applySandboxUrls() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "sandboxUrls", "uat.salesapp.example", "devbucket", "devbucket", "https://uat.salesapp.example/mAPI/", "https://sandbox.salesapp.example/", "https://uat.salesapp.example/scoreCard?access-token=", "https://uat.salesapp.example/scoreCard/minimalView?access-token=", "https://uat.salesapp.example/order?access-token=", "https://uat.salesapp.example/orderReturn/return?access-token=", "https://uat.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://uat.salesapp.example/order/dispatchList?access-token=", "https://uat.salesapp.example/payment?access-token=", "https://uat.salesapp.example/fieldHeroes?access-token=", "https://uat.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://uat.salesapp.example/team/user?access-token=", "https://uat.salesapp.example/vmCampaign/?access-token=", "https://uat.salesapp.example/team/user/view/?access-token=", "https://uat.salesapp.example/vmCampaign/campaign/view/", "https://uat.salesapp.example/team/user/view/", "https://uat.salesapp.example/retail/customer/updateHistory/");


    }

    public static void applyAlpha1Urls() {
        // Every call to AppHelpers.configureUrls passes its arguments in the same order: the
        // store, the key, the label, the web view host, two bucket names, the base URL, the API
        // base URL and then the page URLs. Keep that order when a set is added or edited.
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "alphaUrls1", "alpha1.salesapp.example", "mainbucket1", "mainbucket", "https://alpha1.salesapp.example/mAPI/", "https://beta1.salesapp.example/", "https://alpha1.salesapp.example/scoreCard?access-token=", "https://alpha1.salesapp.example/scoreCard/minimalView?access-token=", "https://alpha1.salesapp.example/order?access-token=", "https://alpha1.salesapp.example/orderReturn/return?access-token=", "https://alpha1.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://alpha1.salesapp.example/order/dispatchList?access-token=", "https://alpha1.salesapp.example/payment?access-token=", "https://alpha1.salesapp.example/fieldHeroes?access-token=", "https://alpha1.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://alpha1.salesapp.example/team/user?access-token=", "https://alpha1.salesapp.example/vmCampaign/?access-token=", "https://alpha1.salesapp.example/team/user/view/?access-token=", "https://alpha1.salesapp.example/vmCampaign/campaign/view/", "https://alpha1.salesapp.example/team/user/view/", "https://alpha1.salesapp.example/retail/customer/updateHistory/");
    }

    public static void applyAlpha2Urls() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "alphaUrls2", "alpha2.salesapp.example", "mainbucket1", "mainbucket", "https://alpha2.salesapp.example/mAPI/", "https://beta2.salesapp.example/", "https://alpha2.salesapp.example/scoreCard?access-token=", "https://alpha2.salesapp.example/scoreCard/minimalView?access-token=", "https://alpha2.salesapp.example/order?access-token=", "https://alpha2.salesapp.example/orderReturn/return?access-token=", "https://alpha2.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://alpha2.salesapp.example/order/dispatchList?access-token=", "https://alpha2.salesapp.example/payment?access-token=", "https://alpha2.salesapp.example/fieldHeroes?access-token=", "https://alpha2.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://alpha2.salesapp.example/team/user?access-token=", "https://alpha2.salesapp.example/vmCampaign/?access-token=", "https://alpha2.salesapp.example/team/user/view/?access-token=", "https://alpha2.salesapp.example/vmCampaign/campaign/view/", "https://alpha2.salesapp.example/team/user/view/", "https://alpha2.salesapp.example/retail/customer/updateHistory/");

    }

    public static void applyAlpha3Urls() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "alphaUrls3", "alpha3.salesapp.example", "mainbucket1", "mainbucket", "https://alpha3.salesapp.example/mAPI/", "https://apialpha3.salesapp.example/", "https://alpha3.salesapp.example/scoreCard?access-token=", "https://alpha3.salesapp.example/scoreCard/minimalView?access-token=", "https://alpha3.salesapp.example/order?access-token=", "https://alpha3.salesapp.example/orderReturn/return?access-token=", "https://alpha3.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://alpha3.salesapp.example/order/dispatchList?access-token=", "https://alpha3.salesapp.example/payment?access-token=", "https://alpha3.salesapp.example/fieldHeroes?access-token=", "https://alpha3.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://alpha3.salesapp.example/team/user?access-token=", "https://alpha3.salesapp.example/vmCampaign/?access-token=", "https://alpha3.salesapp.example/team/user/view/?access-token=", "https://alpha3.salesapp.example/vmCampaign/campaign/view/", "https://alpha3.salesapp.example/team/user/view/", "https://alpha3.salesapp.example/retail/customer/updateHistory/");
    }

    public static void applyDev9Urls() {
        // This set stores the label "devUrls", the same label that applyDevUrls stores.
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "devUrls", "dev9.portal.salesdev.example", "dev1humare bucket", "devbucket", "https://dev9.salesdev.example/", "https://dev9.api.salesdev.example/", "http://dev9.portal.salesdev.example/scoreCard?access-token=", "https://dev9.portal.salesdev.example/scoreCard/minimalView?access-token=", "http://dev9.portal.salesdev.example/order?access-token=", "http://dev9.portal.salesdev.example/orderReturn/return?access-token=", "http://dev9.portal.salesdev.example/dispatchedOrder/do/direct?access-token=", "http://dev9.portal.salesdev.example/order/dispatchList?access-token=", "http://dev9.portal.salesdev.example/payment?access-token=", "http://dev9.portal.salesdev.example/fieldHeroes?access-token=", "http://dev9.portal.salesdev.example/fieldHeroes/wallOfFame?access-token=", "http://dev9.portal.salesdev.example/team/user?access-token=", "http://dev9.portal.salesdev.example/vmCampaign/?access-token=", "http://dev9.portal.salesdev.example/team/user/view/?access-token=", "http://dev9.portal.salesdev.example/vmCampaign/campaign/view/", "https://dev9.portal.salesdev.example/team/user/view/", "http://dev9.portal.salesdev.example/retail/customer/updateHistory/");
    }
    public static void applyDevUrls() {
        // This set writes DBManager fields directly. It sets a web view host that includes a port,
        // and every portal URL uses that same host and port.
        DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute").putString(PreferenceKeys.urlTypeKey, "devUrls");
        DBManager.setWebviewBaseurl("dev3.salesdev.example:8083");
        DBManager.setBucketName("dev1humare bucket");
        DBManager.setBucketNameLnd("devbucket");
        DBManager.setApiBaseUrl("https://dev4.api.salesdev.example/");
        DBManager.setScoreCardUrl("http://dev3.salesdev.example:8083/scoreCard?access-token=");
        DBManager.setKpiAchievementsUrl("https://dev3.salesdev.example:8083/scoreCard/minimalView?access-token=");
        DBManager.setDistributorOrderUrl("http://dev3.salesdev.example:8083/order?access-token=");
        DBManager.setDistributorReturnUrl("http://dev3.salesdev.example:8083/orderReturn/return?access-token=");
        DBManager.setDistributorDirectDispatchUrl("http://dev3.salesdev.example:8083/dispatchedOrder/do/direct?access-token=");
        DBManager.setDistributorDispatchUrl("http://dev3.salesdev.example:8083/order/dispatchList?access-token=");
        DBManager.setDistributorPaymentUrl("http://dev3.salesdev.example:8083/payment?access-token=");
        DBManager.setLeaderBoardUrl("http://dev3.salesdev.example:8083/fieldHeroes?access-token=");
        DBManager.setWallOfFame("http://dev3.salesdev.example:8083/fieldHeroes/wallOfFame?access-token=");
        DBManager.setTeamviewUrl("http://dev3.salesdev.example:8083/team/user?access-token=");
        DBManager.setVmReportUrl("http://dev3.salesdev.example:8083/vmCampaign/?access-token=");
        DBManager.setUserProfileUrl("http://dev3.salesdev.example:8083/team/user/view/?access-token=");
        DBManager.setReportUrl("http://dev3.salesdev.example:8083/vmCampaign/campaign/view/");
        DBManager.setInventoryUrl("https://dev3.salesdev.example:8083/team/user/view/");
        DBManager.setCustomerUpdateHistory("http://dev3.salesdev.example:8083/retail/customer/updateHistory/");
    }

    public static void applyUatUrls() {
        // Here the base URL and the API base URL are the same string.
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "uatUrls", "uat.salesapp.example", "devbucket", "devbucket", "https://uat.salesapp.example/mAPI/", "https://uat.salesapp.example/mAPI/", "https://uat.salesapp.example/scoreCard?access-token=", "https://uat.salesapp.example/scoreCard/minimalView?access-token=", "https://uat.salesapp.example/order?access-token=", "https://uat.salesapp.example/orderReturn/return?access-token=", "https://uat.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://uat.salesapp.example/order/dispatchList?access-token=", "https://uat.salesapp.example/payment?access-token=", "https://uat.salesapp.example/fieldHeroes?access-token=", "https://uat.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://uat.salesapp.example/team/user?access-token=", "https://uat.salesapp.example/vmCampaign/?access-token=", "https://uat.salesapp.example/team/user/view/?access-token=", "https://uat.salesapp.example/vmCampaign/campaign/view/", "https://uat.salesapp.example/team/user/view/", "https://uat.salesapp.example/retail/customer/updateHistory/");
    }

    public static void applyPrdUrls() {
        AppHelpers.configureUrls(DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute"), PreferenceKeys.urlTypeKey, "prdUrls", "app.salesapp.example", "mainbucket1", "mainbucket", "https://app.salesapp.example/mAPI/", "https://api.salesapp.example/", "https://app.salesapp.example/scoreCard?access-token=", "https://app.salesapp.example/scoreCard/minimalView?access-token=", "https://app.salesapp.example/order?access-token=", "https://app.salesapp.example/orderReturn/return?access-token=", "https://app.salesapp.example/dispatchedOrder/do/direct?access-token=", "https://app.salesapp.example/order/dispatchList?access-token=", "https://app.salesapp.example/payment?access-token=", "https://app.salesapp.example/fieldHeroes?access-token=", "https://app.salesapp.example/fieldHeroes/wallOfFame?access-token=", "https://app.salesapp.example/team/user?access-token=", "https://app.salesapp.example/vmCampaign/?access-token=", "https://app.salesapp.example/team/user/view/?access-token=", "https://app.salesapp.example/vmCampaign/campaign/view/", "https://app.salesapp.example/team/user/view/", "https://app.salesapp.example/retail/customer/updateHistory/");

    }


    public static void applyAlphaUrls() {
        // This set writes DBManager fields directly. Unlike the numbered alpha sets, its API base
        // URL is on a separate host.
        DataStoreManager.Companion.getStore(AppController.appContext, "PreferencesBeatRoute").putString(PreferenceKeys.urlTypeKey, "alphaUrls");
        DBManager.setWebviewBaseurl("alpha.salesapp.example");
        DBManager.setBucketName("mainbucket1");
        DBManager.setBucketNameLnd("mainbucket");
        DBManager.setBaseUrl("https://alpha.salesapp.example/mAPI/");
        DBManager.setApiBaseUrl("https://betaapi.salesapp.example/");
        DBManager.setScoreCardUrl("https://alpha.salesapp.example/scoreCard?access-token=");
        DBManager.setKpiAchievementsUrl("https://alpha.salesapp.example/scoreCard/minimalView?access-token=");
        DBManager.setDistributorOrderUrl("https://alpha.salesapp.example/order?access-token=");
        DBManager.setDistributorReturnUrl("https://alpha.salesapp.example/orderReturn/return?access-token=");
        DBManager.setDistributorDirectDispatchUrl("https://alpha.salesapp.example/dispatchedOrder/do/direct?access-token=");
        DBManager.setDistributorDispatchUrl("https://alpha.salesapp.example/order/dispatchList?access-token=");
        DBManager.setDistributorPaymentUrl("https://alpha.salesapp.example/payment?access-token=");
        DBManager.setLeaderBoardUrl("https://alpha.salesapp.example/fieldHeroes?access-token=");
        DBManager.setWallOfFame("https://alpha.salesapp.example/fieldHeroes/wallOfFame?access-token=");
        DBManager.setTeamviewUrl("https://alpha.salesapp.example/team/user?access-token=");
        DBManager.setVmReportUrl("https://alpha.salesapp.example/vmCampaign/?access-token=");
        DBManager.setUserProfileUrl("https://alpha.salesapp.example/team/user/view/?access-token=");
        DBManager.setReportUrl("https://alpha.salesapp.example/vmCampaign/campaign/view/");
        DBManager.setInventoryUrl("https://alpha.salesapp.example/team/user/view/");
        DBManager.setCustomerUpdateHistory("https://alpha.salesapp.example/retail/customer/updateHistory/");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's data URI is stored on every launch and reset to an empty string when there
        // is none, so a link from an earlier launch is never read again.
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            dataStore = DataStoreManager.Companion.getStore(getApplicationContext(), "PreferencesBeatRoute");
            if (data != null) {
                String dataString = data.toString();
                dataStore.putString(PreferenceKeys.deepLinkStringKey, dataString);
            } else {
                dataStore.putString(PreferenceKeys.deepLinkStringKey, "");
            }
        }

        // The database is opened and closed once here. The same data source is used again below to
        // wipe all data when the device is judged rooted.
        MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(this.getApplicationContext());
        SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
        sqLiteDataSource.openDatabase();
        sqLiteDataSource.closeDatabase();

        this.setContentView(R.layout.activity_splash_screen);
        // Registered before the view model is created, because login and navigation run from this
        // screen. onDestroy unregisters it again.
        DBManager.setCurrentActivity(SplashScreen.this);

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The observer is attached before any login call below, so no login response is missed.
        viewModel.getLoginResponse().observe(this, new SplashScreenLoginObserver(this));

        storedValue = dataStore.getString(PreferenceKeys.companyLogoUrlKey, "");

        // With no logo URL stored, the downloaded flag is set to false. With a URL stored but no
        // file at the stored path, the flag is reset and the logo is downloaded again. When the
        // file exists, the flag is left as it is.
        if (TextUtils.isEmpty(dataStore.getString(PreferenceKeys.companyLogoUrlKey, ""))) {
            dataStore.putBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, false);
        } else {
            if (!Utils.getInstance().fileExists(dataStore.getString(PreferenceKeys.companyLogoPathKey, ""))) {
                dataStore.putBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, false);
                Utils.getInstance().downloadCompanyLogo(SplashScreen.this, storedValue);
            }
        }

        // Three checks run in turn, and each later one runs only if the earlier ones found
        // nothing: a build tag, a fixed list of su locations, and a lookup of su on the path.
        boolean rooted = false;

        String buildTags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains is called.
        if (buildTags != null && buildTags.contains("test-keys")) {
            rooted = true;
        }

        if (!rooted) {
            String[] paths = {
                    "/system/app/Superuser.apk",
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/su/bin/su"
            };

            // The first path that exists is enough, so the loop stops there.
            for (String path : paths) {
                if (new File(path).exists()) {
                    rooted = true;
                    break;
                }
            }
        }

        if (!rooted) {
            Process process = null;
            try {
                // Any line printed by which means su was found. Empty output, or any failure to
                // start the lookup such as a missing which binary, counts as not rooted.
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (in.readLine() == null) {
                    rooted = false;
                } else {
                    rooted = true;
                }
            } catch (Throwable t) {
                rooted = false;
            } finally {
                // The child process is always destroyed, whether or not the lookup worked.
                if (process != null) {
                    process.destroy();
                }
            }
        }

        // On the rooted path the local database is wiped and only the dialog is shown. The URL
        // setup, the view lookups, the login and the navigation below never run, so refreshLayout,
        // progressBar, errorButton and versionView stay null.
        if (rooted) {
            sqLiteDataSource.clearWholeDbData();
            Utils.getInstance().buildOneButtonDialog(SplashScreen.this, getString(R.string.rooted_title), getString(R.string.rooted_message), getString(R.string.rooted_button), new SplashCallback(SplashScreen.this)).show();
        } else {
            try {
                // Only reports to analytics. A failure here is ignored so it cannot block startup.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    Utils.getInstance().logAnalyticsRole(this, "notifications_disabled");
                }
            } catch (Exception ex) {
                // ignore
            }
            // URLs are configured here, before any login request below is made, so the view model
            // talks to the hosts picked by the stored URL key. An empty or unknown key selects the
            // production set, and a non-empty local URL then overrides the API base URL.
            SplashScreen.configureUrls(dataStore.getString(PreferenceKeys.urlValueKey, ""), dataStore.getString(PreferenceKeys.localUrlKey, ""));

            activityRef = new WeakReference<>(this);
            refreshLayout = findViewById(R.id.vRefresh);
            progressBar = findViewById(R.id.progressBar);
            errorButton = findViewById(R.id.errorButton);
            versionView = findViewById(R.id.tvVersion);

            try {
                // A failure while reading the version name only leaves the version label unset.
                // Startup goes on.
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                versionView.setText(versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressBar.setVisibility(View.VISIBLE);
            // Set before the retry listener and the token checks below, which all use it.
            currentInstance = SplashScreen.this;
            refreshLayout.setVisibility(View.GONE);
            // A notification bean passed in the launch extras is kept and handed to the screen
            // that opens after the splash.
            if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("NotificationBean"))) {
                notificationBean = (NotificationBean) getIntent().getExtras().get("NotificationBean");
            }
            if (!BundleFactory.isFlagStored(dataStore, PreferenceKeys.firstCheckKey, "")) {
                // This runs after the intent data, the logo flag and the URL label have been
                // written above, so when the check reports false those entries are wiped as well.
                // The flag is written only after the clear-all, so it survives it.
                dataStore.clearAll();
                dataStore.putBoolean(PreferenceKeys.firstCheckKey, false);
            }

            errorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshLayout.setVisibility(View.GONE);
                    // The retry logs in again with empty credentials, the current locale and the
                    // stored session token when there is a network connection. With no connection
                    // it falls back to the offline token check on a new thread.
                    if (DBManager.isNetworkConnected(currentInstance)) {
                        progressBar.setVisibility(View.VISIBLE);

                        HashMap<String, String> hmp = DBManager.fetchLocale();
                        viewModel.login("", "", "", "", hmp,
                                DBManager.getSessionTocken(SplashScreen.this), "");
                    } else {
                        // A new thread is used so that DBManager.loginOfflinewithtoken runs off
                        // the main thread when the retry is pressed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                checkOfflineLogin();
                            }
                        }).start();
                    }
                }
            });
            // Only an empty-string token counts as missing. A null token, or an exception while
            // reading it, leaves this false, and startup then goes on as if a session existed.
            boolean sessionTockenIsNull = false;
            try {
                if ("".equals(DBManager.getSessionTocken(currentInstance)))
                    sessionTockenIsNull = true;
                else
                    sessionTockenIsNull = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // With no session token, the advanced VM flag is turned off before the user is sent to
            // login.
            if (sessionTockenIsNull) {
                dataStore.putBoolean(PreferenceKeys.enableAdvancedVmKey, false);
                SplashNavigator.navigateToLogin(currentInstance);
            } else {
                if (DBManager.isNetworkConnected(currentInstance)) {

                    // When no login time has been stored, the default is 0.
                    long lastLogin = dataStore.getLong(PreferenceKeys.lastLoginTimeKey, 0L);

                    // An online refresh happens only when isAfter2Hour reports true. Otherwise,
                    // and whenever there is no network, the stored token is checked offline
                    // instead.
                    if (DBManager.isAfter2Hour(lastLogin)) {
                        HashMap<String, String> hmp = DBManager.fetchLocale();
                        viewModel.login("", "", "", "", hmp
                                , DBManager.getSessionTocken(this), "");
                    } else {
                        checkOfflineLogin();
                    }
                } else {
                    checkOfflineLogin();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the retry handler and checkOfflineLogin cannot reach this activity through
        // the static field after it is destroyed.
        currentInstance = null;
        // Drops the pending navigation callback so it cannot fire after this activity is gone,
        // then forgets it so a later splash starts with no pending navigation.
        if (SplashNavigator.mainHandler != null && SplashNavigator.pendingRunnable != null) {
            SplashNavigator.mainHandler.removeCallbacks(SplashNavigator.pendingRunnable);
        }
        SplashNavigator.pendingRunnable = null;
        // Only a SplashScreen is unregistered. If the next screen has already registered itself as
        // the current activity, it is left in place.
        if (DBManager.getCurrentActivity() instanceof SplashScreen) {
            DBManager.setCurrentActivity(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, and so also right after onCreate on the first start, so a
        // URL key changed while the activity was paused is applied on return. It relies on the
        // static dataStore that onCreate has already set.
        SplashScreen.configureUrls(dataStore.getString(PreferenceKeys.urlValueKey, ""), dataStore.getString(PreferenceKeys.localUrlKey, ""));
    }

    /**
     * Called on the main thread from onCreate and on a worker thread from the retry button. UI
     * changes are therefore posted with runOnUiThread, and the store is fetched again here rather
     * than relying on the field.
     */
    public void checkOfflineLogin() {
        dataStore = DataStoreManager.Companion.getStore(getApplicationContext(), "PreferencesBeatRoute");

        // Read before the branch and kept final so the Runnable can capture it. It only decides
        // which of the two security messages the toast shows.
        final String accessKeyId = dataStore.getString(PreferenceKeys.accessKeyIdKey, "");
        if (DBManager.loginOfflinewithtoken(this)) {
            SplashNavigator.navigateAfterSplash(currentInstance, notificationBean);
        } else {
            // On failure the spinner is hidden and the retry layout is shown, so the user can try
            // again with errorButton.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(accessKeyId)) {
                        Utils.getInstance().showShortToast(SplashScreen.this, getString(R.string.login_security_msg2));
                    } else {
                        Utils.getInstance().showShortToast(SplashScreen.this, getString(R.string.login_security_msg1));
                    }
                }
            });
        }
    }

}
