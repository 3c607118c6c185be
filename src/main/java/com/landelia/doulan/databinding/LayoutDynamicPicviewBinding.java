/*
 * Binds the picture-grid layout, which holds three row LinearLayouts and nine ImageViews numbered
 * 1 to 9. inflate builds the tree from R.layout.layout_dynamic_picview and passes it to bind. bind
 * fetches the three rows first, then the images in numeric order, and returns a binding only if
 * all twelve are present. Otherwise it throws an exception naming the first absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutDynamicPicviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row containers are held apart from the images. The binding keeps no link between a row and
   * the images inside it, so callers that hide or show a row must pair them themselves.
   */
  @NonNull
  public final LinearLayout imgRow1;

  @NonNull
  public final LinearLayout imgRow2;

  @NonNull
  public final LinearLayout imgRow3;

  /**
   * image1 to image9 are separate fields, not an array, so code that walks them by index has to
   * build its own list in this order.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutDynamicPicviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imgRow1, @NonNull LinearLayout imgRow2, @NonNull LinearLayout imgRow3,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7, @NonNull ImageView image8, @NonNull ImageView image9) {
    this.rootView = rootView;
    this.imgRow1 = imgRow1;
    this.imgRow2 = imgRow2;
    this.imgRow3 = imgRow3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicPicviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicPicviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps parent's layout parameters
    // on the root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dynamic_picview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicPicviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Rows are checked before images, so a layout lacking both imgrow2LL and iv_img1 reports
      // imgrow2LL.
      id = R.id.imgrow1LL;
      LinearLayout imgRow1 = rootView.findViewById(id);
      if (imgRow1 == null) {
        break missingId;
      }

      id = R.id.imgrow2LL;
      LinearLayout imgRow2 = rootView.findViewById(id);
      if (imgRow2 == null) {
        break missingId;
      }

      id = R.id.imgrow3LL;
      LinearLayout imgRow3 = rootView.findViewById(id);
      if (imgRow3 == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      // Each result is cast to ImageView on assignment; a view of another class under this id
      // throws ClassCastException rather than the missing-id error.
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.iv_img5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.iv_img6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.iv_img7;
      ImageView image7 = rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.iv_img8;
      ImageView image8 = rootView.findViewById(id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.iv_img9;
      ImageView image9 = rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other class throws ClassCastException here
      // after all twelve lookups pass.
      return new LayoutDynamicPicviewBinding((LinearLayout) rootView, imgRow1, imgRow2, imgRow3,
          image1, image2, image3, image4, image5, image6, image7, image8, image9);
    }
    // Converts the numeric id held at the break into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
