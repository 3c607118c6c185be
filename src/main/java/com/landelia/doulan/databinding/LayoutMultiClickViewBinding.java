/*
 * Binds the layout_multi_click_view layout, whose root is a RelativeLayout, to three typed fields:
 * an SVGA image view, a text view and a divider view. The inflate overloads build the tree and
 * pass its root to bind. bind checks the ids in order and throws, naming the first one absent.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutMultiClickViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView text;

  /**
   * Filled from the view with id view_divider.
   */
  @NonNull
  public final View divider;

  private LayoutMultiClickViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView svgaImageView, @NonNull TextView text, @NonNull View divider) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
    this.text = text;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterward only when attachToParent is true, so a null
    // parent combined with true throws at addView.
    View root = inflater.inflate(R.layout.layout_multi_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiClickViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // missing view. For example, a layout lacking text breaks with id equal to R.id.text.
    missingId: {
      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = rootView.findViewById(R.id.svga_image_view);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = rootView.findViewById(R.id.view_divider);
      if (divider == null) {
        break missingId;
      }

      return new LayoutMultiClickViewBinding((RelativeLayout) rootView, svgaImageView, text,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
