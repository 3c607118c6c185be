/*
 * Gives typed access to the views of the activity_upload_photo layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout, attaches it to the parent when asked, and
 * passes the root to bind. bind looks up ten required children by id in a fixed order and builds
 * an immutable holder only if all are present. Otherwise it throws NullPointerException naming the
 * first missing id. Callers reach the views through the public final fields.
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

public final class ActivityUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final LinearLayout publishcommentLL;

  @NonNull
  public final RelativeLayout rightRL;

  /**
   * This is typed as the commonbase MyRecyclerView, so the view with id rv_photo must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView rvPhoto;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishComment;

  /**
   * This is bound from the view with id tv_top_title. The field name does not follow the id, so
   * look for that id when changing the layout.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopImportCamera;

  private ActivityUploadPhotoBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout leftRL,
      @NonNull LinearLayout publishcommentLL, @NonNull RelativeLayout rightRL,
      @NonNull MyRecyclerView rvPhoto, @NonNull TextView tvPublish,
      @NonNull TextView tvPublishComment, @NonNull TextView tvTitle,
      @NonNull TextView tvTopImportCamera) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDelete = ivDelete;
    this.leftRL = leftRL;
    this.publishcommentLL = publishcommentLL;
    this.rightRL = rightRL;
    this.rvPhoto = rvPhoto;
    this.tvPublish = tvPublish;
    this.tvPublishComment = tvPublishComment;
    this.tvTitle = tvTitle;
    this.tvTopImportCamera = tvTopImportCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching it.
    // addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found. For
    // example, if iv_delete is missing, lookups stop there and the message names iv_delete, even
    // if later views are also absent.
    missingId: {
      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      id = R.id.tv_top_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_import_camera;
      TextView tvTopImportCamera = rootView.findViewById(id);
      if (tvTopImportCamera == null) {
        break missingId;
      }

      // Four TextViews are passed by position, so this order must match the constructor's
      // parameters. A swap between them still compiles but fills the wrong fields.
      return new ActivityUploadPhotoBinding((LinearLayout) rootView, etText, ivDelete, leftRL,
          publishcommentLL, rightRL, rvPhoto, tvPublish, tvPublishComment, tvTitle,
          tvTopImportCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
