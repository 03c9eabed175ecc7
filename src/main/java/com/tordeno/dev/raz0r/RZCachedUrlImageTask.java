/*
 * A Runnable that downloads an image with HttpClient, crops it to a centred square, scales it to
 * 128x128 and writes it as a PNG in cachePath, named after the key's hashCode. On a good write it
 * records the file in the activity's private preferences and then calls
 * RZ_CachedUrlImage_PhotoRequestResult with true, both on the UI thread. A failed write reports
 * false from the worker thread. Any other exception reports false with an empty path. The client's
 * connection manager is shut down on every path.
 */
package com.tordeno.dev.raz0r;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class RZCachedUrlImageTask implements Runnable {
	/**
	 * An opaque handle passed back unchanged in every callback.
	 */
	final long theImageCacheObject;
	final String theKey;
	final String sourceUrl;
	final String cachePath;
	final Activity activity;
	final String extraData;
	
	RZCachedUrlImageTask(String key, String url, String path, Activity activity, String extra, long ImageCacheObject) {
		theKey = key;
		sourceUrl = url;
		cachePath = path;
		this.activity = activity;
		extraData = extra;
		theImageCacheObject = ImageCacheObject;
	}
	
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// -- Download it
			RZCachedUrlImage.CacheLog("("+theKey+") requesting "+sourceUrl);
		    HttpGet req = new HttpGet(sourceUrl);
		    RZCachedUrlImage.CacheLog("("+theKey+") sending...");
		    HttpResponse httpResponse = httpClient.execute(req);
		    RZCachedUrlImage.CacheLog("("+theKey+") received ");
		    // BufferedHttpEntity reads the whole body into memory before decoding starts.
		    HttpEntity entity = new BufferedHttpEntity(httpResponse.getEntity());
		    InputStream stream = entity.getContent();
		    
		    // -- Make smaller, crop
		    RZCachedUrlImage.CacheLog("("+theKey+") decoding");
		    // decodeStream returns null for data it can't decode; getWidth then throws, and the
		    // outer catch reports failure with an empty path.
		    Bitmap bitmap = BitmapFactory.decodeStream(stream);
		    
		    int w = bitmap.getWidth();
		    int h = bitmap.getHeight();
		    
		    RZCachedUrlImage.CacheLog("("+theKey+") scaling");
		    // For 300x200, side is 200, x is 50 and y is 0, so the middle 200x200 is kept.
		    if(w != h) {
		    	int side = (w>h) ? h : w;
		    	int x = (w-side)/2;
		    	int y = (h-side)/2;
		    	bitmap = Bitmap.createBitmap(bitmap, x, y, side, side);
		    }
		    // Every result is exactly 128x128, with filtering off.
		    bitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, false);
		    
		    // -- Save to file
		    boolean success = false;
		    // A given key always maps to the same file, so downloading it again overwrites the
		    // file.
		    String filePath = cachePath + "/" + theKey.hashCode() + ".png";
		    OutputStream out = null;
		    RZCachedUrlImage.CacheLog("("+theKey+") saving to "+filePath);
		    try {
			    RZCachedUrlImage.CacheLog("("+theKey+") Creating Stream");
		        FileOutputStream fos = new FileOutputStream(filePath);
			    RZCachedUrlImage.CacheLog("("+theKey+") Creating buffer");
		    	out = new BufferedOutputStream(fos, 8192);
			    RZCachedUrlImage.CacheLog("("+theKey+") Compressing image into buffer");
		    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		    } catch (FileNotFoundException e) {
		    	RZCachedUrlImage.CacheLog("Couldn't create cache file "+filePath);
		        e.printStackTrace();
		    } catch (IOException e) {
		    	RZCachedUrlImage.CacheLog("Couldn't write cache file "+filePath);
		        e.printStackTrace();
		    } finally {
		    	if(out != null) {
			        try {
			            out.flush();
			            out.close();
			            // success is set only once flush and close both succeed.
			            success = true;
			        } catch (IOException e) {
			        	RZCachedUrlImage.CacheLog("Couldn't flush cache file "+filePath);
			            e.printStackTrace();
			        }		    		
		    	}
		    }
		    
		    // -- Add to SharedPreferences
			if(success) {
				// Do the Add on the UI thread
			    activity.runOnUiThread(new Runnable() {
			        public void run() {
					    RZCachedUrlImage.CacheLog("("+theKey+") adding to lookup");
					    // Uses the same hashCode string as the file name.
					    String MapKey = "" + theKey.hashCode();
					    SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
					    // The stored value is the full file path and the extra data joined by '|'.
					    editor.putString(MapKey, filePath + "|" +extraData);
					    try {
					        // apply() is looked up by reflection so an Editor without it falls
					        // back, and the finally block then calls commit() in every case, even
					        // after apply() has run.
					        Method saveMethod = SharedPreferences.Editor.class.getMethod("apply");
					        saveMethod.invoke(editor);
					    } catch (Exception ex) {
					    	RZCachedUrlImage.CacheLog("saveAppPreferences: editor doesn't support 'apply()', using 'commit()' instead");
					        // fall back
					    } finally {
					    	editor.commit();
					    }
					    
					    // Back on the UI thread, call into the callback
					    RZCachedUrlImage.CacheLog("("+theKey+") callback");
						RZCachedUrlImage.RZ_CachedUrlImage_PhotoRequestResult(theImageCacheObject, theKey, true, filePath, extraData);
			        }
			    });
		    } else {
				// On a failed write the callback runs on the worker thread, not the UI thread.
				RZCachedUrlImage.RZ_CachedUrlImage_PhotoRequestResult(theImageCacheObject, theKey, false,filePath, extraData);			    	
		    }
		} catch (Exception e) {
			RZCachedUrlImage.CacheLog("EEEK!!");
		    e.printStackTrace();
		    RZCachedUrlImage.RZ_CachedUrlImage_PhotoRequestResult(theImageCacheObject, theKey, false,"", extraData);			    	
		} finally {
		    // When HttpClient instance is no longer needed,
		    // shut down the connection manager to ensure
		    // immediate deallocation of all system resources
		    httpClient.getConnectionManager().shutdown();
		}				
	}
}
