/*
 * Inflates the R.layout.dialog_chat_edit layout and bundles its root with the edit field, layouts
 * and text view found inside into one immutable holder. inflate creates the tree and calls bind.
 * bind checks ids one by one and stops at the first absent view with an exception that names it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogChatEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textView;

  private DialogChatEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout containerLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.containerLayout = containerLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached, so the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Any mismatch between the layout and these ids surfaces here at bind time, not later when a
      // field is used.
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // A raw integer id is used here rather than an R.id constant; it goes through the same
      // lookup and, if absent, the same error path as the named ids.
      id = 2131298287;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new DialogChatEditBinding((RelativeLayout) rootView, editText, relativeLayout,
          frameLayout, containerLayout, textView);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if the id
    // names no resource, and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
