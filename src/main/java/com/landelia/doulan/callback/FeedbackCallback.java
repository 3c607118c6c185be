/*
 * Single hook that delivers loaded feedback as non-null HelpFeedBackData.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackData;

public interface FeedbackCallback {
    void onFeedbackLoaded(@org.jetbrains.annotations.NotNull HelpFeedBackData feedBackData);
}
