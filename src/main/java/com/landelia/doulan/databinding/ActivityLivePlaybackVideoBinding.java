/*
 * Binds the activity_live_playback_video layout, which has a ConstraintLayout root and includes a
 * seek bar and a TXCloudVideoView surface. Both inflate overloads end in bind, which checks nine
 * views in a fixed order and constructs the binding only if all of them exist. The first absent
 * view ends binding with a NullPointerException that carries its resource name. The fields are
 * final references, so the binding does not pick up views that are added or replaced later.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityLivePlaybackVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutA;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as a plain View, so the lookup accepts any widget class that carries this id.
   */
  @NonNull
  public final View overlayText;

  @NonNull
  public final SeekBar seekbarLiveplaybackContent;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TXCloudVideoView textureViewLiveplaybackContent;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final ImageView tvChange;

  /**
   * Stores each argument in the field of the same name; bind passes them in this signature's
   * order, which is not its lookup order.
   */
  private ActivityLivePlaybackVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout layoutA,
      @NonNull ConstraintLayout layoutBottom, @NonNull View overlayText,
      @NonNull SeekBar seekbarLiveplaybackContent, @NonNull TextView textView99,
      @NonNull TXCloudVideoView textureViewLiveplaybackContent, @NonNull TextView textview2,
      @NonNull ImageView tvChange) {
    this.rootView = rootView;
    this.image = image;
    this.layoutA = layoutA;
    this.layoutBottom = layoutBottom;
    this.overlayText = overlayText;
    this.seekbarLiveplaybackContent = seekbarLiveplaybackContent;
    this.textView99 = textView99;
    this.textureViewLiveplaybackContent = textureViewLiveplaybackContent;
    this.textview2 = textview2;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent.
   */
  @NonNull
  public static ActivityLivePlaybackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout detached and adds it to parent only on request, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityLivePlaybackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_playback_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlaybackVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups here run in ascending id order rather than field order, so when several views are
    // absent, the one reported is the first in this sequence.
    missingId: {
      id = 2131296433;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296596;
      ConstraintLayout layoutA = rootView.findViewById(id);
      if (layoutA == null) {
        break missingId;
      }

      id = 2131297379;
      // findViewById's generic result is cast at this assignment, so the view under this id must
      // be an ImageView; another class throws ClassCastException instead of taking the null path.
      ImageView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = 2131298246;
      SeekBar seekbarLiveplaybackContent = rootView.findViewById(id);
      if (seekbarLiveplaybackContent == null) {
        break missingId;
      }

      id = 2131298421;
      View overlayText = rootView.findViewById(id);
      if (overlayText == null) {
        break missingId;
      }

      id = 2131298589;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131298692;
      TextView textView99 = rootView.findViewById(id);
      if (textView99 == null) {
        break missingId;
      }

      id = 2131299202;
      TextView textview2 = rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      id = 2131299430;
      TXCloudVideoView textureViewLiveplaybackContent = rootView.findViewById(id);
      if (textureViewLiveplaybackContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityLivePlaybackVideoBinding((ConstraintLayout) rootView, image, layoutA,
          layoutBottom, overlayText, seekbarLiveplaybackContent, textView99,
          textureViewLiveplaybackContent, textview2, tvChange);
    }
    // id still holds the value from the failed lookup, so the message names exactly the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
