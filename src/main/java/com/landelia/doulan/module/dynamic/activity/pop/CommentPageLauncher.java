/*
 * Keeps the context it was built with and the latest comment list handed over through
 * updateComments.
 */
package com.landelia.doulan.module.dynamic.activity.pop;

import android.content.Context;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;

import java.util.ArrayList;

/**
 * Holds the comments shown for the dynamic whose comment area was opened.
 */
public class CommentPageLauncher {

    private final Context context;
    private ArrayList<DynamicCommentItem> comments;

    public CommentPageLauncher(Context context) {
        this.context = context;
    }

    public void updateComments(ArrayList<DynamicCommentItem> comments) {
        // Stores the caller's list reference itself, replacing any earlier one; null is accepted.
        this.comments = comments;
    }
}
