/*
 * Binds the dialog_live_no_speak_list layout, whose RelativeLayout root contains a close image,
 * two container layouts, a text view and a RecyclerView. bind checks each of them by id before the
 * constructor runs, so a built instance never holds a null view. A layout lacking any of them
 * fails fast with the missing id's name. The inflate overloads only create the tree and forward it
 * to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLiveNoSpeakListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView speakList;

  /**
   * Only bind calls this, after checking every view; the fields are final, so they cannot be
   * reassigned later.
   */
  private DialogLiveNoSpeakListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout listContainer, @NonNull TextView emptyText,
      @NonNull RecyclerView speakList) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.speakList = speakList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveNoSpeakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveNoSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own RelativeLayout. When
    // attachToParent is true the root is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_live_no_speak_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveNoSpeakListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.close_img;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.no_data_tip;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // findViewById's generic result is cast to RecyclerView at this assignment, so a different
      // widget under this id fails with ClassCastException rather than returning null.
      id = R.id.recyclerView;
      RecyclerView speakList = rootView.findViewById(id);
      if (speakList == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new DialogLiveNoSpeakListBinding((RelativeLayout) rootView, closeImage, contentLayout,
          listContainer, emptyText, speakList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
