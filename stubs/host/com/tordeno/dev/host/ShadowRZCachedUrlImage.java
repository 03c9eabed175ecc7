// Stand-in for the native engine's image cache: it hears RZCachedUrlImage's result callback like
// the engine stand-in in ShadowRazorNativeActivity hears the others.
package com.tordeno.dev.host;

import com.tordeno.dev.raz0r.RZCachedUrlImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RZCachedUrlImage.class)
public class ShadowRZCachedUrlImage {
	@Implementation
	public static void RZ_CachedUrlImage_PhotoRequestResult(long ImageCacheObject, String key, boolean success, String path, String extra) {
		ShadowRazorNativeActivity.hear("RZ_CachedUrlImage_PhotoRequestResult", ImageCacheObject, key, success, path, extra);
	}
}
