/*
 * Binds the seven required child views of the list_item_viewer_list layout, and its RelativeLayout
 * root, to public final fields for one list row. Inflation through either overload ends in bind,
 * which looks up each id in a fixed order. bind throws a NullPointerException naming the first id
 * it cannot find, so a returned binding always has every field set. Three fields share the
 * MediumTextView type and two the ImageView type, so the argument order between bind and the
 * constructor is what keeps each field on its own view.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemViewerListBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupLevelText;

  @NonNull
  public final RoundedImageView imageView4;

  /**
   * mediumTextView2, mediumTextView5 and number are all MediumTextView; the layout must use that
   * class for each id or the cast in bind fails.
   */
  @NonNull
  public final MediumTextView mediumTextView2;

  @NonNull
  public final MediumTextView mediumTextView5;

  @NonNull
  public final MediumTextView number;

  @NonNull
  public final ImageView userLevel;

  /**
   * Parameter order must match the argument order in bind, since views of the same type can be
   * swapped without a compile error.
   */
  private ListItemViewerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fansGroupLevel, @NonNull TextView fansGroupLevelText,
      @NonNull RoundedImageView imageView4, @NonNull MediumTextView mediumTextView2,
      @NonNull MediumTextView mediumTextView5, @NonNull MediumTextView number,
      @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupLevelText = fansGroupLevelText;
    this.imageView4 = imageView4;
    this.mediumTextView2 = mediumTextView2;
    this.mediumTextView5 = mediumTextView5;
    this.number = number;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Passing parent with false still lets the
   * inflater create layout params for it.
   */
  @NonNull
  public static ListItemViewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the row itself; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.list_item_viewer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed, and the code after the block turns it into the
    // error. For example, if user_level is the only missing view, the first six lookups succeed
    // and the message names user_level.
    missingId: {
      id = R.id.fans_group_level;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fans_group_level_text;
      TextView fansGroupLevelText = rootView.findViewById(id);
      if (fansGroupLevelText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      RoundedImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.mediumTextView2;
      MediumTextView mediumTextView2 = rootView.findViewById(id);
      if (mediumTextView2 == null) {
        break missingId;
      }

      id = R.id.mediumTextView5;
      MediumTextView mediumTextView5 = rootView.findViewById(id);
      if (mediumTextView5 == null) {
        break missingId;
      }

      id = R.id.number;
      MediumTextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ListItemViewerListBinding((RelativeLayout) rootView, fansGroupLevel,
          fansGroupLevelText, imageView4, mediumTextView2, mediumTextView5, number, userLevel);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
