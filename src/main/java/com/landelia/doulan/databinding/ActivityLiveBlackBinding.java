/*
 * Wraps the inflated activity_live_black layout and keeps direct references to its child views, so
 * callers avoid repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or they call bind on a root that is already inflated. bind searches
 * for five child views in a fixed order. It either builds the binding or throws at the first view
 * it cannot find, so every public field is set once and is non-null afterwards.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * View Binding for ActivityLiveBlackBinding
 */
public final class ActivityLiveBlackBinding implements ViewBinding {
    
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final RelativeLayout containerLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final RelativeLayout footerLayout;
    
    @NonNull
    public final View dividerView;
    
    /**
     * Private, so instances come only from bind, which has already checked each view for null.
     */
    private ActivityLiveBlackBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RelativeLayout containerLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout footerLayout,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityLiveBlackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLiveBlackBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent set to false makes inflate return the layout root itself,
        // and the parent is still passed so the root takes layout params from it. When
        // attachToParent is true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_live_black, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLiveBlackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this labeled block
        // therefore leaves id holding the first ID that was not found, in lookup order.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131296779;
            RelativeLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131298589;
            RelativeLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.v;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // makes it throw ClassCastException.
            return new ActivityLiveBlackBinding((RelativeLayout) rootView, imageView, containerLayout,
                    recyclerView, footerLayout, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
