/*
 * Holds typed references to six TextViews in the item_live_center_viewpager layout, whose root is
 * a LinearLayout. Either inflate method inflates that layout and hands it to bind. bind looks up
 * the texts in first, second, third order, each followed by its small counterpart, and throws on
 * the first id that is not found. The constructor is private, so every instance comes from bind
 * with all six views present.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemLiveCenterViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView firstSmallText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView secondSmallText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView thirdSmallText;

  private ItemLiveCenterViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView firstSmallText, @NonNull TextView secondText,
      @NonNull TextView secondSmallText, @NonNull TextView thirdText,
      @NonNull TextView thirdSmallText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstSmallText = firstSmallText;
    this.secondText = secondText;
    this.secondSmallText = secondSmallText;
    this.thirdText = thirdText;
    this.thirdSmallText = thirdSmallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCenterViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCenterViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own LinearLayout. Attaching, if
    // requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_center_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCenterViewpagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, with tv_first and tv_first_small present but tv_second absent, the third lookup
    // returns null. The block breaks with id = R.id.tv_second, and tv_second is named in the
    // exception, while tv_second_small and the later views are never searched.
    missingId: {
      id = R.id.tv_first;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_first_small;
      TextView firstSmallText = rootView.findViewById(id);
      if (firstSmallText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_second_small;
      TextView secondSmallText = rootView.findViewById(id);
      if (secondSmallText == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_third_small;
      TextView thirdSmallText = rootView.findViewById(id);
      if (thirdSmallText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout for the cast to
      // pass.
      return new ItemLiveCenterViewpagerBinding((LinearLayout) rootView, firstText, firstSmallText,
          secondText, secondSmallText, thirdText, thirdSmallText);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
