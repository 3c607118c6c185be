/*
 * Binds the fragment_invitation_profit_details layout, rooted in a LinearLayout, to typed fields
 * that include views from the SmartRefreshLayout, RoundedImageView and ShadowLayout libraries. The
 * inflate overloads create the tree and defer to bind, which looks up eight ids in a fixed order
 * and constructs the instance only when all are found. Each lookup overwrites id before searching,
 * so the path after the labeled block always reports the first id that came back null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInvitationProfitDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spaceBg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Looked up by R.id.recycler_view; each binding's search is scoped to its own root, so the same
   * id name in other layouts does not clash.
   */
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView amountText;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private FragmentInvitationProfitDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spaceBg, @NonNull LinearLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundedImageView avatarImage,
      @NonNull RecyclerView recordList, @NonNull ShadowLayout shadowCard,
      @NonNull TextView nameText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.spaceBg = spaceBg;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.avatarImage = avatarImage;
    this.recordList = recordList;
    this.shadowCard = shadowCard;
    this.nameText = nameText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationProfitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationProfitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // attachment happens in the explicit addView, which needs parent non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_invitation_profit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationProfitDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The layout must contain every id below; none is optional, so any null result aborts the
      // bind.
      id = R.id.iv_space_bg;
      ImageView spaceBg = (ImageView) rootView.findViewById(id);
      if (spaceBg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // If refresh_layout exists but is some other view class, this cast throws ClassCastException
      // rather than the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = (RoundedImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recordList = (RecyclerView) rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.shadow_card;
      ShadowLayout shadowCard = (ShadowLayout) rootView.findViewById(id);
      if (shadowCard == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout here is the only check on the root's type, and it runs
      // after all eight lookups succeed.
      return new FragmentInvitationProfitDetailsBinding((LinearLayout) rootView, spaceBg,
          contentLayout, refreshLayout, avatarImage, recordList, shadowCard, nameText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
