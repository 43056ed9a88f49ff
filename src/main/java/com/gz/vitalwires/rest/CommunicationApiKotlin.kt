package com.gz.vitalwires.rest

import android.text.TextUtils
import android.util.Log
import com.gz.vitalwires.AppController
import com.gz.vitalwires.SplashScreen
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import unnamed.ApiClient.AuthInterceptor
import unnamed.CacheControlInterceptor2
import unnamed.ImmutableCacheInterceptor
import unnamed.HeaderInterceptor
import unnamed.PreferenceKeys

class CommunicationApiKotlin {
    companion object {

        /**
         * This is read once, when the companion object is first initialised. If it is empty then,
         * every call goes through the URL-type lookup below.
         */
        private val baseUrl = DBManager.getApiBaseUrl()
        private var okHttpClient: OkHttpClient? = null
        private var apiInterface: ApiInterfaceKotlin? = null

        private var cachedFirstArg: Int = -1
        private var cachedSecondArg: Int = -1

        fun clearCache() {
            try {
                // Option 1: If using Cache class
                okHttpClient?.cache?.let {
                    it.delete()
                    Log.d("Cache", "OkHttp cache deleted using client.cache.delete()")
                }

                // Option 2: If using custom cache directory, delete contents
                if (okHttpClient?.cache == null) {
                    val cacheDir = AppController.appContext?.cacheDir
                    if (cacheDir != null && cacheDir.isDirectory) {
                        cacheDir.listFiles()?.forEach { file ->
                            file.delete()
                        }
                        Log.d("Cache", "Cache files deleted manually from cacheDir")
                    }
                }
            } catch (e: IOException) {
                Log.e("Cache", "Failed to clear cache: ${e.message}")
            }

            // Nulling apiInterface forces the next createApiInterface call to rebuild, even for
            // the same arguments.
            okHttpClient = null
            apiInterface = null
        }


        fun createApiInterface(offline:Int,forceRefresh:Int): ApiInterfaceKotlin? {

            var url = baseUrl
            if (TextUtils.isEmpty(url)) {
                val urlType = DataStoreManager.getInstance(AppController.appContext, "PreferencesBeatRoute").getString(PreferenceKeys.urlTypeKey, "").toString()

                val urlMap = mapOf(
                    "uatUrls" to { SplashScreen.applyUatUrls() },
                    "devUrls" to { SplashScreen.applyDevUrls() },
                    "prdUrls" to { SplashScreen.applyPrdUrls() },
                    "alphaUrls" to { SplashScreen.applyAlphaUrls() },
                    "testUATUrls" to { SplashScreen.applyTestUrls() },
                    "testUATUrls2" to { SplashScreen.applyTestUrls2() },
                    "testUATUrls3" to { SplashScreen.applyTestUrls3() },
                    "testUATUrls4" to { SplashScreen.applyTestUrls4() },
                    "testUATUrls5" to { SplashScreen.applyTestUrls5() },
                    "testUATUrls6" to { SplashScreen.applyTestUrls6() },
                    "testUATUrls7" to { SplashScreen.applyTestUrls7() },
                    "testUATUrls8" to { SplashScreen.applyTestUrls8() },
                    "testUATUrls9" to { SplashScreen.applyTestUrls9() },
                    "testUATUrls11" to { SplashScreen.applyTestUrls11() },
                    "testUATUrls12" to { SplashScreen.applyTestUrls12() },
                    "testUATUrls13" to { SplashScreen.applyTestUrls13() },
                    "testUATUrls14" to { SplashScreen.applyTestUrls14() },
                    "testUATUrls15" to { SplashScreen.applyTestUrls15() },
                    "testUATUrls16" to { SplashScreen.applyTestUrls16() },
                    "testUATUrls18" to { SplashScreen.applyTestUrls18() },
                    "sandboxUrls" to { SplashScreen.applySandboxUrls() },
                    "alphaUrls1" to { SplashScreen.applyAlpha1Urls() },
                    "alphaUrls2" to { SplashScreen.applyAlpha2Urls() },
                    "alphaUrls3" to { SplashScreen.applyAlpha3Urls() },
                    "testUATUrls10" to { SplashScreen.applyTestUrls10() }
                )

                // If the type has no entry in the map, SplashScreen.configureUrls("", "") runs
                // instead. The base URL is then re-read because the chosen configuration step may
                // have changed it.
                urlMap.entries.firstOrNull { it.key.equals(urlType, ignoreCase = true) }?.value?.invoke()
                    ?: SplashScreen.configureUrls("", "")
                url = DBManager.getApiBaseUrl()
            }


            // The client and API are rebuilt only when none exists or the offline/forceRefresh
            // pair differs from the last build, because both values are baked into the
            // cache-control interceptors. Otherwise the cached instance is returned as is.
            if (apiInterface == null || offline != cachedFirstArg || forceRefresh != cachedSecondArg) {
                cachedFirstArg = offline
                cachedSecondArg = forceRefresh

            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create())

            val interceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

                AppController.getInstance()
                // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), which fits in an Int before
                // widening.
                val cacheSize = (100 * 1024 * 1024).toLong()
                val cache = okHttpClient?.cache ?: Cache(AppController.appContext.cacheDir, cacheSize)

                Log.d("TargetSdkVersion", "getDefaultOkHttpClient: "+AppController.appContext.applicationInfo.targetSdkVersion)

            // Application interceptors run in the order added, so headers and auth are set before
            // CacheControlInterceptor2. ImmutableCacheInterceptor is a network interceptor and runs
            // only when a request actually reaches the network, not on a cache hit.
            okHttpClient = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(AuthInterceptor("Bearer"))
                .addInterceptor(CacheControlInterceptor2(offline, forceRefresh))
                .addNetworkInterceptor(ImmutableCacheInterceptor(offline))
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .callTimeout(45, TimeUnit.SECONDS)
                .build()
            // okHttpClient was assigned just above, so !! cannot throw here.
            val retrofit = retrofitBuilder.client(okHttpClient!!).build()
            apiInterface = retrofit.create(ApiInterfaceKotlin::class.java)
            }

            return apiInterface
        }

        init {
            System.currentTimeMillis()
        }

        fun createErrorResponse(chain: Interceptor.Chain, e: Exception): Response {
            // Simple JSON error body
            val errorJson = """
            {
                "status": 504,
                "message": ${JSONObject.quote(e.message ?: "Unknown error")},
                "data": null,
                "data_error": null,
                "success": false,
                "pagination": null
            }
        """.trimIndent()

            val responseBody = errorJson.toByteArray().toResponseBody("application/json".toMediaTypeOrNull())

            // The HTTP code is 200 so Retrofit hands the body to the Jackson converter as a normal
            // result. The failure is carried only by "success": false and "status": 504 in the
            // JSON.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message(e.message ?: "Request failed")
                .body(responseBody)
                .build()
        }

    }
}
