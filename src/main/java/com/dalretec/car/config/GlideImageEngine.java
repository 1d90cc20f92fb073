package com.dalretec.car.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dalretec.car.R;

public class GlideImageEngine implements com.zhihu.matisse.a.a_2 {
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Both thumbnail variants load a square of resize by resize pixels, showing the given
        // placeholder while loading and the default_code image on error.
        RequestOptions options = new RequestOptions()
                .e()
                .a(placeholder)
                .b(R.mipmap.default_code)
                .a(resize, resize);
        // The extra f() call on the request builder is the only difference between these loads and
        // the full-size loads below.
        Glide.b(context)
                .f()
                .a(uri)
                .a(options)
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .e()
                .a(placeholder)
                .b(R.mipmap.default_code)
                .a(resize, resize);
        Glide.b(context)
                .f()
                .a(uri)
                .a(options)
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .e()
                .a(resizeX, resizeY)
                .a(Priority.HIGH);

        Glide.b(context).a(uri).a(options).a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .e()
                .a(resizeX, resizeY)
                .a(Priority.HIGH);

        // Same as the load above, except for the g() call on the request builder; both loads run
        // at HIGH priority at resizeX by resizeY.
        Glide.b(context).g().a(uri).a(options).a(imageView);
    }
}
