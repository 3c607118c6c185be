/*
 * Binds the fragment_anchor_fans_member layout and exposes its NestedScrollView root, a
 * RecyclerView and a TextView. inflate passes the new tree to bind. bind finds both children by id
 * and builds the binding only if both exist. Otherwise it throws an NPE that names the first
 * missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentAnchorFansMemberBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFansTotalNum;

  private FragmentAnchorFansMemberBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFansTotalNum) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvFansTotalNum = tvFansTotalNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnchorFansMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorFansMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_anchor_fans_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorFansMemberBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the first missing view.
    int id;
    // A break jumps past the constructor to the error path with id left at the failed lookup.
    missingId: {
      // This lookup uses a numeric id literal rather than an R.id constant; it is checked and
      // reported the same way, and the same literal is used for the RecyclerView lookups in
      // FragmentAnchorFansTaskBinding and FragmentApplyListBinding.
      id = 2131298017;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_fans_total_num;
      TextView tvFansTotalNum = rootView.findViewById(id);
      if (tvFansTotalNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a NestedScrollView.
      return new FragmentAnchorFansMemberBinding((NestedScrollView) rootView, recyclerView,
          tvFansTotalNum);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
