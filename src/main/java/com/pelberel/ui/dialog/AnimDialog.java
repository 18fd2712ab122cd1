/*
 * Dialog base that applies the customDialog_anim window animations in its constructor, so every
 * subclass shows and hides with them.
 */
package com.pelberel.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelberel.android.R;

public class AnimDialog extends Dialog {

	public AnimDialog(Context context, int theme) {
		super(context, theme);
		getWindow().setWindowAnimations(R.style.customDialog_anim);
	}

}
