/*
 * Throws IllegalArgumentException with the caller's message when a string is null or empty.
 */
package com.cybeto.sdk.common.util;

public final class Preconditions {

	private Preconditions() {
	}

	public static void checkNotEmpty(final String value, final String message) {
		if (!Utils.isNotEmpty(value)) {
			throw new IllegalArgumentException(message);
		}
	}
}
