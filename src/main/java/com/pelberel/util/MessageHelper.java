/*
 * Shows toasts and keeps one static reference for each kind of dialog. Each show dismisses the
 * earlier dialog of that kind, builds a fresh untitled Dialog from a layout and stores it. Each
 * hide dismisses the dialog if it is showing and clears the field by storing the null that
 * hideDialog returns.
 */
package com.pelberel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pelberel.android.R;

/**
 * Toasts and the three waiting dialogs (loading, tip, control). Each dialog is held once: showing
 * it again replaces the one already shown, and hiding it dismisses whatever is shown.
 */
public class MessageHelper {

	/**
	 * Static, so one reference per kind is shared by every caller across activities; null when
	 * none is held.
	 */
	private static Dialog loadingDialog;
	private static Dialog tipDialog;
	private static Dialog controlDialog;

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showCenteredToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showLoading(Activity activity) {
		loadingDialog = showDialog(loadingDialog, activity, R.layout.dialog_loading, null);
	}

	public static void hideLoading(Activity activity) {
		loadingDialog = hideDialog(loadingDialog);
	}

	public static void showTipDialog(Activity activity, String text) {
		tipDialog = showDialog(tipDialog, activity, R.layout.dialog_custom_tip, text);
	}

	public static void hideTipDialog(Activity activity) {
		tipDialog = hideDialog(tipDialog);
	}

	public static void showControlDialog(Activity activity, String title) {
		controlDialog = showDialog(controlDialog, activity, R.layout.dialog_control, title);
	}

	public static void hideControlDialog(Activity activity) {
		controlDialog = hideDialog(controlDialog);
	}

	/**
	 * Clears all three fields, so a later show of any kind starts from nothing.
	 */
	public static void hideAllDialogs() {
		loadingDialog = hideDialog(loadingDialog);
		tipDialog = hideDialog(tipDialog);
		controlDialog = hideDialog(controlDialog);
	}

	private static Dialog showDialog(Dialog shown, Activity activity, int layoutId, String text) {
		// Dismissing first keeps at most one dialog of this kind on screen. The caller drops the
		// old reference when it stores the returned one.
		hideDialog(shown);
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		// Null text keeps the layout's own text. Otherwise the layout must contain a TextView with
		// id loading_text, for the tip and control layouts alike.
		if (text != null) {
			((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
		}
		dialog.show();
		return dialog;
	}

	private static Dialog hideDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Always null, so callers assign the result to clear their field whether or not the dialog
		// was showing.
		return null;
	}
}
