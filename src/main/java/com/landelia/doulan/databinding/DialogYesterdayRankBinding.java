/*
 * Binds the views of the dialog_yesterday_rank layout to typed, final fields, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind can also be called directly on a tree inflated elsewhere. It looks up every
 * required child by id in a fixed order and passes them all to the private constructor. A binding
 * is either complete, with every field non-null, or never created: the first child that cannot be
 * found ends bind with a NullPointerException that names its resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds references only and keeps no other state. Nothing here sets text, images or visibility, so
 * all of that happens in the code that owns the binding.
 */
public final class DialogYesterdayRankBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind casts it to RelativeLayout after all
   * child lookups succeed, so a root of another type fails with a ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a successful findViewById, so none
   * is null on an existing binding. Each field's Java type must match the view declared in the
   * layout, because a mismatch surfaces as a ClassCastException at that lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RoundedImageView imageView14;

  @NonNull
  public final RoundedImageView imageView15;

  @NonNull
  public final RelativeLayout headerImgLayout4;

  @NonNull
  public final RelativeLayout headerImgLayout5;

  @NonNull
  public final ImageView liveStatus4;

  @NonNull
  public final ImageView liveStatus5;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final RoundedImageView imageView16;

  @NonNull
  public final ImageView liveStatus3;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final RoundedImageView imageView17;

  @NonNull
  public final ImageView liveStatus6;

  @NonNull
  public final LinearLayout llContent3;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final RoundedImageView imageView18;

  @NonNull
  public final ImageView liveStatus7;

  @NonNull
  public final LinearLayout llContent4;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  /**
   * num4 and num5 are typed as the project's MediumTextView, so the layout must declare that
   * class, or a subclass of it, for these ids.
   */
  @NonNull
  public final MediumTextView num4;

  @NonNull
  public final MediumTextView num5;

  @NonNull
  public final TextView rank4;

  @NonNull
  public final TextView rank5;

  @NonNull
  public final RelativeLayout imgLayout6;

  @NonNull
  public final RelativeLayout imgLayout7;

  @NonNull
  public final RoundedImageView imageView20;

  /**
   * Declared as a plain View, so any view class in the layout satisfies this lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View shadow;

  /**
   * Private, so a binding can only come out of bind, which has already checked every argument for
   * null. The parameters follow the same order as the fields and the lookups.
   */
  private DialogYesterdayRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RoundedImageView imageView14,
      @NonNull RoundedImageView imageView15, @NonNull RelativeLayout headerImgLayout4,
      @NonNull RelativeLayout headerImgLayout5, @NonNull ImageView liveStatus4,
      @NonNull ImageView liveStatus5, @NonNull LinearLayout llContent,
      @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull RoundedImageView imageView16, @NonNull ImageView liveStatus3,
      @NonNull LinearLayout llContent2, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView24,
      @NonNull RoundedImageView imageView17, @NonNull ImageView liveStatus6,
      @NonNull LinearLayout llContent3, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull RoundedImageView imageView18, @NonNull ImageView liveStatus7,
      @NonNull LinearLayout llContent4, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textView31,
      @NonNull MediumTextView num4, @NonNull MediumTextView num5,
      @NonNull TextView rank4, @NonNull TextView rank5,
      @NonNull RelativeLayout imgLayout6, @NonNull RelativeLayout imgLayout7,
      @NonNull RoundedImageView imageView20, @NonNull View shadow) {
    this.rootView = rootView;
    this.content = content;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.headerImgLayout4 = headerImgLayout4;
    this.headerImgLayout5 = headerImgLayout5;
    this.liveStatus4 = liveStatus4;
    this.liveStatus5 = liveStatus5;
    this.llContent = llContent;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.imageView16 = imageView16;
    this.liveStatus3 = liveStatus3;
    this.llContent2 = llContent2;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.imageView17 = imageView17;
    this.liveStatus6 = liveStatus6;
    this.llContent3 = llContent3;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.imageView18 = imageView18;
    this.liveStatus7 = liveStatus7;
    this.llContent4 = llContent4;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.num4 = num4;
    this.num5 = num5;
    this.rank4 = rank4;
    this.rank5 = rank5;
    this.imgLayout6 = imgLayout6;
    this.imgLayout7 = imgLayout7;
    this.imageView20 = imageView20;
    this.shadow = shadow;
  }

  /**
   * Returns the same RelativeLayout that bind received; all the child fields live inside this
   * tree, so this is the view the caller places in a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container and is
   * attached nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static DialogYesterdayRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to parent afterwards only when
   * asked. Because of that, the binding's root is always the inflated layout, never the parent.
   * Passing a parent with attachToParent false still lets the inflater build layout params suited
   * to that parent.
   */
  @NonNull
  public static DialogYesterdayRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yesterday_rank, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so that
    // combination needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. findViewById searches rootView and all its
   * descendants and returns the first match. If an id is duplicated, whichever view that search
   * reaches first is the one bound.
   */
  @NonNull
  public static DialogYesterdayRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that failed. The block cannot end normally because
    // its last statement is a return.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView14;
      RoundedImageView imageView14 = rootView.findViewById(R.id.imageView14);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      RoundedImageView imageView15 = rootView.findViewById(R.id.imageView15);
      if (imageView15 == null) {
        break missingId;
      }

      // snake_case resource ids map to camelCase fields, as header_img_layout4 maps to
      // headerImgLayout4. The lookup uses the R.id constant, so the id in the layout and the
      // constant here must stay in step.
      id = R.id.header_img_layout4;
      RelativeLayout headerImgLayout4 = rootView.findViewById(R.id.header_img_layout4);
      if (headerImgLayout4 == null) {
        break missingId;
      }

      id = R.id.header_img_layout5;
      RelativeLayout headerImgLayout5 = rootView.findViewById(R.id.header_img_layout5);
      if (headerImgLayout5 == null) {
        break missingId;
      }

      id = R.id.live_status4;
      ImageView liveStatus4 = rootView.findViewById(R.id.live_status4);
      if (liveStatus4 == null) {
        break missingId;
      }

      // Example: if the layout lacks live_status5, the checks for content through live_status4
      // pass and id becomes R.id.live_status5. That lookup then returns null, and the break skips
      // every remaining lookup. The message reads "Missing required view with ID: " followed by a
      // name of the form package:id/live_status5.
      id = R.id.live_status5;
      ImageView liveStatus5 = rootView.findViewById(R.id.live_status5);
      if (liveStatus5 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      RoundedImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.live_status3;
      ImageView liveStatus3 = rootView.findViewById(R.id.live_status3);
      if (liveStatus3 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = rootView.findViewById(R.id.ll_content2);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      RoundedImageView imageView17 = rootView.findViewById(R.id.imageView17);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.live_status6;
      ImageView liveStatus6 = rootView.findViewById(R.id.live_status6);
      if (liveStatus6 == null) {
        break missingId;
      }

      id = R.id.ll_content3;
      LinearLayout llContent3 = rootView.findViewById(R.id.ll_content3);
      if (llContent3 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(R.id.textView27);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      RoundedImageView imageView18 = rootView.findViewById(R.id.imageView18);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.live_status7;
      ImageView liveStatus7 = rootView.findViewById(R.id.live_status7);
      if (liveStatus7 == null) {
        break missingId;
      }

      id = R.id.ll_content4;
      LinearLayout llContent4 = rootView.findViewById(R.id.ll_content4);
      if (llContent4 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.num4;
      MediumTextView num4 = rootView.findViewById(R.id.num4);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      MediumTextView num5 = rootView.findViewById(R.id.num5);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.rank4;
      TextView rank4 = rootView.findViewById(R.id.rank4);
      if (rank4 == null) {
        break missingId;
      }

      id = R.id.rank5;
      TextView rank5 = rootView.findViewById(R.id.rank5);
      if (rank5 == null) {
        break missingId;
      }

      id = R.id.img_layout6;
      RelativeLayout imgLayout6 = rootView.findViewById(R.id.img_layout6);
      if (imgLayout6 == null) {
        break missingId;
      }

      id = R.id.img_layout7;
      RelativeLayout imgLayout7 = rootView.findViewById(R.id.img_layout7);
      if (imgLayout7 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      RoundedImageView imageView20 = rootView.findViewById(R.id.imageView20);
      if (imageView20 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all of the preceding children were found
      // as well.
      id = R.id.shadow;
      View shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Many of them share a type such as TextView, so
      // swapping two would still compile but would bind the wrong view to a field.
      return new DialogYesterdayRankBinding((RelativeLayout) rootView, content, imageView14,
          imageView15, headerImgLayout4, headerImgLayout5, liveStatus4, liveStatus5, llContent,
          textView19, textView20, imageView16, liveStatus3, llContent2, textView21, textView22,
          textView24, imageView17, liveStatus6, llContent3, textView25, textView26, textView27,
          imageView18, liveStatus7, llContent4, textView29, textView30, textView31, num4, num5,
          rank4, rank5, imgLayout6, imgLayout7, imageView20, shadow);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    // getResourceName turns that number back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never null-check a binding, and a broken
    // layout fails at inflate or bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
