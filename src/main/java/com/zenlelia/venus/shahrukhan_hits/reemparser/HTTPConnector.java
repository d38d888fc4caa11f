/*
 * Sends a GET request to a URL and returns the response body as text, or the literal string
 * "Failed" after broadcasting an error alert. Every failure path calls
 * context.getApplicationContext(), so callers need the constructor that takes a Context; the
 * no-argument constructor leaves context null. Timeouts, connection failures and other exceptions
 * each map to an error code from Constants, and the finally block disconnects on every path.
 */
package com.zenlelia.venus.shahrukhan_hits.reemparser;

import android.content.Context;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;

import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.conn.ConnectTimeoutException;

public class HTTPConnector {
	public Context context;

	public HTTPConnector() {
	}

	public HTTPConnector(Context cContext) {
		context = cContext;
	}

	public String getResponse(String strUrl) {
		String response;

		// Only spaces are percent-encoded, so "a b" becomes "a%20b"; characters such as '&' or '#'
		// in an appended parameter pass through and change how the query is read.
		strUrl = strUrl.replace(" ", "%20");
		HttpURLConnection localConn = null;

		try {
			System.err.println("Requesting" + " " + strUrl);
			URL localUrl = new URL(strUrl);

			localConn = (HttpURLConnection) localUrl.openConnection();
			localConn.setDoInput(true);
			localConn.setDoOutput(false);
			localConn.setRequestProperty("connection", "Keep-Alive");
			localConn.setRequestMethod("GET");
			localConn.setRequestProperty("Content-Type",
					"text/html:charset=UTF-8");

			// Read timeout is 30 s and connect timeout 20 s, in milliseconds; expiry raises
			// SocketTimeoutException, caught below.
			localConn.setReadTimeout(30000);
			localConn.setConnectTimeout(20000);

			localConn.connect();

			// Any status from 400 up counts as a server error, and the body is not read; the
			// finally block still disconnects after this return.
			if (localConn.getResponseCode() >= 400) {
				CommonMethods.BroadCastErrorAlert(
						context.getApplicationContext(), Constants.ERR_SERVER);
				return "Failed";
			}

			InputStreamReader inputStreamReader = new InputStreamReader(
					localConn.getInputStream(), "UTF-8");
			char[] buffer = new char[5 * 1024];
			int charsRead = 0; // Number of chars read in one read

			StringBuffer stringBuffer = new StringBuffer();
			while (charsRead != -1) {
				charsRead = inputStreamReader.read(buffer, 0,
						buffer.length);
				if (charsRead == -1) {
					break;
				}
				// Copies only the chars actually read, so a short last read does not append stale
				// characters left in the buffer from the previous read.
				char chunk[] = Arrays.copyOf(buffer, charsRead);
				stringBuffer.append(chunk);

			}

			response = stringBuffer.toString();
			inputStreamReader.close();
			localConn.disconnect();
			return response;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			CommonMethods.BroadCastErrorAlert(
					context.getApplicationContext(), Constants.ERR_TIMEOUT);
			return "Failed";
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			CommonMethods.BroadCastErrorAlert(
					context.getApplicationContext(), Constants.ERR_TIMEOUT);
			return "Failed";
		} catch (ConnectException ce) {
			ce.printStackTrace();
			CommonMethods.BroadCastErrorAlert(
					context.getApplicationContext(), Constants.ERR_SERVER);
			return "Failed";
		} catch (Exception e) {
			e.printStackTrace();
			CommonMethods.BroadCastErrorAlert(
					context.getApplicationContext(), Constants.ERR_TIMEOUT);
			return "Failed";
		} finally {
			if (localConn != null)
				localConn.disconnect();
		}

	}

}
