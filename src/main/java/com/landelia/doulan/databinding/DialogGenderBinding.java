/*
 * Gives typed access to the six required children of the dialog_gender layout, whose root must be
 * a RelativeLayout. Inflation builds the tree unattached and optionally adds it to parent. bind
 * then resolves each child by id in a fixed order and returns a binding whose final fields hold
 * them all, or throws naming the first id it could not find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Three LinearLayout fields share a type and are told apart only by the id each was found under
   * in bind.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Held as a plain View, so whatever view type sits under this id is accepted.
   */
  @NonNull
  public final View divider;

  private DialogGenderBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout firstLinearLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull TextView textView, @NonNull View divider) {
    this.root = root;
    this.firstLinearLayout = firstLinearLayout;
    this.frameLayout = frameLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = 2131296733;
      LinearLayout firstLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297621;
      LinearLayout secondLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131297633;
      LinearLayout thirdLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131298738;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // No cast follows this lookup, so the only failure here is an absent id.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Three LinearLayout arguments share a type, so their order must match the constructor's.
      // Otherwise the fields hold the wrong views even though the code still compiles.
      return new DialogGenderBinding((RelativeLayout) rootView, firstLinearLayout, frameLayout,
          secondLinearLayout, thirdLinearLayout, textView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
