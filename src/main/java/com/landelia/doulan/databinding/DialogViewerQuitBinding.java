/*
 * Binds the dialog_viewer_quit layout: a RelativeLayout root with a RoundedImageView header image,
 * a text view and three RelativeLayout containers. The inflate overloads build the tree and pass
 * it to bind. bind requires all five children and throws, naming the first absent id; otherwise it
 * builds a binding whose final fields refer to those views for its whole life.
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

public final class DialogViewerQuitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView commonDialogHeaderImg;

  /**
   * Held as a RelativeLayout here, whereas DialogUserRemarkBinding holds its dialogPlaceholder as
   * a FrameLayout; the type demanded comes from the assignment in bind.
   */
  @NonNull
  public final RelativeLayout dialogPlaceholder;

  @NonNull
  public final RelativeLayout focuseNoticeLayout;

  @NonNull
  public final TextView focuseNoticeText;

  @NonNull
  public final RelativeLayout isFansBtn;

  private DialogViewerQuitBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView commonDialogHeaderImg,
      @NonNull RelativeLayout dialogPlaceholder,
      @NonNull RelativeLayout focuseNoticeLayout, @NonNull TextView focuseNoticeText,
      @NonNull RelativeLayout isFansBtn) {
    this.rootView = rootView;
    this.commonDialogHeaderImg = commonDialogHeaderImg;
    this.dialogPlaceholder = dialogPlaceholder;
    this.focuseNoticeLayout = focuseNoticeLayout;
    this.focuseNoticeText = focuseNoticeText;
    this.isFansBtn = isFansBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewerQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewerQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_viewer_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewerQuitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296631;
      // dialogPlaceholder is found before commonDialogHeaderImg although the constructor takes
      // them the other way round; only the reported id depends on this order.
      RelativeLayout dialogPlaceholder = rootView.findViewById(id);
      if (dialogPlaceholder == null) {
        break missingId;
      }

      // The header image must be a RoundedImageView; a plain ImageView under this id would throw
      // ClassCastException at the assignment.
      id = R.id.common_dialog_header_img;
      RoundedImageView commonDialogHeaderImg = rootView.findViewById(id);
      if (commonDialogHeaderImg == null) {
        break missingId;
      }

      id = 2131296636;
      RelativeLayout focuseNoticeLayout = rootView.findViewById(id);
      if (focuseNoticeLayout == null) {
        break missingId;
      }

      id = R.id.focuse_notice_text;
      TextView focuseNoticeText = rootView.findViewById(id);
      if (focuseNoticeText == null) {
        break missingId;
      }

      id = R.id.is_fans_btn;
      RelativeLayout isFansBtn = rootView.findViewById(id);
      if (isFansBtn == null) {
        break missingId;
      }

      // commonDialogHeaderImg and dialogPlaceholder differ in type, so swapping them would not
      // compile. The three RelativeLayout arguments (dialogPlaceholder, focuseNoticeLayout,
      // isFansBtn) could be swapped silently.
      return new DialogViewerQuitBinding((RelativeLayout) rootView, commonDialogHeaderImg, dialogPlaceholder,
          focuseNoticeLayout, focuseNoticeText, isFansBtn);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
