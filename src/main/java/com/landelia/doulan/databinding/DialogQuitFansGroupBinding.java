/*
 * Binds the dialog_quit_fans_group tree, rooted at a RelativeLayout, and exposes its buttons,
 * message text and containers as typed fields. bind resolves six children in turn, five by literal
 * integer ids and the last by R.id.tv_setadmin. The private constructor is reached only when all
 * six are found. inflate produces the tree and then calls bind, so both entry points share the
 * same checks and error message.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogQuitFansGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final RelativeLayout btnCommit;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final MediumTextView exitContent;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final MediumTextView tvSetadmin;

  /**
   * Parameter order differs from field order, with exitContent before btnLl, and bind passes its
   * arguments in this order. btnCancel and exitContent are both MediumTextView, so swapping them
   * compiles but wires the wrong views.
   */
  private DialogQuitFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull RelativeLayout btnCommit,
      @NonNull MediumTextView exitContent, @NonNull LinearLayout btnLl,
      @NonNull FrameLayout flLayout, @NonNull MediumTextView tvSetadmin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.btnLl = btnLl;
    this.exitContent = exitContent;
    this.flLayout = flLayout;
    this.tvSetadmin = tvSetadmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added to parent only on request, so it is never added
    // twice. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_quit_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitFansGroupBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first missing child. findViewById searches only rootView and its
    // descendants, so these literal ids resolve against this tree alone.
    missingId: {
      id = 2131296631;
      MediumTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131296638;
      RelativeLayout btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = 2131296639;
      MediumTextView exitContent = rootView.findViewById(id);
      if (exitContent == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.tv_setadmin;
      MediumTextView tvSetadmin = rootView.findViewById(id);
      if (tvSetadmin == null) {
        break missingId;
      }

      return new DialogQuitFansGroupBinding((RelativeLayout) rootView, btnCancel, btnCommit,
          exitContent, btnLl, flLayout, tvSetadmin);
    }
    // Reached only after a break, when id holds the missing child's id. If that id has no resource
    // entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
