/*
 * Keeps typed references to the views of the activity_bind_zfb layout, whose root must be a
 * RelativeLayout. Besides plain views it holds a nested TopLayoutBinding, which bind builds from
 * the included view found by the top_layout id. Both inflate methods inflate the layout and hand
 * its root to bind. bind checks each view in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBindZfbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText btn1;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final ShadowLayout shadow;

  /**
   * Nested binding for the included view, built inside bind rather than stored as a plain view
   * reference.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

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

  private ActivityBindZfbBinding(@NonNull RelativeLayout rootView, @NonNull EditText btn1,
      @NonNull RoundedImageView roundedImage, @NonNull ShadowLayout shadow,
      @NonNull TopLayoutBinding topLayout, @NonNull TextView tvChange, @NonNull TextView tvLeft,
      @NonNull TextView tvLeft0, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.roundedImage = roundedImage;
    this.shadow = shadow;
    this.topLayout = topLayout;
    this.tvChange = tvChange;
    this.tvLeft = tvLeft;
    this.tvLeft0 = tvLeft0;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_zfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindZfbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296792;
      EditText btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = 2131298151;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = 2131298370;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound through TopLayoutBinding.bind.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Built before the remaining checks, so it is created even when a later view is missing and
      // bind then throws.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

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

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityBindZfbBinding((RelativeLayout) rootView, btn1, roundedImage, shadow,
          binding_topLayout, tvChange, tvLeft, tvLeft0, tvName, tvType);
    }
    // Turns the id of the failed lookup into its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
