/*
 * Holds typed references to the views of the fragment_k_usercenter layout, so callers need no
 * findViewById calls of their own. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each required view by id in a fixed order and hands them all to the private
 * constructor. The first id that is not found stops the lookup with a NullPointerException that
 * names it. The root must be a PullLayout, and the pullLayout field holds that same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.number.NumTextView;
import com.landelia.doulan.widget.view.user.AvatarView;

import lib.pulllayout.PullLayout;
import lib.pulllayout.extra.PullableScrollView;

/**
 * Instances come only from bind, so every public field is a view found under the same root and
 * none is null; all fields are final.
 */
public final class FragmentKUsercenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts the same object into the
   * pullLayout field.
   */
  @NonNull
  private final PullLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Looked up by R.id.cl; the field name and the id differ, so search the layout by the id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Looked up by R.id.layout_account.
   */
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout menuLayoutOne;

  @NonNull
  public final LinearLayout menuLayoutTwo;

  @NonNull
  public final LinearLayout menuLayoutThree;

  @NonNull
  public final LinearLayout menuLayoutFour;

  /**
   * Looked up by R.id.ll.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PullableScrollView scrollView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the very view
   * getRoot returns.
   */
  @NonNull
  public final PullLayout pullLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView costTipText;

  @NonNull
  public final TextView phoneText;

  /**
   * Looked up by R.id.tv_fans, not by an id matching the field name.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Looked up by R.id.tv_haomapre.
   */
  @NonNull
  public final TextView haoMaText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MediumTextView nicknameText;

  @NonNull
  public final TextView balanceText;

  /**
   * Looked up by R.id.tv_num and typed as NumTextView, so that id must carry that class in the
   * layout.
   */
  @NonNull
  public final NumTextView numberText;

  /**
   * Looked up by R.id.tv_zuan_tip.
   */
  @NonNull
  public final TextView extraText;

  /**
   * Only bind calls this, after checking each view, so every argument is non-null. Many arguments
   * share a type, so a reordering would still compile but put views into the wrong fields; keep
   * the order in step with the call in bind.
   */
  private FragmentKUsercenterBinding(@NonNull PullLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout accountLayout, @NonNull ImageView copyIcon,
      @NonNull GenderView genderView, @NonNull ImageView liveIcon, @NonNull ImageView userIcon,
      @NonNull LinearLayout menuLayoutOne, @NonNull LinearLayout menuLayoutTwo,
      @NonNull LinearLayout menuLayoutThree, @NonNull LinearLayout menuLayoutFour,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull PullableScrollView scrollView, @NonNull PullLayout pullLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull MyRecyclerView recyclerView,
      @NonNull LinearLayout tipLayout, @NonNull TextView costTipText, @NonNull TextView phoneText,
      @NonNull TextView valueText, @NonNull TextView haoMaText, @NonNull TextView priceText,
      @NonNull MediumTextView nicknameText, @NonNull TextView balanceText,
      @NonNull NumTextView numberText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.accountLayout = accountLayout;
    this.copyIcon = copyIcon;
    this.genderView = genderView;
    this.liveIcon = liveIcon;
    this.userIcon = userIcon;
    this.menuLayoutOne = menuLayoutOne;
    this.menuLayoutTwo = menuLayoutTwo;
    this.menuLayoutThree = menuLayoutThree;
    this.menuLayoutFour = menuLayoutFour;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.pullLayout = pullLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.tipLayout = tipLayout;
    this.costTipText = costTipText;
    this.phoneText = phoneText;
    this.valueText = valueText;
    this.haoMaText = haoMaText;
    this.priceText = priceText;
    this.nicknameText = nicknameText;
    this.balanceText = balanceText;
    this.numberText = numberText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public PullLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until something adds
   * it to one.
   */
  @NonNull
  public static FragmentKUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater builds the root's layout params from that parent without
   * attaching it; attaching happens here through addView instead. attachToParent true therefore
   * needs a non-null parent, or addView is called on null.
   */
  @NonNull
  public static FragmentKUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_k_usercenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit anywhere in that
   * tree. The lookups run in a fixed order, and only the first null is reported. For example, if
   * every view exists except R.id.iv_copy, id still holds R.id.iv_copy when the block is left, and
   * the exception names that id.
   */
  @NonNull
  public static FragmentKUsercenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findViewById takes its target type from the local variable. A view with this id but of
      // another class throws ClassCastException here instead of being reported as missing.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_account;
      LinearLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.menuLayoutOne;
      LinearLayout menuLayoutOne = rootView.findViewById(id);
      if (menuLayoutOne == null) {
        break missingId;
      }

      id = R.id.menuLayoutTwo;
      LinearLayout menuLayoutTwo = rootView.findViewById(id);
      if (menuLayoutTwo == null) {
        break missingId;
      }

      id = R.id.menuLayoutThree;
      LinearLayout menuLayoutThree = rootView.findViewById(id);
      if (menuLayoutThree == null) {
        break missingId;
      }

      id = R.id.menuLayoutFour;
      LinearLayout menuLayoutFour = rootView.findViewById(id);
      if (menuLayoutFour == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      PullableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a PullLayout throws ClassCastException
      // here, but only once every view up to scrollView has been found; otherwise the missing-view
      // exception comes first.
      PullLayout pullLayout = (PullLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_costtip;
      TextView costTipText = rootView.findViewById(id);
      if (costTipText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_haomapre;
      TextView haoMaText = rootView.findViewById(id);
      if (haoMaText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MediumTextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      NumTextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_zuan_tip;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      // Casts rootView again for the private root, so getRoot and the pullLayout field refer to
      // one object.
      return new FragmentKUsercenterBinding((PullLayout) rootView, avatarView, containerLayout,
          headerLayout, infoLayout, accountLayout, copyIcon, genderView, liveIcon, userIcon,
          menuLayoutOne, menuLayoutTwo, menuLayoutThree, menuLayoutFour, contentLayout, bottomLayout,
          scrollView, pullLayout, relativeLayout, recyclerView, tipLayout, costTipText, phoneText,
          valueText, haoMaText, priceText, nicknameText, balanceText, numberText, extraText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
