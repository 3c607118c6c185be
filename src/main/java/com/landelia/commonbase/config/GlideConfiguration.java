/*
 * Glide module that sets a 250 MiB disk cache in StoragePaths.glideDir and shrinks the memory
 * cache and bitmap pool to one fiftieth of Glide's computed sizes; registerComponents adds
 * nothing.
 */
package com.landelia.commonbase.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // DiskCache Size:
        final int cacheSize = 1024 * 1024 * 250;
        // 1024 * 1024 * 250 = 262,144,000 bytes, which is within int range.
        builder.setDiskCache(new DiskLruCacheFactory(StoragePaths.glideDir, cacheSize));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .build();

        MemorySizeCalculator calculator2 = new MemorySizeCalculator.Builder(context)
                .build();
        int memoryCacheSize = calculator2.getMemoryCacheSize();
        int bitmapPoolSize = calculator2.getBitmapPoolSize();
        // Both sizes are cut to one fiftieth of Glide's defaults, so a computed 40 MB becomes
        // about 0.8 MB and few decoded images stay in memory.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize / 50));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize / 50));

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }

}
