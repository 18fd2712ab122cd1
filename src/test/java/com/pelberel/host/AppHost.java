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
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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

	public AppHost(String dataFile) throws Exception {
		server = new VehicleServer(new File(dataFile == null ? VehicleServer.DEFAULT_DATA : dataFile));
		server.start(0);
		server.useAsProxy();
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
		Dialog dialog = shownDialog();
		View found = dialog != null ? dialog.findViewById(id) : null;
		if (found == null) {
			found = activity.getWindow().getDecorView().findViewById(id);
		}
		if (found == null) {
			throw new IllegalArgumentException("no view " + idName + " on the screen\n" + screen());
		}
		return found;
	}

	/** The dialog opened last of those still showing (a loading dialog may have come and gone since). */
	private static Dialog shownDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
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

	/**
	 * Picks a date (yyyy-MM-dd) in a calendar: moves with its month buttons (&lt; and &gt;) to the date's
	 * month, then taps the day, if that day can be picked.
	 */
	public AppHost pick(String idName, String date) {
		wait(1000);
		ViewGroup calendar = (ViewGroup) view(idName);
		String month = date.substring(0, 7);
		for (int moves = 0; moves < 120; moves++) {
			String shown = null;
			for (TextView t : texts(calendar)) {
				shown = t.getText().toString().matches("\\d{4}-\\d{2}") ? t.getText().toString() : shown;
			}
			if (month.equals(shown)) {
				break;
			}
			for (TextView t : texts(calendar)) {
				if (t.getText().toString().equals(month.compareTo(shown) < 0 ? "<" : ">")) {
					t.performClick();
					break;
				}
			}
			settle();
		}
		String day = String.valueOf(Integer.parseInt(date.substring(8)));
		for (TextView t : texts(calendar)) {
			if (t.getText().toString().equals(day) && t.hasOnClickListeners()) {
				t.performClick();
				break;
			}
		}
		settle();
		return this;
	}

	/** Gives N stars on a rating bar, as the user's touch on the Nth star does. */
	public AppHost rate(String idName, int stars) {
		wait(1000);
		((RatingBar) view(idName)).setRating(stars);
		idle();
		return this;
	}

	private static List<TextView> texts(View v) {
		List<TextView> found = new ArrayList<TextView>();
		if (v instanceof TextView) {
			found.add((TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return found;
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
		Dialog dialog = shownDialog();
		if (dialog != null) {
			out.append("-- dialog\n");
			describe(dialog.getWindow().getDecorView(), out);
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
