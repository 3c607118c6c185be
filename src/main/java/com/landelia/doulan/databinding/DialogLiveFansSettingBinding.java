/*
 * Gives typed access to the children of the dialog_live_fans_setting layout: an edit field, an
 * image, several text views and a plain view. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all of them are found; otherwise it throws, naming the first missing id. The instance
 * holds only final view references, so it stays valid for as long as the inflated tree does.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLiveFansSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked for
   * null.
   */
  private DialogLiveFansSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputEdit, @NonNull ImageView headImage, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView textOne, @NonNull View vLine) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.headImage = headImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.textOne = textOne;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so bind gets the layout's own root rather than parent; parent,
    // if given, only supplies layout params. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_fans_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansSettingBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor call; the lookups after it never run.
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogLiveFansSettingBinding((ConstraintLayout) rootView, inputEdit, headImage,
          nameText, levelText, textOne, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
