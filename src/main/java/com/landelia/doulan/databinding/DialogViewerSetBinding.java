/*
 * Binds the dialog_viewer_set layout: a RelativeLayout root containing a CardView, a LinearLayout
 * content area and five FrameLayouts named for close, cut, focuse, report and share. The inflate
 * overloads build the tree and delegate to bind, which must find all seven children before the
 * private constructor runs. The first missing id aborts with a NullPointerException naming it. The
 * fields are final, so a binding always refers to the views of the one tree it was bound to.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogViewerSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from androidx.cardview; the view under this id must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dialogContentLayout;

  /**
   * The five FrameLayout fields share one type, so only the constructor's parameter order ties
   * each to its view.
   */
  @NonNull
  public final FrameLayout viewerSetLayoutClose;

  @NonNull
  public final FrameLayout viewerSetLayoutCut;

  @NonNull
  public final FrameLayout viewerSetLayoutFocuse;

  @NonNull
  public final FrameLayout viewerSetLayoutReport;

  @NonNull
  public final FrameLayout viewerSetLayoutShare;

  private DialogViewerSetBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout dialogContentLayout,
      @NonNull FrameLayout viewerSetLayoutClose,
      @NonNull FrameLayout viewerSetLayoutCut,
      @NonNull FrameLayout viewerSetLayoutFocuse,
      @NonNull FrameLayout viewerSetLayoutReport,
      @NonNull FrameLayout viewerSetLayoutShare) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dialogContentLayout = dialogContentLayout;
    this.viewerSetLayoutClose = viewerSetLayoutClose;
    this.viewerSetLayoutCut = viewerSetLayoutCut;
    this.viewerSetLayoutFocuse = viewerSetLayoutFocuse;
    this.viewerSetLayoutReport = viewerSetLayoutReport;
    this.viewerSetLayoutShare = viewerSetLayoutShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_viewer_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewerSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296511;
      // The lookup order decides which id is reported if several children are missing; the first
      // null ends the block.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout dialogContentLayout = rootView.findViewById(id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout viewerSetLayoutClose = rootView.findViewById(id);
      if (viewerSetLayoutClose == null) {
        break missingId;
      }

      id = 2131297496;
      FrameLayout viewerSetLayoutCut = rootView.findViewById(id);
      if (viewerSetLayoutCut == null) {
        break missingId;
      }

      id = 2131297784;
      FrameLayout viewerSetLayoutFocuse = rootView.findViewById(id);
      if (viewerSetLayoutFocuse == null) {
        break missingId;
      }

      id = 2131298302;
      FrameLayout viewerSetLayoutReport = rootView.findViewById(id);
      if (viewerSetLayoutReport == null) {
        break missingId;
      }

      id = 2131298592;
      FrameLayout viewerSetLayoutShare = rootView.findViewById(id);
      if (viewerSetLayoutShare == null) {
        break missingId;
      }

      // The five FrameLayout arguments must stay in the constructor's parameter order, since the
      // compiler would accept any permutation of them. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogViewerSetBinding((RelativeLayout) rootView, cardView, dialogContentLayout,
          viewerSetLayoutClose, viewerSetLayoutCut, viewerSetLayoutFocuse, viewerSetLayoutReport,
          viewerSetLayoutShare);
    }
    // id still names the failed lookup here; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
