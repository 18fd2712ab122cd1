/*
 * Turns off Logger and Push logging and initialises Push at startup, and holds the token and
 * logged-in flag in memory for the process.
 */
package com.pelberel.app;

import android.app.Application;

import com.e.log.Logger;
import com.evlalio.push.Push;

/**
 * 系统应用类
 * 
 * 
 */
public class MApplication extends Application {

	private String token;
	/**
	 * Set true by AutoLoginCallback after a successful automatic login, and not saved anywhere
	 * else here.
	 */
	private boolean loggedIn;

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.setEnabled(false);
		Push.doLogable(false);
		Push.init(this);
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
