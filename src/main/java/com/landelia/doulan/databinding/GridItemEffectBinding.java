/*
 * Binds one grid cell for an effect entry, a RelativeLayout root holding an image and a name
 * label. Passing a parent with attachToParent false gives the cell that parent's layout params
 * without adding it, which leaves attachment to the caller. bind checks the image first and then
 * the name, and fails on the first one missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class GridItemEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView effectImage;

  @NonNull
  public final TextView effectName;

  private GridItemEffectBinding(@NonNull RelativeLayout root, @NonNull ImageView effectImage,
      @NonNull TextView effectName) {
    this.root = root;
    this.effectImage = effectImage;
    this.effectName = effectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GridItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemEffectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null from either lookup jumps past the return to the throw; with effect_img present but
    // effect_name absent, id holds R.id.effect_name at the break.
    missingId: {
      id = R.id.effect_img;
      ImageView effectImage = rootView.findViewById(id);
      if (effectImage == null) {
        break missingId;
      }

      id = R.id.effect_name;
      TextView effectName = rootView.findViewById(id);
      if (effectName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // both children were found.
      return new GridItemEffectBinding((RelativeLayout) rootView, effectImage, effectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
