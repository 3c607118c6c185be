/*
 * View binding for activity_add_operate. inflate creates the layout, then bind looks up the icon,
 * the input field, the search and bottom containers, the avatar, the list, the submit text and a
 * divider by id, in that order, and wraps them with the root RelativeLayout. The first id that is
 * not found stops the lookups and is reported by resource name in a NullPointerException;
 * otherwise every field is non-null for the life of the binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAddOperateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewDivider;

  private ActivityAddOperateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull EditText etInput, @NonNull RelativeLayout layoutSearch,
      @NonNull RoundedImageView rivAvatar, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView tvSubmit,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.etInput = etInput;
    this.layoutSearch = layoutSearch;
    this.rivAvatar = rivAvatar;
    this.rvList = rvList;
    this.layoutBottom = layoutBottom;
    this.tvSubmit = tvSubmit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The addView below does the attaching, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_add_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOperateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = (RelativeLayout) rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      // Cast to RoundedImageView, so the layout must declare that class for riv_avatar or the cast
      // throws ClassCastException.
      RoundedImageView rivAvatar = (RoundedImageView) rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // If the v id is renamed in the layout, this lookup has to change as well, because the field
      // name gives no hint of it.
      id = R.id.v;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Several of them share a
      // type, so a swapped pair still compiles but binds the wrong view.
      return new ActivityAddOperateBinding((RelativeLayout) rootView, ivIcon, etInput,
          layoutSearch, rivAvatar, rvList, layoutBottom, tvSubmit, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
