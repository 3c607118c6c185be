/*
 * Binds the layout_pathimage_touch layout to fifteen typed fields: images, text views, linear and
 * relative layouts, and a MyRecyclerView list. inflate creates the tree and passes its root to
 * bind. bind queries each id under that root in a fixed order and constructs the binding once all
 * are non-null. Otherwise it throws a NullPointerException naming the first id it could not find.
 * The root must be a RelativeLayout for the final cast.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

/**
 * Fields are final and set once, so each binding stays tied to the tree it was built from.
 */
public final class LayoutPathimageTouchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView vImage;

  /**
   * Filled from the view with id layout_action.
   */
  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final MyRecyclerView myList;

  @NonNull
  public final RelativeLayout touchLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView secondText;

  /**
   * Its id comes from com.landelia.tbs.R rather than this app's R class, so the layout must
   * contain a view with that tv_tip id.
   */
  @NonNull
  public final TextView tipText;

  /**
   * Filled from the view with id v_bottom and typed as a RelativeLayout, so a view of another type
   * under that id fails the implicit cast in bind.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  private LayoutPathimageTouchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout balanceLayout, @NonNull LinearLayout innerLayout,
      @NonNull ImageView firstImage, @NonNull ImageView clearImage, @NonNull ImageView closeImage,
      @NonNull ImageView vImage, @NonNull LinearLayout extraLayout,
      @NonNull LinearLayout tipLayout, @NonNull MyRecyclerView myList,
      @NonNull RelativeLayout touchLayout, @NonNull TextView firstText, @NonNull TextView numText,
      @NonNull TextView secondText, @NonNull TextView tipText,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.innerLayout = innerLayout;
    this.firstImage = firstImage;
    this.clearImage = clearImage;
    this.closeImage = closeImage;
    this.vImage = vImage;
    this.extraLayout = extraLayout;
    this.tipLayout = tipLayout;
    this.myList = myList;
    this.touchLayout = touchLayout;
    this.firstText = firstText;
    this.numText = numText;
    this.secondText = secondText;
    this.tipText = tipText;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPathimageTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPathimageTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only sets layout parameters. addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pathimage_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPathimageTouchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run top to bottom and stop at the first null. For example, a root holding
    // balanceLL, inner, iv_first and iv_clear but missing iv_close exits with id equal to
    // R.id.iv_close.
    missingId: {
      id = R.id.balanceLL;
      LinearLayout balanceLayout = rootView.findViewById(R.id.balanceLL);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.inner;
      LinearLayout innerLayout = rootView.findViewById(R.id.inner);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView firstImage = rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearImage = rootView.findViewById(R.id.iv_clear);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_v;
      ImageView vImage = rootView.findViewById(R.id.iv_v);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout extraLayout = rootView.findViewById(R.id.layout_action);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout tipLayout = rootView.findViewById(R.id.layout_tip);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView myList = rootView.findViewById(R.id.my_list);
      if (myList == null) {
        break missingId;
      }

      id = R.id.touchRL;
      RelativeLayout touchLayout = rootView.findViewById(R.id.touchRL);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView firstText = rootView.findViewById(R.id.tv_first);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = rootView.findViewById(R.id.tv_num);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = rootView.findViewById(R.id.tv_second);
      if (secondText == null) {
        break missingId;
      }

      // Both the stored id and the lookup use the tbs package id, so a missing view is reported
      // under that package's resource name.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tipText = rootView.findViewById(com.landelia.tbs.R.id.tv_tip);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      RelativeLayout bottomLayout = rootView.findViewById(R.id.v_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      return new LayoutPathimageTouchBinding((RelativeLayout) rootView, balanceLayout, innerLayout,
          firstImage, clearImage, closeImage, vImage, extraLayout, tipLayout, myList, touchLayout,
          firstText, numText, secondText, tipText, bottomLayout);
    }
    // Runs only after a break. getResourceName expands the int id into package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
