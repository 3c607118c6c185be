/*
 * Inflates the R.layout.dialog_buy_car layout and keeps final, typed references to its root and
 * the views inside it, so callers find each view once. Both inflate overloads build the tree and
 * pass it to bind. bind resolves the required ids in a fixed order and throws on the first one
 * that is absent. bind can also wrap a tree that was inflated elsewhere.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogBuyCarBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind also passes this same object as containerLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MediumTextView mediumTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textView;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null here.
   */
  private DialogBuyCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull MediumTextView mediumTextView, @NonNull RelativeLayout relativeLayout,
      @NonNull CardView cardView, @NonNull RelativeLayout containerLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mediumTextView = mediumTextView;
    this.relativeLayout = relativeLayout;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false keeps
    // the tree detached so it is added at most once, below; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_buy_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding exactly the id that failed.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.medium_text_view;
      MediumTextView mediumTextView = rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root itself is cast without a lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new DialogBuyCarBinding((RelativeLayout) rootView, imageView, mediumTextView,
          relativeLayout, cardView, containerLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
