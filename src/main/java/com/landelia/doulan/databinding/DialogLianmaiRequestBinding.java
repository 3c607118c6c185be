/*
 * Binds dialog_lianmai_request: a LinearLayout root with a GenderView, an XfermodeImageView, a
 * LevelView and three TextViews. The path runs from inflate to bind to the private constructor.
 * bind checks all six ids in order and throws a NullPointerException naming the first missing one,
 * so callers never receive a binding with a null field.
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
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.LevelView;

import lib.shapeview.xfer.XfermodeImageView;

public final class DialogLianmaiRequestBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; the cast happens in bind after every lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final XfermodeImageView headImage;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView yesText;

  /**
   * Called only from bind once all six views are found.
   */
  private DialogLianmaiRequestBinding(@NonNull LinearLayout rootView,
      @NonNull GenderView genderView, @NonNull XfermodeImageView headImage,
      @NonNull LevelView levelView, @NonNull TextView cancelText, @NonNull TextView messageText,
      @NonNull TextView yesText) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.headImage = headImage;
    this.levelView = levelView;
    this.cancelText = cancelText;
    this.messageText = messageText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLianmaiRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent, so a null parent is usable only with
   * false.
   */
  @NonNull
  public static DialogLianmaiRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lianmai_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLianmaiRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The R.id lookups and the numeric ones follow the same pattern: record the id, search, break
    // on null.
    missingId: {
      id = R.id.gv_gender;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      XfermodeImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.lv_level;
      LevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      // This int is bound as feeText in the profit transfer binding. Here it is the cancel view,
      // so the meaning of an id depends on the layout being bound.
      id = 2131298996;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // Bound as balanceText in the profit transfer binding and as cancelText in the apply-confirm
      // binding; here it holds the message.
      id = 2131299013;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new DialogLianmaiRequestBinding((LinearLayout) rootView, genderView, headImage,
          levelView, cancelText, messageText, yesText);
    }
    // The missing int becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
