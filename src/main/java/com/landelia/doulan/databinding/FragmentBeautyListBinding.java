/*
 * Binds the fragment_beauty_list layout and exposes its ConstraintLayout root and one
 * RecyclerView. inflate passes the new tree to bind. bind finds the RecyclerView by id and wraps
 * both views, or throws an NPE that names the id when it is absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentBeautyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBeautyListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBeautyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_beauty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the missing view.
    int id;
    // With a single lookup, the error path can only name this RecyclerView id.
    missingId: {
      // Numeric id literal, checked and reported like an R.id constant; it differs from the
      // literal used by the other RecyclerView lookups in this package.
      id = 2131298185;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new FragmentBeautyListBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
