/*
 * Binds the views of the layout_mix_roomuser layout to typed, final fields so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required id under that root in a fixed order. It then either returns
 * a binding holding all of them or throws, naming the first id it could not find. The root must be
 * a RelativeLayout, and container refers to that same root object rather than to a child.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import lib.pulllayout.PullLayout;

/**
 * Each instance holds references into one inflated tree. The fields are set once in the
 * constructor and never reassigned, so a new tree needs a new binding.
 */
public final class LayoutMixRoomuserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final View shouhuLine;

  @NonNull
  public final View userLine;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PullLayout pullView;

  @NonNull
  public final MyRecyclerView shouhuList;

  @NonNull
  public final MyRecyclerView userList;

  @NonNull
  public final LinearLayout shouhuHelpLayout;

  @NonNull
  public final LinearLayout shouhuListLayout;

  /**
   * Filled from the view with id tv_.
   */
  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView balanceNameText;

  @NonNull
  public final TextView kaishouhuText;

  @NonNull
  public final TextView shouhuListText;

  /**
   * Filled from the view with id tv_shouhulisttip.
   */
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView userListText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutMixRoomuserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout balanceLayout, @NonNull ImageView emptyImage,
      @NonNull View shouhuLine, @NonNull View userLine, @NonNull RelativeLayout container,
      @NonNull PullLayout pullView, @NonNull MyRecyclerView shouhuList,
      @NonNull MyRecyclerView userList, @NonNull LinearLayout shouhuHelpLayout,
      @NonNull LinearLayout shouhuListLayout, @NonNull TextView topText,
      @NonNull TextView balanceNameText, @NonNull TextView kaishouhuText,
      @NonNull TextView shouhuListText, @NonNull TextView bottomText,
      @NonNull TextView userListText) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.emptyImage = emptyImage;
    this.shouhuLine = shouhuLine;
    this.userLine = userLine;
    this.container = container;
    this.pullView = pullView;
    this.shouhuList = shouhuList;
    this.userList = userList;
    this.shouhuHelpLayout = shouhuHelpLayout;
    this.shouhuListLayout = shouhuListLayout;
    this.topText = topText;
    this.balanceNameText = balanceNameText;
    this.kaishouhuText = kaishouhuText;
    this.shouhuListText = shouhuListText;
    this.bottomText = bottomText;
    this.userListText = userListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixRoomuserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixRoomuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then adds
    // the root by hand if asked. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_mix_roomuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold every id below and must itself be a RelativeLayout, or the casts in this
   * method throw ClassCastException.
   */
  @NonNull
  public static LayoutMixRoomuserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block on null, so
    // after the block id names the first missing view. For example, if balanceLL is found but
    // iv_empty is not, the break leaves id equal to R.id.iv_empty and the later lookups never run.
    missingId: {
      id = R.id.balanceLL;
      LinearLayout balanceLayout = rootView.findViewById(R.id.balanceLL);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(R.id.iv_empty);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.line_shouhulist;
      View shouhuLine = rootView.findViewById(R.id.line_shouhulist);
      if (shouhuLine == null) {
        break missingId;
      }

      id = R.id.line_userlist;
      View userLine = rootView.findViewById(R.id.line_userlist);
      if (userLine == null) {
        break missingId;
      }

      // Cast without a lookup and without updating id. If rootView is not a RelativeLayout, this
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pullView_user;
      PullLayout pullView = rootView.findViewById(R.id.pullView_user);
      if (pullView == null) {
        break missingId;
      }

      id = R.id.rv_shouhulist;
      MyRecyclerView shouhuList = rootView.findViewById(R.id.rv_shouhulist);
      if (shouhuList == null) {
        break missingId;
      }

      id = R.id.rv_userlist;
      MyRecyclerView userList = rootView.findViewById(R.id.rv_userlist);
      if (userList == null) {
        break missingId;
      }

      id = R.id.shouhuhelpLL;
      LinearLayout shouhuHelpLayout = rootView.findViewById(R.id.shouhuhelpLL);
      if (shouhuHelpLayout == null) {
        break missingId;
      }

      id = R.id.shouhulistLL;
      LinearLayout shouhuListLayout = rootView.findViewById(R.id.shouhulistLL);
      if (shouhuListLayout == null) {
        break missingId;
      }

      id = R.id.tv_;
      TextView topText = rootView.findViewById(R.id.tv_);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_balancename;
      TextView balanceNameText = rootView.findViewById(R.id.tv_balancename);
      if (balanceNameText == null) {
        break missingId;
      }

      id = R.id.tv_kaishouhu;
      TextView kaishouhuText = rootView.findViewById(R.id.tv_kaishouhu);
      if (kaishouhuText == null) {
        break missingId;
      }

      id = R.id.tv_shouhulist;
      TextView shouhuListText = rootView.findViewById(R.id.tv_shouhulist);
      if (shouhuListText == null) {
        break missingId;
      }

      id = R.id.tv_shouhulisttip;
      TextView bottomText = rootView.findViewById(R.id.tv_shouhulisttip);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_userlist;
      TextView userListText = rootView.findViewById(R.id.tv_userlist);
      if (userListText == null) {
        break missingId;
      }

      return new LayoutMixRoomuserBinding((RelativeLayout) rootView, balanceLayout, emptyImage,
          shouhuLine, userLine, container, pullView, shouhuList, userList, shouhuHelpLayout,
          shouhuListLayout, topText, balanceNameText, kaishouhuText, shouhuListText, bottomText,
          userListText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
