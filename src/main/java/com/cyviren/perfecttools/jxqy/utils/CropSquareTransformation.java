/*
 * Picasso transformation that rescales each loaded bitmap to 240 pixels wide; the height follows
 * the source aspect ratio.
 */
package com.cyviren.perfecttools.jxqy.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CropSquareTransformation implements Transformation {
    @Override public Bitmap transform(Bitmap source) {
        // scale to a width of 240, keeping the aspect ratio
        float ratio = (float) source.getHeight() / (float) source.getWidth();
        // Example: a 480x320 source gives ratio 0.666…, so the height is 160. The int cast
        // truncates any fraction.
        int heightItem = (int) (240 * ratio);

        Bitmap result = Bitmap.createScaledBitmap(source, 240, heightItem, true);
        // createScaledBitmap can return the source itself when the size already matches, so only a
        // different bitmap is recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * Picasso uses this key to tell transformed results apart in its cache.
     */
    @Override public String key() { return "square()"; }
}
