/*
 * Inflates the dialog_invitation_link_and_poster layout and keeps typed references to its root
 * LinearLayout and nineteen views, so callers use fields instead of repeated findViewById calls.
 * Both inflate overloads end in bind. bind looks up each view by id and builds the binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException that names the first
 * missing id. All fields are final, so the view references stay fixed once the binding exists.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogInvitationLinkAndPosterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView posterList;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView qrCodeImage;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final BannerViewPager posterBanner;

  /**
   * Private, so bind is the only caller, and bind reaches this constructor only after every lookup
   * has returned non-null.
   */
  private DialogInvitationLinkAndPosterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout linkLayout, @NonNull LinearLayout posterLayout,
      @NonNull LinearLayout saveLayout, @NonNull LinearLayout copyLayout,
      @NonNull LinearLayout wechatLayout, @NonNull RelativeLayout titleLayout,
      @NonNull RecyclerView posterList, @NonNull RoundedImageView avatarImage,
      @NonNull RoundedImageView qrCodeImage, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull TextView shareTextView,
      @NonNull BannerViewPager posterBanner) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.linkLayout = linkLayout;
    this.posterLayout = posterLayout;
    this.saveLayout = saveLayout;
    this.copyLayout = copyLayout;
    this.wechatLayout = wechatLayout;
    this.titleLayout = titleLayout;
    this.posterList = posterList;
    this.avatarImage = avatarImage;
    this.qrCodeImage = qrCodeImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.shareTextView = shareTextView;
    this.posterBanner = posterBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the XML root are not turned into LayoutParams, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogInvitationLinkAndPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationLinkAndPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies LayoutParams for the root.
    // Attaching happens below, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invitation_link_and_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view from any source, not only from inflate, but the view must be a LinearLayout
   * root that contains every id below.
   */
  @NonNull
  public static DialogInvitationLinkAndPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw after it. The block ends in a
    // return, so control reaches the throw only through a break.
    missingId: {
      // Some ids are numeric literals and some are R.id fields; both are plain ints that
      // findViewById compares with the root and its descendants. If the found view is of another
      // class, the assignment throws ClassCastException.
      id = 2131297456;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297457;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297458;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131297459;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException instead of the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297638;
      LinearLayout linkLayout = rootView.findViewById(id);
      if (linkLayout == null) {
        break missingId;
      }

      id = 2131297647;
      LinearLayout posterLayout = rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }

      id = 2131297648;
      LinearLayout saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }

      id = 2131297663;
      LinearLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      id = 2131297664;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = 2131298081;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView posterList = rootView.findViewById(id);
      if (posterList == null) {
        break missingId;
      }

      id = 2131298217;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298218;
      RoundedImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = 2131298220;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131298221;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_share_txt;
      TextView shareTextView = rootView.findViewById(id);
      if (shareTextView == null) {
        break missingId;
      }

      id = 2131299479;
      BannerViewPager posterBanner = rootView.findViewById(id);
      if (posterBanner == null) {
        break missingId;
      }

      return new DialogInvitationLinkAndPosterBinding((LinearLayout) rootView, firstImage,
          secondImage, thirdImage, fourthImage, bottomLayout, contentLayout, linkLayout,
          posterLayout, saveLayout, copyLayout, wechatLayout, titleLayout, posterList, avatarImage,
          qrCodeImage, leftLayout, rightLayout, shareTextView, posterBanner);
    }
    // getResourceName turns the int into a full "package:type/entry" name, for example one ending
    // in id/ll_bottom when R.id.ll_bottom is missing. An id unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
