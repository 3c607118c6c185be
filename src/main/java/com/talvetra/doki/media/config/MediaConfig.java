/*
 * Holds the media module's fixed settings in static fields, which the static initializer fills
 * once and instance getters read through the single INSTANCE object. The values cover JSON asset
 * paths, UI and engine module names, MIME type strings, makeup preset keys, model directory paths
 * built from a shared prefix, default intensities, aspect ratios, and size and timing limits.
 * computeFitSize is the one method that calculates anything: it fits a frame to a ratio and rounds
 * one side down to a multiple of 16. Only maxZoom and skinAnalyzeModule have setters. Because
 * every getter reads a static field, a value set through either setter is what all later getter
 * calls return.
 */
package com.talvetra.doki.media.config;

import com.talvetra.doki.media.utils.AspectRatio;
import com.talvetra.doki.media.utils.PixelSize;
import org.jetbrains.annotations.NotNull;

/**
 * There is no per-instance state, so any reference to MediaConfig.INSTANCE sees the same values.
 * The getters are instance methods only so that callers reach them through INSTANCE.
 */
public final class MediaConfig {

    /**
     * These three are static final Strings with literal values, so Java inlines them into the
     * classes that use them. After changing one, recompile those callers as well, or they keep the
     * old text.
     */
    @NotNull
    public static final String GROUP_PHOTO = "group_photo";
    @NotNull
    public static final String GROUP_PHOTO_SD = "group_photo_sd";
    @NotNull
    public static final String CONFIG_CODE = "0191";

    /**
     * Relative JSON paths under networkApi/. This class only hands out the strings and never opens
     * or checks the files.
     */
    @NotNull
    private static String beautyFaceDataPath;
    @NotNull
    private static String effectDataPath;
    @NotNull
    private static String filterDataPath;
    @NotNull
    private static String styleV2DataPath;

    /**
     * Names of UI modules. They have no setters and nothing else in this class uses them, so each
     * is fixed after the static initializer runs.
     */
    @NotNull
    private static String filterUiModule;
    @NotNull
    private static String styleUiModule;
    @NotNull
    private static String beautyfaceUiModule;
    @NotNull
    private static String effectUiModule;

    /**
     * MimeType Constants
     */
    @NotNull
    private static String mimeJpg;
    @NotNull
    private static String mimeJpeg;
    @NotNull
    private static String mimePng;
    @NotNull
    private static String mimeMp4;
    @NotNull
    private static String mime3gp;

    /**
     * 常用常量
     */
    @NotNull
    private static String emptyString;
    /**
     * Both values are plain strings set in the static initializer. Nothing here checks them, and
     * their getters return them unchanged.
     */
    @NotNull
    private static String xiaomiAppId;
    @NotNull
    private static String pushAppKey;
    @NotNull
    private static String beautyFaceName;
    @NotNull
    private static String filterName;
    /**
     * Holds the same text as makeupModule ("makeup"), but the two fields are assigned separately.
     * Editing one leaves the other as it was.
     */
    @NotNull
    private static String makeupName;
    /**
     * Same text as styleV2ModuleId ("style_v2"). styleV2Key differs in case and separator
     * ("styleV2"), so callers must pick the getter whose exact spelling they need.
     */
    @NotNull
    private static String styleV2Module;
    @NotNull
    private static String styleV2Key;
    @NotNull
    private static String specialEffectsName;
    @NotNull
    private static String uiResourcesName;

    /**
     * 模块名称
     */
    @NotNull
    private static String modalModule;
    @NotNull
    private static String scriptModule;
    @NotNull
    private static String beautifulModule;
    @NotNull
    private static String faceFinderModule;
    @NotNull
    private static String lightRoomFiltersModule;
    @NotNull
    private static String makeupModule;
    @NotNull
    private static String modelModule;
    @NotNull
    private static String styleV2ModuleId;
    @NotNull
    private static String effectModule;
    @NotNull
    private static String localMakeupModule;
    @NotNull
    private static String localUiModule;
    @NotNull
    private static String localGuildModule;
    @NotNull
    private static String internalModule;
    @NotNull
    private static String scriptJsModule;
    @NotNull
    private static String mmcvModelModule;
    @NotNull
    private static String imageSegmenterPreciseModule;
    @NotNull
    private static String whiteningModule;
    @NotNull
    private static String faceFeaturesModule;
    @NotNull
    private static String androidAgeV2Module;
    @NotNull
    private static String androidGenderV2Module;
    @NotNull
    private static String finderModule;
    @NotNull
    private static String skinAnalyzeModule;
    @NotNull
    private static String rainbowModule;
    @NotNull
    private static String localEyeLidsModule;
    /**
     * Unlike the other module names, this value starts with a capital letter. Java string equality
     * is case-sensitive, so a lookup must use it exactly as written.
     */
    @NotNull
    private static String facialRecognitionModule;

