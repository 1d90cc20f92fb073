// Stand-in for Matisse (com.zhihu.android:matisse), which Maven Central does not serve.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.Set;

/**
 * Picker options. The setters store their value and return this; d(requestCode) starts the
 * system image picker for a result.
 */
public class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean capture;
    private com.zhihu.matisse.internal.entity.a_2 captureStrategy;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale;
    private com.zhihu.matisse.a.a_2 imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator a(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator b(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.internal.entity.a_2 captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator a(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator c(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator b(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator a(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.a.a_2 imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void d(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
