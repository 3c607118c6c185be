/*
 * Binds the top_layout layout: a RelativeLayout root with two icons, two texts and a
 * MediumTextView. inflate creates the tree and passes it to bind, which looks the five children up
 * in the order first_icon, first_text, second_text, second_icon, text. The first missing child
 * decides the resource name in the thrown NullPointerException. The root is cast only after every
 * child is found.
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
import com.landelia.doulan.widget.view.MediumTextView;

public final class TopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Found under id text, not under a name matching the field.
   */
  @NonNull
  public final MediumTextView mediumText;

  private TopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstIcon,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView secondIcon,
      @NonNull MediumTextView mediumText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondIcon = secondIcon;
    this.mediumText = mediumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the explicit addView attaches it, and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If first_icon is missing, the error names it even when later children are missing too.
      ImageView firstIcon = rootView.findViewById(R.id.first_icon);
      if (firstIcon == null) {
        id = R.id.first_icon;
        break missingId;
      }

      TextView firstText = rootView.findViewById(R.id.first_text);
      if (firstText == null) {
        id = R.id.first_text;
        break missingId;
      }

      TextView secondText = rootView.findViewById(R.id.second_text);
      if (secondText == null) {
        id = R.id.second_text;
        break missingId;
      }

      ImageView secondIcon = rootView.findViewById(R.id.second_icon);
      if (secondIcon == null) {
        id = R.id.second_icon;
        break missingId;
      }

      // The assignment casts to MediumTextView, so a plain TextView with id text throws
      // ClassCastException instead of the missing-view error.
      MediumTextView mediumText = rootView.findViewById(R.id.text);
      if (mediumText == null) {
        id = R.id.text;
        break missingId;
      }

      // A root that is not a RelativeLayout passes all five child checks and only then fails with
      // ClassCastException.
      return new TopLayoutBinding((RelativeLayout) rootView, firstIcon, firstText, secondText,
          secondIcon, mediumText);
    }
    // id identifies whichever of the five children was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
