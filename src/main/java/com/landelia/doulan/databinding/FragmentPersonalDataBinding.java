/*
 * Binds the fragment_personal_data layout to final, typed references for its FrameLayout root and
 * nineteen child views. The inflate overloads build the layout and pass its root to bind, which
 * can also be used on a root inflated elsewhere. bind looks up every child by its R.id in a fixed
 * order and constructs the binding only when all are present. The first missing one ends the
 * lookups with a NullPointerException naming that id's resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class FragmentPersonalDataBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to FrameLayout, so the layout must have a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final MediumTextView textView18;

  @NonNull
  public final MediumTextView textView19;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDoulanNo;

  /**
   * tvLabel1 to tvLabel3 are each required: a layout lacking any of the three makes bind throw
   * rather than leave that field null.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View view;

  /**
   * Private, so only bind constructs it, and only after all nineteen lookups returned a view; no
   * field is ever null.
   */
  private FragmentPersonalDataBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivB,
      @NonNull ImageView ivG, @NonNull LinearLayout ll, @NonNull LinearLayout llLabel,
      @NonNull MediumTextView textView18, @NonNull MediumTextView textView19,
      @NonNull TextView tvAddLabel, @NonNull TextView tvAddress, @NonNull TextView tvAge,
      @NonNull TextView tvBirthday, @NonNull TextView tvConstellation, @NonNull TextView tvCopy,
      @NonNull TextView tvDoulanNo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvSex, @NonNull TextView tvSign,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivB = ivB;
    this.ivG = ivG;
    this.ll = ll;
    this.llLabel = llLabel;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tvAddLabel = tvAddLabel;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvCopy = tvCopy;
    this.tvDoulanNo = tvDoulanNo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container
    // and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so that it returns the layout root rather than
    // parent. Attaching, when asked, is done by the addView below, so bind sees the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    // Needs a non-null parent when attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // The lookups run top to bottom and stop at the first null, so when several views are missing
    // only the earliest in this order is reported. For example, if both iv_g and tv_sign are
    // absent, the error names iv_g.
    missingId: {
      id = R.id.iv_b;
      ImageView ivB = rootView.findViewById(id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.iv_g;
      ImageView ivG = rootView.findViewById(id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.textView18;
      MediumTextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      MediumTextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tv_add_label;
      TextView tvAddLabel = rootView.findViewById(id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_doulan_no;
      TextView tvDoulanNo = rootView.findViewById(id);
      if (tvDoulanNo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // This is the last required view; passing this check is the only way to reach the return
      // below.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even after all lookups
      // have succeeded.
      return new FragmentPersonalDataBinding((FrameLayout) rootView, ivB, ivG, ll, llLabel,
          textView18, textView19, tvAddLabel, tvAddress, tvAge, tvBirthday, tvConstellation, tvCopy,
          tvDoulanNo, tvLabel1, tvLabel2, tvLabel3, tvSex, tvSign, view);
    }
    // id still holds the id of the lookup that broke out. getResourceName turns it into a
    // package:id/name string for the message, and itself throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
