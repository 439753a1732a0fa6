package app.http;

import m.a0;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponse {
	public JsonResponse(a0 httpResponse, JSONObject jsonObject) {
		this.json = jsonObject;
	}
	public JsonResponse(a0 httpResponse, JSONArray jsonArray) {
		// Array responses keep no data: json stays null.
		this.json = null;
	}

	public final JSONObject json;

}
