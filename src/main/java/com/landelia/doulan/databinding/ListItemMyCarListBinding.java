/*
 * Wraps the list_item_my_car_list layout so callers reach its six child views through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds each child by ID
 * under the root, casts the root to RelativeLayout and passes everything to the private
 * constructor. An instance therefore exists only when every child was found. Otherwise bind throws
 * a NullPointerException naming the first missing ID.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ListItemMyCarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView isUseBtn;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final TextView previewBtn;

  @NonNull
  public final TextView time;

  private ListItemMyCarListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull TextView isUseBtn, @NonNull FrameLayout itemView,
      @NonNull TextView previewBtn, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.isUseBtn = isUseBtn;
    this.itemView = itemView;
    this.previewBtn = previewBtn;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ListItemMyCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because false is passed to the inflater, the parent only supplies layout parameters, and
   * attaching is done by hand afterwards. With attachToParent true, parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ListItemMyCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_my_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyCarListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    // Suppose image and text are found but is_use_btn is not. The break leaves id at
    // R.id.is_use_btn, skips the last three lookups and falls through to the throw.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.is_use_btn;
      TextView isUseBtn = rootView.findViewById(id);
      if (isUseBtn == null) {
        break missingId;
      }

      id = R.id.item_view;
      FrameLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      TextView previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, so bind only
      // suits views inflated from this layout.
      return new ListItemMyCarListBinding((RelativeLayout) rootView, image, text, isUseBtn,
          itemView, previewBtn, time);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
