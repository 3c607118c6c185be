/*
 * Binds the list_item_recommend layout, giving typed fields for an anchor name, a rounded cover
 * image, a follow button, two nested RelativeLayouts, a location text and a PK status icon. Both
 * inflate overloads feed bind, which checks seven IDs in a fixed order. On the first miss, bind
 * throws a NullPointerException with that ID's resource name. An instance is built only when all
 * seven are present and the root is a RelativeLayout.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Here follow_btn is an ImageView, while ListItemRankBinding reads the same ID as a
   * MediumTextView. Each class must match its own layout's view type.
   */
  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final RelativeLayout liveItem;

  /**
   * Here live_status is a RelativeLayout, unlike the ImageView that ListItemRankBinding expects
   * under the same ID.
   */
  @NonNull
  public final RelativeLayout liveStatus;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView pkStatus;

  private ListItemRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorName, @NonNull RoundedImageView coverImage,
      @NonNull ImageView followBtn, @NonNull RelativeLayout liveItem,
      @NonNull RelativeLayout liveStatus, @NonNull TextView location, @NonNull ImageView pkStatus) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.coverImage = coverImage;
    this.followBtn = followBtn;
    this.liveItem = liveItem;
    this.liveStatus = liveStatus;
    this.location = location;
    this.pkStatus = pkStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the check below, and the parent only supplies layout
    // parameters. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The variable's type drives findViewById's return type, so a cover_image of another class
      // throws ClassCastException instead of yielding null.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      ImageView followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.live_item;
      RelativeLayout liveItem = rootView.findViewById(id);
      if (liveItem == null) {
        break missingId;
      }

      id = R.id.live_status;
      RelativeLayout liveStatus = rootView.findViewById(id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.pk_status;
      // pk_status is the last lookup. A layout missing both location and pk_status is reported
      // only as missing location.
      ImageView pkStatus = rootView.findViewById(id);
      if (pkStatus == null) {
        break missingId;
      }

      // The cast of rootView is the final check. A root that is not a RelativeLayout throws
      // ClassCastException after all children were found.
      return new ListItemRecommendBinding((RelativeLayout) rootView, anchorName, coverImage,
          followBtn, liveItem, liveStatus, location, pkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
