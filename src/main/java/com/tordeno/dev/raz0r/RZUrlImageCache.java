package com.tordeno.dev.raz0r;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Static helpers that keep "filename|data" entries in the activity's private preferences, keyed by
 * URL.
 */
public class RZUrlImageCache {

    private static boolean UseDebugLog = false;
    private static String DebugLogTag = "RZUrlImageCache";
    private static void DebugLog(String text, Object... args) {
    	if(UseDebugLog) Log.d(DebugLogTag, String.format(text, args));
    }


    /**
     * Look up the filename for a URL in a SharedPreferences.
     *
     * @param activity    The Activity.
     * @param urlKey      The URL.
     * @return            The filename or "0" if not found.
     *
     * @see lookupUrl
     */
    public static String lookupFilename(Activity activity, String urlKey) {
        DebugLog("lookupFilename " + urlKey);
        // A missing key yields "0", which has no '|' and is returned as is. An entry is split at
        // its first '|' only, so "a.png|x", "a.png|" and "a.png|x|y" all give "a.png".
        String entry = activity.getPreferences(android.content.Context.MODE_PRIVATE).getString(urlKey, "0");
        String[] components = entry.split("\\|", 2);
        if (components.length == 2) {
            entry = components[0];
        }
        DebugLog("lookupFilename result=" + entry);
        return entry;
    }

    /**
     * Look up the data stored after the filename for a URL key in a SharedPreferences.
     *
     * @param activity    The Activity.
     * @param urlKey      The URL.
     * @return            The stored data or "0" if not found.
     *
     * @see lookupFilename
     */
    public static String lookupUrl(Activity activity, String urlKey) {
        DebugLog("lookupUrl " + urlKey);
        String entry = activity.getPreferences(android.content.Context.MODE_PRIVATE).getString(urlKey, "0");
        String[] components = entry.split("\\|", 2);
        if (components.length == 2) {
            // Same rule as lookupFilename. Everything after the first '|' is returned, even when
            // it is empty or holds '|' itself.
            entry = components[1];
        }
        DebugLog("lookupUrl result=" + entry);
        return entry;
    }

    /**
     * Remove a SharedPreferences entry for a URL key.
     *
     * @param activity    The Activity.
     * @param urlKey      The URL.
     */
    public static void removeEntryForKey(Activity activity, String urlKey) {
        DebugLog("removeEntryForKey " + urlKey);
        SharedPreferences.Editor editor = activity.getPreferences(android.content.Context.MODE_PRIVATE).edit();
        editor.remove(urlKey);
        // commit() writes synchronously and returns whether the write succeeded.
        boolean result = editor.commit();
        DebugLog("removeEntryForKey result=" + result);
        return;
    }

    /**
     * Resize the provided image and store it in the cache.
     * @param activity    The Activity.
     * @param imageData   The image data.
     * @param width       The desired maximum width.
     * @param height      The desired maximum height.
     * @param square      Whether the image should be cropped to a square.
     * @param urlKey      The URL for the image data.
     * @param otherData   Extra data stored after the filename.
     * @param path        The path to save to.
     * @param filename    The filename to use.
     * @return            Whether the image was stored.
     */
    public static boolean resizeAndStoreImage(Activity activity, byte[] imageData, int width, int height, boolean square,
                                              String urlKey, String otherData, String path, String filename) {
        boolean success = false;

        // Stop now if there isn't any data
        if (imageData.length == 0) {
            return false;
        }

        // Create a resized copy of the image
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        // Data that cannot be decoded gives null and the method returns false.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The image is scaled to fit both maximums. For 400x200 in 128x128, ratio is 0.32,
            // giving 128x64.
            float ratio = Math.min((float) width / bitmapWidth, (float) height / bitmapHeight);

            // Square the bitmap
            if (square) {
                int side = Math.min(bitmapWidth, bitmapHeight);
                int x = (int) ((bitmapWidth - side) / 2.0);
                int y = (int) ((bitmapHeight - side) / 2.0);
                bitmap = Bitmap.createBitmap(bitmap, x, y, side, side);
                bitmapWidth = side;
                bitmapHeight = side;
                // After squaring, the smaller maximum sets the scale. For 300x200 in 128x100, side
                // is 200, ratio is 0.5, giving 100x100.
                ratio = ((float) Math.min(width, height) / bitmapHeight);
            }

            // Scale the bitmap
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * ratio), (int) (bitmapHeight * ratio), false);

            // Save to filename
            String fullFilename = filename + ".png";
            String filePath = path + "/" + fullFilename;
            OutputStream out = null;
            try {
                DebugLog("("+urlKey+") Creating Stream");
                FileOutputStream fos = new FileOutputStream(filePath);
                DebugLog("("+urlKey+") Creating buffer");
                out = new BufferedOutputStream(fos, 8192);
                DebugLog("("+urlKey+") Compressing image into buffer");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (FileNotFoundException e) {
                DebugLog("Couldn't create cache file " + filePath);
                e.printStackTrace();
            } catch (IOException e) {
                DebugLog("Couldn't write cache file " + filePath);
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                        success = true;
                    } catch (IOException e) {
                        DebugLog("Couldn't flush cache file " + filePath);
                        e.printStackTrace();
                    }
                }
            }

            // Add to SharedPreferences
            if (success) {
                SharedPreferences.Editor editor = activity.getPreferences(android.content.Context.MODE_PRIVATE).edit();
                // Only the file name is stored, not the path, so readers must prepend the
                // directory themselves.
                editor.putString(urlKey, fullFilename + "|" + otherData);
                // The result also reflects whether the preference write succeeded.
                success = editor.commit();
            }
        }

        return success;
    }

}
