/*
 * Binds the remark-name editing layout and exposes its LinearLayout root plus an ImageView, an
 * EditText and a TextView as typed fields. inflate builds the tree from the layout resource and
 * hands it to bind, which looks up the three children by id before the private constructor stores
 * them. If one is absent, bind throws a NullPointerException naming it and returns nothing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityModifyRemarkNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClean;

  @NonNull
  public final EditText noticeName;

  @NonNull
  public final TextView tvBt;

  /**
   * Private; callers obtain instances only through bind or inflate, so every field has passed a
   * null check.
   */
  private ActivityModifyRemarkNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClean, @NonNull EditText noticeName, @NonNull TextView tvBt) {
    this.rootView = rootView;
    this.imgClean = imgClean;
    this.noticeName = noticeName;
    this.tvBt = tvBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyRemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the optional addView below performs the single attach.
    View root = inflater.inflate(R.layout.activity_modify_remark_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyRemarkNameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // img_clean is checked first, then noticeName, then tv_bt; the first absent one determines
      // the reported name.
      id = R.id.img_clean;
      ImageView imgClean = rootView.findViewById(id);
      if (imgClean == null) {
        break missingId;
      }

      id = R.id.noticeName;
      EditText noticeName = rootView.findViewById(id);
      if (noticeName == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      TextView tvBt = rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new ActivityModifyRemarkNameBinding((LinearLayout) rootView, imgClean, noticeName,
          tvBt);
    }
    // id still holds the value from the failed lookup, and getResourceName converts it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
