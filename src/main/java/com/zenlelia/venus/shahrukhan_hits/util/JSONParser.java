/*
 * Builds a form-encoded query from name/value pairs and sends it over HttpURLConnection, in the
 * URL for GET or as the body for POST. It then reads the whole answer as UTF-8 and parses it into
 * a JSONObject. Every failure on the way, from encoding a pair to a body that is not JSON, is
 * caught and printed, and the caller gets null.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a GET or POST request and returns the answer as a JSONObject, or null when the request or
 * the parsing fails.
 */
public class JSONParser {

	public JSONParser() {
	}

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		JSONObject jObj = null;
		try {
			// the parameters, form-encoded
			StringBuilder paramString = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (paramString.length() > 0)
						paramString.append("&");
					paramString.append(URLEncoder.encode(pair.getName(), "UTF-8"));
					paramString.append("=");
					paramString.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}

			if (method.equalsIgnoreCase("GET") && paramString.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + paramString;
			}

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// A stalled connect or read ends in a SocketTimeoutException after these limits, and
			// the catch then returns null.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method.toUpperCase());
			if (method.equalsIgnoreCase("POST")) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(paramString.toString().getBytes("UTF-8"));
				os.close();
			}

			// For an error status, getInputStream throws, so the catch returns null rather than
			// the error body.
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			is.close();
			conn.disconnect();

			jObj = new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj;
	}
}
