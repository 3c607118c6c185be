/*
 * Binds the item_live_pk layout, a ConstraintLayout root holding an SVGA animation view, a left
 * and right progress image inside a progress layout, and two IdeImageViews. It also holds two
 * MediumTextViews, two name texts and a plain centre view. Inflating produces the tree and bind
 * resolves each child by id in a fixed order. The root itself is exposed twice, as getRoot and as
 * contentLayout. A missing child ends binding with a NullPointerException naming its id; otherwise
 * the private constructor stores all views in final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.IdeImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemLivePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SVGAImageView minSvga;

  /**
   * Same object as root: bind fills it by casting the root view, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView progressLeft;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RoundedImageView progressRight;

  @NonNull
  public final IdeImageView leftImage;

  @NonNull
  public final IdeImageView rightImage;

  @NonNull
  public final MediumTextView fqText;

  @NonNull
  public final MediumTextView jsText;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView rightName;

  /**
   * Typed as plain View, so any view class with id v_center satisfies the lookup.
   */
  @NonNull
  public final View centerView;

  /**
   * Reachable only from bind, which supplies every view after its null check.
   */
  private ItemLivePkBinding(@NonNull ConstraintLayout root, @NonNull SVGAImageView minSvga,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView progressLeft,
      @NonNull RelativeLayout progressLayout, @NonNull RoundedImageView progressRight,
      @NonNull IdeImageView leftImage, @NonNull IdeImageView rightImage,
      @NonNull MediumTextView fqText, @NonNull MediumTextView jsText, @NonNull TextView leftName,
      @NonNull TextView rightName, @NonNull View centerView) {
    this.root = root;
    this.minSvga = minSvga;
    this.contentLayout = contentLayout;
    this.progressLeft = progressLeft;
    this.progressLayout = progressLayout;
    this.progressRight = progressRight;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.fqText = fqText;
    this.jsText = jsText;
    this.leftName = leftName;
    this.rightName = rightName;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself and leaves attaching to the code
    // below; parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.item_live_pk, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePkBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.min_svga;
      SVGAImageView minSvga = rootView.findViewById(R.id.min_svga);
      if (minSvga == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast runs before the remaining lookups and leaves
      // id unchanged. A root that is not a ConstraintLayout fails here with a ClassCastException,
      // not the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pr_left;
      RoundedImageView progressLeft = rootView.findViewById(R.id.pr_left);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.pr_RL;
      RelativeLayout progressLayout = rootView.findViewById(R.id.pr_RL);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.pr_right;
      RoundedImageView progressRight = rootView.findViewById(R.id.pr_right);
      if (progressRight == null) {
        break missingId;
      }

      id = R.id.rv_left_img;
      IdeImageView leftImage = rootView.findViewById(R.id.rv_left_img);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rv_right_img;
      IdeImageView rightImage = rootView.findViewById(R.id.rv_right_img);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tv_fqrv;
      // Bound as MediumTextView via findViewById's generic return; a tv_fqrv view of another type
      // throws a ClassCastException at assignment.
      MediumTextView fqText = rootView.findViewById(R.id.tv_fqrv);
      if (fqText == null) {
        break missingId;
      }

      id = R.id.tv_jsrv;
      MediumTextView jsText = rootView.findViewById(R.id.tv_jsrv);
      if (jsText == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView leftName = rootView.findViewById(R.id.tv_left_name);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView rightName = rootView.findViewById(R.id.tv_right_name);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.v_center;
      View centerView = rootView.findViewById(R.id.v_center);
      if (centerView == null) {
        break missingId;
      }

      // All eleven id lookups succeeded. The root is cast again and passed both as root and,
      // through contentLayout, as the same object.
      return new ItemLivePkBinding((ConstraintLayout) rootView, minSvga, contentLayout,
          progressLeft, progressLayout, progressRight, leftImage, rightImage, fqText, jsText,
          leftName, rightName, centerView);
    }
    // id names the first lookup that returned null. For example, if min_svga and pr_left are found
    // but pr_RL is not, id is R.id.pr_RL, the eight later lookups are skipped, and the message
    // carries pr_RL's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
