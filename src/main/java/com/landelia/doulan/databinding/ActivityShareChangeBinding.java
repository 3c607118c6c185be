/*
 * Binds the activity_share_change layout, which has a ConstraintLayout root, to typed fields. Both
 * inflate overloads end in bind, which finds each required child by id and wraps the included
 * title bar in a TopLayoutBinding. The binding is built only once every lookup succeeds; the first
 * missing id makes bind throw a NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityShareChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final TextView textView26;

  /**
   * Wraps the included title bar rather than exposing it as a View.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * tv3, tv4 and tvWel use the project's MediumTextView, so a plain TextView under those ids fails
   * the cast in bind.
   */
  @NonNull
  public final MediumTextView tv3;

  @NonNull
  public final MediumTextView tv4;

  @NonNull
  public final MediumTextView tvWel;

  private ActivityShareChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView8, @NonNull ConstraintLayout llTop, @NonNull TextView textView26,
      @NonNull TopLayoutBinding title, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull MediumTextView tv3, @NonNull MediumTextView tv4, @NonNull MediumTextView tvWel) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.llTop = llTop;
    this.textView26 = textView26;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvWel = tvWel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id naming the failed view; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      // Found as a plain View and then wrapped, so its children are reached through title rather
      // than as fields of this class.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      MediumTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      MediumTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_wel;
      MediumTextView tvWel = rootView.findViewById(id);
      if (tvWel == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws after all lookups succeed.
      return new ActivityShareChangeBinding((ConstraintLayout) rootView, imageView8, llTop,
          textView26, binding_title, tv1, tv2, tv3, tv4, tvWel);
    }
    // If imageView8 is found but ll_top is not, id holds ll_top's value here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
