/*
 * Click listener that keeps a list item holder but, on each click, only writes a log line under
 * the tag Demo.
 */
package com.pelberel.customView;

import android.util.Log;
import android.view.View;
import com.pelberel.customView.ListFragment.ListAdapter.ListItemHolder;

class ArrowClickListener implements View.OnClickListener {
	final ListItemHolder callback;

	ArrowClickListener(ListItemHolder callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View arg) {
		Log.e("Demo", "onClick........");
	}

}
