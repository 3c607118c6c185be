/*
 * Inflates item_userlist_admin and collects seven child views (avatar, gender, badge, status,
 * decoration, name and summary) into final fields beside the RelativeLayout root. inflate builds
 * the tree and passes it to bind, which resolves the children in a fixed order. A holder is
 * returned only when every child is found; otherwise the first missing id is reported. Several
 * children are typed as custom widget classes, so each of those ids must map to a view of that
 * class in the layout.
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
import com.landelia.doulan.widget.view.user.SummaryView;

public final class ItemUserlistAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView decorationImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SummaryView summaryView;

  private ItemUserlistAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull GenderView genderView,
      @NonNull ImageView badgeImage, @NonNull TextView statusText,
      @NonNull ImageView decorationImage, @NonNull TextView nameText,
      @NonNull SummaryView summaryView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.genderView = genderView;
    this.badgeImage = badgeImage;
    this.statusText = statusText;
    this.decorationImage = decorationImage;
    this.nameText = nameText;
    this.summaryView = summaryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's LayoutParams without
    // adding it. The addView call below does the adding, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_userlist_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.badgeimage;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // The view under this id is assigned to a TextView, so the layout must declare a TextView or
      // a subclass there. Any other view type throws ClassCastException instead of reaching the
      // missing-id path.
      id = R.id.iv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.iv_decoration;
      ImageView decorationImage = rootView.findViewById(id);
      if (decorationImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This is the last lookup. If only this one fails, id holds R.id.tv_sumary and the exception
      // names it, even though all the earlier views were found.
      id = R.id.tv_sumary;
      SummaryView summaryView = rootView.findViewById(id);
      if (summaryView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemUserlistAdminBinding((RelativeLayout) rootView, avatarView, genderView,
          badgeImage, statusText, decorationImage, nameText, summaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
