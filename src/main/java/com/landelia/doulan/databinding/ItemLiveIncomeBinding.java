/*
 * Binds the item_live_income layout. Inflating builds the tree, and bind resolves a rounded image,
 * an image and four text views under a ConstraintLayout root into final fields. Both inflate
 * overloads end in bind, which also works on a tree inflated elsewhere. A missing child stops
 * binding with a NullPointerException that names the missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLiveIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ItemLiveIncomeBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView roundedImage, @NonNull ImageView imageFirst,
      @NonNull TextView giftNum, @NonNull TextView giftName, @NonNull TextView point,
      @NonNull TextView time) {
    this.root = root;
    this.roundedImage = roundedImage;
    this.imageFirst = imageFirst;
    this.giftNum = giftNum;
    this.giftName = giftName;
    this.point = point;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because of the false argument; parent, if given,
    // only supplies layout parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.item_live_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveIncomeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The first lookup uses a literal integer id instead of an R.id constant. It is recorded in
      // id like the others, so a failure still reports whatever resource name that integer
      // resolves to.
      id = 2131297172;
      RoundedImageView roundedImage = rootView.findViewById(2131297172);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView imageFirst = rootView.findViewById(R.id.iv_x);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView giftNum = rootView.findViewById(R.id.tv_gift_num);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.tv_name_gift;
      TextView giftName = rootView.findViewById(R.id.tv_name_gift);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView point = rootView.findViewById(R.id.tv_point);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_when;
      // The time field is bound to the view with id tv_when.
      TextView time = rootView.findViewById(R.id.tv_when);
      if (time == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ItemLiveIncomeBinding((ConstraintLayout) rootView, roundedImage, imageFirst,
          giftNum, giftName, point, time);
    }
    // Only the first missing view is reported. For example, if tv_gift_num is absent, id is
    // R.id.tv_gift_num, the tv_name_gift, tv_point and tv_when lookups never run, and that
    // resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
