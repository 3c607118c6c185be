/*
 * Binds the activity_live_pk layout to typed fields, so callers reach its views without repeated
 * lookups. Both inflate overloads inflate the layout and pass the root to bind. bind resolves each
 * required view by id and calls the private constructor only after all of them are found, so an
 * instance exists only when every view is present. The root must be a RelativeLayout, because bind
 * casts it for both the rootView and mRoot fields. The first absent view stops binding with a
 * NullPointerException that names its resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once by the constructor, so a binding holds the views that existed
 * when bind ran and does not follow later changes to the hierarchy.
 */
public final class ActivityLivePkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mRoot, because bind passes the one root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMy;

  @NonNull
  public final RelativeLayout pkContainer;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFrendBack;

  @NonNull
  public final ImageView ivFriendIcon;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivPkIcon;

  @NonNull
  public final ImageView ivRankLevel;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layout1CL;

  @NonNull
  public final ConstraintLayout layoutCL;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout mRoot;

  @NonNull
  public final MediumTextView mediumTextView;

  @NonNull
  public final MyRecyclerView mvAllList;

  @NonNull
  public final MyRecyclerView mvFriendList;

  @NonNull
  public final RoundedImageView myAvatar;

  @NonNull
  public final ConstraintLayout pkallCL;

  @NonNull
  public final ConstraintLayout pkfriendCL;

  @NonNull
  public final ConstraintLayout pkselCL;

  @NonNull
  public final RelativeLayout rvInvite;

  @NonNull
  public final RelativeLayout rvPk;

  @NonNull
  public final TextView tvApplyPk;

  @NonNull
  public final MediumTextView tvFriendTxt;

  @NonNull
  public final MediumTextView tvPkTxt;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final View view7;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private ActivityLivePkBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clMy,
      @NonNull RelativeLayout pkContainer, @NonNull LinearLayout emptyLl,
      @NonNull Guideline guideline12, @NonNull ImageView imageView, @NonNull ImageView ivFrendBack,
      @NonNull ImageView ivFriendIcon, @NonNull ImageView ivHelp, @NonNull ImageView ivPkIcon,
      @NonNull ImageView ivRankLevel, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout layout1CL, @NonNull ConstraintLayout layoutCL,
      @NonNull RelativeLayout mRoot, @NonNull MediumTextView mediumTextView,
      @NonNull MyRecyclerView mvAllList, @NonNull MyRecyclerView mvFriendList,
      @NonNull RoundedImageView myAvatar, @NonNull ConstraintLayout pkallCL,
      @NonNull ConstraintLayout pkfriendCL, @NonNull ConstraintLayout pkselCL,
      @NonNull RelativeLayout rvInvite, @NonNull RelativeLayout rvPk, @NonNull TextView tvApplyPk,
      @NonNull MediumTextView tvFriendTxt, @NonNull MediumTextView tvPkTxt,
      @NonNull TextView tvRandom, @NonNull View view7) {
    this.rootView = rootView;
    this.clMy = clMy;
    this.pkContainer = pkContainer;
    this.emptyLl = emptyLl;
    this.guideline12 = guideline12;
    this.imageView = imageView;
    this.ivFrendBack = ivFrendBack;
    this.ivFriendIcon = ivFriendIcon;
    this.ivHelp = ivHelp;
    this.ivPkIcon = ivPkIcon;
    this.ivRankLevel = ivRankLevel;
    this.ivSetting = ivSetting;
    this.layout1CL = layout1CL;
    this.layoutCL = layoutCL;
    this.mRoot = mRoot;
    this.mediumTextView = mediumTextView;
    this.mvAllList = mvAllList;
    this.mvFriendList = mvFriendList;
    this.myAvatar = myAvatar;
    this.pkallCL = pkallCL;
    this.pkfriendCL = pkfriendCL;
    this.pkselCL = pkselCL;
    this.rvInvite = rvInvite;
    this.rvPk = rvPk;
    this.tvApplyPk = tvApplyPk;
    this.tvFriendTxt = tvFriendTxt;
    this.tvPkTxt = tvPkTxt;
    this.tvRandom = tvRandom;
    this.view7 = view7;
  }

  /**
   * Satisfies ViewBinding by returning the outermost view, the one a caller hands to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays unattached.
   */
  @NonNull
  public static ActivityLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then attaches by hand if asked, so bind always runs on the same
   * root either way. Passing parent still lets the inflater build layout params that suit it. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order, and that order decides which id is reported when several
   * views are absent.
   */
  @NonNull
  public static ActivityLivePkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed check jump with one break to the shared error path
    // after it, skipping the return; id still holds the id whose lookup failed.
    missingId: {
      id = R.id.cl_my;
      ConstraintLayout clMy = rootView.findViewById(id);
      if (clMy == null) {
        break missingId;
      }

      // Literal integer ids are resolved the same way as R.id constants and, on failure, are named
      // by the same getResourceName call.
      id = 2131296734;
      RelativeLayout pkContainer = rootView.findViewById(id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.emptyLL;
      LinearLayout emptyLl = rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = 2131297174;
      // findViewById's generic result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException rather than taking the null path.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_frend_back;
      ImageView ivFrendBack = rootView.findViewById(id);
      if (ivFrendBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_icon;
      ImageView ivFriendIcon = rootView.findViewById(id);
      if (ivFriendIcon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      ImageView ivPkIcon = rootView.findViewById(id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank_level;
      ImageView ivRankLevel = rootView.findViewById(id);
      if (ivRankLevel == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout1CL;
      ConstraintLayout layout1CL = rootView.findViewById(id);
      if (layout1CL == null) {
        break missingId;
      }

      id = R.id.layoutCL;
      ConstraintLayout layoutCL = rootView.findViewById(id);
      if (layoutCL == null) {
        break missingId;
      }

      // Needs no null check because the root always exists; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout, and the later lookups never run.
      RelativeLayout mRoot = (RelativeLayout) rootView;

      id = R.id.mediumTextView;
      MediumTextView mediumTextView = rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      id = R.id.mv_all_list;
      MyRecyclerView mvAllList = rootView.findViewById(id);
      if (mvAllList == null) {
        break missingId;
      }

      id = R.id.mv_friend_list;
      MyRecyclerView mvFriendList = rootView.findViewById(id);
      if (mvFriendList == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      RoundedImageView myAvatar = rootView.findViewById(id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.pkallCL;
      ConstraintLayout pkallCL = rootView.findViewById(id);
      if (pkallCL == null) {
        break missingId;
      }

      id = R.id.pkfriendCL;
      ConstraintLayout pkfriendCL = rootView.findViewById(id);
      if (pkfriendCL == null) {
        break missingId;
      }

      id = R.id.pkselCL;
      ConstraintLayout pkselCL = rootView.findViewById(id);
      if (pkselCL == null) {
        break missingId;
      }

      id = R.id.rv_invite;
      RelativeLayout rvInvite = rootView.findViewById(id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.rv_pk;
      RelativeLayout rvPk = rootView.findViewById(id);
      if (rvPk == null) {
        break missingId;
      }

      id = R.id.tv_apply_pk;
      TextView tvApplyPk = rootView.findViewById(id);
      if (tvApplyPk == null) {
        break missingId;
      }

      id = R.id.tv_friend_txt;
      MediumTextView tvFriendTxt = rootView.findViewById(id);
      if (tvFriendTxt == null) {
        break missingId;
      }

      id = R.id.tv_pk_txt;
      MediumTextView tvPkTxt = rootView.findViewById(id);
      if (tvPkTxt == null) {
        break missingId;
      }

      id = R.id.tv_random;
      TextView tvRandom = rootView.findViewById(id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.view7;
      // Typed as a plain View, so a view of any class carrying this id passes the check.
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here for the rootView
      // field.
      return new ActivityLivePkBinding((RelativeLayout) rootView, clMy, pkContainer, emptyLl,
          guideline12, imageView, ivFrendBack, ivFriendIcon, ivHelp, ivPkIcon, ivRankLevel,
          ivSetting, layout1CL, layoutCL, mRoot, mediumTextView, mvAllList, mvFriendList, myAvatar,
          pkallCL, pkfriendCL, pkselCL, rvInvite, rvPk, tvApplyPk, tvFriendTxt, tvPkTxt, tvRandom,
          view7);
    }
    // Example: if the layout lacks emptyLL, the checks for clMy and pkContainer pass, the break
    // fires with id set to R.id.emptyLL, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
