/*
 * Binds the views of the list_item_showing_anchor layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind can also be called directly on a tree inflated elsewhere. It finds six required
 * child views by id and throws a NullPointerException naming the first one that is absent. The
 * root must be a RelativeLayout, because bind casts it before calling the private constructor, and
 * getRoot returns that same root.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemShowingAnchorBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listItemBtn;

  @NonNull
  public final RoundedImageView listItemHeaderImg;

  @NonNull
  public final ImageView listItemIsShowing;

  @NonNull
  public final TextView listItemNickName;

  @NonNull
  public final TextView listItemNumber;

  @NonNull
  public final ImageView listItemSex;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field is set once and never holds null.
   */
  private ListItemShowingAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listItemBtn, @NonNull RoundedImageView listItemHeaderImg,
      @NonNull ImageView listItemIsShowing, @NonNull TextView listItemNickName,
      @NonNull TextView listItemNumber, @NonNull ImageView listItemSex) {
    this.rootView = rootView;
    this.listItemBtn = listItemBtn;
    this.listItemHeaderImg = listItemHeaderImg;
    this.listItemIsShowing = listItemIsShowing;
    this.listItemNickName = listItemNickName;
    this.listItemNumber = listItemNumber;
    this.listItemSex = listItemSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShowingAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to it even when attachToParent is
   * false. When attachToParent is true, parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static ListItemShowingAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here and attachment happens through addView below, so root is
    // the item's own view rather than the parent.
    View root = inflater.inflate(R.layout.list_item_showing_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShowingAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw,
    // with id still holding the lookup that failed. For example, if list_item_number is absent, id
    // equals R.id.list_item_number when the block exits.
    missingId: {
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

      id = R.id.list_item_is_showing;
      ImageView listItemIsShowing = rootView.findViewById(id);
      if (listItemIsShowing == null) {
        break missingId;
      }

      id = R.id.list_item_nick_name;
      TextView listItemNickName = rootView.findViewById(id);
      if (listItemNickName == null) {
        break missingId;
      }

      id = R.id.list_item_number;
      TextView listItemNumber = rootView.findViewById(id);
      if (listItemNumber == null) {
        break missingId;
      }

      id = R.id.list_item_sex;
      ImageView listItemSex = rootView.findViewById(id);
      if (listItemSex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new ListItemShowingAnchorBinding((RelativeLayout) rootView, listItemBtn,
          listItemHeaderImg, listItemIsShowing, listItemNickName, listItemNumber, listItemSex);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
