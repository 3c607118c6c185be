/*
 * Binds the dialog_connect_mic_switch layout, whose RelativeLayout root holds a CheckBox, an
 * ImageView, a title TextView and two containers. inflate inflates the layout and passes the root
 * to bind. bind looks each view up by ID in order and wraps them, or throws a NullPointerException
 * carrying the resource name of the first ID not found. getRoot returns that root for the caller
 * to use as content.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogConnectMicSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox connectMicSwitch;

  @NonNull
  public final ImageView connectMicSwitchIcon;

  @NonNull
  public final TextView connectMicSwitchTitle;

  /**
   * Read from content_layout. In this layout that view is a RelativeLayout, so the field type must
   * match the XML element, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final FrameLayout switchFrame;

  private DialogConnectMicSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox connectMicSwitch, @NonNull ImageView connectMicSwitchIcon,
      @NonNull TextView connectMicSwitchTitle, @NonNull RelativeLayout switchContainer,
      @NonNull FrameLayout switchFrame) {
    this.rootView = rootView;
    this.connectMicSwitch = connectMicSwitch;
    this.connectMicSwitchIcon = connectMicSwitchIcon;
    this.connectMicSwitchTitle = connectMicSwitchTitle;
    this.switchContainer = switchContainer;
    this.switchFrame = switchFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectMicSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectMicSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_connect_mic_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectMicSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a check breaks out, the throw below reports the
    // ID that was not found rather than a later one.
    missingId: {
      // This is the same R.id constant the apply list binding reads, because R IDs are shared
      // across layouts. The lookup here only searches this root and its descendants.
      id = R.id.cb_connect_mic_switch;
      CheckBox connectMicSwitch = rootView.findViewById(id);
      if (connectMicSwitch == null) {
        break missingId;
      }

      id = R.id.connect_mic_switch_black_icon;
      ImageView connectMicSwitchIcon = rootView.findViewById(id);
      if (connectMicSwitchIcon == null) {
        break missingId;
      }

      id = R.id.connect_mic_switch_title;
      TextView connectMicSwitchTitle = rootView.findViewById(id);
      if (connectMicSwitchTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout switchContainer = rootView.findViewById(id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout switchFrame = rootView.findViewById(id);
      if (switchFrame == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new DialogConnectMicSwitchBinding((RelativeLayout) rootView, connectMicSwitch,
          connectMicSwitchIcon, connectMicSwitchTitle, switchContainer, switchFrame);
    }
    // getResourceName expands the failed int ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
