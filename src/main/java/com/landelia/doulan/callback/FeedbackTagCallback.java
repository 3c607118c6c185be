/*
 * Single hook that is handed the non-null HelpFeedBackTagData of the selected tag.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData;

public interface FeedbackTagCallback {
    void onFeedbackTagSelected(@org.jetbrains.annotations.NotNull HelpFeedBackTagData feedBackTagData);
}
