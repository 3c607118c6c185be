/*
 * Binds the dialog_grab_success layout, rooted at a RelativeLayout, to six child views ending in a
 * RecyclerView. inflate passes the new root to bind, which looks each child up by ID in turn and
 * throws a NullPointerException naming the first ID not found. When all six exist, the private
 * constructor stores them, so the public fields of a returned binding are never null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogGrabSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Found last by bind, so its absence is reported only when the other five are present.
   */
  @NonNull
  public final RecyclerView list;

  private DialogGrabSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout centerLayout,
      @NonNull ImageView image, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, letting parent supply layout params; attachToParent true then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_grab_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check skips the return and lands on the exception code below with id
    // set to the failed lookup.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(R.id.center_layout);
      if (centerLayout == null) {
        break missingId;
      }

      id = 2131296613;
      ImageView image = rootView.findViewById(2131296613);
      if (image == null) {
        break missingId;
      }

      id = 2131296972;
      RelativeLayout contentLayout = rootView.findViewById(2131296972);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297685;
      LinearLayout listLayout = rootView.findViewById(2131297685);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView list = rootView.findViewById(2131298017);
      if (list == null) {
        break missingId;
      }

      // The root passed in doubles as this binding's rootView through a RelativeLayout cast.
      return new DialogGrabSuccessBinding((RelativeLayout) rootView, bottomLayout, centerLayout,
          image, contentLayout, listLayout, list);
    }
    // getResourceName gives the ID's resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
