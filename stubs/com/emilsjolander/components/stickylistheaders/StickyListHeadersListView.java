// Stand-in for the sticky-list-headers library's StickyListHeadersListView: a ListView that shows the adapter's
// header above the first row of each section, and keeps the header of the topmost section pinned at the top.
// Positions are the adapter's own, and item clicks report the adapter's row view.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

	private StickyListHeadersAdapter adapter;

	private View pinnedHeader;

	private long pinnedId = Long.MIN_VALUE;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		this.adapter = adapter;
		pinnedHeader = null;
		pinnedId = Long.MIN_VALUE;
		super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				View item = view instanceof Row ? ((Row) view).item : view;
				listener.onItemClick(parent, item, position, id);
			}
		});
	}

	boolean startsSection(int position) {
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition();
		if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
			return;
		}
		long id = adapter.getHeaderId(first);
		if (pinnedHeader == null || id != pinnedId) {
			pinnedHeader = adapter.getHeaderView(first, pinnedHeader, this);
			pinnedId = id;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, width, height);
		// the next section's header pushes the pinned one up
		int offset = 0;
		if (getChildCount() > 1 && first + 1 < adapter.getCount() && startsSection(first + 1)) {
			offset = Math.min(0, getChildAt(1).getTop() - height);
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}

	/** A row: the section's header when the row starts one, then the adapter's row view. */
	static class Row extends LinearLayout {
		View header;

		View item;

		Row(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	class SectionAdapter extends BaseAdapter {
		final StickyListHeadersAdapter delegate;

		SectionAdapter(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
		}

		public int getCount() {
			return delegate.getCount();
		}

		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return delegate.hasStableIds();
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			delegate.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			delegate.unregisterDataSetObserver(observer);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
			row.removeAllViews();
			row.item = delegate.getView(position, row.item, row);
			if (startsSection(position)) {
				row.header = delegate.getHeaderView(position, row.header, row);
				row.addView(row.header);
			}
			row.addView(row.item);
			return row;
		}
	}
}
