package com.pelberel.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Turns the letters typed into a code field (VIN, engine number) into capitals.
 */
public class InputTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String upper = text.toUpperCase(Locale.US);
		// The replace calls this method again, which then finds nothing to change.
		if (!text.equals(upper)) {
			s.replace(0, s.length(), upper);
		}
	}
}
