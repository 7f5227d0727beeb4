/*
 * Fetches a URL with one HTTP GET and returns the response body as raw bytes. The constructor
 * stores the address, httpGet wraps it in a GET request, and the static execute builds a fresh
 * client for each call, sends the request and returns the body only when the status is 200. Every
 * failure is logged and yields null.
 */
package candy.Candy.Line;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class jifen_MyHttpGet {
	private String uri;

	/**
	 * @param string 要请求的url
	 */
	public jifen_MyHttpGet(String string) {
		this.uri = string;
	}

	/**
	 * 
	 * Get方式请求url，并获取返回值
	 */
	public byte[] httpGet() {
		return execute(new HttpGet(uri));
	}

	static byte[] execute(HttpRequestBase httpRequest) {
		byte[] result = null;
		HttpParams params = new BasicHttpParams();
		// Both the socket read timeout and the connect timeout are 10000 ms, and the
		// stale-connection check makes the client test a pooled connection before reusing it.
		params.setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000)
		.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000)
		.setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, true);
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// The Referer header is set to the request's own URI.
		httpRequest.setHeader("Referer", httpRequest.getURI().toString());
		httpclient.setParams(params);
		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Any status other than 200 leaves result null, just as an exception does, so callers
			// cannot tell a bad status from a network error.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			Log.e("updateWebSite", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("updateWebSite", e.getMessage(), e);
		} catch (Exception e) {
			Log.e("updateWebSite", e.getMessage(), e);
		} finally {
			// Each call creates its own client, so shutting its connection manager down in finally
			// releases that client's connections whether the request succeeded or threw.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}
}
