/*
 * Holds typed references to the views of the activity_verify_new_identification layout, so callers
 * can reach them without repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each of the nineteen required children by id in a fixed order. It builds the
 * object only once all of them are found, and the first absent one aborts with an exception naming
 * its resource. Every reference is final after construction, so the binding keeps pointing at the
 * views it found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyNewIdentificationBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out only through getRoot, which returns it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etIdCardName;

  @NonNull
  public final EditText etIdCardUnit;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Found as a ConstraintLayout despite the ll prefix, so the cast in bind must match the layout
   * element's type.
   */
  @NonNull
  public final ConstraintLayout llID;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RoundedImageView openIdCardFront;

  @NonNull
  public final RoundedImageView openIdCardReverse;

  @NonNull
  public final TextView tvIdCardBackTitle;

  @NonNull
  public final TextView tvIdCardFrontTitle;

  @NonNull
  public final TextView tvIdCardName;

  @NonNull
  public final TextView tvIdCardNumber;

  @NonNull
  public final TextView tvIdCardResult;

  @NonNull
  public final TextView tvIdCardUnit;

  @NonNull
  public final MediumTextView tvTitle2;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvWxResult;

  /**
   * Bound under R.id.v and typed as plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View v;

  private ActivityVerifyNewIdentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etIdCard, @NonNull EditText etIdCardName, @NonNull EditText etIdCardUnit,
      @NonNull ImageView ivWx, @NonNull LinearLayout llContent, @NonNull ConstraintLayout llID,
      @NonNull RelativeLayout llTitle, @NonNull RoundedImageView openIdCardFront,
      @NonNull RoundedImageView openIdCardReverse, @NonNull TextView tvIdCardBackTitle,
      @NonNull TextView tvIdCardFrontTitle, @NonNull TextView tvIdCardName,
      @NonNull TextView tvIdCardNumber, @NonNull TextView tvIdCardResult,
      @NonNull TextView tvIdCardUnit, @NonNull MediumTextView tvTitle2, @NonNull TextView tvWx,
      @NonNull TextView tvWxResult, @NonNull View v) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etIdCardName = etIdCardName;
    this.etIdCardUnit = etIdCardUnit;
    this.ivWx = ivWx;
    this.llContent = llContent;
    this.llID = llID;
    this.llTitle = llTitle;
    this.openIdCardFront = openIdCardFront;
    this.openIdCardReverse = openIdCardReverse;
    this.tvIdCardBackTitle = tvIdCardBackTitle;
    this.tvIdCardFrontTitle = tvIdCardFrontTitle;
    this.tvIdCardName = tvIdCardName;
    this.tvIdCardNumber = tvIdCardNumber;
    this.tvIdCardResult = tvIdCardResult;
    this.tvIdCardUnit = tvIdCardUnit;
    this.tvTitle2 = tvTitle2;
    this.tvWx = tvWx;
    this.tvWxResult = tvWxResult;
    this.v = v;
  }

  /**
   * Returns the same root object on every call, typed as RelativeLayout to match the cast done in
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityVerifyNewIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching is done
   * separately so that the inflated root, not the parent, reaches bind. Passing true for
   * attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityVerifyNewIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what makes the returned view the inflated root; with true,
    // LayoutInflater would return parent instead and bind would search for children in the wrong
    // object.
    View root = inflater.inflate(R.layout.activity_verify_new_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout, but it must be a RelativeLayout, because the
   * cast at construction throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityVerifyNewIdentificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id still holds
    // the one that failed. For example, if etIdCard and llContent are both absent, the first check
    // breaks and only etIdCard's resource name is reported.
    missingId: {
      id = 2131296803;
      // findViewById searches rootView and its descendants; a view found with the wrong type fails
      // the cast here with ClassCastException, not with the missing-view exception.
      EditText etIdCard = (EditText) rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = 2131296809;
      EditText etIdCardName = (EditText) rootView.findViewById(id);
      if (etIdCardName == null) {
        break missingId;
      }

      id = 2131296812;
      EditText etIdCardUnit = (EditText) rootView.findViewById(id);
      if (etIdCardUnit == null) {
        break missingId;
      }

      id = 2131297529;
      ImageView ivWx = (ImageView) rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = 2131297636;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131298091;
      ConstraintLayout llID = (ConstraintLayout) rootView.findViewById(id);
      if (llID == null) {
        break missingId;
      }

      id = 2131298103;
      RelativeLayout llTitle = (RelativeLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = 2131298147;
      RoundedImageView openIdCardFront = (RoundedImageView) rootView.findViewById(id);
      if (openIdCardFront == null) {
        break missingId;
      }

      id = 2131298162;
      RoundedImageView openIdCardReverse = (RoundedImageView) rootView.findViewById(id);
      if (openIdCardReverse == null) {
        break missingId;
      }

      id = 2131298684;
      TextView tvIdCardBackTitle = (TextView) rootView.findViewById(id);
      if (tvIdCardBackTitle == null) {
        break missingId;
      }

      id = 2131298685;
      TextView tvIdCardFrontTitle = (TextView) rootView.findViewById(id);
      if (tvIdCardFrontTitle == null) {
        break missingId;
      }

      id = 2131298819;
      TextView tvIdCardName = (TextView) rootView.findViewById(id);
      if (tvIdCardName == null) {
        break missingId;
      }

      id = 2131298917;
      TextView tvIdCardNumber = (TextView) rootView.findViewById(id);
      if (tvIdCardNumber == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvIdCardResult = (TextView) rootView.findViewById(id);
      if (tvIdCardResult == null) {
        break missingId;
      }

      id = 2131299037;
      TextView tvIdCardUnit = (TextView) rootView.findViewById(id);
      if (tvIdCardUnit == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView tvTitle2 = (MediumTextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = 2131299243;
      TextView tvWx = (TextView) rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      id = 2131299244;
      TextView tvWxResult = (TextView) rootView.findViewById(id);
      if (tvWxResult == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the arguments must follow the
      // constructor's parameter order, since many share a type and a swap would still compile.
      return new ActivityVerifyNewIdentificationBinding((RelativeLayout) rootView, etIdCard,
          etIdCardName, etIdCardUnit, ivWx, llContent, llID, llTitle, openIdCardFront,
          openIdCardReverse, tvIdCardBackTitle, tvIdCardFrontTitle, tvIdCardName, tvIdCardNumber,
          tvIdCardResult, tvIdCardUnit, tvTitle2, tvWx, tvWxResult, v);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view in the same way as an
    // unexpected null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
