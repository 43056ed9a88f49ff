package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class ImmutableCacheInterceptor(private val maxAgeSeconds: Int) : Interceptor {

   override fun intercept(chain: Interceptor.Chain): Response {
      val response = chain.proceed(chain.request())
      // For example, 3600 gives "public, max-age=3600, immutable".
      val headerValue = "public, max-age=" + maxAgeSeconds + ", immutable"
      // header() replaces any Cache-Control value the server sent.
      return response.newBuilder()
              .header("Cache-Control", headerValue)
              .build()
    }
}
