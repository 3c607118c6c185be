/*
 * Gives typed access to the views of the activity_self_hobby layout, whose root is a LinearLayout.
 * Either inflate overload creates the tree and calls bind, which finds six required children by ID
 * in order and passes them to the private constructor; getRoot returns the root. bind throws
 * NullPointerException naming the first ID it cannot find, so it returns a binding only when every
 * child exists.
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

public final class ActivitySelfHobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * Filled from the ID tv_des, not from an ID named after the field.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Filled from the ID tv_radio.
   */
  @NonNull
  public final TextView secondText;

  private ActivitySelfHobbyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull LinearLayout tagsLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.image = image;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tagsLayout = tagsLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts to LinearLayout.
    // Attaching, when asked for, goes through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfHobbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and the first null ends the block. Example: with leftRL missing,
    // id is leftRL when the break happens, and rightRL is never looked up.
    missingId: {
      id = R.id.imageView;
      ImageView image = rootView.findViewById(R.id.imageView);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = rootView.findViewById(R.id.leftRL);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = rootView.findViewById(R.id.rightRL);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tagsLL;
      LinearLayout tagsLayout = rootView.findViewById(R.id.tagsLL);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView firstText = rootView.findViewById(R.id.tv_des);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_radio;
      TextView secondText = rootView.findViewById(R.id.tv_radio);
      if (secondText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new ActivitySelfHobbyBinding((LinearLayout) rootView, image, leftLayout, rightLayout,
          tagsLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
