/*
 * Binds item_userlist_attention_rest, keeping a LinearLayout root plus an avatar, a tag view, a
 * gender view, a name text and a nested RelativeLayout in final fields. inflate produces the tree
 * and bind resolves the five children in order. The holder is returned only if all of them are
 * present; otherwise bind throws with the first missing resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

public final class ItemUserlistAttentionRestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BiaoQianView tagView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout userLayout;

  private ItemUserlistAttentionRestBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull BiaoQianView tagView,
      @NonNull GenderView genderView, @NonNull TextView nameText,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tagView = tagView;
    this.genderView = genderView;
    this.nameText = nameText;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistAttentionRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistAttentionRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_userlist_attention_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistAttentionRestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the lookup that
    // returned null. For example, if avatarView and biaoqianView resolve but iv_gender does not,
    // the message names iv_gender.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.biaoqianView;
      BiaoQianView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This RelativeLayout is a looked-up descendant, separate from the LinearLayout root. It is
      // checked like the other children, and if it is absent the exception is thrown.
      id = R.id.userRL;
      RelativeLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. findViewById above searched nested
      // descendants too, so the children may sit at any depth.
      return new ItemUserlistAttentionRestBinding((LinearLayout) rootView, avatarView, tagView,
          genderView, nameText, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
