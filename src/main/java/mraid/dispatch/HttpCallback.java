/*
 * OkHttp callback whose constructor, onResponse and onFailure have empty bodies, so responses,
 * failures and the context are all ignored.
 */
package mraid.dispatch;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCallback implements Callback {

    public HttpCallback(RequestContext context) {

    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
