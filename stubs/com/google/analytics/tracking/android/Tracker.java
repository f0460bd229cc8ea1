// Stand-in for Google Analytics v2's Tracker: an event is written to the log (tag "Tracker").
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", category + "|" + action + "|" + label + "|" + value);
	}
}
