/*
 * Wraps the dialog_delete_publishpic layout in an object holding its LinearLayout root and two
 * TextViews. It resolves the same two ids as the delete-friend binding above. inflate builds the
 * tree, and bind either returns the populated binding or throws naming the first id without a
 * matching view.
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

public final class DialogDeletePublishpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView yesText;

  private DialogDeletePublishpicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView yesText) {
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
  public static DialogDeletePublishpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletePublishpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_publishpic, parent, false);
    // Attaching happens only through this explicit call, so a null parent with attachToParent true
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletePublishpicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording id before the search lets the code after the labeled block report exactly this
      // view if it is absent.
      id = 2131299013;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.tv_yes;
      // The result must be a TextView; a view of another class under tv_yes throws
      // ClassCastException on assignment.
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogDeletePublishpicBinding((LinearLayout) rootView, firstText, yesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
