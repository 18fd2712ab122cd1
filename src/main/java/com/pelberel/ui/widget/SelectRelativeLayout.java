/*
 * A RelativeLayout that switches to a highlight background when clicked. It puts its earlier
 * background back 500 ms after it is next attached to a window. setOnClickListener wraps the
 * listener and captures the current background on a posted runnable.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelberel.android.R;

public class SelectRelativeLayout extends RelativeLayout {
	Drawable defaultBackground;
	private boolean needsBackgroundRestore;

	public SelectRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (needsBackgroundRestore) {
			needsBackgroundRestore = false;
			postDelayed(new Runnable() {

				@Override
				public void run() {
					setBackgroundDrawable(defaultBackground);
				}
			}, 500);
		}

	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// A null listener is passed through unwrapped.
		super.setOnClickListener(l == null ? null : new ClickWrapper(l));
		if (defaultBackground == null) {
			post(new Runnable() {
				@Override
				public void run() {
					defaultBackground = getBackground();
				}
			});
		}
	}

	class ClickWrapper implements OnClickListener {
		private OnClickListener delegate;
		
		public ClickWrapper(OnClickListener delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onClick(View v) {
			setBackgroundResource(R.drawable.container_bg_f);
			delegate.onClick(v);
			// The flag is set after the delegate runs, so the restore waits for the next
			// onAttachedToWindow.
			needsBackgroundRestore = true;
		}
	}
}
