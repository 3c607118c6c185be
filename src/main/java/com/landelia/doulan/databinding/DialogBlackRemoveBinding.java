/*
 * Binds the dialog_black_remove layout, exposing a rounded avatar, three text views and two
 * divider views under a RelativeLayout root. inflate creates the tree, attaches it only when
 * asked, and passes it to bind, which also accepts a view inflated elsewhere. bind looks up six
 * IDs in order and throws NullPointerException naming the first one missing, so the constructor
 * only ever receives non-null views.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 移出黑名单弹窗布局
 */
public final class DialogBlackRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;
  @NonNull
  public final TextView titleText;
  /**
   * Holds the view with ID message_text, not subtitle_text.
   */
  @NonNull
  public final TextView subtitleText;
  /**
   * Holds the view with ID subtitle_text; code that edits the layout must keep this mapping in
   * mind.
   */
  @NonNull
  public final TextView actionText;
  /**
   * Holds the view with ID v; dividerVertical holds v1, both typed as plain View.
   */
  @NonNull
  public final View dividerHorizontal;
  @NonNull
  public final View dividerVertical;

  private DialogBlackRemoveBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText,
      @NonNull View dividerHorizontal, @NonNull View dividerVertical) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlackRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies only LayoutParams here; the actual add happens below and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_black_remove, parent, false);
    // attachToParent true requires a non-null parent, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackRemoveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id on the missing view; if
      // message_text is absent, the exception names message_text and the lookups of subtitle_text,
      // v and v1 never run.
      id = R.id.avatar_image;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.v;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.v1;
      View dividerVertical = rootView.findViewById(id);
      if (dividerVertical == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new DialogBlackRemoveBinding((RelativeLayout) rootView, avatarImage, titleText,
          subtitleText, actionText, dividerHorizontal, dividerVertical);
    }
    // The ID's resource name, not its integer value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
