/*
 * Checks how FaceBeautyController turns panel levels into render parameters. A skin-colour level
 * is stored in skin_whitening scaled by BeautyRatio's whitening ratio, while getEffectValue reads
 * back the unscaled level. An unknown effect id must change nothing, so a fresh controller stays
 * at zero.
 */
package com.talvetra.doki.effects;

import static org.junit.Assert.assertEquals;

import com.talvetra.doki.media.entity.BeautyFaceID;
import com.talvetra.doki.media.entity.BeautyRatio;

import org.junit.Test;

/** A beauty level chosen in the panel lands in the face parameters that the render chain reads. */
public class FaceBeautyControllerTest {

    @Test
    public void levelsReachTheFaceParametersAndReadBack() {
        FaceBeautyController controller = new FaceBeautyController();
        controller.setEffectValue(BeautyFaceID.INSTANCE.getSKIN_COLOR(), 0.8f);
        controller.setEffectValue(BeautyFaceID.INSTANCE.getBIG_EYE(), 0.5f);
        // A level of 0.8 must give 0.8 times the whitening ratio in skin_whitening; the big-eye
        // level is checked only through getEffectValue.
        assertEquals(0.8f * BeautyRatio.BEAUTY_FACE_TYPE_WHITENING_RATIO, controller.getBeautyParams().skin_whitening, 1e-6);
        assertEquals(0.8f, controller.getEffectValue(BeautyFaceID.INSTANCE.getSKIN_COLOR()), 1e-6);
        assertEquals(0.5f, controller.getEffectValue(BeautyFaceID.INSTANCE.getBIG_EYE()), 1e-6);
    }

    @Test
    public void unknownEffectIsIgnored() {
        FaceBeautyController controller = new FaceBeautyController();
        controller.setEffectValue("no_such_effect", 0.9f);
        // An exact comparison (delta 0) holds because a fresh controller starts at 0 and the
        // unknown id writes nothing.
        assertEquals(0f, controller.getBeautyParams().skin_whitening, 0f);
        assertEquals(0f, controller.getEffectValue(BeautyFaceID.INSTANCE.getSKIN_COLOR()), 0f);
    }
}
