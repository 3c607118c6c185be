/*
 * Binds the activity_share_img layout, a ConstraintLayout root with three image views and three
 * text views. inflate leads to bind, which finds each child by id in order and constructs the
 * binding only when all are present. The first null lookup ends the search and produces a
 * NullPointerException carrying that view's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityShareImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewA;

  @NonNull
  public final ImageView ivRq;

  /**
   * A RoundedImageView from the roundedimageview library; a plain ImageView under the riv id fails
   * the cast in bind.
   */
  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvUserName;

  private ActivityShareImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewA, @NonNull ImageView ivRq, @NonNull RoundedImageView riv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imageViewA = imageViewA;
    this.ivRq = ivRq;
    this.riv = riv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id left on that view, skipping the constructor.
    missingId: {
      id = R.id.imageView_a;
      ImageView imageViewA = rootView.findViewById(id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.iv_rq;
      ImageView ivRq = rootView.findViewById(id);
      if (ivRq == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundedImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      // tv1 and tv2 are looked up by numeric ids written inline rather than by R.id names. A
      // missing one is still reported by its resource name.
      id = 2131298996;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all six lookups succeed.
      return new ActivityShareImgBinding((ConstraintLayout) rootView, imageViewA, ivRq, riv, tv1,
          tv2, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
