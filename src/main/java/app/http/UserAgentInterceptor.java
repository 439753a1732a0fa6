/*
 * An OkHttp interceptor that rebuilds each outgoing request with the given User-Agent header and
 * passes it down the chain.
 */
package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any User-Agent value the request already carries rather than adding a
        // second one.
        requestBuilder.header("User-Agent", userAgent);
        return chain.proceed(requestBuilder.build());
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }
}
