/*
 * Stands in for the Facebook SDK's obfuscated error com.facebook.a.g (a sign-in service's error; no
 * registry serves it under this name).
 */
package com.facebook.a;

public class g extends RuntimeException {

	public g(String message) {
		super(message);
	}
}
