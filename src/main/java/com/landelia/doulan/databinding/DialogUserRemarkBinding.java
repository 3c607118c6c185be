/*
 * Holds typed references to the twelve required child views of the dialog_user_remark layout and
 * to its RelativeLayout root, so callers can reach those views without their own lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind is the only path to the private
 * constructor: it looks up each child in a fixed order and either returns a fully populated
 * binding or throws at the first id it cannot find. Every field is final and set once, so a
 * binding keeps pointing at the same views for as long as it is held.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogUserRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionlayout;

  @NonNull
  public final LinearLayout dialogContentLayout;

  @NonNull
  public final FrameLayout dialogPlaceholder;

  @NonNull
  public final RelativeLayout bodyButtons;

  @NonNull
  public final TextView dialogContentText;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogContentTitle;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RelativeLayout remarkLayout;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView dialogRight;

  @NonNull
  public final TextView remarkText;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogUserRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionlayout, @NonNull LinearLayout dialogContentLayout,
      @NonNull FrameLayout dialogPlaceholder, @NonNull RelativeLayout bodyButtons,
      @NonNull TextView dialogContentText, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogContentTitle, @NonNull RelativeLayout inputLayout,
      @NonNull RelativeLayout remarkLayout, @NonNull RelativeLayout optionLayout,
      @NonNull TextView dialogRight, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.actionlayout = actionlayout;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogPlaceholder = dialogPlaceholder;
    this.bodyButtons = bodyButtons;
    this.dialogContentText = dialogContentText;
    this.dialogLayout = dialogLayout;
    this.dialogContentTitle = dialogContentTitle;
    this.inputLayout = inputLayout;
    this.remarkLayout = remarkLayout;
    this.optionLayout = optionLayout;
    this.dialogRight = dialogRight;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received, so changes made through it show in the
    // dialog itself.
    return rootView;
  }

  @NonNull
  public static DialogUserRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no parent to resolve against and
    // nothing is attached; the caller must add getRoot() wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // always left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296631;
      // findViewById infers its type from the assignment, so a view with this id but of another
      // class fails here with ClassCastException rather than coming back as null.
      RelativeLayout actionlayout = rootView.findViewById(id);
      if (actionlayout == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout dialogContentLayout = rootView.findViewById(id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout dialogPlaceholder = rootView.findViewById(id);
      if (dialogPlaceholder == null) {
        break missingId;
      }

      id = 2131297725;
      RelativeLayout bodyButtons = rootView.findViewById(id);
      if (bodyButtons == null) {
        break missingId;
      }

      id = 2131297769;
      TextView dialogContentText = rootView.findViewById(id);
      if (dialogContentText == null) {
        break missingId;
      }

      id = 2131297772;
      LinearLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = 2131298033;
      TextView dialogContentTitle = rootView.findViewById(id);
      if (dialogContentTitle == null) {
        break missingId;
      }

      id = 2131298038;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131298340;
      RelativeLayout remarkLayout = rootView.findViewById(id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = 2131298592;
      RelativeLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131298593;
      TextView dialogRight = rootView.findViewById(id);
      if (dialogRight == null) {
        break missingId;
      }

      id = 2131299362;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      // Arguments are matched by position, and several share a type (five RelativeLayouts, four
      // TextViews), so a swap would still compile yet bind the wrong views. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs only after all twelve
      // children were found.
      return new DialogUserRemarkBinding((RelativeLayout) rootView, actionlayout,
          dialogContentLayout, dialogPlaceholder, bodyButtons, dialogContentText, dialogLayout,
          dialogContentTitle, inputLayout, remarkLayout, optionLayout, dialogRight, remarkText);
    }
    // id still holds the lookup that failed; getResourceName turns it into its package:type/entry
    // name and itself throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
