package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.rest.ApiInterface;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Keeps one shared Retrofit service and its OkHttp client in static fields, built lazily by
 * createApiService and dropped by clearCache.
 */
public class ApiClient {


    private static final String apiBaseUrl;
    public static ApiInterface apiService;
    static OkHttpClient httpClient;
    private static int cachedVersionCode = -1;
    private static int cachedBuildNumber = -1;


    static {
        // Read once at class load; since the field is final, an empty value here sends every
        // rebuild through the stored URL type below.
        apiBaseUrl = DBManager.getApiBaseUrl();
        System.currentTimeMillis();
    }

    /**
     * With no client or no OkHttp cache, every top-level file in the app cache directory is
     * deleted instead. Either way the client and service are nulled, so the next createApiService
     * builds fresh ones.
     */
    public static void clearCache() {
        try {
            OkHttpClient okHttpClient = httpClient;
            if (okHttpClient == null || okHttpClient.cache() == null) {
                Context context = AppController.appContext;
                if (context != null) {
                    File cacheDir = context.getCacheDir();
                    if (cacheDir != null && cacheDir.isDirectory()) {
                        File[] files = cacheDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                file.delete();
                            }
                        }
                    }
                }
            } else {
                httpClient.cache().delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpClient = null;
        apiService = null;
    }

