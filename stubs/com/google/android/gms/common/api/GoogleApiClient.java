// Stand-in for the games services client: keeps the scores submitted through it, per leaderboard.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	public final Map<String, Long> scores = new HashMap<>();
}
