/*
 * Binds the live-room settings layout and exposes its RelativeLayout root, several RelativeLayout
 * rows, an ImageView and a plain View as typed fields. inflate builds the tree from the layout
 * resource and delegates to bind, which looks up each child by id before the private constructor
 * stores them. If any lookup fails, no instance is made; a NullPointerException carrying the
 * failing id's resource name is thrown instead.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityLiveRoomSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fourthItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final RelativeLayout rlScreenshots;

  @NonNull
  public final RelativeLayout rlValidity;

  @NonNull
  public final RelativeLayout rlVoice;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View v;

  /**
   * Only bind calls this, and only once every argument has been found non-null.
   */
  private ActivityLiveRoomSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fourthItem, @NonNull ImageView icon, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPicture, @NonNull RelativeLayout rlScreenshots,
      @NonNull RelativeLayout rlValidity, @NonNull RelativeLayout rlVoice, @NonNull View v) {
    this.rootView = rootView;
    this.fourthItem = fourthItem;
    this.icon = icon;
    this.rlName = rlName;
    this.rlPicture = rlPicture;
    this.rlScreenshots = rlScreenshots;
    this.rlValidity = rlValidity;
    this.rlVoice = rlVoice;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the attach step below is under the caller's
    // control while the parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.activity_live_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // fourthItem is tested first, so it is the id reported when it and later views are all
      // absent.
      id = R.id.fourthItem;
      RelativeLayout fourthItem = rootView.findViewById(id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = rootView.findViewById(id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.rl_screenshots;
      RelativeLayout rlScreenshots = rootView.findViewById(id);
      if (rlScreenshots == null) {
        break missingId;
      }

      id = R.id.rl_validity;
      RelativeLayout rlValidity = rootView.findViewById(id);
      if (rlValidity == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = rootView.findViewById(id);
      if (rlVoice == null) {
        break missingId;
      }

      // Last lookup; because v is a View, this check fails only when the id is absent, never
      // because of the widget's type.
      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a tree whose root has another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityLiveRoomSettingBinding((RelativeLayout) rootView, fourthItem, icon, rlName,
          rlPicture, rlScreenshots, rlValidity, rlVoice, v);
    }
    // id holds the value set just before the failing lookup, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
