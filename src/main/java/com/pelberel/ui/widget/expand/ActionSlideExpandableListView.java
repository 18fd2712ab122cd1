/*
 * Wraps whatever adapter is set in an AbstractSlideExpandableListAdapter that finds each row's
 * toggle and panel by id. The expand/collapse listener is kept on that wrapper. The listener may
 * be set before or after the adapter: setAdapter copies the stored one onto the new wrapper, and
 * setActionListener updates a wrapper already in place.
 */
package com.pelberel.ui.widget.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelberel.android.R;

/**
 * A list whose rows open a hidden panel (R.id.expandable) when their toggle button
 * (R.id.expandable_toggle_button) is tapped.
 */
public class ActionSlideExpandableListView extends ListView {

	private AbstractSlideExpandableListAdapter expandAdapter;
	private AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener actionListener;

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A new wrapper is built on each call, so the open row starts at none whenever the adapter
		// changes.
		expandAdapter = new AbstractSlideExpandableListAdapter(adapter) {
			@Override
			View getExpandToggleButton(View parent) {
				return parent.findViewById(R.id.expandable_toggle_button);
			}

			@Override
			View getExpandableView(View parent) {
				return parent.findViewById(R.id.expandable);
			}
		};
		expandAdapter.listener = actionListener;
		super.setAdapter(expandAdapter);
	}

	public void setActionListener(AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener actionListener) {
		this.actionListener = actionListener;
		if (expandAdapter != null) {
			expandAdapter.listener = actionListener;
		}
	}
}
