/*
 * Binds the views of the fragment_verify_two layout, whose root is a ConstraintLayout, into typed
 * final fields, including several EditText inputs, ImageViews and a nested ConstraintLayout.
 * Callers inflate the layout through one of the inflate methods or hand an inflated root to bind;
 * both end in bind, which resolves every id in order and passes the results to the private
 * constructor. If any id is absent, bind throws before a binding exists, so no field of a returned
 * instance is null. The binding keeps only these references and does no work of its own after
 * construction.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * Instances are created solely in bind; holding one means every id below was found under the root
 * it wraps.
 */
public final class FragmentVerifyTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout circleRl1;

  @NonNull
  public final RelativeLayout circleRl2;

  @NonNull
  public final RelativeLayout circleRl3;

  @NonNull
  public final RelativeLayout circleRl4;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etIdAddress;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etOffice;

  @NonNull
  public final EditText etOrgId;

  @NonNull
  public final EditText etValidityTime;

  @NonNull
  public final RelativeLayout familyRl;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardJust;

  /**
   * Typed as ConstraintLayout because bind assigns the lookup result to that type; a view of
   * another class under layoutCL makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView tvTwoNext;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final LinearLayout uploadCardTipLl;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View vCenter;

  /**
   * Stores the references only, without checks, because bind has already rejected a null for each
   * argument.
   */
  private FragmentVerifyTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout circleRl1, @NonNull RelativeLayout circleRl2,
      @NonNull RelativeLayout circleRl3, @NonNull RelativeLayout circleRl4,
      @NonNull EditText etCardNumber, @NonNull EditText etIdAddress, @NonNull EditText etDetail,
      @NonNull EditText etOffice, @NonNull EditText etOrgId, @NonNull EditText etValidityTime,
      @NonNull RelativeLayout familyRl, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardJust,
      @NonNull ConstraintLayout layoutCl, @NonNull TextView tvTwoNext, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull TextView tvType4,
      @NonNull LinearLayout twoLl, @NonNull LinearLayout uploadCardTipLl, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View vCenter) {
    this.rootView = rootView;
    this.circleRl1 = circleRl1;
    this.circleRl2 = circleRl2;
    this.circleRl3 = circleRl3;
    this.circleRl4 = circleRl4;
    this.etCardNumber = etCardNumber;
    this.etIdAddress = etIdAddress;
    this.etDetail = etDetail;
    this.etOffice = etOffice;
    this.etOrgId = etOrgId;
    this.etValidityTime = etValidityTime;
    this.familyRl = familyRl;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivCardBack = ivCardBack;
    this.ivCardJust = ivCardJust;
    this.layoutCl = layoutCl;
    this.tvTwoNext = tvTwoNext;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.twoLl = twoLl;
    this.uploadCardTipLl = uploadCardTipLl;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not applied until it is
    // added to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; the parent, when given, only shapes the
    // root's layout parameters, and the manual addView below performs the attach once.
    View root = inflater.inflate(R.layout.fragment_verify_two, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order, from circleRL1 to v_center, and either builds the binding
   * or throws for the first id with no view.
   */
  @NonNull
  public static FragmentVerifyTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id holding
    // the failing id.
    missingId: {
      id = R.id.circleRL1;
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

      id = R.id.et_card_number;
      // findViewById is generic, so each result is cast to the local's type; a view found under
      // et_card_number that is not an EditText throws ClassCastException here.
      EditText etCardNumber = rootView.findViewById(id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_id_address;
      EditText etIdAddress = rootView.findViewById(id);
      if (etIdAddress == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.et_office;
      EditText etOffice = rootView.findViewById(id);
      if (etOffice == null) {
        break missingId;
      }

      id = R.id.et_org_id;
      EditText etOrgId = rootView.findViewById(id);
      if (etOrgId == null) {
        break missingId;
      }

      id = R.id.et_validity_time;
      EditText etValidityTime = rootView.findViewById(id);
      if (etValidityTime == null) {
        break missingId;
      }

      id = R.id.familyRL;
      RelativeLayout familyRl = rootView.findViewById(id);
      if (familyRl == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      ImageView ivBg1 = rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      // Example: if every id through iv_bg_1 resolves but iv_bg2 does not, id is R.id.iv_bg2 at
      // the break, and iv_card_back and the later ids are not searched.
      id = R.id.iv_bg2;
      ImageView ivBg2 = rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = rootView.findViewById(id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_just;
      ImageView ivCardJust = rootView.findViewById(id);
      if (ivCardJust == null) {
        break missingId;
      }

      id = R.id.layoutCL;
      ConstraintLayout layoutCl = rootView.findViewById(id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.tv_two_next;
      TextView tvTwoNext = rootView.findViewById(id);
      if (tvTwoNext == null) {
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

      id = R.id.twoLL;
      LinearLayout twoLl = rootView.findViewById(id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.upload_card_tipLL;
      LinearLayout uploadCardTipLl = rootView.findViewById(id);
      if (uploadCardTipLl == null) {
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

      id = R.id.v_center;
      View vCenter = rootView.findViewById(id);
      if (vCenter == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast assumes rootView is the
      // top-level ConstraintLayout of this layout.
      return new FragmentVerifyTwoBinding((ConstraintLayout) rootView, circleRl1, circleRl2,
          circleRl3, circleRl4, etCardNumber, etIdAddress, etDetail, etOffice, etOrgId,
          etValidityTime, familyRl, ivBg1, ivBg2, ivCardBack, ivCardJust, layoutCl, tvTwoNext,
          tvType1, tvType2, tvType3, tvType4, twoLl, uploadCardTipLl, v1, v2, v3, vCenter);
    }
    // getResourceName gives the full package:id/entry name, so the iv_bg2 case produces a message
    // ending in id/iv_bg2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
