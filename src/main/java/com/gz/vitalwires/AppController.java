package com.gz.vitalwires;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.firebase.FirebaseApp;
import com.gz.vitalwires.dao.CheckedInCustomerWithTime;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.HashMap;

import unnamed.BeatRoutePrefs;
import unnamed.CoreUtils;
import unnamed.PreferenceKeys;
import unnamed.Tracker;
import unnamed.TrackerFactory;

/**
 * Application subclass that holds process-wide state in static fields; most of it is only usable
 * after onCreate has run.
 */
public class AppController extends Application {

    public boolean debugMode = false;
    public static String authToken = "";
    public static String deviceId = "";
    public static long sessionStart;
    public static String lastError = "";
    public static final String LOGTAG = "AppController";
    private static AppController instance;
    public static Context appContext;
    private static String beatRouteTwo;
    private static String beatRouteOne;
    private static TrackerFactory fac;
    private static Tracker tracker;
    public static boolean isOffline = false;
    public static HashMap<String,String> stringCache = new HashMap<>();
    public static HashMap<String, Tax> taxCache = new HashMap<>();
    public static HashMap<String, String> paymentModes = new HashMap<>();
    public static HashMap<String, String> productNames = new HashMap<>();
    public static HashMap<String, String> customerTypes = new HashMap<>();
    public static HashMap<String, String> locationNames = new HashMap<>();
    public static HashMap<String, String> roleNames = new HashMap<>();
    public static String beatRouteThree = "";
    String freshchatAppKey = "YOUR_FRESHCHAT_APP_KEY";
    String freshchatAppId = "YOUR_FRESHCHAT_APP_ID";

    public static Boolean loggedIn = false;
    private static CheckedInCustomerWithTime checkedInCustomer = null;
    public static long launchTime;

    public static CheckedInCustomerWithTime getCheckedInCustomer() {
        return checkedInCustomer;
    }

