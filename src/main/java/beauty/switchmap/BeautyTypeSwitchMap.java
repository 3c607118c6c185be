/*
 * Maps a SimpleBeautyType ordinal to a small case number: nasolabial folds 1, eye-area smoothing
 * 2, eye bright 3. Every other type keeps the array default of 0.
 */
package beauty.switchmap;

import com.galravan.beauty.module.beauty.SimpleBeautyType;

/**
 * 美颜switch map
 *
 */
public final class BeautyTypeSwitchMap {
    public static final int[] $SwitchMap$com$cosmos$beauty$module$beauty$SimpleBeautyType = new int[SimpleBeautyType.values().length];

    static {
        $SwitchMap$com$cosmos$beauty$module$beauty$SimpleBeautyType[SimpleBeautyType.NASOLABIAL_FOLDS.ordinal()] = 1;
        $SwitchMap$com$cosmos$beauty$module$beauty$SimpleBeautyType[SimpleBeautyType.SKIN_SMOOTHING_EYES.ordinal()] = 2;
        $SwitchMap$com$cosmos$beauty$module$beauty$SimpleBeautyType[SimpleBeautyType.EYE_BRIGHT.ordinal()] = 3;
    }
}
