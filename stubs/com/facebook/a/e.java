/*
 * Stands in for the Facebook SDK's obfuscated client class com.facebook.a.e (a sign-in service; no
 * registry serves it under this name). There is no Facebook service here: as the Umeng stand-in does,
 * it answers what the system property facebook.answer gives, for both calls; without it both fail
 * with an IOException.
 */
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class e {

	/** Ends the signed-in session; returns the service's answer. */
	public String b(Context context) throws IOException {
		return answer();
	}

	/** A request to graphPath with parameters by httpMethod; returns the service's answer. */
	public String b(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		return answer();
	}

	private static String answer() throws IOException {
		String answer = System.getProperty("facebook.answer");
		if (answer == null) {
			throw new IOException("no Facebook service");
		}
		return answer;
	}
}
