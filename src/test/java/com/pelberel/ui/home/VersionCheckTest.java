/*
 * Opens the More tab through AppHost, with either the server's default data or that data with its
 * upgrade answer replaced. Each test taps rl_version_check and checks the toast shown and the
 * request the server recorded.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelberel.host.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import vehicleportal.VehicleServer;

/** The version check row of the More tab, for each answer of /upgrade. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * A non-null answer copies the default data file into a temp file with "upgrade" replaced by
	 * the parsed answer; that path goes to AppHost, and deleteOnExit removes the file when the JVM
	 * ends.
	 */
	private void openMoreTab(String upgradeAnswer) throws Exception {
		String dataFile = null;
		if (upgradeAnswer != null) {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(VehicleServer.DEFAULT_DATA).toPath()),
					StandardCharsets.UTF_8));
			data.put("upgrade", new JSONObject(upgradeAnswer));
			File file = File.createTempFile("vehicle-data", ".json");
			file.deleteOnExit();
			Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
			dataFile = file.getPath();
		}
		host = new AppHost(dataFile).logIn().tap("more_rd_btn");
	}

	@Test
	public void upToDateIsToldWithTheVersionSent() throws Exception {
		openMoreTab(null);
		host.tap("rl_version_check");
		assertEquals("当前已是最新版本", host.lastToast());
		// The tap's /upgrade request is the last one the server recorded.
		Map<String, String> sent = host.server.requests.get(host.server.requests.size() - 1);
		assertEquals("/upgrade", sent.get("path"));
		assertEquals("1", sent.get("client_version"));
		assertEquals("m5tubro", sent.get("app_type"));
	}

	@Test
	public void newerVersionAndNoAnswerShowNothingOfTheApp() throws Exception {
		openMoreTab("{\"result\":\"1\",\"message\":\"发现新版本\",\"data\":{\"version\":\"1.1\"}}");
		// An unchanged toast count shows the newer-version answer raised no toast.
		int toasts = ShadowToast.shownToastCount();
		host.tap("rl_version_check");
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(host.view("iv_new_version").isShown());

		// The second tap runs with the proxy port set to 1, the no-answer case of the test name;
		// useAsProxy is called only after that tap.
		System.setProperty("http.proxyPort", "1");
		host.tap("rl_version_check");
		host.server.useAsProxy();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
