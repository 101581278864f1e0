/*
 * Holds stateless static helpers for the SDK: the null-or-empty test that Preconditions relies on,
 * a SHA-256 hex signature, a Wi-Fi check, an API-level check and the dev-server switch read from
 * private shared preferences.
 */
package com.cybeto.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

	/** The settings file and key that turn the dev server on; off unless set. */
	public static final String SETTINGS = "cybeto_sdk";
	public static final String DEV_SERVER = "devServer";

	private Utils() {
	}

	public static boolean isNotEmpty(final String value) {
		return value != null && !value.isEmpty();
	}

	/**
	 * The SHA-256 digest of the string, in lower-case hex.
	 */
	public static String computeSignature(final String value) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
			// BigInteger(1, …) reads the 32 bytes as a positive number, and %064x pads to 64
			// digits, so a digest that starts with byte 00 still keeps its two leading zeros.
			return String.format("%064x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isWifiConnected(final Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null where the device has no Wi-Fi network type.
		return wifi != null && wifi.isConnected();
	}

	public static boolean isJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isDevServerEnabled(final Context context) {
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(DEV_SERVER, false);
	}
}
