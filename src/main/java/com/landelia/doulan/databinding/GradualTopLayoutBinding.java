/*
 * Binds a top bar layout: a RelativeLayout root containing a title TextView and a second
 * RelativeLayout, titleContent. bind looks them up in order, title first, then titleContent, and
 * builds the holder only if both exist; otherwise it throws with the missing id's name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class GradualTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContent;

  private GradualTopLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView title,
      @NonNull RelativeLayout titleContent) {
    this.root = root;
    this.title = title;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GradualTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated layout and not the parent;
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gradual_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualTopLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If title resolves but title_content does not, id is R.id.title_content when control leaves
    // the block, so the exception names that view and not title.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      RelativeLayout titleContent = rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      return new GradualTopLayoutBinding((RelativeLayout) rootView, title, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
