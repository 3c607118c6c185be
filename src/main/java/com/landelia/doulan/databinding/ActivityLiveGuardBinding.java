/*
 * Binds the activity_live_guard layout, whose root is a LinearLayout, exposing a header
 * RelativeLayout, a RecyclerView, a footer LinearLayout and three text views. inflate creates the
 * layout without attaching it through LayoutInflater and hands the root to bind. bind searches for
 * six children in order and throws, naming the first one absent. contentLayout is not looked up:
 * it is the root view itself, so it and getRoot return the same object.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * View Binding for ActivityLiveGuardBinding
 */
public final class ActivityLiveGuardBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final RelativeLayout headerLayout;
    
    /**
     * Holds the same object as rootView, so it can never be missing, and changes made through it
     * affect the whole layout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final LinearLayout footerLayout;
    
    @NonNull
    public final TextView titleView;
    
    @NonNull
    public final TextView subtitleView;
    
    @NonNull
    public final TextView countView;
    
    private ActivityLiveGuardBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView countView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityLiveGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLiveGuardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the returned View is the layout root; parent must be
        // non-null if attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_live_guard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLiveGuardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup for the field headerLayout uses R.id.bottomLL; the ID in the layout file,
            // not the field name, decides which view gets bound.
            id = R.id.bottomLL;
            RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            // No lookup and no null check here: the root is cast directly, so a root that is not a
            // LinearLayout throws ClassCastException at this point rather than the missing-view
            // exception.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131298385;
            LinearLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131299243;
            TextView countView = rootView.findViewById(id);
            if (countView == null) {
                break missingId;
            }

            return new ActivityLiveGuardBinding((LinearLayout) rootView, headerLayout, contentLayout,
                    recyclerView, footerLayout, titleView, subtitleView, countView);
        }
        // Reached only through break, with id still holding the failed lookup's ID; for example,
        // it is R.id.titleView if the footer was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
