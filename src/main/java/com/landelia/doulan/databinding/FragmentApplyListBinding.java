/*
 * Binds the fragment_apply_list layout and exposes its RelativeLayout root, a TextView and a
 * RecyclerView. inflate passes the new tree to bind. bind finds the TextView first, then the
 * RecyclerView. It builds the binding only if both are present, and otherwise throws an NPE that
 * names the first id it did not find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentApplyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentApplyListBinding(@NonNull RelativeLayout root, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the first missing view.
    int id;
    // A break skips the constructor; id still holds the lookup that failed, so if the TextView is
    // missing the RecyclerView is never looked up.
    missingId: {
      // Both lookups here use numeric id literals; they are checked and named in the error just
      // like R.id constants.
      id = 2131296734;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Same id value used by the RecyclerView lookups in FragmentAnchorFansMemberBinding and
      // FragmentAnchorFansTaskBinding.
      id = 2131298017;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new FragmentApplyListBinding((RelativeLayout) rootView, textView, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
