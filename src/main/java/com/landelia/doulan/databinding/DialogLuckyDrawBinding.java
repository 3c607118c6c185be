/*
 * Gives typed access to the twenty views of the lucky draw dialog layout, from the turntable and
 * its button to the SVGA animation view and the list. inflate turns the layout resource into a
 * view tree and passes it to bind, which can also be called on a tree inflated elsewhere. bind
 * resolves the children in a fixed order and stops at the first one missing. A returned instance
 * therefore always has every field set, and a broken layout fails at bind time rather than later
 * at first use.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.luckydraw.TurntableView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogLuckyDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Held as a plain View, so bind applies no cast to it and any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivImageTwo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNotStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final ImageView svgaPlaceHolder;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final ImageView turntableButton;

  @NonNull
  public final TurntableView turntableView;

  @NonNull
  public final RelativeLayout tvBag;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvFinished;

  /**
   * Like emptyView, typed as a plain View, so its lookup can fail only on absence, never on class.
   */
  @NonNull
  public final View tvRank;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final RelativeLayout tvRecord;

  @NonNull
  public final TextView tvThree;

  private DialogLuckyDrawBinding(@NonNull ConstraintLayout root, @NonNull View emptyView,
      @NonNull ImageView ivImageOne, @NonNull ImageView ivImageTwo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llNotStart, @NonNull RecyclerView recyclerView,
      @NonNull SVGAImageView svgaImageView, @NonNull ImageView svgaPlaceHolder,
      @NonNull TextSwitcher textSwitcher, @NonNull ImageView turntableButton,
      @NonNull TurntableView turntableView, @NonNull RelativeLayout tvBag,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvDetail, @NonNull TextView tvOne,
      @NonNull TextView tvFinished, @NonNull View tvRank, @NonNull TextView tvTwo,
      @NonNull RelativeLayout tvRecord, @NonNull TextView tvThree) {
    this.root = root;
    this.emptyView = emptyView;
    this.ivImageOne = ivImageOne;
    this.ivImageTwo = ivImageTwo;
    this.llContent = llContent;
    this.llNotStart = llNotStart;
    this.recyclerView = recyclerView;
    this.svgaImageView = svgaImageView;
    this.svgaPlaceHolder = svgaPlaceHolder;
    this.textSwitcher = textSwitcher;
    this.turntableButton = turntableButton;
    this.turntableView = turntableView;
    this.tvBag = tvBag;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDetail = tvDetail;
    this.tvOne = tvOne;
    this.tvFinished = tvFinished;
    this.tvRank = tvRank;
    this.tvTwo = tvTwo;
    this.tvRecord = tvRecord;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and the
    // returned root is not attached anywhere. Use the three-argument form to fit it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With false, inflate returns the layout's
    // own root rather than parent, which is what bind needs to cast to ConstraintLayout. Adding it
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297174;
      // A view carrying this id but of another class makes the cast throw ClassCastException
      // before the null check, so that case never reaches the missing-view message.
      ImageView ivImageOne = (ImageView) rootView.findViewById(id);
      if (ivImageOne == null) {
        break missingId;
      }

      id = 2131297251;
      ImageView ivImageTwo = (ImageView) rootView.findViewById(id);
      if (ivImageTwo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_not_start;
      LinearLayout llNotStart = (LinearLayout) rootView.findViewById(id);
      if (llNotStart == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.svga_place_holder;
      ImageView svgaPlaceHolder = (ImageView) rootView.findViewById(id);
      if (svgaPlaceHolder == null) {
        break missingId;
      }

      id = R.id.text_switcher;
      TextSwitcher textSwitcher = (TextSwitcher) rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.turntable_button;
      ImageView turntableButton = (ImageView) rootView.findViewById(id);
      if (turntableButton == null) {
        break missingId;
      }

      id = R.id.turntable_view;
      // TurntableView is an app class, so the layout must declare this exact class or a subclass
      // of it for the cast to pass.
      TurntableView turntableView = (TurntableView) rootView.findViewById(id);
      if (turntableView == null) {
        break missingId;
      }

      id = R.id.tv_bag;
      RelativeLayout tvBag = (RelativeLayout) rootView.findViewById(id);
      if (tvBag == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = (TextView) rootView.findViewById(id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131298823;
      TextView tvOne = (TextView) rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      TextView tvFinished = (TextView) rootView.findViewById(id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      View tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = 2131299100;
      TextView tvTwo = (TextView) rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_record;
      RelativeLayout tvRecord = (RelativeLayout) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvThree = (TextView) rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast here is the last check, so a
      // root that is not a ConstraintLayout fails with ClassCastException after the children were
      // found.
      return new DialogLuckyDrawBinding((ConstraintLayout) rootView, emptyView, ivImageOne,
          ivImageTwo, llContent, llNotStart, recyclerView, svgaImageView, svgaPlaceHolder,
          textSwitcher, turntableButton, turntableView, tvBag, tvCountDownTime, tvDetail, tvOne,
          tvFinished, tvRank, tvTwo, tvRecord, tvThree);
    }
    // id holds the value set just before the failing lookup. If tv_finished were missing, every
    // earlier view was found, and the message names the tv_finished entry as
    // package:id/tv_finished. getResourceName throws Resources.NotFoundException for an id with no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
