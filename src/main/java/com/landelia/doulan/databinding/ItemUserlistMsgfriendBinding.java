/*
 * Binds the item_userlist_msgfriend layout's RelativeLayout root and its two required children, an
 * avatar and a text view. inflate builds the tree and passes it to bind. bind finds both views or
 * throws a NullPointerException naming the first absent ID.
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
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemUserlistMsgfriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView tvSource;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ItemUserlistMsgfriendBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatar, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistMsgfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistMsgfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.item_userlist_msgfriend, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistMsgfriendBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the error path reports the view that was missing.
    int id;
    // Reaching the return inside this block means both views exist; any break skips it.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemUserlistMsgfriendBinding((RelativeLayout) rootView, avatar, tvSource);
    }
    // getResourceName turns the failing ID into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
