/*
 * Binds the multiple-image pick layout: a LinearLayout root with a bottom view, left and right
 * RelativeLayouts, a MyRecyclerView, an ImageView and four TextViews. inflate builds the tree from
 * the layout resource and calls bind, which looks up nine children by id, some through R.id
 * constants and some through numeric literals. The views are then passed to the private
 * constructor in a different order from the one in which they were found, and the first absent id
 * causes a NullPointerException naming it.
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

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ActivityMultiimagepickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View bottomview;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final MyRecyclerView rvPhotos;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final ImageView viewMan;

  /**
   * Private; the argument order here, not the lookup order in bind, decides which field each view
   * lands in.
   */
  private ActivityMultiimagepickBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAll,
      @NonNull TextView btnSend, @NonNull TextView tvLabel, @NonNull View bottomview,
      @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL,
      @NonNull MyRecyclerView rvPhotos, @NonNull TextView tvFolder, @NonNull ImageView viewMan) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnSend = btnSend;
    this.tvLabel = tvLabel;
    this.bottomview = bottomview;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.rvPhotos = rvPhotos;
    this.tvFolder = tvFolder;
    this.viewMan = viewMan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiimagepickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiimagepickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView call below is the only attach step.
    View root = inflater.inflate(R.layout.activity_multiimagepick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiimagepickBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // bottomview is looked up first, so when several views are absent, it is the one reported.
      id = R.id.bottomview;
      View bottomview = rootView.findViewById(id);
      if (bottomview == null) {
        break missingId;
      }

      // Uses a numeric literal instead of an R.id constant; on failure, the message still comes
      // from getResourceName on this literal.
      id = 2131297174;
      ImageView viewMan = rootView.findViewById(id);
      if (viewMan == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      MyRecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
        break missingId;
      }

      // Another literal id; like the next two lookups, its result is a TextView that could be
      // confused with the others at the constructor.
      id = 2131299028;
      TextView btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = 2131299202;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // btnAll, btnSend and tvLabel share the TextView type, so swapping them here would still
      // compile but would bind the wrong views; the order must match the constructor's parameters.
      return new ActivityMultiimagepickBinding((LinearLayout) rootView, btnAll, btnSend, tvLabel,
          bottomview, leftRL, rightRL, rvPhotos, tvFolder, viewMan);
    }
    // id holds the last value assigned before the failing break, whether it came from a constant
    // or a literal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
