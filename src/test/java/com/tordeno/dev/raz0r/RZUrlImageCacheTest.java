package com.tordeno.dev.raz0r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Real decoding, so that data which is no image gives no bitmap. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RZUrlImageCacheTest extends LaunchedGameTest {
	/**
	 * Encodes a blank ARGB bitmap of the given size as PNG bytes, so each test starts from known
	 * dimensions; PNG is lossless, so the quality of 100 has no effect.
	 */
	static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Answers every request on the path with status 200 and the whole body; passing the length up
	 * front makes the server send a fixed-length response instead of a chunked one.
	 */
	static void serve(HttpServer server, String path, final byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/**
	 * Decodes the stored file to read back its width and height; decodeByteArray gives null for
	 * data that is no image, so this throws for such a file.
	 */
	static int[] size(String file) throws IOException {
		byte[] data = Files.readAllBytes(Paths.get(file));
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		return new int[] {bitmap.getWidth(), bitmap.getHeight()};
	}

	@Test
	public void photoIsDownloadedCroppedStoredAndReported() throws IOException, InterruptedException {
		launch(null);
		String path = activity.getCacheDir().getPath();
		// Port 0 lets the system pick a free port, which is read back through getAddress to build
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve(server, "/photo.png", png(200, 100));
		serve(server, "/page", "not an image".getBytes());
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			// The last argument comes back as the callback's first value, so the two results can
			// be told apart as 41 and 42.
			RZCachedUrlImage.RequestPhoto("player-1", url + "/photo.png", path, "extra-1", 41L);
			RZCachedUrlImage.RequestPhoto("player-2", url + "/page", path, "extra-2", 42L);
			// The stored file is named by the key's String hashCode inside the given folder.
			String file = path + "/" + "player-1".hashCode() + ".png";
			awaitHeard("RZ_CachedUrlImage_PhotoRequestResult(41, player-1, true, " + file + ", extra-1)");
			// The text page decodes to no bitmap, so the result is false with an empty path.
			awaitHeard("RZ_CachedUrlImage_PhotoRequestResult(42, player-2, false, , extra-2)");
			// The 200x100 photo ends as 128x128, so it was cropped to a square as well as scaled.
			assertArrayEquals(new int[] {128, 128}, size(file));
			// The activity's preferences hold file and extra joined by a pipe, under the key's
			// hash as text.
			assertEquals(file + "|extra-1", activity.getPreferences(Context.MODE_PRIVATE).getString("" + "player-1".hashCode(), null));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void resizeAndStoreFitsTheMaximumsOrSquaresAndRefusesBadData() throws IOException {
		launch(null);
		String path = activity.getCacheDir().getPath();
		// Not squared: 400x200 scaled by 128/400 gives 128x64, which fits both maxima and keeps
		// the 2:1 ratio.
		assertTrue(RZUrlImageCache.resizeAndStoreImage(activity, png(400, 200), 128, 128, false, "url-wide", "data-wide", path, "wide"));
		assertArrayEquals(new int[] {128, 64}, size(path + "/wide.png"));
		// Squared with maxima 128 wide and 100 high: 300x200 ends as 100x100, so the smaller
		// maximum sets the side.
		assertTrue(RZUrlImageCache.resizeAndStoreImage(activity, png(300, 200), 128, 100, true, "url-square", "data-square", path, "square"));
		assertArrayEquals(new int[] {100, 100}, size(path + "/square.png"));
		// Empty bytes and plain text both decode to no bitmap, so nothing is stored and false
		// comes back.
		assertFalse(RZUrlImageCache.resizeAndStoreImage(activity, new byte[0], 128, 128, false, "url-empty", "", path, "empty"));
		assertFalse(RZUrlImageCache.resizeAndStoreImage(activity, "no image".getBytes(), 128, 128, false, "url-bad", "", path, "bad"));
	}

	@Test
	public void storedEntriesAreLookedUpAndRemoved() {
		launch(null);
		String path = activity.getCacheDir().getPath();
		assertTrue(RZUrlImageCache.resizeAndStoreImage(activity, png(64, 64), 32, 32, true, "url-1", "data-1", path, "one"));
		assertEquals("one.png", RZUrlImageCache.lookupFilename(activity, "url-1"));
		assertEquals("data-1", RZUrlImageCache.lookupUrl(activity, "url-1"));
		// A key never stored reads back as the string "0" from both lookups, not as null.
		assertEquals("0", RZUrlImageCache.lookupFilename(activity, "url-2"));
		assertEquals("0", RZUrlImageCache.lookupUrl(activity, "url-2"));
		assertTrue(RZUrlImageCache.resizeAndStoreImage(activity, png(64, 64), 32, 32, true, "url-3", "", path, "three"));
		assertEquals("three.png", RZUrlImageCache.lookupFilename(activity, "url-3"));
		// Empty data stays empty and is not confused with the "0" that marks a missing key.
		assertEquals("", RZUrlImageCache.lookupUrl(activity, "url-3"));
		// Data holding the pipe separator still leaves the filename lookup correct.
		assertTrue(RZUrlImageCache.resizeAndStoreImage(activity, png(64, 64), 32, 32, true, "url-4", "a|b", path, "four"));
		assertEquals("four.png", RZUrlImageCache.lookupFilename(activity, "url-4"));
		// Once removed, the key gives the missing marker "0" again.
		RZUrlImageCache.removeEntryForKey(activity, "url-1");
		assertEquals("0", RZUrlImageCache.lookupFilename(activity, "url-1"));
	}
}
