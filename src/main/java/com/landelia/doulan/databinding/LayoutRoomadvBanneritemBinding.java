/*
 * Binds a banner item layout whose RelativeLayout root holds one RoundedImageView, exposed as
 * ivPic. Both inflate overloads end in bind, which wraps the views or throws a
 * NullPointerException naming iv_pic when that view is absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutRoomadvBanneritemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView ivPic;

    private LayoutRoomadvBanneritemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    /**
     * Returns the RelativeLayout passed into bind, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRoomadvBanneritemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutRoomadvBanneritemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the method adds the view to parent itself only when
        // attachToParent is set, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_roomadv_banneritem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutRoomadvBanneritemBinding bind(@NonNull View rootView) {
        RoundedImageView ivPic = (RoundedImageView)rootView.findViewById(R.id.iv_pic);
        if (ivPic == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_pic);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // An unchecked cast: a root that is not a RelativeLayout fails here with
            // ClassCastException after the lookup has already succeeded.
            return new LayoutRoomadvBanneritemBinding((RelativeLayout)rootView, ivPic);
        }
    }
}
