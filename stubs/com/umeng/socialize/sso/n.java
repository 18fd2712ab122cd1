// Stand-in for the Umeng social SDK's obfuscated sso.n, the single-sign-on handler the app registers.
package com.umeng.socialize.sso;

public class n extends ae {

	public n() {
		// a request code apart from the 0 to 4 that the app uses itself
		super(5657);
	}
}
