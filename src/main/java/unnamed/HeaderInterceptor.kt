package unnamed

import com.gz.vitalwires.AppController
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.rest.ApiClient
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds JSON Accept and Content-Type headers plus the app version to every request.
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request().newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("App-Ver", "7.5.1.0.34").build())
        } catch (e: Exception) {
            // On failure while online, ApiClient.recoverResponse supplies the response; offline,
            // the original exception is rethrown.
            if (DBManager.isNetworkConnected(AppController.appContext)) {
                ApiClient.recoverResponse(chain, e)
            } else throw e
        }
    }
}
