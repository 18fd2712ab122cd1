package com.pelberel.host;

import org.junit.After;
import org.junit.Before;

/** A test with the host and its server started for it; the app is not launched yet. */
public abstract class HostTest {

	protected AppHost host;

	@Before
	public void startHost() throws Exception {
		host = new AppHost(null);
	}

	@After
	public void stopHost() {
		host.stop();
	}
}
