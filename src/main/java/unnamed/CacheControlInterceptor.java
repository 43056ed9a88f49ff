package unnamed;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.db.DBManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheControlInterceptor implements Interceptor {
    final int maxAgeSeconds;
    final int maxStaleSeconds;
    CacheControlInterceptor(int maxAge, int maxStale){
        maxAgeSeconds = maxAge;
        maxStaleSeconds = maxStale;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When online, the request sets max-age to maxAgeSeconds. When offline, it accepts cached
        // responses up to maxStaleSeconds stale. Example: 60 gives "public, max-age=60". This
        // replaces any existing Cache-Control header.
        Request cloneRequest = DBManager.isNetworkConnected(AppController.appContext) ? request.newBuilder().header("Cache-Control", AppHelpers2.newBuilderFrom("public, max-age=").append(maxAgeSeconds).toString()).build() : request.newBuilder().header("Cache-Control", AppHelpers2.newBuilderFrom("public, max-stale=").append(maxStaleSeconds).toString()).build();
        return chain.proceed(cloneRequest);
    }
}
