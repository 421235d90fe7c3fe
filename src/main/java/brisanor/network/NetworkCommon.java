/*
 * Sends a JSON body by HTTP POST and returns the parsed JSON reply, turning any status other than
 * 200 into an HTTPNotOKException. httpPostBodyJSON writes the encoded body, checks the status,
 * then passes the response stream to readStream. On a failing status, the exception's constructor
 * reads the error stream itself and sorts the failure into a PushResult.RESULTS value plus a
 * readable message.
 */
package brisanor.network;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkCommon {

	@SneakyThrows
	public static JSONObject httpPostBodyJSON(String urlString, JSONObject body) throws HTTPNotOKException, IOException {
		HttpURLConnection connection;
		byte[] sendBodyData;

		// Encoding first gives the exact byte count that fixed-length streaming mode needs before
		// any data is written.
		sendBodyData = body.toString().getBytes("UTF-8");
		connection = (HttpURLConnection) new URL(urlString).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setFixedLengthStreamingMode(sendBodyData.length);
			// Timeouts are in milliseconds: 5 seconds to connect, 3 seconds waiting on each read.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(3000);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setDoOutput(true);
			OutputStream outputStream;
			int responseCode;
			(outputStream = connection.getOutputStream()).write(sendBodyData);
			outputStream.flush();
			if ((responseCode = connection.getResponseCode()) != HttpURLConnection.HTTP_OK)
				throw new HTTPNotOKException(responseCode, connection.getErrorStream());
			try {
				// A reply that cannot be read or is not a JSON object yields an empty JSONObject
				// instead of an error, so callers cannot tell an empty reply from a malformed one.
				return new JSONObject(readStream(connection.getInputStream()));
			} catch (Exception e) { return new JSONObject(); }
		} finally {
			connection.disconnect();
		}
	}
		
	static String readStream(InputStream in) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(in);
	    BufferedReader responseReader = new BufferedReader(new InputStreamReader(bis));
	    String responseLine;
	    StringBuilder responseBuilder = new StringBuilder();
	    // Lines are joined without their line breaks, and bytes are decoded with the platform
	    // default charset because no charset is given.
	    while ((responseLine = responseReader.readLine()) != null)
	            responseBuilder.append(responseLine);
	    return responseBuilder.toString();
	}

	public static class HTTPNotOKException extends Exception {
		
		public PushResult.RESULTS result;
		public String errorMessage;

		HTTPNotOKException(int responseCode, InputStream in) {
			try {
				String rawResponse = NetworkCommon.readStream(in);
				switch (responseCode) {
					// A 400 body is expected to look like {"error": int, "message": string}; the
					// number goes through getByErrorCode, so codes outside its table become
					// FAILURE_SERVER_UNKNOWN.
					case HttpURLConnection.HTTP_BAD_REQUEST: // 400 is an expected error code
						try {
							JSONObject errorJSON = new JSONObject(rawResponse);
							result = PushResult.RESULTS.getByErrorCode(errorJSON.getInt("error"));
							errorMessage = errorJSON.getString("message");
						} catch (JSONException e) {
							result = PushResult.RESULTS.FAILURE_SERVER_UNKNOWN;
							errorMessage = String.format("Got an HTTP %d but can't parse response JSON: %s", responseCode, e.toString());
						}
						break;
					// Other statuses keep the raw body in the message, e.g. "Got an HTTP 500: "
					// followed by the server text.
					default:
						result = PushResult.RESULTS.FAILURE_SERVER_UNKNOWN;
						errorMessage = String.format("Got an HTTP %d: %s", responseCode, rawResponse);
				}
			} catch (IOException e) {
				result = PushResult.RESULTS.FAILURE_SERVER_UNKNOWN;
				errorMessage = String.format("Got an HTTP %d but can't read response stream: %s", responseCode, e.toString());
			}
		}
	}
}
