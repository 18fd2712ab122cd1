// Stand-in for the Umeng social SDK's obfuscated a.a_2, the exception a failed sign-in reports.
package com.umeng.socialize.a;

public class a_2 extends Exception {

	public a_2(String message) {
		super(message);
	}
}
