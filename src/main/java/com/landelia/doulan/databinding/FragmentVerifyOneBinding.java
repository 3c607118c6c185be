/*
 * Wraps the fragment_verify_one layout: a ConstraintLayout root with four circle containers, a
 * phone field, a code EditText, an icon, link and title text, next and send-code texts, four type
 * labels and five plain divider or marker views. inflate builds the tree and always finishes in
 * bind. bind resolves all twenty-one IDs in a fixed order and either constructs the binding with
 * every field non-null or throws for the first missing view. The constructor is private, so bind
 * is the only route to an instance.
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

public final class FragmentVerifyOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * circleLayout1 to circleLayout4, typeText1 to typeText4 and view1 to view3 are separate fields,
   * one per ID, not a collection. Code that walks them in sequence has to name each field.
   */
  @NonNull
  public final RelativeLayout circleLayout1;

  @NonNull
  public final RelativeLayout circleLayout2;

  @NonNull
  public final RelativeLayout circleLayout3;

  @NonNull
  public final RelativeLayout circleLayout4;

  /**
   * Declared as TextView although bound from et_phone. Any TextView subclass under that ID,
   * EditText included, satisfies the assignment, but only the TextView API is reachable through
   * this field.
   */
  @NonNull
  public final TextView phoneText;

  /**
   * Typed EditText, so the view under et_verify must be an EditText or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText verifyEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout urlLayout;

  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView typeText1;

  @NonNull
  public final TextView typeText2;

  @NonNull
  public final TextView typeText3;

  @NonNull
  public final TextView typeText4;

  /**
   * view1 through lineView2 are typed as plain View, so any widget under those IDs passes, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  private FragmentVerifyOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout circleLayout1, @NonNull RelativeLayout circleLayout2,
      @NonNull RelativeLayout circleLayout3, @NonNull RelativeLayout circleLayout4,
      @NonNull TextView phoneText, @NonNull EditText verifyEdit, @NonNull ImageView iconImage,
      @NonNull LinearLayout urlLayout, @NonNull ConstraintLayout oneLayout,
      @NonNull TextView titleText, @NonNull TextView nextText, @NonNull TextView sendCodeText,
      @NonNull TextView typeText1, @NonNull TextView typeText2, @NonNull TextView typeText3,
      @NonNull TextView typeText4, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View lineView, @NonNull View lineView2) {
    this.rootView = rootView;
    this.circleLayout1 = circleLayout1;
    this.circleLayout2 = circleLayout2;
    this.circleLayout3 = circleLayout3;
    this.circleLayout4 = circleLayout4;
    this.phoneText = phoneText;
    this.verifyEdit = verifyEdit;
    this.iconImage = iconImage;
    this.urlLayout = urlLayout;
    this.oneLayout = oneLayout;
    this.titleText = titleText;
    this.nextText = nextText;
    this.sendCodeText = sendCodeText;
    this.typeText1 = typeText1;
    this.typeText2 = typeText2;
    this.typeText3 = typeText3;
    this.typeText4 = typeText4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.lineView = lineView;
    this.lineView2 = lineView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns the layout's own root for bind. A non-null
    // parent still supplies layout params, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_verify_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOneBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty-one steps sets id before looking it up, and a null result jumps past the
    // constructor call. The error path therefore names the earliest missing view in this order: if
    // both tv_type3 and v_line were absent, the message would name tv_type3, because the four type
    // labels are checked before the v_ views.
    missingId: {
      id = R.id.circleRL1;
      RelativeLayout circleLayout1 = rootView.findViewById(id);
      if (circleLayout1 == null) {
        break missingId;
      }

      id = R.id.circleRL2;
      RelativeLayout circleLayout2 = rootView.findViewById(id);
      if (circleLayout2 == null) {
        break missingId;
      }

      id = R.id.circleRL3;
      RelativeLayout circleLayout3 = rootView.findViewById(id);
      if (circleLayout3 == null) {
        break missingId;
      }

      id = R.id.circleRL4;
      RelativeLayout circleLayout4 = rootView.findViewById(id);
      if (circleLayout4 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText verifyEdit = rootView.findViewById(id);
      if (verifyEdit == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout urlLayout = rootView.findViewById(id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.oneCL;
      // findViewById also tests the view it is called on, so if the root itself carried the oneCL
      // ID, it would be returned here as oneLayout.
      ConstraintLayout oneLayout = rootView.findViewById(id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_one_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCodeText = rootView.findViewById(id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView typeText1 = rootView.findViewById(id);
      if (typeText1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView typeText2 = rootView.findViewById(id);
      if (typeText2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView typeText3 = rootView.findViewById(id);
      if (typeText3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView typeText4 = rootView.findViewById(id);
      if (typeText4 == null) {
        break missingId;
      }

      id = R.id.v_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View lineView2 = rootView.findViewById(id);
      if (lineView2 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast; it is only reached after every
      // lookup above has succeeded.
      return new FragmentVerifyOneBinding((ConstraintLayout) rootView, circleLayout1, circleLayout2,
          circleLayout3, circleLayout4, phoneText, verifyEdit, iconImage, urlLayout, oneLayout,
          titleText, nextText, sendCodeText, typeText1, typeText2, typeText3, typeText4, view1,
          view2, view3, lineView, lineView2);
    }
    // getResourceName turns the failing ID into a package:type/entry string, so a missing v_line2
    // yields a message ending in id/v_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
