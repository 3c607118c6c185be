/*
 * Binds the item_userlist_micwait layout, a RelativeLayout holding an avatar and three text views,
 * to typed fields. The inflate overloads create the view tree and route it through bind. bind
 * finds the four children by ID and builds the instance, or throws a NullPointerException naming
 * the first ID it could not find. Nothing changes after construction, so one binding can be kept
 * per inflated row.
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

public final class ItemUserlistMicwaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView btnSprite;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView waitText;

  private ItemUserlistMicwaitBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView btnSprite, @NonNull TextView nameText, @NonNull TextView waitText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnSprite = btnSprite;
    this.nameText = nameText;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistMicwaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistMicwaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. Passing true
    // would return the parent and break bind's RelativeLayout cast.
    View root = inflater.inflate(R.layout.item_userlist_micwait, parent, false);
    // Only attaches when asked, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistMicwaitBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception after the block can name it.
    int id;
    // Each null result jumps past the return to the error path; the four lookups stop at the first
    // failure.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131298996;
      TextView btnSprite = (TextView) rootView.findViewById(id);
      if (btnSprite == null) {
        break missingId;
      }

      id = 2131299176;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView waitText = (TextView) rootView.findViewById(id);
      if (waitText == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemUserlistMicwaitBinding((RelativeLayout) rootView, avatar, btnSprite, nameText,
          waitText);
    }
    // Resolves the failing numeric ID to its resource name for the message, e.g. R.id.tv_top if
    // waitText was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
