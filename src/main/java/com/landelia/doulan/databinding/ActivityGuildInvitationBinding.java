/*
 * Binds the activity_guild_invitation layout to typed fields: four ConstraintLayout sections, a
 * Group, images, many text views and an included title bar. inflate creates the view tree and bind
 * looks up twenty-three children by id one after another, so the first null lookup aborts with a
 * NullPointerException naming that id. Several field names do not match the ids that fill them, so
 * when renaming or removing a view in the layout, check the id used in bind rather than the field
 * name.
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

public final class ActivityGuildInvitationBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.cl; clTwo, clThree and clFour come from R.id.cl2, R.id.cl3 and R.id.cl4.
   */
  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ConstraintLayout clThree;

  @NonNull
  public final ConstraintLayout clFour;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references; bind
   * still treats it as a required view like any other.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView9;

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
   * Wraps the included title bar, found under R.id.title.
   */
  @NonNull
  public final TopLayoutBinding titleLayout;

  /**
   * Filled from R.id.textView_five, while textViewFive below comes from R.id.textView_six; the
   * words in these field names do not line up with their ids.
   */
  @NonNull
  public final MediumTextView mediumTextViewOne;

  @NonNull
  public final TextView textViewFive;

  /**
   * Filled from R.id.tv_five, and mediumTextViewThree from R.id.tv_six.
   */
  @NonNull
  public final MediumTextView mediumTextViewTwo;

  @NonNull
  public final MediumTextView mediumTextViewThree;

  /**
   * Filled from R.id.textView_seven; textViewSeven and textViewEight come from R.id.textView_eight
   * and R.id.textView_nine.
   */
  @NonNull
  public final TextView textViewSix;

  /**
   * Filled from R.id.tv_seven; mediumTextViewFive and mediumTextViewSix come from R.id.tv_eight
   * and R.id.tv_nine.
   */
  @NonNull
  public final MediumTextView mediumTextViewFour;

  @NonNull
  public final MediumTextView mediumTextViewFive;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final MediumTextView mediumTextViewSix;

  @NonNull
  public final TextView textViewEight;

  /**
   * Private, so bind is the only way to build an instance; every argument has been checked for
   * null before this runs.
   */
  private ActivityGuildInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo,
      @NonNull ConstraintLayout clThree, @NonNull ConstraintLayout clFour, @NonNull Group group,
      @NonNull ImageView imageView, @NonNull ImageView imageView9, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TopLayoutBinding titleLayout,
      @NonNull MediumTextView mediumTextViewOne, @NonNull TextView textViewFive,
      @NonNull MediumTextView mediumTextViewTwo, @NonNull MediumTextView mediumTextViewThree,
      @NonNull TextView textViewSix, @NonNull MediumTextView mediumTextViewFour,
      @NonNull MediumTextView mediumTextViewFive, @NonNull TextView textViewSeven,
      @NonNull MediumTextView mediumTextViewSix, @NonNull TextView textViewEight) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.clThree = clThree;
    this.clFour = clFour;
    this.group = group;
    this.imageView = imageView;
    this.imageView9 = imageView9;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.titleLayout = titleLayout;
    this.mediumTextViewOne = mediumTextViewOne;
    this.textViewFive = textViewFive;
    this.mediumTextViewTwo = mediumTextViewTwo;
    this.mediumTextViewThree = mediumTextViewThree;
    this.textViewSix = textViewSix;
    this.mediumTextViewFour = mediumTextViewFour;
    this.mediumTextViewFive = mediumTextViewFive;
    this.textViewSeven = textViewSeven;
    this.mediumTextViewSix = mediumTextViewSix;
    this.textViewEight = textViewEight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuildInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout params; the view is added to the
    // parent by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guild_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout clOne = (ConstraintLayout) rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout clTwo = (ConstraintLayout) rootView.findViewById(id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout clThree = (ConstraintLayout) rootView.findViewById(id);
      if (clThree == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout clFour = (ConstraintLayout) rootView.findViewById(id);
      if (clFour == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = (TextView) rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = (TextView) rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the include's root has been found non-null.
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      id = R.id.textView_five;
      // The cast fails with ClassCastException if the layout declares a class other than
      // MediumTextView for this id, which is a different error from the missing-view exception
      // below.
      MediumTextView mediumTextViewOne = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewOne == null) {
        break missingId;
      }

      id = R.id.textView_six;
      TextView textViewFive = (TextView) rootView.findViewById(id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.tv_five;
      MediumTextView mediumTextViewTwo = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewTwo == null) {
        break missingId;
      }

      id = R.id.tv_six;
      MediumTextView mediumTextViewThree = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewThree == null) {
        break missingId;
      }

      id = R.id.textView_seven;
      TextView textViewSix = (TextView) rootView.findViewById(id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      MediumTextView mediumTextViewFour = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewFour == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      MediumTextView mediumTextViewFive = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewFive == null) {
        break missingId;
      }

      id = R.id.textView_eight;
      TextView textViewSeven = (TextView) rootView.findViewById(id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      MediumTextView mediumTextViewSix = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewSix == null) {
        break missingId;
      }

      id = R.id.textView_nine;
      TextView textViewEight = (TextView) rootView.findViewById(id);
      if (textViewEight == null) {
        break missingId;
      }

      // All twenty-three lookups have succeeded; the arguments follow the constructor's order,
      // which matches the order of the lookups.
      return new ActivityGuildInvitationBinding((ConstraintLayout) rootView, clOne, clTwo, clThree,
          clFour, group, imageView, imageView9, textView27, textView28, textView6, textView7,
          textView8, binding_titleLayout, mediumTextViewOne, textViewFive, mediumTextViewTwo,
          mediumTextViewThree, textViewSix, mediumTextViewFour, mediumTextViewFive, textViewSeven,
          mediumTextViewSix, textViewEight);
    }
    // Reached only through a break; getResourceName turns the id left in id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
