/*
 * Handles a tap on a ListFragment row by writing only a fixed line to the log at error level under
 * the tag Demo.
 */
package com.pelberel.customView;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListFragment fragment;

	ListItemClickListener(ListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("Demo", "onItemClick()...");
	}
}
