/*
 * Binds the dialog_anchor_fans_group layout to nine views under a RelativeLayout root, among them
 * a TabLayout, a ViewPager and a RoundedImageView. bind resolves each id in turn and throws with
 * the first missing id's resource name. inflate creates the tree, optionally adds it to a parent,
 * and routes it through bind. The holder's fields are final, so a new tree needs a new bind call.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAnchorFansGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame_container;

  /**
   * live_container holds the view found under dialog_container, not an id named after the field.
   */
  @NonNull
  public final RelativeLayout live_container;

  @NonNull
  public final LinearLayout llRenameContainer;

  @NonNull
  public final TextView tvFamilyLiveName;

  @NonNull
  public final LinearLayout viewFansGroupRuleContainer;

  @NonNull
  public final RoundedImageView viewFansHeader;

  @NonNull
  public final TextView viewFansNickName;

  @NonNull
  public final TabLayout viewFansTab;

  @NonNull
  public final ViewPager viewFansViewPager;

  private DialogAnchorFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frame_container, @NonNull RelativeLayout live_container,
      @NonNull LinearLayout llRenameContainer, @NonNull TextView tvFamilyLiveName,
      @NonNull LinearLayout viewFansGroupRuleContainer, @NonNull RoundedImageView viewFansHeader,
      @NonNull TextView viewFansNickName, @NonNull TabLayout viewFansTab,
      @NonNull ViewPager viewFansViewPager) {
    this.rootView = rootView;
    this.frame_container = frame_container;
    this.live_container = live_container;
    this.llRenameContainer = llRenameContainer;
    this.tvFamilyLiveName = tvFamilyLiveName;
    this.viewFansGroupRuleContainer = viewFansGroupRuleContainer;
    this.viewFansHeader = viewFansHeader;
    this.viewFansNickName = viewFansNickName;
    this.viewFansTab = viewFansTab;
    this.viewFansViewPager = viewFansViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_anchor_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorFansGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in alphabetical id order. For example, a layout missing both anchor_fans_tab
    // and frame_container reports anchor_fans_tab.
    missingId: {
      id = R.id.anchor_fans_fans_rule_btn;
      // viewFansGroupRuleContainer is a LinearLayout read from anchor_fans_fans_rule_btn, and
      // llRenameContainer comes from anchor_fans_group_rename_btn. Neither field name follows its
      // id.
      LinearLayout viewFansGroupRuleContainer = rootView.findViewById(id);
      if (viewFansGroupRuleContainer == null) {
        break missingId;
      }

      id = R.id.anchor_fans_group_name;
      TextView tvFamilyLiveName = rootView.findViewById(id);
      if (tvFamilyLiveName == null) {
        break missingId;
      }

      id = R.id.anchor_fans_group_rename_btn;
      LinearLayout llRenameContainer = rootView.findViewById(id);
      if (llRenameContainer == null) {
        break missingId;
      }

      id = R.id.anchor_fans_header;
      // The view under anchor_fans_header must be a RoundedImageView or a subclass. A plain
      // ImageView there passes the null check path's lookup but fails the implicit cast with
      // ClassCastException.
      RoundedImageView viewFansHeader = rootView.findViewById(id);
      if (viewFansHeader == null) {
        break missingId;
      }

      id = R.id.anchor_fans_nick_name;
      TextView viewFansNickName = rootView.findViewById(id);
      if (viewFansNickName == null) {
        break missingId;
      }

      id = R.id.anchor_fans_tab;
      TabLayout viewFansTab = rootView.findViewById(id);
      if (viewFansTab == null) {
        break missingId;
      }

      id = R.id.anchor_fans_view_pager;
      // viewFansTab and viewFansViewPager are only looked up here. Nothing in this binding links
      // the tabs to the pager.
      ViewPager viewFansViewPager = rootView.findViewById(id);
      if (viewFansViewPager == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      RelativeLayout live_container = rootView.findViewById(id);
      if (live_container == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frame_container = rootView.findViewById(id);
      if (frame_container == null) {
        break missingId;
      }

      // Arguments follow the field order, not the lookup order, so several same-typed TextView and
      // LinearLayout parameters sit next to each other and must not be swapped.
      return new DialogAnchorFansGroupBinding((RelativeLayout) rootView, frame_container,
          live_container, llRenameContainer, tvFamilyLiveName, viewFansGroupRuleContainer,
          viewFansHeader, viewFansNickName, viewFansTab, viewFansViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
