/*
 * Wraps the activity_my_guild layout and holds typed references to its top ConstraintLayout, 37
 * views inside it and a nested TopLayoutBinding for the included title layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up every id in a fixed order,
 * binds the include on the way, and either builds the instance or throws, naming the first id that
 * was not found. The fields never change after construction, and getRoot returns the same top view
 * that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityMyGuildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout clQuit;

  /**
   * Typed as ConstraintLayout. findViewById casts its result to the declared type only at the
   * assignment, so a different widget class under this id fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contactDialogRL;

  /**
   * Guidelines are held like the other views even though they only position siblings in a
   * ConstraintLayout. bind still requires each of the four to exist.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout refuseDialogRL;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Not a view but a second binding built over the included layout found under the title id.
   * Because it comes from TopLayoutBinding.bind, any exception that method throws passes out of
   * this class's bind unchanged.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactDialogCancel;

  @NonNull
  public final TextView tvContactDialogCopy;

  @NonNull
  public final TextView tvContactDialogMobile;

  @NonNull
  public final TextView tvContactDialogName;

  /**
   * The declared type is the project's MediumTextView, so the layout must place that class, or a
   * subclass of it, under this id for the assignment in bind to succeed.
   */
  @NonNull
  public final MediumTextView tvDay;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final MediumTextView tvExpirationValue;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInitiationTime;

  @NonNull
  public final MediumTextView tvPeopleName;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final MediumTextView tvRateType;

  @NonNull
  public final TextView tvRefuseDialogCancel;

  @NonNull
  public final TextView tvRefuseDialogDetermine;

  @NonNull
  public final TextView tvRefuseTxt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final MediumTextView tvTipsValue;

  /**
   * Typed as a plain View, so any widget class under this id is accepted. The only check is that
   * it exists.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Takes 39 arguments by position, and many share a type. The call in bind must list them in
   * exactly this order, because the compiler cannot catch two swapped arguments of the same type.
   */
  private ActivityMyGuildBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout clQuit, @NonNull ConstraintLayout contactDialogRL,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull ImageView imageView,
      @NonNull ConstraintLayout refuseDialogRL, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TopLayoutBinding title, @NonNull TextView tvContact,
      @NonNull TextView tvContactDialogCancel, @NonNull TextView tvContactDialogCopy,
      @NonNull TextView tvContactDialogMobile, @NonNull TextView tvContactDialogName,
      @NonNull MediumTextView tvDay, @NonNull TextView tvExpirationTime,
      @NonNull MediumTextView tvExpirationValue, @NonNull TextView tvId,
      @NonNull TextView tvInitiationTime, @NonNull MediumTextView tvPeopleName,
      @NonNull TextView tvQuit, @NonNull MediumTextView tvRateType,
      @NonNull TextView tvRefuseDialogCancel, @NonNull TextView tvRefuseDialogDetermine,
      @NonNull TextView tvRefuseTxt, @NonNull TextView tvTips, @NonNull MediumTextView tvTipsValue,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cl = cl;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.clQuit = clQuit;
    this.contactDialogRL = contactDialogRL;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageView = imageView;
    this.refuseDialogRL = refuseDialogRL;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.title = title;
    this.tvContact = tvContact;
    this.tvContactDialogCancel = tvContactDialogCancel;
    this.tvContactDialogCopy = tvContactDialogCopy;
    this.tvContactDialogMobile = tvContactDialogMobile;
    this.tvContactDialogName = tvContactDialogName;
    this.tvDay = tvDay;
    this.tvExpirationTime = tvExpirationTime;
    this.tvExpirationValue = tvExpirationValue;
    this.tvId = tvId;
    this.tvInitiationTime = tvInitiationTime;
    this.tvPeopleName = tvPeopleName;
    this.tvQuit = tvQuit;
    this.tvRateType = tvRateType;
    this.tvRefuseDialogCancel = tvRefuseDialogCancel;
    this.tvRefuseDialogDetermine = tvRefuseDialogDetermine;
    this.tvRefuseTxt = tvRefuseTxt;
    this.tvTips = tvTips;
    this.tvTipsValue = tvTipsValue;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the view passed to bind, already narrowed to ConstraintLayout there, so callers can
   * use it as that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, which keeps the parent's layout params
    // without letting the inflater attach the view. When attachToParent is true, parent must not
    // be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView for each id, and findViewById returns the first
   * match. Each id therefore has to be unique within this tree, including inside the included
   * title layout, or a field may receive the wrong view.
   */
  @NonNull
  public static ActivityMyGuildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out of this labelled block on null, so
    // afterwards id holds the first missing one. For example, if tv_day is absent, every lookup
    // from cl through tv_contact_dialog_name has passed, id equals R.id.tv_day, and the break goes
    // straight to the throw.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(R.id.cl);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(R.id.cl2);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(R.id.cl3);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = rootView.findViewById(R.id.cl4);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.cl_quit;
      ConstraintLayout clQuit = rootView.findViewById(R.id.cl_quit);
      if (clQuit == null) {
        break missingId;
      }

      id = R.id.contact_dialogRL;
      ConstraintLayout contactDialogRL = rootView.findViewById(R.id.contact_dialogRL);
      if (contactDialogRL == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.refuse_dialogRL;
      ConstraintLayout refuseDialogRL = rootView.findViewById(R.id.refuse_dialogRL);
      if (refuseDialogRL == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      // The include's root is checked only for existence here and is kept as a plain View. Finding
      // the views inside it is left to TopLayoutBinding.bind.
      id = R.id.title;
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind is raised ahead of
      // any missing-view error for tv_contact or later ids.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(R.id.tv_contact);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_dialog_cancel;
      TextView tvContactDialogCancel = rootView.findViewById(R.id.tv_contact_dialog_cancel);
      if (tvContactDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_contact_dialog_copy;
      TextView tvContactDialogCopy = rootView.findViewById(R.id.tv_contact_dialog_copy);
      if (tvContactDialogCopy == null) {
        break missingId;
      }

      id = R.id.tv_contact_dialog_mobile;
      TextView tvContactDialogMobile = rootView.findViewById(R.id.tv_contact_dialog_mobile);
      if (tvContactDialogMobile == null) {
        break missingId;
      }

      id = R.id.tv_contact_dialog_name;
      TextView tvContactDialogName = rootView.findViewById(R.id.tv_contact_dialog_name);
      if (tvContactDialogName == null) {
        break missingId;
      }

      // From here on, several lookups expect MediumTextView rather than TextView. Changing a
      // widget class in the layout needs the matching field type changed here too.
      id = R.id.tv_day;
      MediumTextView tvDay = rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = rootView.findViewById(R.id.tv_expiration_time);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration_value;
      MediumTextView tvExpirationValue = rootView.findViewById(R.id.tv_expiration_value);
      if (tvExpirationValue == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(R.id.tv_id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_initiation_time;
      TextView tvInitiationTime = rootView.findViewById(R.id.tv_initiation_time);
      if (tvInitiationTime == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      MediumTextView tvPeopleName = rootView.findViewById(R.id.tv_people_name);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(R.id.tv_quit);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_rate_type;
      MediumTextView tvRateType = rootView.findViewById(R.id.tv_rate_type);
      if (tvRateType == null) {
        break missingId;
      }

      id = R.id.tv_refuse_dialog_cancel;
      TextView tvRefuseDialogCancel = rootView.findViewById(R.id.tv_refuse_dialog_cancel);
      if (tvRefuseDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_refuse_dialog_determine;
      TextView tvRefuseDialogDetermine = rootView.findViewById(R.id.tv_refuse_dialog_determine);
      if (tvRefuseDialogDetermine == null) {
        break missingId;
      }

      id = R.id.tv_refuse_txt;
      TextView tvRefuseTxt = rootView.findViewById(R.id.tv_refuse_txt);
      if (tvRefuseTxt == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_value;
      MediumTextView tvTipsValue = rootView.findViewById(R.id.tv_tips_value);
      if (tvTipsValue == null) {
        break missingId;
      }

      // Both view2 and view3 are looked up as plain View, so only their presence is checked and
      // not their class.
      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all 38 lookups succeed. The cast of rootView to ConstraintLayout
      // happens only here, so a root of another class passes every lookup and then fails with a
      // ClassCastException.
      return new ActivityMyGuildBinding((ConstraintLayout) rootView, cl, cl2, cl3, cl4, clQuit,
          contactDialogRL, guideline3, guideline4, guideline5, guideline6, imageView,
          refuseDialogRL, textView11, textView12, textView6, textView7, textView8, binding_title,
          tvContact, tvContactDialogCancel, tvContactDialogCopy, tvContactDialogMobile,
          tvContactDialogName, tvDay, tvExpirationTime, tvExpirationValue, tvId, tvInitiationTime,
          tvPeopleName, tvQuit, tvRateType, tvRefuseDialogCancel, tvRefuseDialogDetermine,
          tvRefuseTxt, tvTips, tvTipsValue, view2, view3);
    }
    // getResourceName converts the recorded id to its full resource name, so the message
    // identifies the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
