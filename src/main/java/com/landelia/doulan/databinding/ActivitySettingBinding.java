/*
 * Gives typed, non-null access to the views of the activity_setting layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each required child by id in a
 * fixed order and hands all of them to the private constructor, so an instance exists only when
 * every view was found. The included top bar is wrapped in a TopLayoutBinding instead of being
 * held as a plain View. If a lookup returns null, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as the LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountSafe;

  @NonNull
  public final ConstraintLayout clChangeServer;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final SwitchButton sbAccountProtect;

  @NonNull
  public final SwitchButton sbChangeServer;

  @NonNull
  public final TextView textView17;

  /**
   * A nested binding, not a View: bind wraps the included layout found under the title id, and
   * that layout's children are reached through this object.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountSafe;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvUserNo;

  @NonNull
  public final TextView tvLoginout;

  @NonNull
  public final TextView tvMPsw;

  @NonNull
  public final TextView tvNoticeRemind;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvYounger;

  /**
   * Only bind calls this, after all lookups succeed. The argument order must match that call,
   * since most parameters share the TextView type and a swapped pair would still compile.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAccountSafe, @NonNull ConstraintLayout clChangeServer,
      @NonNull ConstraintLayout clClearCache, @NonNull ConstraintLayout clUpdate,
      @NonNull ConstraintLayout clWx, @NonNull ImageView ivUpdate,
      @NonNull SwitchButton sbAccountProtect, @NonNull SwitchButton sbChangeServer,
      @NonNull TextView textView17, @NonNull TopLayoutBinding title, @NonNull TextView tvAbout,
      @NonNull TextView tvAccountSafe, @NonNull TextView tvBlack, @NonNull TextView tvCache,
      @NonNull TextView tvUserNo, @NonNull TextView tvLoginout, @NonNull TextView tvMPsw,
      @NonNull TextView tvNoticeRemind, @NonNull TextView tvUpdate, @NonNull TextView tvWx,
      @NonNull TextView tvYounger) {
    this.rootView = rootView;
    this.clAccountSafe = clAccountSafe;
    this.clChangeServer = clChangeServer;
    this.clClearCache = clClearCache;
    this.clUpdate = clUpdate;
    this.clWx = clWx;
    this.ivUpdate = ivUpdate;
    this.sbAccountProtect = sbAccountProtect;
    this.sbChangeServer = sbChangeServer;
    this.textView17 = textView17;
    this.title = title;
    this.tvAbout = tvAbout;
    this.tvAccountSafe = tvAccountSafe;
    this.tvBlack = tvBlack;
    this.tvCache = tvCache;
    this.tvUserNo = tvUserNo;
    this.tvLoginout = tvLoginout;
    this.tvMPsw = tvMPsw;
    this.tvNoticeRemind = tvNoticeRemind;
    this.tvUpdate = tvUpdate;
    this.tvWx = tvWx;
    this.tvYounger = tvYounger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container
   * and nothing is attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids with matching types. A view of another type
   * under one of the ids fails with a ClassCastException at its lookup.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This labeled block is a single failure exit: each null lookup breaks out with id still set
    // to the view that failed, and only the success path returns from inside it.
    missingId: {
      id = R.id.cl_account_safe;
      ConstraintLayout clAccountSafe = rootView.findViewById(id);
      if (clAccountSafe == null) {
        break missingId;
      }

      id = R.id.cl_change_server;
      ConstraintLayout clChangeServer = rootView.findViewById(id);
      if (clChangeServer == null) {
        break missingId;
      }

      id = R.id.cl_clear_cache;
      ConstraintLayout clClearCache = rootView.findViewById(id);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = rootView.findViewById(id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ConstraintLayout clWx = rootView.findViewById(id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.sb_account_protect;
      SwitchButton sbAccountProtect = rootView.findViewById(id);
      if (sbAccountProtect == null) {
        break missingId;
      }

      id = R.id.sb_change_server;
      SwitchButton sbChangeServer = rootView.findViewById(id);
      if (sbChangeServer == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout; its typed wrapper
      // is built right after.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = rootView.findViewById(id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = 2131298858;
      TextView tvUserNo = rootView.findViewById(id);
      if (tvUserNo == null) {
        break missingId;
      }

      id = R.id.tv_loginout;
      TextView tvLoginout = rootView.findViewById(id);
      if (tvLoginout == null) {
        break missingId;
      }

      id = R.id.tv_m_psw;
      TextView tvMPsw = rootView.findViewById(id);
      if (tvMPsw == null) {
        break missingId;
      }

      id = R.id.tv_notice_remind;
      TextView tvNoticeRemind = rootView.findViewById(id);
      if (tvNoticeRemind == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_younger;
      TextView tvYounger = rootView.findViewById(id);
      if (tvYounger == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even though every child was
      // found.
      return new ActivitySettingBinding((LinearLayout) rootView, clAccountSafe, clChangeServer,
          clClearCache, clUpdate, clWx, ivUpdate, sbAccountProtect, sbChangeServer, textView17,
          binding_title, tvAbout, tvAccountSafe, tvBlack, tvCache, tvUserNo, tvLoginout, tvMPsw,
          tvNoticeRemind, tvUpdate, tvWx, tvYounger);
    }
    // For example, if cl_update is absent, the three lookups before it succeed, id holds
    // cl_update's value, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
