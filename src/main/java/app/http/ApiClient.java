package app.http;

import app.core.Log;

import de.greenrobot.net.error.BackendAuthenticationException;
import de.greenrobot.net.error.BackendAuthorizationException;
import de.greenrobot.net.error.BackendException;
import de.greenrobot.net.error.BackendHttpCodeException;
import de.greenrobot.net.error.BackendParsingException;
import de.greenrobot.net.error.BackendSysException;

import java.io.IOException;

import m.a0;
import m.c0;
import m.v;
import m.x;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles HTTP responses of the backend API and parses their JSON content.
 */
public class ApiClient {
    public final v httpClient;

    public ApiClient() {
        httpClient = SharedHttpClient.getClient();
    }

    public String describeUrl(x request) {
        String url = request.a_4.j;
        int questionMarkIndex = url.indexOf("?");
        if (questionMarkIndex != -1) {
            url = url.substring(0, questionMarkIndex + 1) + "...";
        }
        return url;
    }

    public JsonResponse handleResponse(a0 response) throws BackendException {
        // Logs the status code and delegates all checks to parseJson.
        Log.d("HTTP response code: " + response.o);
        return parseJson(response);
    }

    public JsonResponse parseJson(a0 httpResponse) throws BackendException {
        long startTime = System.currentTimeMillis();
        c0 httpBody = httpResponse.s;
        // Checked before the status code, so an error response without a body reports a parsing
        // error.
        if (httpBody==null) {
            throw new BackendParsingException("Empty HTTP result");
        }
        String jsonString = null;
        try {
            // The body is read fully first; a read failure becomes BackendSysException.
            jsonString = StringRequest.readAll(httpBody.e());
        } catch (IOException e) {
            throw new BackendSysException("Could not get http response as string", e);
        }
        Log.d("HTTP response content as string in " + (System.currentTimeMillis() - startTime) + "ms");

        int indexOfArrayStart = jsonString.indexOf('[');
        int indexOfObjectStart = jsonString.indexOf('{');

        String contentType = httpResponse.r.c("Content-Type");
        if (contentType!=null) {
            Log.d("HTTP Content-Type=" + contentType);
        }
        String contentLengthString = httpResponse.r.c("Content-Length");
        int jsonStringLength = jsonString.length();
        if (contentLengthString!=null) {
            Log.d("Response characters: " + jsonStringLength + ", HTTP Content-Length:" + contentLengthString);
        } else {
            Log.d("Response characters: " + jsonStringLength);
        }

        int code = httpResponse.o;
        // Every code from 300 up, redirects included, is an error, and the body is logged first.
        if (code>=300) {

            logContent(jsonString);
            // 401 maps to BackendAuthorizationException and 403 to BackendAuthenticationException;
            // other codes give BackendHttpCodeException.
            if (code== 401) {
                throw new BackendAuthorizationException("HTTP code " + code + ": " + httpResponse.p);
            } else if (code==403) {
                throw new BackendAuthenticationException("HTTP code " + code + ": " + httpResponse.p);
            }
            throw new BackendHttpCodeException(code, httpResponse.p);
        }

        JsonResponse jsonResponse;
        try {
            startTime = System.currentTimeMillis();
            // Parses as an array only when '[' comes before the first '{'; e.g. "[{\"a\":1}]" has
            // '[' at 0 and '{' at 1.
            if (indexOfArrayStart!=-1 && indexOfArrayStart<indexOfObjectStart) {
                jsonResponse = new JsonResponse(httpResponse, new JSONArray(jsonString));
            } else {
                jsonResponse = new JsonResponse(httpResponse, new JSONObject(jsonString));
            }
            Log.d("Parsed JSON in string in " + (System.currentTimeMillis() - startTime) + "ms");
        } catch (JSONException e) {
            // Invalid JSON is logged and becomes BackendParsingException.
            logContent(jsonString);
            throw new BackendParsingException("Could not parse error json object", e);
        }

        Log.d("Created JSON object from HTTP request");
        return jsonResponse;
    }

    public final void logContent(String jsonString) {
        if (jsonString != null) {
            // Long content is cut to 999 chars plus "...", e.g. 1500 chars log as 999 + "...";
            // null logs nothing.
            String jsonWarnLog = jsonString.length() > 999 ? jsonString.substring(0, 999) + "..." : jsonString;
            Log.w("HTTP response content: " + jsonWarnLog);
        }
    }

}
