package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * A view binding for the layout {@link R.layout#list_item_lable},
 * whose root is a {@link FrameLayout}.
 */
public final class ListItemLableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private ListItemLableBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_lable}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_lable}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemLableBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutParams from the parent while leaving attachment to the flag check
    // below.
    View root = inflater.inflate(R.layout.list_item_lable, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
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
  public static ListItemLableBinding bind(@NonNull View view) {
    int id;
    // With a single required view, this block either returns the binding or breaks with that one
    // ID.
    missingId: {
      TextView text = view.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // The root must be a FrameLayout; another root type causes a ClassCastException.
      return new ListItemLableBinding((FrameLayout) view, text);
    }
    // Reached only when the text view was not found, and names it in the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
