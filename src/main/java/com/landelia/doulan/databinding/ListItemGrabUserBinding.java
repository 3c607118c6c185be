package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * A view binding for the layout {@link R.layout#list_item_grab_user},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemGrabUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListItemGrabUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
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
   * @return The new binding to the inflated {@link R.layout#list_item_grab_user}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemGrabUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_grab_user}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemGrabUserBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is decided by the flag below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.list_item_grab_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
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
  public static ListItemGrabUserBinding bind(@NonNull View view) {
    int id;
    // The first missing view breaks out of this block with its ID recorded; later views are not
    // checked.
    missingId: {
      TextView textView = view.findViewById(R.id.text_view);
      if (textView == null) {
        id = R.id.text_view;
        break missingId;
      }

      RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws a ClassCastException instead
      // of the missing-view error.
      return new ListItemGrabUserBinding((RelativeLayout) view, textView, recyclerView);
    }
    // Runs only after a break, when id holds the first missing view's ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
