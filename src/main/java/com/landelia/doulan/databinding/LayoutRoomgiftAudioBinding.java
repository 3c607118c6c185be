/*
 * Holds typed references to the views of the layout_roomgift_audio layout, so callers can reach
 * them without doing their own lookups. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required view by id in a fixed order and hands them all to the
 * private constructor, and getRoot returns the root afterward. Every field is final and set once,
 * so a binding stays tied to the view tree it was built from. If any lookup fails, or the root is
 * not a RelativeLayout, bind throws instead of returning a partial binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, whose contract is getRoot; callers read the other views directly through
 * the public final fields.
 */
public final class LayoutRoomgiftAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it from the View it was given, so
   * it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLL;

  @NonNull
  public final LinearLayout bottomLL;

  /**
   * Found by R.id.bourseLL in bind, so the field name and the layout id differ; the same holds for
   * sectionTwoLL (brokerLL) and sectionThreeLL (cangweiLL).
   */
  @NonNull
  public final LinearLayout sectionLL;

  @NonNull
  public final LinearLayout sectionTwoLL;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot refer to
   * one object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout sectionThreeLL;

  @NonNull
  public final RelativeLayout giftPlusRL;

  @NonNull
  public final LinearLayout hongbaoLL;

  @NonNull
  public final ImageView ivReceiveSelectAll;

  @NonNull
  public final RelativeLayout plus1;

  @NonNull
  public final RelativeLayout plus10;

  @NonNull
  public final RelativeLayout plus100;

  @NonNull
  public final RelativeLayout plus30;

  @NonNull
  public final RelativeLayout plus50;

  @NonNull
  public final RelativeLayout plusNewRL;

  @NonNull
  public final LinearLayout receiveSelectAllLL;

  @NonNull
  public final LinearLayout receiverLL;

  @NonNull
  public final RelativeLayout receiverSelectRL;

  /**
   * Found by R.id.reclye_act rather than by an id matching its name.
   */
  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final MyRecyclerView rvGifts;

  @NonNull
  public final MyRecyclerView rvReceivers;

  /**
   * Found by R.id.shichangRL rather than by an id matching its name.
   */
  @NonNull
  public final RelativeLayout extraRL;

  /**
   * tvCount1 through tvCount999 are each found by tv_count_ followed by the same digits; bind
   * looks them up in the ids' text order (for example 13, then 1314, then 14), not in numeric
   * order, which decides which one is reported when several are missing.
   */
  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount10;

  @NonNull
  public final TextView tvCount100;

  @NonNull
  public final TextView tvCount13;

  @NonNull
  public final TextView tvCount1314;

  @NonNull
  public final TextView tvCount14;

  @NonNull
  public final TextView tvCount20;

  @NonNull
  public final TextView tvCount3344;

  @NonNull
  public final TextView tvCount5;

  @NonNull
  public final TextView tvCount520;

  @NonNull
  public final TextView tvCount888;

  @NonNull
  public final TextView tvCount99;

  @NonNull
  public final TextView tvCount999;

  @NonNull
  public final AutofitTextView tvGiftDes;

  @NonNull
  public final TextView tvGiftPlus;

  @NonNull
  public final TextView tvGiftPlusZ;

  @NonNull
  public final TextView tvHongbao;

  @NonNull
  public final TextView tvLiansong;

  /**
   * Found by R.id.tv_managename; tvExtraTwo and tvExtraThree come from tv_sect and tv_sector_no.
   */
  @NonNull
  public final TextView tvExtraOne;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvExtraTwo;

  @NonNull
  public final TextView tvExtraThree;

  @NonNull
  public final TextView tvWannenghui;

  @NonNull
  public final LinearLayout wannenghuiLL;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor just stores them.
   */
  private LayoutRoomgiftAudioBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout balanceLL,
      @NonNull LinearLayout bottomLL, @NonNull LinearLayout sectionLL,
      @NonNull LinearLayout sectionTwoLL, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout sectionThreeLL, @NonNull RelativeLayout giftPlusRL,
      @NonNull LinearLayout hongbaoLL, @NonNull ImageView ivReceiveSelectAll,
      @NonNull RelativeLayout plus1, @NonNull RelativeLayout plus10, @NonNull RelativeLayout plus100,
      @NonNull RelativeLayout plus30, @NonNull RelativeLayout plus50,
      @NonNull RelativeLayout plusNewRL, @NonNull LinearLayout receiveSelectAllLL,
      @NonNull LinearLayout receiverLL, @NonNull RelativeLayout receiverSelectRL,
      @NonNull MyRecyclerView myRecyclerView, @NonNull MyRecyclerView rvGifts,
      @NonNull MyRecyclerView rvReceivers, @NonNull RelativeLayout extraRL, @NonNull TextView tvCount1,
      @NonNull TextView tvCount10, @NonNull TextView tvCount100, @NonNull TextView tvCount13,
      @NonNull TextView tvCount1314, @NonNull TextView tvCount14, @NonNull TextView tvCount20,
      @NonNull TextView tvCount3344, @NonNull TextView tvCount5, @NonNull TextView tvCount520,
      @NonNull TextView tvCount888, @NonNull TextView tvCount99, @NonNull TextView tvCount999,
      @NonNull AutofitTextView tvGiftDes, @NonNull TextView tvGiftPlus,
      @NonNull TextView tvGiftPlusZ, @NonNull TextView tvHongbao, @NonNull TextView tvLiansong,
      @NonNull TextView tvExtraOne, @NonNull TextView tvReceiverName, @NonNull TextView tvExtraTwo,
      @NonNull TextView tvExtraThree, @NonNull TextView tvWannenghui,
      @NonNull LinearLayout wannenghuiLL) {
    // Assignments follow the parameter order; since many parameters share a type, swapping two of
    // the same type at the call in bind would still compile but wire fields to the wrong views.
    this.rootView = rootView;
    this.balanceLL = balanceLL;
    this.bottomLL = bottomLL;
    this.sectionLL = sectionLL;
    this.sectionTwoLL = sectionTwoLL;
    this.rootLayout = rootLayout;
    this.sectionThreeLL = sectionThreeLL;
    this.giftPlusRL = giftPlusRL;
    this.hongbaoLL = hongbaoLL;
    this.ivReceiveSelectAll = ivReceiveSelectAll;
    this.plus1 = plus1;
    this.plus10 = plus10;
    this.plus100 = plus100;
    this.plus30 = plus30;
    this.plus50 = plus50;
    this.plusNewRL = plusNewRL;
    this.receiveSelectAllLL = receiveSelectAllLL;
    this.receiverLL = receiverLL;
    this.receiverSelectRL = receiverSelectRL;
    this.myRecyclerView = myRecyclerView;
    this.rvGifts = rvGifts;
    this.rvReceivers = rvReceivers;
    this.extraRL = extraRL;
    this.tvCount1 = tvCount1;
    this.tvCount10 = tvCount10;
    this.tvCount100 = tvCount100;
    this.tvCount13 = tvCount13;
    this.tvCount1314 = tvCount1314;
    this.tvCount14 = tvCount14;
    this.tvCount20 = tvCount20;
    this.tvCount3344 = tvCount3344;
    this.tvCount5 = tvCount5;
    this.tvCount520 = tvCount520;
    this.tvCount888 = tvCount888;
    this.tvCount99 = tvCount99;
    this.tvCount999 = tvCount999;
    this.tvGiftDes = tvGiftDes;
    this.tvGiftPlus = tvGiftPlus;
    this.tvGiftPlusZ = tvGiftPlusZ;
    this.tvHongbao = tvHongbao;
    this.tvLiansong = tvLiansong;
    this.tvExtraOne = tvExtraOne;
    this.tvReceiverName = tvReceiverName;
    this.tvExtraTwo = tvExtraTwo;
    this.tvExtraThree = tvExtraThree;
    this.tvWannenghui = tvWannenghui;
    this.wannenghuiLL = wannenghuiLL;
  }

  /**
   * Returns the RelativeLayout the binding was built on, a narrower type than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a parent and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutRoomgiftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static LayoutRoomgiftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach, so the returned View
    // is the layout's own root and not the parent; passing parent still lets the inflater build
    // layout params for that root from the parent.
    View root = inflater.inflate(R.layout.layout_roomgift_audio, parent, false);
    // Attaching is done by hand after inflation, which ends in the same tree as letting the
    // inflater attach while keeping root pointing at the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is absent, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds every required id; findViewById searches
   * the root and its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static LayoutRoomgiftAudioBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each step assigns id before its lookup so that, on a break, id names the view that was not
    // found; the first missing view in this order is the one reported, even when later ones are
    // missing too.
    missingId: {
      id = R.id.balanceLL;
      LinearLayout balanceLL = rootView.findViewById(id);
      if (balanceLL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.bourseLL;
      LinearLayout sectionLL = rootView.findViewById(id);
      if (sectionLL == null) {
        break missingId;
      }

      id = R.id.brokerLL;
      LinearLayout sectionTwoLL = rootView.findViewById(id);
      if (sectionTwoLL == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if it is not a RelativeLayout this throws
      // ClassCastException instead of the missing-view error, and only after the four lookups
      // above have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.cangweiLL;
      LinearLayout sectionThreeLL = rootView.findViewById(id);
      if (sectionThreeLL == null) {
        break missingId;
      }

      id = R.id.giftplusRL;
      RelativeLayout giftPlusRL = rootView.findViewById(id);
      if (giftPlusRL == null) {
        break missingId;
      }

      id = R.id.hongbaoLL;
      LinearLayout hongbaoLL = rootView.findViewById(id);
      if (hongbaoLL == null) {
        break missingId;
      }

      id = R.id.iv_rece_sel_all;
      ImageView ivReceiveSelectAll = rootView.findViewById(id);
      if (ivReceiveSelectAll == null) {
        break missingId;
      }

      id = R.id.plus_1;
      RelativeLayout plus1 = rootView.findViewById(id);
      if (plus1 == null) {
        break missingId;
      }

      id = R.id.plus_10;
      RelativeLayout plus10 = rootView.findViewById(id);
      if (plus10 == null) {
        break missingId;
      }

      id = R.id.plus_100;
      RelativeLayout plus100 = rootView.findViewById(id);
      if (plus100 == null) {
        break missingId;
      }

      id = R.id.plus_30;
      RelativeLayout plus30 = rootView.findViewById(id);
      if (plus30 == null) {
        break missingId;
      }

      id = R.id.plus_50;
      RelativeLayout plus50 = rootView.findViewById(id);
      if (plus50 == null) {
        break missingId;
      }

      id = R.id.plus_new_RL;
      RelativeLayout plusNewRL = rootView.findViewById(id);
      if (plusNewRL == null) {
        break missingId;
      }

      id = R.id.rece_sel_allLL;
      LinearLayout receiveSelectAllLL = rootView.findViewById(id);
      if (receiveSelectAllLL == null) {
        break missingId;
      }

      id = R.id.receiverLL;
      LinearLayout receiverLL = rootView.findViewById(id);
      if (receiverLL == null) {
        break missingId;
      }

      id = R.id.receiverselectRL;
      RelativeLayout receiverSelectRL = rootView.findViewById(id);
      if (receiverSelectRL == null) {
        break missingId;
      }

      id = R.id.reclye_act;
      MyRecyclerView myRecyclerView = rootView.findViewById(id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      MyRecyclerView rvGifts = rootView.findViewById(id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.rv_receivers;
      MyRecyclerView rvReceivers = rootView.findViewById(id);
      if (rvReceivers == null) {
        break missingId;
      }

      id = R.id.shichangRL;
      RelativeLayout extraRL = rootView.findViewById(id);
      if (extraRL == null) {
        break missingId;
      }

      id = R.id.tv_count_1;
      TextView tvCount1 = rootView.findViewById(id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count_10;
      TextView tvCount10 = rootView.findViewById(id);
      if (tvCount10 == null) {
        break missingId;
      }

      id = R.id.tv_count_100;
      TextView tvCount100 = rootView.findViewById(id);
      if (tvCount100 == null) {
        break missingId;
      }

      id = R.id.tv_count_13;
      TextView tvCount13 = rootView.findViewById(id);
      if (tvCount13 == null) {
        break missingId;
      }

      id = R.id.tv_count_1314;
      TextView tvCount1314 = rootView.findViewById(id);
      if (tvCount1314 == null) {
        break missingId;
      }

      id = R.id.tv_count_14;
      TextView tvCount14 = rootView.findViewById(id);
      if (tvCount14 == null) {
        break missingId;
      }

      id = R.id.tv_count_20;
      TextView tvCount20 = rootView.findViewById(id);
      if (tvCount20 == null) {
        break missingId;
      }

      id = R.id.tv_count_3344;
      TextView tvCount3344 = rootView.findViewById(id);
      if (tvCount3344 == null) {
        break missingId;
      }

      id = R.id.tv_count_5;
      TextView tvCount5 = rootView.findViewById(id);
      if (tvCount5 == null) {
        break missingId;
      }

      id = R.id.tv_count_520;
      TextView tvCount520 = rootView.findViewById(id);
      if (tvCount520 == null) {
        break missingId;
      }

      id = R.id.tv_count_888;
      TextView tvCount888 = rootView.findViewById(id);
      if (tvCount888 == null) {
        break missingId;
      }

      id = R.id.tv_count_99;
      TextView tvCount99 = rootView.findViewById(id);
      if (tvCount99 == null) {
        break missingId;
      }

      id = R.id.tv_count_999;
      TextView tvCount999 = rootView.findViewById(id);
      if (tvCount999 == null) {
        break missingId;
      }

      // Declared as AutofitTextView, so the view with this id must be that class or a subclass, or
      // the cast implied by assigning findViewById's generic result fails with ClassCastException.
      id = R.id.tv_giftdes;
      AutofitTextView tvGiftDes = rootView.findViewById(id);
      if (tvGiftDes == null) {
        break missingId;
      }

      id = R.id.tv_giftplus;
      TextView tvGiftPlus = rootView.findViewById(id);
      if (tvGiftPlus == null) {
        break missingId;
      }

      id = R.id.tv_giftplus_z;
      TextView tvGiftPlusZ = rootView.findViewById(id);
      if (tvGiftPlusZ == null) {
        break missingId;
      }

      id = R.id.tv_hongbao;
      TextView tvHongbao = rootView.findViewById(id);
      if (tvHongbao == null) {
        break missingId;
      }

      id = R.id.tv_liansong;
      TextView tvLiansong = rootView.findViewById(id);
      if (tvLiansong == null) {
        break missingId;
      }

      id = R.id.tv_managename;
      TextView tvExtraOne = rootView.findViewById(id);
      if (tvExtraOne == null) {
        break missingId;
      }

      id = R.id.tv_receivername;
      TextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_sect;
      TextView tvExtraTwo = rootView.findViewById(id);
      if (tvExtraTwo == null) {
        break missingId;
      }

      id = R.id.tv_sector_no;
      TextView tvExtraThree = rootView.findViewById(id);
      if (tvExtraThree == null) {
        break missingId;
      }

      id = R.id.tv_wannenghui;
      TextView tvWannenghui = rootView.findViewById(id);
      if (tvWannenghui == null) {
        break missingId;
      }

      id = R.id.wannenghuiLL;
      LinearLayout wannenghuiLL = rootView.findViewById(id);
      if (wannenghuiLL == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // parameter, so rootView and rootLayout hold the same object.
      return new LayoutRoomgiftAudioBinding((RelativeLayout) rootView, balanceLL, bottomLL,
          sectionLL, sectionTwoLL, rootLayout, sectionThreeLL, giftPlusRL, hongbaoLL,
          ivReceiveSelectAll, plus1, plus10, plus100, plus30, plus50, plusNewRL, receiveSelectAllLL,
          receiverLL, receiverSelectRL, myRecyclerView, rvGifts, rvReceivers, extraRL, tvCount1,
          tvCount10, tvCount100, tvCount13, tvCount1314, tvCount14, tvCount20, tvCount3344, tvCount5,
          tvCount520, tvCount888, tvCount99, tvCount999, tvGiftDes, tvGiftPlus, tvGiftPlusZ,
          tvHongbao, tvLiansong, tvExtraOne, tvReceiverName, tvExtraTwo, tvExtraThree, tvWannenghui,
          wannenghuiLL);
    }
    // Turns the numeric id left by the labeled block into its resource name in package:type/entry
    // form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of bind and inflate never
    // receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
