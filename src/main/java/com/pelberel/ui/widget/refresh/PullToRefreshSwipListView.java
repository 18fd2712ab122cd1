/*
 * Supplies the SwipListView for PullToRefreshBase and the test of whether a pull may begin, and
 * passes adapter and item-click setup on to that list.
 */
package com.pelberel.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A SwipListView with pull-to-refresh. The refresh header is the list's first row, so list
 * positions run one ahead of the adapter's.
 */
public class PullToRefreshSwipListView extends PullToRefreshBase<SwipListView> {

	public PullToRefreshSwipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipListView listView = new SwipListView(context, null);
		// The header is added during construction, before setAdapter can be reached, and it is not
		// selectable.
		listView.addHeaderView(headerView, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		SwipListView listView = getRefreshableView();
		// Ready only when row 0, the header, is the first visible row and its top is not above the
		// list's top. An empty list also counts as ready.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
