/*
 * Gives typed access to the activity_record_video layout: a CircleProgressBar, a FrameLayout, four
 * ImageViews and a RelativeLayout under a RelativeLayout root. Inflate creates the tree and passes
 * its root to bind. Bind checks all seven children by id in order and constructs the binding only
 * once every one is found. A missing child ends the search at once and surfaces as a
 * NullPointerException that carries its resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.progressbar.circleprogressbar.CircleProgressBar;

public final class ActivityRecordVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CircleProgressBar cpbProgress;
    @NonNull
    public final FrameLayout glViewFL;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final RelativeLayout stopRL;

    private ActivityRecordVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleProgressBar cpbProgress, @NonNull FrameLayout glViewFL,
            @NonNull ImageView ivCamera, @NonNull ImageView ivClose, @NonNull ImageView ivLight,
            @NonNull ImageView ivStart, @NonNull RelativeLayout stopRL) {
        this.rootView = rootView;
        this.cpbProgress = cpbProgress;
        this.glViewFL = glViewFL;
        this.ivCamera = ivCamera;
        this.ivClose = ivClose;
        this.ivLight = ivLight;
        this.ivStart = ivStart;
        this.stopRL = stopRL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so that inflate returns the layout's root; any
        // attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_record_video, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Storing each id before its lookup lets the failure path know which view was absent.
            // For instance, if cpb_progress, glViewFL and iv_camera are found but iv_close is not,
            // id ends at R.id.iv_close and the remaining three are never searched.
            id = R.id.cpb_progress;
            CircleProgressBar cpbProgress = rootView.findViewById(id);
            if (cpbProgress == null) {
                break missingId;
            }

            id = R.id.glViewFL;
            FrameLayout glViewFL = rootView.findViewById(id);
            if (glViewFL == null) {
                break missingId;
            }

            id = R.id.iv_camera;
            ImageView ivCamera = rootView.findViewById(id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = rootView.findViewById(id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_start;
            ImageView ivStart = rootView.findViewById(id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.stopRL;
            RelativeLayout stopRL = rootView.findViewById(id);
            if (stopRL == null) {
                break missingId;
            }

            // Runs only after all seven children were found; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ActivityRecordVideoBinding((RelativeLayout) rootView, cpbProgress, glViewFL,
                    ivCamera, ivClose, ivLight, ivStart, stopRL);
        }
        // Resolves the missing id to its resource name, of the form package:type/entry, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
