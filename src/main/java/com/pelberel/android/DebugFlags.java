/*
 * Holds a single compile-time constant, DEBUG, set to true.
 */
package com.pelberel.android;

public final class DebugFlags {
	
	public static final boolean DEBUG = true;
}
