/*
 * Binds the layout_admin_list layout: four RelativeLayout areas, an ImageView, a MediumTextView
 * and a MyRecyclerView under a RelativeLayout root. Both inflate overloads produce the view tree
 * and pass it to bind. bind checks the seven children one after another and builds the binding
 * only when all are present. When one lookup returns null, bind stops there and throws with that
 * view's resource name, so later ids are not checked.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class LayoutAdminListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  /**
   * Found under the ic_back id.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  /**
   * A MyRecyclerView found under the recyclerView id. The cast fails with ClassCastException if
   * the layout declares a different class there.
   */
  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final MediumTextView titleText;

  private LayoutAdminListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstContainer, @NonNull RelativeLayout secondContainer,
      @NonNull ImageView icon, @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL,
      @NonNull MyRecyclerView recyclerView, @NonNull MediumTextView titleText) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.icon = icon;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so inflate only borrows parent for layout
    // parameters. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.layout_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdminListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, so adding a child means adding
      // both a lookup here and a matching constructor parameter.
      id = R.id.firstRL;
      RelativeLayout firstContainer = (RelativeLayout) rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondRL;
      RelativeLayout secondContainer = (RelativeLayout) rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = (RelativeLayout) rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = (RelativeLayout) rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = (MediumTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutAdminListBinding((RelativeLayout) rootView, firstContainer, secondContainer,
          icon, leftRL, rightRL, recyclerView, titleText);
    }
    // Only reached by a break, and id still holds the failed lookup. For example, if leftRL is
    // missing, id holds R.id.leftRL and rightRL is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
