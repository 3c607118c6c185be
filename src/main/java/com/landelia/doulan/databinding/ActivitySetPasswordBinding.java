/*
 * Binds the activity_set_password layout to typed view references, including a nested
 * TopLayoutBinding built from the view with id R.id.title. inflate creates the tree, attaches it
 * only when asked, and hands it to bind. bind resolves seven views in order and throws naming the
 * first missing id. The root must be a ConstraintLayout, as bind casts it when building the
 * instance.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding rather than a view; it is created by TopLayoutBinding.bind from the view
   * found at R.id.title.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MediumTextView mediumTextView;

  /**
   * Holds the view with id R.id.view10.
   */
  @NonNull
  public final View divider;

  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TopLayoutBinding topLayout,
      @NonNull TextView textView, @NonNull MediumTextView mediumTextView, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.topLayout = topLayout;
    this.textView = textView;
    this.mediumTextView = mediumTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a given parent only contributes layout params; the
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      // The EditText comes from R.id.et_password and the ImageView from R.id.imageView4, so these
      // field names do not follow their ids.
      id = R.id.et_password;
      EditText editText = rootView.findViewById(R.id.et_password);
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
      // Runs only after the null check, so TopLayoutBinding.bind never receives null here; the
      // lookups for tv_tips, tv_title and view10 still follow it.
      TopLayoutBinding topLayout = TopLayoutBinding.bind(title);

      id = R.id.tv_tips;
      TextView textView = rootView.findViewById(R.id.tv_tips);
      if (textView == null) {
        break missingId;
      }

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

      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, button, editText,
          imageView, topLayout, textView, mediumTextView, view10);
    }
    // Reached only by a break; e.g. if tv_tips is absent, id is R.id.tv_tips, the remaining
    // lookups are skipped and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
