/*
 * Binds the dialog_grab_red_package layout, rooted at a RelativeLayout, to fourteen child views,
 * among them a RecyclerView, a RoundedImageView and a CircularProgressView. inflate expands the
 * layout and delegates to bind, which looks up children in a fixed order, mixing R.id constants
 * and literal IDs, and fails on the first one not present. Only a complete set reaches the
 * constructor, so every public field of a returned binding is non-null and fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.CircularProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogGrabRedPackageBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout redPackageLayout;

  @NonNull
  public final RelativeLayout openLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout timerLayout;

  @NonNull
  public final CircularProgressView progress;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private DialogGrabRedPackageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull RelativeLayout giftLayout,
      @NonNull RelativeLayout infoLayout, @NonNull RoundedImageView avatar,
      @NonNull RelativeLayout headerLayout, @NonNull TextView nameText, @NonNull RecyclerView list,
      @NonNull RelativeLayout redPackageLayout, @NonNull RelativeLayout openLayout,
      @NonNull TextView amountText, @NonNull RelativeLayout timerLayout,
      @NonNull CircularProgressView progress) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.icon = icon;
    this.giftLayout = giftLayout;
    this.infoLayout = infoLayout;
    this.avatar = avatar;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.list = list;
    this.redPackageLayout = redPackageLayout;
    this.openLayout = openLayout;
    this.amountText = amountText;
    this.timerLayout = timerLayout;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching waits for the
    // check below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_grab_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out leaves it on the view that was not found.
    missingId: {
      id = 2131296613;
      ImageView image = rootView.findViewById(2131296613);
      if (image == null) {
        break missingId;
      }

      id = 2131296739;
      TextView title = rootView.findViewById(2131296739);
      if (title == null) {
        break missingId;
      }

      id = 2131296915;
      ImageView icon = rootView.findViewById(2131296915);
      if (icon == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      RelativeLayout giftLayout = rootView.findViewById(R.id.gift_layout);
      if (giftLayout == null) {
        break missingId;
      }

      id = 2131296981;
      RelativeLayout infoLayout = rootView.findViewById(2131296981);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297035;
      RoundedImageView avatar = rootView.findViewById(2131297035);
      if (avatar == null) {
        break missingId;
      }

      // Looked up by R.id.header_img_layout, so the field name and the layout ID differ; renaming
      // that ID in the layout requires changing this reference too.
      id = R.id.header_img_layout;
      RelativeLayout headerLayout = rootView.findViewById(R.id.header_img_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297769;
      TextView nameText = rootView.findViewById(2131297769);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView list = rootView.findViewById(2131298017);
      if (list == null) {
        break missingId;
      }

      id = R.id.red_package_layout;
      RelativeLayout redPackageLayout = rootView.findViewById(R.id.red_package_layout);
      if (redPackageLayout == null) {
        break missingId;
      }

      id = 2131298565;
      RelativeLayout openLayout = rootView.findViewById(2131298565);
      if (openLayout == null) {
        break missingId;
      }

      id = 2131298570;
      TextView amountText = rootView.findViewById(2131298570);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      RelativeLayout timerLayout = rootView.findViewById(R.id.timer_layout);
      if (timerLayout == null) {
        break missingId;
      }

      id = 2131298573;
      // Final lookup; reaching the return means all fourteen views were found.
      CircularProgressView progress = rootView.findViewById(2131298573);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here even though every child was found.
      return new DialogGrabRedPackageBinding((RelativeLayout) rootView, image, title, icon,
          giftLayout, infoLayout, avatar, headerLayout, nameText, list, redPackageLayout,
          openLayout, amountText, timerLayout, progress);
    }
    // For instance, if timerLayout is absent the break happens with id equal to R.id.timer_layout,
    // and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
