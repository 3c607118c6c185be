/*
 * Binds the layout_audioitem layout, a LinearLayout root holding an avatar area, state icons, an
 * SVGA animation view and a name text. The inflate overloads build the tree and pass it to bind.
 * bind checks eight children in a fixed order and throws on the first id it cannot find. The root
 * is stored twice, as rootView and as container, so getRoot and container return the same object.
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
import com.opensource.svgaplayer.SVGAImageView;

import lib.shapeview.xfer.XfermodeImageView;

public final class LayoutAudioitemBinding implements ViewBinding {
  /**
   * Same instance as container, because bind passes the cast root into both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarRL;

  @NonNull
  public final XfermodeImageView avatarImage;

  @NonNull
  public final ImageView icNovoice;

  @NonNull
  public final ImageView icSeat;

  @NonNull
  public final ImageView icShengbo;

  @NonNull
  public final RelativeLayout shengboRL;

  /**
   * An SVGAImageView from the SVGA player library, found under the svgaview id.
   */
  @NonNull
  public final SVGAImageView svgaview;

  /**
   * Resolved from the second_text id.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout container;

  private LayoutAudioitemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout avatarRL,
      @NonNull XfermodeImageView avatarImage, @NonNull ImageView icNovoice,
      @NonNull ImageView icSeat, @NonNull ImageView icShengbo, @NonNull RelativeLayout shengboRL,
      @NonNull SVGAImageView svgaview, @NonNull TextView nameText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.avatarRL = avatarRL;
    this.avatarImage = avatarImage;
    this.icNovoice = icNovoice;
    this.icSeat = icSeat;
    this.icShengbo = icShengbo;
    this.shengboRL = shengboRL;
    this.svgaview = svgaview;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; addView below does that when asked. A null parent
    // with attachToParent true therefore throws.
    View root = inflater.inflate(R.layout.layout_audioitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarRL;
      // Each lookup casts the found view, so a view of another class at that id throws
      // ClassCastException rather than taking the break.
      RelativeLayout avatarRL = (RelativeLayout) rootView.findViewById(id);
      if (avatarRL == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      XfermodeImageView avatarImage = (XfermodeImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_novoice;
      ImageView icNovoice = (ImageView) rootView.findViewById(id);
      if (icNovoice == null) {
        break missingId;
      }

      id = R.id.iv_seat;
      ImageView icSeat = (ImageView) rootView.findViewById(id);
      if (icSeat == null) {
        break missingId;
      }

      id = R.id.iv_shengbo;
      ImageView icShengbo = (ImageView) rootView.findViewById(id);
      if (icShengbo == null) {
        break missingId;
      }

      id = R.id.shengboRL;
      RelativeLayout shengboRL = (RelativeLayout) rootView.findViewById(id);
      if (shengboRL == null) {
        break missingId;
      }

      id = R.id.svgaview;
      SVGAImageView svgaview = (SVGAImageView) rootView.findViewById(id);
      if (svgaview == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type raises ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutAudioitemBinding(container, avatarRL, avatarImage, icNovoice, icSeat,
          icShengbo, shengboRL, svgaview, nameText, container);
    }
    // Only reached by a break. For example, if iv_seat is missing, id holds R.id.iv_seat and the
    // four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
