/*
 * Wraps a parsed backend response. json holds the object given to the JSONObject constructor.
 */
package app.http;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponse {
	public JsonResponse(Response httpResponse, JSONObject jsonObject) {
		this.json = jsonObject;
	}
	public JsonResponse(Response httpResponse, JSONArray jsonArray) {
		this.json = null;
	}

	public final JSONObject json;

}
