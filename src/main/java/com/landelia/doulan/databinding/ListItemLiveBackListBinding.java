package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.BlackStatusView;
import com.landelia.doulan.widget.view.user.SummaryView;

/**
 * A view binding for the layout {@link R.layout#list_item_live_back_list},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemLiveBackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BlackStatusView statusView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SummaryView summary;

  @NonNull
  public final TextView type;

  private ListItemLiveBackListBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatar, @NonNull BlackStatusView statusView, @NonNull TextView title,
      @NonNull SummaryView summary, @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.statusView = statusView;
    this.title = title;
    this.summary = summary;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_live_back_list}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemLiveBackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_live_back_list}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemLiveBackListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps parent-derived LayoutParams and the binding
    // wraps the item root.
    View root = inflater.inflate(R.layout.list_item_live_back_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given {@code view} to the fields of a new binding.
   *
   * @param view The root view to bind.
   * @return The new binding to the given {@code view}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ListItemLiveBackListBinding bind(@NonNull View view) {
    int id;
    // The first missing view ends the search with its ID; views after it in this order are not
    // checked.
    missingId: {
      AvatarView avatar = view.findViewById(R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      // The layout ID differs from the field name, so both must stay in step when either is
      // renamed.
      BlackStatusView statusView = view.findViewById(R.id.iv_status);
      if (statusView == null) {
        id = R.id.iv_status;
        break missingId;
      }

      TextView title = view.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The layout ID is spelled differently from the field and must be matched exactly here.
      SummaryView summary = view.findViewById(R.id.tv_sumary);
      if (summary == null) {
        id = R.id.tv_sumary;
        break missingId;
      }

      TextView type = view.findViewById(R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException.
      return new ListItemLiveBackListBinding((RelativeLayout) view, avatar, statusView, title,
          summary, type);
    }
    // Reached only on a missing view; reports its resource name instead of the numeric ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
