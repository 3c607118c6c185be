/*
 * Binds the views of the activity_publish_pic layout to typed final fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. Bind looks up ten child views by id in a fixed order and creates the binding only
 * when every one is found. The first missing view stops the search and raises a
 * NullPointerException that names its resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ActivityPublishPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout leftRL;
    @NonNull
    public final LinearLayout publishcommentLL;
    @NonNull
    public final RelativeLayout rightRL;
    @NonNull
    public final MyRecyclerView rvPhoto;
    @NonNull
    public final TextView tvPublishComment;
    @NonNull
    public final TextView tvPublishGest;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTitle;

    private ActivityPublishPicBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
            @NonNull ImageView ivClose, @NonNull RelativeLayout leftRL,
            @NonNull LinearLayout publishcommentLL, @NonNull RelativeLayout rightRL,
            @NonNull MyRecyclerView rvPhoto, @NonNull TextView tvPublishComment,
            @NonNull TextView tvPublishGest, @NonNull TextView tvTag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivClose = ivClose;
        this.leftRL = leftRL;
        this.publishcommentLL = publishcommentLL;
        this.rightRL = rightRL;
        this.rvPhoto = rvPhoto;
        this.tvPublishComment = tvPublishComment;
        this.tvPublishGest = tvPublishGest;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublishPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attachment is always
        // false here, and the addView below does it instead.
        View root = inflater.inflate(R.layout.activity_publish_pic, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublishPicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is assigned before its lookup, so after a break it still holds the id that
            // was not found. findViewById searches rootView and all its descendants.
            id = R.id.et_text;
            EditText etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            // This lookup uses a literal int id rather than an R.id field. If it fails, the error
            // message still names the id through getResourceName.
            id = 2131297174;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.leftRL;
            RelativeLayout leftRL = rootView.findViewById(id);
            if (leftRL == null) {
                break missingId;
            }

            id = R.id.publishcommentLL;
            LinearLayout publishcommentLL = rootView.findViewById(id);
            if (publishcommentLL == null) {
                break missingId;
            }

            id = R.id.rightRL;
            RelativeLayout rightRL = rootView.findViewById(id);
            if (rightRL == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            MyRecyclerView rvPhoto = rootView.findViewById(id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_publish_comment;
            TextView tvPublishComment = rootView.findViewById(id);
            if (tvPublishComment == null) {
                break missingId;
            }

            id = R.id.tv_publish_gest;
            TextView tvPublishGest = rootView.findViewById(id);
            if (tvPublishGest == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityPublishPicBinding((LinearLayout) rootView, etText, ivClose, leftRL,
                    publishcommentLL, rightRL, rvPhoto, tvPublishComment, tvPublishGest, tvTag,
                    tvTitle);
        }
        // Example: if et_text and the literal-id view are found but leftRL is not, id still equals
        // R.id.leftRL. Its full name, in the form package:type/entry, ends the message, and no
        // later view is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
