/*
 * Gives typed access to the seven child views of the invitation_profit_detail_item layout, whose
 * root is a ConstraintLayout. Both inflate overloads create the tree and pass its root to bind.
 * bind searches for the children by id in the order of the fields, and the first failed search
 * ends the search and becomes an exception carrying that id's resource name. A binding therefore
 * exists only when all seven views were found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InvitationProfitDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RelativeLayout transformLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView transformButton;

  @NonNull
  public final TextView transformTime;

  private InvitationProfitDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull RelativeLayout transformLayout,
      @NonNull TextView nameText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView transformButton, @NonNull TextView transformTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.transformLayout = transformLayout;
    this.nameText = nameText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.transformButton = transformButton;
    this.transformTime = transformTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so parent only lends layout params; the optional attach below is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invitation_profit_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationProfitDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported if a lookup fails.
    int id;
    // Every lookup writes its id before searching, so after a break the id still names the missing
    // view; for example, if tv_name is absent, avatar and rv_transform_layout were already found
    // and the exception names tv_name.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rv_transform_layout;
      RelativeLayout transformLayout = rootView.findViewById(id);
      if (transformLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_transform_btn;
      TextView transformButton = rootView.findViewById(id);
      if (transformButton == null) {
        break missingId;
      }

      id = R.id.tv_transform_time;
      TextView transformTime = rootView.findViewById(id);
      if (transformTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a missing
      // child is reported before a wrong root type.
      return new InvitationProfitDetailItemBinding((ConstraintLayout) rootView, avatar,
          transformLayout, nameText, amountText, dateText, transformButton, transformTime);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
