/*
 * Binds the fragment_fymily_invitation_all_details layout, a LinearLayout root holding a
 * background image, a content LinearLayout, three title containers, a rounded recommend image, a
 * RecyclerView, a SmartRefreshLayout, a ShadowLayout and six TextViews. bind looks up the fifteen
 * children in the same order as the fields are declared and returns a binding only when every one
 * is found. The first null lookup ends the search and throws a NullPointerException naming that
 * id. The inflate overloads create the view tree and always pass it through bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final and set once in the private constructor, so a binding's references
 * never change after bind returns.
 */
public final class FragmentFymilyInvitationAllDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spaceBackground;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * titleLayout1 is a RelativeLayout while titleLayout2 and titleLayout3 are LinearLayouts; the
   * field types must match the view classes in the layout, since findViewById's generic result is
   * cast on assignment and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout titleLayout1;

  @NonNull
  public final LinearLayout titleLayout2;

  @NonNull
  public final LinearLayout titleLayout3;

  @NonNull
  public final RoundedImageView recommendImage;

  /**
   * Holds the view with id invitation_recycler_view, not recycler_view, and refreshLayout likewise
   * uses invitation_refresh_layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  private FragmentFymilyInvitationAllDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spaceBackground, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout titleLayout1, @NonNull LinearLayout titleLayout2,
      @NonNull LinearLayout titleLayout3, @NonNull RoundedImageView recommendImage,
      @NonNull RecyclerView recyclerView, @NonNull ShadowLayout shadowLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.spaceBackground = spaceBackground;
    this.contentLayout = contentLayout;
    this.titleLayout1 = titleLayout1;
    this.titleLayout2 = titleLayout2;
    this.titleLayout3 = titleLayout3;
    this.recommendImage = recommendImage;
    this.recyclerView = recyclerView;
    this.shadowLayout = shadowLayout;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFymilyInvitationAllDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so parent only supplies layout params; addView runs when
   * attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static FragmentFymilyInvitationAllDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fymily_invitation_all_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFymilyInvitationAllDetailsBinding bind(@NonNull View rootView) {
    // id always carries the id of the lookup in progress, so when a break leaves the block the
    // error can name it; for example, if only invitation_text_six is missing, fourteen lookups
    // succeed and the message names invitation_text_six.
    int id;
    missingId: {
      id = R.id.iv_space_bg;
      ImageView spaceBackground = rootView.findViewById(id);
      if (spaceBackground == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout1;
      RelativeLayout titleLayout1 = rootView.findViewById(id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_title_layout2;
      LinearLayout titleLayout2 = rootView.findViewById(id);
      if (titleLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_title_layout3;
      LinearLayout titleLayout3 = rootView.findViewById(id);
      if (titleLayout3 == null) {
        break missingId;
      }

      id = R.id.recommend_image;
      RoundedImageView recommendImage = rootView.findViewById(id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.invitation_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.invitation_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The six text views are fetched in order one to six, so if several are missing, the
      // lowest-numbered one is reported.
      id = R.id.invitation_text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.invitation_text_two;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.invitation_text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.invitation_text_four;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.invitation_text_five;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.invitation_text_six;
      TextView textSix = rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new FragmentFymilyInvitationAllDetailsBinding((LinearLayout) rootView, spaceBackground,
          contentLayout, titleLayout1, titleLayout2, titleLayout3, recommendImage, recyclerView,
          shadowLayout, refreshLayout, textOne, textTwo, textThree, textFour, textFive, textSix);
    }
    // Reached only through a break; getResourceName converts the stored numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
