/*
 * Holds typed references to the views of the dialog_live_balance layout, so callers avoid repeated
 * lookups. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * each required child by id in a fixed order and builds the instance through the private
 * constructor. Every field is final and set once, so a binding always reflects the hierarchy it
 * was bound to. The root itself serves both as getRoot and as llBuy, so those two always return
 * the same object.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogLiveBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPay;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView ivMoney;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout ll;

  /**
   * Not looked up by id: bind assigns the root ConstraintLayout here, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llBuy;

  @NonNull
  public final RadioButton rbIPay;

  @NonNull
  public final RadioButton rbWeChat;

  @NonNull
  public final RadioButton rbWeChatO;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final MyRecyclerView rvMoneyList;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final MediumTextView mediumTextView2;

  @NonNull
  public final MediumTextView mediumTextView4;

  private DialogLiveBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPay,
      @NonNull ImageView imageView17, @NonNull ImageView secondImageView, @NonNull TextView ivMoney,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout ll, @NonNull ConstraintLayout llBuy,
      @NonNull RadioButton rbIPay, @NonNull RadioButton rbWeChat, @NonNull RadioButton rbWeChatO,
      @NonNull RadioGroup rgPay, @NonNull MyRecyclerView rvMoneyList, @NonNull TextView tvHome,
      @NonNull TextView tvOther, @NonNull MediumTextView mediumTextView2,
      @NonNull MediumTextView mediumTextView4) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.imageView17 = imageView17;
    this.secondImageView = secondImageView;
    this.ivMoney = ivMoney;
    this.linearLayout4 = linearLayout4;
    this.ll = ll;
    this.llBuy = llBuy;
    this.rbIPay = rbIPay;
    this.rbWeChat = rbWeChat;
    this.rbWeChatO = rbWeChatO;
    this.rgPay = rgPay;
    this.rvMoneyList = rvMoneyList;
    this.tvHome = tvHome;
    this.tvOther = tvOther;
    this.mediumTextView2 = mediumTextView2;
    this.mediumTextView4 = mediumTextView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated from it, but attachment is
    // always left to the explicit addView below. When attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBalanceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only a full pass
    // reaches the return. The order of lookups decides which id is reported: if bt_pay is found
    // but iv_money is not, id still holds R.id.iv_money at the break, and that name appears in the
    // message.
    missingId: {
      id = R.id.bt_pay;
      Button btPay = rootView.findViewById(id);
      if (btPay == null) {
        break missingId;
      }

      id = 2131297226;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = 2131297312;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.iv_money;
      TextView ivMoney = rootView.findViewById(id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot fail with a missing id. A
      // root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout llBuy = (ConstraintLayout) rootView;

      id = R.id.rb_i_pay;
      RadioButton rbIPay = rootView.findViewById(id);
      if (rbIPay == null) {
        break missingId;
      }

      id = R.id.rb_we_chat;
      RadioButton rbWeChat = rootView.findViewById(id);
      if (rbWeChat == null) {
        break missingId;
      }

      id = R.id.rb_we_chat_o;
      RadioButton rbWeChatO = rootView.findViewById(id);
      if (rbWeChatO == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup rgPay = rootView.findViewById(id);
      if (rgPay == null) {
        break missingId;
      }

      id = 2131298185;
      MyRecyclerView rvMoneyList = rootView.findViewById(id);
      if (rvMoneyList == null) {
        break missingId;
      }

      id = 2131298757;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView mediumTextView2 = rootView.findViewById(id);
      if (mediumTextView2 == null) {
        break missingId;
      }

      id = 2131299243;
      MediumTextView mediumTextView4 = rootView.findViewById(id);
      if (mediumTextView4 == null) {
        break missingId;
      }

      // llBuy is passed twice, once as the root and once as the field of that name.
      return new DialogLiveBalanceBinding(llBuy, btPay, imageView17, secondImageView, ivMoney,
          linearLayout4, ll, llBuy, rbIPay, rbWeChat, rbWeChatO, rgPay, rvMoneyList, tvHome,
          tvOther, mediumTextView2, mediumTextView4);
    }
    // Reached only after a break. getResourceName turns the last tried id into its
    // package:type/entry name, and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
