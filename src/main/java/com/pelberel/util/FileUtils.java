package com.pelberel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.e.log.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Files of the app on external storage (Android/data/com.pelberel.android/cache), where shared
 * images can be read by other apps too.
 */
public class FileUtils {

	/**
	 * The file path behind a gallery (content://) or file:// Uri; null when the gallery has none.
	 */
	public static String getPathFromUri(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * A file of the given name in the cache folder, which is created when missing.
	 */
	public static File getCacheFile(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"Android/data/com.pelberel.android/cache");
		dir.mkdirs();
		return new File(dir, name);
	}

	/**
	 * Keeps a Serializable value (a list of beans) under a key such as a request path.
	 */
	public static void saveCache(String key, Object value) {
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(cacheFile(key));
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(value);
			out.close();
		} catch (Exception e) {
			Logger.error("saveCache " + key, e);
		} finally {
			closeQuietly(fileOut);
		}
	}

	/**
	 * The value saved under the key, or null when there is none, it cannot be read or it is no list of beans.
	 */
	public static Object loadCache(String key) {
		File file = cacheFile(key);
		if (!file.exists()) {
			return null;
		}
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(file);
			ObjectInputStream in = new ObjectInputStream(fileIn) {
				// Other apps can write to this folder, so only the cached lists of beans are read.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!"java.util.ArrayList".equals(name) && !name.startsWith("com.pelberel.bean.")) {
						throw new InvalidClassException(name, "not a cached type");
					}
					return super.resolveClass(desc);
				}
			};
			Object value = in.readObject();
			in.close();
			return value;
		} catch (Exception e) {
			Logger.error("loadCache " + key, e);
			return null;
		} finally {
			closeQuietly(fileIn);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	private static File cacheFile(String key) {
		return getCacheFile(key.replace('/', '_') + ".cache");
	}
}
