/*
 * Binds the item_userlist_roomonline layout, a RelativeLayout with an avatar, a gender view, a
 * level view and a text view, to typed fields. The inflate overloads inflate the layout and route
 * the root through bind. bind looks up the four children in order and constructs the binding, or
 * throws a NullPointerException naming the first missing ID. The fields are read by callers and
 * never reassigned.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public final class ItemUserlistRoomonlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView tvSource;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ItemUserlistRoomonlineBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatar, @NonNull GenderView gender, @NonNull LevelView levelView,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.levelView = levelView;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistRoomonlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistRoomonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. With true, the parent would come
    // back and bind's cast would fail.
    View root = inflater.inflate(R.layout.item_userlist_roomonline, parent, false);
    // With attachToParent true, parent must be non-null, since addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistRoomonlineBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the error path can name it.
    int id;
    // A break from any of the four checks skips the return and goes to the exception below.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderView gender = (GenderView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = (LevelView) rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemUserlistRoomonlineBinding((RelativeLayout) rootView, avatar, gender, levelView,
          tvSource);
    }
    // For example, if levelView is absent, id holds R.id.levelView and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
