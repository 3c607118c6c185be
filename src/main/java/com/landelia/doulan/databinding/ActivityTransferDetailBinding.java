/*
 * Gives typed access to the 26 views of the activity_transfer_detail layout, plus the nested title
 * binding. inflate builds the tree, and bind walks a fixed list of ids, each found view going into
 * a local and then into the constructor in the same order. The first id not found stops the walk
 * and is reported by name in a NullPointerException. As a result, a returned binding has every
 * field set, and callers never need null checks.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityTransferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id cl, while cl2 to cl4 are filled from ids with matching names.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id; setting its visibility
   * applies to those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * A TopLayoutBinding built from the view with id title, not the title view itself.
   */
  @NonNull
  public final TopLayoutBinding titleBinding;

  @NonNull
  public final MediumTextView valueMedium1;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final MediumTextView valueMedium2;

  @NonNull
  public final MediumTextView valueMedium3;

  @NonNull
  public final MediumTextView valueMedium4;

  @NonNull
  public final MediumTextView valueMedium5;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final MediumTextView valueMedium6;

  @NonNull
  public final MediumTextView valueMedium7;

  /**
   * The parameter order must match the argument order in bind, because several neighbouring
   * parameters share a type. For example, swapping valueText1 and valueText2 would still compile
   * but would bind the wrong views.
   */
  private ActivityTransferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout cl4, @NonNull Group group, @NonNull ImageView imageView,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TopLayoutBinding titleBinding,
      @NonNull MediumTextView valueMedium1, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull TextView valueText3,
      @NonNull MediumTextView valueMedium2, @NonNull MediumTextView valueMedium3,
      @NonNull MediumTextView valueMedium4, @NonNull MediumTextView valueMedium5,
      @NonNull TextView valueText4, @NonNull MediumTextView valueMedium6,
      @NonNull MediumTextView valueMedium7) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.group = group;
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.titleBinding = titleBinding;
    this.valueMedium1 = valueMedium1;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueMedium2 = valueMedium2;
    this.valueMedium3 = valueMedium3;
    this.valueMedium4 = valueMedium4;
    this.valueMedium5 = valueMedium5;
    this.valueText4 = valueText4;
    this.valueMedium6 = valueMedium6;
    this.valueMedium7 = valueMedium7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind then receives. The
    // parent only supplies layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_transfer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the steps below decides which missing id is reported. If both textView6 and the
    // title are missing, the error names textView6 because it is checked first.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = rootView.findViewById(id);
      if (cl4 == null) {
        break missingId;
      }

      id = 2131296989;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The three image views are checked in the order imageView, imageView8, imageView9, matching
      // the constructor parameters.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The title view is looked up as a plain View so that it can be passed to
      // TopLayoutBinding.bind. That call runs before any of the value fields are checked.
      id = R.id.title;
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      TopLayoutBinding binding_titleBinding = TopLayoutBinding.bind(titleBinding);

      // Each remaining lookup assigns into the declared type of its field, MediumTextView or
      // TextView, as the constructor expects.
      id = 2131298682;
      MediumTextView valueMedium1 = rootView.findViewById(id);
      if (valueMedium1 == null) {
        break missingId;
      }

      id = 2131298683;
      TextView valueText1 = rootView.findViewById(id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131298698;
      TextView valueText2 = rootView.findViewById(id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131298767;
      TextView valueText3 = rootView.findViewById(id);
      if (valueText3 == null) {
        break missingId;
      }

      id = 2131298776;
      MediumTextView valueMedium2 = rootView.findViewById(id);
      if (valueMedium2 == null) {
        break missingId;
      }

      id = 2131298777;
      MediumTextView valueMedium3 = rootView.findViewById(id);
      if (valueMedium3 == null) {
        break missingId;
      }

      id = 2131299037;
      MediumTextView valueMedium4 = rootView.findViewById(id);
      if (valueMedium4 == null) {
        break missingId;
      }

      id = 2131299072;
      MediumTextView valueMedium5 = rootView.findViewById(id);
      if (valueMedium5 == null) {
        break missingId;
      }

      id = 2131299102;
      TextView valueText4 = rootView.findViewById(id);
      if (valueText4 == null) {
        break missingId;
      }

      id = 2131299176;
      MediumTextView valueMedium6 = rootView.findViewById(id);
      if (valueMedium6 == null) {
        break missingId;
      }

      id = 2131299223;
      MediumTextView valueMedium7 = rootView.findViewById(id);
      if (valueMedium7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException even
      // after every lookup has succeeded.
      return new ActivityTransferDetailBinding((ConstraintLayout) rootView, cl1, cl2, cl3, cl4,
          group, imageView, imageView8, imageView9, textView26, textView27, textView28, textView6,
          textView7, textView8, binding_titleBinding, valueMedium1, valueText1, valueText2,
          valueText3, valueMedium2, valueMedium3, valueMedium4, valueMedium5, valueText4,
          valueMedium6, valueMedium7);
    }
    // Reached only through a break, so id holds the first id not found. getResourceName gives a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
