/*
 * Binds a RelativeLayout holding three players for effects: a FlashGLView, a GiftVideoView and an
 * SVGAImageView. inflate builds the tree from R.layout.layout_flashview and passes it to bind.
 * bind requires all three ids, so callers always get every player at once, even if they use only
 * one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.meikai.giftplayer.GiftVideoView;
import com.opensource.svgaplayer.SVGAImageView;

import lib.flashsupport.FlashGLView;

public final class LayoutFlashviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlashGLView flashView;

  @NonNull
  public final GiftVideoView giftVideoView;

  @NonNull
  public final SVGAImageView svgaView;

  /**
   * Private; only bind constructs it, after each of the three lookups has returned non-null.
   */
  private LayoutFlashviewBinding(@NonNull RelativeLayout rootView, @NonNull FlashGLView flashView,
      @NonNull GiftVideoView giftVideoView, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.flashView = flashView;
    this.giftVideoView = giftVideoView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlashviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlashviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only if attachToParent is true; that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_flashview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlashviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order flashview, gift_video_view, svgaview; the first absent id ends the
      // block and is the one reported.
      id = R.id.flashview;
      FlashGLView flashView = rootView.findViewById(id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.gift_video_view;
      GiftVideoView giftVideoView = rootView.findViewById(id);
      if (giftVideoView == null) {
        break missingId;
      }

      id = R.id.svgaview;
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new LayoutFlashviewBinding((RelativeLayout) rootView, flashView, giftVideoView,
          svgaView);
    }
    // Formats the stored id as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
