/*
 * Binds the list_item_cash_type layout: four children looked up by id, plus the RelativeLayout
 * root. The root is exposed twice, as the private rootView behind getRoot and as the public root
 * field. inflate creates the tree, and bind resolves the children before building the instance.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ListItemCashTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  /**
   * Comes from the type_name id and is typed MediumTextView, so a plain TextView under that id
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final MediumTextView name;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout root;

  private ListItemCashTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull TextView count, @NonNull ImageView icon, @NonNull MediumTextView name,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.badge = badge;
    this.count = count;
    this.icon = icon;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_cash_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashTypeBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      // The field is called icon, but the id searched is type_icon, so renaming the layout id
      // means changing this line, not the field.
      id = R.id.type_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.type_name;
      MediumTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // No lookup is needed because the root is cast directly. This step cannot break out; a root
      // of another type throws ClassCastException instead.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ListItemCashTypeBinding((RelativeLayout) rootView, badge, count, icon, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
