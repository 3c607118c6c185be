/*
 * Sits between the pusher's texture callback and the beauty SDK. Face-shape, skin and preset
 * values are forwarded to beautyModule only when one is present. Filter path and strength go to a
 * LookupBeautyFilter created on first use. Gift effects are fetched into a temp folder once, and
 * their path is stored through setEffect. renderWithTexture hands back the texture it is given, so
 * frames pass through unchanged.
 */
package com.landelia.doulan.beauty;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.beauty.module.beauty.AutoBeautyType;
import com.galravan.beauty.module.beauty.BeautyModule;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.HttpManager;
import com.landelia.live.entity.SGGInfo;
import com.mm.beauty.lookup.LookupBeautyFilter;

import java.io.File;

import lib.okhttp.simple.HttpListener;

/**
 * Beauty for the Tencent pusher's texture callback: face shape and skin values go to the beauty
 * SDK's module, filters to its lookup stage, gift effects are downloaded and selected.
 */
public class TencentBeautyManager {
    /**
     * Made by BeautySdk.createBeautyModule() where the beauty SDK is built in; without it beauty
     * values are not applied.
     */
    private BeautyModule beautyModule;
    private LookupBeautyFilter lookupFilter;
    private String effectPath = "";

    public TencentBeautyManager(Context context) {
    }

    /**
     * Made on the first filter call, so no lookup filter exists until setFilter or setFilterNum
     * runs.
     */
    private LookupBeautyFilter lookup() {
        if (lookupFilter == null) {
            lookupFilter = new LookupBeautyFilter();
        }
        return lookupFilter;
    }

    /**
     * @return the texture to push. The beauty SDK renders only under a granted licence, and none is
     * granted in this build (BeautySdk is never initialised with a key), so the camera texture is
     * returned as it came.
     */
    public int renderWithTexture(int textureId, int width, int height, boolean frontCamera) {
        return textureId;
    }

    public void setAutoBeauty(AutoBeautyType type) {
        // Skipped while beautyModule is null, so the preset is dropped rather than kept for later.
        if (beautyModule != null) {
            beautyModule.applyAutoPreset(type);
        }
    }

    public void setModNum(SimpleBeautyType type, float value) {
        if (beautyModule != null) {
            beautyModule.setBeautyValue(type, value);
        }
    }

    /**
     * @param path the filter folder (its lookup.png and manifest); empty for no filter
     */
    public void setFilter(String path, float value) {
        // A null or empty path clears the filter and returns before the intensity is touched.
        if (TextUtils.isEmpty(path)) {
            lookup().clear();
            return;
        }
        lookup().setLookupPath(path);
        lookup().setIntensity(value);
    }

    /**
     * Changes only the strength; the lookup path stays as the last setFilter left it.
     */
    public void setFilterNum(float value) {
        lookup().setIntensity(value);
    }

    /**
     * @param path effect zip; empty clears the effect
     */
    public void setEffect(String path) {
        // Null becomes "", so effectPath is never null.
        effectPath = path == null ? "" : path;
    }

    /**
     * Plays a gift's beauty effect: its zip (named by gift id) is downloaded once, then selected.
     */
    public void downEffect(SGGInfo info) {
        // info must not be null.
        String giftId = info.getGiftid();
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        // For gift id "42" the file is gift_42.zip in the effect folder under tempDir, fetched
        // from ApiUrls.getGiftImageUrl("42.zip").
        File file = new File(StoragePaths.tempDir + "/effect/gift_" + giftId + ".zip");
        if (file.exists()) {
            setEffect(file.getAbsolutePath());
            return;
        }
        // The effect folder may not exist on first use, and the download is written into it.
        file.getParentFile().mkdirs();
        HttpManager.getInstance(App.getInstance()).downloadFile(ApiUrls.getGiftImageUrl(giftId + ".zip"), file.getAbsolutePath(), new HttpListener() {
            @Override
            public void onLoadFileDone(String path) {
                // The effect is selected only once the download reports its path; the next call
                // for this gift finds the file and skips the download.
                setEffect(path);
            }
        });
    }
}
