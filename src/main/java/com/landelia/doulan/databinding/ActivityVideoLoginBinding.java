/*
 * Holds typed references into the activity_video_login layout, whose root is a ConstraintLayout.
 * Among them are two ConstraintLayout Group views and the nested binding of an included title
 * layout. Callers inflate through either inflate method or pass an existing root to bind, and both
 * routes end in bind. bind resolves the twenty required children in a fixed order, wraps the
 * included title in its own binding, and throws with the resource name of the first id it cannot
 * find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityVideoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText mobileNumberEt;

  @NonNull
  public final EditText verificationCodeEt;

  @NonNull
  public final EditText verificationPasswordEt;

  /**
   * A ConstraintLayout Group, whose visibility is applied to every view it references, so show or
   * hide those views through the group rather than one by one.
   */
  @NonNull
  public final Group verificationPsw;

  /**
   * Another Group, found under R.id.group_v_code; like verificationPsw, its visibility overrides
   * that of the views it references.
   */
  @NonNull
  public final Group verificationV;

  /**
   * Field names here differ from their ids: img4 is found under R.id.imageView4 and
   * verificationPasswordEt under R.id.et_pwd.
   */
  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Nested binding of the included title view, built by TopLayoutBinding.bind inside this class's
   * bind.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvChangePsw;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGetVideoCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final MediumTextView welcomeTxt;

  /**
   * view10 to view12 are plain View references with no cast, so any element type passes their
   * lookup.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  /**
   * Private, with bind as the only caller, and it passes values only after each lookup has
   * succeeded.
   */
  private ActivityVideoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginBtn,
      @NonNull EditText mobileNumberEt, @NonNull EditText verificationCodeEt,
      @NonNull EditText verificationPasswordEt, @NonNull Group verificationPsw,
      @NonNull Group verificationV, @NonNull ImageView img4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView ivWarn, @NonNull TopLayoutBinding title,
      @NonNull TextView tvBottom, @NonNull TextView tvChangePsw, @NonNull TextView tvForget,
      @NonNull TextView tvGetVideoCode, @NonNull TextView tvTips,
      @NonNull MediumTextView welcomeTxt, @NonNull View view10, @NonNull View view11,
      @NonNull View view12) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.mobileNumberEt = mobileNumberEt;
    this.verificationCodeEt = verificationCodeEt;
    this.verificationPasswordEt = verificationPasswordEt;
    this.verificationPsw = verificationPsw;
    this.verificationV = verificationV;
    this.img4 = img4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ivWarn = ivWarn;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvChangePsw = tvChangePsw;
    this.tvForget = tvForget;
    this.tvGetVideoCode = tvGetVideoCode;
    this.tvTips = tvTips;
    this.welcomeTxt = welcomeTxt;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, while parent, if given, still supplies
    // its layout params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVideoLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first sets id, so a break leaves id at the first missing view and skips all
    // later lookups.
    missingId: {
      id = 2131296486;
      Button loginBtn = (Button) rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = 2131296797;
      EditText mobileNumberEt = (EditText) rootView.findViewById(id);
      if (mobileNumberEt == null) {
        break missingId;
      }

      id = 2131296807;
      EditText verificationCodeEt = (EditText) rootView.findViewById(id);
      if (verificationCodeEt == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText verificationPasswordEt = (EditText) rootView.findViewById(id);
      if (verificationPasswordEt == null) {
        break missingId;
      }

      id = R.id.group_psw;
      // findViewById can return the Group itself, since a Group is a View in the hierarchy even
      // though it draws nothing.
      Group verificationPsw = (Group) rootView.findViewById(id);
      if (verificationPsw == null) {
        break missingId;
      }

      id = R.id.group_v_code;
      Group verificationV = (Group) rootView.findViewById(id);
      if (verificationV == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView img4 = (ImageView) rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView iv5 = (ImageView) rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView iv6 = (ImageView) rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = 2131297162;
      ImageView ivWarn = (ImageView) rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The include is only checked for presence above, and anything TopLayoutBinding.bind throws
      // propagates uncaught instead of going through the missing-view message.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_change_psw;
      TextView tvChangePsw = (TextView) rootView.findViewById(id);
      if (tvChangePsw == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = (TextView) rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = 2131299139;
      TextView tvGetVideoCode = (TextView) rootView.findViewById(id);
      if (tvGetVideoCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = 2131299253;
      MediumTextView welcomeTxt = (MediumTextView) rootView.findViewById(id);
      if (welcomeTxt == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the argument order must follow the
      // constructor, since many share a type and a swap would still compile.
      return new ActivityVideoLoginBinding((ConstraintLayout) rootView, loginBtn, mobileNumberEt,
          verificationCodeEt, verificationPasswordEt, verificationPsw, verificationV, img4, iv5, iv6,
          ivWarn, binding_title, tvBottom, tvChangePsw, tvForget, tvGetVideoCode, tvTips,
          welcomeTxt, view10, view11, view12);
    }
    // The failing id is turned into its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
