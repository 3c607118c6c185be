/*
 * Binds a vote-duration choice row, built on a RelativeLayout, with a select image and a time
 * text. bind resolves the children and returns the holder, or throws NullPointerException naming
 * the first ID it cannot find; the container field is the root itself rather than a child.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemSelectVoteTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView timeText;

  private ItemSelectVoteTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectImage, @NonNull RelativeLayout container,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.container = container;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVoteTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVoteTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_vote_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVoteTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // No lookup happens for the container: it is the root cast to RelativeLayout, so container
      // and getRoot return the same object, and this step cannot produce a missing-ID error.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is reassigned before each search so that the error path reports the lookup that
      // actually failed, here the time text's literal ID.
      id = 2131299202;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemSelectVoteTimeBinding((RelativeLayout) rootView, selectImage, container,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