    /**
     * Throws until onCreate has assigned instance, so it must not be called from code that runs
     * before the application is created.
     */
    public static AppController getInstance() {
        if(instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    /**
     * Lazily loaded from preferences and cached; a stored empty value is never cached, so each
     * call re-reads preferences. Needs appContext, which is set in onCreate.
     */
    public static String getBeatRouteOne() {
        if(TextUtils.isEmpty(beatRouteOne)) {
            beatRouteOne = DataStoreManager.Companion.getPreferences(appContext,"PreferencesBeatRoute").getString(PreferenceKeys.accessTokenAltKey,"").toString();
        }
        return beatRouteOne;
    }

    public static String getBeatRouteTwo() {
        if(TextUtils.isEmpty(beatRouteTwo)) {
            beatRouteTwo = DataStoreManager.Companion.getPreferences(appContext,"PreferencesBeatRoute").getString(PreferenceKeys.loggedInUserIdKey,"").toString();
        }
        return beatRouteTwo;
    }

    public static String getBeatRouteThree() {
        if(TextUtils.isEmpty(beatRouteThree)) {
            beatRouteThree = DataStoreManager.Companion.getPreferences(appContext,"PreferencesBeatRoute").getString(PreferenceKeys.userRoleKey,"").toString();
        }
        return beatRouteThree;
    }

    /**
     * Reloads when the cache is null or empty, so an empty tax set is fetched again on every call.
     */
    public static HashMap<String, Tax> getTaxes() {
        if(taxCache == null || taxCache.isEmpty()) {
            taxCache = DBManager.getTaxesFromPref(appContext);
        }
        return taxCache;
    }

    /**
     * Not cached: reads preferences on every call, using the caller's context instead of
     * appContext.
     */
    public static String getBeatRouteForContext(Context cntxt) {
        return DataStoreManager.Companion.getPreferences(cntxt, "PreferencesBeatRoute").getString(PreferenceKeys.profileNameKey,"").toString();
    }

    public static void setCheckedInCustomer(CheckedInCustomerWithTime checkedInCustomer) {
        AppController.checkedInCustomer = checkedInCustomer;
    }

    /**
     * Setting an empty value makes the next getBeatRouteOne call reload from preferences.
     */
    public static void setBeatRouteOne(String beatRouteOne) {
        AppController.beatRouteOne = beatRouteOne;
    }

    public static void setBeatRouteTwo(String beatRouteTwo) {
        AppController.beatRouteTwo = beatRouteTwo;
    }

    public static void setBeatRouteThree(String beatRouteThree) {AppController.beatRouteThree = beatRouteThree;}

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after super so the base context exists, and before onCreate so
        // classes in secondary dex files can load.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Synchronized so concurrent callers get a single tracker. fac is assigned in onCreate, so
     * this must not run earlier.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = fac.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public boolean isFirstRun = false;

    /**
     * Each label falls back to a fixed default when roleNames has no entry, or an empty one, for
     * that role key.
     */
    public String getDistributorLabel() {return (TextUtils.isEmpty(roleNames.get("3"))) ? "Distributor" : roleNames.get("3");}
    public String getPromotorLabel() {return (TextUtils.isEmpty(roleNames.get("1"))) ? "Promotor" : roleNames.get("1");}
    public String getRetailerLabel() {return (TextUtils.isEmpty(roleNames.get("9"))) ? "Retailer" : roleNames.get("9");}
    public String getSalesManagerLabel() {return (TextUtils.isEmpty(roleNames.get("5"))) ? "Sales Manager" : roleNames.get("5");}
    public String getSalesOfficerLabel() {return (TextUtils.isEmpty(roleNames.get("6"))) ? "Sales Officer" : roleNames.get("6");}
    public String getSrLabel() {return (TextUtils.isEmpty(roleNames.get("2"))) ? "SR" : roleNames.get("2");}
    public String getTsmLabel() {return (TextUtils.isEmpty(roleNames.get("4"))) ? "TSM" : roleNames.get("4");}

    @Override
    public void onCreate() {
        super.onCreate();
        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Freshchat.setImageLoader(new CoreUtils());
        DBManager.getInstance();
        FreshchatConfig freshchatConfig = new FreshchatConfig(freshchatAppId, freshchatAppKey);
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        // A chat init failure is only logged so that app startup continues.
        try {
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch(Exception e) {
            e.printStackTrace();
        }

        FirebaseApp.initializeApp(this);
        // getInstance throws until this line runs.
        instance = this;

        BeatRoutePrefs.openEditor(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // appContext is null until here, so the lazy getters must not be called earlier in
        // onCreate.
        appContext = getApplicationContext();

        fac = zzbx.zzg(this).zzc();

        // Runs last because it uses appContext.
        Utils.getInstance().requestOverlayPermissionIfNeeded(appContext);
    }

    /** The user role kept by getBeatRouteThree (preference userRoleKey): 1 Promoter, 2 SR, 3 Distributor user, 4 TSM, 5 Sales Manager. */
    public static String getUserType() {return getBeatRouteThree();}
    public static String getUserRole() {return getBeatRouteThree();}
    public static String getRoleId() {return getBeatRouteThree();}
    public static String getRole() {return getBeatRouteThree();}
    public static String getRoleCode() {return getBeatRouteThree();}
    public static String getRoleType() {return getBeatRouteThree();}
    public static String getAppMode() {return getBeatRouteThree();}
    public static String getAppType() {return getBeatRouteThree();}
    public static String getAppVariant() {return getBeatRouteThree();}
    public static String getAppId() {return getBeatRouteThree();}
    public static String getConfigMode() {return getBeatRouteThree();}
    public static String getSkuMode() {return getBeatRouteThree();}
    public static String getSkuSyncMode() {return getBeatRouteThree();}
    public static String getStockMode() {return getBeatRouteThree();}
    public static String getStorageMode() {return getBeatRouteThree();}
    public static String getProductMasterFlag() {return getBeatRouteThree();}
    public static String getOrderTypeSetting() {return getBeatRouteThree();}
    public static String getOrderType() {return getBeatRouteThree();}
    public static String getAccessFlag() {return getBeatRouteThree();}
    public static String getAllSkuFlag() {return getBeatRouteThree();}
    public static String getAnalysisDisabledFlag() {return getBeatRouteThree();}
    public static String getCheckInSetting() {return getBeatRouteThree();}
    public static String getEffectiveDateFlag() {return getBeatRouteThree();}
    public static String getFlagValue() {return getBeatRouteThree();}
    public static String getFullAccessFlag() {return getBeatRouteThree();}
    public static String getHideSummaryFlag() {return getBeatRouteThree();}
    public static String getModeFlag() {return getBeatRouteThree();}
    public static String getPremiumFlag() {return getBeatRouteThree();}
    public static String getReadOnlyMode() {return getBeatRouteThree();}
    public static String getRetailerLinkDisabled() {return getBeatRouteThree();}
    public static String getRetailerNameGreyFlag() {return getBeatRouteThree();}
    public static String getStockFlag() {return getBeatRouteThree();}
    public static String getBrand() {return getBeatRouteThree();}
    public static String getSessionValue() {return getBeatRouteThree();}
    public static String beatRouteThree() {return getBeatRouteThree();}
    public static String i() {return getBeatRouteThree();}
    public static void setUserRole(String role) {setBeatRouteThree(role);}

    /** The logged-in user id kept by getBeatRouteTwo (preference loggedInUserIdKey). */
    public static String getLoggedInUserId() {return getBeatRouteTwo();}
    public static String getLoggedinUserID() {return getBeatRouteTwo();}
    public static String getCurrentUserId() {return getBeatRouteTwo();}
    public static String getOwnerId() {return getBeatRouteTwo();}
    public static String getUserCode() {return getBeatRouteTwo();}
    public static String getUserName() {return getBeatRouteTwo();}
    public static String getFileNamePrefix() {return getBeatRouteTwo();}
    public static String getFilePrefix() {return getBeatRouteTwo();}
    public static String getImagePrefix() {return getBeatRouteTwo();}
    public static String f() {return getBeatRouteTwo();}
    public static String getAppIdentifier() {return getBeatRouteTwo();}
    public static void setUserId(String userId) {setBeatRouteTwo(userId);}
    public static void setLoggedInUserId(String userId) {setBeatRouteTwo(userId);}

    /** The session value kept by getBeatRouteOne (preference accessTokenAltKey). */
    public static String getSessionUserId() {return getBeatRouteOne();}
    public static String getAccessToken() {return getBeatRouteOne();}
    public static String getAccessTokenAlt() {return getBeatRouteOne();}
    public static String getSessionToken() {return getBeatRouteOne();}
    public static String getUserToken() {return getBeatRouteOne();}
    public static String getDistributorUserId() {return getBeatRouteOne();}
    public static void setSessionUserId(String value) {setBeatRouteOne(value);}
    public static void setAccessToken(String value) {setBeatRouteOne(value);}
    public static void setAccessTokenAlt(String value) {setBeatRouteOne(value);}

    public static String getAuthToken() {return getBeatRouteOne();}
    public static String getLastError() {return lastError;}
    public static AppController d() {return getInstance();}

    /** The customer (retailer) label. */
    public String countLabel() {return getRetailerLabel();}
    public String getCustomerLabel() {return getRetailerLabel();}
    public String getRetailerNameAlias() {return getRetailerLabel();}
    public String getDisplayName() {return getRetailerLabel();}
    public String getLabel() {return getRetailerLabel();}
    public String getSalesLabel() {return getRetailerLabel();}
    public String h() {return getRetailerLabel();}
}
