/*
 * Binds the item_live_more layout, whose RelativeLayout root holds a rounded image, a live-status
 * layout, a location text, a pk-status image and two MediumTextViews. Inflating creates the tree,
 * and bind resolves each child by id in a fixed order, then builds the immutable binding through
 * the private constructor. A failed lookup ends binding with a NullPointerException naming the
 * first absent id, so callers get a complete binding or none.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLiveMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RelativeLayout liveStatus;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView pkStatus;

  @NonNull
  public final MediumTextView textFirst;

  @NonNull
  public final MediumTextView viewerCount;

  /**
   * Private, so instances exist only through bind; each argument has been null-checked there.
   */
  private ItemLiveMoreBinding(@NonNull RelativeLayout root,
      @NonNull RoundedImageView roundedImage, @NonNull RelativeLayout liveStatus,
      @NonNull TextView location, @NonNull ImageView pkStatus, @NonNull MediumTextView textFirst,
      @NonNull MediumTextView viewerCount) {
    this.root = root;
    this.roundedImage = roundedImage;
    this.liveStatus = liveStatus;
    this.location = location;
    this.pkStatus = pkStatus;
    this.textFirst = textFirst;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; the explicit addView
    // below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_live_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMoreBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This lookup uses a literal integer id rather than an R.id name. The failure message still
      // turns it into a resource name through getResources.
      id = 2131297182;
      RoundedImageView roundedImage = rootView.findViewById(2131297182);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.live_status;
      RelativeLayout liveStatus = rootView.findViewById(R.id.live_status);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.pk_status;
      ImageView pkStatus = rootView.findViewById(R.id.pk_status);
      if (pkStatus == null) {
        break missingId;
      }

      id = R.id.text01;
      // Bound as MediumTextView through findViewById's generic return; the view with id text01
      // must be that type, or the assignment throws a ClassCastException.
      MediumTextView textFirst = rootView.findViewById(R.id.text01);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.viewer_count;
      MediumTextView viewerCount = rootView.findViewById(R.id.viewer_count);
      if (viewerCount == null) {
        break missingId;
      }

      // All six children were found. The root cast requires item_live_more's top element to be a
      // RelativeLayout.
      return new ItemLiveMoreBinding((RelativeLayout) rootView, roundedImage, liveStatus, location,
          pkStatus, textFirst, viewerCount);
    }
    // id holds the last id tried. For example, if pk_status is missing, id is R.id.pk_status, and
    // text01 and viewer_count are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
