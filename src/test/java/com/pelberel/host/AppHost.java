package com.pelberel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vehicleportal.VehicleServer;

/**
 * Robolectric as the app's host: starts the vehicle server stand-in, launches the app from its
 * launcher intent, follows the activities it starts, and lets a user (or a test) tap, type, go back
 * and read the screen.
 */
public class AppHost {

	public final VehicleServer server;
	public Activity activity;
	private final List<Activity> started = new ArrayList<Activity>();
	private int toastsSeen;
	/** The intents the app sent to other apps (a map app, a browser...), oldest first. */
	public final List<Intent> outside = new ArrayList<Intent>();
	private int outsideSeen;

	public AppHost(String dataFile) throws Exception {
		File file = new File(dataFile == null ? VehicleServer.DEFAULT_DATA : dataFile);
		server = new VehicleServer(file);
		PlaceSearchShadow.load(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		server.start(0);
		server.useAsProxy();
	}

	/**
	 * A copy of the default data file (a temporary file) where the first user's fields are set:
	 * pairs of a key ("carOnline", or "answers./tbox/stations" for a stored answer) and its value.
	 */
	public static String userData(Object... pairs) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(VehicleServer.DEFAULT_DATA).toPath()),
				StandardCharsets.UTF_8));
		JSONObject user = data.getJSONArray("users").getJSONObject(0);
		for (int i = 0; i < pairs.length; i += 2) {
			String[] key = ((String) pairs[i]).split("\\.", 2);
			(key.length > 1 ? user.getJSONObject(key[0]) : user).put(key[key.length - 1], pairs[i + 1]);
		}
		File file = File.createTempFile("vehicle-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/** The requests the server had for path, oldest first. */
	public List<java.util.Map<String, String>> requests(String path) {
		List<java.util.Map<String, String>> found = new ArrayList<java.util.Map<String, String>>();
		synchronized (server) {
			for (java.util.Map<String, String> r : server.requests) {
				if (path.equals(r.get("path"))) {
					found.add(r);
				}
			}
		}
		return found;
	}

	public void stop() {
		for (Activity a : started) {
			a.finish();
		}
		server.stop();
	}

	/** Starts the activity the launcher starts, then lets the screen settle. */
	public AppHost launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(intent);
		settle();
		return this;
	}

	private void start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			activity = Robolectric.buildActivity(cls, intent).setup().get();
			started.add(activity);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs what is due on the main looper and follows the activities the app starts. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				outside.add(next);
				continue;
			}
			start(next);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// back to an earlier activity when the current one has finished
		while (activity.isFinishing() && started.indexOf(activity) > 0) {
			activity = started.get(started.indexOf(activity) - 1);
		}
	}

	/** Lets time pass on the app's clock (delayed messages run), with real time for the server. */
	public void wait(int ms) {
		for (int passed = 0; passed < ms; passed += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			idle();
			sleep(5);
		}
	}

	/** Idles until the server's answers are in: no request thread left, nothing new for a while. */
	public void settle() {
		for (int quiet = 0, round = 0; quiet < 25 && round < 1000; round++) {
			quiet = shadowOf(Looper.getMainLooper()).isIdle() && !requestRunning() ? quiet + 1 : 0;
			idle();
			sleep(10);
		}
	}

	/** The app's HTTP stand-in posts on plain worker threads. */
	private static boolean requestRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getName().matches("Thread-\\d+")) {
				return true;
			}
		}
		return false;
	}

	private static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public View view(String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View found = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		if (found == null) {
			found = activity.getWindow().getDecorView().findViewById(id);
		}
		if (found == null) {
			throw new IllegalArgumentException("no view " + idName + " on the screen\n" + screen());
		}
		return found;
	}

	public String text(String idName) {
		return ((TextView) view(idName)).getText().toString();
	}

	/** A user takes a moment for each step: the app's clock moves on meanwhile. */
	public AppHost tap(String idName) {
		wait(1000);
		view(idName).performClick();
		settle();
		return this;
	}

	public AppHost type(String idName, String text) {
		wait(1000);
		((EditText) view(idName)).setText(text);
		idle();
		return this;
	}

	/** Taps row N of a list; the list's header rows count, as the list counts them. */
	public AppHost row(String idName, int position) {
		wait(1000);
		AdapterView<?> list = (AdapterView<?>) view(idName);
		list.performItemClick(rowView(list, position), position, list.getItemIdAtPosition(position));
		settle();
		return this;
	}

	/** Presses row N of a list long. */
	public AppHost hold(String idName, int position) {
		wait(1000);
		AdapterView<?> list = (AdapterView<?>) view(idName);
		View row = rowView(list, position);
		if (list.getOnItemLongClickListener() != null) {
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		} else {
			row.performLongClick();
		}
		settle();
		return this;
	}

	private static View rowView(AdapterView<?> list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return row != null ? row : list.getAdapter().getView(position, null, list);
	}

	/** Presses a button of the alert dialog shown: positive, negative or neutral. */
	public AppHost answer(String button) {
		wait(1000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton("positive".equals(button) ? AlertDialog.BUTTON_POSITIVE
				: "negative".equals(button) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
		settle();
		return this;
	}

	/** The back key, as the system delivers it. */
	public AppHost back() {
		wait(1000);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
		return this;
	}

	/** A location fix from the device's network provider, as the system would deliver it. */
	public AppHost locate(double latitude, double longitude) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(10);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(location);
		settle();
		return this;
	}

	public String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the visible views (id name: text), the dialog shown, and the new toasts. */
	public String screen() {
		StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " (finished)" : "") + "\n");
		describe(activity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("-- dialog\n");
			describe(dialog.getWindow().getDecorView(), out);
		}
		for (; outsideSeen < outside.size(); outsideSeen++) {
			out.append("-- to another app: ").append(outside.get(outsideSeen).toUri(0)).append('\n');
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	private void describe(View v, StringBuilder out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
					? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
			out.append(name).append(": ").append(((TextView) v).getText().toString().replace('\n', ' '))
					.append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
