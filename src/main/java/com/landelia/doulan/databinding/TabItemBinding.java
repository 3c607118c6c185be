/*
 * Binds the tab_item layout: a LinearLayout root, also exposed as container, with a
 * RoundedImageView rv_line and a TextView text. inflate creates the tree from the layout and hands
 * it to bind. bind casts the root first, then looks up rv_line and text in that order. The first
 * child not found ends the block and becomes the resource name in a NullPointerException.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView rvLine;

  @NonNull
  public final TextView text;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RoundedImageView rvLine, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.rvLine = rvLine;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done only by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before the lookups, so a wrong root type throws ClassCastException before
      // any missing child can be reported.
      LinearLayout container = (LinearLayout) rootView;

      // The assignment casts to the library's RoundedImageView; a plain ImageView with id rv_line
      // would throw ClassCastException.
      RoundedImageView rvLine = rootView.findViewById(R.id.rv_line);
      if (rvLine == null) {
        id = R.id.rv_line;
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // Casting rootView again yields the same object as container.
      return new TabItemBinding((LinearLayout) rootView, container, rvLine, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
