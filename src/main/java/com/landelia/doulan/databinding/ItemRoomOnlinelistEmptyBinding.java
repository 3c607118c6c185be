/*
 * Binds item_room_onlinelist_empty, a LinearLayout whose only bound children are three plain Views
 * found by v_bottom, v_realbottom and v_top. inflate creates the tree and bind returns a holder
 * only when all three ids resolve. Otherwise bind throws a NullPointerException naming the first
 * absent one.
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

public final class ItemRoomOnlinelistEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get View methods such as visibility and layout params without
   * a cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vRealBottom;

  @NonNull
  public final View vTop;

  private ItemRoomOnlinelistEmptyBinding(@NonNull LinearLayout rootView, @NonNull View vBottom,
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
  public static ItemRoomOnlinelistEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomOnlinelistEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater returning the item root; with true it would return parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_room_onlinelist_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomOnlinelistEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom, realbottom, then top; the first null one ends the block with its id left
    // in id.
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

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ItemRoomOnlinelistEmptyBinding((LinearLayout) rootView, vBottom, vRealBottom,
          vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
