/*
 * Writes error and debug messages to the Android log, tagged with the simple class name of whoever
 * called the public method. Nothing is written until setEnabled(true), and each level can also be
 * switched off on its own. The tag comes from a fixed depth in the current thread's stack.
 */
package com.e.log;

import android.util.Log;

public class Logger {
	/**
	 * Off by default, so nothing is logged even though both level switches start on.
	 */
	private static boolean enabled=false;
	private static boolean errorEnabled=true;
	private static boolean debugEnabled=true;
	private static String tag="LogUtil";
	
	/*log error*/
	public static void error(String message) {
		if(enabled&&errorEnabled) {
			if (message == null) {
				message = "null";
			}
			Log.e(getClassSimpleName(getCallerElement()), message);
		}
	}
	
	/*log error with exception*/
	public static void error(String message, Exception e) {
		if(enabled&&errorEnabled) {
			if (message == null) {
				message = "null";
			}
			Log.e(getClassSimpleName(getCallerElement()), message + " "
					+ "\nException:" + (e==null?"null":e.getMessage()));
			if (e != null) {
				e.printStackTrace();
			}
		}
	}
	
	
	/*log debug*/
	public static void debug(String message) {
		if(enabled&&debugEnabled){
			if (message == null)
				message = "null";
			Log.d(getClassSimpleName(getCallerElement()), message);
		}
	}
	
	
	
	private static StackTraceElement getCallerElement(){
		// Index 4 assumes that only the stack machinery, this method and one public logging method
		// sit above the caller. An extra wrapper layer would name the wrong class.
		return Thread.currentThread().getStackTrace()[4];
	}
	
	
	private static String getClassSimpleName(StackTraceElement e){
		String fullName = e.getClassName();
		// For "com.x.Foo" this yields "Foo". A name without a dot gives index -1 + 1 = 0, so the
		// whole name is kept.
		return fullName.substring(fullName.lastIndexOf(".")+1);
	}
	
	
	public static void setErrorEnabled(boolean errorEnabled) {
		Logger.errorEnabled = errorEnabled;
	}
	
	public static void setDebugEnabled(boolean debugEnabled){
		Logger.debugEnabled = debugEnabled;
	}
	
	
	private static void setTag(String tag){
		Logger.tag="    "+tag;
	}
	
	/**
	 * 设置是否开启 log 
	 * @param enabled true 时输出日志
	 */
	public static void setEnabled(boolean enabled){
		Logger.enabled = enabled;
	}
	
}
