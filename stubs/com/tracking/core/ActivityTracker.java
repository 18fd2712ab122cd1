// Stand-in for com.tracking.core.ActivityTracker, an image loader tied to an activity's life: loadImage fetches
// the URL on a worker thread, decodes it and sets it on the view on the main thread; with the cache enabled the
// decoded images are kept in memory. Loads asked for while paused wait for resume; destroy stops the work.
package com.tracking.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

	public ActivityTracker(Activity activity) {
	}

	public void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	public void loadImage(final String url, final ImageView view) {
		if (url == null || url.length() == 0 || view == null || executor.isShutdown()) {
			return;
		}
		requested.put(view, url);
		if (paused) {
			waiting.add(new Object[] { url, view });
			return;
		}
		Bitmap cached = cacheEnabled ? cache.get(url) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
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
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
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
				loadImage((String) load[0], (ImageView) load[1]);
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
