/*
 * Binds the list_item_rank layout, giving typed access to its follow button, header image and its
 * container, PK and live-status icons, name, two number fields and a shadow view. inflate
 * delegates to bind, which runs nine ID lookups in order, stops at the first miss and throws a
 * NullPointerException with that resource name. The root RelativeLayout is stored twice, as
 * rootView and as rankItem. It is never searched for by ID. Since getRoot() and rankItem are the
 * same object, changing one changes the other.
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

public final class ListItemRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView followBtn;

  @NonNull
  public final RoundedImageView headerImg;

  @NonNull
  public final RelativeLayout headerImgLayout;

  /**
   * Same object as rootView, because bind passes the root into both constructor slots.
   */
  @NonNull
  public final RelativeLayout rankItem;

  @NonNull
  public final ImageView linkedPk;

  @NonNull
  public final ImageView liveStatus;

  @NonNull
  public final TextView name;

  /**
   * Typed as the app's MediumTextView, so the layout's num view must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView num;

  @NonNull
  public final TextView num2;

  @NonNull
  public final View shadow;

  private ListItemRankBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView followBtn,
      @NonNull RoundedImageView headerImg, @NonNull RelativeLayout headerImgLayout,
      @NonNull RelativeLayout rankItem,
      @NonNull ImageView linkedPk, @NonNull ImageView liveStatus, @NonNull TextView name,
      @NonNull MediumTextView num, @NonNull TextView num2, @NonNull View shadow) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.headerImg = headerImg;
    this.headerImgLayout = headerImgLayout;
    this.rankItem = rankItem;
    this.linkedPk = linkedPk;
    this.liveStatus = liveStatus;
    this.name = name;
    this.num = num;
    this.num2 = num2;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent only shapes layout parameters.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // findViewById infers its return type from the variable, so a follow_btn that is not a
      // MediumTextView fails here with ClassCastException rather than returning null.
      id = R.id.follow_btn;
      MediumTextView followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.header_img;
      RoundedImageView headerImg = rootView.findViewById(id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.header_img_layout;
      RelativeLayout headerImgLayout = rootView.findViewById(id);
      if (headerImgLayout == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.linked_pk;
      ImageView linkedPk = rootView.findViewById(id);
      if (linkedPk == null) {
        break missingId;
      }

      id = R.id.live_status;
      ImageView liveStatus = rootView.findViewById(id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      MediumTextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = rootView.findViewById(id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // root appears twice, once as rootView and once as rankItem.
      return new ListItemRankBinding(root, followBtn, headerImg, headerImgLayout, root,
          linkedPk, liveStatus, name, num, num2, shadow);
    }
    // For example, if name is absent, the lookups for num, num2 and shadow are skipped and the
    // message names name's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
