package com.cybeto.sdk.common.util;

import android.util.Log;

import java.text.MessageFormat;

public final class Logger {

	private Logger() {
	}

	/**
	 * The pattern takes {0}-style arguments; with none it is logged as it is.
	 */
	public static void log(final String tag, final String pattern, final Object... args) {
		Log.d(tag, args.length == 0 ? pattern : MessageFormat.format(pattern, args));
	}
}
