/*
 * Checks TrackingApiClient against a local HttpServer. The server records the last request and
 * replies with whatever status, body and gzip flag a test sets first. The tests cover which events
 * are posted and how, the signed query string, form encoding of query values, gzip decoding of
 * replies, and rejection of error statuses and of an empty API key.
 */
package com.cybeto.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cybeto.sdk.common.event.TrackingEvent;
import com.cybeto.sdk.common.util.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingApiClientTest {

	private HttpServer server;
	private HttpExchange request;
	private String body;
	private int status = 200;
	private byte[] reply = new byte[0];
	private boolean gzip;
	private TrackingApiClient client;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; the client's base URL reads it back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			request = exchange;
			// The body is read inside the handler, before the exchange is closed.
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (gzip) {
				exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			// A length of -1 tells HttpServer there is no body; the empty reply is the default.
			exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		client = new TrackingApiClient("http://127.0.0.1:" + server.getAddress().getPort(), "key", "Racer/1.0",
				RuntimeEnvironment.getApplication()) {
		};
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Sets only seqNum, lv, type and campaignId, so every other string stays null.
	 */
	private static TrackingEvent event(String lv) {
		TrackingEvent event = new TrackingEvent();
		event.setSeqNum(7);
		event.setLv(lv);
		event.setType("install");
		event.setCampaignId(3);
		return event;
	}

	@Test
	public void sendsOnlyEventsWithLvAsSignedJsonPost() throws Exception {
		client.sendEvents(Arrays.asList(event("1.1.3"), event(null)), "ad-1", "game");

		assertEquals("POST", request.getRequestMethod());
		assertEquals("/rest/event/v2/events/", request.getRequestURI().getPath());
		assertEquals("application/json", request.getRequestHeaders().getFirst("Content-Type"));
		assertEquals("gzip", request.getRequestHeaders().getFirst("Accept-Encoding"));
		// The client appends " gzip" to the user agent it was given.
		assertEquals("Racer/1.0 gzip", request.getRequestHeaders().getFirst("User-Agent"));
		JSONArray events = new JSONArray(body);
		assertEquals(1, events.length());
		JSONObject sent = events.getJSONObject(0);
		assertEquals(7, sent.getLong("seqNum"));
		assertEquals("install", sent.getString("type"));
		assertEquals(3, sent.getLong("campaignId"));
		assertTrue(!sent.has("p1") && !sent.has("advertisingId"));

		String query = request.getRequestURI().getQuery();
		// Takes the digits of the leading ts parameter so the expected signature can be rebuilt
		// from them.
		String ts = query.replaceAll("^ts=(\\d+)&.*", "$1");
		String appId = RuntimeEnvironment.getApplication().getPackageName();
		// The signature is the SHA-256 hex of appId, API key, ts and advertising id joined with no
		// separator: appId "com.x" and ts "100" give the digest of "com.xkey100ad-1".
		assertTrue(query.startsWith("ts=" + ts + "&s=" + Utils.computeSignature(appId + "key" + ts + "ad-1") + "&appId=" + appId + "&"));
		assertTrue(query.contains("&advertisingId=ad-1&") && query.contains("&appType=game&"));
	}

	@Test
	public void encodesQueryValuesWithSpaces() throws Exception {
		client.sendEvents(Arrays.asList(event("1.1.3")), "ad 1", "racing game");
		// Spaces become '+', as in form encoding, and advertisingOptOut=false sits between the two
		// passed values.
		assertTrue(request.getRequestURI().getRawQuery().contains("&advertisingId=ad+1&advertisingOptOut=false&appType=racing+game&"));
	}

	@Test
	public void inflatesGzipReply() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
			out.write("[\"ok\"]".getBytes(StandardCharsets.UTF_8));
		}
		reply = zipped.toByteArray();
		gzip = true;
		// execute is called directly, and the entity it returns already holds the inflated text.
		assertEquals("[\"ok\"]", EntityUtils.toString(client.execute(new HttpGet(client.getBaseUrl() + "/")).getEntity()));
	}

	@Test
	public void refusesNon2xxReplyAndEmptyApiKey() {
		status = 500;
		// A 500 reply surfaces as HttpResponseException carrying that status code.
		HttpResponseException error = assertThrows(HttpResponseException.class,
				() -> client.sendEvents(Arrays.asList(event("1.1.3")), "ad-1", "game"));
		assertEquals(500, error.getStatusCode());

		assertThrows(IllegalArgumentException.class,
				() -> new TrackingApiClient("http://127.0.0.1", "", "Racer/1.0", RuntimeEnvironment.getApplication()) {
				});
	}
}
