/*
 * Measures and clears the app's cache folders on background threads and reports each result as an
 * EventBus event. Every public method lazily creates the shared thread pool and a reusable event
 * object, then submits a task. The task may first delete folders, then sizes what is left with
 * FileUtil.getFolderSize, formats it with formatSize and posts that same object again. Pic covers
 * glideDir, lux covers roomDir, temp covers tempDir plus roomTempDir, and the total adds all
 * three. Subscribers tell results apart by event class, so each kind has its own data type.
 */
package com.landelia.doulan.module.setting.cachehelper;

import android.app.Application;

import com.landelia.commonbase.config.StoragePaths;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.FileUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class CacheSizeLoader {
    private Application application;
    /**
     * Created by whichever public method runs first; it is a cached pool, so submitted tasks may
     * run at the same time.
     */
    private ExecutorService executor;
    /**
     * The four event objects below are created on first use and then reused; each task overwrites
     * cacheSize and posts the same instance again, so tasks running at once write to one shared
     * object.
     */
    private AllCacheSizeData allCacheSize;
    private PicCacheSizeData picCacheSize;
    private LuxCacheSizeData luxCacheSize;
    private TempCacheSizeData tempCacheSize;

    public CacheSizeLoader(Application application) {
        this.application = application;
    }

    private long getLuxCacheSize() {
        return FileUtil.getFolderSize(StoragePaths.roomDir);
    }

    private long getPicCacheSize() {
        return FileUtil.getFolderSize(StoragePaths.glideDir);
    }

    private long getTempCacheSize() {
        // roomTempDir counts toward temp, not lux, although clearLuxCache also deletes it.
        long size = FileUtil.getFolderSize(StoragePaths.tempDir);
        size += FileUtil.getFolderSize(StoragePaths.roomTempDir);
        return size;
    }

    /**
     * Picks the largest binary unit the byte count strictly exceeds, else kilobytes, and renders
     * two decimals. Example: 1572864 bytes is over 1048576 but not over 1073741824, so 1572864 /
     * 1048576 = 1.5 gives 1.50M; exactly 1048576 is not over the bound and becomes 1024.00K; 512
     * bytes becomes 0.50K.
     */
    private String formatSize(long size) {
        String unit;
        float value;
        if (size > 1073741824L) {
            unit = "G";
            value = size / (float) 1073741824L;
        } else if (size > 1048576L) {
            unit = "M";
            value = size / (float) 1048576L;
        } else {
            unit = "K";
            value = size / (float) 1024L;
        }
        return StringUtil.formatDecimal(value, "0.00") + unit;
    }

    /**
     * Deletes roomDir and roomTempDir, then measures roomDir again, so the posted size is what
     * remains after deletion; the drop in roomTempDir shows only in a later temp or total
     * measurement.
     */
    public void clearLuxCache() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (luxCacheSize == null) {
            luxCacheSize = new LuxCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFolder(StoragePaths.roomDir);
                FileUtil.deleteFolder(StoragePaths.roomTempDir);
                long luxCacheSizeByte = getLuxCacheSize();
                String luxCacheSizeStr = formatSize(luxCacheSizeByte);
                // luxCacheSize is created before this task is submitted.
                luxCacheSize.cacheSize = luxCacheSizeStr;
                EventBus.getDefault().post(luxCacheSize);
            }
        });
    }

    /**
     * Deletes glideDir and posts its size as measured afterwards.
     */
    public void clearPicCache() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (picCacheSize == null) {
            picCacheSize = new PicCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFolder(StoragePaths.glideDir);
                long luxCacheSizeByte = getPicCacheSize();
                String luxCacheSizeStr = formatSize(luxCacheSizeByte);
                // picCacheSize is created before this task is submitted.
                picCacheSize.cacheSize = luxCacheSizeStr;
                EventBus.getDefault().post(picCacheSize);
            }
        });
    }

    /**
     * Deletes both temp folders, then posts their combined remaining size.
     */
    public void clearTempCache() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (tempCacheSize == null) {
            tempCacheSize = new TempCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFolder(StoragePaths.tempDir);
                FileUtil.deleteFolder(StoragePaths.roomTempDir);
                long luxCacheSizeByte = getTempCacheSize();
                String luxCacheSizeStr = formatSize(luxCacheSizeByte);
                // tempCacheSize is created before this task is submitted.
                tempCacheSize.cacheSize = luxCacheSizeStr;
                EventBus.getDefault().post(tempCacheSize);
            }
        });
    }

    /**
     * shutdown stops new tasks; shutdownNow then interrupts running tasks and drops queued ones.
     * The field is not cleared, so this must be the last call: later methods would submit to a
     * shut-down pool, which rejects the task.
     */
    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }
    }

    /**
     * 计算文件夹的大小
     */
    public void computeAllCacheSize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (allCacheSize == null) {
            allCacheSize = new AllCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Sums raw bytes before formatting once, so 600K plus 600K (1228800 bytes) shows
                // as 1.17M rather than being added as two K values.
                long picCacheSizeByte = getPicCacheSize();
                long luxCacheSizeByte = getLuxCacheSize();
                long tempCacheSizeByte = getTempCacheSize();
                String allCacheSizeStr = formatSize(picCacheSizeByte + luxCacheSizeByte + tempCacheSizeByte);
                allCacheSize.cacheSize = allCacheSizeStr;
                EventBus.getDefault().post(allCacheSize);
            }
        });
    }

    /**
     * The refresh methods only measure and post; they leave the folders untouched.
     */
    public void refreshLuxCacheSize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (luxCacheSize == null) {
            luxCacheSize = new LuxCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long luxCacheSizeByte = getLuxCacheSize();
                String luxCacheSizeStr = formatSize(luxCacheSizeByte);
                luxCacheSize.cacheSize = luxCacheSizeStr;
                EventBus.getDefault().post(luxCacheSize);
            }
        });
    }

    public void refreshPicCacheSize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (picCacheSize == null) {
            picCacheSize = new PicCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long picCacheSizeByte = getPicCacheSize();
                String picCacheSizeStr = formatSize(picCacheSizeByte);
                picCacheSize.cacheSize = picCacheSizeStr;
                EventBus.getDefault().post(picCacheSize);
            }
        });
    }

    public void refreshTempCacheSize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (tempCacheSize == null) {
            tempCacheSize = new TempCacheSizeData();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long tempCacheSizeByte = getTempCacheSize();
                String tempCacheSizeStr = formatSize(tempCacheSizeByte);
                tempCacheSize.cacheSize = tempCacheSizeStr;
                EventBus.getDefault().post(tempCacheSize);
            }
        });
    }
}
