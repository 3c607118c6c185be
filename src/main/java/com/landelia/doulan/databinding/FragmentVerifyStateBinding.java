/*
 * Binds the views of the fragment_verify_state layout into typed, final fields so callers reach
 * each child without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which resolves
 * every listed id and hands the results to the private constructor. A binding exists only once
 * every id has been found, so its fields hold no nulls, and it keeps no state beyond these view
 * references.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, the sole caller of the private constructor, so holding one means
 * the whole lookup succeeded.
 */
public final class FragmentVerifyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout circleRl1;

  @NonNull
  public final RelativeLayout circleRl2;

  @NonNull
  public final RelativeLayout circleRl3;

  @NonNull
  public final RelativeLayout circleRl4;

  @NonNull
  public final LinearLayout countEndFailLl;

  @NonNull
  public final LinearLayout failLl;

  @NonNull
  public final ImageView ivCircleFour;

  @NonNull
  public final ImageView ivCircleThree;

  @NonNull
  public final ImageView ivCircleTwo;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAgainSubmit;

  @NonNull
  public final TextView tvGoToLive;

  @NonNull
  public final TextView tvVerifyTip;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final LinearLayout verifySuccessLl;

  @NonNull
  public final LinearLayout verifyingLl;

  /**
   * Stores the references without checks, because bind has already rejected a null for each
   * argument.
   */
  private FragmentVerifyStateBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout circleRl1,
      @NonNull RelativeLayout circleRl2, @NonNull RelativeLayout circleRl3,
      @NonNull RelativeLayout circleRl4, @NonNull LinearLayout countEndFailLl,
      @NonNull LinearLayout failLl, @NonNull ImageView ivCircleFour,
      @NonNull ImageView ivCircleThree, @NonNull ImageView ivCircleTwo,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAgainSubmit,
      @NonNull TextView tvGoToLive, @NonNull TextView tvVerifyTip, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull TextView tvType4,
      @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull LinearLayout verifySuccessLl, @NonNull LinearLayout verifyingLl) {
    this.rootView = rootView;
    this.circleRl1 = circleRl1;
    this.circleRl2 = circleRl2;
    this.circleRl3 = circleRl3;
    this.circleRl4 = circleRl4;
    this.countEndFailLl = countEndFailLl;
    this.failLl = failLl;
    this.ivCircleFour = ivCircleFour;
    this.ivCircleThree = ivCircleThree;
    this.ivCircleTwo = ivCircleTwo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAgainSubmit = tvAgainSubmit;
    this.tvGoToLive = tvGoToLive;
    this.tvVerifyTip = tvVerifyTip;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.verifySuccessLl = verifySuccessLl;
    this.verifyingLl = verifyingLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes in the XML are not turned
    // into layout parameters; use the three-argument form with a parent when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while the parent still lets it build layout
    // parameters for the root; attaching is then done by hand below so the root is added once.
    View root = inflater.inflate(R.layout.fragment_verify_state, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id under rootView in a fixed order and stops at the first one that cannot be
   * found; later ids are not looked up in that case.
   */
  @NonNull
  public static FragmentVerifyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.circleRL1;
      // findViewById searches rootView and its descendants and is generic, so a view found under
      // this id but of another class fails at this assignment with ClassCastException rather than
      // being skipped.
      RelativeLayout circleRl1 = rootView.findViewById(id);
      if (circleRl1 == null) {
        break missingId;
      }

      id = R.id.circleRL2;
      RelativeLayout circleRl2 = rootView.findViewById(id);
      if (circleRl2 == null) {
        break missingId;
      }

      id = R.id.circleRL3;
      RelativeLayout circleRl3 = rootView.findViewById(id);
      if (circleRl3 == null) {
        break missingId;
      }

      id = R.id.circleRL4;
      RelativeLayout circleRl4 = rootView.findViewById(id);
      if (circleRl4 == null) {
        break missingId;
      }

      id = R.id.count_end_failLL;
      LinearLayout countEndFailLl = rootView.findViewById(id);
      if (countEndFailLl == null) {
        break missingId;
      }

      // Example: if circleRL1 through count_end_failLL are found but failLL is not, id is
      // R.id.failLL when the break runs, and nothing after it is looked up.
      id = R.id.failLL;
      LinearLayout failLl = rootView.findViewById(id);
      if (failLl == null) {
        break missingId;
      }

      id = R.id.iv_circle_four;
      ImageView ivCircleFour = rootView.findViewById(id);
      if (ivCircleFour == null) {
        break missingId;
      }

      id = R.id.iv_circle_three;
      ImageView ivCircleThree = rootView.findViewById(id);
      if (ivCircleThree == null) {
        break missingId;
      }

      id = R.id.iv_circle_two;
      ImageView ivCircleTwo = rootView.findViewById(id);
      if (ivCircleTwo == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_again_submit;
      TextView tvAgainSubmit = rootView.findViewById(id);
      if (tvAgainSubmit == null) {
        break missingId;
      }

      id = R.id.tv_go_to_live;
      TextView tvGoToLive = rootView.findViewById(id);
      if (tvGoToLive == null) {
        break missingId;
      }

      id = R.id.tv_verify_tip;
      TextView tvVerifyTip = rootView.findViewById(id);
      if (tvVerifyTip == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = rootView.findViewById(id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.verify_successLL;
      LinearLayout verifySuccessLl = rootView.findViewById(id);
      if (verifySuccessLl == null) {
        break missingId;
      }

      id = R.id.verifyingLL;
      LinearLayout verifyingLl = rootView.findViewById(id);
      if (verifyingLl == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast relies on rootView being
      // the LinearLayout at the top of this layout.
      return new FragmentVerifyStateBinding((LinearLayout) rootView, circleRl1, circleRl2,
          circleRl3, circleRl4, countEndFailLl, failLl, ivCircleFour, ivCircleThree, ivCircleTwo,
          smartRefreshLayout, tvAgainSubmit, tvGoToLive, tvVerifyTip, tvType1, tvType2, tvType3,
          tvType4, v1, v2, v3, verifySuccessLl, verifyingLl);
    }
    // getResourceName turns the numeric id back into its full name of the form package:id/entry,
    // so in the failLL example the message ends in id/failLL.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
