package com.tordeno.dev.raz0r;

/**
 * The engine's entry for cached URL images: each request downloads on its own thread and the
 * result comes back through RZ_CachedUrlImage_PhotoRequestResult.
 */
public class RZCachedUrlImage {
	public static native void RZ_CachedUrlImage_PhotoRequestResult(long ImageCacheObject, String key, boolean success, String path, String extra);

	public static void CacheLog(String text) {
		RazorNativeActivity.DebugID("RZCachedUrlImage", text);
	}

	public static void RequestPhoto(String key, String url, String path, String extra, long ImageCacheObject) {
		new Thread(new RZCachedUrlImageTask(key, url, path, RazorNativeActivity.CurrentActivity, extra, ImageCacheObject)).start();
	}
}
