/*
 * Binds the item_live_new_grid_style_one layout to a LinearLayout root and ten child views. The
 * children are a cover layout and its XfermodeImageView, a state layout, a LiveTitleView, a number
 * layout, a pk-status image and three texts, plus a user layout. Inflating builds the tree and
 * passes its root to bind. bind looks up each child by id in declaration order and constructs the
 * binding. The first absent id aborts binding with a NullPointerException, so a returned binding
 * always has all fields non-null.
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
import com.landelia.doulan.widget.view.live.LiveTitleView;

import lib.shapeview.xfer.XfermodeImageView;

public final class ItemLiveNewGridStyleOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final XfermodeImageView cover;

  /**
   * Declared as a RelativeLayout even though its id is iv_state, so the view in the layout must be
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final LiveTitleView liveTitle;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final ImageView pkStatus;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView num;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Called only from bind, with views it has already found, which keeps every field non-null for
   * the binding's lifetime.
   */
  private ItemLiveNewGridStyleOneBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout coverLayout, @NonNull XfermodeImageView cover,
      @NonNull RelativeLayout stateLayout, @NonNull LiveTitleView liveTitle,
      @NonNull LinearLayout numLayout, @NonNull ImageView pkStatus, @NonNull TextView address,
      @NonNull TextView textFirst, @NonNull TextView num, @NonNull RelativeLayout userLayout) {
    this.root = root;
    this.coverLayout = coverLayout;
    this.cover = cover;
    this.stateLayout = stateLayout;
    this.liveTitle = liveTitle;
    this.numLayout = numLayout;
    this.pkStatus = pkStatus;
    this.address = address;
    this.textFirst = textFirst;
    this.num = num;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveNewGridStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, detached root returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNewGridStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater hand back the layout's root instead of the parent. The parent's
    // role is limited to layout parameters, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_live_new_grid_style_one, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNewGridStyleOneBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.coverRL;
      RelativeLayout coverLayout = rootView.findViewById(R.id.coverRL);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      XfermodeImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_state;
      // findViewById infers RelativeLayout from the target variable, so an iv_state view of a
      // different type throws a ClassCastException instead of returning null.
      RelativeLayout stateLayout = rootView.findViewById(R.id.iv_state);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.livetitleView;
      LiveTitleView liveTitle = rootView.findViewById(R.id.livetitleView);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.numLL;
      LinearLayout numLayout = rootView.findViewById(R.id.numLL);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.pk_status;
      ImageView pkStatus = rootView.findViewById(R.id.pk_status);
      if (pkStatus == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = rootView.findViewById(R.id.tv_address);
      if (address == null) {
        break missingId;
      }

      // The textFirst field maps to the view with id text01.
      id = R.id.text01;
      TextView textFirst = rootView.findViewById(R.id.text01);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView num = rootView.findViewById(R.id.tv_num);
      if (num == null) {
        break missingId;
      }

      id = R.id.userRL;
      RelativeLayout userLayout = rootView.findViewById(R.id.userRL);
      if (userLayout == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemLiveNewGridStyleOneBinding((LinearLayout) rootView, coverLayout, cover,
          stateLayout, liveTitle, numLayout, pkStatus, address, textFirst, num, userLayout);
    }
    // Lookups stop at the first gap. For example, if tv_address is missing, id is R.id.tv_address,
    // text01, tv_num and userRL are never searched, and tv_address's full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
