package com.cyvatra.youchi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before upload.
 */
public class PhotoTools {

    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;
    private static final int MAX_KB = 100;

    /**
     * Returns a new bitmap no larger than 480x800 (by sampling) and about 100 KB as JPEG.
     * The given bitmap is left as it is.
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // very large pictures are pre-compressed so decoding does not run out of memory
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        byte[] bytes = baos.toByteArray();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        int w = opts.outWidth > 0 ? opts.outWidth : image.getWidth();
        int h = opts.outHeight > 0 ? opts.outHeight : image.getHeight();
        int sample = 1;
        if (w > h && w > MAX_WIDTH) {
            sample = (int) (w / MAX_WIDTH);
        } else if (w < h && h > MAX_HEIGHT) {
            sample = (int) (h / MAX_HEIGHT);
        }
        if (sample <= 0) {
            sample = 1;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap sampled = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        if (sampled == null) {
            sampled = image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return compressImage(sampled);
    }

    /** Lowers the JPEG quality until about MAX_KB; returns the decoded result. */
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        if (result == null) {
            return image;
        }
        if (result != image) {
            image.recycle();
        }
        return result;
    }
}
