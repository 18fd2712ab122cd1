/*
 * Single-method contract; CallbackHolder stores one instance of it so other code can fetch it.
 */
package com.pelberel.ui.callback;

public interface Callback {
	void onRefresh();
}
