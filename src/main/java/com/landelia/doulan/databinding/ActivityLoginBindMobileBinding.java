/*
 * Binds the mobile-binding login layout: a ConstraintLayout root holding a button, two EditTexts,
 * two ImageViews, text views, two spacer Views and an included title bar. inflate creates the tree
 * from the layout resource and passes it to bind, which finds each child by id in a fixed order.
 * For the title, bind wraps the found subtree in its own TopLayoutBinding, so the title's inner
 * views are reached through that nested object. Any absent id ends binding with a
 * NullPointerException naming it, and no instance is returned.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityLoginBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindMInBtn;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * Holds a nested binding rather than a View; use title.getRoot() for the included view itself.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvLoginFail;

  /**
   * Declared as MediumTextView, so the view under tvProtocol must be that type or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MediumTextView tvProtocol;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  /**
   * Private; bind is the only caller, passing views that have each passed a null check.
   */
  private ActivityLoginBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bindMInBtn, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull TopLayoutBinding title, @NonNull TextView tvBottom, @NonNull TextView tvLoginFail,
      @NonNull MediumTextView tvProtocol, @NonNull View view10, @NonNull View view11) {
    this.rootView = rootView;
    this.bindMInBtn = bindMInBtn;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvLoginFail = tvLoginFail;
    this.tvProtocol = tvProtocol;
    this.view10 = view10;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below then attaches the finished root.
    View root = inflater.inflate(R.layout.activity_login_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: bindMInBtn, etCode, etPhone, imageView4, imageView5, title,
   * tv_bottom, tvLoginFail, tvProtocol, view10, view11; the first one absent is reported.
   */
  @NonNull
  public static ActivityLoginBindMobileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bindMInBtn;
      Button bindMInBtn = rootView.findViewById(id);
      if (bindMInBtn == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as plain View because it is passed on to another binding rather than stored
      // directly.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The found title subtree is bound by TopLayoutBinding before the remaining ids here are
      // checked; if that nested bind throws, tv_bottom and the later ids are never looked up.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvLoginFail;
      TextView tvLoginFail = rootView.findViewById(id);
      if (tvLoginFail == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      MediumTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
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

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityLoginBindMobileBinding((ConstraintLayout) rootView, bindMInBtn, etCode,
          etPhone, imageView4, imageView5, binding_title, tvBottom, tvLoginFail, tvProtocol,
          view10, view11);
    }
    // id holds the id of the lookup that failed, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
