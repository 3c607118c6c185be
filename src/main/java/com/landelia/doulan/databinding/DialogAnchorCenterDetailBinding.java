/*
 * Binds the dialog_anchor_center_detail layout, whose root is a LinearLayout, to four child views:
 * a RelativeLayout, two TextViews and a plain View. inflate builds the tree and passes it to bind,
 * which checks each id in turn. It throws, naming the first missing id, before any holder exists.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogAnchorCenterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView familyNameText;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final View vLine;

  private DialogAnchorCenterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView familyNameText,
      @NonNull TextView tvInstructions, @NonNull View vLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.familyNameText = familyNameText;
    this.tvInstructions = tvInstructions;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_anchor_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorCenterDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // familyNameText is filled from tv_title and tvInstructions from tv_desc. Renaming either
      // field leaves the bound view unchanged; only the id decides it.
      TextView familyNameText = rootView.findViewById(id);
      if (familyNameText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine accepts any View subclass, so only its presence is checked.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all four lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogAnchorCenterDetailBinding((LinearLayout) rootView, contentLayout,
          familyNameText, tvInstructions, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
