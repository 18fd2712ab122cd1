/*
 * A View that draws a ring progress indicator. The constructor reads colors, text size, stroke
 * width, max, text visibility and style from the RoundProgressBar styleable. onDraw draws the
 * background circle, then the centred percentage text in stroke style. Last it draws an arc from
 * the top that covers progress/max of the circle, either as a ring or as a filled wedge.
 * setProgress stores the value and schedules a redraw.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pelberel.android.R;

public class RoundProgressBar extends View {
	private int max;
	private int progress;
	private Paint paint = new Paint();
	private int backColor;
	private int progressColor;
	private int textColor;
	private float textSize;
	private float strokeWidth;
	private boolean textVisible;
	private int style;
	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by position in the styleable, so indices 0 to 7 must follow its
		// declaration order.
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressBar);
		backColor = array.getColor(0, 0xffFF0000);
		progressColor = array.getColor(1, 0xFF00FF00);
		textColor = array.getColor(3, 0xFF00FF00);
		textSize = array.getDimension(4, 15);
		strokeWidth = array.getDimension(2, 5);
		max = array.getInteger(5, 100);
		textVisible = array.getBoolean(6, true);
		style = array.getInt(7, 0);

		array.recycle();
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both coordinates use half the width, so a square view is expected. The radius is pulled
		// in by half the stroke so the ring stays inside the view: a width of 100 with stroke 10
		// gives centre 50 and radius 45.
		int centre = getWidth() / 2;
		int radius = (int) (centre - strokeWidth / 2);
		paint.setColor(backColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);

		Log.e("log", centre+"");
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		
		// For progress 37 of 150 this is 0.2466 times 100, truncated to 24. The text is skipped at
		// 0 and in fill style.
		int percent = (int) (((float) progress / (float) max) * 100);
		float textWidth = paint.measureText(percent + "%");
		if (textVisible && percent != 0 && style == STYLE_STROKE) {
			canvas.drawText(percent + "%", centre - textWidth / 2, centre
					+ textSize / 2, paint);
		}
		
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		
		
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			if (max != 0)
				canvas.drawArc(oval, -90, progress * 360 / max, false, paint);
			break;
		}
		case STYLE_FILL:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if(progress !=0 && max != 0)
				canvas.drawArc(oval, -90, progress * 360 / max, true, paint);
			break;
		}
		}
	}
	
	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	public synchronized int getProgress() {
		return progress;
	}
	/**
	 * Values above max are clamped to max. postInvalidate schedules the redraw and may be called
	 * from a non-UI thread.
	 */
	public synchronized void setProgress(int progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}	
	}

	public int getBackColor() {
		return backColor;
	}

	/**
	 * These setters only store the value, and it appears on the next onDraw.
	 */
	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
