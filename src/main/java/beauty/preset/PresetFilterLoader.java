/*
 * Turns a filter folder into a preset filter. When lookup is enabled, it fills in the name and the
 * lookup, mhex and manifest paths under the folder, then has the store generate the filter. It
 * returns null if lookup is off, the file is null, the path ends in __macosx, or the name is
 * empty.
 */
package beauty.preset;

import android.text.TextUtils;

import com.mm.beauty.chain.BeautyConfigLoader;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilterStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import beauty.detect.FilterSource;
import sdk.core.common.context.AppContextHolder;

import java.io.File;

/**
 * PresetFilterLoader
 *  预设滤镜加载器
 */
final public class PresetFilterLoader extends FilterSource {

    @Nullable
    public MMPresetFilter loadFilter(@NotNull File file) {
        MMPresetFilter filter = null;
        if (BeautyConfigLoader.INSTANCE.isLookUpEnabled() && file != null) {
            MMPresetFilter presetFilter = new MMPresetFilter(AppContextHolder.getContext());
            // The check is case-insensitive, so archive metadata folders such as __MACOSX are
            // skipped before any field is filled.
            if (!file.getPath().toLowerCase().endsWith("__macosx")) {
                presetFilter.mFilterName = file.getName();
                presetFilter.lookupUrl = file.getPath() + "/lookup.png";
                presetFilter.lookupMhexUrl = file.getPath() + "/lookup.mhex";
                presetFilter.manifestUrl = file.getPath() + "/manifest.json";
                // An empty name marks the filter as missing, and that filter is not returned.
                if (TextUtils.isEmpty(presetFilter.mFilterName)) {
                    presetFilter.isFilterFileExist = false;
                } else {
                    presetFilter.isFilterFileExist = true;
                    MMPresetFilterStore.generateFilter(AppContextHolder.getContext(), file, presetFilter);
                    filter = presetFilter;
                }
            }
        }
        return filter;
    }

}
