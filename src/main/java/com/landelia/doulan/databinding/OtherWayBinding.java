/*
 * Wraps the other_way layout: a ConstraintLayout root holding a Group, an icon and two TextViews.
 * inflate builds the tree and hands it to bind, which finds all four children by id or throws,
 * naming the first absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class OtherWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group otherWayGroup;

  @NonNull
  public final ImageView otherWayIcon;

  @NonNull
  public final TextView otherWayLabel;

  @NonNull
  public final TextView otherPhoneText;

  private OtherWayBinding(@NonNull ConstraintLayout rootView, @NonNull Group otherWayGroup,
      @NonNull ImageView otherWayIcon, @NonNull TextView otherWayLabel,
      @NonNull TextView otherPhoneText) {
    this.rootView = rootView;
    this.otherWayGroup = otherWayGroup;
    this.otherWayIcon = otherWayIcon;
    this.otherWayLabel = otherWayLabel;
    this.otherPhoneText = otherPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if given, just supplies layout params, and addView
    // attaches afterwards. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.other_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherWayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      // A ConstraintLayout Group is a helper that applies its visibility to the views it
      // references. It still has to be present in the layout, or bind fails here.
      id = R.id.group_other_way;
      Group otherWayGroup = rootView.findViewById(id);
      if (otherWayGroup == null) {
        break missingId;
      }

      id = R.id.iv_other_way;
      ImageView otherWayIcon = rootView.findViewById(id);
      if (otherWayIcon == null) {
        break missingId;
      }

      // The label comes from the id textView13.
      id = R.id.textView13;
      TextView otherWayLabel = rootView.findViewById(id);
      if (otherWayLabel == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      TextView otherPhoneText = rootView.findViewById(id);
      if (otherPhoneText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new OtherWayBinding((ConstraintLayout) rootView, otherWayGroup, otherWayIcon,
          otherWayLabel, otherPhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
