/*
 * Binds the activity_app_update layout, whose LinearLayout root holds images, nested layouts, a
 * ProgressBar and five text views, all reached through final fields. The inflate overloads create
 * that tree and delegate to bind. bind looks up the thirteen ids in order and either builds the
 * binding or throws, naming the first id it could not find. Nothing here sets text, progress or
 * visibility; callers do that through the fields afterwards.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RoundedImageView from the roundedimageview library, so the view under iv_bottom
   * must be that class; a plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final RoundedImageView ivBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout midLL;

  @NonNull
  public final RelativeLayout rl;

  /**
   * A plain ProgressBar; bind checks only that it exists and has that class, so its style and
   * range come from the layout.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressRL;

  @NonNull
  public final LinearLayout statusLL;

  @NonNull
  public final TextView tvApksize;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvUpdataCode;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * Private, so instances come only from bind, which has verified all thirteen views before
   * calling it.
   */
  private ActivityAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivBottom, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull LinearLayout midLL, @NonNull RelativeLayout rl, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressRL, @NonNull LinearLayout statusLL,
      @NonNull TextView tvApksize, @NonNull TextView tvBrowser, @NonNull TextView tvDownload,
      @NonNull TextView tvUpdataCode, @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.midLL = midLL;
    this.rl = rl;
    this.progress = progress;
    this.progressRL = progressRL;
    this.statusLL = statusLL;
    this.tvApksize = tvApksize;
    this.tvBrowser = tvBrowser;
    this.tvDownload = tvDownload;
    this.tvUpdataCode = tvUpdataCode;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params for the root, while attachToRoot false
   * keeps the inflater from attaching it. Attaching happens afterwards only if attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      RoundedImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.midLL;
      LinearLayout midLL = rootView.findViewById(id);
      if (midLL == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // These ids (progress, progressRL, statusLL) differ in style from the iv_ and tv_ ids; each
      // R.id name must match the layout XML exactly.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressRL;
      RelativeLayout progressRL = rootView.findViewById(id);
      if (progressRL == null) {
        break missingId;
      }

      id = R.id.statusLL;
      LinearLayout statusLL = rootView.findViewById(id);
      if (statusLL == null) {
        break missingId;
      }

      id = R.id.tv_apksize;
      TextView tvApksize = rootView.findViewById(id);
      if (tvApksize == null) {
        break missingId;
      }

      id = R.id.tv_browser;
      TextView tvBrowser = rootView.findViewById(id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_updata_code;
      TextView tvUpdataCode = rootView.findViewById(id);
      if (tvUpdataCode == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, the type getRoot promises; a different root class
      // throws ClassCastException here.
      return new ActivityAppUpdateBinding((LinearLayout) rootView, ivBottom, ivClose, ivTop, midLL,
          rl, progress, progressRL, statusLL, tvApksize, tvBrowser, tvDownload, tvUpdataCode,
          tvUpdateContent);
    }
    // getResourceName gives the full name of the first id not found, e.g. one ending in
    // id/tv_download, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
