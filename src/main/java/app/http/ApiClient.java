/*
 * Turns OkHttp responses from the backend into JsonResponse objects or backend exceptions.
 * handleResponse logs the status code and delegates to parseJson. parseJson reads the whole body
 * as text, logs header and size details, throws for status codes of 300 or more, and then parses
 * the text as a JSON array or object. Error bodies and unparseable bodies are logged through
 * logContent before the exception is thrown. describeUrl gives a form of a request URL with its
 * query hidden.
 */
package app.http;

import app.core.Log;

import de.greenrobot.net.error.BackendAuthenticationException;
import de.greenrobot.net.error.BackendAuthorizationException;
import de.greenrobot.net.error.BackendException;
import de.greenrobot.net.error.BackendHttpCodeException;
import de.greenrobot.net.error.BackendParsingException;
import de.greenrobot.net.error.BackendSysException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles HTTP responses of the backend API and parses their JSON content.
 */
public class ApiClient {
    /**
     * Comes from SharedHttpClient.getClient, which creates the client once in its singleton and
     * returns that same client on later calls.
     */
    public final OkHttpClient httpClient;

    public ApiClient() {
        httpClient = SharedHttpClient.getClient();
    }

    public String describeUrl(Request request) {
        String url = request.url().toString();
        int questionMarkIndex = url.indexOf("?");
        if (questionMarkIndex != -1) {
            url = url.substring(0, questionMarkIndex + 1) + "...";
        }
        return url;
    }

    public JsonResponse handleResponse(Response response) throws BackendException {
        Log.d("HTTP response code: " + response.code());
        return parseJson(response);
    }

    public JsonResponse parseJson(Response httpResponse) throws BackendException {
        long startTime = System.currentTimeMillis();
        ResponseBody httpBody = httpResponse.body();
        // A missing body counts as a parsing failure, and this check runs before any status check.
        if (httpBody==null) {
            throw new BackendParsingException("Empty HTTP result");
        }
        String jsonString = null;
        try {
            // Reads the whole body as characters. An IOException while reading becomes a
            // BackendSysException.
            jsonString = StringRequest.readAll(httpBody.charStream());
        } catch (IOException e) {
            throw new BackendSysException("Could not get http response as string", e);
        }
        Log.d("HTTP response content as string in " + (System.currentTimeMillis() - startTime) + "ms");

        // Both positions are taken on the raw text and are -1 when the character is absent. They
        // later decide whether the text is parsed as an array or an object.
        int indexOfArrayStart = jsonString.indexOf('[');
        int indexOfObjectStart = jsonString.indexOf('{');

        String contentType = httpResponse.header("Content-Type");
        if (contentType!=null) {
            Log.d("HTTP Content-Type=" + contentType);
        }
        String contentLengthString = httpResponse.header("Content-Length");
        int jsonStringLength = jsonString.length();
        if (contentLengthString!=null) {
            Log.d("Response characters: " + jsonStringLength + ", HTTP Content-Length:" + contentLengthString);
        } else {
            Log.d("Response characters: " + jsonStringLength);
        }

        int code = httpResponse.code();
        // The body is read before this check so that error bodies can be logged. Codes 401 and 403
        // get their own exception types; any other code of 300 or more gets a
        // BackendHttpCodeException.
        if (code>=300) {

            logContent(jsonString);
            if (code== 401) {
                throw new BackendAuthorizationException("HTTP code " + code + ": " + httpResponse.message());
            } else if (code==403) {
                throw new BackendAuthenticationException("HTTP code " + code + ": " + httpResponse.message());
            }
            throw new BackendHttpCodeException(code, httpResponse.message());
        }

        JsonResponse jsonResponse;
        try {
            startTime = System.currentTimeMillis();
            // Parses as an array only when '[' comes before the first '{' or there is no '{'; e.g.
            // "[{\"a\":1}]" has '[' at 0 and '{' at 1.
            if (indexOfArrayStart!=-1 && (indexOfObjectStart==-1 || indexOfArrayStart<indexOfObjectStart)) {
                jsonResponse = new JsonResponse(httpResponse, new JSONArray(jsonString));
            } else {
                // Also taken when neither bracket appears; JSONObject then fails and a
                // BackendParsingException follows.
                jsonResponse = new JsonResponse(httpResponse, new JSONObject(jsonString));
            }
            Log.d("Parsed JSON in string in " + (System.currentTimeMillis() - startTime) + "ms");
        } catch (JSONException e) {
            logContent(jsonString);
            throw new BackendParsingException("Could not parse error json object", e);
        }

        Log.d("Created JSON object from HTTP request");
        return jsonResponse;
    }

    public final void logContent(String jsonString) {
        if (jsonString != null) {
            // Keeps at most 999 characters: a 1500-character body logs its first 999 characters
            // followed by "...".
            String jsonWarnLog = jsonString.length() > 999 ? jsonString.substring(0, 999) + "..." : jsonString;
            Log.w("HTTP response content: " + jsonWarnLog);
        }
    }

}
