/*
 * Gives typed access to the views of the activity_security layout, whose root is a LinearLayout.
 * Inflating creates the tree and passes its root to bind, which resolves six ConstraintLayouts, a
 * nested title binding and five TextViews in a fixed order, then stores them through the private
 * constructor. The title view is found like the others and then handed to TopLayoutBinding.bind,
 * so that class resolves its own children. A missing required child makes bind throw
 * NullPointerException naming the first absent ID.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bindMobileLayout;

  @NonNull
  public final ConstraintLayout cancelAccountLayout;

  @NonNull
  public final ConstraintLayout certifyLayout;

  @NonNull
  public final ConstraintLayout pswLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout wxLayout;

  /**
   * Holds a TopLayoutBinding built from the view with ID title, not the view itself.
   */
  @NonNull
  public final TopLayoutBinding titleBinding;

  @NonNull
  public final TextView certifyText;

  @NonNull
  public final TextView douLanNoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView pswText;

  @NonNull
  public final TextView wxText;

  /**
   * Private; bind calls it only after all lookups succeed, so none of the final fields is ever
   * null.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bindMobileLayout, @NonNull ConstraintLayout cancelAccountLayout,
      @NonNull ConstraintLayout certifyLayout, @NonNull ConstraintLayout pswLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout wxLayout,
      @NonNull TopLayoutBinding titleBinding, @NonNull TextView certifyText,
      @NonNull TextView douLanNoText, @NonNull TextView extraText, @NonNull TextView pswText,
      @NonNull TextView wxText) {
    this.rootView = rootView;
    this.bindMobileLayout = bindMobileLayout;
    this.cancelAccountLayout = cancelAccountLayout;
    this.certifyLayout = certifyLayout;
    this.pswLayout = pswLayout;
    this.topLayout = topLayout;
    this.wxLayout = wxLayout;
    this.titleBinding = titleBinding;
    this.certifyText = certifyText;
    this.douLanNoText = douLanNoText;
    this.extraText = extraText;
    this.pswText = pswText;
    this.wxText = wxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while inflate still
    // returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies the failed view. Example:
    // if cl_psw is absent, the three earlier checks pass, the cl_psw check breaks, and the message
    // names cl_psw even if later views are also missing.
    missingId: {
      id = R.id.cl_bind_mobile;
      ConstraintLayout bindMobileLayout = rootView.findViewById(R.id.cl_bind_mobile);
      if (bindMobileLayout == null) {
        break missingId;
      }

      id = R.id.cl_cancel_account;
      ConstraintLayout cancelAccountLayout = rootView.findViewById(R.id.cl_cancel_account);
      if (cancelAccountLayout == null) {
        break missingId;
      }

      id = R.id.cl_certify;
      ConstraintLayout certifyLayout = rootView.findViewById(R.id.cl_certify);
      if (certifyLayout == null) {
        break missingId;
      }

      id = R.id.cl_psw;
      ConstraintLayout pswLayout = rootView.findViewById(R.id.cl_psw);
      if (pswLayout == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout topLayout = rootView.findViewById(R.id.cl_top);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ConstraintLayout wxLayout = rootView.findViewById(R.id.cl_wx);
      if (wxLayout == null) {
        break missingId;
      }

      // Checked for null here so a missing title reports R.id.title; only a found title view is
      // passed on to TopLayoutBinding.bind.
      id = R.id.title;
      View titleView = rootView.findViewById(R.id.title);
      if (titleView == null) {
        break missingId;
      }
      TopLayoutBinding titleBinding = TopLayoutBinding.bind(titleView);

      id = R.id.tv_certify;
      TextView certifyText = rootView.findViewById(R.id.tv_certify);
      if (certifyText == null) {
        break missingId;
      }

      id = R.id.tv_douLan_no;
      TextView douLanNoText = rootView.findViewById(R.id.tv_douLan_no);
      if (douLanNoText == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView extraText = rootView.findViewById(R.id.tv_extra);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.tv_psw;
      TextView pswText = rootView.findViewById(R.id.tv_psw);
      if (pswText == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView wxText = rootView.findViewById(R.id.tv_wx);
      if (wxText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point.
      return new ActivitySecurityBinding((LinearLayout) rootView, bindMobileLayout,
          cancelAccountLayout, certifyLayout, pswLayout, topLayout, wxLayout, titleBinding,
          certifyText, douLanNoText, extraText, pswText, wxText);
    }
    // Converts the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
