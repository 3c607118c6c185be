/*
 * Binds the activity_live_count_detail layout, whose RelativeLayout root holds two images, two
 * nested RelativeLayouts, six text views and two plain divider views. inflate inflates the layout
 * without attaching it and passes the root to bind. bind searches for all twelve children in
 * declaration order and stops at the first one missing, turning its ID into a resource name for
 * the exception message. A returned binding therefore has every field filled, and the fields stay
 * fixed for its lifetime.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * View Binding for ActivityLiveCountDetailBinding
 */
public final class ActivityLiveCountDetailBinding implements ViewBinding {
    
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final ImageView iconView;
    
    @NonNull
    public final RelativeLayout containerLayout;
    
    @NonNull
    public final RelativeLayout footerLayout;
    
    @NonNull
    public final TextView nameView;
    
    @NonNull
    public final TextView countView;
    
    @NonNull
    public final TextView valueView;
    
    @NonNull
    public final TextView labelView;
    
    @NonNull
    public final TextView dateView;
    
    @NonNull
    public final TextView statusView;
    
    @NonNull
    public final View topDivider;
    
    @NonNull
    public final View centerDivider;
    
    /**
     * Only bind calls this constructor, after confirming that each argument is non-null; it just
     * stores the references.
     */
    private ActivityLiveCountDetailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView iconView,
            @NonNull RelativeLayout containerLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull TextView nameView,
            @NonNull TextView countView,
            @NonNull TextView valueView,
            @NonNull TextView labelView,
            @NonNull TextView dateView,
            @NonNull TextView statusView,
            @NonNull View topDivider,
            @NonNull View centerDivider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.nameView = nameView;
        this.countView = countView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.topDivider = topDivider;
        this.centerDivider = centerDivider;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityLiveCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root gets no parent layout
        // params and stays unattached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLiveCountDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that LayoutInflater returns the layout root rather than the parent.
        // Attaching then happens through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_count_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLiveCountDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for every failed lookup: break skips the
        // constructor call and falls through to the throw, with id still set to the failing view's
        // ID.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // A raw numeric ID is used here instead of an R.id constant; it is searched for and
            // reported on failure exactly like the others.
            id = 2131297182;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131297512;
            RelativeLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = 2131298589;
            RelativeLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            id = 2131298947;
            TextView countView = rootView.findViewById(id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = rootView.findViewById(id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = rootView.findViewById(id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.dateView;
            TextView dateView = rootView.findViewById(id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            // If every earlier view exists but this lookup fails, id now holds R.id.v, so the
            // exception names that resource and centerDivider is never searched.
            id = R.id.v;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.v_center;
            View centerDivider = rootView.findViewById(id);
            if (centerDivider == null) {
                break missingId;
            }

            return new ActivityLiveCountDetailBinding((RelativeLayout) rootView, imageView, iconView,
                    containerLayout, footerLayout, nameView, countView, valueView, labelView,
                    dateView, statusView, topDivider, centerDivider);
        }
        // getResourceName gives the full package:type/entry name, which is appended to the
        // message; the exception is a NullPointerException even though no null reference was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
