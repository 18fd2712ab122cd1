package com.pelberel.host;

import org.junit.After;
import org.junit.Before;

/** A test that starts from the main screen, logged in as the data file's user wangli. */
public abstract class LoggedInTest {

	protected AppHost host;

	@Before
	public void logIn() throws Exception {
		host = new AppHost(null).logIn();
	}

	@After
	public void stopHost() {
		host.stop();
	}
}
