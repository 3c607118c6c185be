/*
 * Gives typed access to the item_help layout: a content LinearLayout and two text views inside a
 * LinearLayout root. Both inflate forms end in bind, which looks up the three children in order
 * and throws on the first that is missing. Field tv_hot keeps its underscore name as declared.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tv_hot;

  private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyContent,
      @NonNull TextView tvTitle, @NonNull TextView tv_hot) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.tvTitle = tvTitle;
    this.tv_hot = tv_hot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not given LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      // Attached only on request and only after inflating against parent, so parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_content;
      LinearLayout lyContent = (LinearLayout) rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      // The title id is a numeric literal instead of an R.id reference, so it does not follow
      // changes to the resource table; a miss is still reported by resource name below.
      id = 2131298775;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tv_hot = (TextView) rootView.findViewById(id);
      if (tv_hot == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new ItemHelpBinding((LinearLayout) rootView, lyContent, tvTitle, tv_hot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_hot breaks out after two successful lookups with id set to
    // R.id.tv_hot, which the message then names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
