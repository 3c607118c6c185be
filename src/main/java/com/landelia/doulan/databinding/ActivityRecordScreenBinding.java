/*
 * Binds the activity_record_screen layout, whose ConstraintLayout root is also exposed as
 * rootLayout, together with one TXCloudVideoView. Inflate builds the tree and bind finishes the
 * job. Bind searches by id only for tx_push and throws a NullPointerException naming it when it is
 * absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityRecordScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same object as rootView, because bind casts the root itself rather than
     * looking it up.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TXCloudVideoView txPush;

    private ActivityRecordScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull TXCloudVideoView txPush) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.txPush = txPush;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_record_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordScreenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before tx_push is searched, and rootLayout itself can never be
            // reported as missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // This is the only lookup, so it is the only id the failure message can name.
            id = R.id.tx_push;
            TXCloudVideoView txPush = rootView.findViewById(id);
            if (txPush == null) {
                break missingId;
            }

            return new ActivityRecordScreenBinding((ConstraintLayout) rootView, rootLayout, txPush);
        }
        // Builds the message from the full resource name of tx_push.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
