/*
 * Points Glide's disk cache at AppConstants.imageCacheDir with a 150 × 1024 × 1024 =
 * 157,286,400-byte limit. registerComponents adds nothing, so Glide keeps its default loaders.
 */
package com.dalretec.car.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.dalretec.car.contants.AppConstants;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new DiskLruCacheFactory(AppConstants.imageCacheDir, 150 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
