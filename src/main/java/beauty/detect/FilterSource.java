package beauty.detect;

import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.talvetra.doki.media.entity.FaceBeautyParams;

/**
 * 滤镜加载器的基类
 */
public abstract class FilterSource {
    /**
     * Writes the amount of a beauty type into params; the base knows no type and writes nothing.
     */
    public void applyAmount(FaceBeautyParams params, SimpleBeautyType type, float amount) {
    }

    /**
     * Whether this source handles the beauty type; the base handles none.
     */
    public boolean hasFeature(SimpleBeautyType type) {
        return false;
    }
}
