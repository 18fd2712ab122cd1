/*
 * Stands in for the Facebook SDK's obfuscated client class com.facebook.a.e (a sign-in service; no
 * registry serves it under this name). There is no Facebook service here: both calls fail with an
 * IOException; a test gives its own answers by overriding them.
 */
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class e {

	/** Ends the signed-in session; returns the service's answer. */
	public String b(Context context) throws IOException {
		throw new IOException("no Facebook service");
	}

	/** A request to graphPath with parameters by httpMethod; returns the service's answer. */
	public String b(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("no Facebook service");
	}
}
