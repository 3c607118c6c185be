/*
 * Gives typed access to the views of the activity_verify_phone layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, which also serves callers that already hold an
 * inflated root. bind resolves the nineteen required children one by one in a fixed order. It
 * creates the binding only when none is missing, and otherwise throws with the resource name of
 * the first absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * The root view, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * img1 is a plain ImageView while img2 to img4 are RoundedImageView; each cast in bind must
   * match its layout element.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final RoundedImageView img3;

  @NonNull
  public final RoundedImageView img4;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final RoundedImageView rivBg1;

  @NonNull
  public final RoundedImageView rivBg2;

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
   * Typed as ImageView although its name starts with tv; bind casts the found view to ImageView,
   * so the layout element must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView tvInfoClear;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvb1;

  @NonNull
  public final View v;

  /**
   * Called only from bind, after every reference is known to be non-null; several parameters share
   * a type, so their order must match the field order exactly.
   */
  private ActivityVerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView img1, @NonNull RoundedImageView img2,
      @NonNull RoundedImageView img3, @NonNull RoundedImageView img4, @NonNull ImageView ivPhone,
      @NonNull ImageView ivShield, @NonNull RoundedImageView rivBg1,
      @NonNull RoundedImageView rivBg2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvBottom,
      @NonNull ImageView tvInfoClear, @NonNull TextView tvSendCode, @NonNull TextView tvb1,
      @NonNull View v) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.ivPhone = ivPhone;
    this.ivShield = ivShield;
    this.rivBg1 = rivBg1;
    this.rivBg2 = rivBg2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBottom = tvBottom;
    this.tvInfoClear = tvInfoClear;
    this.tvSendCode = tvSendCode;
    this.tvb1 = tvb1;
    this.v = v;
  }

  /**
   * Returns the stored root unchanged on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflation so that the inflated root, not the parent, is
   * what bind receives. Setting attachToParent to true requires a non-null parent.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater still uses parent, if one is given, to build layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the first failing id and the
    // later views are not looked up at all.
    missingId: {
      id = 2131296797;
      // A found view of another type fails this cast with ClassCastException rather than taking
      // the missing-view path.
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundedImageView img2 = (RoundedImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundedImageView img3 = (RoundedImageView) rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RoundedImageView img4 = (RoundedImageView) rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_shield;
      ImageView ivShield = (ImageView) rootView.findViewById(id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.riv_bg1;
      RoundedImageView rivBg1 = (RoundedImageView) rootView.findViewById(id);
      if (rivBg1 == null) {
        break missingId;
      }

      id = R.id.riv_bg2;
      RoundedImageView rivBg2 = (RoundedImageView) rootView.findViewById(id);
      if (rivBg2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = 2131298730;
      ImageView tvInfoClear = (ImageView) rootView.findViewById(id);
      if (tvInfoClear == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = (TextView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvb1;
      TextView tvb1 = (TextView) rootView.findViewById(id);
      if (tvb1 == null) {
        break missingId;
      }

      // v is kept as a plain View, so no cast is done and any element type satisfies this check.
      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new ActivityVerifyPhoneBinding((LinearLayout) rootView, etCode, etPhone, img1, img2,
          img3, img4, ivPhone, ivShield, rivBg1, rivBg2, tv1, tv2, tv3, tv4, tvBottom,
          tvInfoClear, tvSendCode, tvb1, v);
    }
    // The numeric id is turned into its full resource name for the message; an id without a
    // resource would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
