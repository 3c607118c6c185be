/*
 * Binds the dialog_connect_mic_apply_list layout to eleven public final view fields plus its
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds every view by ID in a fixed order and throws a NullPointerException naming the first ID
 * not found, so a returned instance has all fields set. Callers reach the two title buttons, the
 * CheckBox, the ViewPager and the containers directly, and getRoot returns the root to use as
 * dialog content.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogConnectMicApplyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout applyListBtn;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted, and only View members are
   * reachable without a cast.
   */
  @NonNull
  public final View applyListTitleFocusIcon;

  @NonNull
  public final MediumTextView applyListTitleText;

  @NonNull
  public final View anchorTitleFocusIcon;

  @NonNull
  public final CheckBox connectMicSwitch;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout showingAnchorBtn;

  @NonNull
  public final MediumTextView showingAnchorTitleText;

  @NonNull
  public final ViewPager viewPager;

  private DialogConnectMicApplyListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout applyListBtn, @NonNull View applyListTitleFocusIcon,
      @NonNull MediumTextView applyListTitleText, @NonNull View anchorTitleFocusIcon,
      @NonNull CheckBox connectMicSwitch, @NonNull TextView checkText,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout showingAnchorBtn, @NonNull MediumTextView showingAnchorTitleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.applyListBtn = applyListBtn;
    this.applyListTitleFocusIcon = applyListTitleFocusIcon;
    this.applyListTitleText = applyListTitleText;
    this.anchorTitleFocusIcon = anchorTitleFocusIcon;
    this.connectMicSwitch = connectMicSwitch;
    this.checkText = checkText;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.showingAnchorBtn = showingAnchorBtn;
    this.showingAnchorTitleText = showingAnchorTitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectMicApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectMicApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root and not the parent, and parent
    // only supplies layout params. With attachToParent true, parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_connect_mic_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectMicApplyListBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw. id is
    // set before every lookup, so it then holds the ID that failed.
    missingId: {
      id = R.id.apply_list_btn;
      LinearLayout applyListBtn = rootView.findViewById(id);
      if (applyListBtn == null) {
        break missingId;
      }

      id = R.id.apply_list_title_focuse_icon;
      View applyListTitleFocusIcon = rootView.findViewById(id);
      if (applyListTitleFocusIcon == null) {
        break missingId;
      }

      id = R.id.apply_list_title_text;
      MediumTextView applyListTitleText = rootView.findViewById(id);
      if (applyListTitleText == null) {
        break missingId;
      }

      // The anchorTitleFocusIcon field is read from the ID ashowing_anchor_title_focuse_icon, so
      // the layout must keep that exact ID name.
      id = R.id.ashowing_anchor_title_focuse_icon;
      View anchorTitleFocusIcon = rootView.findViewById(id);
      if (anchorTitleFocusIcon == null) {
        break missingId;
      }

      id = R.id.cb_connect_mic_switch;
      // The generic result of findViewById is cast to CheckBox on assignment. A view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      CheckBox connectMicSwitch = rootView.findViewById(id);
      if (connectMicSwitch == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = rootView.findViewById(id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.showing_anchor_btn;
      LinearLayout showingAnchorBtn = rootView.findViewById(id);
      if (showingAnchorBtn == null) {
        break missingId;
      }

      id = R.id.showing_anchor_title_text;
      MediumTextView showingAnchorTitleText = rootView.findViewById(id);
      if (showingAnchorTitleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast requires the
      // inflated root to be a RelativeLayout.
      return new DialogConnectMicApplyListBinding((RelativeLayout) rootView, applyListBtn,
          applyListTitleFocusIcon, applyListTitleText, anchorTitleFocusIcon, connectMicSwitch,
          checkText, contentLayout, frameLayout, showingAnchorBtn, showingAnchorTitleText,
          viewPager);
    }
    // Example: if only view_pager were missing, ten lookups succeed, id is left at
    // R.id.view_pager, and the message ends with its name in package:id/view_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
