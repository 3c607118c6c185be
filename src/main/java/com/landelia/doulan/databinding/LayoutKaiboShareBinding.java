/*
 * Binds a LinearLayout root that holds five ImageView children, which are looked up by ID in bind.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and then
 * call bind. bind checks the children in declaration order and stops at the first absent one, so
 * the thrown message names only that ID. A successful bind exposes the root and all five views
 * through final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutKaiboShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sharePyq;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final ImageView shareQqkj;

  @NonNull
  public final ImageView shareSina;

  @NonNull
  public final ImageView shareWx;

  private LayoutKaiboShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView sharePyq,
      @NonNull ImageView shareQq, @NonNull ImageView shareQqkj, @NonNull ImageView shareSina,
      @NonNull ImageView shareWx) {
    this.rootView = rootView;
    this.sharePyq = sharePyq;
    this.shareQq = shareQq;
    this.shareQqkj = shareQqkj;
    this.shareSina = shareSina;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKaiboShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKaiboShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater take layout params from it, yet
    // still return the inflated root that bind casts.
    View root = inflater.inflate(R.layout.layout_kaibo_share, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKaiboShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if iv_share_qq is absent, the message names iv_share_qq and the three later IDs are
    // never checked.
    missingId: {
      id = R.id.iv_share_pyq;
      ImageView sharePyq = (ImageView) rootView.findViewById(id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView shareQq = (ImageView) rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_qqkj;
      ImageView shareQqkj = (ImageView) rootView.findViewById(id);
      if (shareQqkj == null) {
        break missingId;
      }

      id = R.id.iv_share_sina;
      ImageView shareSina = (ImageView) rootView.findViewById(id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.iv_share_wx;
      ImageView shareWx = (ImageView) rootView.findViewById(id);
      if (shareWx == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutKaiboShareBinding((LinearLayout) rootView, sharePyq, shareQq, shareQqkj,
          shareSina, shareWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
