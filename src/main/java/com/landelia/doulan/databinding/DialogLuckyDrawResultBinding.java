/*
 * Gives typed access to the lucky draw result dialog: a close button, progress bar, list, SVGA
 * animation view, tips text, content container and empty view. Callers inflate the layout through
 * inflate, or bind an existing tree. They receive either an instance with all seven fields set or
 * a NullPointerException naming the first missing id. Lookups run in a fixed order, so when
 * several views are missing only the earliest is reported.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogLuckyDrawResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView tvTips;

  /**
   * Called solely from bind, after every view has passed its null check.
   */
  private DialogLuckyDrawResultBinding(@NonNull ConstraintLayout root, @NonNull View emptyView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView svgaImageView,
      @NonNull TextView tvTips) {
    this.root = root;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.svgaImageView = svgaImageView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, now typed as ConstraintLayout.
    return root;
  }

  @NonNull
  public static DialogLuckyDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so it returns the layout root itself and can
    // still derive layout params from parent. Attaching is a separate step that needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_lucky_draw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view with this id that is not a ProgressBar or subclass fails the cast with
      // ClassCastException instead of producing the missing-view message.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogLuckyDrawResultBinding((ConstraintLayout) rootView, emptyView, ivClose,
          llContent, progressBar, recyclerView, svgaImageView, tvTips);
    }
    // If progress_bar is absent, the three views before it were found, id is R.id.progress_bar,
    // and the message names the progress_bar entry. An id with no name would make getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
