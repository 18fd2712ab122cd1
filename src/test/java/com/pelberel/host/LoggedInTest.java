package com.pelberel.host;

import org.junit.Before;

/** A test that starts from the main screen, logged in as the data file's user wangli. */
public abstract class LoggedInTest extends HostTest {

	@Before
	public void logIn() throws Exception {
		host.logIn();
	}
}
