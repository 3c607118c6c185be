/*
 * Binds an item_family_live row: a RelativeLayout root with ten TextViews, each exposed as a
 * public final field. inflate creates the row detached, adds it to the parent only on request, and
 * then calls bind, which finds the ten views in declaration order and throws naming the first one
 * that is absent. Because the constructor is private and only bind calls it, every binding handed
 * out has all ten fields set.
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

import com.landelia.doulan.R;

public final class ItemFamilyLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStarlight;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final TextView tvTxt3;

  @NonNull
  public final TextView tvTxt4;

  private ItemFamilyLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLiveState,
      @NonNull TextView tvFamily, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvStarlight, @NonNull TextView tvTxt, @NonNull TextView tvTxt1,
      @NonNull TextView tvTxt2, @NonNull TextView tvTxt3, @NonNull TextView tvTxt4) {
    this.rootView = rootView;
    this.tvLiveState = tvLiveState;
    this.tvFamily = tvFamily;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStarlight = tvStarlight;
    this.tvTxt = tvTxt;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the row root rather than the parent; bind needs that
    // root for its lookups and cast.
    View root = inflater.inflate(R.layout.item_family_live, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyLiveBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_live_state;
      TextView tvLiveState = rootView.findViewById(id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = 2131298953;
      TextView tvFamily = rootView.findViewById(id);
      if (tvFamily == null) {
        break missingId;
      }

      // tvName is found by a literal integer id while tvNum below uses R.id.tv_num; findViewById
      // resolves both the same way.
      id = 2131298996;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_starlight;
      TextView tvStarlight = rootView.findViewById(id);
      if (tvStarlight == null) {
        break missingId;
      }

      // tvTxt and tvTxt1 use literal ids and tvTxt2 to tvTxt4 use R.id fields, but the lookup
      // order still follows the field declarations.
      id = 2131299243;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      id = 2131299244;
      TextView tvTxt1 = rootView.findViewById(id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_txt3;
      TextView tvTxt3 = rootView.findViewById(id);
      if (tvTxt3 == null) {
        break missingId;
      }

      id = R.id.tv_txt4;
      TextView tvTxt4 = rootView.findViewById(id);
      if (tvTxt4 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemFamilyLiveBinding((RelativeLayout) rootView, tvLiveState, tvFamily, tvName,
          tvNum, tvStarlight, tvTxt, tvTxt1, tvTxt2, tvTxt3, tvTxt4);
    }
    // id still holds the lookup that returned null, since the break skips all later assignments;
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