    /**
     * 美妆参数
     */
    @NotNull
    private static String faceBlushPreset;
    @NotNull
    private static String moistenLipPreset;
    @NotNull
    private static String eyeSparklePreset;
    @NotNull
    private static String lipsPreset;
    @NotNull
    private static String faceShadowsPreset;
    @NotNull
    private static String internalResourceName;
    @NotNull
    private static String configInternalResourceFile;
    @NotNull
    private static String metadataFile;


    /**
     * Each *DirPath below is this prefix, a name and a trailing slash. For example, "model/" +
     * "mmcvModel" + "/" gives "model/mmcvModel/". bodyLandmarkDirPath uses a literal name instead
     * of a module field.
     */
    @NotNull
    private static String modelDirPrefix;
    @NotNull
    private static String mmcvModelDirPath;
    @NotNull
    private static String androidAgeV2DirPath;
    @NotNull
    private static String androidGenderV2DirPath;
    @NotNull
    private static String faceFeaturesDirPath;
    @NotNull
    private static String imageSegmenterDirPath;
    @NotNull
    private static String bodyLandmarkDirPath;

    @NotNull
    private static String defaultValue;
    @NotNull
    private static String activityMessageName;
    @NotNull
    private static String successValue;

    /**
     * 默认强度常量
     */

    private static float defaultIntensityA;
    private static float defaultIntensityB;
    private static float defaultIntensityC;
    private static float defaultIntensityD;
    private static float defaultIntensityE;
    /**
     * Set to 0.7 and returned by getSegmentRatio. It is a different field from ratioThreshold
     * (0.8), which getSegmentThreshold returns.
     */
    private static float segmentRatio;

    /**
     * final and built once through AspectRatio.FACTORY in the static initializer.
     * defaultAspectRatio is assigned this same reference, not a separate object.
     */
    @NotNull
    private static final AspectRatio ratio4x3;
    @NotNull
    private static final AspectRatio ratio16x9;
    @NotNull
    private static final AspectRatio ratioSquare;
    /**
     * Made by its own FACTORY.of(1, 1) call, separate from the call that builds ratioSquare.
     */
    @NotNull
    private static final AspectRatio ratioSquareBackup;
    private static int faceLimit;
    private static int countLimit;
    @NotNull
    private static final AspectRatio defaultAspectRatio;
    private static float minThreshold;
    /**
     * One of only two fields with a setter. It starts at 2.0, and setMaxZoom stores any float
     * without clamping it.
     */
    private static float maxZoom;
    private static int timeoutMs;
    private static float fps;
    @NotNull
    private static String appIdentifier;
    /**
     * The three low-res fields are all 720, and the three high-res fields below are all 1080. They
     * are separate fields, so a change to one does not carry over to the others.
     */
    private static int lowResSizeA;
    private static int lowResSizeB;
    private static int lowResSizeC;
    private static int highResSizeA;
    private static int highResSizeB;
    private static int highResHeight;
    private static float ratioThreshold;

    /**
     * Private, so the object the static initializer stores in INSTANCE is the only instance.
     */
    private MediaConfig() {}

    public final int getFaceLimit() {
        return faceLimit;
    }

