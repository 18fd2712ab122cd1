/*
 * A SlidingDrawer that measures itself to wrap its handle and content instead of filling its spec,
 * and reports a tap on any of a set of child views to an ItemSelectListener. Orientation and
 * topOffset are read from the android attributes in the layout, and onMeasure uses them to split
 * the space. onTouchEvent converts the lifted touch to screen coordinates and compares it against
 * each listed child's hit rectangle.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

public class WrapSlidingDrawer extends SlidingDrawer {
	private boolean vertical;
	private int topOffset;
	private int selectedIndex = 0;
	private int[] itemIds = null;
	private ItemSelectListener itemListener;

	public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both values come raw from the layout XML, with vertical orientation and an offset of 0
		// as defaults.
		int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation",
				SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
		vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	public WrapSlidingDrawer(Context context, AttributeSet attrs) {
			super(context, attrs);
					int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation",
							SlidingDrawer.ORIENTATION_VERTICAL);
					topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
					vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	public int[] getItemIds() {
		return itemIds;
	}

	/**
	 * These ids are looked up with findViewById on ACTION_UP; null turns item selection off.
	 */
	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only stored and returned here.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		final View handle = getHandle();
		final View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		int measuredHeight;
		int measuredWidth;
		if (vertical) {
			// The content gets what is left after the handle and offset, in the same mode. A spec
			// of 800 with a 60 handle and an offset of 40 leaves 700, and content measured at 500
			// gives a height of 600. The width is the larger of the content and the handle.
			int height = heightSpecSize - handle.getMeasuredHeight()
					- topOffset;
			content.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height, heightSpecMode));
			measuredHeight = handle.getMeasuredHeight() + topOffset
					+ content.getMeasuredHeight();
			measuredWidth = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > measuredWidth) {
				measuredWidth = handle.getMeasuredWidth();
			}
		} else {
			// The horizontal case mirrors the vertical one along the width.
			int width = widthSpecSize - handle.getMeasuredWidth() - topOffset;
			getContent().measure(MeasureSpec.makeMeasureSpec(width, widthSpecMode), heightMeasureSpec);
			measuredWidth = handle.getMeasuredWidth() + topOffset
					+ content.getMeasuredWidth();
			measuredHeight = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > measuredHeight) {
				measuredHeight = handle.getMeasuredHeight();
			}
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * getHitRect is in the parent's coordinates, so offsetting it by the parent's screen location
	 * gives screen coordinates. If the parent is not a View, v's own location is used.
	 */
	public Rect getHitRectOnScreen(View v) {
		Rect hit = new Rect();
		int[] buttonArray = new int[2];
		((v.getParent() instanceof View) ? ((View) v.getParent()) : v)
				.getLocationOnScreen(buttonArray);
		v.getHitRect(hit);
		hit.offset(buttonArray[0], buttonArray[1]);
		return hit;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Turns the touch into screen coordinates to match getHitRectOnScreen.
		int[] temp = new int[2];
		int x1 = (int) event.getX();
		int y1 = (int) event.getY();
		this.getLocationOnScreen(temp);
		x1 += temp[0];
		y1 += temp[1];
		// The first listed child that contains the point consumes the event. Otherwise, and for
		// every other action, the drawer handles the event as usual.
		if (MotionEvent.ACTION_UP == event.getAction() && itemIds != null
				&& itemListener != null) {
			for (final int id : itemIds) {
				if (getHitRectOnScreen(findViewById(id)).contains(x1, y1)) {
					itemListener.onItemSelected(id);
					return true;
				}
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	public ItemSelectListener getItemListener() {
		return itemListener;
	}

	public void setItemListener(ItemSelectListener itemListener) {
		this.itemListener = itemListener;
	}

	public interface ItemSelectListener {
		void onItemSelected(int selectedItemId);
	}
}
