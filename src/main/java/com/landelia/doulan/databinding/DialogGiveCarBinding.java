/*
 * Holds typed references to the views of the dialog_give_card layout, whose root is a
 * RelativeLayout. Both inflate overloads expand the layout and pass the result to bind, which
 * looks up each child by ID and calls the private constructor only once all are found. The first
 * missing child ends the lookup with a NullPointerException naming that ID, so every field of a
 * returned binding is non-null. contentLayout is the root view itself rather than a looked-up
 * child.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogGiveCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CardView card;

  /**
   * Same object as rootView, set in bind without a lookup, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView priceText;

  private DialogGiveCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull MediumTextView titleText, @NonNull RelativeLayout layout, @NonNull CardView card,
      @NonNull RelativeLayout contentLayout, @NonNull EditText editText,
      @NonNull ImageView iconImage, @NonNull TextView label, @NonNull RoundedImageView avatar,
      @NonNull TextView nameText, @NonNull LinearLayout infoLayout, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.layout = layout;
    this.card = card;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.iconImage = iconImage;
    this.label = label;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params from parent
    // without attaching; the add happens below only when asked. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_give_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveCarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried, and
    // the code after the block turns it into a resource name for the error.
    missingId: {
      id = 2131296513;
      ImageView image = rootView.findViewById(2131296513);
      if (image == null) {
        break missingId;
      }

      id = 2131296514;
      MediumTextView titleText = rootView.findViewById(2131296514);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296629;
      RelativeLayout layout = rootView.findViewById(2131296629);
      if (layout == null) {
        break missingId;
      }

      id = 2131296733;
      CardView card = rootView.findViewById(2131296733);
      if (card == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131296970;
      EditText editText = rootView.findViewById(2131296970);
      if (editText == null) {
        break missingId;
      }

      id = 2131296971;
      ImageView iconImage = rootView.findViewById(2131296971);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297727;
      TextView label = rootView.findViewById(2131297727);
      if (label == null) {
        break missingId;
      }

      id = 2131298268;
      RoundedImageView avatar = rootView.findViewById(2131298268);
      if (avatar == null) {
        break missingId;
      }

      id = 2131298270;
      TextView nameText = rootView.findViewById(2131298270);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298272;
      LinearLayout infoLayout = rootView.findViewById(2131298272);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131298275;
      TextView priceText = rootView.findViewById(2131298275);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new DialogGiveCarBinding((RelativeLayout) rootView, image, titleText, layout, card,
          contentLayout, editText, iconImage, label, avatar, nameText, infoLayout, priceText);
    }
    // If the fourth lookup fails, for example, id holds the card ID and the message names that
    // resource; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
