/*
 * Gives typed access to the views of the activity_select_gift layout, whose root is a
 * LinearLayout. bind, reached directly or through either inflate overload, finds the five required
 * children by ID in order and stores them through the private constructor. The first missing ID
 * ends the search with a NullPointerException naming it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ActivitySelectGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView image;

  /**
   * Declared as the project's MyRecyclerView, so the view with ID my_list must be that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView list;

  @NonNull
  public final Spinner selector;

  @NonNull
  public final TextView text;

  private ActivitySelectGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull ImageView image,
      @NonNull MyRecyclerView list, @NonNull Spinner selector, @NonNull TextView text) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.image = image;
    this.list = list;
    this.selector = selector;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout root. With attachToParent true the root is added
    // to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.headCL;
      ConstraintLayout headLayout = rootView.findViewById(R.id.headCL);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = rootView.findViewById(R.id.imageView);
      if (image == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView list = rootView.findViewById(R.id.my_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.s_sel;
      // Field and ID names differ: selector comes from s_sel and text, below, from tv_send.
      Spinner selector = rootView.findViewById(R.id.s_sel);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView text = rootView.findViewById(R.id.tv_send);
      if (text == null) {
        break missingId;
      }

      return new ActivitySelectGiftBinding((LinearLayout) rootView, headLayout, image, list,
          selector, text);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
