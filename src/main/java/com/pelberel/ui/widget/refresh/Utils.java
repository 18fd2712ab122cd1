package com.pelberel.ui.widget.refresh;

import android.util.Log;

public class Utils {
	static final String LOG_TAG = "PullToRefresh";
    
    /**
     * Logs a warning that a deprecated attr is used and names its replacement.
     * 
     * @param deprecated - Deprecated attr
     * @param replacement - Replacement attr
     */
    public static void warnDeprecation(String deprecated, String replacement) {
    	// Shares the pull-to-refresh log tag, so these warnings filter together with its other
    	// messages.
    	Log.w(LOG_TAG, "You're using the deprecated " + deprecated + " attr, please switch over to "
				+ replacement);
	}
}
