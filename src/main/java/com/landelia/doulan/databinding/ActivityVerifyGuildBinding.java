/*
 * Binds the activity_verify_guild layout, turning its LinearLayout root and twelve required child
 * views into final fields of an immutable holder. inflate creates the tree from the layout and
 * forwards the root to bind. bind looks up each child in field order and returns a holder only
 * when none is missing; otherwise it throws, naming the first absent ID. Callers holding an
 * already inflated tree can call bind directly.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyGuildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  /**
   * Bound from the ri_bg ID, and the next field from ri_btn_bg, so these field names do not follow
   * the resource names.
   */
  @NonNull
  public final RoundedImageView ivRlImg;

  @NonNull
  public final RoundedImageView ivRlImgBtn;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Typed as the project's MediumTextView; the lookup in bind assigns to this type, so a plain
   * TextView under that ID would raise ClassCastException there.
   */
  @NonNull
  public final MediumTextView tvTip;

  private ActivityVerifyGuildBinding(@NonNull LinearLayout rootView, @NonNull EditText etTel,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull RoundedImageView ivRlImg,
      @NonNull RoundedImageView ivRlImgBtn, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull MediumTextView tvTip) {
    this.rootView = rootView;
    this.etTel = etTel;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivRlImg = ivRlImg;
    this.ivRlImgBtn = ivRlImgBtn;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyGuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root itself; a non-null parent
    // only contributes LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_verify_guild, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and this branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyGuildBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Literal integer IDs like this one must equal the resource IDs that the
      // activity_verify_guild elements actually receive; a mismatch makes findViewById return null
      // and bind throw.
      id = 2131296801;
      EditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = 2131297416;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = 2131297529;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // This lookup and the next use R.id fields, so they follow the generated values, unlike the
      // literal IDs used by the other lookups.
      id = R.id.ri_bg;
      RoundedImageView ivRlImg = rootView.findViewById(id);
      if (ivRlImg == null) {
        break missingId;
      }

      id = R.id.ri_btn_bg;
      RoundedImageView ivRlImgBtn = rootView.findViewById(id);
      if (ivRlImgBtn == null) {
        break missingId;
      }

      id = 2131298077;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298081;
      RelativeLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131298902;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131298903;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131298921;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131299213;
      // findViewById returns its generic type through an unchecked cast, so the check that the
      // view really is a MediumTextView happens on this assignment.
      MediumTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityVerifyGuildBinding((LinearLayout) rootView, etTel, imgLeft, imgRight,
          ivRlImg, ivRlImgBtn, layout1, layout2, layout3, tv1, tv2, tv3, tvTip);
    }
    // id still holds whichever value failed, literal or R.id field, and getResourceName converts
    // it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
