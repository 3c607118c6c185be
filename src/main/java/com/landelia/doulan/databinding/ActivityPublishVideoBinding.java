/*
 * Gives typed access to the views of the activity_publish_video layout. An inflate overload
 * creates the tree, and bind collects ten required children, one of them the ImageView ivPhoto.
 * Bind checks the children one at a time and builds the binding only when all are present.
 * Otherwise it reports the first missing id through a NullPointerException carrying that id's
 * resource name.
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

import com.landelia.doulan.R;

public final class ActivityPublishVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final RelativeLayout leftRL;
    @NonNull
    public final LinearLayout publishcommentLL;
    @NonNull
    public final RelativeLayout rightRL;
    @NonNull
    public final TextView tvPublishComment;
    @NonNull
    public final TextView tvPublishGest;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this constructor, and only after every lookup succeeded, so none of the
     * public fields can be null.
     */
    private ActivityPublishVideoBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
            @NonNull ImageView ivClose, @NonNull ImageView ivPhoto,
            @NonNull RelativeLayout leftRL, @NonNull LinearLayout publishcommentLL,
            @NonNull RelativeLayout rightRL, @NonNull TextView tvPublishComment,
            @NonNull TextView tvPublishGest, @NonNull TextView tvTag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivClose = ivClose;
        this.ivPhoto = ivPhoto;
        this.leftRL = leftRL;
        this.publishcommentLL = publishcommentLL;
        this.rightRL = rightRL;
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
    public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, which returns a detached tree that the caller must
        // attach itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToParent false, so the returned View is the layout's own
        // root rather than the parent. That root is what bind needs to receive.
        View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
        // Attaching by hand requires a non-null parent; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing: only the first gap in this sequence appears in the message.
            id = R.id.et_text;
            EditText etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            // This id is a literal number, not an R.id constant, and it is checked like the
            // others.
            id = 2131297174;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // For example, if et_text and the view under the literal id are found but iv_photo is
            // not, the block exits with id equal to R.id.iv_photo.
            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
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

            // Reached only when all ten lookups succeeded; a root other than LinearLayout fails
            // this cast with ClassCastException.
            return new ActivityPublishVideoBinding((LinearLayout) rootView, etText, ivClose, ivPhoto,
                    leftRL, publishcommentLL, rightRL, tvPublishComment, tvPublishGest, tvTag,
                    tvTitle);
        }
        // getResourceName converts the saved id into a readable name for the message. An id
        // unknown to these Resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
