/*
 * Binds the activity_editxingge layout: a LinearLayout root holding an EditText, an ImageView, two
 * RelativeLayouts and two TextViews. inflate builds the tree and defers to bind. bind fetches each
 * child by id in a fixed order and stops at the first one that is missing. It then throws a
 * NullPointerException naming that id, so a caller gets either every reference or none.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * Instances are immutable holders of view references. They keep no state beyond the views found
 * when bind ran.
 */
public final class ActivityEditxinggeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWhat;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ActivityEditxinggeBinding(@NonNull LinearLayout rootView, @NonNull EditText etWhat,
      @NonNull ImageView imageView, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.etWhat = etWhat;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditxinggeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditxinggeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached on purpose, so that adding it to parent stays the caller's
    // explicit choice through attachToParent.
    View root = inflater.inflate(R.layout.activity_editxingge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditxinggeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_what;
      // The cast runs before the null check. A null result passes the cast, but a view of another
      // type under this id throws ClassCastException instead of the missing-view error.
      EditText etWhat = (EditText) rootView.findViewById(id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The field names differ from the ids: leftLayout is the view under leftRL, and rightLayout
      // the one under rightRL.
      id = R.id.leftRL;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_text;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a root that is not a
      // LinearLayout. This can happen even after all six children were found.
      return new ActivityEditxinggeBinding((LinearLayout) rootView, etWhat, imageView, leftLayout,
          rightLayout, firstText, secondText);
    }
    // Only the first failed lookup is reported. For example, with imageView present and leftRL
    // absent, rightRL and both text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
