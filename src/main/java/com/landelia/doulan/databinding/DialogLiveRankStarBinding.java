/*
 * Holds typed references to the views of the dialog_live_rank_star layout, so callers can use them
 * without doing their own lookups. Callers get an instance in one of two ways: from inflate, which
 * builds the layout from resources and passes its root to bind, or from bind directly when the
 * view tree already exists. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, throwing an exception that names that id. Only when every lookup
 * succeeds does it call the private constructor. Every reference is final, so an instance keeps
 * pointing at the tree it was bound against.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding, whose contract is getRoot; the public final fields are the rest of the
 * API, and callers read them directly.
 */
public final class DialogLiveRankStarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the very view it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The avatar fields are RoundedImageView from the makeramen library; bind casts the found view
   * to that class, so the layout must declare it, or a subclass, at these ids.
   */
  @NonNull
  public final RoundedImageView avatarFirst;

  @NonNull
  public final RoundedImageView avatarSecond;

  @NonNull
  public final RoundedImageView avatarThird;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final ImageView bg3;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * gl1 to gl3 are ConstraintLayout Group helpers; setting a Group's visibility applies it to
   * every view the layout lists in that group, so one call shows or hides several views together.
   */
  @NonNull
  public final Group gl1;

  @NonNull
  public final Group gl2;

  @NonNull
  public final Group gl3;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView ivAnim1;

  @NonNull
  public final ImageView ivAnim2;

  @NonNull
  public final ImageView ivAnim3;

  /**
   * Typed as MyRecyclerView; bind casts the view found at mv_list to that class, so any other
   * class at that id fails with ClassCastException.
   */
  @NonNull
  public final MyRecyclerView mvList;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final RoundedImageView rvSendBg;

  @NonNull
  public final RelativeLayout sendRL;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView tvFocusFirst;

  @NonNull
  public final TextView tvFocusSecond;

  @NonNull
  public final TextView tvFocusThird;

  @NonNull
  public final TextView textExtra1;

  @NonNull
  public final TextView textExtra2;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvNameSecond;

  @NonNull
  public final TextView tvNameThird;

  @NonNull
  public final TextView textExtra3;

  @NonNull
  public final TextView tvNumberFirst;

  @NonNull
  public final TextView tvNumberSecond;

  @NonNull
  public final TextView tvNumberThird;

  /**
   * MediumTextView is a project widget; as with the other typed fields, the cast in bind fails if
   * the element at that id is of another class.
   */
  @NonNull
  public final MediumTextView mediumText1;

  @NonNull
  public final MediumTextView mediumText2;

  /**
   * vLine and extraView are held as plain View, so bind applies no cast and accepts any view class
   * at those ids.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View extraView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is a
   * non-null view found under the root; the constructor just stores them.
   */
  private DialogLiveRankStarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarFirst, @NonNull RoundedImageView avatarSecond,
      @NonNull RoundedImageView avatarThird, @NonNull ImageView bg1, @NonNull ImageView bg2,
      @NonNull ImageView bg3, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull Group gl1, @NonNull Group gl2, @NonNull Group gl3, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView32, @NonNull ImageView ivAnim1,
      @NonNull ImageView ivAnim2, @NonNull ImageView ivAnim3, @NonNull MyRecyclerView mvList,
      @NonNull RoundedImageView roundImage, @NonNull RoundedImageView rvSendBg,
      @NonNull RelativeLayout sendRL, @NonNull TextView textTop, @NonNull TextView tvFocusFirst,
      @NonNull TextView tvFocusSecond, @NonNull TextView tvFocusThird, @NonNull TextView textExtra1,
      @NonNull TextView textExtra2, @NonNull TextView tvNameFirst, @NonNull TextView tvNameSecond,
      @NonNull TextView tvNameThird, @NonNull TextView textExtra3, @NonNull TextView tvNumberFirst,
      @NonNull TextView tvNumberSecond, @NonNull TextView tvNumberThird,
      @NonNull MediumTextView mediumText1, @NonNull MediumTextView mediumText2,
      @NonNull View vLine, @NonNull View extraView) {
    this.rootLayout = rootLayout;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.avatarThird = avatarThird;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.gl3 = gl3;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView32 = imageView32;
    this.ivAnim1 = ivAnim1;
    this.ivAnim2 = ivAnim2;
    this.ivAnim3 = ivAnim3;
    this.mvList = mvList;
    this.roundImage = roundImage;
    this.rvSendBg = rvSendBg;
    this.sendRL = sendRL;
    this.textTop = textTop;
    this.tvFocusFirst = tvFocusFirst;
    this.tvFocusSecond = tvFocusSecond;
    this.tvFocusThird = tvFocusThird;
    this.textExtra1 = textExtra1;
    this.textExtra2 = textExtra2;
    this.tvNameFirst = tvNameFirst;
    this.tvNameSecond = tvNameSecond;
    this.tvNameThird = tvNameThird;
    this.textExtra3 = textExtra3;
    this.tvNumberFirst = tvNumberFirst;
    this.tvNumberSecond = tvNumberSecond;
    this.tvNumberThird = tvNumberThird;
    this.mediumText1 = mediumText1;
    this.mediumText2 = mediumText2;
    this.vLine = vLine;
    this.extraView = extraView;
  }

  /**
   * Returns the same view that was passed to bind, which is the layout's top view when the
   * instance came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
   * LayoutParams; they are resolved only once the view is added to some container.
   */
  @NonNull
  public static DialogLiveRankStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so that the root's layout_ attributes become
   * LayoutParams suited to that parent. Attaching is always false there and done with addView
   * instead, because inflating with attach set to true would return parent and bind would then run
   * on the wrong root.
   */
  @NonNull
  public static DialogLiveRankStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_rank_star, parent, false);
    // Callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both cases, so whether the view was attached first does
    // not change which views are found.
    return bind(root);
  }

  /**
   * Finds each child by id under rootView; findViewById also matches rootView itself and searches
   * all descendants. A missing view ends the search, while a view found with the wrong class fails
   * in its cast with ClassCastException instead. Example: if avatar_first and avatar_second exist
   * but avatar_third does not, the third check breaks out with id still set to R.id.avatar_third,
   * and the exception names that id.
   */
  @NonNull
  public static DialogLiveRankStarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block that works as a forward jump: each null check breaks out of it and skips the
    // constructor call, so control lands on the throw below with id holding the last id tried.
    missingId: {
      id = R.id.avatar_first;
      RoundedImageView avatarFirst = (RoundedImageView) rootView.findViewById(id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatar_second;
      RoundedImageView avatarSecond = (RoundedImageView) rootView.findViewById(id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.avatar_third;
      RoundedImageView avatarThird = (RoundedImageView) rootView.findViewById(id);
      if (avatarThird == null) {
        break missingId;
      }

      // Some lookups use a literal integer instead of an R.id constant; it is used the same way,
      // and on failure getResourceName still turns it into a name.
      id = 2131296458;
      ImageView bg1 = (ImageView) rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg_2;
      ImageView bg2 = (ImageView) rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg_3;
      ImageView bg3 = (ImageView) rootView.findViewById(id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_1;
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.gl_1;
      Group gl1 = (Group) rootView.findViewById(id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.gl_2;
      Group gl2 = (Group) rootView.findViewById(id);
      if (gl2 == null) {
        break missingId;
      }

      id = R.id.gl_3;
      Group gl3 = (Group) rootView.findViewById(id);
      if (gl3 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = (ImageView) rootView.findViewById(id);
      if (imageView32 == null) {
        break missingId;
      }

      // Lookups run in the constructor's parameter order, not the layout's visual order; that
      // order decides which view is reported when several are absent.
      id = R.id.iv_anim_1;
      ImageView ivAnim1 = (ImageView) rootView.findViewById(id);
      if (ivAnim1 == null) {
        break missingId;
      }

      id = R.id.iv_anim_2;
      ImageView ivAnim2 = (ImageView) rootView.findViewById(id);
      if (ivAnim2 == null) {
        break missingId;
      }

      id = R.id.iv_anim_3;
      ImageView ivAnim3 = (ImageView) rootView.findViewById(id);
      if (ivAnim3 == null) {
        break missingId;
      }

      // mv_list is resolved midway through the sequence, so a layout missing both this and a later
      // view reports only mv_list.
      id = R.id.mv_list;
      MyRecyclerView mvList = (MyRecyclerView) rootView.findViewById(id);
      if (mvList == null) {
        break missingId;
      }

      id = 2131298169;
      RoundedImageView roundImage = (RoundedImageView) rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.rv_send_bg;
      RoundedImageView rvSendBg = (RoundedImageView) rootView.findViewById(id);
      if (rvSendBg == null) {
        break missingId;
      }

      id = R.id.sendRL;
      RelativeLayout sendRL = (RelativeLayout) rootView.findViewById(id);
      if (sendRL == null) {
        break missingId;
      }

      id = 2131298869;
      TextView textTop = (TextView) rootView.findViewById(id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.tv_focus_first;
      TextView tvFocusFirst = (TextView) rootView.findViewById(id);
      if (tvFocusFirst == null) {
        break missingId;
      }

      id = R.id.tv_focus_second;
      TextView tvFocusSecond = (TextView) rootView.findViewById(id);
      if (tvFocusSecond == null) {
        break missingId;
      }

      id = R.id.tv_focus_third;
      TextView tvFocusThird = (TextView) rootView.findViewById(id);
      if (tvFocusThird == null) {
        break missingId;
      }

      id = 2131298985;
      TextView textExtra1 = (TextView) rootView.findViewById(id);
      if (textExtra1 == null) {
        break missingId;
      }

      id = 2131298996;
      TextView textExtra2 = (TextView) rootView.findViewById(id);
      if (textExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_name_first;
      TextView tvNameFirst = (TextView) rootView.findViewById(id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_name_second;
      TextView tvNameSecond = (TextView) rootView.findViewById(id);
      if (tvNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_name_third;
      TextView tvNameThird = (TextView) rootView.findViewById(id);
      if (tvNameThird == null) {
        break missingId;
      }

      id = 2131299020;
      TextView textExtra3 = (TextView) rootView.findViewById(id);
      if (textExtra3 == null) {
        break missingId;
      }

      id = R.id.tv_number_first;
      TextView tvNumberFirst = (TextView) rootView.findViewById(id);
      if (tvNumberFirst == null) {
        break missingId;
      }

      id = R.id.tv_number_second;
      TextView tvNumberSecond = (TextView) rootView.findViewById(id);
      if (tvNumberSecond == null) {
        break missingId;
      }

      id = R.id.tv_number_third;
      TextView tvNumberThird = (TextView) rootView.findViewById(id);
      if (tvNumberThird == null) {
        break missingId;
      }

      id = 2131299134;
      MediumTextView mediumText1 = (MediumTextView) rootView.findViewById(id);
      if (mediumText1 == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView mediumText2 = (MediumTextView) rootView.findViewById(id);
      if (mediumText2 == null) {
        break missingId;
      }

      // Looked up without a cast, so only the view's presence is checked.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = 2131299394;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView itself is cast to
      // ConstraintLayout here, so a tree whose root is another class throws ClassCastException
      // after all child lookups pass.
      return new DialogLiveRankStarBinding((ConstraintLayout) rootView, avatarFirst, avatarSecond,
          avatarThird, bg1, bg2, bg3, constraintLayout1, constraintLayout2, constraintLayout3, gl1,
          gl2, gl3, imageView2, imageView3, imageView32, ivAnim1, ivAnim2, ivAnim3, mvList,
          roundImage, rvSendBg, sendRL, textTop, tvFocusFirst, tvFocusSecond, tvFocusThird, textExtra1,
          textExtra2, tvNameFirst, tvNameSecond, tvNameThird, textExtra3, tvNumberFirst, tvNumberSecond,
          tvNumberThird, mediumText1, mediumText2, vLine, extraView);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form for the message, and throws Resources.NotFoundException instead if
    // no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true, so a layout that
    // lacks a view fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
