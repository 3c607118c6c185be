/*
 * Binds the item_user_exchange_list layout. Its RelativeLayout root is exposed twice, through
 * getRoot and as container, alongside two text views and a divider view. inflate hands the new
 * tree to bind, which checks the three children in order and builds the holder only when all of
 * them exist.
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

public final class ItemUserExchangeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View dividerView;

  private ItemUserExchangeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserExchangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's layout params without attaching. The addView call below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_exchange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserExchangeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // container is the root cast, not a looked-up child, so it cannot be missing. A root that is
      // not a RelativeLayout throws ClassCastException here, before any lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // This is typed as a plain View, so any widget with this id passes. Only a missing view
      // triggers the exception.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The first and second arguments are the same root object.
      return new ItemUserExchangeListBinding((RelativeLayout) rootView, container, firstText,
          secondText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
