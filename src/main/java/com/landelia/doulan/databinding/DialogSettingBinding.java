/*
 * Binds the dialog_setting layout: three row containers and a title text view under a
 * RelativeLayout root. The root is exposed twice, once through getRoot and once as titleLayout.
 * inflate builds the views and delegates to bind, which checks each required child in order. bind
 * throws with the first missing view's resource name, or returns a binding whose fields all refer
 * to views in that single tree.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstItem;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final RelativeLayout thirdItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * titleLayout comes before title in the parameter list but after it in the fields. bind passes
   * arguments positionally, so the two orders must stay in step.
   */
  private DialogSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstItem, @NonNull RelativeLayout secondItem,
      @NonNull RelativeLayout thirdItem, @NonNull RelativeLayout titleLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      RelativeLayout firstItem = rootView.findViewById(R.id.first_item);
      if (firstItem == null) {
        id = R.id.first_item;
        break missingId;
      }

      RelativeLayout secondItem = rootView.findViewById(R.id.second_item);
      if (secondItem == null) {
        id = R.id.second_item;
        break missingId;
      }

      // thirdItem is resolved from the ID layout, not from a third_item ID. The view carrying
      // android:id layout must be a RelativeLayout.
      RelativeLayout thirdItem = rootView.findViewById(R.id.layout);
      if (thirdItem == null) {
        id = R.id.layout;
        break missingId;
      }

      // The root view itself is also exposed as a field.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      // title is looked up after the root cast. A missing title therefore reports R.id.title,
      // while a non-RelativeLayout root has already failed with ClassCastException above.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The first and fifth arguments are the same object, so getRoot() and titleLayout return the
      // same view.
      return new DialogSettingBinding((RelativeLayout) rootView, firstItem, secondItem, thirdItem,
          titleLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
