/*
 * Binds the dialog_notice_send_gift layout, a RelativeLayout root with two nested RelativeLayouts,
 * a FrameLayout, a RoundedImageView avatar and a TextView. inflate builds the tree and delegates
 * to bind. bind resolves the five children one after another and constructs the binding only if
 * each one is found. The first missing child stops the lookups and throws a NullPointerException
 * with that child's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogNoticeSendGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView textView;

  /**
   * Looked up separately from relativeLayout, so the two fields refer to whichever views carry
   * their ids, not necessarily distinct positions.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  private DialogNoticeSendGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
      @NonNull RoundedImageView avatarImage, @NonNull TextView textView,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.textView = textView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only. addView then attaches, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id unchanged. For example, if avatar_image is absent, id
    // stays R.id.avatar_image and the last two lookups are skipped.
    missingId: {
      // Looked up by a plain int id. The view carrying it must be a RelativeLayout, or the cast
      // throws ClassCastException.
      id = 2131296733;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      // The avatar must be the library's RoundedImageView class, not a plain ImageView.
      RoundedImageView avatarImage = (RoundedImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // Looked up by a plain int id, and the view carrying it must be a TextView.
      id = 2131297769;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogNoticeSendGiftBinding((RelativeLayout) rootView, relativeLayout, frameLayout,
          avatarImage, textView, bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
