package com.pelberel.ui.widget.expand;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter so each row's expandable view is hidden until the row's toggle button is
 * tapped. One row is open at a time: opening a row closes the one open before, and tapping the
 * open row's button closes it. The expandable view's tag holds its toggle button, and the
 * listener is told of each row's state whenever the row is shown.
 */
public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter {

	private final ListAdapter wrapped;
	private int openPosition = -1;
	OnItemExpandCollapseListener listener;

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/** The view in a row that opens and closes it. */
	abstract View getExpandToggleButton(View parent);

	/** The view in a row that is shown when the row is open. */
	abstract View getExpandableView(View parent);

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = wrapped.getView(position, convertView, parent);
		View button = getExpandToggleButton(view);
		View target = getExpandableView(view);
		target.setTag(button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPosition = openPosition == position ? -1 : position;
				notifyDataSetChanged();
			}
		});
		boolean open = position == openPosition;
		target.setVisibility(open ? View.VISIBLE : View.GONE);
		if (listener != null) {
			if (open) {
				listener.onExpand(target, position);
			} else {
				listener.onCollapse(target, position);
			}
		}
		return view;
	}

	/**
	 * Told when a row is shown open or closed; itemView is the row's expandable view.
	 */
	public interface OnItemExpandCollapseListener {
		void onExpand(View itemView, int position);

		void onCollapse(View itemView, int position);
	}
}
