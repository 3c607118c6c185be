/*
 * Binds the dialog_fans_group layout's ConvenientBanner, MediumTextView and separator View to
 * typed fields under a ConstraintLayout root. inflate builds the tree and passes the root to bind.
 * bind finds the three children by id in order and throws a NullPointerException with the first
 * unresolved id if any is missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

import lib.viewpager.banner.ConvenientBanner;

public final class DialogFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final View line;

  private DialogFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConvenientBanner banner, @NonNull MediumTextView titleText, @NonNull View line) {
    this.rootView = rootView;
    this.banner = banner;
    this.titleText = titleText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout parameters. Attachment, when requested,
    // happens through the explicit addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every search, a break leaves it naming the missing view.
    missingId: {
      id = R.id.cb_view;
      ConvenientBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      id = 2131299213;
      // The found view is cast to MediumTextView on assignment. A plain TextView under this id
      // throws ClassCastException instead of the missing-view exception.
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.v_line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The cast needs the layout's outermost element to be a ConstraintLayout.
      return new DialogFansGroupBinding((ConstraintLayout) rootView, banner, titleText, line);
    }
    // id holds the lookup that broke out of the block. Lookups after it were never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
