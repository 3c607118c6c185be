/*
 * Gives typed access to the views of the activity_guild_invitation_determine layout, so callers
 * use fields instead of searching the view tree. Construction runs in one direction. inflate
 * builds the tree, optionally adds its root to a parent, then passes that root to bind. bind finds
 * each required child by id and calls the private constructor only once all of them are present.
 * Every reference is final and set once, so an instance stays tied to the single tree it was bound
 * from.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityGuildInvitationDetermineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView btnBg;

  @NonNull
  public final RelativeLayout confirmRl;

  @NonNull
  public final RelativeLayout dialogRl;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final LinearLayout refuseConfirmLl;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogTxt;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so instances come only from bind, which has already rejected null lookups. The
   * constructor stores its arguments without checking them.
   */
  private ActivityGuildInvitationDetermineBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView btnBg, @NonNull RelativeLayout confirmRl,
      @NonNull RelativeLayout dialogRl, @NonNull EditText edCode, @NonNull EditText edName,
      @NonNull ImageView iconImage, @NonNull RelativeLayout leftRl,
      @NonNull LinearLayout refuseConfirmLl, @NonNull RelativeLayout rightRl,
      @NonNull TextView tvBill, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogTxt, @NonNull TextView tvInfo, @NonNull TextView tvHint,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.confirmRl = confirmRl;
    this.dialogRl = dialogRl;
    this.edCode = edCode;
    this.edName = edName;
    this.iconImage = iconImage;
    this.leftRl = leftRl;
    this.refuseConfirmLl = refuseConfirmLl;
    this.rightRl = rightRl;
    this.tvBill = tvBill;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogTxt = tvDialogTxt;
    this.tvInfo = tvInfo;
    this.tvHint = tvHint;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a container and
   * is left for the caller to place.
   */
  @NonNull
  public static ActivityGuildInvitationDetermineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. The inflater is always told not to attach, so parent only supplies
   * layout params. Attaching here with addView keeps the returned view as the layout's own root,
   * which bind requires. An attaching inflate would return the parent instead.
   */
  @NonNull
  public static ActivityGuildInvitationDetermineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guild_invitation_determine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and reports only the first one missing. For example, if
   * btn_bg, confirmRL and dialogRL exist but ed_code does not, id still holds R.id.ed_code when
   * the block is left. The message then names ed_code, and the later views are never checked.
   */
  @NonNull
  public static ActivityGuildInvitationDetermineBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside this labeled block, so its last value survives a break. The return inside
    // is reached only when all sixteen lookups succeed.
    missingId: {
      id = R.id.btn_bg;
      RoundedImageView btnBg = rootView.findViewById(id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.confirmRL;
      RelativeLayout confirmRl = rootView.findViewById(id);
      if (confirmRl == null) {
        break missingId;
      }

      id = R.id.dialogRL;
      RelativeLayout dialogRl = rootView.findViewById(id);
      if (dialogRl == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      // A literal id is handled like the R.id constants: if no view carries it, the error path
      // below resolves it to a name in the same way.
      id = 2131297174;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRl = rootView.findViewById(id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.refuse_confirmLL;
      LinearLayout refuseConfirmLl = rootView.findViewById(id);
      if (refuseConfirmLl == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRl = rootView.findViewById(id);
      if (rightRl == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      TextView tvBill = rootView.findViewById(id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = rootView.findViewById(id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_txt;
      TextView tvDialogTxt = rootView.findViewById(id);
      if (tvDialogTxt == null) {
        break missingId;
      }

      id = 2131299055;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131299139;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ActivityGuildInvitationDetermineBinding((RelativeLayout) rootView, btnBg,
          confirmRl, dialogRl, edCode, edName, iconImage, leftRl, refuseConfirmLl, rightRl, tvBill,
          tvDialogCancel, tvDialogConfirm, tvDialogTxt, tvInfo, tvHint, tvSubtitle);
    }
    // Reached only through a break. getResourceName turns the failing id into a package:type/entry
    // name for the message. If the id has no entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block. It signals that the layout
    // lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
