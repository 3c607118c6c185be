/*
 * Runs a face-beauty filter chain that starts with only a face-warp filter. Skin, smoothing-mask,
 * face-shape, teeth and eye-sparkle filters are spliced in and out as their strengths move between
 * zero and non-zero. applyBeauty dispatches each setting by ordinal: it stores a level and calls
 * syncSkinFilter or syncFilterEnabled, or it forwards the value to the warp filter or
 * FaceBeautyManager. addFilterToChain inserts at the head. Removed filters are parked in
 * pendingFilters and destroyed after the next frame is passed on, or on destroy. Face data and CV
 * info reaching the pipeline are forwarded to the filters that use them.
 */
package com.mm.beauty.facebeauty;

import android.content.Context;

import com.core.glcore.cv.CvInfoReceiver;
import com.core.glcore.cv.MMCVInfo;
import com.galravan.beauty.filter.BeautyType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.talvetra.doki.filter.basic.FaceDataConsumer;
import com.talvetra.doki.filter.makeup.makeup230.TeethFilter;
import com.talvetra.doki.filter.makeup.normal.EyeSparkleFilter;
import com.talvetra.doki.media.entity.FaceParameter;
import com.mm.beauty.skin.SkinFilter;
import com.mm.beauty.skin2.SkinSmoothPipeline;
import com.dorviria.mcamera.mask.FaceFilterPipeline;
import app.blur.SkinSmoothFilterGroup;
import app.blur.SmoothMaskFilter;
import beauty.switchmap.BeautyFeatures;
import project.android.imageprocessing.filter.Filter;
import project.android.imageprocessing.source.TextureFrame;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeautyFilterPipeline extends FaceFilterPipeline implements FaceDataConsumer {

    /**
     * Built in the constructor with mode 1. It is the first filter in the chain, and it receives
     * every type that has no dedicated case in applyBeauty.
     */
    public FaceWarpAdjuster baseBeautyFilter;

    /**
     * Filters unlinked by removeFilterFromChain wait here until newTextureReady or destroy
     * destroys them. The copy-on-write list can be iterated while other calls add to it.
     */
    public List<Filter> pendingFilters = new CopyOnWriteArrayList<Filter>();

    /**
     * Checked by applyBeauty and the two type setters; a type it lacks is ignored when being
     * enabled.
     */
    public BeautyFeatures beautyFeatures = new BeautyFeatures();
    public SkinSmoothFilterGroup faceShapeFilter;
    public SkinSmoothPipeline smoothingMaskFilter;//肤质的蒙版
    public SkinFilter skinFilter;
    public TeethFilter teethFilter;
    public EyeSparkleFilter eyeSparkleFilter;
    /**
     * Last value of each of the two smoothing-mask types, keyed by getType() and created on first
     * use. It lets one type's zero keep the mask while the other type is still non-zero.
     */
    public HashMap<String, Float> typeValues;

    /**
     * Kept so that a new whitening or ruddy type can re-apply the current strength. syncSkinFilter
     * also uses both values to keep skinFilter linked while either is non-zero.
     */
    public float skinLevel = 0f, ruddyLevel = 0f;

    public BeautyFilterPipeline(Context context) {
        super();
        baseBeautyFilter = new FaceWarpAdjuster();
        baseBeautyFilter.mode = 1;
        faceShapeFilter = new SkinSmoothFilterGroup();

        skinFilter = new SkinFilter();

        smoothingMaskFilter = new SkinSmoothPipeline();
        smoothingMaskFilter.maskFilter.maskImagePath = "skin_smoothing_mask.png";


        // Only the warp filter is linked now; skinFilter, faceShapeFilter and smoothingMaskFilter
        // are built here but are linked later by syncSkinFilter or syncFilterEnabled.
        List<Filter> mInitialFilter = new ArrayList<Filter>();
        mInitialFilter.add(baseBeautyFilter);

        constructGroupFilter(mInitialFilter);
    }

    /**
     * Changes the whitening type only when the feature set has whitening. It then re-applies
     * skinLevel, so the new type gets the current strength and the chain membership is checked
     * again.
     */
    public void setWhitening(BeautyType.WHITETYPE whitetype) {
        if (!beautyFeatures.hasFeature(SimpleBeautyType.SKIN_WHITENING)) {
            return;
        }
        skinFilter.setWhiteType(whitetype);
        setSkinLevel(skinLevel);
    }

    /**
     * Same pattern as setWhitening for the ruddy type and ruddyLevel.
     */
    public void setRuddyType(BeautyType.RUDDYTYPE ruddyType) {
        if (!beautyFeatures.hasFeature(SimpleBeautyType.RUDDY)) {
            return;
        }
        skinFilter.setRuddyType(ruddyType);
        setRuddyLevel(ruddyLevel);
    }

    public final void setRuddyLevel(float value) {
        if (skinFilter == null) {
            return;
        }

        // The level is stored before syncing because syncSkinFilter decides on both stored levels;
        // e.g. ruddy 0 with skinLevel 0.4 keeps skinFilter linked.
        ruddyLevel = value;
        skinFilter.ruddyIntensity = value * 1.0f;
        syncSkinFilter();
    }

    public void setSkinLevel(float value) {
        if (skinFilter == null) {
            return;
        }
        skinLevel = value;
        skinFilter.whiteIntensity = value * 1.0f;
        syncSkinFilter();
    }

    /**
     * Routes one setting by ordinal. With enabled false the feature check is skipped, so a value
     * can still be cleared for a type the feature set lacks.
     */
    public void applyBeauty(SimpleBeautyType type, float value, boolean enabled) {
        if (enabled && !beautyFeatures.hasFeature(type)) {
            return;
        }

        // cases are the declaration ordinals of SimpleBeautyType
        switch (type.ordinal()) {
            case 1:
                // the group stays enabled while either of its two values is non-zero
                if (faceShapeFilter != null) {
                    SmoothMaskFilter maskFilter = faceShapeFilter.maskFilter;
                    // Reads the other value before writing this one; e.g. amount 0.3 with
                    // sharpness set to 0 sums to 0.3, so the group stays linked.
                    float currValue = (null == maskFilter) ? 0 : maskFilter.amount;
                    if (null != maskFilter) {
                        maskFilter.sharpness = value;
                    }
                    syncFilterEnabled(faceShapeFilter, currValue + value);
                }
                break;
            // Mirror of case 1 with the fields swapped: writes amount and adds the current
            // sharpness.
            case 2:
                if (faceShapeFilter != null) {
                    SmoothMaskFilter maskFilter = faceShapeFilter.maskFilter;
                    float currValue = (null == maskFilter) ? 0 : maskFilter.sharpness;
                    if (null != maskFilter) {
                        maskFilter.amount = value;
                    }
                    syncFilterEnabled(faceShapeFilter, currValue + value);
                }
                break;
            case 0:
                setSkinLevel(value);
                break;
            case 5:
                setRuddyLevel(value);
                break;

            case 20:
            case 23:
            {
                if(typeValues == null){
                    typeValues= new HashMap<>();
                }
                // The new value is stored before the check below, so it is seen the next time the
                // other type is set.
                typeValues.put(type.getType(),value);

                if(smoothingMaskFilter != null){
                    float maskValue = value;
                    // E.g. one type at 0.5 and the other set to 0: the stored 0.5 makes maskValue
                    // 1, so the mask stays linked. With both at 0 it is unlinked.
                    if (value == 0 && typeValues != null) {
                        // keep the mask enabled while any other of these types is still set
                        for (Float typeValue : typeValues.values()) {
                            if (typeValue.floatValue() != 0) {
                                maskValue = 1f;
                                break;
                            }
                        }
                    }

                    syncFilterEnabled(smoothingMaskFilter,maskValue);
                }
                // Forwarded to FaceBeautyManager whether or not smoothingMaskFilter exists.
                FaceBeautyManager.INSTANCE.applyBeauty(beautyFeatures, type, value);
            }
                break;
            case 26:
            {
                if(teethFilter == null){
                    teethFilter = new TeethFilter();
                }
                // Returns false only when a value of 0 unlinked a linked filter; the reference is
                // then dropped, so the next non-zero value builds a fresh one. A zero on an
                // unlinked filter returns true and only sets intensity 0.
                if(!syncFilterEnabled(teethFilter,value)){
                    teethFilter = null;
                    break;
                }
                teethFilter.setIntensity(1f*value);
            }
            break;
            case 22:
            {
                if(eyeSparkleFilter == null){
                    eyeSparkleFilter = new EyeSparkleFilter();
                }
                // Same lifecycle as the teeth filter; a filter that is kept also has the value
                // sent to FaceBeautyManager as EYE_BRIGHT.
                if(!syncFilterEnabled(eyeSparkleFilter,value)){
                    eyeSparkleFilter = null;
                    break;
                }

                FaceBeautyManager.INSTANCE.applyBeauty(beautyFeatures, SimpleBeautyType.EYE_BRIGHT, value);
            }
            break;
            default: {
                // Zero is replaced so the warp filter is never given exactly 0; e.g. 0 becomes
                // 0.01 and 0.2 passes unchanged.
                if (value == 0) {
                    value = 0.01f;
                }

                if (baseBeautyFilter != null) {
                    baseBeautyFilter.applyBeautyLevel(type, value);
                }
            }
            break;
        }
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * 在链路头部插入一个filter；链路为空时用它建立链路
     */
    public synchronized void addFilterToChain(Filter filter) {
        synchronized (getLockObject()) {
            // The new filter becomes the only initial filter and targets the old head, which is
            // re-registered as an ordinary filter; e.g. [warp] becomes [skin, warp]. With more
            // than one initial filter nothing changes.
            if (getFilters().size() > 0 && filter != null) {
                List<Filter> initialFilters = getInitialFilters();
                if (initialFilters.size() == 1) {
                    Filter oldInitialFilter = initialFilters.get(0);
                    removeInitialFilter(oldInitialFilter);
                    registerInitialFilter(filter);
                    filter.getTargets().clear();
                    filter.addTarget(oldInitialFilter);//这样放在第一个
                    registerFilter(oldInitialFilter);
                    getFilters().add(0, filter);
                }
            } else {
                // Empty-chain case: the filter is head and tail at once and feeds the pipeline
                // itself.
                registerInitialFilter(filter);
                filter.addTarget(this);
                registerTerminalFilter(filter);
                getFilters().add(filter);
            }
        }
    }

    /**
     * 添加或删除filter，回调是skinFilter的新状态
     */
    public boolean syncSkinFilter() {
        int skinIndex = getFilters().indexOf(skinFilter);
        // Returns false only when both levels are 0 and skinFilter was linked and has just been
        // removed. Every other case returns true, including both 0 with the filter already out.
        if (ruddyLevel == 0 && skinLevel == 0 && skinIndex != -1) {
            removeFilterFromChain(skinFilter);
            return false;
        }

        if ((ruddyLevel != 0 || skinLevel != 0) && skinIndex == -1) {
            addFilterToChain(skinFilter);
        }
        return true;
    }

    /**
     * 同步状态，移除filter，修改原有链路，删除节点的结果是，删除的节点直接交给 原链路的下一环节处理，中间环节纯跳过
     */
    public final boolean syncFilterEnabled(Filter filter, float value) {
        int index = getFilters().indexOf(filter);
        // Same rule as syncSkinFilter driven by one value: 0 unlinks a linked filter and returns
        // false, and non-zero links a missing one. Every other case returns true without changing
        // the chain.
        if (value == 0 && index != -1) {
            removeFilterFromChain(filter);
            return false;
        }

        if (value != 0 && index == -1) {
            addFilterToChain(filter);
        }
        return true;
    }

    /**
     * 从列表删除一个filter，上下链接在一起
     */
    public synchronized void removeFilterFromChain(Filter filter) {
        /**
         * 在列表中找到这个filter，获得它的prev和next，取消prev和next的链接，
         * */

        synchronized (getLockObject()) {
            if (filter != null) {
                // Matches by identity and finds neighbours by their position in getFilters(),
                // which addFilterToChain keeps in the same order as the target links.
                for (int i = 0; i < getFilters().size(); i++) {
                    Filter f = (Filter) getFilters().get(i);
                    if (f == filter) {
                        Filter prev = null;
                        Filter next = null;
                        if (i > 0) {
                            prev = (Filter) getFilters().get(i - 1);
                        }

                        if ((i + 1) < getFilters().size()) {
                            next = (Filter) getFilters().get(i + 1);
                        }


                        // Head removal: the next filter becomes the initial filter and the removed
                        // one loses its targets.
                        if (prev == null && next != null) {
                            f.getTargets().clear();
                            removeInitialFilter(f);
                            registerInitialFilter(next);
                        } else if (next == null && prev != null) {
                            prev.getTargets().clear();
                            f.getTargets().clear();
                            removeTerminalFilter(f);
                            registerTerminalFilter(prev);
                            prev.addTarget(this);
                        } else if (prev != null && next != null) {
                            prev.removeTarget(f);
                            f.removeTarget(next);
                            removeFilter(f);
                            prev.addTarget(next);
                        }
                        // A sole filter with no neighbours is only dropped from the list, without
                        // relinking.
                        getFilters().remove(f);

                        // Not destroyed here; it is queued and destroyed after the next frame is
                        // passed on, or on destroy.
                        if (pendingFilters != null) {
                            pendingFilters.add(f);
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        // Queued filters are destroyed after the superclass teardown. skinFilter is destroyed
        // explicitly whether or not it is still linked.
        if (pendingFilters.size() > 0) {
            for (Filter pfilter : pendingFilters) {
                pfilter.destroy();
            }
            pendingFilters.clear();
        }

        skinFilter.destroy();
    }

    @Override
    public void setFaceParameters(@NotNull Collection<FaceParameter> faceParameters) {

        // The smoothing filters get face data even when unlinked. Teeth and face-shape get it only
        // when they exist. Eye sparkle gets only the first face in iteration order.
        smoothingMaskFilter.smoothFilter.updateFaceParameters(faceParameters);
        smoothingMaskFilter.maskFilter.updateFaceParameters(faceParameters);
        if(teethFilter != null){
            teethFilter.setFaceParameters(faceParameters);
        }

        if(faceShapeFilter != null){
            faceShapeFilter.setFaceParameters(faceParameters);
        }

        if(faceParameters != null && faceParameters.size() > 0 && eyeSparkleFilter != null){
            eyeSparkleFilter.setFaceParameter(
                    (FaceParameter)faceParameters.toArray()[0]
            );
        }
    }

    @Override
    public void newTextureReady(int textureId, TextureFrame outputFrame, boolean isNewFrame) {
        super.newTextureReady(textureId, outputFrame, isNewFrame);
        // Pending filters are destroyed only after the superclass has handled this frame.
        if (pendingFilters.size() > 0) {
            for (Filter pfilter : pendingFilters) {
                pfilter.destroy();
            }
            pendingFilters.clear();
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        super.setMMCVInfo(mmcvInfo);
        // The size is read once before the loop, and each chain filter that implements
        // CvInfoReceiver gets the same info.
        for (int i = 0, size = getFilters().size(); i < size; i++) {
            if (getFilters().get(i) instanceof CvInfoReceiver) {
                ((CvInfoReceiver) getFilters().get(i)).setMMCVInfo(mmcvInfo);
            }
        }
    }

}
