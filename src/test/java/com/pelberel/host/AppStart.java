package com.pelberel.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app the way its users do (README, "Start the app"); not part of the test run.
 * -Dsteps="type edt_user NAME; type edt_pass PASSWORD; tap btn_login; locate 39.99 116.48; wait 2000; back"
 * -Ddata=FILE names another data file for the vehicle server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceSearchShadow.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHost host = new AppHost(System.getProperty("data"));
		try {
			host.launch();
			host.wait(3500);
			host.settle();
			System.out.println(host.screen());
			for (String step : System.getProperty("steps", "").split(";")) {
				String[] word = step.trim().split("\\s+", 3);
				if (word[0].isEmpty()) {
					continue;
				}
				System.out.println("> " + step.trim());
				if ("tap".equals(word[0])) {
					host.tap(word[1]);
				} else if ("type".equals(word[0])) {
					host.type(word[1], word.length > 2 ? word[2] : "");
				} else if ("locate".equals(word[0])) {
					host.locate(Double.parseDouble(word[1]), Double.parseDouble(word[2]));
				} else if ("row".equals(word[0])) {
					host.row(word[1], Integer.parseInt(word[2]));
				} else if ("hold".equals(word[0])) {
					host.hold(word[1], Integer.parseInt(word[2]));
				} else if ("answer".equals(word[0])) {
					host.answer(word[1]);
				} else if ("back".equals(word[0])) {
					host.back();
				} else if ("wait".equals(word[0])) {
					host.wait(Integer.parseInt(word[1]));
					host.settle();
				} else {
					System.out.println("steps: tap ID, type ID TEXT, row ID N, hold ID N, answer positive|negative|neutral, locate LAT LNG, back, wait MS");
				}
				System.out.println(host.screen());
			}
		} finally {
			host.stop();
		}
	}
}
