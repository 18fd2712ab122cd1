package com.pelberel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	/** What the app asked other apps to do (a map app, the dialer, a browser), in order. */
	public final List<Intent> outside = new ArrayList<Intent>();
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();
	private String[] contactPicked;
	private int toastsSeen;
	private int outsideSeen;
	/** The app's clock (elapsed realtime) at the last location fix. */
	private long lastFix = Long.MIN_VALUE / 2;
	private final int serverPort;

	public AppHost(String dataFile) throws Exception {
		// nineoldandroids keeps running animations in statics, so an earlier test's app leaves its
		// own behind (seen keeping a list row's collapse from ending): the new app starts without.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		// and the places an earlier test gave the geocoder
		HostGeocoder.reset();
		File file = new File(dataFile == null ? VehicleServer.DEFAULT_DATA : dataFile);
		HostGeocoder.load(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		server = new VehicleServer(file);
		serverPort = server.start(0);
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
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			activity = controller.get();
			controllers.put(activity, controller);
			started.add(activity);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app and lets the splash pass. */
	public AppHost pastSplash() {
		launch();
		wait(3500);
		settle();
		return this;
	}

	/** Starts the app and logs in as the data file's user wangli, as a user does. */
	public AppHost logIn() {
		return pastSplash().signIn();
	}

	/** On the login screen: types the data file's user wangli and her password, and taps login. */
	public AppHost signIn() {
		return type("edt_user", "wangli").type("edt_pass", "drive2026").tap("btn_login");
	}

	/** The requests the app posted to the server with this path, in order. */
	public List<Map<String, String>> posted(String path) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : server.requests) {
			if (path.equals(r.get("path"))) {
				found.add(r);
			}
		}
		return found;
	}

	/** Whether the fragment with this tag is on the screen of the app's activity. */
	public boolean shows(String tag) {
		android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) activity)
				.getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && f.isVisible();
	}

	/** The last request the app posted to the server with this path, or null if none. */
	public Map<String, String> lastPosted(String path) {
		List<Map<String, String>> found = posted(path);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	/** Runs what is due on the main looper and follows the activities the app starts. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			if (next.getComponent() == null
					|| !next.getComponent().getPackageName().equals(activity.getPackageName())) {
				outside.add(next);
				continue;
			}
			endIfNoHistory(activity);
			start(next);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// back to an earlier activity when the current one has finished
		while (activity.isFinishing() && started.indexOf(activity) > 0) {
			activity = started.get(started.indexOf(activity) - 1);
		}
	}

	/** The system ends an activity that the manifest keeps out of the history once the user leaves it. */
	private static void endIfNoHistory(Activity a) {
		try {
			if ((a.getPackageManager().getActivityInfo(a.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
				a.finish();
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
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
		if (found != null && (!found.isShown() || onOtherPage(found))) {
			// rows of a list and pages of a pager repeat their ids: take the one that is shown
			View shown = shownView(activity.getWindow().getDecorView(), id);
			found = shown != null ? shown : found;
		}
		if (found == null) {
			throw new IllegalArgumentException("no view " + idName + " on the screen\n" + screen());
		}
		return found;
	}

	private static View shownView(View v, int id) {
		if (!v.isShown() || offPage(v)) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shownView(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * A ViewPager lays out the pages it keeps side by side: only its current page is on the screen
	 * (where the pager scrolls to; Robolectric draws no frames, so a smooth scroll stays where it began).
	 */
	private static boolean offPage(View v) {
		if (!(v.getParent() instanceof ViewPager)) {
			return false;
		}
		ViewPager pager = (ViewPager) v.getParent();
		int x = pager.getPaddingLeft() + pager.getCurrentItem()
				* (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin());
		return x < v.getLeft() || x >= v.getRight();
	}

	private static boolean onOtherPage(View v) {
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (offPage(v)) {
				return true;
			}
		}
		return false;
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
		settle();
		return this;
	}

	/** Taps row N of a list; the list's header rows count, as the list counts them. */
	public AppHost row(String idName, int position) {
		wait(1000);
		AdapterView<?> list = list(view(idName));
		list.performItemClick(rowView(list, position), position, list.getItemIdAtPosition(position));
		settle();
		return this;
	}

	/** Presses row N of a list long. */
	public AppHost hold(String idName, int position) {
		wait(1000);
		AdapterView<?> list = list(view(idName));
		View row = rowView(list, position);
		if (list.getOnItemLongClickListener() != null) {
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		} else {
			row.performLongClick();
		}
		settle();
		return this;
	}

	/** Swipes row N of a list, or page N of a pager (its current page), from right to left with a finger. */
	public AppHost swipe(String idName, int position) {
		wait(1000);
		View list = view(idName);
		boolean pager = list instanceof ViewPager;
		View row = pager ? (((ViewPager) list).getCurrentItem() == position ? list : null)
				: ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
		if (row == null) {
			throw new IllegalArgumentException((pager ? "page " : "row ") + position + " of " + idName + " is not on the screen\n" + screen());
		}
		float y = pager ? list.getHeight() / 2f : row.getTop() + row.getHeight() / 2f;
		drag(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.2f, y);
		wait(500);
		settle();
		return this;
	}

	/** Drags a list up with a finger towards its end, and lets it come to rest. */
	public AppHost scroll(String idName) {
		wait(1000);
		View list = view(idName);
		drag(list, list.getWidth() / 2f, list.getHeight() * 0.9f, list.getWidth() / 2f, list.getHeight() * 0.1f);
		wait(1500);
		settle();
		return this;
	}

	/** A finger moves from (x0, y0) to (x1, y1), in v's own coordinates, in ten steps. */
	private void drag(View v, float x0, float y0, float x1, float y1) {
		long down = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
			v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	/**
	 * Picks a contact in the phone picker the app opened: the app is paused while the picker shows
	 * and gets the contact's name and number back, as from the system's contacts.
	 */
	public AppHost contact(String name, String phone) {
		wait(1000);
		if (contactPicked == null) {
			ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
				@Override
				public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
					MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER });
					cursor.addRow(contactPicked);
					return cursor;
				}

				@Override
				public boolean onCreate() {
					return true;
				}

				@Override
				public String getType(Uri uri) {
					return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
				}

				@Override
				public Uri insert(Uri uri, ContentValues values) {
					return null;
				}

				@Override
				public int delete(Uri uri, String selection, String[] args) {
					return 0;
				}

				@Override
				public int update(Uri uri, ContentValues values, String selection, String[] args) {
					return 0;
				}
			});
		}
		contactPicked = new String[] { name, phone };
		ActivityController<? extends Activity> controller = controllers.get(activity);
		controller.pause();
		shadowOf(activity).receiveResult(outside.get(outside.size() - 1), Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")));
		controller.resume();
		settle();
		return this;
	}

	/** Drags a finger from the middle of row N of a list by DX, DY dp, then lifts it. */
	public AppHost drag(String idName, int position, int dx, int dy) {
		wait(1000);
		AdapterView<?> list = list(view(idName));
		View row = rowView(list, position);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
		float density = activity.getResources().getDisplayMetrics().density;
		drag(activity.getWindow().getDecorView(), x, y, x + dx * density, y + dy * density);
		wait(300);
		settle();
		return this;
	}

	/** A list, or the first list inside the view (a pull-to-refresh frame holds one). */
	private static AdapterView<?> list(View v) {
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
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

	/** A push message as the push service broadcasts it; the notification it posts, if any, is tapped. */
	public AppHost push(String json) {
		wait(1000);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification before = shadowOf(manager).getNotification(0);
		activity.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", json));
		settle();
		Notification posted = shadowOf(manager).getNotification(0);
		if (posted != null && posted != before) {
			try {
				posted.contentIntent.send();
			} catch (PendingIntent.CanceledException e) {
				throw new IllegalStateException(e);
			}
			settle();
		}
		return this;
	}

	/** A picture chosen: the gallery the app opened (and the cropper it hands on to) answer with the file. */
	public AppHost picture(String file) {
		wait(1000);
		Uri picture = Uri.fromFile(new File(file).getAbsoluteFile());
		ShadowActivity.IntentForResult asked;
		while ((asked = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			if (asked.intent.getComponent() == null) {
				shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(picture));
				idle();
			}
		}
		settle();
		return this;
	}

	/** The back key, as the system delivers it: to the dialog shown, else to the activity. */
	public AppHost back() {
		wait(1000);
		// a dialog shown has the key first
		Dialog dialog = shownDialog();
		if (dialog != null) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			settle();
			return this;
		}
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
		return this;
	}

	/** Another phone posts a form (k=v&k=v) to the server, e.g. the same user changes the password there. */
	public String elsewhere(String path, String form) throws java.io.IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + serverPort
				+ "/servlet" + path).openConnection(java.net.Proxy.NO_PROXY);
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		for (String pair : form.isEmpty() ? new String[0] : form.split("&")) {
			String[] kv = pair.split("=", 2);
			body.append(body.length() > 0 ? "&" : "").append(java.net.URLEncoder.encode(kv[0], "UTF-8"))
					.append('=').append(java.net.URLEncoder.encode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
		String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		settle();
		return answer;
	}

	/**
	 * A location fix, and the place there as the device's geocoder names it: its words, largest
	 * first, e.g. "北京市 朝阳区 望京街 望京SOHO".
	 */
	public AppHost locate(double latitude, double longitude, String place) {
		HostGeocoder.put(latitude, longitude, place);
		return locate(latitude, longitude);
	}

	/**
	 * A location fix from the device's network provider, as the system would deliver it: not before
	 * the longest interval that a listener asked for has passed since the last fix.
	 */
	public AppHost locate(double latitude, double longitude) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		long interval = 0;
		for (LocationRequest request : shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER)) {
			interval = Math.max(interval, request.getMinUpdateIntervalMillis());
		}
		wait((int) Math.max(0, lastFix + interval - SystemClock.elapsedRealtime()));
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(10);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		lastFix = SystemClock.elapsedRealtime();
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
		for (; outsideSeen < outside.size(); outsideSeen++) {
			out.append("-- intent: ").append(outside.get(outsideSeen).getAction()).append(' ')
					.append(outside.get(outsideSeen).getData()).append('\n');
		}
		return out.toString();
	}

	private void describe(View v, StringBuilder out) {
		if (!v.isShown() || offPage(v)) {
			return;
		}
		boolean check = v instanceof CompoundButton;
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
				? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
		if (v instanceof TextView && (check || ((TextView) v).getText().length() > 0)) {
			out.append(name).append(": ").append(check ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") : "")
					.append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
		}
		String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
		if (url != null && url.startsWith("http")) {
			// Robolectric's WebView loads nothing: the page is fetched as the device would, its text shown
			try (java.io.InputStream in = new java.net.URL(url).openStream()) {
				out.append(name).append(": ").append(url).append(' ').append(new String(in.readAllBytes(),
						StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
			} catch (java.io.IOException e) {
				out.append(name).append(": ").append(url).append(' ').append(e).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
