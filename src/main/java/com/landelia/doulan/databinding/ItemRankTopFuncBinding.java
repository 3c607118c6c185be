/*
 * Wraps the item_rank_top_func layout so callers reach its image and label views as fields instead
 * of searching the view tree each time. Either inflate overload builds the tree and hands the root
 * to bind. bind looks up both children by id, checks each for null, and only then builds the
 * immutable holder. bind can also be called on a view that was inflated elsewhere.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.shapeview.xfer.XfermodeImageView;

public final class ItemRankTopFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XfermodeImageView imgSpot;

  @NonNull
  public final TextView label;

  private ItemRankTopFuncBinding(@NonNull LinearLayout rootView,
      @NonNull XfermodeImageView imgSpot, @NonNull TextView label) {
    this.rootView = rootView;
    this.imgSpot = imgSpot;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTopFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTopFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params computed from it. Attaching is done
    // separately below, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_rank_top_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTopFuncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      XfermodeImageView imgSpot = rootView.findViewById(R.id.img_spot);
      if (imgSpot == null) {
        id = R.id.img_spot;
        break missingId;
      }

      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new ItemRankTopFuncBinding((LinearLayout) rootView, imgSpot, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
