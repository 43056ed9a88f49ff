package unnamed

import com.gz.vitalwires.AppController
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.rest.ApiClient
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheControlInterceptor2(private val maxAge: Int, private val maxStale: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request: Request
            // Online requests accept a cached copy up to maxAge seconds old. Offline requests
            // accept stale copies up to maxStale seconds.
            request = if (DBManager.isNetworkConnected(AppController.appContext)) {
                chain.request().newBuilder().header("Cache-Control", "public, max-age=$maxAge").build()
            } else {
                chain.request().newBuilder().header("Cache-Control", "public, max-stale=$maxStale").build()
            }
            return chain.proceed(request)
        } catch (e: Exception) {
            // Offline failures propagate. Online failures get ApiClient's fallback response.
            if (!DBManager.isNetworkConnected(AppController.appContext)) throw e
            return ApiClient.fallbackResponse(chain, e)
        }
    }

}
