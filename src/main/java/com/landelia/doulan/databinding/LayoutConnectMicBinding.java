/*
 * Gives typed access to the fifteen child views of the connect-mic layout. They form a video group
 * (close, focus background, focus button and layout, header image, container, local and remote
 * video views) and a voice group (close, connecting icon, focus button, header image, container,
 * nickname, status). inflate creates the tree from R.layout.layout_connect_mic and passes it to
 * bind. bind checks every id in a fixed order and builds the binding only when all fifteen are
 * found, so a caller never receives a partly filled binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutConnectMicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoCloseButton;

  @NonNull
  public final ImageView videoFocusBg;

  /**
   * A TextView, unlike voiceFocusButton, which is an ImageView; code that treats both focus
   * buttons alike can rely only on View methods.
   */
  @NonNull
  public final TextView videoFocusButton;

  @NonNull
  public final RelativeLayout videoFocusLayout;

  @NonNull
  public final RoundedImageView videoHeaderImage;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * localVideoView and remoteVideoView share one class, so only their ids keep them apart;
   * swapping the two ids in bind would swap the views with no error.
   */
  @NonNull
  public final TXCloudVideoView localVideoView;

  @NonNull
  public final TXCloudVideoView remoteVideoView;

  @NonNull
  public final ImageView voiceCloseButton;

  @NonNull
  public final ImageView voiceConnectingIcon;

  @NonNull
  public final ImageView voiceFocusButton;

  @NonNull
  public final RoundedImageView voiceHeaderImage;

  @NonNull
  public final RoundRelativeLayout voiceLayout;

  @NonNull
  public final TextView voiceNickName;

  @NonNull
  public final TextView voiceStatus;

  /**
   * Private, so bind is the only way in; every field is therefore set from a non-null lookup.
   */
  private LayoutConnectMicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoCloseButton, @NonNull ImageView videoFocusBg,
      @NonNull TextView videoFocusButton, @NonNull RelativeLayout videoFocusLayout,
      @NonNull RoundedImageView videoHeaderImage, @NonNull RelativeLayout videoLayout,
      @NonNull TXCloudVideoView localVideoView, @NonNull TXCloudVideoView remoteVideoView,
      @NonNull ImageView voiceCloseButton, @NonNull ImageView voiceConnectingIcon,
      @NonNull ImageView voiceFocusButton, @NonNull RoundedImageView voiceHeaderImage,
      @NonNull RoundRelativeLayout voiceLayout, @NonNull TextView voiceNickName,
      @NonNull TextView voiceStatus) {
    this.rootView = rootView;
    this.videoCloseButton = videoCloseButton;
    this.videoFocusBg = videoFocusBg;
    this.videoFocusButton = videoFocusButton;
    this.videoFocusLayout = videoFocusLayout;
    this.videoHeaderImage = videoHeaderImage;
    this.videoLayout = videoLayout;
    this.localVideoView = localVideoView;
    this.remoteVideoView = remoteVideoView;
    this.voiceCloseButton = voiceCloseButton;
    this.voiceConnectingIcon = voiceConnectingIcon;
    this.voiceFocusButton = voiceFocusButton;
    this.voiceHeaderImage = voiceHeaderImage;
    this.voiceLayout = voiceLayout;
    this.voiceNickName = voiceNickName;
    this.voiceStatus = voiceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here; it is joined afterwards only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectMicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared; the first null ends the block with
      // id still holding that view's id.
      id = R.id.vedio_connect_mic_close_btn;
      ImageView videoCloseButton = rootView.findViewById(id);
      if (videoCloseButton == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_focuse_bg;
      ImageView videoFocusBg = rootView.findViewById(id);
      if (videoFocusBg == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_focuse_btn;
      // findViewById's result is cast to the variable's type, so a view of another class under
      // this id throws ClassCastException instead of the missing-id error.
      TextView videoFocusButton = rootView.findViewById(id);
      if (videoFocusButton == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_focuse_layout;
      RelativeLayout videoFocusLayout = rootView.findViewById(id);
      if (videoFocusLayout == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_header_img;
      RoundedImageView videoHeaderImage = rootView.findViewById(id);
      if (videoHeaderImage == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_layout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_local_vedio;
      // Both video views are looked up by their own id, local first; if both are absent, only the
      // local id is reported.
      TXCloudVideoView localVideoView = rootView.findViewById(id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.vedio_connect_mic_remote_vedio;
      TXCloudVideoView remoteVideoView = rootView.findViewById(id);
      if (remoteVideoView == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_close_btn;
      ImageView voiceCloseButton = rootView.findViewById(id);
      if (voiceCloseButton == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_connecting_icon;
      ImageView voiceConnectingIcon = rootView.findViewById(id);
      if (voiceConnectingIcon == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_focuse_btn;
      // Same concept as the video focus button above but typed as ImageView, so the layout must
      // declare an ImageView (or subclass) under this id.
      ImageView voiceFocusButton = rootView.findViewById(id);
      if (voiceFocusButton == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_header_img;
      RoundedImageView voiceHeaderImage = rootView.findViewById(id);
      if (voiceHeaderImage == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_layout;
      // Typed as RoundRelativeLayout rather than plain RelativeLayout, unlike videoLayout; a plain
      // RelativeLayout under this id fails the cast.
      RoundRelativeLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_nick_name;
      TextView voiceNickName = rootView.findViewById(id);
      if (voiceNickName == null) {
        break missingId;
      }

      id = R.id.voice_connect_mic_status;
      TextView voiceStatus = rootView.findViewById(id);
      if (voiceStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root class fails here with
      // ClassCastException, but only after all fifteen lookups have succeeded.
      return new LayoutConnectMicBinding((LinearLayout) rootView, videoCloseButton, videoFocusBg,
          videoFocusButton, videoFocusLayout, videoHeaderImage, videoLayout, localVideoView,
          remoteVideoView, voiceCloseButton, voiceConnectingIcon, voiceFocusButton,
          voiceHeaderImage, voiceLayout, voiceNickName, voiceStatus);
    }
    // Only the first missing id is named; for example, with both voice_connect_mic_status and
    // vedio_connect_mic_close_btn absent, the message names the close button, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
