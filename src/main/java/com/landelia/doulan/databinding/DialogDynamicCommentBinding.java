/*
 * Exposes the eleven views of the dialog_dynamic_comment layout as typed final fields, among them
 * an AvatarView, an EditText, a MyRecyclerView and several TextViews. inflate builds the tree, and
 * bind resolves each child by id in a fixed order, stopping at the first failure with a
 * NullPointerException naming that id. Ten fields come from lookups; container is the root itself,
 * so container and getRoot() are one object. A binding therefore exists only when every listed
 * view was found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class DialogDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, not a separate child; changes made through either field affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView cancelText;

  private DialogDynamicCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout commentLayout,
      @NonNull LinearLayout contentLayout, @NonNull EditText commentInput, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull MyRecyclerView recyclerView,
      @NonNull LinearLayout bottomLayout, @NonNull View divider, @NonNull TextView sendText,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentLayout = commentLayout;
    this.contentLayout = contentLayout;
    this.commentInput = commentInput;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.sendText = sendText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dynamic_comment, parent, false);
    // With attachToParent true the root is added here, and a null parent would fail on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicCommentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so leaving this block by break always carries the id of the
    // view that was missing.
    missingId: {
      id = R.id.avatarViewMin;
      // The assignment casts the found view to AvatarView; a different class under this id throws
      // ClassCastException instead of breaking out.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.commentRL;
      ConstraintLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }
      id = 2131296768;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = 2131296798;
      EditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first five views were found, and before the list lookup
      // runs.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = 2131298156;
      MyRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = 2131298385;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = 2131298613;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = 2131299077;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }
      id = 2131299200;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast again for the rootView
      // field, and this cast matches the earlier one.
      return new DialogDynamicCommentBinding((ConstraintLayout) rootView, avatarView, commentLayout,
          contentLayout, commentInput, icon, container, recyclerView, bottomLayout, divider,
          sendText, cancelText);
    }
    // getResourceName converts the failing id to its resource name, so the message names the
    // layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
