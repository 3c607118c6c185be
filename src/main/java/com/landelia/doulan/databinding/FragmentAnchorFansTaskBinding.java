/*
 * Binds the fragment_anchor_fans_task layout and exposes its NestedScrollView root and one
 * RecyclerView. inflate passes the new tree to bind. bind finds the RecyclerView by id, wraps both
 * views, or throws an NPE that names the id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentAnchorFansTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAnchorFansTaskBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnchorFansTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorFansTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_anchor_fans_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorFansTaskBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the missing view.
    int id;
    // With one lookup, a break here always reports the RecyclerView id.
    missingId: {
      // Numeric id literal, checked and reported like an R.id constant; the same value is used by
      // the RecyclerView lookups in FragmentAnchorFansMemberBinding and FragmentApplyListBinding.
      id = 2131298017;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a NestedScrollView.
      return new FragmentAnchorFansTaskBinding((NestedScrollView) rootView, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
