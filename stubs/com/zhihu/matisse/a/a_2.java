// Stand-in for Matisse (com.zhihu.android:matisse): the ImageEngine interface, under the
// obfuscated name the code uses.
package com.zhihu.matisse.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures for the picker: a/b(.., Drawable, ..) a still or animated thumbnail,
 * a/b(.., int, int, ..) a still or animated full image.
 */
public interface a_2 {
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
