/*
 * Binds the activity_new_family_profit layout: a RelativeLayout root, 21 child views, six of them
 * MediumTextView and one a RoundedImageView. The inflate overloads create the tree and pass it to
 * bind. bind resolves every view through R.id constants in a fixed order. It either returns a
 * binding with all fields set or throws a NullPointerException naming the first id that matched no
 * view. Fields are public and final, so a built binding cannot be repointed to another tree.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityNewFamilyProfitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as the app's MediumTextView, so the layout must declare that class under value_textA;
   * bind's assignment casts to it.
   */
  @NonNull
  public final MediumTextView valueTextA;

  @NonNull
  public final MediumTextView idText;

  @NonNull
  public final TextView labelTextA;

  @NonNull
  public final MediumTextView valueTextC;

  @NonNull
  public final TextView labelTextB;

  @NonNull
  public final TextView labelTextC;

  @NonNull
  public final MediumTextView valueTextD;

  @NonNull
  public final MediumTextView valueTextB;

  @NonNull
  public final MediumTextView valueTextE;

  @NonNull
  public final TextView labelTextD;

  /**
   * Filled from R.id.title_v, not from an id named divider, so renaming the field does not change
   * which view it receives.
   */
  @NonNull
  public final View divider;

  /**
   * Private; bind is the only caller and passes only views it has already found non-null.
   */
  private ActivityNewFamilyProfitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout headLayout,
      @NonNull ImageView headIcon, @NonNull LinearLayout menuLayout,
      @NonNull RelativeLayout itemLayout, @NonNull RoundedImageView avatarImage,
      @NonNull RelativeLayout profileLayout, @NonNull TextView titleText,
      @NonNull MediumTextView valueTextA, @NonNull MediumTextView idText,
      @NonNull TextView labelTextA, @NonNull MediumTextView valueTextC,
      @NonNull TextView labelTextB, @NonNull TextView labelTextC, @NonNull MediumTextView valueTextD,
      @NonNull MediumTextView valueTextB, @NonNull MediumTextView valueTextE,
      @NonNull TextView labelTextD, @NonNull View divider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.headLayout = headLayout;
    this.headIcon = headIcon;
    this.menuLayout = menuLayout;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
    this.profileLayout = profileLayout;
    this.titleText = titleText;
    this.valueTextA = valueTextA;
    this.idText = idText;
    this.labelTextA = labelTextA;
    this.valueTextC = valueTextC;
    this.labelTextB = labelTextB;
    this.labelTextC = labelTextC;
    this.valueTextD = valueTextD;
    this.valueTextB = valueTextB;
    this.valueTextE = valueTextE;
    this.labelTextD = labelTextD;
    this.divider = divider;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static ActivityNewFamilyProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFamilyProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; addView below does the attaching. A true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_new_family_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFamilyProfitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // Each null lookup breaks out of this block to the throw, skipping construction. Lookups run
    // top to bottom and stop at the first missing id, so back_icon is checked first and title_v
    // last.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentRL;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headRL;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.menuLL;
      LinearLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.itemRL;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profileRL;
      RelativeLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_textA;
      // The missingId path handles only null. A view of another class under value_textA throws
      // ClassCastException at this assignment instead.
      MediumTextView valueTextA = rootView.findViewById(id);
      if (valueTextA == null) {
        break missingId;
      }

      id = R.id.id_text;
      MediumTextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.label_textA;
      TextView labelTextA = rootView.findViewById(id);
      if (labelTextA == null) {
        break missingId;
      }

      id = R.id.value_textC;
      MediumTextView valueTextC = rootView.findViewById(id);
      if (valueTextC == null) {
        break missingId;
      }

      id = R.id.label_textB;
      TextView labelTextB = rootView.findViewById(id);
      if (labelTextB == null) {
        break missingId;
      }

      id = R.id.label_textC;
      TextView labelTextC = rootView.findViewById(id);
      if (labelTextC == null) {
        break missingId;
      }

      id = R.id.value_textD;
      MediumTextView valueTextD = rootView.findViewById(id);
      if (valueTextD == null) {
        break missingId;
      }

      id = R.id.value_textB;
      MediumTextView valueTextB = rootView.findViewById(id);
      if (valueTextB == null) {
        break missingId;
      }

      id = R.id.value_textE;
      MediumTextView valueTextE = rootView.findViewById(id);
      if (valueTextE == null) {
        break missingId;
      }

      id = R.id.label_textD;
      TextView labelTextD = rootView.findViewById(id);
      if (labelTextD == null) {
        break missingId;
      }

      id = R.id.title_v;
      // Last lookup: a missing title_v is reported only if all twenty lookups before it succeeded.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the lookup order, for example
      // valueTextB comes after valueTextD.
      return new ActivityNewFamilyProfitBinding((RelativeLayout) rootView, backIcon, bottomLayout,
          contentLayout, headLayout, headIcon, menuLayout, itemLayout, avatarImage, profileLayout,
          titleText, valueTextA, idText, labelTextA, valueTextC, labelTextB, labelTextC, valueTextD,
          valueTextB, valueTextE, labelTextD, divider);
    }
    // Example: if label_textC is absent, id equals R.id.label_textC and the message ends with a
    // name of the form package:id/label_textC. getResourceName throws Resources.NotFoundException
    // for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
