/*
 * Binds a layout whose RelativeLayout root contains a MyRecyclerView and a text view. inflate
 * builds the tree and passes the root to bind, which checks the two children by id. bind throws a
 * NullPointerException naming the first missing child, and contentLayout is not looked up because
 * it is the root itself.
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

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class LayoutRoomShouhulistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MyRecyclerView list;

  @NonNull
  public final TextView tvKaitong;

  private LayoutRoomShouhulistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull MyRecyclerView list,
      @NonNull TextView tvKaitong) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.list = list;
    this.tvKaitong = tvKaitong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomShouhulistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomShouhulistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_shouhulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomShouhulistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before id is first set, and this step never breaks to the missing-id path. A root
      // of another type throws ClassCastException here, before the list is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The order of checks sets which id is reported. If both children are absent, id is
      // R.id.list when the break happens, so the message names list, not tv_kaitong.
      id = R.id.list;
      MyRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_kaitong;
      TextView tvKaitong = rootView.findViewById(id);
      if (tvKaitong == null) {
        break missingId;
      }

      return new LayoutRoomShouhulistBinding((RelativeLayout) rootView, contentLayout, list,
          tvKaitong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
