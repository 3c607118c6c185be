/*
 * Maps the activity_rank layout onto six typed fields: a background image, a RoundedImageView
 * header, a plain View, a TabLayout, a RelativeLayout and a ViewPager. Inflating goes through
 * inflate and then bind. Bind resolves each child by id in turn and constructs the binding only
 * once all six exist. A missing child aborts with a NullPointerException that names its resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRankBinding implements ViewBinding {
    /**
     * Stored so getRoot returns the exact view that bind received.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final RoundedImageView headerIv;
    /**
     * This field is declared as a plain View, so any view type under rank_bg_view satisfies the
     * lookup.
     */
    @NonNull
    public final View rankBgView;
    @NonNull
    public final TabLayout rankTabLayout;
    @NonNull
    public final RelativeLayout topRl;
    @NonNull
    public final ViewPager viewPager;

    /**
     * This constructor can be reached only through bind after all six lookups have succeeded.
     */
    private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgIv,
            @NonNull RoundedImageView headerIv, @NonNull View rankBgView,
            @NonNull TabLayout rankTabLayout, @NonNull RelativeLayout topRl,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.headerIv = headerIv;
        this.rankBgView = rankBgView;
        this.rankTabLayout = rankTabLayout;
        this.topRl = topRl;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true, the explicit addView does
        // it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The id is saved before each findViewById so the failure path can report it. For
            // example, if bg_iv and header_iv exist but rank_bg_view does not, the message names
            // R.id.rank_bg_view.
            id = R.id.bg_iv;
            ImageView bgIv = rootView.findViewById(id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.header_iv;
            RoundedImageView headerIv = rootView.findViewById(id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.rank_bg_view;
            View rankBgView = rootView.findViewById(id);
            if (rankBgView == null) {
                break missingId;
            }

            id = R.id.rank_tab_layout;
            TabLayout rankTabLayout = rootView.findViewById(id);
            if (rankTabLayout == null) {
                break missingId;
            }

            id = R.id.top_rl;
            RelativeLayout topRl = rootView.findViewById(id);
            if (topRl == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityRankBinding((LinearLayout) rootView, bgIv, headerIv, rankBgView,
                    rankTabLayout, topRl, viewPager);
        }
        // The missing id is turned into its full resource name to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
