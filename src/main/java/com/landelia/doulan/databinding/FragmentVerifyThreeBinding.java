/*
 * Binds the views of the fragment_verify_three layout, whose root is a ConstraintLayout, into
 * typed final fields. Both inflate methods funnel into bind, which looks each id up under the root
 * and passes the found views to the private constructor; a missing id ends in an exception instead
 * of a partly filled binding. The ids circleRL1 to circleRL4, tv_type1 to tv_type4 and v_1 to v_3
 * are also looked up by the other verify bindings, but each lookup is confined to the root it is
 * given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * The only way to get an instance is bind, so every public field refers to a view that was present
 * under the root.
 */
public final class FragmentVerifyThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout circleRl1;

  @NonNull
  public final RelativeLayout circleRl2;

  @NonNull
  public final RelativeLayout circleRl3;

  @NonNull
  public final RelativeLayout circleRl4;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvThreeNext;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  private FragmentVerifyThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout circleRl1, @NonNull RelativeLayout circleRl2,
      @NonNull RelativeLayout circleRl3, @NonNull RelativeLayout circleRl4,
      @NonNull LinearLayout contentLl, @NonNull TextView tvAgreement,
      @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull TextView tvThreeNext,
      @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull TextView tvType3,
      @NonNull TextView tvType4, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.circleRl1 = circleRl1;
    this.circleRl2 = circleRl2;
    this.circleRl3 = circleRl3;
    this.circleRl4 = circleRl4;
    this.contentLl = contentLl;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvThreeNext = tvThreeNext;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from its XML
    // attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only supplies layout parameters,
    // and addView below does the attach, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in declaration order, returning a complete binding or throwing on the first id
   * that has no view under rootView.
   */
  @NonNull
  public static FragmentVerifyThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this block, leaving id set to the id of the view that was not
    // found.
    missingId: {
      id = R.id.circleRL1;
      RelativeLayout circleRl1 = rootView.findViewById(id);
      if (circleRl1 == null) {
        break missingId;
      }

      id = R.id.circleRL2;
      RelativeLayout circleRl2 = rootView.findViewById(id);
      if (circleRl2 == null) {
        break missingId;
      }

      id = R.id.circleRL3;
      RelativeLayout circleRl3 = rootView.findViewById(id);
      if (circleRl3 == null) {
        break missingId;
      }

      id = R.id.circleRL4;
      RelativeLayout circleRl4 = rootView.findViewById(id);
      if (circleRl4 == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      // Example: if tvAgreement is missing, the circle views and contentLL before it were found,
      // id becomes R.id.tvAgreement, and tvContent onward is never searched.
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_three_next;
      TextView tvThreeNext = rootView.findViewById(id);
      if (tvThreeNext == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = rootView.findViewById(id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // Only reachable after all lookups succeeded, so no constructor argument is null here.
      return new FragmentVerifyThreeBinding((ConstraintLayout) rootView, circleRl1, circleRl2,
          circleRl3, circleRl4, contentLl, tvAgreement, tvContent, tvHint, tvThreeNext, tvType1,
          tvType2, tvType3, tvType4, v1, v2, v3, vLine, vLine2);
    }
    // Converts the failing id to its package:id/entry name, so the tvAgreement case reports
    // id/tvAgreement in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
