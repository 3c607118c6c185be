/*
 * Binds one layout, R.layout.layout_roomgift, to typed, non-null fields so callers can reach its
 * views without their own lookups. Inflation flows from either inflate overload into bind, which
 * looks up each id in turn under the given root and passes the results to the private constructor.
 * If any lookup returns null, bind stops at that id and throws instead of building a partial
 * object. The resulting object only holds references: it never changes the views, and its fields
 * cannot be reassigned after construction.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

/**
 * Every public field is final and filled once by the constructor, so a binding always points at
 * the one view tree it was built from; inflating again yields a new binding over new views.
 */
public final class LayoutRoomgiftBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same object that giftLayout refers to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLL;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final LinearLayout buttonstub;

  @NonNull
  public final LinearLayout chargeStub;

  @NonNull
  public final EditText et_message;

  /**
   * Not found by id: bind casts the root view itself into this field, so giftLayout == getRoot()
   * always holds.
   */
  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final LinearLayout giftTabsLayout;

  @NonNull
  public final RelativeLayout giftplusRL;

  @NonNull
  public final LinearLayout guardLL;

  @NonNull
  public final LinearLayout hongbaoLL;

  @NonNull
  public final LevelView iconStub;

  @NonNull
  public final ImageView iv_v;

  @NonNull
  public final LinearLayout littetabs;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_1;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_2;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_3;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_4;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_5;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_6;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_7;

  @NonNull
  public final LinearLayout ll_pb_bg_bg_8;

  @NonNull
  public final LinearLayout main_content;

  @NonNull
  public final ProgressBar pb_level;

  @NonNull
  public final RelativeLayout plus_1;

  @NonNull
  public final RelativeLayout plus_10;

  @NonNull
  public final RelativeLayout plus_100;

  @NonNull
  public final RelativeLayout plus_30;

  @NonNull
  public final RelativeLayout plus_50;

  @NonNull
  public final RelativeLayout plus_new_RL;

  @NonNull
  public final LinearLayout progressLL;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final MyRecyclerView rv_gift_type;

  @NonNull
  public final MyRecyclerView rv_gifts;

  @NonNull
  public final RoundedImageView rv_line;

  @NonNull
  public final RelativeLayout sendStub;

  /**
   * Its id is taken from the com.landelia.tbs R class, unlike the other fields here.
   */
  @NonNull
  public final NestedScrollView scroll_view;

  @NonNull
  public final AutofitTextView tv_giftdes;

  @NonNull
  public final TextView tv_giftplus;

  @NonNull
  public final TextView tv_giftplus_z;

  @NonNull
  public final TextView tv_go_to_buy_guard;

  @NonNull
  public final TextView tv_hongbao;

  @NonNull
  public final TextView tv_level_num;

  @NonNull
  public final TextView tv_liansong;

  @NonNull
  public final TextView tv_send;

  @NonNull
  public final TextView tv_uid;

  @NonNull
  public final TextView tv_username;

  @NonNull
  public final TextView tv_username_tag;

  @NonNull
  public final TextView tv_vipdesc;

  @NonNull
  public final MediumTextView tx;

  @NonNull
  public final RelativeLayout twinStub;

  @NonNull
  public final TextView tv_wannenghui;

  @NonNull
  public final View v_line1;

  @NonNull
  public final View v_line3;

  @NonNull
  public final LinearLayout wannenghuiLL;

  private LayoutRoomgiftBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout balanceLL,
      @NonNull LinearLayout bottomLL, @NonNull LinearLayout btnSend,
      @NonNull LinearLayout buttonstub, @NonNull LinearLayout chargeStub,
      @NonNull EditText et_message, @NonNull RelativeLayout giftLayout,
      @NonNull LinearLayout giftTabsLayout, @NonNull RelativeLayout giftplusRL,
      @NonNull LinearLayout guardLL, @NonNull LinearLayout hongbaoLL,
      @NonNull LevelView iconStub, @NonNull ImageView iv_v, @NonNull LinearLayout littetabs,
      @NonNull LinearLayout ll_pb_bg_bg_1, @NonNull LinearLayout ll_pb_bg_bg_2,
      @NonNull LinearLayout ll_pb_bg_bg_3, @NonNull LinearLayout ll_pb_bg_bg_4,
      @NonNull LinearLayout ll_pb_bg_bg_5, @NonNull LinearLayout ll_pb_bg_bg_6,
      @NonNull LinearLayout ll_pb_bg_bg_7, @NonNull LinearLayout ll_pb_bg_bg_8,
      @NonNull LinearLayout main_content, @NonNull ProgressBar pb_level,
      @NonNull RelativeLayout plus_1, @NonNull RelativeLayout plus_10,
      @NonNull RelativeLayout plus_100, @NonNull RelativeLayout plus_30,
      @NonNull RelativeLayout plus_50, @NonNull RelativeLayout plus_new_RL,
      @NonNull LinearLayout progressLL, @NonNull RelativeLayout rl,
      @NonNull MyRecyclerView rv_gift_type, @NonNull MyRecyclerView rv_gifts,
      @NonNull RoundedImageView rv_line, @NonNull RelativeLayout sendStub,
      @NonNull NestedScrollView scroll_view, @NonNull AutofitTextView tv_giftdes,
      @NonNull TextView tv_giftplus, @NonNull TextView tv_giftplus_z,
      @NonNull TextView tv_go_to_buy_guard, @NonNull TextView tv_hongbao,
      @NonNull TextView tv_level_num, @NonNull TextView tv_liansong, @NonNull TextView tv_send,
      @NonNull TextView tv_uid, @NonNull TextView tv_username, @NonNull TextView tv_username_tag,
      @NonNull TextView tv_vipdesc, @NonNull MediumTextView tx,
      @NonNull RelativeLayout twinStub, @NonNull TextView tv_wannenghui, @NonNull View v_line1,
      @NonNull View v_line3, @NonNull LinearLayout wannenghuiLL) {
    this.rootView = rootView;
    this.balanceLL = balanceLL;
    this.bottomLL = bottomLL;
    this.btnSend = btnSend;
    this.buttonstub = buttonstub;
    this.chargeStub = chargeStub;
    this.et_message = et_message;
    this.giftLayout = giftLayout;
    this.giftTabsLayout = giftTabsLayout;
    this.giftplusRL = giftplusRL;
    this.guardLL = guardLL;
    this.hongbaoLL = hongbaoLL;
    this.iconStub = iconStub;
    this.iv_v = iv_v;
    this.littetabs = littetabs;
    this.ll_pb_bg_bg_1 = ll_pb_bg_bg_1;
    this.ll_pb_bg_bg_2 = ll_pb_bg_bg_2;
    this.ll_pb_bg_bg_3 = ll_pb_bg_bg_3;
    this.ll_pb_bg_bg_4 = ll_pb_bg_bg_4;
    this.ll_pb_bg_bg_5 = ll_pb_bg_bg_5;
    this.ll_pb_bg_bg_6 = ll_pb_bg_bg_6;
    this.ll_pb_bg_bg_7 = ll_pb_bg_bg_7;
    this.ll_pb_bg_bg_8 = ll_pb_bg_bg_8;
    this.main_content = main_content;
    this.pb_level = pb_level;
    this.plus_1 = plus_1;
    this.plus_10 = plus_10;
    this.plus_100 = plus_100;
    this.plus_30 = plus_30;
    this.plus_50 = plus_50;
    this.plus_new_RL = plus_new_RL;
    this.progressLL = progressLL;
    this.rl = rl;
    this.rv_gift_type = rv_gift_type;
    this.rv_gifts = rv_gifts;
    this.rv_line = rv_line;
    this.sendStub = sendStub;
    this.scroll_view = scroll_view;
    this.tv_giftdes = tv_giftdes;
    this.tv_giftplus = tv_giftplus;
    this.tv_giftplus_z = tv_giftplus_z;
    this.tv_go_to_buy_guard = tv_go_to_buy_guard;
    this.tv_hongbao = tv_hongbao;
    this.tv_level_num = tv_level_num;
    this.tv_liansong = tv_liansong;
    this.tv_send = tv_send;
    this.tv_uid = tv_uid;
    this.tv_username = tv_username;
    this.tv_username_tag = tv_username_tag;
    this.tv_vipdesc = tv_vipdesc;
    this.tx = tx;
    this.twinStub = twinStub;
    this.tv_wannenghui = tv_wannenghui;
    this.v_line1 = v_line1;
    this.v_line3 = v_line3;
    this.wannenghuiLL = wannenghuiLL;
  }

  /**
   * Returns the layout's top RelativeLayout, the view a caller adds to a window or parent; the
   * inflate overloads already attach it when asked.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from any container.
   */
  @NonNull
  public static LayoutRoomgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutRoomgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; passing parent still lets LayoutInflater build layout params for the root from that
    // container.
    View root = inflater.inflate(R.layout.layout_roomgift, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent this
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, whether or not it was attached above.
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, not only one made by inflate. A view with a
   * matching id but the wrong class fails with ClassCastException at its cast, not with the
   * missing-view exception below, and a root that is not a RelativeLayout fails at the giftLayout
   * cast.
   */
  @NonNull
  public static LayoutRoomgiftBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported in the exception below.
    int id;
    // A labeled block: each failed lookup breaks out of it past the return, straight to the error
    // path, with id still holding the id that failed.
    missingId: {
      // id is set before every lookup so that on a break it names the view just sought. Because
      // lookups run in this fixed order, the first absent view is the one reported: if both
      // et_message and rv_gifts are missing, the error names et_message.
      id = R.id.balanceLL;
      LinearLayout balanceLL = (LinearLayout) rootView.findViewById(id);
      if (balanceLL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.btn_send;
      LinearLayout btnSend = (LinearLayout) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.buttonstub;
      LinearLayout buttonstub = (LinearLayout) rootView.findViewById(id);
      if (buttonstub == null) {
        break missingId;
      }

      id = R.id.chargeStub;
      LinearLayout chargeStub = (LinearLayout) rootView.findViewById(id);
      if (chargeStub == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText et_message = (EditText) rootView.findViewById(id);
      if (et_message == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-RelativeLayout root throws here, after balanceLL
      // through et_message have been found and before giftTabsLayout is looked up.
      RelativeLayout giftLayout = (RelativeLayout) rootView;

      id = R.id.giftTabsLayout;
      LinearLayout giftTabsLayout = (LinearLayout) rootView.findViewById(id);
      if (giftTabsLayout == null) {
        break missingId;
      }

      id = R.id.giftplusRL;
      RelativeLayout giftplusRL = (RelativeLayout) rootView.findViewById(id);
      if (giftplusRL == null) {
        break missingId;
      }

      id = R.id.guardLL;
      LinearLayout guardLL = (LinearLayout) rootView.findViewById(id);
      if (guardLL == null) {
        break missingId;
      }

      id = R.id.hongbaoLL;
      LinearLayout hongbaoLL = (LinearLayout) rootView.findViewById(id);
      if (hongbaoLL == null) {
        break missingId;
      }

      id = R.id.iconStub;
      LevelView iconStub = (LevelView) rootView.findViewById(id);
      if (iconStub == null) {
        break missingId;
      }

      id = R.id.iv_v;
      ImageView iv_v = (ImageView) rootView.findViewById(id);
      if (iv_v == null) {
        break missingId;
      }

      id = R.id.littetabs;
      LinearLayout littetabs = (LinearLayout) rootView.findViewById(id);
      if (littetabs == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_1;
      LinearLayout ll_pb_bg_bg_1 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_1 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_2;
      LinearLayout ll_pb_bg_bg_2 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_2 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_3;
      LinearLayout ll_pb_bg_bg_3 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_3 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_4;
      LinearLayout ll_pb_bg_bg_4 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_4 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_5;
      LinearLayout ll_pb_bg_bg_5 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_5 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_6;
      LinearLayout ll_pb_bg_bg_6 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_6 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_7;
      LinearLayout ll_pb_bg_bg_7 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_7 == null) {
        break missingId;
      }

      id = R.id.ll_pb_bg_bg_8;
      LinearLayout ll_pb_bg_bg_8 = (LinearLayout) rootView.findViewById(id);
      if (ll_pb_bg_bg_8 == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout main_content = (LinearLayout) rootView.findViewById(id);
      if (main_content == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar pb_level = (ProgressBar) rootView.findViewById(id);
      if (pb_level == null) {
        break missingId;
      }

      id = R.id.plus_1;
      RelativeLayout plus_1 = (RelativeLayout) rootView.findViewById(id);
      if (plus_1 == null) {
        break missingId;
      }

      id = R.id.plus_10;
      RelativeLayout plus_10 = (RelativeLayout) rootView.findViewById(id);
      if (plus_10 == null) {
        break missingId;
      }

      id = R.id.plus_100;
      RelativeLayout plus_100 = (RelativeLayout) rootView.findViewById(id);
      if (plus_100 == null) {
        break missingId;
      }

      id = R.id.plus_30;
      RelativeLayout plus_30 = (RelativeLayout) rootView.findViewById(id);
      if (plus_30 == null) {
        break missingId;
      }

      id = R.id.plus_50;
      RelativeLayout plus_50 = (RelativeLayout) rootView.findViewById(id);
      if (plus_50 == null) {
        break missingId;
      }

      id = R.id.plus_new_RL;
      RelativeLayout plus_new_RL = (RelativeLayout) rootView.findViewById(id);
      if (plus_new_RL == null) {
        break missingId;
      }

      id = R.id.progressLL;
      LinearLayout progressLL = (LinearLayout) rootView.findViewById(id);
      if (progressLL == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv_gift_type;
      MyRecyclerView rv_gift_type = (MyRecyclerView) rootView.findViewById(id);
      if (rv_gift_type == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      MyRecyclerView rv_gifts = (MyRecyclerView) rootView.findViewById(id);
      if (rv_gifts == null) {
        break missingId;
      }

      id = R.id.rv_line;
      RoundedImageView rv_line = (RoundedImageView) rootView.findViewById(id);
      if (rv_line == null) {
        break missingId;
      }

      id = R.id.sendStub;
      RelativeLayout sendStub = (RelativeLayout) rootView.findViewById(id);
      if (sendStub == null) {
        break missingId;
      }

      // This id comes from the com.landelia.tbs R class rather than the app's own. The lookup
      // still searches only this layout's tree, so the view carrying that id must sit inside
      // layout_roomgift.
      id = com.landelia.tbs.R.id.scroll_view;
      NestedScrollView scroll_view = (NestedScrollView) rootView.findViewById(id);
      if (scroll_view == null) {
        break missingId;
      }

      id = R.id.tv_giftdes;
      AutofitTextView tv_giftdes = (AutofitTextView) rootView.findViewById(id);
      if (tv_giftdes == null) {
        break missingId;
      }

      id = R.id.tv_giftplus;
      TextView tv_giftplus = (TextView) rootView.findViewById(id);
      if (tv_giftplus == null) {
        break missingId;
      }

      id = R.id.tv_giftplus_z;
      TextView tv_giftplus_z = (TextView) rootView.findViewById(id);
      if (tv_giftplus_z == null) {
        break missingId;
      }

      id = R.id.tv_go_to_buy_guard;
      TextView tv_go_to_buy_guard = (TextView) rootView.findViewById(id);
      if (tv_go_to_buy_guard == null) {
        break missingId;
      }

      id = R.id.tv_hongbao;
      TextView tv_hongbao = (TextView) rootView.findViewById(id);
      if (tv_hongbao == null) {
        break missingId;
      }

      id = R.id.tv_level_num;
      TextView tv_level_num = (TextView) rootView.findViewById(id);
      if (tv_level_num == null) {
        break missingId;
      }

      id = R.id.tv_liansong;
      TextView tv_liansong = (TextView) rootView.findViewById(id);
      if (tv_liansong == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tv_send = (TextView) rootView.findViewById(id);
      if (tv_send == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tv_uid = (TextView) rootView.findViewById(id);
      if (tv_uid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tv_username = (TextView) rootView.findViewById(id);
      if (tv_username == null) {
        break missingId;
      }

      id = R.id.tv_username_tag;
      TextView tv_username_tag = (TextView) rootView.findViewById(id);
      if (tv_username_tag == null) {
        break missingId;
      }

      id = R.id.tv_vipdesc;
      TextView tv_vipdesc = (TextView) rootView.findViewById(id);
      if (tv_vipdesc == null) {
        break missingId;
      }

      id = 2131299140;
      MediumTextView tx = (MediumTextView) rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.twinStub;
      RelativeLayout twinStub = (RelativeLayout) rootView.findViewById(id);
      if (twinStub == null) {
        break missingId;
      }

      id = R.id.tv_wannenghui;
      TextView tv_wannenghui = (TextView) rootView.findViewById(id);
      if (tv_wannenghui == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View v_line1 = rootView.findViewById(id);
      if (v_line1 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View v_line3 = rootView.findViewById(id);
      if (v_line3 == null) {
        break missingId;
      }

      id = R.id.wannenghuiLL;
      LinearLayout wannenghuiLL = (LinearLayout) rootView.findViewById(id);
      if (wannenghuiLL == null) {
        break missingId;
      }

      // Reached only when no lookup above broke out. The root is cast again for the rootView
      // field, so rootView and giftLayout refer to one object.
      return new LayoutRoomgiftBinding((RelativeLayout) rootView, balanceLL, bottomLL, btnSend,
          buttonstub, chargeStub, et_message, giftLayout, giftTabsLayout, giftplusRL, guardLL,
          hongbaoLL, iconStub, iv_v, littetabs, ll_pb_bg_bg_1, ll_pb_bg_bg_2, ll_pb_bg_bg_3,
          ll_pb_bg_bg_4, ll_pb_bg_bg_5, ll_pb_bg_bg_6, ll_pb_bg_bg_7, ll_pb_bg_bg_8, main_content,
          pb_level, plus_1, plus_10, plus_100, plus_30, plus_50, plus_new_RL, progressLL, rl,
          rv_gift_type, rv_gifts, rv_line, sendStub, scroll_view, tv_giftdes, tv_giftplus,
          tv_giftplus_z, tv_go_to_buy_guard, tv_hongbao, tv_level_num, tv_liansong, tv_send, tv_uid,
          tv_username, tv_username_tag, tv_vipdesc, tx, twinStub, tv_wannenghui, v_line1, v_line3,
          wannenghuiLL);
    }
    // getResourceName turns the failing id into its full name of the form package:id/entry, so a
    // missing rv_gifts produces a message ending in id/rv_gifts.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller catching only other types will not
    // intercept it; a view is reported even when the layout file simply lacks that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
