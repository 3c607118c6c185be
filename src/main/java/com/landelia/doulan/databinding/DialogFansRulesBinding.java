/*
 * Gives typed access to the three required children of the dialog_fans_rules layout, whose root
 * must be a RelativeLayout. inflate builds the view tree unattached and adds it to parent only on
 * request. bind then resolves each child by id, stores them in final fields, and throws on the
 * first one absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogFansRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  private DialogFansRulesBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout) {
    this.root = root;
    this.appCompatImageView = appCompatImageView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFansRulesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run image, linear layout, frame layout; only the first missing one is reported, even
    // if later ones are also absent.
    missingId: {
      id = 2131296631;
      AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      return new DialogFansRulesBinding((RelativeLayout) rootView, appCompatImageView, linearLayout,
          frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFansRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fans_rules, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
