/*
 * Binds the dialog_my_fans_group layout, exposing fourteen public child references plus the
 * RelativeLayout root through getRoot. inflate builds the tree and passes it to bind. bind
 * resolves views one by one and returns a binding only when every lookup succeeds, and the first
 * miss jumps to a NullPointerException naming that id. contentLayout is not looked up at all: it
 * is the root itself cast to RelativeLayout, so contentLayout and getRoot() return the same
 * object. The level TextViews and NumberProgressBar are held side by side for callers to fill.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.progressbar.number.NumberProgressBar;

public final class DialogMyFansGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout fansGroupTopImgLayout;

  @NonNull
  public final ImageView joinFansMembersImage;

  @NonNull
  public final ImageView myFansGroupMoreButton;

  @NonNull
  public final NumberProgressBar myFansLevelProgress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same instance as rootView, because bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView fansGroupInfo;

  @NonNull
  public final TextView myFansEndLevel;

  @NonNull
  public final TextView myFansGroupName;

  @NonNull
  public final TextView myFansLightButton;

  @NonNull
  public final TextView myFansPrivilegeButton;

  @NonNull
  public final TextView myFansStartLevel;

  /**
   * bind passes the same root object as both the first argument and the contentLayout argument.
   */
  private DialogMyFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout fansGroupTopImgLayout, @NonNull ImageView joinFansMembersImage,
      @NonNull ImageView myFansGroupMoreButton, @NonNull NumberProgressBar myFansLevelProgress,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView fansGroupInfo, @NonNull TextView myFansEndLevel,
      @NonNull TextView myFansGroupName, @NonNull TextView myFansLightButton,
      @NonNull TextView myFansPrivilegeButton, @NonNull TextView myFansStartLevel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.fansGroupTopImgLayout = fansGroupTopImgLayout;
    this.joinFansMembersImage = joinFansMembersImage;
    this.myFansGroupMoreButton = myFansGroupMoreButton;
    this.myFansLevelProgress = myFansLevelProgress;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.fansGroupInfo = fansGroupInfo;
    this.myFansEndLevel = myFansEndLevel;
    this.myFansGroupName = myFansGroupName;
    this.myFansLightButton = myFansLightButton;
    this.myFansPrivilegeButton = myFansPrivilegeButton;
    this.myFansStartLevel = myFansStartLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attachment is left to addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed and skips every later lookup. For example, if
    // progress_my_fans_level is absent, the recyclerView and all six TextView lookups never run,
    // and the message names progress_my_fans_level.
    missingId: {
      // Looked up by a plain int id. The view carrying it must be a LinearLayout, or the cast
      // throws ClassCastException instead of the missing-id exception.
      id = 2131296733;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fans_group_top_img_layout;
      RelativeLayout fansGroupTopImgLayout = (RelativeLayout) rootView.findViewById(id);
      if (fansGroupTopImgLayout == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_members;
      ImageView joinFansMembersImage = (ImageView) rootView.findViewById(id);
      if (joinFansMembersImage == null) {
        break missingId;
      }

      id = R.id.iv_my_fans_group_more_btn;
      ImageView myFansGroupMoreButton = (ImageView) rootView.findViewById(id);
      if (myFansGroupMoreButton == null) {
        break missingId;
      }

      id = R.id.progress_my_fans_level;
      // The view under this id must be the library's NumberProgressBar class, not a plain
      // ProgressBar, for the cast to succeed.
      NumberProgressBar myFansLevelProgress = (NumberProgressBar) rootView.findViewById(id);
      if (myFansLevelProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root itself becomes contentLayout. Because this
      // cast runs only after the seven earlier lookups succeed, a root that is not a
      // RelativeLayout surfaces as ClassCastException at this step.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_fans_group_info;
      TextView fansGroupInfo = (TextView) rootView.findViewById(id);
      if (fansGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_end_level;
      TextView myFansEndLevel = (TextView) rootView.findViewById(id);
      if (myFansEndLevel == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_group_name;
      TextView myFansGroupName = (TextView) rootView.findViewById(id);
      if (myFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_light_btn;
      TextView myFansLightButton = (TextView) rootView.findViewById(id);
      if (myFansLightButton == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_myprivilage_btn;
      TextView myFansPrivilegeButton = (TextView) rootView.findViewById(id);
      if (myFansPrivilegeButton == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_start_level;
      TextView myFansStartLevel = (TextView) rootView.findViewById(id);
      if (myFansStartLevel == null) {
        break missingId;
      }

      // contentLayout fills both the rootView slot and the contentLayout slot.
      return new DialogMyFansGroupBinding(contentLayout, linearLayout, frameLayout,
          fansGroupTopImgLayout, joinFansMembersImage, myFansGroupMoreButton, myFansLevelProgress,
          recyclerView, contentLayout, fansGroupInfo, myFansEndLevel, myFansGroupName,
          myFansLightButton, myFansPrivilegeButton, myFansStartLevel);
    }
    // Reached only through a break. getResourceName resolves id into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
