package app.http;

import m.a0;
import m.s;
import m.x;

/**
 * Rebuilds each request with the configured User-Agent and continues the chain with it.
 */
public final class UserAgentInterceptor implements s {

    public final String userAgent;

    @Override
    public a0 a(s.a chain) {
        m.e0.g.f_2 realChain = (m.e0.g.f_2) chain;
        x request = realChain.f_3;
        x.a requestBuilder = new x.a(request);
        // Replaces any User-Agent already on the request, so every call carries this one.
        requestBuilder.c("User-Agent", userAgent);
        return realChain.b(requestBuilder.a(), realChain.b, realChain.c, realChain.d);
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }
}
