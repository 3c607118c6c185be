/*
 * Binds the room-user layout, whose LinearLayout root holds a single MyRecyclerView exposed as
 * rvUsers. Both inflate overloads end in bind, which either wraps the two views or throws a
 * NullPointerException naming rv_users when it is absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class LayoutRoomUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MyRecyclerView rvUsers;

    private LayoutRoomUserBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView rvUsers) {
        this.rootView = rootView;
        this.rvUsers = rvUsers;
    }

    @NonNull
    public static LayoutRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutRoomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that parent only supplies layout params; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_room_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutRoomUserBinding bind(@NonNull View rootView) {
        MyRecyclerView rvUsers = (MyRecyclerView)rootView.findViewById(R.id.rv_users);
        if (rvUsers == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv_users);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new LayoutRoomUserBinding((LinearLayout)rootView, rvUsers);
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
