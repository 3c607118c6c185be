/*
 * Binds the list_item_car layout, whose root is a CardView, to eleven typed child views: buttons,
 * text and layouts inside the card. inflate creates the tree and passes its root to bind. bind
 * checks each child id in a fixed order, so when several ids are absent only the first in that
 * order is reported; for example, buy_btn is reported before name. The instance does not change
 * once built, and getRoot hands back the card itself.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ListItemCarBinding implements ViewBinding {
  /**
   * Kept private; callers reach the card through getRoot, which returns it typed as CardView
   * rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final RelativeLayout buyBtn;

  @NonNull
  public final ImageView buyTip;

  /**
   * A custom text view type from the app's widget package. The lookup in bind assigns it without
   * checking its class, so a different view type under buy_txt fails with ClassCastException.
   */
  @NonNull
  public final MediumTextView buyTxt;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView previewBtn;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView textView23;

  private ListItemCarBinding(@NonNull CardView rootView, @NonNull LinearLayout btnLayout,
      @NonNull RelativeLayout buyBtn, @NonNull ImageView buyTip, @NonNull MediumTextView buyTxt,
      @NonNull ImageView imageView7, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout linearLayout7, @NonNull TextView name, @NonNull TextView previewBtn,
      @NonNull RelativeLayout priceLayout, @NonNull TextView textView23) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.buyBtn = buyBtn;
    this.buyTip = buyTip;
    this.buyTxt = buyTxt;
    this.imageView7 = imageView7;
    this.infoLayout = infoLayout;
    this.linearLayout7 = linearLayout7;
    this.name = name;
    this.previewBtn = previewBtn;
    this.priceLayout = priceLayout;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the new root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_car, parent, false);
    if (attachToParent) {
      // Added as the last child of parent. This happens before bind runs, so if a view is missing,
      // the exception is thrown after the card is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_layout;
      // findViewById checks the card itself before its descendants and returns the first match, so
      // a duplicated id yields whichever view the search reaches first.
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      RelativeLayout buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buy_tip;
      ImageView buyTip = rootView.findViewById(id);
      if (buyTip == null) {
        break missingId;
      }

      id = R.id.buy_txt;
      MediumTextView buyTxt = rootView.findViewById(id);
      if (buyTxt == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      TextView previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      return new ListItemCarBinding((CardView) rootView, btnLayout, buyBtn, buyTip, buyTxt,
          imageView7, infoLayout, linearLayout7, name, previewBtn, priceLayout, textView23);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which the message
    // carries. It would itself throw Resources.NotFoundException if the id had no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
