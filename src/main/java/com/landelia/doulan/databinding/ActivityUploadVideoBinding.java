/*
 * Gives typed access to the views of the activity_upload_video layout, whose root is a
 * LinearLayout. inflate builds the tree, attaches it to a parent on request, and hands the root to
 * bind. bind finds seven required children by id and returns an immutable holder, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUploadVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout publishcommentLL;

  /**
   * This uses the rounded image library's view type, so the layout's thumbnail view must be a
   * RoundedImageView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishComment;

  @NonNull
  public final TextView tvPush;

  private ActivityUploadVideoBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivDelete, @NonNull LinearLayout publishcommentLL,
      @NonNull RoundedImageView thumbnail, @NonNull TextView tvPublish,
      @NonNull TextView tvPublishComment, @NonNull TextView tvPush) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDelete = ivDelete;
    this.publishcommentLL = publishcommentLL;
    this.thumbnail = thumbnail;
    this.tvPublish = tvPublish;
    this.tvPublishComment = tvPublishComment;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving that view's id in id for the
    // message below.
    missingId: {
      id = 2131296799;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.publishcommentLL;
      LinearLayout publishcommentLL = rootView.findViewById(id);
      if (publishcommentLL == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_publish_comment;
      TextView tvPublishComment = rootView.findViewById(id);
      if (tvPublishComment == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      // Three TextViews are passed by position, so this order must stay in step with the
      // constructor's parameters. A swap compiles but binds the wrong fields.
      return new ActivityUploadVideoBinding((LinearLayout) rootView, etText, ivDelete,
          publishcommentLL, thumbnail, tvPublish, tvPublishComment, tvPush);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
