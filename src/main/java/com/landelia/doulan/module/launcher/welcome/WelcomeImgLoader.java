/*
 * fetchLauncherImages asks for the image list and hands a 200 answer to saveImages. saveImages
 * downloads each image on a background thread to files/welcome/welcome_<index>, records its local
 * path, saves only the downloaded items to WelcomeImgCache and then posts WelcomeState. An empty
 * list clears the cache at once. hasCache reads only the stored list, so it can be called at
 * startup before any fetch.
 */
package com.landelia.doulan.module.launcher.welcome;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.cache.welcome.WelcomeImgCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.launcher.ImgItem;
import com.landelia.doulan.pojo.launcher.LauncerImgResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * Fetches the launcher images, downloads them next to the app files and keeps the list in
 * WelcomeImgCache for the welcome screen.
 */
public class WelcomeImgLoader {

    private Application application;

    public WelcomeImgLoader(Application application) {
        this.application = application;
    }

    /**
     * True when a cached image list exists and its first image is on disk.
     */
    public boolean hasCache() {
        ArrayList<ImgItem> items = WelcomeImgCache.getCache(application);
        // Only the first entry is looked at: a cached list whose first local file was deleted
        // returns false, even if later files remain.
        if (ListUtil.isEmpty(items) || items.get(0).localfile == null) {
            return false;
        }
        return new File(items.get(0).localfile).exists();
    }

    public void fetchLauncherImages() {
        // A failed request or a non-200 answer changes nothing: the old cache stays and no
        // WelcomeState is posted.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.appWelcomePath, null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    LauncerImgResponse response = new Gson().fromJson(json, LauncerImgResponse.class);
                    if (response != null && "200".equals(response.getCode())) {
                        saveImages(response.imgs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveImages(final ArrayList<ImgItem> imgs) {
        // An empty or null list from the server clears the cache and posts false on the calling
        // thread, without starting a thread.
        if (ListUtil.isEmpty(imgs)) {
            WelcomeImgCache.saveCache(application, null);
            EventBus.getDefault().post(new WelcomeState(false));
            return;
        }
        // Each download's boolean result is used before the loop moves on, so the loop runs on its
        // own thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(application.getFilesDir(), "welcome");
                // Creates the directory if it is missing; when it already exists, this does
                // nothing.
                dir.mkdirs();
                ArrayList<ImgItem> saved = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    ImgItem item = imgs.get(i);
                    // Null items and items without a pic url are skipped but keep their index, so
                    // files are named by server position: if items 0 and 2 download, the files are
                    // welcome_0 and welcome_2.
                    if (item == null || item.pic == null) {
                        continue;
                    }
                    // The same index gives the same path on every fetch, so a new fetch writes to
                    // the paths the previous one used.
                    File file = new File(dir, "welcome_" + i);
                    if (HttpManager.getInstance(application).downloadFile(item.pic, file.getAbsolutePath(), new HttpListener())) {
                        // The server's item object is changed in place and reused as the cache
                        // entry.
                        item.localfile = file.getAbsolutePath();
                        saved.add(item);
                    }
                }
                // Replaces the whole cache, so an image that failed this time drops out of the
                // list even if an older copy is still on disk.
                WelcomeImgCache.saveCache(application, saved);
                // True only when at least one download succeeded.
                EventBus.getDefault().post(new WelcomeState(!saved.isEmpty()));
            }
        }).start();
    }
}
