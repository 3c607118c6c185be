/*
 * Binds the dialog_live_even_line layout, whose root is a LinearLayout, to fourteen typed child
 * views: two ConstraintLayout containers, four ImageViews, two RoundedImageViews and six
 * TextViews. inflate creates the hierarchy and passes its root to bind. bind resolves each id in
 * turn and either returns a fully populated holder or throws on the first absent child. Fields are
 * final and public, so callers read them directly, and no member of the class swaps a view after
 * binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogLiveEvenLineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RoundedImageView ivLeftHeadImg;

  @NonNull
  public final ImageView ivLiveEven;

  @NonNull
  public final RoundedImageView ivRightHeadImg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView mImageview;

  @NonNull
  public final ConstraintLayout settingCl;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLiveAccept;

  @NonNull
  public final TextView tvLiveRefuse;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUserCancel;

  private DialogLiveEvenLineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentCl, @NonNull ImageView imageView7,
      @NonNull RoundedImageView ivLeftHeadImg, @NonNull ImageView ivLiveEven,
      @NonNull RoundedImageView ivRightHeadImg, @NonNull ImageView ivSetting,
      @NonNull ImageView mImageview, @NonNull ConstraintLayout settingCl,
      @NonNull TextView tvLeftName, @NonNull TextView tvLiveAccept, @NonNull TextView tvLiveRefuse,
      @NonNull TextView tvRightName, @NonNull TextView tvText, @NonNull TextView tvUserCancel) {
    this.rootView = rootView;
    this.contentCl = contentCl;
    this.imageView7 = imageView7;
    this.ivLeftHeadImg = ivLeftHeadImg;
    this.ivLiveEven = ivLiveEven;
    this.ivRightHeadImg = ivRightHeadImg;
    this.ivSetting = ivSetting;
    this.mImageview = mImageview;
    this.settingCl = settingCl;
    this.tvLeftName = tvLeftName;
    this.tvLiveAccept = tvLiveAccept;
    this.tvLiveRefuse = tvLiveRefuse;
    this.tvRightName = tvRightName;
    this.tvText = tvText;
    this.tvUserCancel = tvUserCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveEvenLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveEvenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent only for its layout params. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_even_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveEvenLineBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // The labelled block lets fourteen lookups share one failure path: any null breaks to the code
    // after the block, with id holding the failing lookup. Because the ids are tried top to
    // bottom, a layout missing both iv_setting and tv_left_name reports iv_setting.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCl = rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      // Declared as RoundedImageView, so the view under this id must be that class or a subclass;
      // otherwise the assignment throws ClassCastException.
      id = R.id.iv_left_head_img;
      RoundedImageView ivLeftHeadImg = rootView.findViewById(id);
      if (ivLeftHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_live_even;
      ImageView ivLiveEven = rootView.findViewById(id);
      if (ivLiveEven == null) {
        break missingId;
      }

      id = R.id.iv_right_head_img;
      RoundedImageView ivRightHeadImg = rootView.findViewById(id);
      if (ivRightHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131297453;
      ImageView mImageview = rootView.findViewById(id);
      if (mImageview == null) {
        break missingId;
      }

      id = R.id.settingCL;
      ConstraintLayout settingCl = rootView.findViewById(id);
      if (settingCl == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_live_accept;
      TextView tvLiveAccept = rootView.findViewById(id);
      if (tvLiveAccept == null) {
        break missingId;
      }

      id = R.id.tv_live_refuse;
      TextView tvLiveRefuse = rootView.findViewById(id);
      if (tvLiveRefuse == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_user_cancel;
      TextView tvUserCancel = rootView.findViewById(id);
      if (tvUserCancel == null) {
        break missingId;
      }

      // Only reached once all fourteen children were found. The root is cast to LinearLayout,
      // which throws ClassCastException for another root type.
      return new DialogLiveEvenLineBinding((LinearLayout) rootView, contentCl, imageView7,
          ivLeftHeadImg, ivLiveEven, ivRightHeadImg, ivSetting, mImageview, settingCl, tvLeftName,
          tvLiveAccept, tvLiveRefuse, tvRightName, tvText, tvUserCancel);
    }
    // Resolves the failed id to its resource name so the exception names the view. getResourceName
    // itself throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
