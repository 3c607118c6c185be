/*
 * Binds the dialog_zuojia_give layout to typed fields: an AvatarView, an EditText, two ImageViews,
 * a RelativeLayout child, a LuxGiftView, seven TextViews, a LinearLayout and the root
 * RelativeLayout. inflate hands the tree to bind, which resolves each child by id in a fixed order
 * and builds the binding only if all of them are present. Otherwise bind throws a
 * NullPointerException naming the first missing id. rlButton is not a child lookup: it is the root
 * itself cast to RelativeLayout, so rlButton and getRoot() are one object.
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
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class DialogZuojiaGiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * The only input view here; the binding holds the reference but neither reads nor filters its
   * text, so any handling of what is typed belongs to the caller.
   */
  @NonNull
  public final EditText etEdit;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by its own id rl_gift, so unlike rlButton it is a separate view inside the root.
   */
  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final LuxGiftView luxGiftView;

  /**
   * The same object as the root returned by getRoot, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlay2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoomnumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * The layout id userLL is already in camelCase, so the field name and the R.id constant match
   * exactly.
   */
  @NonNull
  public final LinearLayout userLL;

  /**
   * Private and reachable only from bind. Most parameters share the TextView type, so the argument
   * order in bind must match this list exactly, or views silently land in the wrong fields.
   */
  private DialogZuojiaGiveBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull EditText etEdit, @NonNull ImageView ivBalance, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlGift, @NonNull LuxGiftView luxGiftView,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvContent, @NonNull TextView tvNickname,
      @NonNull TextView tvPlay2, @NonNull TextView tvHint, @NonNull TextView tvPlay,
      @NonNull TextView tvPrice, @NonNull TextView tvRoomnumber, @NonNull TextView tvTitle,
      @NonNull LinearLayout userLL) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.etEdit = etEdit;
    this.ivBalance = ivBalance;
    this.ivIcon = ivIcon;
    this.rlGift = rlGift;
    this.luxGiftView = luxGiftView;
    this.rlButton = rlButton;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvPlay2 = tvPlay2;
    this.tvHint = tvHint;
    this.tvPlay = tvPlay;
    this.tvPrice = tvPrice;
    this.tvRoomnumber = tvRoomnumber;
    this.tvTitle = tvTitle;
    this.userLL = userLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZuojiaGiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZuojiaGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is always the layout itself, then adds it to parent only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_zuojia_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZuojiaGiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if et_edit is missing, avatar passes, id becomes R.id.et_edit, and the null
      // result breaks out before iv_balance is tried. The exception then names et_edit.
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.et_edit;
      EditText etEdit = rootView.findViewById(R.id.et_edit);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.iv_balance;
      ImageView ivBalance = rootView.findViewById(R.id.iv_balance);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = rootView.findViewById(R.id.rl_gift);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.luxGiftView;
      LuxGiftView luxGiftView = rootView.findViewById(R.id.luxGiftView);
      if (luxGiftView == null) {
        break missingId;
      }

      // No lookup and no id update: the root is cast and reused. A root that is not a
      // RelativeLayout fails here with a ClassCastException, before any of the TextView lookups
      // run.
      RelativeLayout rlButton = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play2;
      TextView tvPlay2 = rootView.findViewById(R.id.tv_play2);
      if (tvPlay2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(R.id.tv_play);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_roomnumber;
      TextView tvRoomnumber = rootView.findViewById(R.id.tv_roomnumber);
      if (tvRoomnumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup; once it passes, every field except rlButton has come from findViewById.
      id = R.id.userLL;
      LinearLayout userLL = rootView.findViewById(R.id.userLL);
      if (userLL == null) {
        break missingId;
      }

      // The repeated cast of rootView cannot fail here, because the same cast already succeeded
      // for rlButton.
      return new DialogZuojiaGiveBinding((RelativeLayout) rootView, avatar, etEdit, ivBalance,
          ivIcon, rlGift, luxGiftView, rlButton, tvContent, tvNickname, tvPlay2, tvHint, tvPlay,
          tvPrice, tvRoomnumber, tvTitle, userLL);
    }
    // Reached only by a break, so id holds the first child whose lookup returned null, never
    // rlButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
