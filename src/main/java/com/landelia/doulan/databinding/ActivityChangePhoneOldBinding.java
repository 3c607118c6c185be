/*
 * Binds the original-number step of the phone change screens. inflate builds
 * R.layout.activity_change_phone_old, and bind gathers the submit button, code field, two image
 * views, three text views, two plain views and an included title bar. Any id that finds nothing
 * stops the lookups and raises NullPointerException naming that resource. Otherwise a binding with
 * every field set is returned, and its root is reached through getRoot.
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

/**
 * 更换手机号码（原号码）界面布局.<br>
 */
public final class ActivityChangePhoneOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView clearCodeIcon;

  @NonNull
  public final ImageView clearPhoneIcon;

  @NonNull
  public final MediumTextView phoneValueText;

  @NonNull
  public final TextView codeHintText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final Button submitButton;

  /**
   * Three TextView parameters in a row (codeHintText, phoneText, tipsText) mean a misordered call
   * still compiles, so bind must keep this exact order.
   */
  private ActivityChangePhoneOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull EditText codeEdit, @NonNull ImageView clearCodeIcon,
      @NonNull ImageView clearPhoneIcon, @NonNull TopLayoutBinding topLayout,
      @NonNull TextView codeHintText, @NonNull TextView phoneText, @NonNull TextView tipsText,
      @NonNull MediumTextView phoneValueText, @NonNull View view10, @NonNull View view11) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.clearCodeIcon = clearCodeIcon;
    this.clearPhoneIcon = clearPhoneIcon;
    this.phoneValueText = phoneValueText;
    this.codeHintText = codeHintText;
    this.phoneText = phoneText;
    this.tipsText = tipsText;
    this.topLayout = topLayout;
    this.view10 = view10;
    this.view11 = view11;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The actual attach is the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_phone_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneOldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = 2131296486;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296797;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView clearCodeIcon = rootView.findViewById(id);
      if (clearCodeIcon == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView clearPhoneIcon = rootView.findViewById(id);
      if (clearPhoneIcon == null) {
        break missingId;
      }

      id = R.id.title;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The title view is wrapped as a TopLayoutBinding before the remaining ids are checked.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = 2131298971;
      TextView codeHintText = rootView.findViewById(id);
      if (codeHintText == null) {
        break missingId;
      }

      id = 2131299139;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = 2131299253;
      // Unlike phoneText, this field must hold a MediumTextView; the cast at this assignment
      // throws ClassCastException for any other class.
      MediumTextView phoneValueText = rootView.findViewById(id);
      if (phoneValueText == null) {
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

      // The cast requires a ConstraintLayout root.
      return new ActivityChangePhoneOldBinding((ConstraintLayout) rootView, submitButton, codeEdit,
          clearCodeIcon, clearPhoneIcon, binding_topLayout, codeHintText, phoneText, tipsText,
          phoneValueText, view10, view11);
    }
    // If only view11 is absent, every other lookup and the title wrapping have already run, and
    // the message names R.id.view11's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
