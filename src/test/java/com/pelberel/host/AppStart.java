package com.pelberel.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its users do (README, "Start the app"); not part of the test run.
 * -Dsteps="type edt_user NAME; type edt_pass PASSWORD; tap btn_login; locate 39.99 116.48 北京市 朝阳区 望京街 望京SOHO; pick calendar 2026-12-15; wait 2000; back"
 * (elsewhere PATH K=V&K=V: another phone posts to the server)
 * "picture FILE" answers the picture chooser the app opened with that image file.
 * -Ddata=FILE names another data file for the vehicle server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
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
					String[] at = word[2].split("\\s+", 2);
					if (at.length > 1) {
						host.locate(Double.parseDouble(word[1]), Double.parseDouble(at[0]), at[1]);
					} else {
						host.locate(Double.parseDouble(word[1]), Double.parseDouble(at[0]));
					}
				} else if ("contact".equals(word[0])) {
					host.contact(word[1], word[2]);
				} else if ("swipe".equals(word[0])) {
					host.swipe(word[1], Integer.parseInt(word[2]));
				} else if ("scroll".equals(word[0])) {
					host.scroll(word[1]);
				} else if ("row".equals(word[0])) {
					host.row(word[1], Integer.parseInt(word[2]));
				} else if ("hold".equals(word[0])) {
					host.hold(word[1], Integer.parseInt(word[2]));
				} else if ("pick".equals(word[0])) {
					host.pick(word[1], word[2]);
				} else if ("drag".equals(word[0])) {
					String[] arg = word[2].split("\\s+");
					host.drag(word[1], Integer.parseInt(arg[0]), Integer.parseInt(arg[1]), Integer.parseInt(arg[2]));
				} else if ("rate".equals(word[0])) {
					host.rate(word[1], Integer.parseInt(word[2]));
				} else if ("answer".equals(word[0])) {
					host.answer(word[1]);
				} else if ("push".equals(word[0])) {
					host.push(step.trim().substring(4).trim());
				} else if ("elsewhere".equals(word[0])) {
					System.out.println(host.elsewhere(word[1], word.length > 2 ? word[2] : ""));
				} else if ("picture".equals(word[0])) {
					host.picture(word[1]);
				} else if ("back".equals(word[0])) {
					host.back();
				} else if ("wait".equals(word[0])) {
					host.wait(Integer.parseInt(word[1]));
					host.settle();
				} else {
					System.out.println("steps: tap ID, type ID TEXT, row ID N, hold ID N, swipe ID N, drag ID N DX DY, scroll ID, pick ID DATE, rate ID STARS, answer positive|negative|neutral, contact NAME PHONE, picture FILE, push JSON, locate LAT LNG [PLACE], elsewhere PATH K=V&K=V, back, wait MS");
				}
				System.out.println(host.screen());
			}
		} finally {
			host.stop();
		}
	}
}
