/*
 * Binds the dialog_location layout's views to typed fields. inflate creates the tree from
 * resources and forwards its root to bind, which also works on trees built elsewhere. bind
 * resolves each required view by id in turn and throws a NullPointerException naming the first id
 * that finds nothing. When all are present, it passes them to the private constructor, which
 * stores them in final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Besides getRoot, callers use the public final fields; none of them changes after construction.
 */
public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout found by id under the root; bind checks it first, so it is the id reported
   * when the layout has none of these views.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView roundImage1;

  @NonNull
  public final RoundedImageView rvBg1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * The four View-typed fields are not cast in bind, so any view class at their ids is accepted.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vVerticalLine;

  /**
   * Stores the views without checks; bind, its only caller, has already ensured that each one is
   * non-null.
   */
  private DialogLocationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView roundImage1,
      @NonNull RoundedImageView rvBg1, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull View extraView, @NonNull View vLine,
      @NonNull View vLine1, @NonNull View vVerticalLine) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.roundImage1 = roundImage1;
    this.rvBg1 = rvBg1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.extraView = extraView;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are not applied as
   * LayoutParams at inflate time.
   */
  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to derive the root's LayoutParams and leaves attaching to addView, so bind
   * always sees the layout's own root; passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the contentLayout and roundImage1 lookups succeed but R.id.rv_bg1 returns null,
   * the search stops there, and the message names rv_bg1's resource. The text views after it are
   * never looked up.
   */
  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return below and leads straight to the error path.
    missingId: {
      id = 2131296508;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298147;
      RoundedImageView roundImage1 = (RoundedImageView) rootView.findViewById(id);
      if (roundImage1 == null) {
        break missingId;
      }

      id = R.id.rv_bg1;
      RoundedImageView rvBg1 = (RoundedImageView) rootView.findViewById(id);
      if (rvBg1 == null) {
        break missingId;
      }

      id = 2131298687;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298738;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298819;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298908;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131299213;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131299279;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131299382;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_vertical_line;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has passed.
      return new DialogLocationBinding((ConstraintLayout) rootView, contentLayout, roundImage1,
          rvBg1, textView1, textView2, textView3, textView4, textView5, textView6, extraView, vLine,
          vLine1, vVerticalLine);
    }
    // Turns the failed id into its full resource name for the message; an id with no resource
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
