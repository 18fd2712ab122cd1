/*
 * Stands in for the HTTP client library's com.android.http.HttpRequestManager (no registry serves
 * it): a small working replacement. Each post is a real POST over java.net.HttpURLConnection on a
 * worker thread, form fields url-encoded, or multipart/form-data when files go; the answer reaches
 * the HttpResponseHandler (may be null) on the main looper. What addParam collects goes with the
 * next request, then is cleared.
 */
package com.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequestManager {

	private static HttpRequestManager instance;

	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private int timeout;

	public static synchronized HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
		return instance;
	}

	/** Connect and read timeout in milliseconds (0: none). */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public synchronized void addParam(String key, String value) {
		params.put(key, value);
	}

	/** Posts the collected params plus key=value; an empty key adds nothing. */
	public void post(String url, String key, String value, HttpResponseHandler handler) {
		Map<String, String> fields = new HashMap<String, String>();
		if (key != null && key.length() > 0) {
			fields.put(key, value);
		}
		post(url, fields, null, handler);
	}

	public void post(String url, Map<String, String> fields, HttpResponseHandler handler) {
		post(url, fields, null, handler);
	}

	public void post(String url, String key, File file, HttpResponseHandler handler) {
		Map<String, File> files = new HashMap<String, File>();
		files.put(key, file);
		post(url, null, files, handler);
	}

	/** files null: url-encoded form; otherwise multipart (a null file is left out). */
	public void post(final String url, Map<String, String> fields, final Map<String, File> files,
			final HttpResponseHandler handler) {
		final Map<String, String> all = new LinkedHashMap<String, String>();
		synchronized (this) {
			all.putAll(params);
			params.clear();
		}
		if (fields != null) {
			all.putAll(fields);
		}
		final int ms = timeout;
		new Thread() {
			@Override
			public void run() {
				send(url, all, files, ms, handler);
			}
		}.start();
	}

	private static void send(String url, Map<String, String> fields, Map<String, File> files,
			int timeout, final HttpResponseHandler handler) {
		Throwable error = null;
		String body;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (files == null) {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> e : fields.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			} else {
				String boundary = "----form" + System.nanoTime();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				OutputStream out = conn.getOutputStream();
				for (Map.Entry<String, String> e : fields.entrySet()) {
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
							+ (e.getValue() == null ? "" : e.getValue()) + "\r\n");
				}
				for (Map.Entry<String, File> e : files.entrySet()) {
					File file = e.getValue();
					if (file == null) {
						continue;
					}
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
					InputStream in = new FileInputStream(file);
					copy(in, out);
					in.close();
					write(out, "\r\n");
				}
				write(out, "--" + boundary + "--\r\n");
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				copy(in, buf);
				in.close();
			}
			body = buf.toString("UTF-8");
			if (status / 100 != 2) {
				error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
			}
			conn.disconnect();
		} catch (IOException e) {
			error = e;
			body = e.getMessage();
		}
		if (handler == null) {
			return;
		}
		final Throwable failure = error;
		final String content = body;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure == null) {
					handler.onSuccess(content);
				} else {
					handler.onFailure(failure, content);
				}
			}
		});
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
