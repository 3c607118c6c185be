/*
 * Binds the dialog_live_pk_apply layout, a ConstraintLayout tree of nested constraint layouts,
 * gift images, two rounded head images, text views and several MediumTextView labels, to typed
 * fields. bind looks up every view by id in a fixed order and bails out to a NullPointerException
 * naming the first missing id. The instance is built only after all lookups succeed. Several field
 * names do not follow their ids, so a view renamed in the layout must be matched by the id used in
 * bind, not by the field name. The inflate overloads just create the tree and forward it to bind.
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
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every public field is final and set once in the constructor, so callers may cache them but
 * cannot swap views.
 */
public final class DialogLivePkApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMy;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView giftOne;

  @NonNull
  public final ImageView giftTwo;

  @NonNull
  public final ImageView giftThree;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivOneImage5;

  @NonNull
  public final ImageView ivOneImage6;

  @NonNull
  public final ImageView ivOneImage7;

  @NonNull
  public final ImageView ivOneImage8;

  @NonNull
  public final ImageView ivOneImage9;

  /**
   * Declared as RoundedImageView from the makeramen library; the view under iv_left_head_img must
   * be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLeftHeadImg;

  @NonNull
  public final ImageView ivStarleft;

  @NonNull
  public final RoundedImageView ivRightHeadImg;

  @NonNull
  public final ImageView ivStarright;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLiveAccept;

  @NonNull
  public final TextView tvLiveRefuse;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRightName;

  /**
   * MediumTextView is the project's widget from com.landelia.doulan.widget.view; the three fields
   * of this type need that class in the layout.
   */
  @NonNull
  public final MediumTextView tvTextOne;

  @NonNull
  public final MediumTextView tvTitleInvite;

  @NonNull
  public final MediumTextView tvTo;

  /**
   * Typed as plain View, so any widget under the view id satisfies it.
   */
  @NonNull
  public final View vView;

  @NonNull
  public final ImageView viewNine;

  /**
   * Private; bind is its only caller and passes arguments in the same order as the fields are
   * declared.
   */
  private DialogLivePkApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMy, @NonNull ConstraintLayout clOther,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView giftOne,
      @NonNull ImageView giftTwo, @NonNull ImageView giftThree, @NonNull ImageView image,
      @NonNull ImageView ivOneImage5, @NonNull ImageView ivOneImage6,
      @NonNull ImageView ivOneImage7, @NonNull ImageView ivOneImage8,
      @NonNull ImageView ivOneImage9, @NonNull RoundedImageView ivLeftHeadImg,
      @NonNull ImageView ivStarleft, @NonNull RoundedImageView ivRightHeadImg,
      @NonNull ImageView ivStarright, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView tvLeftName, @NonNull TextView tvLiveAccept, @NonNull TextView tvLiveRefuse,
      @NonNull TextView tvPoint, @NonNull TextView tvRightName, @NonNull MediumTextView tvTextOne,
      @NonNull MediumTextView tvTitleInvite, @NonNull MediumTextView tvTo, @NonNull View vView,
      @NonNull ImageView viewNine) {
    this.rootView = rootView;
    this.clMy = clMy;
    this.clOther = clOther;
    this.constraintLayout2 = constraintLayout2;
    this.giftOne = giftOne;
    this.giftTwo = giftTwo;
    this.giftThree = giftThree;
    this.image = image;
    this.ivOneImage5 = ivOneImage5;
    this.ivOneImage6 = ivOneImage6;
    this.ivOneImage7 = ivOneImage7;
    this.ivOneImage8 = ivOneImage8;
    this.ivOneImage9 = ivOneImage9;
    this.ivLeftHeadImg = ivLeftHeadImg;
    this.ivStarleft = ivStarleft;
    this.ivRightHeadImg = ivRightHeadImg;
    this.ivStarright = ivStarright;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvLeftName = tvLeftName;
    this.tvLiveAccept = tvLiveAccept;
    this.tvLiveRefuse = tvLiveRefuse;
    this.tvPoint = tvPoint;
    this.tvRightName = tvRightName;
    this.tvTextOne = tvTextOne;
    this.tvTitleInvite = tvTitleInvite;
    this.tvTo = tvTo;
    this.vView = vView;
    this.viewNine = viewNine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level ConstraintLayout, the view to attach or show.
    return rootView;
  }

  @NonNull
  public static DialogLivePkApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root free for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePkApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // casts. When attachToParent is true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_live_pk_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePkApplyBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // For example, if gift_two is absent, id holds R.id.gift_two when the break fires, and every
    // lookup from gift_three onward is skipped.
    missingId: {
      id = R.id.cl_my;
      // findViewById searches the whole subtree, so these nested layouts may sit at any depth, not
      // only directly under the root.
      ConstraintLayout clMy = rootView.findViewById(id);
      if (clMy == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = rootView.findViewById(id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.gift_one;
      ImageView giftOne = rootView.findViewById(id);
      if (giftOne == null) {
        break missingId;
      }

      id = R.id.gift_two;
      ImageView giftTwo = rootView.findViewById(id);
      if (giftTwo == null) {
        break missingId;
      }

      id = R.id.gift_three;
      ImageView giftThree = rootView.findViewById(id);
      if (giftThree == null) {
        break missingId;
      }

      // R.id.image feeds the field image; like the gift views, it is only checked for presence.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Ids iv_5 to iv_8 feed ivOneImage5 to ivOneImage8 in step.
      id = R.id.iv_5;
      ImageView ivOneImage5 = rootView.findViewById(id);
      if (ivOneImage5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView ivOneImage6 = rootView.findViewById(id);
      if (ivOneImage6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView ivOneImage7 = rootView.findViewById(id);
      if (ivOneImage7 == null) {
        break missingId;
      }

      id = R.id.iv_8;
      ImageView ivOneImage8 = rootView.findViewById(id);
      if (ivOneImage8 == null) {
        break missingId;
      }

      // ivOneImage9 is filled from iv_head_img, not from an iv_9 id.
      id = R.id.iv_head_img;
      ImageView ivOneImage9 = rootView.findViewById(id);
      if (ivOneImage9 == null) {
        break missingId;
      }

      id = R.id.iv_left_head_img;
      RoundedImageView ivLeftHeadImg = rootView.findViewById(id);
      if (ivLeftHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_starleft;
      ImageView ivStarleft = rootView.findViewById(id);
      if (ivStarleft == null) {
        break missingId;
      }

      id = R.id.iv_right_head_img;
      RoundedImageView ivRightHeadImg = rootView.findViewById(id);
      if (ivRightHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_starright;
      ImageView ivStarright = rootView.findViewById(id);
      if (ivStarright == null) {
        break missingId;
      }

      // textOne comes from text_one, while textTwo, next, comes from textView2.
      id = R.id.text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      // tv_live_accept and tv_live_refuse are looked up one after the other; only the view
      // references are stored, and this binding attaches no listeners.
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

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      // tvTextOne is bound to tv_title; because the field is a MediumTextView, the view with that
      // id must be of that class.
      id = R.id.tv_title;
      MediumTextView tvTextOne = rootView.findViewById(id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.tv_title_invite;
      MediumTextView tvTitleInvite = rootView.findViewById(id);
      if (tvTitleInvite == null) {
        break missingId;
      }

      id = R.id.tv_to;
      MediumTextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.view;
      View vView = rootView.findViewById(id);
      if (vView == null) {
        break missingId;
      }

      // view9 is looked up last, so its absence is reported only when every earlier view exists.
      id = R.id.view9;
      ImageView viewNine = rootView.findViewById(id);
      if (viewNine == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the root cast throws ClassCastException unless the
      // layout's top element is a ConstraintLayout.
      return new DialogLivePkApplyBinding((ConstraintLayout) rootView, clMy, clOther,
          constraintLayout2, giftOne, giftTwo, giftThree, image, ivOneImage5, ivOneImage6,
          ivOneImage7, ivOneImage8, ivOneImage9, ivLeftHeadImg, ivStarleft, ivRightHeadImg,
          ivStarright, textOne, textTwo, tvLeftName, tvLiveAccept, tvLiveRefuse, tvPoint,
          tvRightName, tvTextOne, tvTitleInvite, tvTo, vView, viewNine);
    }
    // With the id of the missing view, getResourceName gives a string like
    // com.landelia.doulan:id/tv_point, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