    /**
     * Reuses the existing service unless there is none or the version code or build number differs
     * from the last build.
     */
    static ApiInterface createApiService(int versionCode, int buildNumber) {
        DataStoreManager sharedPrefsHelper = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");
        String str = apiBaseUrl;
        // Whenever no service exists, the base URL is re-read from DBManager, even if the
        // class-load value was not empty.
        if (apiService == null) {
            if (TextUtils.isEmpty(str)) {
                String urlType = sharedPrefsHelper.getString(PreferenceKeys.urlTypeKey, "");
                // An empty URL type calls configureUrls with empty strings; an unrecognised type
                // applies no URL set at all.
                if (TextUtils.isEmpty(urlType)) {
                    SplashScreen.configureUrls("", "");
                } else if (urlType.equalsIgnoreCase("uatUrls")) {
                    SplashScreen.applyUatUrls();
                } else if (urlType.equalsIgnoreCase("devUrls")) {
                    SplashScreen.applyDevUrls();
                } else if (urlType.equalsIgnoreCase("devUrls9")) {
                    SplashScreen.applyDev9Urls();
                } else if (urlType.equalsIgnoreCase("prdUrls")) {
                    SplashScreen.applyPrdUrls();
                } else if (urlType.equalsIgnoreCase("alphaUrls")) {
                    SplashScreen.applyAlphaUrls();
                } else if (urlType.equalsIgnoreCase("testUATUrls")) {
                    SplashScreen.applyTestUrls();
                } else if (urlType.equalsIgnoreCase("testUATUrls3")) {
                    SplashScreen.applyTestUrls3();
                } else if (urlType.equalsIgnoreCase("testUATUrls2")) {
                    SplashScreen.applyTestUrls2();
                } else if (urlType.equalsIgnoreCase("testUATUrls4")) {
                    SplashScreen.applyTestUrls4();
                } else if (urlType.equalsIgnoreCase("testUATUrls6")) {
                    SplashScreen.applyTestUrls6();
                } else if (urlType.equalsIgnoreCase("testUATUrls9")) {
                    SplashScreen.applyTestUrls9();
                } else if (urlType.equalsIgnoreCase("testUATUrls5")) {
                    SplashScreen.applyTestUrls5();
                } else if (urlType.equalsIgnoreCase("testUATUrls7")) {
                    SplashScreen.applyTestUrls7();
                } else if (urlType.equalsIgnoreCase("testUATUrls8")) {
                    SplashScreen.applyTestUrls8();
                } else if (urlType.equalsIgnoreCase("sandboxUrls")) {
                    SplashScreen.applySandboxUrls();
                } else if (urlType.equalsIgnoreCase("testUATUrls11")) {
                    SplashScreen.applyTestUrls11();
                } else if (urlType.equalsIgnoreCase("testUATUrls18")) {
                    SplashScreen.applyTestUrls18();
                } else if (urlType.equalsIgnoreCase("testUATUrls16")) {
                    SplashScreen.applyTestUrls16();
                } else if (urlType.equalsIgnoreCase("alphaUrls1")) {
                    SplashScreen.applyAlpha1Urls();
                } else if (urlType.equalsIgnoreCase("testUATUrls13")) {
                    SplashScreen.applyTestUrls13();
                } else if (urlType.equalsIgnoreCase("testUATUrls14")) {
                    SplashScreen.applyTestUrls14();
                } else if (urlType.equalsIgnoreCase("testUATUrls15")) {
                    SplashScreen.applyTestUrls15();
                } else if (urlType.equalsIgnoreCase("testUATUrls12")) {
                    SplashScreen.applyTestUrls12();
                } else if (urlType.equalsIgnoreCase("alphaUrls2")) {
                    SplashScreen.applyAlpha2Urls();
                } else if (urlType.equalsIgnoreCase("alphaUrls3")) {
                    SplashScreen.applyAlpha3Urls();
                } else if (urlType.equalsIgnoreCase("testUATUrls17")) {
                    SplashScreen.applyTestUrls17();
                } else if (urlType.equalsIgnoreCase("testUATUrls10")) {
                    SplashScreen.applyTestUrls10();
                }
            }
            str = DBManager.getApiBaseUrl();
        }
        if (apiService == null || cachedVersionCode != versionCode || cachedBuildNumber != buildNumber) {
            cachedVersionCode = versionCode;
            cachedBuildNumber = buildNumber;
            str = DBManager.getApiBaseUrl();
            if (!str.startsWith("http://") && !str.startsWith("https://")) {
                str = "https://" + str;
            }
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(str).addConverterFactory(JacksonConverterFactory.create());
            // Configured but never added to the client.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // 104857600 bytes is 100 MiB, stored in the same app cache directory that clearCache
            // may empty file by file.
            Cache cache = httpClient != null && httpClient.cache() != null ? httpClient.cache() : new Cache(AppController.appContext.getCacheDir(), 104857600L);
            Log.d("TargetSdkVersion", "getDefaultOkHttpClient: " + AppController.appContext.getApplicationInfo().targetSdkVersion);
            // Application interceptors run in the order added; the network interceptor runs only
            // for requests that reach the network, not for cache hits.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().cache(cache).addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new AuthInterceptor("Bearer")).addInterceptor(new CacheControlInterceptor(versionCode, buildNumber))
                    .addNetworkInterceptor(new ImmutableCacheInterceptor(versionCode));
            TimeUnit unit = TimeUnit.SECONDS;
            // callTimeout caps the whole call at 45 s, including redirects and retries, on top of
            // the per-phase limits.
            httpClient = clientBuilder.readTimeout(45L, unit).connectTimeout(30L, unit).writeTimeout(30L, unit).callTimeout(45L, unit).build();
            apiService = retrofitBuilder.client(httpClient).build().create(ApiInterface.class);
        }
        return apiService;
    }

    public static class AuthInterceptor implements Interceptor {
        public AuthInterceptor(String token) {
        }

        @Override // okhttp3.Interceptor
        @NonNull
        public Response intercept(Chain chain) throws IOException {
            // The token is read on every request, so a new token applies without rebuilding the
            // client; with none stored the header is just "Bearer ".
            String token = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute").getString(PreferenceKeys.accessTokenKey, "");
            // The exemption is a substring test on the full URL, query included.
            Request request = chain.request();
            // Login and OTP endpoints are sent without the bearer token.
            if (!request.url().toString().contains("v1/user/login") && !request.url().toString().contains("v1/user/check-username") && !request.url().toString().contains("v1/user-otp/send") && !request.url().toString().contains("v1/user/send-otp")) {
                // header() sets Authorization and keeps any header already on the request.
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }
    }
}
