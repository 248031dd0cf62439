/*
 * Loads an avatar into an ImageView with Picasso from a URL, a file or a drawable resource. All
 * three overloads use the same chain. They skip the memory and disk cache lookups, so each call
 * reloads the image instead of reusing a cached copy. Each shows the default avatar while loading,
 * resizes to a square of the space_64dp dimension and center-crops to fill it. Each then applies
 * CircleTransformation and sets the result without a fade-in.
 */
package com.cyviren.perfecttools.jxqy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cyviren.perfecttools.jxqy.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {

    public static void withAvatar(Context context, ImageView target, String url) {
        // centerCrop needs the resize before it; Picasso rejects centerCrop when no target size is
        // set.
        Picasso.with(context)
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.drawer_avatar_default)
                .resize(context.getResources().getDimensionPixelSize(R.dimen.space_64dp),
                        context.getResources().getDimensionPixelSize(R.dimen.space_64dp))
                .centerCrop()
                .transform(new CircleTransformation())
                .noFade()
                .into(target);
    }

    /**
     * Same chain for a local file, so avatars from every source end up the same size and shape.
     */
    public static void withAvatar(Context context, ImageView target, File file) {
        Picasso.with(context)
                .load(file)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.drawer_avatar_default)
                .resize(context.getResources().getDimensionPixelSize(R.dimen.space_64dp),
                        context.getResources().getDimensionPixelSize(R.dimen.space_64dp))
                .centerCrop()
                .transform(new CircleTransformation())
                .noFade()
                .into(target);
    }

    /**
     * Same chain for a drawable resource id; the placeholder shows until the resource is decoded.
     */
    public static void withAvatar(Context context, ImageView target, int resId) {
        Picasso.with(context)
                .load(resId)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.drawer_avatar_default)
                .resize(context.getResources().getDimensionPixelSize(R.dimen.space_64dp),
                        context.getResources().getDimensionPixelSize(R.dimen.space_64dp))
                .centerCrop()
                .transform(new CircleTransformation())
                .noFade()
                .into(target);
    }
}
