/*
 * Binds item_search, a ConstraintLayout, to eight typed children, including a Group, a
 * RoundedImageView and a GenderView. inflate creates the tree and bind finds each child by id in
 * order before building the holder. A missing child makes bind throw a NullPointerException naming
 * that id's resource, so a holder exists only when all eight are present.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its id: this view is found under R.id.bg.
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * Holds a ConstraintLayout Group; setting its visibility applies to the views it references in
   * the layout.
   */
  @NonNull
  public final Group groupAnim;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final RoundedImageView roundedAvatar;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSubtitle;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull Group groupAnim, @NonNull ImageView ivAnim, @NonNull RoundedImageView roundedAvatar,
      @NonNull GenderView genderView, @NonNull ImageView ivIcon, @NonNull TextView tvFollow,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.groupAnim = groupAnim;
    this.ivAnim = ivAnim;
    this.roundedAvatar = roundedAvatar;
    this.genderView = genderView;
    this.ivIcon = ivIcon;
    this.tvFollow = tvFollow;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item root; parent supplies layout params only.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.group_anim;
      Group groupAnim = rootView.findViewById(id);
      if (groupAnim == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.rounded_avatar;
      RoundedImageView roundedAvatar = rootView.findViewById(id);
      if (roundedAvatar == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      // ivIcon uses the same literal id that ItemRoomMsgPubBinding uses for ivBadge, and
      // tvSubtitle below shares the literal used there for ivExtraText; each resolves only within
      // its own layout's tree.
      id = 2131297343;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // A literal id like the one above; if this lookup fails, the message resolves it through
      // getResourceName like the others.
      id = 2131298996;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSearchBinding((ConstraintLayout) rootView, ivBg, groupAnim, ivAnim,
          roundedAvatar, genderView, ivIcon, tvFollow, tvSubtitle);
    }
    // For example, if genderView is absent, id still equals R.id.genderView, later lookups never
    // run, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
