/*
 * Binds the activity_editheight layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and delegates to bind. bind resolves six children: an EditText, an ImageView,
 * two RelativeLayouts, and two TextViews. It returns an instance only when all are present. The
 * first missing child in lookup order is reported by ID through a NullPointerException.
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

public final class ActivityEditheightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWhat;

  /**
   * Populated from the view with ID imageView2; bind makes no lookup by an ID named imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private. The only caller is bind, which supplies views already checked as non-null, in the
   * same order as these parameters.
   */
  private ActivityEditheightBinding(@NonNull LinearLayout rootView, @NonNull EditText etWhat,
      @NonNull ImageView imageView, @NonNull RelativeLayout leftRL,
      @NonNull RelativeLayout rightRL, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etWhat = etWhat;
    this.imageView = imageView;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached and added to parent afterwards only when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_editheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditheightBinding bind(@NonNull View rootView) {
    int id;
    // Search order is et_what, imageView2, leftRL, rightRL, tv_left, tv_right. id always holds the
    // ID being searched, so breaking out leaves the first missing one for the message.
    missingId: {
      id = R.id.et_what;
      EditText etWhat = rootView.findViewById(id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // The declared type drives the cast inside findViewById. A view with ID imageView2 of
      // another class throws ClassCastException here.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass. A different root type
      // fails here.
      return new ActivityEditheightBinding((LinearLayout) rootView, etWhat, imageView, leftRL,
          rightRL, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
