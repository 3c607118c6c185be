/*
 * Binds a filter-image tile whose root is a SquareRelativeLayout from the picture library,
 * exposing a ConstraintLayout, an image view and a delete icon. bind resolves the container, the
 * image and the delete icon in that order, stops at the first missing one, and wraps them in an
 * immutable holder.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound to R.id.fiv; the field name differs from its id, as does deleteIcon, which is bound to
   * R.id.iv_del.
   */
  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView deleteIcon;

  private GvFilterImageBinding(@NonNull SquareRelativeLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView filterImage,
      @NonNull ImageView deleteIcon) {
    this.root = root;
    this.container = container;
    this.filterImage = filterImage;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tile, not the parent, is what bind receives, so attachToRoot stays false here;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each missing child breaks out with id set to its own id; if container and fiv resolve but
    // iv_del does not, the exception names iv_del.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fiv;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      return new GvFilterImageBinding((SquareRelativeLayout) rootView, container, filterImage,
          deleteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
