// Stand-in for the Umeng social SDK's obfuscated sso.ae, a single-sign-on handler that answers the activity result of its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class ae {

	final int requestCode;

	ae(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * The stand-in signs in without another app, so no activity result is awaited.
	 */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
