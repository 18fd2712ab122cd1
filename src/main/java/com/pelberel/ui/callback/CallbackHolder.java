/*
 * Keeps one Callback for the whole process. getInstance creates the holder on first use under a
 * class lock. getCallback returns null until setCallback stores one, and each later set replaces
 * the previous callback.
 */
package com.pelberel.ui.callback;

public class CallbackHolder {

	private Callback callback;

	public static CallbackHolder instance;

	private CallbackHolder() {

	}

	public static synchronized CallbackHolder getInstance() {
		if (instance == null) {
			instance = new CallbackHolder();
		}
		return instance;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Callback getCallback() {
		return callback;
	}
}
