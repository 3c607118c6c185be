/*
 * Binds the item_violation_record layout: a RelativeLayout root holding a LinearLayout, three text
 * views and a plain view. The inflate overloads build the view tree and then delegate to bind.
 * bind looks up each child in a fixed order and stops at the first one it cannot find, so the
 * exception names only that id. The returned object exposes the children as final public fields
 * for the caller to fill in.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemViolationRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind casts the root rather than looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView punishText;

  @NonNull
  public final TextView violationStatusText;

  @NonNull
  public final TextView violationText;

  @NonNull
  public final View v1;

  private ItemViolationRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout layout, @NonNull TextView punishText,
      @NonNull TextView violationStatusText, @NonNull TextView violationText, @NonNull View v1) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.punishText = punishText;
    this.violationStatusText = violationStatusText;
    this.violationText = violationText;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViolationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViolationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_violation_record, parent, false);
    // With attachToParent true, parent must not be null. The view is added after inflation so that
    // inflate uses parent only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViolationRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutLL1;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the container. A root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_punish;
      TextView punishText = (TextView) rootView.findViewById(id);
      if (punishText == null) {
        break missingId;
      }

      id = R.id.tv_violation;
      TextView violationText = (TextView) rootView.findViewById(id);
      if (violationText == null) {
        break missingId;
      }

      id = R.id.tv_violation_status;
      TextView violationStatusText = (TextView) rootView.findViewById(id);
      if (violationStatusText == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // Arguments follow constructor order, which differs from lookup order: violationStatusText
      // is passed before violationText.
      return new ItemViolationRecordBinding((RelativeLayout) rootView, container, layout,
          punishText, violationStatusText, violationText, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
