/*
 * Binds the activity_edit_birthday layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds each required child by ID, wraps the title subtree in a
 * TopLayoutBinding, and builds the instance. Callers then read the public final fields directly.
 * If any child is missing, the first one found absent is named in a thrown NullPointerException
 * and no binding is returned.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityEditBirthdayBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout only after every lookup succeeds, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDatePicker;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvAccountSafe;

  private ActivityEditBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDatePicker, @NonNull SwitchCompat switch2,
      @NonNull TopLayoutBinding title, @NonNull TextView tvAccountSafe) {
    this.rootView = rootView;
    this.flDatePicker = flDatePicker;
    this.switch2 = switch2;
    this.title = title;
    this.tvAccountSafe = tvAccountSafe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually when asked. If attachToParent is
    // true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_edit_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first absent view, checked in this order: fl_date_picker, switch2, title, tv_account_safe.
    missingId: {
      id = R.id.fl_date_picker;
      FrameLayout flDatePicker = rootView.findViewById(id);
      if (flDatePicker == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchCompat switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = rootView.findViewById(id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      return new ActivityEditBirthdayBinding((ConstraintLayout) rootView, flDatePicker, switch2,
          binding_title, tvAccountSafe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
