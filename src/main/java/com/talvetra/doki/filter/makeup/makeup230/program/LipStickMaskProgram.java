/*
 * Lip mask program that fills its inherited texture index list and loads the lip mask and noise
 * textures lazily, reporting the multiply blend mode as its lookup blend value.
 */
package com.talvetra.doki.filter.makeup.makeup230.program;

import com.talvetra.doki.filter.makeup.makeup230.utils.MakeupTextureUtils.MaskAsset;

import org.jetbrains.annotations.NotNull;

public class LipStickMaskProgram extends LipStickProgram {
    public LipStickMaskProgram(@NotNull short[] gb2312Data) {
        super(gb2312Data);
    }

    @Override
    public void addIndex(int id) {
        this.getIndexList().add(Integer.valueOf(id));
    }

    /**
     * Index order is the own texture id (only when isEnabled2 holds), then 0, then the lip mask
     * id; the noise texture is cached with its size but not added to the list.
     */
    @Override
    public void loadLipTextures() {
        if (isEnabled2()) {
            addIndex(this.getTextureId());
        }
        addIndex(0);
        if (getLipmaskTexture() == 0) {
            setLipmaskTexture(MaskAsset.loadTexture("makeup/lipmask.png"));
        }
        if (getNoiseTexture() == 0) {
            MaskAsset asset = MaskAsset.loadMaskAsset("makeup/lips_noise.png");
            setNoiseTexture(asset.getTextureId());
            setNoiseHeight(asset.getHeight());
            setNoiseWidth(asset.getWidth());
        }
        addIndex(getLipmaskTexture());
    }

    @Override
    public float getLutBlendModeFloat() {
        return (float)getMultiplyBlendMode();
    }
}
