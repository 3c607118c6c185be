/*
 * Binds the RelativeLayout root of a layout with sixteen named child views: five LinearLayouts,
 * five ImageViews, a plain View, four TextViews and an AutofitTextView. inflate produces the tree
 * and passes it to bind. bind resolves each child by ID in declaration order, and the constructor
 * stores them as public final fields. Every child is required. The first failed lookup stops bind,
 * no binding is built, and the exception carries that ID's resource name.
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

import com.landelia.doulan.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutMainBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aLL;

  @NonNull
  public final LinearLayout bLL;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final LinearLayout cLL;

  @NonNull
  public final LinearLayout dLL;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivC;

  @NonNull
  public final ImageView ivD;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final View msgbase;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final AutofitTextView tvTopic;

  /**
   * Parameters of the same type sit side by side, so the argument order in bind must match this
   * list exactly. Swapping tvA and tvB would still compile but would wire each field to the other
   * view.
   */
  private LayoutMainBottomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aLL,
      @NonNull LinearLayout bLL, @NonNull LinearLayout bottomLL, @NonNull LinearLayout cLL,
      @NonNull LinearLayout dLL, @NonNull ImageView ivA, @NonNull ImageView ivB,
      @NonNull ImageView ivC, @NonNull ImageView ivD, @NonNull ImageView ivPlus,
      @NonNull View msgbase, @NonNull TextView tvA, @NonNull TextView tvB, @NonNull TextView tvC,
      @NonNull TextView tvD, @NonNull AutofitTextView tvTopic) {
    this.rootView = rootView;
    this.aLL = aLL;
    this.bLL = bLL;
    this.bottomLL = bottomLL;
    this.cLL = cLL;
    this.dLL = dLL;
    this.ivA = ivA;
    this.ivB = ivB;
    this.ivC = ivC;
    this.ivD = ivD;
    this.ivPlus = ivPlus;
    this.msgbase = msgbase;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached hands bind the RelativeLayout root itself; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.layout_main_bottom, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so it may be null when attachToParent is false
      // but not when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Example: if iv_plus is absent, the break leaves with id holding iv_plus, and the ten lookups
    // after it (msgbase through tvTopic) are skipped.
    missingId: {
      id = R.id.aLL;
      LinearLayout aLL = (LinearLayout) rootView.findViewById(id);
      if (aLL == null) {
        break missingId;
      }

      id = R.id.bLL;
      LinearLayout bLL = (LinearLayout) rootView.findViewById(id);
      if (bLL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.cLL;
      LinearLayout cLL = (LinearLayout) rootView.findViewById(id);
      if (cLL == null) {
        break missingId;
      }

      id = R.id.dLL;
      LinearLayout dLL = (LinearLayout) rootView.findViewById(id);
      if (dLL == null) {
        break missingId;
      }

      id = R.id.iv_a;
      ImageView ivA = (ImageView) rootView.findViewById(id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.iv_b;
      ImageView ivB = (ImageView) rootView.findViewById(id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.iv_c;
      ImageView ivC = (ImageView) rootView.findViewById(id);
      if (ivC == null) {
        break missingId;
      }

      id = R.id.iv_d;
      ImageView ivD = (ImageView) rootView.findViewById(id);
      if (ivD == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = (ImageView) rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.msgbase;
      // No cast is needed because the field is a plain View, so a view of any type carrying this
      // ID satisfies the lookup.
      View msgbase = rootView.findViewById(id);
      if (msgbase == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = (TextView) rootView.findViewById(id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView tvB = (TextView) rootView.findViewById(id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_c;
      TextView tvC = (TextView) rootView.findViewById(id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_d;
      TextView tvD = (TextView) rootView.findViewById(id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      // If the view with this ID is not an AutofitTextView, the cast throws ClassCastException
      // rather than the missing-view exception below.
      AutofitTextView tvTopic = (AutofitTextView) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching the type getRoot()
      // returns.
      return new LayoutMainBottomBinding((RelativeLayout) rootView, aLL, bLL, bottomLL, cLL, dLL,
          ivA, ivB, ivC, ivD, ivPlus, msgbase, tvA, tvB, tvC, tvD, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
