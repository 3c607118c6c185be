/*
 * Binds the list_item_sensitive_words layout, a FrameLayout root holding a delete button image and
 * a text view. The inflate overloads route through bind, which finds both children by ID, casts
 * the root to FrameLayout and builds the binding. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ListItemSensitiveWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView listItemSensitiveWordsDelBtn;

  @NonNull
  public final TextView listItemSensitiveWordsText;

  private ListItemSensitiveWordsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView listItemSensitiveWordsDelBtn,
      @NonNull TextView listItemSensitiveWordsText) {
    this.rootView = rootView;
    this.listItemSensitiveWordsDelBtn = listItemSensitiveWordsDelBtn;
    this.listItemSensitiveWordsText = listItemSensitiveWordsText;
  }

  /**
   * Unlike the RelativeLayout-rooted bindings, this one returns a FrameLayout, matching the cast
   * in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSensitiveWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSensitiveWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout parameters. Attachment is manual, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_sensitive_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSensitiveWordsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // The delete button is checked first. A layout lacking both views reports only this ID.
      id = R.id.list_item_sensitive_words_del_btn;
      ImageView listItemSensitiveWordsDelBtn = rootView.findViewById(id);
      if (listItemSensitiveWordsDelBtn == null) {
        break missingId;
      }

      id = R.id.list_item_sensitive_words_text;
      TextView listItemSensitiveWordsText = rootView.findViewById(id);
      if (listItemSensitiveWordsText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another class throws
      // ClassCastException even after both children were found.
      return new ListItemSensitiveWordsBinding((FrameLayout) rootView,
          listItemSensitiveWordsDelBtn, listItemSensitiveWordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
