/*
 * Binds the activity_room_kickout_tip layout, exposing its RelativeLayout root both as rootView
 * and as container, along with three TextViews. Inflate produces the tree and hands its root to
 * bind. Bind checks tv_ok, tv_tip and tv_yes by id in that order and builds the binding only when
 * all three exist. The first missing id is named in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.tbs.R;

/**
 * Binding for the kickout-tip layout. It imports the R class of com.landelia.tbs, but the layout
 * and tv_yes use the fully qualified com.landelia.doulan.R.
 */
public final class ActivityRoomKickoutTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds the same object as rootView, because bind takes the root itself instead of searching
     * for it.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvYes;

    private ActivityRoomKickoutTipBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull TextView tvOk, @NonNull TextView tvTip,
            @NonNull TextView tvYes) {
        this.rootView = rootView;
        this.container = container;
        this.tvOk = tvOk;
        this.tvTip = tvTip;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomKickoutTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomKickoutTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToParent false; when attachment is requested, addView
        // performs it and parent must be non-null.
        View root = inflater.inflate(com.landelia.doulan.R.layout.activity_room_kickout_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomKickoutTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Because this cast comes first, a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            // Each id is stored before its lookup so a failed search can report it. If tv_ok is
            // found but tv_tip is not, for example, the message names tv_tip and tv_yes is never
            // searched.
            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = com.landelia.doulan.R.id.tv_yes;
            TextView tvYes = rootView.findViewById(id);
            if (tvYes == null) {
                break missingId;
            }

            return new ActivityRoomKickoutTipBinding((RelativeLayout) rootView, container, tvOk,
                    tvTip, tvYes);
        }
        // getResourceName turns the stored id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
