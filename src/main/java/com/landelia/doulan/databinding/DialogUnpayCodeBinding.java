/*
 * Binds the dialog_unpay_code layout under its RelativeLayout root. That root holds an EditText
 * inside a RelativeLayout, a LinearLayout content area, four text views and a plain View divider.
 * inflate creates the tree detached, adds it to the parent only when asked, and then hands it to
 * bind. bind looks up eight IDs in a fixed order and throws on the first absent one, so a layout
 * that matches only in part never yields a binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogUnpayCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from the et_lay ID, while the RelativeLayout etLayout comes from etLL.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final RelativeLayout etLayout;

  /**
   * firstText through fourthText come from tv_first, tv_second, tv_third and tv_four.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Typed as View, so any view class under v_line is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * The four TextView parameters share a type, so reordering them still compiles but binds the
   * wrong texts. The order must match the positional call in bind.
   */
  private DialogUnpayCodeBinding(@NonNull RelativeLayout root, @NonNull EditText codeEdit,
      @NonNull RelativeLayout etLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull View divider) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.codeEdit = codeEdit;
    this.etLayout = etLayout;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUnpayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnpayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_unpay_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnpayCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.et_lay;
      // The typed assignment casts the found view, so a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.etLL;
      RelativeLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // Example: if the layout has tv_first to tv_third but lacks tv_four, the checks stop here.
      // The message then names tv_four even when v_line is also absent.
      id = R.id.tv_four;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogUnpayCodeBinding((RelativeLayout) rootView, codeEdit, etLayout,
          contentLayout, firstText, secondText, thirdText, fourthText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
