/*
 * Binds the activity_set_psw_again layout to typed view references, including a nested
 * TopLayoutBinding built from the view at R.id.title. inflate builds the tree, attaches it to a
 * parent only on request, and passes it to bind. bind looks up six views in a fixed order and
 * either constructs the binding or throws naming the first id not found. All fields are final and
 * set once by the private constructor.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivitySetPswAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding produced by TopLayoutBinding.bind from the view at R.id.title, not a view
   * itself.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final MediumTextView mediumTextView;

  @NonNull
  public final View divider;

  private ActivitySetPswAgainBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TopLayoutBinding topLayout,
      @NonNull MediumTextView mediumTextView, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.topLayout = topLayout;
    this.mediumTextView = mediumTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetPswAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPswAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; a non-null parent supplies layout
    // params and addView attaches when requested.
    View root = inflater.inflate(R.layout.activity_set_psw_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPswAgainBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      // Filled from R.id.et_password_again, while button and imageView use the same ids,
      // R.id.button and R.id.imageView4, that ActivitySetPasswordBinding looks up; each search
      // covers only this tree.
      id = R.id.et_password_again;
      EditText editText = rootView.findViewById(R.id.et_password_again);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView = rootView.findViewById(R.id.imageView4);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // Called only once title is known to be non-null, so the nested binding always wraps a found
      // view.
      TopLayoutBinding topLayout = TopLayoutBinding.bind(title);

      id = R.id.tv_title;
      MediumTextView mediumTextView = rootView.findViewById(R.id.tv_title);
      if (mediumTextView == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new ActivitySetPswAgainBinding((ConstraintLayout) rootView, button, editText,
          imageView, topLayout, mediumTextView, view10);
    }
    // id names the lookup that broke out; e.g. if view10 alone is missing, every earlier view was
    // found and the message names R.id.view10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
