/*
 * Binds the item_help_feedback_tag_list layout, a LinearLayout with one image and one label. The
 * inflate overloads hand their root to bind, which checks both ids in order and throws naming the
 * first one that cannot be found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemHelpFeedbackTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final TextView tvLabel;

  private ItemHelpFeedbackTagListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSel,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivSel = ivSel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout_ attributes on the root stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but attached separately, so a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_help_feedback_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackTagListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was searched
    // for.
    missingId: {
      id = R.id.iv_sel;
      // The cast is checked before the null test, so a wrong widget type fails with
      // ClassCastException rather than the missing-view message.
      ImageView ivSel = (ImageView) rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemHelpFeedbackTagListBinding((LinearLayout) rootView, ivSel, tvLabel);
    }
    // Reached only by a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
