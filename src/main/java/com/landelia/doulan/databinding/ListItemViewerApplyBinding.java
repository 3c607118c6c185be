/*
 * Binds the six required child views of the list_item_viewer_apply layout, and its RelativeLayout
 * root, to public final fields. The inflate overloads build the tree and pass it to bind, which
 * looks up each id in turn. The first missing id ends the lookups and is reported by name in a
 * NullPointerException. The nickname view must be a MediumTextView and the header image a
 * RoundedImageView, because each lookup result is cast to its field's type.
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

public final class ListItemViewerApplyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectType;

  @NonNull
  public final RelativeLayout listItemBtn;

  @NonNull
  public final RoundedImageView listItemHeaderImg;

  @NonNull
  public final ImageView listItemLevel;

  @NonNull
  public final MediumTextView listItemNickName;

  @NonNull
  public final ImageView listItemSex;

  /**
   * Private; bind is the only caller and has already checked every view for null.
   */
  private ListItemViewerApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectType, @NonNull RelativeLayout listItemBtn,
      @NonNull RoundedImageView listItemHeaderImg, @NonNull ImageView listItemLevel,
      @NonNull MediumTextView listItemNickName, @NonNull ImageView listItemSex) {
    this.rootView = rootView;
    this.connectType = connectType;
    this.listItemBtn = listItemBtn;
    this.listItemHeaderImg = listItemHeaderImg;
    this.listItemLevel = listItemLevel;
    this.listItemNickName = listItemNickName;
    this.listItemSex = listItemSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewerApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ListItemViewerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_viewer_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewerApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and a break leaves id at the one that failed. If
    // connect_type is missing, no further lookups run and the message names connect_type even if
    // others are absent too.
    missingId: {
      id = R.id.connect_type;
      TextView connectType = rootView.findViewById(id);
      if (connectType == null) {
        break missingId;
      }

      id = R.id.list_item_btn;
      RelativeLayout listItemBtn = rootView.findViewById(id);
      if (listItemBtn == null) {
        break missingId;
      }

      id = R.id.list_item_header_img;
      RoundedImageView listItemHeaderImg = rootView.findViewById(id);
      if (listItemHeaderImg == null) {
        break missingId;
      }

      id = R.id.list_item_level;
      ImageView listItemLevel = rootView.findViewById(id);
      if (listItemLevel == null) {
        break missingId;
      }

      id = R.id.list_item_nick_name;
      // Casting to MediumTextView means a view of another class under this id throws
      // ClassCastException.
      MediumTextView listItemNickName = rootView.findViewById(id);
      if (listItemNickName == null) {
        break missingId;
      }

      id = R.id.list_item_sex;
      ImageView listItemSex = rootView.findViewById(id);
      if (listItemSex == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new ListItemViewerApplyBinding((RelativeLayout) rootView, connectType, listItemBtn,
          listItemHeaderImg, listItemLevel, listItemNickName, listItemSex);
    }
    // getResourceName gives the full resource name of the failed id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
