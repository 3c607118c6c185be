/*
 * Binds the activity_verify_live layout into a holder of twenty-four required child views plus the
 * LinearLayout root returned by getRoot. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the children in field order, mostly through this app's R.id constants and
 * once through another module's R class, and builds the holder only after every lookup succeeds. A
 * missing child stops bind with a NullPointerException naming that ID, so the fields of a returned
 * instance are never null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final RoundedImageView img3;

  @NonNull
  public final RoundedImageView img4;

  @NonNull
  public final ImageView ivBehind;

  @NonNull
  public final ImageView ivBehindCamera;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivFrontCamera;

  /**
   * A ConstraintLayout, unlike the LinearLayout root; the lookup in bind requires that class or a
   * subclass under layout_to_guild_contract.
   */
  @NonNull
  public final ConstraintLayout layoutToGuildContract;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBottom;

  /**
   * An ImageView despite the tv prefix it shares with the text fields; the layout element must
   * match that type.
   */
  @NonNull
  public final ImageView tvCamera;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardTx1;

  @NonNull
  public final TextView tvCardTx2;

  @NonNull
  public final TextView tvNameTx;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnion;

  @NonNull
  public final TextView tvb1;

  @NonNull
  public final View v;

  /**
   * Private, so the only way to obtain an instance is bind, which passes the root cast to
   * LinearLayout and the twenty-four views in declaration order.
   */
  private ActivityVerifyLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull RoundedImageView img2, @NonNull RoundedImageView img3,
      @NonNull RoundedImageView img4, @NonNull ImageView ivBehind, @NonNull ImageView ivBehindCamera,
      @NonNull ImageView ivExample, @NonNull ImageView ivFrontCamera,
      @NonNull ConstraintLayout layoutToGuildContract, @NonNull ShadowLayout sl,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBottom, @NonNull ImageView tvCamera, @NonNull TextView tvCard,
      @NonNull TextView tvCardTx1, @NonNull TextView tvCardTx2, @NonNull TextView tvNameTx,
      @NonNull TextView tvTip, @NonNull TextView tvUnion, @NonNull TextView tvb1, @NonNull View v) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.ivBehind = ivBehind;
    this.ivBehindCamera = ivBehindCamera;
    this.ivExample = ivExample;
    this.ivFrontCamera = ivFrontCamera;
    this.layoutToGuildContract = layoutToGuildContract;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBottom = tvBottom;
    this.tvCamera = tvCamera;
    this.tvCard = tvCard;
    this.tvCardTx1 = tvCardTx1;
    this.tvCardTx2 = tvCardTx2;
    this.tvNameTx = tvNameTx;
    this.tvTip = tvTip;
    this.tvUnion = tvUnion;
    this.tvb1 = tvb1;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the view whose subtree bind searched for every field.
    return rootView;
  }

  @NonNull
  public static ActivityVerifyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the inflater ignores the root's layout_
    // attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root instead of the
    // parent; a given parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_verify_live, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; the root is attached before bind runs, so a
      // failing bind leaves it added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving by break skips the return, so the lines after this block run only when id holds a
    // lookup that came back null.
    missingId: {
      // Lookups search the whole subtree of rootView, so a match may be nested at any depth; if an
      // ID repeats, the first match in traversal order is used.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundedImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundedImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RoundedImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.iv_behind;
      ImageView ivBehind = rootView.findViewById(id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.iv_behind_camera;
      ImageView ivBehindCamera = rootView.findViewById(id);
      if (ivBehindCamera == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = rootView.findViewById(id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_front_camera;
      ImageView ivFrontCamera = rootView.findViewById(id);
      if (ivFrontCamera == null) {
        break missingId;
      }

      id = R.id.layout_to_guild_contract;
      ConstraintLayout layoutToGuildContract = rootView.findViewById(id);
      if (layoutToGuildContract == null) {
        break missingId;
      }

      // Trace: if every view up to layout_to_guild_contract is found but sl is not, id equals
      // R.id.sl here and the fourteen lookups after it never run.
      id = R.id.sl;
      ShadowLayout sl = rootView.findViewById(id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      ImageView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_card_tx1;
      TextView tvCardTx1 = rootView.findViewById(id);
      if (tvCardTx1 == null) {
        break missingId;
      }

      id = R.id.tv_card_tx2;
      TextView tvCardTx2 = rootView.findViewById(id);
      if (tvCardTx2 == null) {
        break missingId;
      }

      id = R.id.tv_name_tx;
      TextView tvNameTx = rootView.findViewById(id);
      if (tvNameTx == null) {
        break missingId;
      }

      // This ID comes from the com.landelia.tbs module's R class, not the app's. The layout has
      // to use an ID with the same value as that module's tv_tip.
      id = com.landelia.tbs.R.id.tv_tip;
      // The assignment to TextView checks the found view's class, so that view must be a TextView
      // or a subclass even though its ID comes from the other module.
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_union;
      TextView tvUnion = rootView.findViewById(id);
      if (tvUnion == null) {
        break missingId;
      }

      id = R.id.tvb1;
      TextView tvb1 = rootView.findViewById(id);
      if (tvb1 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The cast of rootView is checked here, after all lookups, so a root that is not a
      // LinearLayout fails with ClassCastException only once every child has been found.
      return new ActivityVerifyLiveBinding((LinearLayout) rootView, img1, img2, img3, img4,
          ivBehind, ivBehindCamera, ivExample, ivFrontCamera, layoutToGuildContract, sl, tv1, tv2,
          tv3, tv4, tvBottom, tvCamera, tvCard, tvCardTx1, tvCardTx2, tvNameTx, tvTip, tvUnion,
          tvb1, v);
    }
    // Message example: a missing tv_union gives "Missing required view with ID: " followed by a
    // package:id/tv_union name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
