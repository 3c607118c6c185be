/*
 * Wraps the item_transfer_record layout in a holder of typed references to its root layout, a
 * guideline, an icon image and six text views, two of them MediumTextView. inflate creates the
 * view tree and hands it to bind. bind resolves the eight child views in a fixed order and either
 * returns a fully populated binding or throws, naming the first missing id. The fields are final
 * and set once, so a binding keeps pointing at the views it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ItemTransferRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind also stores the root, cast to ConstraintLayout, in
   * this public field, so it can be reached both here and through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final MediumTextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MediumTextView totalText;

  private ItemTransferRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull MediumTextView amountText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull MediumTextView totalText) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout_* attributes get the parent's LayoutParams.
    // The addView call does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as the container, so there is no lookup and no missing-id check for
      // it. A root of another type fails here with ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.textView27;
      // The generic findViewById casts to the declared type on assignment. A view with this id
      // that is not a MediumTextView therefore throws ClassCastException rather than taking the
      // missing-id path.
      MediumTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textView30;
      MediumTextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      return new ItemTransferRecordBinding((ConstraintLayout) rootView, container, guideline,
          iconImage, labelText, valueText, amountText, timeText, statusText, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
