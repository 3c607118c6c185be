/*
 * Gives typed access to the views of the activity_send_speak_level layout, whose root is a
 * RelativeLayout. bind, called directly or from an inflate overload, looks up five required
 * children by ID in order and builds the binding through the private constructor. getRoot returns
 * the root. A missing child stops bind with a NullPointerException naming the first absent ID.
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

public final class ActivitySendSpeakLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView text;

  /**
   * Filled from the ID v; declared as plain View, so any view type at that ID is accepted.
   */
  @NonNull
  public final View dividerView;

  private ActivitySendSpeakLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView text, @NonNull View dividerView) {
    this.rootView = rootView;
    this.image = image;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.text = text;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSpeakLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSpeakLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate leaves the root unattached so it is the layout root itself. attachToParent true then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_send_speak_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSpeakLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.iv;
      ImageView image = rootView.findViewById(R.id.iv);
      if (image == null) {
        break missingId;
      }

      id = R.id.r_first;
      RelativeLayout firstLayout = rootView.findViewById(R.id.r_first);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.r_second;
      RelativeLayout secondLayout = rootView.findViewById(R.id.r_second);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView text = rootView.findViewById(R.id.tv_level);
      if (text == null) {
        break missingId;
      }

      id = R.id.v;
      View dividerView = rootView.findViewById(R.id.v);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException instead of the missing-ID error.
      return new ActivitySendSpeakLevelBinding((RelativeLayout) rootView, image, firstLayout,
          secondLayout, text, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
