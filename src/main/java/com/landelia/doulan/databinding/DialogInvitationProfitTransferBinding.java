/*
 * Inflates the dialog_invitation_profit_transfer layout and holds its RelativeLayout root with
 * thirteen typed child views, including an EditText, three RoundedImageViews and six TextViews.
 * Control flows from either inflate overload into bind. bind checks each id in a fixed order and
 * throws on the first one that is absent. Only a binding whose fields are all non-null is ever
 * constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogInvitationProfitTransferBinding implements ViewBinding {
  /**
   * getRoot returns this narrowed to RelativeLayout. bind casts the root to that type only after
   * all thirteen lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the invitation poster binding, this contentLayout is a child found by its own id, not
   * an alias of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final RoundedImageView firstAvatar;

  @NonNull
  public final RoundedImageView secondAvatar;

  @NonNull
  public final RoundedImageView thirdAvatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private DialogInvitationProfitTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText amountInput,
      @NonNull ImageView closeImage, @NonNull LinearLayout balanceLayout,
      @NonNull RoundedImageView firstAvatar, @NonNull RoundedImageView secondAvatar,
      @NonNull RoundedImageView thirdAvatar, @NonNull TextView titleText,
      @NonNull TextView amountText, @NonNull TextView feeText, @NonNull TextView balanceText,
      @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.amountInput = amountInput;
    this.closeImage = closeImage;
    this.balanceLayout = balanceLayout;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.titleText = titleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.balanceText = balanceText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationProfitTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; the explicit addView after it attaches
   * the root, and that step dereferences parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogInvitationProfitTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invitation_profit_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that has these ids, for example a view inflated elsewhere from the same
   * layout.
   */
  @NonNull
  public static DialogInvitationProfitTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup writes id before it searches, so when a break happens, id holds the value that
    // failed.
    missingId: {
      id = 2131296595;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296824;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131297416;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297636;
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = 2131298147;
      RoundedImageView firstAvatar = rootView.findViewById(id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = 2131298170;
      RoundedImageView secondAvatar = rootView.findViewById(id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = 2131298192;
      RoundedImageView thirdAvatar = rootView.findViewById(id);
      if (thirdAvatar == null) {
        break missingId;
      }

      // The same int is bound as cancelText in DialogIsCancelFollowBinding. Each binding searches
      // only its own tree, so one id can serve different roles in different layouts.
      id = 2131298738;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298819;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131298996;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131299013;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131299213;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131299243;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException after all lookups have passed.
      return new DialogInvitationProfitTransferBinding((RelativeLayout) rootView, contentLayout,
          amountInput, closeImage, balanceLayout, firstAvatar, secondAvatar, thirdAvatar, titleText,
          amountText, feeText, balanceText, confirmText, cancelText);
    }
    // The failing int is resolved to its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
