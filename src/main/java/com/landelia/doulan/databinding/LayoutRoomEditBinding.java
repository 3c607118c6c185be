/*
 * Binds a large layout with a RelativeLayout root into one object of final fields; the layout
 * holds an EditText, a MyRecyclerView, a ScrollView and many labels and containers. inflate
 * creates the tree and hands it to bind, which looks up twenty-five children by id in a fixed
 * order. bind stops at the first missing child and throws with its resource name, so a constructed
 * instance never has a null field. One field is taken from the root rather than searched for, and
 * one id comes from another module's R class.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class LayoutRoomEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Refers to the same RelativeLayout as rootView, since bind assigns the root itself here instead
   * of looking up a child.
   */
  @NonNull
  public final RelativeLayout containerSend;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivSelStutas;

  @NonNull
  public final MyRecyclerView listHorizontal;

  @NonNull
  public final RelativeLayout moreRL;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDanmu;

  @NonNull
  public final TextView tvLaba;

  @NonNull
  public final TextView tvMsgtype;

  @NonNull
  public final TextView tvPub;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final TextView tvTxt3;

  @NonNull
  public final TextView tvTxt4;

  /**
   * These five fields come from the R.id.tv_txt2 to tv_txt6 lookups, while tvTxt2 to tvTxt4 come
   * from separate lookups earlier in bind. The field names alone do not tell which view each one
   * holds.
   */
  @NonNull
  public final TextView tvTxt2Text;

  @NonNull
  public final TextView tvTxt3Text;

  @NonNull
  public final TextView tvTxt4Text;

  @NonNull
  public final TextView tvTxt5Text;

  @NonNull
  public final TextView tvTxt6Text;

  @NonNull
  public final TextView tvTxt7;

  @NonNull
  public final TextView tvTxt8;

  @NonNull
  public final TextView tvTxt9;

  @NonNull
  public final LinearLayout txtLL;

  @NonNull
  public final LinearLayout txtMoreLL;

  @NonNull
  public final LinearLayout typeLL;

  /**
   * Private, so the only caller is bind, which passes every argument after its null check.
   */
  private LayoutRoomEditBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout containerSend, @NonNull EditText input, @NonNull ImageView ivSelStutas,
      @NonNull MyRecyclerView listHorizontal, @NonNull RelativeLayout moreRL,
      @NonNull ScrollView scrollView, @NonNull TextView tvDanmu, @NonNull TextView tvLaba,
      @NonNull TextView tvMsgtype, @NonNull TextView tvPub, @NonNull TextView tvTxt1,
      @NonNull TextView tvTxt2, @NonNull TextView tvTxt3, @NonNull TextView tvTxt4,
      @NonNull TextView tvTxt2Text, @NonNull TextView tvTxt3Text, @NonNull TextView tvTxt4Text,
      @NonNull TextView tvTxt5Text, @NonNull TextView tvTxt6Text, @NonNull TextView tvTxt7,
      @NonNull TextView tvTxt8, @NonNull TextView tvTxt9, @NonNull LinearLayout txtLL,
      @NonNull LinearLayout txtMoreLL, @NonNull LinearLayout typeLL) {
    this.rootView = rootView;
    this.container = container;
    this.containerSend = containerSend;
    this.input = input;
    this.ivSelStutas = ivSelStutas;
    this.listHorizontal = listHorizontal;
    this.moreRL = moreRL;
    this.scrollView = scrollView;
    this.tvDanmu = tvDanmu;
    this.tvLaba = tvLaba;
    this.tvMsgtype = tvMsgtype;
    this.tvPub = tvPub;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt2Text = tvTxt2Text;
    this.tvTxt3Text = tvTxt3Text;
    this.tvTxt4Text = tvTxt4Text;
    this.tvTxt5Text = tvTxt5Text;
    this.tvTxt6Text = tvTxt6Text;
    this.tvTxt7 = tvTxt7;
    this.tvTxt8 = tvTxt8;
    this.tvTxt9 = tvTxt9;
    this.txtLL = txtLL;
    this.txtMoreLL = txtMoreLL;
    this.typeLL = typeLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that inflate created or bind was given, the same object also
    // stored in containerSend.
    return rootView;
  }

  @NonNull
  public static LayoutRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only lends layout
    // params. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id still names the view that
      // was not found. For example, if the input view is absent, id holds R.id.input and the
      // exception message names it.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Not a lookup: the root is reused here, so this entry can never reach the missing-id path.
      // A root of another type throws ClassCastException at this cast instead.
      RelativeLayout containerSend = (RelativeLayout) rootView;

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_sel_stutas;
      ImageView ivSelStutas = rootView.findViewById(id);
      if (ivSelStutas == null) {
        break missingId;
      }

      id = R.id.list_horizontal;
      MyRecyclerView listHorizontal = rootView.findViewById(id);
      if (listHorizontal == null) {
        break missingId;
      }

      id = R.id.moreRL;
      RelativeLayout moreRL = rootView.findViewById(id);
      if (moreRL == null) {
        break missingId;
      }

      // This id comes from the com.landelia.tbs R class, not this module's, so renaming it there
      // changes which view is found.
      id = com.landelia.tbs.R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_danmu;
      TextView tvDanmu = rootView.findViewById(id);
      if (tvDanmu == null) {
        break missingId;
      }

      id = R.id.tv_laba;
      TextView tvLaba = rootView.findViewById(id);
      if (tvLaba == null) {
        break missingId;
      }

      id = R.id.tv_msgtype;
      TextView tvMsgtype = rootView.findViewById(id);
      if (tvMsgtype == null) {
        break missingId;
      }

      id = R.id.tv_pub;
      TextView tvPub = rootView.findViewById(id);
      if (tvPub == null) {
        break missingId;
      }

      id = 2131299134;
      TextView tvTxt1 = rootView.findViewById(id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = 2131299156;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = 2131299243;
      TextView tvTxt3 = rootView.findViewById(id);
      if (tvTxt3 == null) {
        break missingId;
      }

      id = 2131299244;
      TextView tvTxt4 = rootView.findViewById(id);
      if (tvTxt4 == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2Text = rootView.findViewById(id);
      if (tvTxt2Text == null) {
        break missingId;
      }

      id = R.id.tv_txt3;
      TextView tvTxt3Text = rootView.findViewById(id);
      if (tvTxt3Text == null) {
        break missingId;
      }

      id = R.id.tv_txt4;
      TextView tvTxt4Text = rootView.findViewById(id);
      if (tvTxt4Text == null) {
        break missingId;
      }

      id = R.id.tv_txt5;
      TextView tvTxt5Text = rootView.findViewById(id);
      if (tvTxt5Text == null) {
        break missingId;
      }

      id = R.id.tv_txt6;
      TextView tvTxt6Text = rootView.findViewById(id);
      if (tvTxt6Text == null) {
        break missingId;
      }

      id = R.id.tv_txt7;
      TextView tvTxt7 = rootView.findViewById(id);
      if (tvTxt7 == null) {
        break missingId;
      }

      id = R.id.tv_txt8;
      TextView tvTxt8 = rootView.findViewById(id);
      if (tvTxt8 == null) {
        break missingId;
      }

      id = R.id.tv_txt9;
      TextView tvTxt9 = rootView.findViewById(id);
      if (tvTxt9 == null) {
        break missingId;
      }

      id = R.id.txtLL;
      LinearLayout txtLL = rootView.findViewById(id);
      if (txtLL == null) {
        break missingId;
      }

      id = R.id.txt_moreLL;
      LinearLayout txtMoreLL = rootView.findViewById(id);
      if (txtMoreLL == null) {
        break missingId;
      }

      id = R.id.typeLL;
      LinearLayout typeLL = rootView.findViewById(id);
      if (typeLL == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many of these are
      // TextViews, so swapping two still compiles but puts the wrong view in a field.
      return new LayoutRoomEditBinding((RelativeLayout) rootView, container, containerSend, input,
          ivSelStutas, listHorizontal, moreRL, scrollView, tvDanmu, tvLaba, tvMsgtype, tvPub,
          tvTxt1, tvTxt2, tvTxt3, tvTxt4, tvTxt2Text, tvTxt3Text, tvTxt4Text, tvTxt5Text,
          tvTxt6Text, tvTxt7, tvTxt8, tvTxt9, txtLL, txtMoreLL, typeLL);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the id is unknown to these resources, so the NullPointerException message depends on the id
    // resolving.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
