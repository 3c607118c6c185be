/*
 * Keeps typed references to the views of the withdrawal screen layout, including the amount
 * EditText, the clickable row layouts and six labels. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves seventeen required children one after another and passes
 * them with the cast root to the private constructor. If any lookup returns null, bind throws an
 * exception naming that view instead of returning a partly filled binding. The fields are final,
 * so a binding always refers to the one view tree it was created from.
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

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView buttonBackground;

  @NonNull
  public final RelativeLayout bankLayout;

  @NonNull
  public final RelativeLayout methodLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout withdrawalLayout;

  /**
   * Takes the root plus seventeen views in the order bind finds them. Because it is private, no
   * instance can exist with a null field.
   */
  private ActivityWithdrawalBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull EditText amountInput,
      @NonNull ImageView closeIcon, @NonNull ImageView buttonBackground,
      @NonNull RelativeLayout bankLayout, @NonNull RelativeLayout methodLayout,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull View dividerLine, @NonNull RelativeLayout withdrawalLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.amountInput = amountInput;
    this.closeIcon = closeIcon;
    this.buttonBackground = buttonBackground;
    this.bankLayout = bankLayout;
    this.methodLayout = methodLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.dividerLine = dividerLine;
    this.withdrawalLayout = withdrawalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so match_parent or weight settings on the root have no container
    // to resolve against until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, which skips the return. Control then reaches
    // the error path with id set to the view that was not found.
    missingId: {
      id = 2131296335;
      // findViewById infers its type from the assignment, so a view that exists under this id but
      // has another class throws ClassCastException here rather than taking the missing-view path.
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296367;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296433;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296518;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296808;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131297170;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // Some lookups use an R.id constant and others an integer literal; both are plain int ids
      // and are compared in the same way.
      id = R.id.iv_bg_btn;
      ImageView buttonBackground = rootView.findViewById(id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout bankLayout = rootView.findViewById(id);
      if (bankLayout == null) {
        break missingId;
      }

      id = 2131298580;
      RelativeLayout methodLayout = rootView.findViewById(id);
      if (methodLayout == null) {
        break missingId;
      }

      id = 2131298684;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131298686;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131298723;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131299228;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131299288;
      TextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131299338;
      TextView label6 = rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.withdrawalRL;
      RelativeLayout withdrawalLayout = rootView.findViewById(id);
      if (withdrawalLayout == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. If the root is not a
      // RelativeLayout, a ClassCastException replaces the missing-view error.
      return new ActivityWithdrawalBinding((RelativeLayout) rootView, titleText, contentLayout,
          leftIcon, rightIcon, amountInput, closeIcon, buttonBackground, bankLayout, methodLayout,
          label1, label2, label3, label4, label5, label6, dividerLine, withdrawalLayout);
    }
    // id still holds the last assigned value, which is the lookup that returned null. Its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
