/*
 * Builds a JSON batch of tracking events and POSTs it to a REST endpoint, with a signature
 * computed by Utils over app id, API key, timestamp and advertising id. The constructor fixes the
 * client's identity (package name, API key, user agent, app version). It also builds one shared
 * HTTP client with 30-second timeouts and an interceptor that inflates gzip responses. sendEvents
 * serialises the events, assembles the query string and hands the request to execute. execute adds
 * gzip and user-agent headers and turns any non-2xx status into an HttpResponseException after
 * draining the body.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.os.Build;

import com.cybeto.sdk.common.event.TrackingEvent;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Preconditions;
import com.cybeto.sdk.common.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackingApiClient {

	private static final String VERSION = "1.1.3";

	/**
	 * Entity wrapper that reads the wrapped body through a GZIPInputStream, so callers see the
	 * inflated bytes.
	 */
	private static final class GzipDecompressingEntity extends HttpEntityWrapper {

		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException {
			// Each call wraps the inner stream afresh, so inflation happens lazily as the caller
			// reads.
			return new GZIPInputStream(this.wrappedEntity.getContent());
		}

		@Override
		public long getContentLength() {
			// The inflated size is not known in advance, so -1 (unknown length) is reported rather
			// than the compressed length of the wrapped entity.
			return -1;
		}

	}

	/**
	 * Wraps a gzip-encoded response entity so that it is inflated as it is read.
	 */
	private static final class ResponseInterceptor implements HttpResponseInterceptor {

		/**
		 * Held only to reach the log tag.
		 */
		private final TrackingApiClient client;

		ResponseInterceptor(final TrackingApiClient client) {
			this.client = client;
		}

		@Override
		public void process(final HttpResponse response, final HttpContext context) {
			Header encoding = response.getFirstHeader("Content-Encoding");
			// The entity is swapped only when a body exists and the server declared gzip; the
			// match ignores case, so "GZIP" also triggers it.
			if (response.getEntity() != null && encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
				Logger.log(client.tag, "Inflating gzip response");
				response.setEntity(new GzipDecompressingEntity(response.getEntity()));
			}
		}
	}

	/**
	 * Package versionName, or an empty string when the lookup fails; sent URL-encoded with every
	 * batch.
	 */
	protected String appVersion;

	/**
	 * Runtime class name, so subclasses log under their own name.
	 */
	protected final String tag = getClass().getName();

	/**
	 * One client per instance, shared by every execute call.
	 */
	private final DefaultHttpClient httpClient;

	private final String baseUrl;

	private final String appId;

	private final String apiKey;

	/**
	 * Stored with " gzip" appended, e.g. "MySdk/2" becomes "MySdk/2 gzip"; set as User-Agent on
	 * every request.
	 */
	private final String userAgent;

	/**
	 * Set through setAdvertisingId; sendEvents uses its own parameter instead, so this field feeds
	 * only getAdvertisingId and hasAdvertisingId.
	 */
	private String advertisingId;

	/**
	 * Read once at construction; when true, sendEvents targets a fixed development host instead of
	 * baseUrl.
	 */
	private final boolean useDevServer;

	protected Context context;

	protected String platform = "ANDROID";

	protected boolean advertisingOptOut;

	public TrackingApiClient(final String baseUrl, final String apiKey, final String userAgent, final Context context) {
		// An empty apiKey or userAgent fails here before any state is set; context is dereferenced
		// just below, so it must not be null.
		Preconditions.checkNotEmpty(apiKey, "apiKey must not be empty");
		Preconditions.checkNotEmpty(userAgent, "userAgent must not be empty");
		this.context = context;
		this.baseUrl = baseUrl;
		this.appId = context.getPackageName();
		this.apiKey = apiKey;
		this.userAgent = userAgent + " gzip";
		useDevServer = Utils.isDevServerEnabled(context);
		advertisingOptOut = false;

		try {
			// Any failure, including a missing package entry, falls back to an empty version
			// rather than aborting construction.
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Logger.log(tag, "Failed to get app version" + e.getMessage());
			appVersion = "";
		}

		BasicHttpParams params = new BasicHttpParams();
		// Connect and socket-read timeouts are both 30000 ms, i.e. 30 seconds each.
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		httpClient = new DefaultHttpClient(params);

		// Registered once, so every response from this client passes through gzip detection before
		// execute sees it.
		httpClient.addResponseInterceptor(new ResponseInterceptor(this));
	}

	/**
	 * The advertisingId argument, not the field, goes into both the signature and the URL. A null
	 * value becomes the text "null" in each. Serialisation errors surface as JSONException, and
	 * network errors and non-2xx results as IOException.
	 */
	public final void sendEvents(final Collection<TrackingEvent> events, String advertisingId, String appType) throws JSONException, IOException {
		// One timestamp serves both the signature input and the ts parameter, keeping the two
		// equal.
		final long ts = System.currentTimeMillis();
		final JSONArray jsonEvents = new JSONArray();

		for (TrackingEvent evt : events) {
			// Events with a null or empty lv are dropped silently. If all of them are dropped, the
			// body is "[]" and a request is still sent.
			if (evt.getLv() == null || evt.getLv().isEmpty()) {
				continue;
			}
			JSONObject jsonEvent = new JSONObject();
			jsonEvent.put("seqNum", evt.getSeqNum());
			// Optional string fields are added only when non-empty; p3, p4 and the remaining
			// fields are put unconditionally.
			if (Utils.isNotEmpty(evt.getReportingId())) {
				jsonEvent.put("reportingId", evt.getReportingId());
			}
			jsonEvent.put("advertisingId", evt.getAdvertisingId());
			jsonEvent.put("publisherId", evt.getPublisherId());
			jsonEvent.put("advertiserId", evt.getAdvertiserId());
			jsonEvent.put("appVersion", evt.getAppVersion());
			jsonEvent.put("lv", evt.getLv());
			jsonEvent.put("osv", evt.getOsv());
			jsonEvent.put("dm", evt.getDm());
			jsonEvent.put("type", evt.getType());
			jsonEvent.put("wifi", evt.getWifi());
			jsonEvent.put("jb", evt.getJb());
			jsonEvent.put("rts", evt.getRts());
			if (Utils.isNotEmpty(evt.getP1())) {
				jsonEvent.put("p1", evt.getP1());
			}
			if (Utils.isNotEmpty(evt.getP2())) {
				jsonEvent.put("p2", evt.getP2());
			}
			jsonEvent.put("p3", evt.getP3());
			jsonEvent.put("p4", evt.getP4());
			if (Utils.isNotEmpty(evt.getP5())) {
				jsonEvent.put("p5", evt.getP5());
			}
			if (Utils.isNotEmpty(evt.getP6())) {
				jsonEvent.put("p6", evt.getP6());
			}
			if (Utils.isNotEmpty(evt.getData())) {
				jsonEvent.put("data", evt.getData());
			}
			if (Utils.isNotEmpty(evt.getServingId())) {
				jsonEvent.put("servingId", evt.getServingId());
			}
			// campaignId is attached only when positive; zero or a negative value leaves it out.
			if (evt.getCampaignId() > 0) {
				jsonEvent.put("campaignId", evt.getCampaignId());
			}
			jsonEvents.put(jsonEvent);
		}
		String body = jsonEvents.toString();

		// Request signature over app id, api key, timestamp and advertising id
		final StringBuilder signatureBuilder = new StringBuilder(100);
		signatureBuilder.append(appId);
		signatureBuilder.append(apiKey);
		signatureBuilder.append(ts);
		signatureBuilder.append(advertisingId);

		// The input is plain concatenation with no separators, e.g. appId "a", key "k", ts 5 and
		// id "x" give "ak5x"; a null id appends "null".
		String signature = Utils.computeSignature(signatureBuilder.toString());
		// This local shadows the field, and the dev flag picks the fixed host.
		String baseUrl = useDevServer ? "https://dev-tracker.example" : this.baseUrl;

		final StringBuilder urlBuilder = new StringBuilder(300);
		urlBuilder.append(baseUrl);
		urlBuilder.append("/rest/event/v2/events/");
		// The values up to appVersion are appended raw, without percent-encoding.
		urlBuilder.append("?ts=").append(ts);
		urlBuilder.append("&s=").append(signature);
		urlBuilder.append("&appId=").append(appId);
		// String.valueOf turns a null appVersion into "null" before encoding, so URLEncoder never
		// receives null.
		urlBuilder.append("&appVersion=").append(URLEncoder.encode(String.valueOf(appVersion), "UTF-8"));
		urlBuilder.append("&platform=").append(platform);
		urlBuilder.append("&lv=").append(VERSION);
		urlBuilder.append("&osv=").append(Build.VERSION.RELEASE);
		// Values that may hold spaces or reserved characters (app version, device model,
		// advertising id, app type) are percent-encoded.
		urlBuilder.append("&dm=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
		urlBuilder.append("&advertisingId=").append(URLEncoder.encode(String.valueOf(advertisingId), "UTF-8"));
		urlBuilder.append("&advertisingOptOut=").append(advertisingOptOut);
		urlBuilder.append("&appType=").append(URLEncoder.encode(String.valueOf(appType), "UTF-8"));
		urlBuilder.append("&wifi=").append(Utils.isWifiConnected(context));
		urlBuilder.append("&jb=").append(Utils.isJellyBean());

		String url = urlBuilder.toString();
		HttpPost post = new HttpPost(url);
		// Sets the JSON content type; the body is never empty here, since the array serialises to
		// at least "[]".
		setJsonBody(post, body);

		Logger.log(tag, "Sending tracking events to {0} with body {1}", url, body);
		// Consuming the entity releases the connection. execute has already thrown for non-2xx
		// codes, so reaching this line means success.
		EntityUtils.consume(execute(post).getEntity());
		Logger.log(tag, "Sent tracking events to {0}", url);
	}

	/**
	 * Content-Type is set even when the body is null or empty, in which case no entity is
	 * attached.
	 */
	protected static void setJsonBody(final HttpEntityEnclosingRequest request, final String body) throws UnsupportedEncodingException {
		request.setHeader("Content-Type", "application/json");
		if (Utils.isNotEmpty(body)) {
			request.setEntity(new StringEntity(body, "UTF-8"));
		}
	}

	protected final String getAdvertisingId() {
		return advertisingId;
	}

	protected final HttpResponse execute(final HttpUriRequest request) throws IOException {

		// addHeader can duplicate Accept-Encoding if the caller already added one, while setHeader
		// replaces any existing User-Agent.
		request.addHeader("Accept-Encoding", "gzip");
		request.setHeader("User-Agent", userAgent);

		Logger.log(tag, "REST {0}...", request.getMethod());
		HttpResponse response = httpClient.execute(request);
		int code = response.getStatusLine().getStatusCode();
		Logger.log(tag, "REST {0} response code {1} with reason: {2}", request.getMethod(), code, response.getStatusLine());
		// Any status outside 200–299, e.g. 304 or 500, drains the body to free the connection and
		// throws, carrying only the code and status line.
		if (code < 200 || code >= 300) {
			EntityUtils.consume(response.getEntity());
			throw new HttpResponseException(code, "Error in response: " + response.getStatusLine());
		}

		return response;
	}

	public final String getBaseUrl() {
		return baseUrl;
	}

	public final String getAppId() {
		return appId;
	}

	public final String getApiKey() {
		return apiKey;
	}

	public final boolean hasAdvertisingId() {
		// True only for a non-empty stored id; the sendEvents parameter is not consulted.
		return Utils.isNotEmpty(advertisingId);
	}

	public final void setAdvertisingId(final String advertisingId) {
		this.advertisingId = advertisingId;
	}
}
