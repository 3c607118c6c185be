/*
 * Keeps typed references to the views of the withdrawal detail layout: a title, an icon, a label,
 * two value texts, a row layout and two footer texts. The inflate methods build the layout and
 * pass its root to bind. bind finds each required child in a fixed order and builds the binding
 * only when all eight are present. When a lookup fails, it reports the first missing id by its
 * resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityWithdrawalDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MediumTextView valueText1;

  @NonNull
  public final MediumTextView valueText2;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final TextView footerText2;

  /**
   * Private. It is reached only from bind, after all eight views have been found, so every field
   * is non-null.
   */
  private ActivityWithdrawalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView titleText, @NonNull ImageView iconView, @NonNull TextView labelText,
      @NonNull MediumTextView valueText1, @NonNull MediumTextView valueText2,
      @NonNull RelativeLayout rowLayout, @NonNull TextView footerText1,
      @NonNull TextView footerText2) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.rowLayout = rowLayout;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; attaching happens separately
    // below, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block before the return, and id then identifies the view that was not
    // found.
    missingId: {
      id = 2131296334;
      // The lookup covers rootView and all of its descendants. A view whose class does not match
      // the variable type throws ClassCastException instead of breaking.
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296433;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297824;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297932;
      MediumTextView valueText1 = rootView.findViewById(id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131298301;
      MediumTextView valueText2 = rootView.findViewById(id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout rowLayout = rootView.findViewById(id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131298885;
      TextView footerText1 = rootView.findViewById(id);
      if (footerText1 == null) {
        break missingId;
      }

      id = 2131298972;
      TextView footerText2 = rootView.findViewById(id);
      if (footerText2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the last lookup has succeeded.
      return new ActivityWithdrawalDetailBinding((RelativeLayout) rootView, titleText, iconView,
          labelText, valueText1, valueText2, rowLayout, footerText1, footerText2);
    }
    // Reached only through a break. The resource name is looked up from the last assigned id, and
    // getResourceName throws Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
