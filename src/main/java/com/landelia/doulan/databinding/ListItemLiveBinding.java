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

/**
 * A view binding for the layout {@link R.layout#list_item_live},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout liveItem;

  @NonNull
  public final RelativeLayout liveStatus;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView pkStatus;

  @NonNull
  public final TextView pkStatusText;

  private ListItemLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView anchorName,
      @NonNull RoundedImageView coverImage, @NonNull RelativeLayout liveItem,
      @NonNull RelativeLayout liveStatus, @NonNull TextView location, @NonNull ImageView pkStatus,
      @NonNull TextView pkStatusText) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.coverImage = coverImage;
    this.liveItem = liveItem;
    this.liveStatus = liveStatus;
    this.location = location;
    this.pkStatus = pkStatus;
    this.pkStatusText = pkStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_live}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_live}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemLiveBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so LayoutParams come from the parent while adding the view is left to
    // the flag.
    View root = inflater.inflate(R.layout.list_item_live, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given {@code view} to the fields of a new binding.
   *
   * @param view The root view to bind.
   * @return The new binding to the given {@code view}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ListItemLiveBinding bind(@NonNull View view) {
    // Set only when a lookup fails, just before the break out of the labeled block.
    int id;
    // Seven views are looked up in order; the first null stops the search and only that ID is
    // reported.
    missingId: {
      TextView anchorName = view.findViewById(R.id.anchor_name);
      if (anchorName == null) {
        id = R.id.anchor_name;
        break missingId;
      }

      RoundedImageView coverImage = view.findViewById(R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      RelativeLayout liveItem = view.findViewById(R.id.live_item);
      if (liveItem == null) {
        id = R.id.live_item;
        break missingId;
      }

      RelativeLayout liveStatus = view.findViewById(R.id.live_status);
      if (liveStatus == null) {
        id = R.id.live_status;
        break missingId;
      }

      TextView location = view.findViewById(R.id.location);
      if (location == null) {
        id = R.id.location;
        break missingId;
      }

      ImageView pkStatus = view.findViewById(R.id.pk_status);
      if (pkStatus == null) {
        id = R.id.pk_status;
        break missingId;
      }

      TextView pkStatusText = view.findViewById(R.id.pk_status_text);
      if (pkStatusText == null) {
        id = R.id.pk_status_text;
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or the cast
      // throws a ClassCastException.
      return new ListItemLiveBinding((RelativeLayout) view, anchorName, coverImage, liveItem,
          liveStatus, location, pkStatus, pkStatusText);
    }
    // The readable resource name is fetched only on failure, for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
