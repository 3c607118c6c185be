/*
 * Gives typed access to eleven children of the dialog_live_definition layout, plus its
 * ConstraintLayout root. The two inflate overloads create the hierarchy and call bind; bind can
 * also wrap a hierarchy inflated elsewhere. bind requires every listed id to resolve to a view: it
 * fetches five rounded image views, five text views and one plain view. It throws
 * NullPointerException naming the first id that does not resolve.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogLiveDefinitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarOne;

  @NonNull
  public final RoundedImageView imageMap;

  @NonNull
  public final RoundedImageView imageMask;

  @NonNull
  public final RoundedImageView imageOriginal;

  @NonNull
  public final RoundedImageView imageReality;

  @NonNull
  public final TextView map;

  @NonNull
  public final TextView mask;

  @NonNull
  public final TextView original;

  @NonNull
  public final TextView reality;

  @NonNull
  public final TextView definition;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View line;

  private DialogLiveDefinitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarOne, @NonNull RoundedImageView imageMap,
      @NonNull RoundedImageView imageMask, @NonNull RoundedImageView imageOriginal,
      @NonNull RoundedImageView imageReality, @NonNull TextView map, @NonNull TextView mask,
      @NonNull TextView original, @NonNull TextView reality, @NonNull TextView definition,
      @NonNull View line) {
    this.rootView = rootView;
    this.avatarOne = avatarOne;
    this.imageMap = imageMap;
    this.imageMask = imageMask;
    this.imageOriginal = imageOriginal;
    this.imageReality = imageReality;
    this.map = map;
    this.mask = mask;
    this.original = original;
    this.reality = reality;
    this.definition = definition;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while the false flag keeps the
    // root detached until the addView below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveDefinitionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // findViewById searches the root and its descendants and returns null when none has the id.
    // Each null leaves this block with id still set to that lookup. So a layout lacking both the
    // map and mask text views reports only the map id, because it is tried first.
    missingId: {
      id = 2131298147;
      RoundedImageView avatarOne = rootView.findViewById(id);
      if (avatarOne == null) {
        break missingId;
      }

      id = 2131298157;
      RoundedImageView imageMap = rootView.findViewById(id);
      if (imageMap == null) {
        break missingId;
      }

      id = 2131298158;
      RoundedImageView imageMask = rootView.findViewById(id);
      if (imageMask == null) {
        break missingId;
      }

      id = 2131298159;
      RoundedImageView imageOriginal = rootView.findViewById(id);
      if (imageOriginal == null) {
        break missingId;
      }

      id = 2131298160;
      RoundedImageView imageReality = rootView.findViewById(id);
      if (imageReality == null) {
        break missingId;
      }

      id = 2131298807;
      TextView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = 2131298808;
      TextView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = 2131298809;
      TextView original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      id = 2131298810;
      TextView reality = rootView.findViewById(id);
      if (reality == null) {
        break missingId;
      }

      id = 2131299213;
      TextView definition = rootView.findViewById(id);
      if (definition == null) {
        break missingId;
      }

      id = 2131299381;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new DialogLiveDefinitionBinding((ConstraintLayout) rootView, avatarOne, imageMap,
          imageMask, imageOriginal, imageReality, map, mask, original, reality, definition, line);
    }
    // The message is built from the resource name, not the numeric id, so it reads as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
