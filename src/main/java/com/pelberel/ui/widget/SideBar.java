/*
 * Draws the 26 letters in equal bands down the view's height and turns touches into letter picks.
 * onTouchEvent maps the finger's y to a band index and stores it in selected, so onDraw can colour
 * that letter. The listener is called only when the index changes. Lifting or cancelling clears
 * the highlight without calling the listener.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A to Z. Touching or dragging over it reports each letter the finger
 * reaches, once per change.
 */
public class SideBar extends View {

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private LetterSelectListener letterSelectListener;
	/**
	 * Index into LETTERS of the highlighted letter, or -1 for none. It also keeps the listener
	 * from being called again while the finger stays inside one band.
	 */
	private int selected = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLetterSelectListener(LetterSelectListener letterSelectListener) {
		this.letterSelectListener = letterSelectListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets an equal band. The text is capped at 80% of the band or 14dp, whichever
		// is smaller; a 520px view gives 20px bands, so the text is 16px unless 14dp is less.
		float height = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(height * 0.8f, 14 * getResources().getDisplayMetrics().density));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.rgb(0x1e, 0x90, 0xff) : Color.GRAY);
			// The baseline sits a fifth of a band above the band's bottom. With 20px bands, letter
			// 0 is drawn at y 16 and letter 1 at y 36.
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selected = -1;
		} else {
			// Dragging past either end keeps the first or last letter.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			// On a 520px view, y 250 gives 250/520*26 = 12.5, which truncates to 12 ("M"). y 530
			// gives 26, which is clamped to 25 ("Z").
			index = Math.max(0, Math.min(LETTERS.length - 1, index));
			if (index != selected) {
				selected = index;
				if (letterSelectListener != null) {
					letterSelectListener.onLetterSelected(LETTERS[index]);
				}
			}
		}
		invalidate();
		// True is returned for every event, down included, so the view keeps receiving the rest of
		// the gesture.
		return true;
	}

	public interface LetterSelectListener {
		void onLetterSelected(String letter);
	}
}
