/*
 * Enlarges the target's touchable area by installing a TouchDelegate on its parent, which replaces
 * any delegate the parent had.
 */
package com.pelberel.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
	
	private final View target;
	private final View parent;
	
	TouchAreaExpander(View target, View parent) {
		this.target = target;
		this.parent = parent;
	}
	
	@Override
	public void run() {
		Rect rect = new Rect();
		target.getHitRect(rect);
		int widthPadding = rect.width();
		int heightPadding = rect.height();
		// Example: hit rect (100,50)-(140,70), which is 40 x 20, becomes (60,40)-(180,80).
		rect.left -= widthPadding;
		rect.top -= (heightPadding / 2);
		rect.bottom += (heightPadding / 2);
		rect.right += widthPadding;
		TouchDelegate delegate = new TouchDelegate(rect, target);
		parent.setTouchDelegate(delegate);
	}
	
}
