/*
 * Collects the parts of a filter chain (a flags value, a LUT provider, a skin effect, a sticker
 * config and a makeup processor) through chained setters, then hands itself to DokiFilter in
 * build(). Setters may be called in any order and any number of times, and the last value wins.
 * Any part still null when build() runs is replaced by a default implementation, so right after
 * build() every getter returns a non-null value.
 */
package com.talvetra.doki.manager;

import com.talvetra.doki.effects.BeautyEffect;
import com.talvetra.doki.effects.DefaultLutProvider;
import com.talvetra.doki.effects.DefaultMakeupProcessor;
import com.talvetra.doki.effects.FaceBeautyController;
import com.talvetra.doki.effects.LutProvider;
import com.talvetra.doki.effects.MakeUpConfig;
import com.talvetra.doki.effects.MakeupController;
import com.talvetra.doki.effects.MakeupProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 构建滤镜链参数
 */
public final class FilterBuilder {

    /**
     * 滤镜流程配置参数
     */
    private int flags = 63;

    /**
     * Lut配置提供接口
     */
    @Nullable
    private LutProvider lutProvider;

    /**
     * 皮肤加工效果
     */
    @Nullable
    private BeautyEffect skinProcessor;

    /**
     * 贴纸控制接口
     */
    @Nullable
    private MakeUpConfig stickerProcessor;

    /**
     * 手绘配置接口
     */
    @Nullable
    private MakeupProcessor makeupProcessor;

    /**
     * Plain assignment that returns nothing, so unlike setLutProvider it can't be chained; the
     * other private assign methods follow the same pattern.
     */
    private final void assignLutProvider(LutProvider lutProvider) {
        this.lutProvider = lutProvider;
    }

    private final void assignSkinProcessor(BeautyEffect skinProcessor) {
        this.skinProcessor = skinProcessor;
    }

    private final void assignStickerProcessor(MakeUpConfig stickerProcessor) {
        this.stickerProcessor = stickerProcessor;
    }

    private final void assignFlags(int flags) {
        this.flags = flags;
    }

    private final void assignMakeupProcessor(MakeupProcessor makeupProcessor) {
        this.makeupProcessor = makeupProcessor;
    }

    /**
     * 构建
     */
    @NotNull
    public final DokiFilter build() {
        // Fills each part that is still null with a default and keeps any part set explicitly; the
        // defaults are stored in the builder, so a second build() creates no new ones and reuses
        // these instances.
        if (skinProcessor == null) skinProcessor = new FaceBeautyController();
        if (makeupProcessor == null) makeupProcessor = new DefaultMakeupProcessor();
        if (lutProvider == null) lutProvider = new DefaultLutProvider();
        if (stickerProcessor == null) stickerProcessor = new MakeupController();
        // The builder itself, not a copy of its fields, is passed to the filter, with all four
        // object parts now non-null.
        return new DokiFilter(this);
    }

    /**
     * 获取Lut提供对象
     */
    @Nullable
    public final LutProvider getLutProvider() {
        return lutProvider;
    }

    @Nullable
    public final BeautyEffect getSkinProcessor() {
        return skinProcessor;
    }

    @Nullable
    public final MakeUpConfig getStickerProcessor() {
        return stickerProcessor;
    }

    /**
     * Returns 63 unless setFlags was called; build() never changes this value.
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * 设置滤镜标记
     */
    @NotNull
    public final FilterBuilder setFlags(int flags) {
        // Replaces the whole flags value rather than individual bits; returning this lets calls
        // chain, as in new FilterBuilder().setFlags(f).build().
        this.flags = flags;
        return this;
    }

    @NotNull
    public final FilterBuilder setLutProvider(@NotNull LutProvider lutProvider) {
        // A null passed here despite the annotation is not rejected, and build() would then
        // substitute DefaultLutProvider; the other setters behave the same way with their own
        // defaults.
        this.lutProvider = lutProvider;
        return this;
    }

    @NotNull
    public final FilterBuilder setSkinProcessor(@NotNull BeautyEffect skinProcessor) {
        this.skinProcessor = skinProcessor;
        return this;
    }

    @NotNull
    public final FilterBuilder setStickerProcessor(@NotNull MakeUpConfig stickerProcessor) {
        this.stickerProcessor = stickerProcessor;
        return this;
    }

    @Nullable
    public final MakeupProcessor getMakeupProcessor() {
        return makeupProcessor;
    }

    @NotNull
    public final FilterBuilder setMakeupProcessor(@NotNull MakeupProcessor makeupProcessor) {
        this.makeupProcessor = makeupProcessor;
        return this;
    }
}
