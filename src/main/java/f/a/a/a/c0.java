/*
 * Consumes a purchase token through the client's service and hands the outcome to client.j as a
 * Runnable. The token is logged first. Then, depending on client.m, either o2 is called with an
 * extras Bundle or b1 is called directly. The response code and debug message are wrapped in an
 * i_2, which is passed to l0 when the code is zero and to m0 otherwise. Any exception goes to n0
 * instead, and call always returns null.
 */
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class c0 implements Callable {
    public final e_2 c;
    public final j_2 a_4;
    public final k_2 b;

    @Override
    public final Object call() {
        e_2 client = this.c;
        j_2 params = this.a_4;
        k_2 listener = this.b;
        String token = params.a;

        try {
            // String.valueOf turns a null token into "null"; an empty token takes the other
            // branch, which yields the same prefix with nothing appended.
            String tokenText = String.valueOf(token);
            f.e.b.d.g.i.a.a("BillingClient", tokenText.length() != 0 ? "Consuming purchase with token: ".concat(tokenText) : new String("Consuming purchase with token: "));
            int responseCode;
            String debugMessage;
            if (client.m) {
                f.e.b.d.g.i.d_2 service = client.f_3;
                String packageName = client.e.getPackageName();
                boolean withVersion = client.m;
                String version = client.b;
                Bundle extras = new Bundle();
                // withVersion is the same flag that chose this branch, so the version is always
                // added here.
                if (withVersion) {
                    extras.putString("playBillingLibraryVersion", version);
                }

                Bundle response = service.o2(9, packageName, token, extras);
                responseCode = response.getInt("RESPONSE_CODE");
                debugMessage = f.e.b.d.g.i.a.e(response, "BillingClient");
            } else {
                // This path gets the response code directly and has no debug message, so an empty
                // string is used.
                responseCode = client.f_3.b1(3, client.e.getPackageName(), token);
                debugMessage = "";
            }

            i_2 result = new i_2();
            result.a = responseCode;
            result.b = debugMessage;
            if (responseCode == 0) {
                client.j(new l0(listener, result, token));
            } else {
                client.j(new m0(responseCode, listener, result, token));
            }
        } catch (Exception e) {
            // Catches failures from the service call as well as from building the result, and
            // passes the listener and token to n0.
            client.j(new n0(e, listener, token));
        }

        return null;
    }

    public c0(e_2 client, j_2 params, k_2 listener) {
        this.c = client;
        this.a_4 = params;
        this.b = listener;
    }
}
