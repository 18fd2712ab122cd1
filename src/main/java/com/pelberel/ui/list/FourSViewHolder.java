/*
 * Caches one 4S row's text views so FourSAdapter skips repeated lookups.
 */
package com.pelberel.ui.list;

import android.widget.TextView;

class FourSViewHolder {
	TextView nameText = null;
	TextView distanceText = null;
	TextView addressText = null;
	String label;
}
