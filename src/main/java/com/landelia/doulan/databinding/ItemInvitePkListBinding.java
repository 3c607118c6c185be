/*
 * Binds the item_invite_pk_list row, holding eight child views of a ConstraintLayout root: three
 * image views, four text views and a RoundedImageView from the roundedimageview library. bind
 * finds them one by one in a fixed order and stops at the first that is absent, while the inflate
 * overloads only create the layout and delegate to bind. All fields are final and set once in the
 * private constructor, so a returned binding never has a null child.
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

public final class ItemInvitePkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView rankLevelIcon;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView firstText;

  /**
   * Typed as RoundedImageView, so the view under roundAvatar must be that class or a subclass.
   * findViewById's generic result is cast to it on assignment.
   */
  @NonNull
  public final RoundedImageView roundAvatar;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView viewerNumText;

  private ItemInvitePkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView rankLevelIcon,
      @NonNull ImageView thirdImage, @NonNull TextView firstText,
      @NonNull RoundedImageView roundAvatar, @NonNull TextView inviteText,
      @NonNull TextView nameText, @NonNull TextView viewerNumText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.rankLevelIcon = rankLevelIcon;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.roundAvatar = roundAvatar;
    this.inviteText = inviteText;
    this.nameText = nameText;
    this.viewerNumText = viewerNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitePkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitePkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_invite_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitePkListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id an error names when several are missing. With firstImage
    // and iv_rank_level present but thirdImage and tv_name absent, id equals R.id.thirdImage at
    // the break, and tv_name is never reached.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_level;
      ImageView rankLevelIcon = rootView.findViewById(id);
      if (rankLevelIcon == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.roundAvatar;
      RoundedImageView roundAvatar = rootView.findViewById(id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView inviteText = rootView.findViewById(id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewer_num;
      TextView viewerNumText = rootView.findViewById(id);
      if (viewerNumText == null) {
        break missingId;
      }

      return new ItemInvitePkListBinding((ConstraintLayout) rootView, firstImage, rankLevelIcon,
          thirdImage, firstText, roundAvatar, inviteText, nameText, viewerNumText);
    }
    // Reached only through a break, so id here is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
