/*
 * Binds item_roomguizu_list_empty, a LinearLayout with three plain Views under v_bottom,
 * v_realbottom and v_top, the same ids that ItemRoomOnlinelistEmptyBinding resolves. inflate
 * builds the tree and bind returns a holder only after all three are found. Otherwise bind throws
 * a NullPointerException naming the first absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemRoomguizuListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View fields, so callers need no cast to set visibility or layout params.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vRealBottom;

  @NonNull
  public final View vTop;

  private ItemRoomguizuListEmptyBinding(@NonNull LinearLayout rootView, @NonNull View vBottom,
      @NonNull View vRealBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.vBottom = vBottom;
    this.vRealBottom = vRealBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomguizuListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomguizuListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the return value is the item root passed on to bind.
    View root = inflater.inflate(R.layout.item_roomguizu_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomguizuListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving that id for the error message.
    missingId: {
      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_realbottom;
      View vRealBottom = rootView.findViewById(id);
      if (vRealBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRoomguizuListEmptyBinding((LinearLayout) rootView, vBottom, vRealBottom, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
