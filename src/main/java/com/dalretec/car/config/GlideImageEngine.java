/*
 * Supplies Glide-backed image loading to the Matisse picker through its ImageEngine interface.
 * Every load center-crops into the target ImageView and is sized with override, so Glide decodes
 * at the requested size rather than the source size. The two thumbnail methods are identical
 * square bitmap loads with the caller's placeholder and R.mipmap.default_code on error, so a GIF
 * thumbnail shows a single still frame. The two full-size methods set no placeholder or error
 * image and differ only in whether the result is decoded as an animated GIF.
 */
package com.dalretec.car.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dalretec.car.R;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) forces a square request: for example, a resize of 300 decodes a
        // 300×300 bitmap, and centerCrop trims the longer side to fit.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(R.mipmap.default_code)
                .override(resize, resize);
        // The extra asBitmap() call on the request builder is the only difference between these
        // loads and the full-size loads below.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(R.mipmap.default_code)
                .override(resize, resize);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);

        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);

        // Same as the load above, except for the asGif() call on the request builder; both loads
        // run at HIGH priority at resizeX by resizeY.
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }
}
