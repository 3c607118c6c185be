/*
 * Wraps an inflated dialog_play tree whose root is a ConstraintLayout and exposes a close image
 * and three LinearLayout rows as final fields. Callers get an instance from inflate, which builds
 * the tree and hands it to bind, or they call bind on a tree they already hold. bind looks up each
 * child by id and calls the private constructor only after every lookup succeeds, so a built
 * instance never holds a null view. getRoot returns the same root that bind received.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llTake;

  private DialogPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llLive, @NonNull LinearLayout llTake) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAlbum = llAlbum;
    this.llLive = llLive;
    this.llTake = llTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
    // window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. Attaching is done by addView below, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to that child, so the
    // code after the block runs only on failure. Lookups run in field order, so the first missing
    // child is the one reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_take;
      LinearLayout llTake = rootView.findViewById(id);
      if (llTake == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogPlayBinding((ConstraintLayout) rootView, ivClose, llAlbum, llLive, llTake);
    }
    // getResourceName gives a package:type/entry name, so the message ends in id/iv_close when
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
