/*
 * Binds the fragment_anchor_center_data_graphing layout and exposes its RelativeLayout root and 28
 * child views as final fields. inflate passes the new tree to bind. bind runs one findViewById per
 * child, sorted by id name. The first null result aborts the whole bind with an NPE that names
 * that id, so a binding never holds a partly found set of views. The field names are numbered in
 * lookup order and do not repeat the ids, so the bind body is the place to see which view each
 * field holds.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentAnchorCenterDataGraphingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * layoutFirst, layoutSecond, layoutThird, layoutFourth, layoutFifth and layoutSixth hold
   * add_fansRL, audience_countRL, comment_numRL, live_timeRL, pay_countRL and
   * receive_star_lightRL, in that order.
   */
  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSecond;

  /**
   * Holds the view with id changeTimeLL.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout layoutThird;

  @NonNull
  public final RelativeLayout contentRL;

  @NonNull
  public final RelativeLayout layoutFourth;

  @NonNull
  public final RelativeLayout layoutFifth;

  @NonNull
  public final RelativeLayout layoutSixth;

  /**
   * imageFirst to imageSixth hold rv_add_fans, rv_audience_count, rv_comment_num, rv_live_time,
   * rv_pay_count and rv_receive_star_light; rv_list sorts between rv_comment_num and rv_live_time,
   * which is why recyclerView sits between imageThird and imageFourth.
   */
  @NonNull
  public final RoundedImageView imageFirst;

  @NonNull
  public final RoundedImageView imageSecond;

  @NonNull
  public final RoundedImageView imageThird;

  /**
   * Holds rv_list, the only rv_ id here that is a RecyclerView and not a RoundedImageView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView imageFourth;

  @NonNull
  public final RoundedImageView imageFifth;

  @NonNull
  public final RoundedImageView imageSixth;

  /**
   * textFirst to textTenth hold tv_add_fans, tv_audience_count, tv_center_title, tv_comment_count,
   * tv_count, tv_live_length, tv_query_time, tv_spend_count, tv_star_light and tv_star_value;
   * textLast holds tv_time.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textLast;

  /**
   * bottomLine holds v_content_bottom_line and contentLine holds v_content_line; both are typed as
   * plain View, so only the View API is available on them.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View contentLine;

  /**
   * Parameters come in the same order as the lookups in bind; many share a type, so swapping two
   * of them still compiles but stores the wrong view in a field.
   */
  private FragmentAnchorCenterDataGraphingBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout layoutFirst, @NonNull RelativeLayout layoutSecond,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout layoutThird,
      @NonNull RelativeLayout contentRL, @NonNull RelativeLayout layoutFourth,
      @NonNull RelativeLayout layoutFifth, @NonNull RelativeLayout layoutSixth,
      @NonNull RoundedImageView imageFirst, @NonNull RoundedImageView imageSecond,
      @NonNull RoundedImageView imageThird, @NonNull RecyclerView recyclerView,
      @NonNull RoundedImageView imageFourth, @NonNull RoundedImageView imageFifth,
      @NonNull RoundedImageView imageSixth, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth, @NonNull TextView textSeventh,
      @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull TextView textLast, @NonNull View bottomLine, @NonNull View contentLine) {
    this.root = root;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.linearLayout = linearLayout;
    this.layoutThird = layoutThird;
    this.contentRL = contentRL;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.recyclerView = recyclerView;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textLast = textLast;
    this.bottomLine = bottomLine;
    this.contentLine = contentLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnchorCenterDataGraphingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorCenterDataGraphingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_anchor_center_data_graphing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorCenterDataGraphingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the first missing view.
    int id;
    // Each lookup sets id before calling findViewById, so a break reports exactly the failed id;
    // for example, if tv_query_time is missing, the 21 lookups before it succeed, the 22nd breaks
    // and the message names tv_query_time.
    missingId: {
      id = R.id.add_fansRL;
      RelativeLayout layoutFirst = rootView.findViewById(id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.audience_countRL;
      RelativeLayout layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.changeTimeLL;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.comment_numRL;
      RelativeLayout layoutThird = rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.contentRL;
      RelativeLayout contentRL = rootView.findViewById(id);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.live_timeRL;
      RelativeLayout layoutFourth = rootView.findViewById(id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = R.id.pay_countRL;
      RelativeLayout layoutFifth = rootView.findViewById(id);
      if (layoutFifth == null) {
        break missingId;
      }

      id = R.id.receive_star_lightRL;
      RelativeLayout layoutSixth = rootView.findViewById(id);
      if (layoutSixth == null) {
        break missingId;
      }

      id = R.id.rv_add_fans;
      // findViewById is generic, so the result is cast to RoundedImageView on assignment; a view
      // of another class with this id throws ClassCastException here and is not reported as
      // missing.
      RoundedImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.rv_audience_count;
      RoundedImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.rv_comment_num;
      RoundedImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_live_time;
      RoundedImageView imageFourth = rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.rv_pay_count;
      RoundedImageView imageFifth = rootView.findViewById(id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.rv_receive_star_light;
      RoundedImageView imageSixth = rootView.findViewById(id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.tv_add_fans;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tv_audience_count;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView textFifth = rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.tv_live_length;
      TextView textSixth = rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.tv_query_time;
      TextView textSeventh = rootView.findViewById(id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.tv_spend_count;
      TextView textEighth = rootView.findViewById(id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.tv_star_light;
      TextView textNinth = rootView.findViewById(id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView textTenth = rootView.findViewById(id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView textLast = rootView.findViewById(id);
      if (textLast == null) {
        break missingId;
      }

      id = R.id.v_content_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.v_content_line;
      View contentLine = rootView.findViewById(id);
      if (contentLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root passed to bind is a
      // RelativeLayout.
      return new FragmentAnchorCenterDataGraphingBinding((RelativeLayout) rootView, layoutFirst,
          layoutSecond, linearLayout, layoutThird, contentRL, layoutFourth, layoutFifth,
          layoutSixth, imageFirst, imageSecond, imageThird, recyclerView, imageFourth,
          imageFifth, imageSixth, textFirst, textSecond, textThird, textFourth, textFifth,
          textSixth, textSeventh, textEighth, textNinth, textTenth, textLast, bottomLine,
          contentLine);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
