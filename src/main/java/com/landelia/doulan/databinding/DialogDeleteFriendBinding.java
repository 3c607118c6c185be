/*
 * Binds the dialog_delete_friend layout to two typed TextView fields plus its LinearLayout root.
 * inflate creates the tree, and bind resolves each child by id, returning the binding or throwing
 * with the resource name of the first child not found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogDeleteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView yesText;

  private DialogDeleteFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView yesText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_friend, parent, false);
    // attachToParent true needs a non-null parent, because the root is added here rather than by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both views are
      // missing, only this first one appears in the exception.
      id = 2131299013;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.tv_yes;
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Both children must already have
      // been found to get here.
      return new DialogDeleteFriendBinding((LinearLayout) rootView, firstText, yesText);
    }
    // id still holds whichever lookup broke out of the block, and that becomes the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
