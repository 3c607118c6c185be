/*
 * Gives typed access to the four views of the login dialog layout. The two inflate methods build
 * the view tree and hand it to bind, or a caller can pass an existing root to bind directly. bind
 * resolves the children by id and either returns an instance whose fields are all non-null or
 * throws, so no half-filled binding is ever returned.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSecondary;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final MediumTextView tvMedium;

  private DialogLoginBinding(@NonNull ConstraintLayout root, @NonNull TextView tvConfirm,
      @NonNull TextView tvSecondary, @NonNull TextView tvExit, @NonNull MediumTextView tvMedium) {
    this.root = root;
    this.tvConfirm = tvConfirm;
    this.tvSecondary = tvSecondary;
    this.tvExit = tvExit;
    this.tvMedium = tvMedium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that fit it while still leaving the
    // root unattached. Attaching happens only on request, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = 2131298775;
      TextView tvSecondary = (TextView) rootView.findViewById(id);
      if (tvSecondary == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView tvMedium = (MediumTextView) rootView.findViewById(id);
      if (tvMedium == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new DialogLoginBinding((ConstraintLayout) rootView, tvConfirm, tvSecondary, tvExit,
          tvMedium);
    }
    // If tv_exit is absent, id still holds R.id.tv_exit here, so the message ends with a name of
    // the form package:id/tv_exit. An id without a resource name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
