/*
 * View binding for activity_anchor_center, whose root is a MotionLayout. inflate builds the layout
 * and passes the root to bind, which looks up each child by id in field-declaration order and,
 * once all are found, passes them to the private constructor; the first missing id aborts with a
 * NullPointerException naming that resource. Several fields have names unrelated to their ids, so
 * a changed layout id must be matched in bind, not found by searching for the field name.
 * MediumTextView and MagicIndicator are cast like stock widgets, so the layout must declare those
 * exact classes.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAnchorCenterBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Bound from R.id.iv_icon, not from an id named after a background.
   */
  @NonNull
  public final ImageView ivBackground;

  /**
   * Bound from R.id.cl.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * Bound from constraintLayout3; the Layout suffix exists only on the field, and the same holds
   * for constraintLayout4Layout below.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3Layout;

  @NonNull
  public final ConstraintLayout constraintLayout4Layout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  /**
   * A plain View with no cast, so any widget class may sit at R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Field names match the ids textView14 through textView35 exactly, unlike the renamed fields
   * elsewhere in this class.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  /**
   * Bound from R.id.layout_bottom and typed as ConstraintLayout, so that id must name a
   * ConstraintLayout in this layout.
   */
  @NonNull
  public final ConstraintLayout layoutTimer;

  /**
   * Bound from the short id tv.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from tv1.
   */
  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final MediumTextView mediumTextOne;

  @NonNull
  public final MediumTextView mediumTextTwo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final MediumTextView mediumTextThree;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final MediumTextView mediumTextFour;

  @NonNull
  public final MediumTextView mediumTextFive;

  @NonNull
  public final MediumTextView mediumTextSix;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final MediumTextView mediumTextSeven;

  /**
   * A LinearLayout despite the tv prefix, bound from tv_time_layout.
   */
  @NonNull
  public final LinearLayout tvTimeLayout;

  /**
   * Bound from view14 as a plain View, so any view class works at that id.
   */
  @NonNull
  public final View viewLine;

  /**
   * An androidx ViewPager, so the layout must use that class rather than ViewPager2 or the cast
   * fails.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAnchorCenterBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ConstraintLayout clLayout,
      @NonNull ConstraintLayout constraintLayout3Layout,
      @NonNull ConstraintLayout constraintLayout4Layout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBadge, @NonNull View divider, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView textView14, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull ConstraintLayout layoutTimer,
      @NonNull TextView tvTitle, @NonNull TextView tvTip1, @NonNull MediumTextView mediumTextOne,
      @NonNull MediumTextView mediumTextTwo, @NonNull TextView tvPrice,
      @NonNull MediumTextView mediumTextThree, @NonNull TextView tvCount,
      @NonNull MediumTextView mediumTextFour, @NonNull MediumTextView mediumTextFive,
      @NonNull MediumTextView mediumTextSix, @NonNull TextView tvDuration,
      @NonNull MediumTextView mediumTextSeven, @NonNull LinearLayout tvTimeLayout,
      @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.clLayout = clLayout;
    this.constraintLayout3Layout = constraintLayout3Layout;
    this.constraintLayout4Layout = constraintLayout4Layout;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.divider = divider;
    this.magicIndicator = magicIndicator;
    this.textView14 = textView14;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.layoutTimer = layoutTimer;
    this.tvTitle = tvTitle;
    this.tvTip1 = tvTip1;
    this.mediumTextOne = mediumTextOne;
    this.mediumTextTwo = mediumTextTwo;
    this.tvPrice = tvPrice;
    this.mediumTextThree = mediumTextThree;
    this.tvCount = tvCount;
    this.mediumTextFour = mediumTextFour;
    this.mediumTextFive = mediumTextFive;
    this.mediumTextSix = mediumTextSix;
    this.tvDuration = tvDuration;
    this.mediumTextSeven = mediumTextSeven;
    this.tvTimeLayout = tvTimeLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Returns the MotionLayout typed as such, so callers can drive its transitions without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, because inflating
    // straight into parent would return parent, and bind needs the layout's own root. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_anchor_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run top to bottom, so if several ids are absent only the first, here iv_icon, is
      // named in the error.
      id = R.id.iv_icon;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // cl, constraintLayout3 and constraintLayout4 are all ConstraintLayout containers. Ids must
      // stay unique in the layout, since findViewById returns the first match in the tree.
      id = R.id.cl;
      ConstraintLayout clLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3Layout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3Layout == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4Layout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout4Layout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = (ImageView) rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // MagicIndicator is cast directly, so the layout must declare
      // net.lucode.hackware.magicindicator.MagicIndicator at this id.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = (TextView) rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = (TextView) rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = (TextView) rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutTimer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTimer == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so short generic ids such as tv
      // and tv1 resolve within this layout's tree.
      id = R.id.tv;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      // MediumTextView is the class from com.landelia.doulan.widget.view; if the layout declares a
      // plain TextView at any of the mediumText ids, the cast throws ClassCastException.
      id = R.id.mediumTextOne;
      MediumTextView mediumTextOne = (MediumTextView) rootView.findViewById(id);
      if (mediumTextOne == null) {
        break missingId;
      }

      id = R.id.mediumTextTwo;
      MediumTextView mediumTextTwo = (MediumTextView) rootView.findViewById(id);
      if (mediumTextTwo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.mediumTextThree;
      MediumTextView mediumTextThree = (MediumTextView) rootView.findViewById(id);
      if (mediumTextThree == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.mediumTextFour;
      MediumTextView mediumTextFour = (MediumTextView) rootView.findViewById(id);
      if (mediumTextFour == null) {
        break missingId;
      }

      id = R.id.mediumTextFive;
      MediumTextView mediumTextFive = (MediumTextView) rootView.findViewById(id);
      if (mediumTextFive == null) {
        break missingId;
      }

      id = R.id.mediumTextSix;
      MediumTextView mediumTextSix = (MediumTextView) rootView.findViewById(id);
      if (mediumTextSix == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.mediumTextSeven;
      MediumTextView mediumTextSeven = (MediumTextView) rootView.findViewById(id);
      if (mediumTextSeven == null) {
        break missingId;
      }

      id = R.id.tv_time_layout;
      LinearLayout tvTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (tvTimeLayout == null) {
        break missingId;
      }

      id = R.id.view14;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The MotionLayout cast expects the inflated root to be a MotionLayout, and binding any
      // other root throws ClassCastException. Arguments follow the constructor's parameter order,
      // and many neighbours share the TextView or MediumTextView type, so a swapped pair compiles
      // yet binds the wrong view.
      return new ActivityAnchorCenterBinding((MotionLayout) rootView, ivBackground, clLayout,
          constraintLayout3Layout, constraintLayout4Layout, ivAvatar, ivBadge, divider,
          magicIndicator, textView14, textView21, textView22, textView31, textView32, textView34,
          textView35, layoutTimer, tvTitle, tvTip1, mediumTextOne, mediumTextTwo, tvPrice,
          mediumTextThree, tvCount, mediumTextFour, mediumTextFive, mediumTextSix, tvDuration,
          mediumTextSeven, tvTimeLayout, viewLine, viewPager);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
