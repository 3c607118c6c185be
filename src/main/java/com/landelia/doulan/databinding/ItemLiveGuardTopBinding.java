/*
 * Wraps one inflated item_live_guard_top view tree and exposes its children as final fields, so
 * callers reach the avatar, gender, two images, a nested layout and two texts without repeated
 * lookups. Both inflate overloads build the tree from the layout resource and hand its root to
 * bind. bind finds each child by id, casts the root to RelativeLayout and passes everything to the
 * private constructor. bind can also be called directly on a tree that was inflated elsewhere.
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
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemLiveGuardTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so bind is the only way to obtain an instance, and it only passes views it has
   * already checked for null.
   */
  private ItemLiveGuardTopBinding(@NonNull RelativeLayout root, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull RelativeLayout layout1, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.root = root;
    this.avatar = avatar;
    this.gender = gender;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layout1 = layout1;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveGuardTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and the caller places
    // it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGuardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent. The
    // parent still shapes the root's layout parameters, and attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.item_live_guard_top, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGuardTopBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderView gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      id = R.id.image01;
      // findViewById is generic, so the result is cast to ImageView on assignment; a view with
      // this id of an unrelated type fails with a ClassCastException rather than returning null.
      ImageView imageFirst = rootView.findViewById(R.id.image01);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image02;
      ImageView imageSecond = rootView.findViewById(R.id.image02);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.layout1RL;
      RelativeLayout layout1 = rootView.findViewById(R.id.layout1RL);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.text01;
      TextView textFirst = rootView.findViewById(R.id.text01);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text02;
      TextView textSecond = rootView.findViewById(R.id.text02);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the layout's root to
      // be a RelativeLayout.
      return new ItemLiveGuardTopBinding((RelativeLayout) rootView, avatar, gender, imageFirst,
          imageSecond, layout1, textFirst, textSecond);
    }
    // id still holds the id whose lookup failed. For example, if avatar and gender are found but
    // image01 is not, id is R.id.image01, the later lookups never run, and the message ends with
    // the full resource name of image01.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
