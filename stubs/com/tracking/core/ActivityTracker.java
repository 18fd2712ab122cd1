// Stand-in for com.tracking.core.ActivityTracker, an image loader tied to an activity's life: loadImage fetches
// the URL on a worker thread, decodes it and sets it on the view on the main thread; with the cache enabled the
// decoded images are kept in memory. With rounding on (setRounded, read when loadImage is called) the image is
// shown clipped to a circle. Loads asked for while paused wait for resume; destroy stops the work.
package com.tracking.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityTracker {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	/** The last URL asked for each view, so a recycled view shows only its latest image. */
	private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

	private final List<Object[]> waiting = new ArrayList<Object[]>();

	private boolean cacheEnabled = true;

	private boolean paused;

	private boolean rounded;

	public ActivityTracker(Activity activity) {
	}

	public void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	public void loadImage(String url, ImageView view) {
		load(url, view, rounded);
	}

	private void load(final String url, final ImageView view, final boolean round) {
		if (url == null || url.length() == 0 || view == null || executor.isShutdown()) {
			return;
		}
		requested.put(view, url);
		if (paused) {
			waiting.add(new Object[] { url, view, round });
			return;
		}
		Bitmap cached = cacheEnabled ? cache.get(url) : null;
		if (cached != null) {
			view.setImageBitmap(round ? circle(cached) : cached);
			return;
		}
		final boolean keep = cacheEnabled;
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (keep) {
							cache.put(url, bitmap);
						}
						if (url.equals(requested.get(view))) {
							view.setImageBitmap(round ? circle(bitmap) : bitmap);
						}
					}
				});
			}
		});
	}

	/** The largest centred circle of the bitmap, transparent outside it. */
	static Bitmap circle(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
		return out;
	}

	static Bitmap fetch(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void resume() {
		paused = false;
		List<Object[]> pending = new ArrayList<Object[]>(waiting);
		waiting.clear();
		for (Object[] load : pending) {
			if (load[0].equals(requested.get(load[1]))) {
				load((String) load[0], (ImageView) load[1], (Boolean) load[2]);
			}
		}
	}

	public void pause() {
		paused = true;
	}

	public void destroy() {
		executor.shutdownNow();
		waiting.clear();
		cache.evictAll();
	}
}
