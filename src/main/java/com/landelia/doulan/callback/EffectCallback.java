/*
 * Two hooks: one with no data when an effect is cleared, and one delivering non-null
 * EffectResponse.Data.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;

public interface EffectCallback {
    void onEffectCleared();

    void onEffectLoaded(@org.jetbrains.annotations.NotNull EffectResponse.Data data);
}
