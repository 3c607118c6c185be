/*
 * Gives typed access to the views of the activity_room_pwd_share layout so callers need no
 * repeated ID lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * finds each required child by ID in a fixed order and hands them all to the private constructor.
 * Every field is final and set once, and getRoot returns the inflated RelativeLayout. When a
 * required child is absent, bind stops at the first missing ID and throws NullPointerException
 * naming that resource, so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityRoomPwdShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final LinearLayout fzLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by finding a child ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final View vp1;

  @NonNull
  public final View vp2;

  @NonNull
  public final View vp3;

  @NonNull
  public final View vp4;

  @NonNull
  public final View vp5;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout wxMomentsLayout;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private ActivityRoomPwdShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardLayout, @NonNull LinearLayout fzLayout,
      @NonNull ImageView cardImage, @NonNull ImageView closeImage,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull View vp1, @NonNull View vp2, @NonNull View vp3, @NonNull View vp4,
      @NonNull View vp5, @NonNull LinearLayout wxLayout, @NonNull LinearLayout wxMomentsLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.fzLayout = fzLayout;
    this.cardImage = cardImage;
    this.closeImage = closeImage;
    this.rootLayout = rootLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.vp1 = vp1;
    this.vp2 = vp2;
    this.vp3 = vp3;
    this.vp4 = vp4;
    this.vp5 = vp5;
    this.wxLayout = wxLayout;
    this.wxMomentsLayout = wxMomentsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomPwdShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPwdShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // RelativeLayout; with true it would return parent instead. A parent that is passed in still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_room_pwd_share, parent, false);
    // Calls parent.addView, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomPwdShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was not found. Example: with iv_card and tv_3 both absent, the iv_card check breaks first
    // and only that ID is reported.
    missingId: {
      id = R.id.cardRL;
      RelativeLayout cardLayout = rootView.findViewById(R.id.cardRL);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.fzLL;
      LinearLayout fzLayout = rootView.findViewById(R.id.fzLL);
      if (fzLayout == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView cardImage = rootView.findViewById(R.id.iv_card);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, outside the
      // missing-ID path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(R.id.tv_3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(R.id.tv_4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(R.id.tv_5);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(R.id.tv_6);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.v_p_1;
      View vp1 = rootView.findViewById(R.id.v_p_1);
      if (vp1 == null) {
        break missingId;
      }

      id = R.id.v_p_2;
      View vp2 = rootView.findViewById(R.id.v_p_2);
      if (vp2 == null) {
        break missingId;
      }

      id = R.id.v_p_3;
      View vp3 = rootView.findViewById(R.id.v_p_3);
      if (vp3 == null) {
        break missingId;
      }

      id = R.id.v_p_4;
      View vp4 = rootView.findViewById(R.id.v_p_4);
      if (vp4 == null) {
        break missingId;
      }

      id = R.id.v_p_5;
      View vp5 = rootView.findViewById(R.id.v_p_5);
      if (vp5 == null) {
        break missingId;
      }

      id = R.id.wxLL;
      LinearLayout wxLayout = rootView.findViewById(R.id.wxLL);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.wxpyqLL;
      LinearLayout wxMomentsLayout = rootView.findViewById(R.id.wxpyqLL);
      if (wxMomentsLayout == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as rootLayout.
      return new ActivityRoomPwdShareBinding((RelativeLayout) rootView, cardLayout, fzLayout,
          cardImage, closeImage, rootLayout, tv1, tv2, tv3, tv4, tv5, tv6, vp1, vp2, vp3, vp4, vp5,
          wxLayout, wxMomentsLayout);
    }
    // getResourceName gives the full package:type/name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
