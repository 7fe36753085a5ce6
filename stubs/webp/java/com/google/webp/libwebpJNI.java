/*
 * Stand-in: the libwebp JNI binding (com.google.webp, a native library not served), only the call
 * the offline map's tile reader makes. It decodes with the platform's own WebP decoder
 * (BitmapFactory) instead of libwebp.
 */
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class libwebpJNI {
    private libwebpJNI() {
    }

    /** Decodes WebP data to A, R, G, B bytes per pixel (row by row); width[0] and height[0] get the size. */
    public static byte[] WebPDecodeARGB(byte[] data, long dataSize, int[] width, int[] height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) dataSize);
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        width[0] = w;
        height[0] = h;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            out[4 * i] = (byte) (p >>> 24);
            out[4 * i + 1] = (byte) (p >>> 16);
            out[4 * i + 2] = (byte) (p >>> 8);
            out[4 * i + 3] = (byte) p;
        }
        return out;
    }
}
