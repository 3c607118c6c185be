/*
 * Holds typed references to the ten child views of the activity_new_anchor_center_detail layout,
 * plus its RelativeLayout root. inflate builds the tree from that layout and hands it to bind.
 * bind looks up each view by id and either constructs the binding or throws, naming the first
 * missing id.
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

public final class ActivityNewAnchorCenterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final View divider;

  /**
   * Private, so the only way to get an instance is through bind, after every view was found.
   */
  private ActivityNewAnchorCenterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull View topDivider, @NonNull View lineDivider, @NonNull LinearLayout fragmentLayout,
      @NonNull RelativeLayout tabLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.nameText = nameText;
    this.countText = countText;
    this.topDivider = topDivider;
    this.lineDivider = lineDivider;
    this.fragmentLayout = fragmentLayout;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens through addView below, so
    // bind receives the layout's own root. Passing attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_new_anchor_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAnchorCenterDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // Lookup order differs from the constructor's parameter order: fragmentLayout is checked
    // second. When several views are missing, the one reported follows this sequence, not the
    // field order.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.fragmentLL;
      LinearLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = 2131298445;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131298448;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131299191;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131299192;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.v;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131299399;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = 2131299401;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityNewAnchorCenterDetailBinding((RelativeLayout) rootView, backIcon,
          firstLayout, secondLayout, nameText, countText, topDivider, lineDivider, fragmentLayout,
          tabLayout, divider);
    }
    // id still holds the value set just before the failing lookup, for example R.id.fragmentLL
    // when that view is absent. Its resource name becomes the tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
