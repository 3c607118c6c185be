/*
 * Binds the item_group layout, a ConstraintLayout row with a background image, an animated image,
 * a rounded avatar, a level image and five text views. The inflate overloads create the layout and
 * pass it to bind. bind resolves ten ids in a fixed order and gives up at the first absent one,
 * reporting it by resource name. A ConstraintLayout Group is also captured, so code can change the
 * visibility of the views it references together through one field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * A ConstraintLayout helper rather than a container; setting its visibility applies to each view
   * it references, so changing one of those views directly can be overridden by the group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNumb;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView userLevel;

  private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull Group group, @NonNull ImageView ivAnim, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvNumb,
      @NonNull TextView tvNumber, @NonNull TextView tvType, @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.bg = bg;
    this.group = group;
    this.ivAnim = ivAnim;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvNumb = tvNumb;
    this.tvNumber = tvNumber;
    this.tvType = tvType;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies no parent, so the root gets no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build LayoutParams; attaching is done below so
    // that both paths return a binding over the same root.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order; id is reassigned before each one, so after a break it names
    // exactly the first view not found.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      // This id is a numeric literal rather than an R.id reference, so a layout or resource change
      // does not update it; if no view carries it, the error path below still resolves the literal
      // through getResourceName.
      id = 2131298169;
      // RoundedImageView comes from the makeramen library; a plain ImageView under this id would
      // fail the cast with ClassCastException instead of the missing-id message.
      RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_numb;
      TextView tvNumb = (TextView) rootView.findViewById(id);
      if (tvNumb == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = (ImageView) rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout.
      return new ItemGroupBinding((ConstraintLayout) rootView, bg, group, ivAnim, ivAvatar,
          tvContent, tvLabel, tvNumb, tvNumber, tvType, userLevel);
    }
    // Runs only after a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
