/*
 * Keeps typed references to the views of the activity_bind_bank layout, so callers use fields
 * instead of repeated lookups. Both inflate methods end in bind, and bind can also be handed a
 * root that is already inflated. bind looks up each required view in a fixed order and throws on
 * the first one it cannot find, so a binding object exists only with every field set. The layout
 * root must be a LinearLayout, and the container field is that same root view.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBindBankBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditParentView editParentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText btn0;

  @NonNull
  public final EditText btn1;

  @NonNull
  public final RelativeLayout btn2;

  /**
   * Same object as rootView, not a child found by id; bind fills it by casting the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RelativeLayout tvAddRebateRel;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeft0;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBindBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull EditParentView editParentView, @NonNull EditText editText, @NonNull EditText btn0,
      @NonNull EditText btn1, @NonNull RelativeLayout btn2, @NonNull LinearLayout container,
      @NonNull RoundedImageView roundedImage, @NonNull RelativeLayout tvAddRebateRel,
      @NonNull TextView tvChange, @NonNull TextView tvLeft, @NonNull TextView tvLeft0,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.image = image;
    this.editParentView = editParentView;
    this.editText = editText;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.container = container;
    this.roundedImage = roundedImage;
    this.tvAddRebateRel = tvAddRebateRel;
    this.tvChange = tvChange;
    this.tvLeft = tvLeft;
    this.tvLeft0 = tvLeft0;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater can still use parent
    // to build layout params for the root, then adds the root itself; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296433;
      // findViewById searches rootView and all its descendants and casts the result to the
      // declared type, so a view with this id but another class fails with ClassCastException
      // rather than the missing-view error.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296769;
      EditParentView editParentView = rootView.findViewById(id);
      if (editParentView == null) {
        break missingId;
      }

      id = 2131296792;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296794;
      EditText btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = 2131296795;
      EditText btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = 2131297512;
      RelativeLayout btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      // No lookup here: the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131298151;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout tvAddRebateRel = rootView.findViewById(id);
      if (tvAddRebateRel == null) {
        break missingId;
      }

      id = 2131298730;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = 2131298917;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvLeft0 = rootView.findViewById(id);
      if (tvLeft0 == null) {
        break missingId;
      }

      id = 2131299243;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131299244;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityBindBankBinding((LinearLayout) rootView, image, editParentView, editText,
          btn0, btn1, btn2, container, roundedImage, tvAddRebateRel, tvChange, tvLeft, tvLeft0,
          tvName, tvType);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource entry; an id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
