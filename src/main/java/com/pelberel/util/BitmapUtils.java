/*
 * Decodes images downsampled to a size limit from files or streams, rotates them by EXIF or
 * media-store orientation, and loads them into ImageViews off the main thread; it also posts a
 * file as a multipart request, snapshots views and turns bitmaps into PNG bytes. Loading runs
 * showBitmap, then cancelPotentialLoad, then a BitmapWorkerTask whose decodeImage picks the stream
 * or file decoder, both of which size their sampling with calculateInSampleSize. A view and its
 * running task are linked through the AsyncDrawable set on the view, so a later call for the same
 * view can find that task and either keep it or cancel it.
 */
package com.pelberel.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapUtils {
	public static String	TAG	= BitmapUtils.class.getSimpleName();


    /**
     * 根据图片目标大小计算缩小比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Expects options already filled by a bounds-only decode. It takes the smaller of the two
        // rounded ratios, so the scaled image stays at or above the limit on the side that exceeds
        // it least. Example: 4000x3000 with limits 1000x1000 gives height ratio 3 and width ratio
        // 4, so the result is 3, which the decoder may round down to a power of two.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When both sides already fit, the sample size stays 1 and the image is decoded at full
        // size.
        if (height > maxHeight || width > maxWidth) {
            final int heightRatio = Math.round((float) height / (float) maxHeight);
            final int widthRatio = Math.round((float) width / (float) maxWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    /**
     * Decodes the file twice: once for its bounds, then for its pixels at the computed sample
     * size. BitmapFactory returns null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(String srcImg, int maxWidth, int maxHeight) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 将参数inJustDecodeBounds设置为true，表示解码器只会解析出Bitmap图片的宽度和高度的大小，而不会去分配存储像素的内存，这个过程会比较快。
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap and only fills outWidth and outHeight.
        BitmapFactory.decodeFile(srcImg, options);
        // 生成缩小比率的图片
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // 当inJustDecodeBounds设为false的时候才会分配存储像素的内存
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcImg, options);
        return bitmap;
    }
    

    /**
     * Returns null on any failure. The stream is closed whether decoding works or not.
     */
    public static Bitmap decodeSampledBitmapFromStream(InputStream inStream, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The whole stream is buffered so that both decode passes can read the same bytes,
            // which a stream consumed once could not supply; readStreamToBytes also closes the
            // stream.
            byte[] data = readStreamToBytes(inStream);
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if(inStream != null) {
        		try {
					inStream.close();
				} catch (IOException e) {
				}
        	}
        }
        return bitmap;
    }

    /**
     * rotate Bitmap according to Exif orientation
     */
    public static Bitmap rotateBitmapByExif(Bitmap bitmap, String filename, int orientation) {
        // read orientation from exif when none is given
    	if(orientation == -1) {
            ExifInterface exif = null;
			try {
				exif = new ExifInterface(filename);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// When the file can't be opened or has no orientation tag, orientation stays -1 and
			// the bitmap is returned unrotated.
			orientation = exif == null ? -1 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    	}
        int degree = 0;
        // EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees clockwise. Any other value,
        // including normal and the mirrored codes, leaves degree at 0.
        if (orientation == 6) degree = 90;
        else if (orientation == 3) degree = 180;
        else if (orientation == 8) degree = 270;
        // rotate bitmap to target degree
        if (degree != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree, ((float) bitmap.getWidth() / 2), ((float) bitmap.getHeight() / 2));
            // Produces a new bitmap and leaves the source unrecycled, so the caller owns both. For
            // 90 or 270 degrees the sides swap: a 4000x3000 bitmap with orientation 6 comes back
            // as 3000x4000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    /**
     * calculate Bitmap rotation matrix according to Exif
     */
    public static Matrix getRotationMatrix(Bitmap bitmap, String filename, int orientation) {
        // read orientation from exif when none is given
    	if(orientation == -1) {
            ExifInterface exif = null;
			try {
				exif = new ExifInterface(filename);
			} catch (IOException e) {
				e.printStackTrace();
			}
			orientation = exif == null ? -1 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    	}
        // Uses the same orientation mapping as rotateBitmapByExif but returns the matrix for the
        // caller to apply. With degree 0 it is a zero rotation, which leaves points unchanged.
        int degree = 0;
        if (orientation == 6) degree = 90;
        else if (orientation == 3) degree = 180;
        else if (orientation == 8) degree = 270;
        // build the rotation matrix for the target degree

            Matrix matrix = new Matrix();
            // The bitmap is used only for its centre, which is the pivot of the rotation.
            matrix.setRotate(degree, ((float) bitmap.getWidth() / 2), ((float) bitmap.getHeight() / 2));

        return matrix;
    }

    
    /**
     * read media store to get orientation, avoid some device exif is [-1|0] the real one always in media store
     */
    public static int getOrientationFromMediaStore(Context context, String filename, long dateTaken) {
        // Returns -1 when dateTaken is 0, when the query gives no cursor, or when no row matches.
        int orientation = -1;
        long size = new File(filename).length();
        ContentResolver contentResolver = context.getContentResolver();
        // dateTaken is in milliseconds and date_added in seconds, so only images added from 1000
        // seconds before the capture onward are read, newest first. Example: dateTaken 5,000,000
        // selects date_added >= 4000. The projection order puts orientation at index 0 and size at
        // index 1, and the loop reads them by those indexes.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.SIZE }, "date_added>=?",
                new String[] { String.valueOf((long) (dateTaken / 1000) - 1000) }, "date_added desc");
        if (cursor != null && dateTaken != 0 && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                // Rows match on byte size alone, and the newest matching row wins.
                if (cursor.getLong(1) == size) {
                    orientation = cursor.getInt(0);
                    break;
                }
            }
        }
        // The cursor is closed on every path, including when dateTaken is 0.
        if (cursor != null) {
            cursor.close();
        }
        return orientation;
    }
    
    /**
     * Returns true when the caller should start a new load: either no task is attached to the
     * view, or the attached task had a different key and has been cancelled. Returns false when
     * the attached task already has an equal key. The task's key is set only once decodeImage
     * runs, so a task that has not started yet is compared by its initial key.
     */
    public static boolean cancelPotentialLoad(Object key, ImageView imageView) {
        BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            Object bitmapKey = bitmapWorkerTask.getKey();
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapKey.equals(key) == false) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
            	// The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }
    
    // A new class to hold the following data:
    // 1.) a reference to your BitmapWorkerTask
    // 2.) the placeholder bitmap shown while the task runs
    static public class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly so the drawable kept by the view does not keep a finished task alive. Once
         * the task is collected, getTask returns null and the view is treated as having no task.
         */
        private final WeakReference<BitmapWorkerTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap,BitmapWorkerTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<BitmapWorkerTask>(task);
        }

        public BitmapWorkerTask getTask() {
            return taskRef.get();
        }
    }

    // Retrieve the task associated with a particular ImageView
    static private BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        // Only an AsyncDrawable carries a task. After displayBitmap calls setImageBitmap, the
        // view's drawable is no longer one, so this returns null and the next request starts
        // fresh.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
    
    /**
     * bitmap is the placeholder shown until decoding ends, and reqWidth and reqHeight are the
     * decode limits. Call this on the main thread, since it changes the view and starts an
     * AsyncTask.
     */
    static public void showBitmap(Object key, ImageView imageView, int reqWidth, int reqHeight, Resources res, Bitmap bitmap) {
        if (BitmapUtils.cancelPotentialLoad(key, imageView)) {
            BitmapWorkerTask task = new BitmapWorkerTask(imageView, reqWidth, reqHeight);
            AsyncDrawable asyncDrawable = new AsyncDrawable(res, bitmap, task);
            // The drawable is set before the task starts, so a following call for the same view
            // already finds this task.
            imageView.setImageDrawable(asyncDrawable);
            // The thread-pool executor lets several views decode in parallel rather than one after
            // another. The key is the only parameter and must be a file path String or an
            // InputStream.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
        }
    }

    /**
     * A raw AsyncTask: the result travels as an Object and is cast back to a Bitmap in
     * onPostExecute.
     */
    static class BitmapWorkerTask extends AsyncTask {
        /**
         * Written on the background thread in decodeImage and read on the main thread through
         * getKey.
         */
        private Object key = "";
        /**
         * Weak, so a running task does not keep a view alive after that view is gone.
         */
        private final WeakReference<ImageView> imageViewRef;
        private int reqWidth;
        private int reqHeight;

        public BitmapWorkerTask(ImageView imageView, int width, int height) {
            imageViewRef = new WeakReference<ImageView>(imageView);
            reqWidth = width;
            reqHeight = height;
        }
        
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        }
        
        @Override
        protected Object doInBackground(Object... params) {
            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            displayBitmap(bitmap);
        }
        
        protected Bitmap decodeImage(Object... params) {
        	// Any key that is not an InputStream is cast to String, so other key types fail here
        	// on the background thread.
        	key = params[0];
            Bitmap bitmap = null;
            
            if(key instanceof InputStream) {
            	bitmap = BitmapUtils.decodeSampledBitmapFromStream((InputStream)key, reqWidth, reqHeight);
            } else {
                bitmap = BitmapUtils.decodeSampledBitmapFromFile((String)key, reqWidth, reqHeight);
            }
            
            return bitmap;
        }
        
        protected void displayBitmap(Bitmap bitmap) {
            // A null bitmap from a failed decode leaves the placeholder in place.
            if (imageViewRef != null && bitmap != null) {
                ImageView imageView = imageViewRef.get();

                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
        
        public Object getKey() {
            return key;
        }
    }
    
	/**
	 * Sends the request synchronously, so it must not run on the main thread. Exceptions propagate
	 * to the caller, and the finally block shuts down the client's connection manager on every
	 * path.
	 */
	public static String postMultipart(String url, Map<String, String> params, File file) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(url);

            MultipartEntity entity = new MultipartEntity();
        
            if (params != null && params.isEmpty() == false) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each map entry becomes one UTF-8 text part named by its key.
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
                }
            }

            // A null or missing file is skipped, and the request goes out with only the text
            // parts.
            if(file != null && file.exists()) {
            	entity.addPart("file", new FileBody(file));
            }
        

            httpPost.setEntity(entity);
        
            HttpResponse httpResponse = httpClient.execute(httpPost);
        
            int responseCode = httpResponse.getStatusLine().getStatusCode();
            StringBuffer result = new StringBuffer();
        
            // Any status other than 200 returns an empty string without reading the body.
            if(responseCode == HttpStatus.SC_OK) {
                HttpEntity resEntity = httpResponse.getEntity();
                if(resEntity != null) {
                	InputStream resInStream = resEntity.getContent();
                	BufferedReader reader = new BufferedReader(new InputStreamReader(resInStream));
                	String line = null;
                	// readLine drops line terminators, so a body of "a\nb" is returned as "ab".
                	while((line = reader.readLine()) != null) {
                		result.append(line);
                	}
                }
            
            }
                
            // Releases the connection before the finally block shuts the manager down.
            httpPost.abort();
            return result.toString();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
	
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
    
    /**
     * Only enlarges. A bitmap narrower than width is scaled up in proportion, and otherwise the
     * same object is returned. Example: 200x100 with width 400 gives scale 2.0 and 400x200.
     * Passing false disables filtering.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        Bitmap scaledBitmap = bitmap;
        
        int oriWidth = scaledBitmap.getWidth();
        if (oriWidth < width) {
            float scale = (float) width / oriWidth;
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, (int) (scale * scaledBitmap.getHeight()), false);
        }
        
        return scaledBitmap;
    }

    /**
     * @param inStream 保证获取的输入流一直是打开并可以正常读取的
     */
    public static byte[] readStreamToBytes(InputStream inStream) throws Exception {
        // Reads 1024-byte chunks until end of stream, blocking until then. It closes the input
        // stream, so the caller can't read it again.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
        	outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }
    
    public static byte[] bitmapToPngBytes(Bitmap b, boolean recycle) {
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	// PNG is lossless, so Android ignores the quality value of 100.
    	b.compress(Bitmap.CompressFormat.PNG, 100, out);
    	
        // Safe to recycle here because the compressed bytes are already in out. The caller must
        // not use b afterwards.
        if(recycle) {
        	b.recycle();
        }
        
        byte[] thumbBytes = out.toByteArray();
        try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumbBytes;
    }
    
    /**
     * Elements must be file path Strings. Equal times return 0. A missing file has
     * lastModified 0 and therefore sorts after existing files.
     */
    public static class LastModifiedComparator implements Comparator {

        @Override
        public int compare(Object file1, Object file2) {
            // A raw Comparator, so each element is cast to String on every comparison.
            return compareByModified((String) file1, (String) file2);
        }

        public int compareByModified(String osfilepath1, String osfilepath2) {
            File file1 = new File(osfilepath1);
            File file2 = new File(osfilepath2);
            // newer file before older.
            long gap = file1.lastModified() - file2.lastModified();

            // Returns the sign of the gap rather than the gap itself, since narrowing a long
            // difference to int could flip its sign. Example: a gap of 5000 gives -1, so file1
            // sorts first.
            return gap > 0 ? -1 : (gap < 0 ? 1 : 0);
        }
    }
    
    /**
     * Copies the view's drawing cache into a new bitmap after caching is enabled with a
     * transparent background, then puts back the view's cache flag and background colour. Returns
     * null when no cache bitmap can be built.
     */
    public static Bitmap captureView(View view) {
        // Clearing focus and pressed state keeps those highlights out of the snapshot.
        view.clearFocus();
        view.setPressed(false);
        
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
                                
        // The old drawing cache should be destroyed before
        // setting the background color
        // to Color.TRANSPARENT in destroyDrawingCache()
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with the old non-zero colour would otherwise be reused as it is.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }
        
        // The cache bitmap belongs to the view and is released by destroyDrawingCache below, so a
        // copy is what gets returned.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        
        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        
        return bitmap;
    }
    
    /**
     * Unlike calculateInSampleSize, this uses integer division and the larger ratio, so the result
     * fits inside both limits. Example: 4000x3000 with limits 1000x1000 gives ratios 4 and 3, so
     * it samples by 4 to 1000x750. A smaller image gives 0, which BitmapFactory treats as 1.
     */
    public static Bitmap decodeScaledBitmapFromFile(String bmpFile, int maxWidth, int maxHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmpFile, options);
        
        // Calculate inSampleSize
        int widSampleSize = options.outWidth / maxWidth;
        int heiSampleSize = options.outHeight / maxHeight;
        options.inSampleSize = widSampleSize > heiSampleSize ? widSampleSize : heiSampleSize;
        
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(bmpFile, options);
        
        return bitmap;
    }
}
