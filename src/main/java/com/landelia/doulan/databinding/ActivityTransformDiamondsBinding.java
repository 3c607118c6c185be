/*
 * Binds the activity_transform_diamonds layout, whose root is a LinearLayout, to six typed views.
 * inflate creates the tree and hands its root to bind. bind looks the views up in field order and
 * either builds the binding or throws, naming the first id that was not found. Every field of a
 * returned binding is therefore non-null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityTransformDiamondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final MediumTextView mediumText;

  @NonNull
  public final TextView tvThird;

  private ActivityTransformDiamondsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvFirst, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSecond, @NonNull MediumTextView mediumText, @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFirst = tvFirst;
    this.recyclerView = recyclerView;
    this.tvSecond = tvSecond;
    this.mediumText = mediumText;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransformDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransformDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Attaching is done by addView only
    // when the flag is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_transform_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransformDiamondsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the view that was not found. For
    // example, if tvFirst and tvThird are both missing, tvFirst's id is the one reported.
    missingId: {
      id = 2131297529;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131298057;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298972;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = 2131299213;
      // Assigned as a MediumTextView, the field's declared type, unlike the neighbouring TextView
      // fields.
      MediumTextView mediumText = rootView.findViewById(id);
      if (mediumText == null) {
        break missingId;
      }

      id = 2131299259;
      TextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout root to be that type; otherwise it throws
      // ClassCastException.
      return new ActivityTransformDiamondsBinding((LinearLayout) rootView, ivIcon, tvFirst,
          recyclerView, tvSecond, mediumText, tvThird);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
