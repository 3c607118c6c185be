/*
 * Binds the activity_edit_profile layout to typed fields. The flow runs inflate, then bind, then
 * the private constructor. bind resolves a signature EditText, a RoundedImageView, a title subtree
 * wrapped as a TopLayoutBinding, and three TextViews. The instance is built only once all six
 * lookups succeed. The earliest missing ID in lookup order ends the search and is reported through
 * a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvInputCount1;

  @NonNull
  public final TextView tvInputCount2;

  @NonNull
  public final TextView tvInputCount3;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSignature, @NonNull RoundedImageView imageView,
      @NonNull TopLayoutBinding title, @NonNull TextView tvInputCount1,
      @NonNull TextView tvInputCount2, @NonNull TextView tvInputCount3) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.imageView = imageView;
    this.title = title;
    this.tvInputCount1 = tvInputCount1;
    this.tvInputCount2 = tvInputCount2;
    this.tvInputCount3 = tvInputCount3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. The optional addView afterwards
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the throw.
    // Because each step overwrites id just before its lookup, the message names exactly the view
    // that came back null. For example, if tv_input_count_2 is absent, the earlier four lookups
    // pass and id stays at tv_input_count_2.
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = rootView.findViewById(id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.imageView;
      // findViewById infers its return type from this declaration. A view with this ID that is not
      // a RoundedImageView therefore raises ClassCastException here, not the missing-view
      // exception.
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_input_count_1;
      TextView tvInputCount1 = rootView.findViewById(id);
      if (tvInputCount1 == null) {
        break missingId;
      }

      id = R.id.tv_input_count_2;
      TextView tvInputCount2 = rootView.findViewById(id);
      if (tvInputCount2 == null) {
        break missingId;
      }

      id = R.id.tv_input_count_3;
      TextView tvInputCount3 = rootView.findViewById(id);
      if (tvInputCount3 == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((ConstraintLayout) rootView, etSignature, imageView,
          binding_title, tvInputCount1, tvInputCount2, tvInputCount3);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
