/*
 * Abstract face-detection contract: subclasses report model paths, loaded and enabled state, and
 * run detection from a string parameter map, delivering results through a string-array callback.
 * The base picks the small or big model name once, at construction.
 */
package beauty.detect;

import org.jetbrains.annotations.NotNull;

import app.callback.StringArrayCallback;
import app.codec.ModelChecker;
import sdk.core.common.context.AppContextHolder;

import java.util.HashMap;

/**
 * 人脸检测算法
 */
public abstract class FaceDetector {
    public final boolean isAccelerated() {
        return false;
    }

    @NotNull
    public abstract String[] getModelPaths();

    @NotNull
    public String modelName;

    public abstract boolean isLoaded();

    public abstract boolean isEnabled();

    public abstract void detectFaces(@NotNull HashMap<String, String> param, @NotNull StringArrayCallback callback);

    public FaceDetector() {
        super();
        this.modelName = ModelChecker.useSmallModel(AppContextHolder.getContext()) ? "mmcv_android_fd_222_model_small" : "mmcv_android_fd_222_model_big";
    }
}
