/*
 * Binds the activity_editinfo layout, a LinearLayout root, to twenty-three typed child fields.
 * Among them are row containers, TextViews showing values, a RoundedImageView, and a
 * MediumTextView. inflate builds the tree and delegates to bind. bind searches the tree once per
 * ID, in alphabetical order of field name, and stops at the first absent view. It then throws a
 * NullPointerException naming that ID; otherwise it passes every view to the private constructor.
 * Callers read the public final fields directly after binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEditinfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; set only from the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final LinearLayout addressLL;

  /**
   * The only row container typed as RelativeLayout; its siblings ending in LL are LinearLayouts,
   * so the layout must declare avatarLL with a matching class.
   */
  @NonNull
  public final RelativeLayout avatarLL;

  @NonNull
  public final LinearLayout birthLL;

  @NonNull
  public final LinearLayout bqLL;

  /**
   * Typed as the project's MediumTextView. A view with this ID of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MediumTextView changeHeaderBtn;

  @NonNull
  public final LinearLayout genderLL;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout nickLL;

  @NonNull
  public final LinearLayout schoolLL;

  @NonNull
  public final LinearLayout summaryLL;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserNumber;

  @NonNull
  public final LinearLayout userNumberLL;

  /**
   * The parameter order must match the argument list in bind exactly. Many parameters share a
   * type, such as the LinearLayouts and the TextViews, so a swapped pair would still compile but
   * would bind the wrong views.
   */
  private ActivityEditinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView addLabel,
      @NonNull LinearLayout addressLL, @NonNull RelativeLayout avatarLL, @NonNull LinearLayout birthLL,
      @NonNull LinearLayout bqLL, @NonNull MediumTextView changeHeaderBtn,
      @NonNull LinearLayout genderLL, @NonNull RoundedImageView imageView,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout nickLL, @NonNull LinearLayout schoolLL,
      @NonNull LinearLayout summaryLL, @NonNull TextView tvAddress, @NonNull TextView tvBirth,
      @NonNull TextView tvGender, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvNickname, @NonNull TextView tvSchool,
      @NonNull TextView tvSign, @NonNull TextView tvUserNumber, @NonNull LinearLayout userNumberLL) {
    this.rootView = rootView;
    this.addLabel = addLabel;
    this.addressLL = addressLL;
    this.avatarLL = avatarLL;
    this.birthLL = birthLL;
    this.bqLL = bqLL;
    this.changeHeaderBtn = changeHeaderBtn;
    this.genderLL = genderLL;
    this.imageView = imageView;
    this.llLabel = llLabel;
    this.nickLL = nickLL;
    this.schoolLL = schoolLL;
    this.summaryLL = summaryLL;
    this.tvAddress = tvAddress;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvNickname = tvNickname;
    this.tvSchool = tvSchool;
    this.tvSign = tvSign;
    this.tvUserNumber = tvUserNumber;
    this.userNumberLL = userNumberLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually when attachToParent is true. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_editinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditinfoBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-three lookups follow the same pattern: set id, search, break on null. The break
    // skips the constructor and leaves id at the first missing view. For example, if tv_gender is
    // absent, the fourteen lookups before it succeed and the exception names tv_gender.
    // findViewById searches rootView and its descendants. If an ID occurs more than once, the
    // first match found is used.
    missingId: {
      id = R.id.add_label;
      TextView addLabel = rootView.findViewById(id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.addressLL;
      LinearLayout addressLL = rootView.findViewById(id);
      if (addressLL == null) {
        break missingId;
      }

      id = R.id.avatarLL;
      // findViewById casts to the declared type, so a view with ID avatarLL that is not a
      // RelativeLayout fails here with ClassCastException, before later lookups run.
      RelativeLayout avatarLL = rootView.findViewById(id);
      if (avatarLL == null) {
        break missingId;
      }

      id = R.id.birthLL;
      LinearLayout birthLL = rootView.findViewById(id);
      if (birthLL == null) {
        break missingId;
      }

      id = R.id.bqLL;
      LinearLayout bqLL = rootView.findViewById(id);
      if (bqLL == null) {
        break missingId;
      }

      id = R.id.change_header_btn;
      MediumTextView changeHeaderBtn = rootView.findViewById(id);
      if (changeHeaderBtn == null) {
        break missingId;
      }

      id = R.id.genderLL;
      LinearLayout genderLL = rootView.findViewById(id);
      if (genderLL == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Unlike the profile and job screens' image fields, this one is resolved from the ID
      // imageView itself and typed RoundedImageView.
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.nickLL;
      LinearLayout nickLL = rootView.findViewById(id);
      if (nickLL == null) {
        break missingId;
      }

      id = R.id.schoolLL;
      LinearLayout schoolLL = rootView.findViewById(id);
      if (schoolLL == null) {
        break missingId;
      }

      id = R.id.summaryLL;
      LinearLayout summaryLL = rootView.findViewById(id);
      if (summaryLL == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView tvUserNumber = rootView.findViewById(id);
      if (tvUserNumber == null) {
        break missingId;
      }

      id = R.id.userNumberLL;
      LinearLayout userNumberLL = rootView.findViewById(id);
      if (userNumberLL == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, and the cast requires the root to be a LinearLayout.
      return new ActivityEditinfoBinding((LinearLayout) rootView, addLabel, addressLL, avatarLL,
          birthLL, bqLL, changeHeaderBtn, genderLL, imageView, llLabel, nickLL, schoolLL,
          summaryLL, tvAddress, tvBirth, tvGender, tvLabel1, tvLabel2, tvLabel3, tvNickname,
          tvSchool, tvSign, tvUserNumber, userNumberLL);
    }
    // getResourceName gives the readable package:type/name form of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