    public final float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Writes the static field, so every later getMaxZoom call from any caller returns the new
     * value.
     */
    public final void setMaxZoom(float maxZoom) {
        MediaConfig.maxZoom = maxZoom;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    public final float getFps() {
        return fps;
    }

    @NotNull
    public final AspectRatio getDefaultAspectRatio() {
        return defaultAspectRatio;
    }

    public final float getMinThreshold() {
        return minThreshold;
    }

    public final int getCountLimit() {
        return countLimit;
    }

    @NotNull
    public final AspectRatio getRatio4x3() {
        return ratio4x3;
    }

    @NotNull
    public final AspectRatio getRatio16x9() {
        return ratio16x9;
    }

    @NotNull
    public final AspectRatio getRatioSquare() {
        return ratioSquare;
    }

    @NotNull
    public final AspectRatio getRatioSquareBackup() {
        return ratioSquareBackup;
    }

    // Keeps the shorter side and derives the other side from the ratio.
    @NotNull
    public final PixelSize computeFitSize(int width, int height, @NotNull AspectRatio ratio) {
        // Width <= height keeps the width, and otherwise the height is kept; a square input takes
        // the first branch. The other side is the kept side times ratio.toFloat(), cast to int,
        // and then >> 4 << 4 clears the low four bits to round down to a multiple of 16. For
        // example, if toFloat() gave 1.5 for width 720 and height 1280, then 720 × 1.5 = 1080,
        // which rounds down to 1072, giving PixelSize(720, 1072).
        return width <= height ? new PixelSize(width, (int) (width * ratio.toFloat()) >> 4 << 4)
                : new PixelSize((int) (height * ratio.toFloat()) >> 4 << 4, height);
    }

    public final float getSegmentRatio() {
        return segmentRatio;
    }

    public final int getHighResSizeA() {
        return highResSizeA;
    }

    public final int getHighResSizeB() {
        return highResSizeB;
    }

    public final int getHighResHeight() {
        return highResHeight;
    }

    public final int getLowResSizeA() {
        return lowResSizeA;
    }

    public final int getLowResSizeB() {
        return lowResSizeB;
    }

    public final int getLowResSizeC() {
        return lowResSizeC;
    }

    /**
     * Returns ratioThreshold (0.8), not segmentRatio (0.7), despite what the method name suggests.
     */
    public final float getSegmentThreshold() {
        return ratioThreshold;
    }

    public final float getDefaultIntensityA() {
        return defaultIntensityA;
    }

    public final float getDefaultIntensityB() {
        return defaultIntensityB;
    }

    public final float getDefaultIntensityC() {
        return defaultIntensityC;
    }

    public final float getDefaultIntensityD() {
        return defaultIntensityD;
    }

    public final float getDefaultIntensityE() {
        return defaultIntensityE;
    }

    @NotNull
    public final String getAppIdentifier() {
        return appIdentifier;
    }

    @NotNull
    public final String getBeautyFaceDataPath() {
        return beautyFaceDataPath;
    }

    @NotNull
    public final String getEffectDataPath() {
        return effectDataPath;
    }

    @NotNull
    public final String getFilterDataPath() {
        return filterDataPath;
    }

    @NotNull
    public final String getStyleV2DataPath() {
        return styleV2DataPath;
    }

    @NotNull
    public final String getFilterUiModule() {
        return filterUiModule;
    }

    @NotNull
    public final String getStyleUiModule() {
        return styleUiModule;
    }

    @NotNull
    public final String getBeautyfaceUiModule() {
        return beautyfaceUiModule;
    }

    @NotNull
    public final String getEffectUiModule() {
        return effectUiModule;
    }

    @NotNull
    public final String getMimeJpg() {
        return mimeJpg;
    }

    @NotNull
    public final String getMimeJpeg() {
        return mimeJpeg;
    }

    @NotNull
    public final String getMimePng() {
        return mimePng;
    }

    @NotNull
    public final String getMimeMp4() {
        return mimeMp4;
    }

    @NotNull
    public final String getMime3gp() {
        return mime3gp;
    }

    @NotNull
    public final String getEmptyString() {
        return emptyString;
    }

    @NotNull
    public final String getXiaomiAppId() {
        return xiaomiAppId;
    }

    @NotNull
    public final String getPushAppKey() {
        return pushAppKey;
    }

    @NotNull
    public final String getBeautyFaceName() {
        return beautyFaceName;
    }

    @NotNull
    public final String getFilterName() {
        return filterName;
    }

    @NotNull
    public final String getMakeupName() {
        return makeupName;
    }

    @NotNull
    public final String getStyleV2Module() {
        return styleV2Module;
    }

    @NotNull
    public final String getStyleV2Key() {
        return styleV2Key;
    }

    @NotNull
    public final String getSpecialEffectsName() {
        return specialEffectsName;
    }

    @NotNull
    public final String getUiResourcesName() {
        return uiResourcesName;
    }

    @NotNull
    public final String getModalModule() {
        return modalModule;
    }

    @NotNull
    public final String getScriptModule() {
        return scriptModule;
    }

    @NotNull
    public final String getBeautifulModule() {
        return beautifulModule;
    }

    @NotNull
    public final String getFaceFinderModule() {
        return faceFinderModule;
    }

    @NotNull
    public final String getLightRoomFiltersModule() {
        return lightRoomFiltersModule;
    }

    @NotNull
    public final String getMakeupModule() {
        return makeupModule;
    }

    @NotNull
    public final String getModelModule() {
        return modelModule;
    }

    @NotNull
    public final String getStyleV2ModuleId() {
        return styleV2ModuleId;
    }

    @NotNull
    public final String getEffectModule() {
        return effectModule;
    }

    @NotNull
    public final String getLocalMakeupModule() {
        return localMakeupModule;
    }

    @NotNull
    public final String getLocalUiModule() {
        return localUiModule;
    }

    @NotNull
    public final String getLocalGuildModule() {
        return localGuildModule;
    }

    @NotNull
    public final String getInternalModule() {
        return internalModule;
    }

    @NotNull
    public final String getScriptJsModule() {
        return scriptJsModule;
    }

    @NotNull
    public final String getMmcvModelModule() {
        return mmcvModelModule;
    }

    @NotNull
    public final String getImageSegmenterPreciseModule() {
        return imageSegmenterPreciseModule;
    }

    @NotNull
    public final String getWhiteningModule() {
        return whiteningModule;
    }

    @NotNull
    public final String getFaceFeaturesModule() {
        return faceFeaturesModule;
    }

    @NotNull
    public final String getAndroidAgeV2Module() {
        return androidAgeV2Module;
    }

    @NotNull
    public final String getAndroidGenderV2Module() {
        return androidGenderV2Module;
    }

    @NotNull
    public final String getFinderModule() {
        return finderModule;
    }

    @NotNull
    public final String getSkinAnalyzeModule() {
        return skinAnalyzeModule;
    }

    /**
     * Replaces the "skinAnalyze" default for every later getSkinAnalyzeModule call. No *DirPath is
     * built from this field, so changing it leaves every derived path unchanged.
     */
    public final void setSkinAnalyzeModule(@NotNull String skinAnalyzeModule) {
        MediaConfig.skinAnalyzeModule = skinAnalyzeModule;
    }

    @NotNull
    public final String getRainbowModule() {
        return rainbowModule;
    }

    @NotNull
    public final String getLocalEyeLidsModule() {
        return localEyeLidsModule;
    }

    @NotNull
    public final String getFacialRecognitionModule() {
        return facialRecognitionModule;
    }

    @NotNull
    public final String getFaceBlushPreset() {
        return faceBlushPreset;
    }

    @NotNull
    public final String getMoistenLipPreset() {
        return moistenLipPreset;
    }

    @NotNull
    public final String getEyeSparklePreset() {
        return eyeSparklePreset;
    }

    @NotNull
    public final String getLipsPreset() {
        return lipsPreset;
    }

    @NotNull
    public final String getFaceShadowsPreset() {
        return faceShadowsPreset;
    }

    @NotNull
    public final String getInternalResourceName() {
        return internalResourceName;
    }

    @NotNull
    public final String getConfigInternalResourceFile() {
        return configInternalResourceFile;
    }

    @NotNull
    public final String getMetadataFile() {
        return metadataFile;
    }

    @NotNull
    public final String getModelDirPrefix() {
        return modelDirPrefix;
    }

    @NotNull
    public final String getMmcvModelDirPath() {
        return mmcvModelDirPath;
    }

    @NotNull
    public final String getAndroidAgeV2DirPath() {
        return androidAgeV2DirPath;
    }

    @NotNull
    public final String getAndroidGenderV2DirPath() {
        return androidGenderV2DirPath;
    }

    @NotNull
    public final String getFaceFeaturesDirPath() {
        return faceFeaturesDirPath;
    }

    @NotNull
    public final String getImageSegmenterDirPath() {
        return imageSegmenterDirPath;
    }

    @NotNull
    public final String getBodyLandmarkDirPath() {
        return bodyLandmarkDirPath;
    }

    @NotNull
    public final String getDefaultValue() {
        return defaultValue;
    }

    @NotNull
    public final String getActivityMessageName() {
        return activityMessageName;
    }

    @NotNull
    public final String getSuccessValue() {
        return successValue;
    }

    /**
     * Assigned first in the static initializer, before any other field. The constructor reads no
     * fields, so creating the object that early does not depend on them being set.
     */
    public static final MediaConfig INSTANCE;

    static {
        // The order of the assignments below matters wherever one value is built from others. If
        // any call in this block throws, class initialization fails and MediaConfig cannot be
        // loaded.
        MediaConfig instance = new MediaConfig();
        INSTANCE = instance;
        beautyFaceDataPath = "networkApi/beautyFaceData.json";
        effectDataPath = "networkApi/effectData.json";
        filterDataPath = "networkApi/filterData.json";
        styleV2DataPath = "networkApi/styleV2Data.json";
        filterUiModule = "filter_ui";
        styleUiModule = "style_ui";
        beautyfaceUiModule = "beautyface_ui";
        effectUiModule = "effect_ui";
        mimeJpg = "image/jpg";
        mimeJpeg = "image/jpeg";
        mimePng = "image/png";
        mimeMp4 = "video/mp4";
        mime3gp = "video/3gp";
        emptyString = "";
        xiaomiAppId = "YOUR_XIAOMI_APP_ID";
        pushAppKey = "YOUR_XIAOMI_APP_KEY";
        beautyFaceName = "beautyFace";
        filterName = "filter";
        makeupName = "makeup";
        styleV2Module = "style_v2";
        styleV2Key = "styleV2";
        specialEffectsName = "specialEffects";
        uiResourcesName = "uiResources";
        modalModule = "modal";
        scriptModule = "script";
        beautifulModule = "beautiful";
        faceFinderModule = "face_finder";
        lightRoomFiltersModule = "light_room_filters";
        makeupModule = "makeup";
        modelModule = "model";
        styleV2ModuleId = "style_v2";
        effectModule = "effect";
        localMakeupModule = "local_makeup";
        localUiModule = "localui";
        localGuildModule = "local_guild";
        internalModule = "internal";
        scriptJsModule = "script_js";
        mmcvModelModule = "mmcvModel";
        imageSegmenterPreciseModule = "imageSegmenterPrecise";
        whiteningModule = "whitening";
        faceFeaturesModule = "faceFeatures";
        androidAgeV2Module = "android_ageV2";
        androidGenderV2Module = "android_genderV2";
        finderModule = "finder";
        skinAnalyzeModule = "skinAnalyze";
        rainbowModule = "rainbow";
        localEyeLidsModule = "local_eye_lids";
        facialRecognitionModule = "FacialRecognition";
        faceBlushPreset = "CXPreset.FaceBlush.Default";
        moistenLipPreset = "CXPreset.MoistenLip.Default";
        eyeSparklePreset = "CXPreset.EyeSparkle.Default";
        lipsPreset = "CXPreset.Lips.OR01";
        faceShadowsPreset = "CXPreset.FaceShadows.4";
        internalResourceName = "Internal.Resource";
        configInternalResourceFile = "configInternalResource.json";
        metadataFile = "metadata.json";
        modelDirPrefix = "model/";
        // These concatenations read modelDirPrefix and module fields assigned above. If a line
        // here were moved earlier, a field still null would appear as the text "null" inside the
        // path.
        mmcvModelDirPath = modelDirPrefix + mmcvModelModule + "/";
        androidAgeV2DirPath = modelDirPrefix + androidAgeV2Module + "/";
        androidGenderV2DirPath = modelDirPrefix + androidGenderV2Module + "/";
        faceFeaturesDirPath = modelDirPrefix + faceFeaturesModule + "/";
        imageSegmenterDirPath = modelDirPrefix + imageSegmenterPreciseModule + "/";
        // Uses the literal "bodyLandmark/" instead of a module field, giving
        // "model/bodyLandmark/".
        bodyLandmarkDirPath = modelDirPrefix + "bodyLandmark/";
        defaultValue = "default";
        activityMessageName = "activity_message";
        successValue = "success";
        // All five default intensities start at 0.5. They have no setters, so they stay at that
        // value.
        defaultIntensityA = 0.5F;
        defaultIntensityB = 0.5F;
        defaultIntensityC = 0.5F;
        defaultIntensityD = 0.5F;
        defaultIntensityE = 0.5F;
        segmentRatio = 0.7F;
        // AspectRatio.FACTORY must already be usable when MediaConfig initializes, because these
        // four ratios are created here.
        ratio4x3 = AspectRatio.FACTORY.of(4, 3);
        ratio16x9 = AspectRatio.FACTORY.of(16, 9);
        ratioSquare = AspectRatio.FACTORY.of(1, 1);
        ratioSquareBackup = AspectRatio.FACTORY.of(1, 1);
        faceLimit = 40;
        countLimit = 15;
        // Must come after ratio4x3 is assigned; if it ran earlier, this final field would hold
        // null permanently.
        defaultAspectRatio = ratio4x3;
        minThreshold = 0.05F;
        maxZoom = 2.0F;
        timeoutMs = 3000;
        fps = 25.0F;
        // A literal string with no setter, returned unchanged by getAppIdentifier.
        appIdentifier = "YOUR_APP_ID";
        lowResSizeA = 720;
        lowResSizeB = 720;
        lowResSizeC = 720;
        highResSizeA = 1080;
        highResSizeB = 1080;
        highResHeight = 1080;
        ratioThreshold = 0.8F;
    }
}
