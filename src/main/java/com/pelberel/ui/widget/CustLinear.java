/*
 * A LinearLayout that handles touches only while VISIBLE, returning false otherwise so this view
 * does not consume the touch. It also logs its visibility through Logger on every dispatched
 * touch.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.e.log.Logger;

public class CustLinear extends LinearLayout {

	public CustLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(getVisibility()==View.VISIBLE){
			return super.onTouchEvent(event);
		}else{
			return false;
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Logger.error("这个事件："+(getVisibility()==View.VISIBLE));
		return super.dispatchTouchEvent(ev);
	}
}
